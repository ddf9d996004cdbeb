/*
 * Robolectric tests for the main tab screen against the server held by TestHost. Opening
 * MainTabActivity must show three tabs and start TrackService once location is granted. It must
 * show or hide the current-order card from OrderDatabase on each resume, open NoConnectionActivity
 * when there is no network, and send the queued finish data and tracks. Each test signs in its own
 * phone number, seeds OrderDatabase or the server's rides, and opens the screen through
 * TestHost.open. It then checks the services and activities Robolectric recorded as started, and
 * @After closes whatever was opened.
 */
package uz.chinoz.taxi.orders

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.TestHost.server
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.service.TrackService
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.no_connection.NoConnectionActivity
import uz.chinoz.taxi.ui.order.current.CurrentOrderActivity

@RunWith(RobolectricTestRunner::class)
class MainTabTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        server
    }

    private fun mainTabs() = TestHost.open(MainTabActivity::class.java)

    @After
    fun closeMainTabs() = TestHost.closeOpened()

    /** An order the stub holds, taken by the driver of [phone]. */
    private fun takenOrder(phone: String): Order {
        // addOrder returns the order as JSON including its id; that same JSON is parsed into the
        // Order the app stores, so the app and the server agree on the id and the fields.
        val json = server.addOrder(JsonObject().apply { addProperty("address", "Bog'bon 7"); addProperty("client_firstname", "Sardor") })
        // Assigning the driver object registered for phone makes that driver the ride's holder;
        // the server's maps are read and written under its monitor.
        synchronized(server) { server.rides[json["id"].asInt]!!.driver = server.drivers[phone] }
        return Gson().fromJson(json, Order::class.java)
    }

    @Test
    fun mainTabsShowThreeTabsStartTrackingAndOpenTheCurrentOrder() {
        TestHost.signIn("+998900051001")
        // Granted before the screen is built, so tracking starts during setup without any
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        OrderDatabase.currentOrder = takenOrder("+998900051001")

        val activity = mainTabs().get()

        assertEquals(3, activity.binding.tabLayout.tabCount)
        assertEquals(3, activity.pagerAdapter.itemCount)
        assertEquals(TrackService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(View.VISIBLE, activity.binding.currentOrderCardView.visibility)
        assertEquals("Bog'bon 7", activity.binding.orderAddressTextView.text.toString())
        assertEquals("Sardor", activity.binding.orderClientNameTextView.text.toString())
        // The click must start CurrentOrderActivity; started() drains every recorded start, so
        // screens started during setup do not break the check.
        activity.binding.openCurrentOrderButton.performClick()
        assertTrue(CurrentOrderActivity::class.java.name in started(activity))
    }

    @Test
    fun locationIsAskedForAgainAfterADenialAndItsGrantStartsTracking() {
        TestHost.signIn("+998900051005")
        // A true rationale flag is how an earlier denial looks to the activity; the screen must
        // still ask for fine location again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val activity = mainTabs().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The grant is passed straight into the callback with the request's own code, as the
        // system would do after the user allows it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(TrackService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun currentOrderCardFollowsTheStoredOrderOnResume() {
        TestHost.signIn("+998900051002")
        val controller = mainTabs()
        val binding = controller.get().binding
        // INVISIBLE rather than GONE: the card keeps its place in the layout while no order is
        // current.
        assertEquals(View.INVISIBLE, binding.currentOrderCardView.visibility)

        OrderDatabase.currentOrder = takenOrder("+998900051002")
        // pause().resume() drives onResume, where the card follows OrderDatabase again; the
        // activity is not re-created.
        controller.pause().resume()
        assertEquals(View.VISIBLE, binding.currentOrderCardView.visibility)

        OrderDatabase.finishOrder()
        controller.pause().resume()
        assertEquals(View.INVISIBLE, binding.currentOrderCardView.visibility)
        binding.openCurrentOrderButton.performClick()
        // With no current order, the hidden card's button must start nothing.
        assertFalse(CurrentOrderActivity::class.java.name in started(controller.get()))
    }

    @Test
    fun withoutInternetTheNoConnectionScreenOpens() {
        TestHost.signIn("+998900051003")
        // An inactive default network makes the connectivity check fail while the screen is set
        // up.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        val activity = mainTabs().get()

        assertTrue(NoConnectionActivity::class.java.name in started(activity))
    }

    @Test
    fun queuedFinishAndTrackAreSentOnResumeAndLeaveTheQueueOnlyOnSuccess() {
        TestHost.signIn("+998900051004")
        val order = takenOrder("+998900051004")
        val now = System.currentTimeMillis()
        val points = listOf(CustomLocation(40.94, 68.76, now), CustomLocation(40.95, 68.76, now + 1000))
        OrderDatabase.addNotSendedOrderFinishData(OrderFinishData(order.id, now - 60_000, now - 50_000, now, 12000, 1100))
        OrderDatabase.addNotSendedOrderLocationList(OrderNotSendedLocations(order.id, points))

        val controller = mainTabs()
        // Sending begins when the screen opens, so the test waits until both queues are empty,
        // which happens only after the server accepted both entries.
        TestHost.idleUntil { OrderDatabase.notSendedOrderList.isEmpty() && OrderDatabase.notSendedOrderLocationList.isEmpty() }
        synchronized(server) {
            val ride = server.rides[order.id]!!
            // The server kept the finish body as sent: total_price 12000 and both track points.
            assertEquals(12000, ride.finish!!["finish"].asJsonObject["total_price"].asInt)
            assertEquals(2, ride.track.size())
        }

        // an order the server does not know: the requests fail and the entries stay queued
        OrderDatabase.addNotSendedOrderFinishData(OrderFinishData(999_999, now - 60_000, now - 50_000, now, 12000, 1100))
        OrderDatabase.addNotSendedOrderLocationList(OrderNotSendedLocations(999_999, points))
        controller.pause().resume()
        settle()
        assertEquals(listOf(999_999), OrderDatabase.notSendedOrderList.map { it.orderId })
        assertEquals(listOf(999_999), OrderDatabase.notSendedOrderLocationList.map { it.orderId })
    }

    /**
     * Drains Robolectric's queue of started activity intents (generateSequence stops at the first
     * null) and returns their class names; a later call sees only starts made after this one.
     */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /** Lets requests in flight finish: their callbacks come on the main looper. */
    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
