/*
 * Robolectric tests of an order's life on the driver's screens, run against the fake backend in
 * TestHost.server: accepting an offer, the before-arrival and after-arrival views of
 * CurrentOrderActivity, GPS fixes and the fare they give, waiting, finishing, a finish the server
 * refuses, and both kinds of cancel. The app's side of the state lives in the OrderDatabase
 * object, which tests either seed directly or read after a click. The server's side is read
 * through its rides and drivers maps inside synchronized(server). Screens are opened through
 * TestHost.open and handed to TestHost.closeOpened after each test. fix() feeds GPS locations, and
 * idle() polls while moving the main looper on.
 */
package uz.chinoz.taxi.current

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.R
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.databinding.CurrentOrderAfterArrivedBinding
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.MyOrder
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.models.tariff.Tariff
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.order.current.CurrentOrderActivity
import uz.chinoz.taxi.ui.order.finish.OrderFinishActivity
import uz.chinoz.taxi.ui.order.neww.NewOrderActivity

@RunWith(RobolectricTestRunner::class)
class CurrentOrderTest {

    /**
     * Both are getters, so every use reads the current application and server rather than a value
     * stored once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestHost.server

    @Before
    fun setUp() {
        server
        // Both location permissions are granted so the order screen gets location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() = TestHost.closeOpened()

    @Test
    fun acceptArriveDriveWaitAndFinish() {
        val phone = "+998900061001"
        TestHost.signIn(phone)
        // Puts the driver at latitude 40.93, 0.01 degrees south of the pickup at 40.94, which is
        // the 1.11 km the screen must show.
        synchronized(server) { server.drivers[phone]!!.position = JsonParser.parseString("""{"lat":40.93,"lon":68.76}""").asJsonObject }
        val order = Gson().fromJson(addOrder("Navoi 7", """"client_phone_number":"+998901112233","options":[{"key":"luggage","value":"Luggage"}],"additional_price":3000,"""), Order::class.java)
        val offer: NewOrderActivity = open(Intent(app, NewOrderActivity::class.java).putExtra(NewOrderActivity.BUNDLE_KEY_ORDER, order)
            .putExtra(NewOrderActivity.BUNDLE_KEY_IS_FROM_SOCKET, false))
        offer.binding.acceptButton.performClick()
        // Accepting is only checked by its result: the offer screen starts CurrentOrderActivity.
        idle { shadowOf(offer).nextStartedActivity?.component?.className == CurrentOrderActivity::class.java.name }

        // The intent carries no order; the screen works from what accepting stored.
        val screen: CurrentOrderActivity = open(Intent(app, CurrentOrderActivity::class.java))
        val before = screen.binding.beforeArriveViews
        val after = screen.binding.afterArriveViews
        // The distance is filled in later than the other fields, so the check waits for it.
        idle { before.distanceTextView.text.isNotEmpty() }
        assertEquals(listOf("Navoi 7", "Olim", "+998901112233", "Standard", "Luggage", "1.11 km"),
            listOf(before.addressTextView, before.clientNameTextView, before.phoneTextView, before.tariffTextView, before.optionsTextView, before.distanceTextView).map { it.text.toString() })
        assertTrue(before.root.isShown && !after.root.isShown)
        before.phoneNumberLinearLayout.performClick()
        // The phone row starts a dialer intent with a tel: URI for the client's number.
        assertEquals("tel:+998901112233", shadowOf(screen).nextStartedActivity.dataString)
        before.navigationButton.performClick()
        // With no navigator installed on the test device, the button opens a store page instead.
        assertEquals("market://details?id=ru.yandex.yandexnavi", shadowOf(screen).nextStartedActivity.dataString)

        before.arrivedButton.performClick()
        assertEquals(OrderState.ARRIVED, OrderDatabase.currentOrderState)
        assertTrue(OrderDatabase.currentOrderArrivedDate != null && after.root.isShown && !before.root.isShown)
        // shown() lists the visible controls in a fixed order, so this checks exactly which ones
        // are visible.
        assertEquals(listOf(after.startButton, after.cancelAfterArriveButton, after.waitingTimeTextView), shown(after))
        // The server must record each step as an action, in the order it happened.
        idle { actions(order.id) == listOf("arrived") }

        after.startButton.performClick()
        assertEquals(OrderState.DRIVING, OrderDatabase.currentOrderState)
        assertTrue(OrderDatabase.currentOrderStartDrivingDate != null)
        assertEquals(listOf(after.finishButton, after.waitingStartButton, after.distanceTextView), shown(after))
        idle { actions(order.id) == listOf("arrived", "start_driving") }

        val gps = screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Seven fixes 0.005 degrees apart, going north, a minute apart: six segments of about 555
        // m give the 3.33 km shown.
        for (i in 0..6) fix(gps, 40.94 + i * 0.005, 68.76)
        assertEquals(7, OrderDatabase.currentOrderLocationList.size)
        assertEquals("3.33 km", after.distanceTextView.text.toString())
        assertEquals("12 500", after.priceTextView.text.toString())
        assertTrue(after.speedTextView.text.matches(Regex("\\d+ km/h")))

        after.waitingStartButton.performClick()
        assertEquals(OrderState.WAITING_STARTED, OrderDatabase.currentOrderState)
        assertTrue(OrderDatabase.currentOrderWaitingStartDate != null)
        assertEquals(listOf(after.finishButton, after.waitingStopButton, after.waitingTimeTextView), shown(after))
        after.waitingStopButton.performClick()
        assertEquals(OrderState.DRIVING, OrderDatabase.currentOrderState)
        // Starting and then stopping the wait leaves one closed waiting period.
        assertEquals(1, OrderDatabase.currentOrderWaitingsList.size)

        after.finishButton.performClick()
        var finishIntent: Intent? = null
        // Keeps the intent when it appears, since reading nextStartedActivity takes it off the
        // queue.
        idle { shadowOf(screen).nextStartedActivity?.also { finishIntent = it } != null }
        assertEquals(OrderFinishActivity::class.java.name, finishIntent!!.component!!.className)
        assertEquals(12500L, finishIntent!!.getSerializableExtra(OrderFinishActivity.BUNDLE_KEY_ORDER, OrderFinishData::class.java)!!.totalPrice)
        assertNull(OrderDatabase.currentOrder)
        val sent = synchronized(server) { server.rides[order.id]!!.finish!! }
        // The server gets the distance in metres, 3331, while the screen showed 3.33 km.
        assertEquals(listOf(12500, 3331), listOf("total_price", "total_distance").map { sent["finish"].asJsonObject[it].asInt })
        assertEquals(1, sent["actions"].asJsonObject["waitings"].asJsonArray.size())
        // Track points are sent after finishing; once the unsent queue is empty the server must
        // hold at least two of them.
        idle { OrderDatabase.notSendedOrderLocationList.isEmpty() }
        assertTrue(synchronized(server) { server.rides[order.id]!!.track.size() } >= 2)
        var history: List<MyOrder>? = null
        OrderRestService.getOrderHistory(TestHost.callback { history = it.items })
        idle { history != null }
        // The finished order must come back in the history with the same price.
        assertEquals(12500L, history!!.single { it.id == order.id }.totalPrice)
    }

    @Test
    fun finishScreenShowsPriceAndTimeFromArrivalAndReturnsToMainTabs() {
        val arrived = System.currentTimeMillis()
        val screen: OrderFinishActivity = open(Intent(app, OrderFinishActivity::class.java).putExtra(OrderFinishActivity.BUNDLE_KEY_ORDER,
            OrderFinishData(5, arrived, arrived + 600_000, arrived + 3_725_400, 12500, 3331)))
        // The price is shown with a space between thousands, inside the app's amount template.
        assertEquals(screen.getString(R.string.amount_template, "12 500"), screen.binding.priceTextView.text.toString())
        // 3 725 400 ms from the first timestamp is 1 h 2 min 5.4 s, shown as 01:02:05; timed from
        // the second one it would read 52:05.
        assertEquals("01:02:05", screen.binding.timeTextView.text.toString())
        screen.binding.mainButton.performClick()
        assertEquals(MainTabActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun drivingKeepsFixesUpTo250KmHAndNoneWhileWaiting() {
        TestHost.signIn("+998900061002")
        OrderDatabase.currentOrder = localOrder(990_002)
        OrderDatabase.currentOrderState = OrderState.DRIVING
        val screen: CurrentOrderActivity = open(Intent(app, CurrentOrderActivity::class.java))
        val gps = screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fix(gps, 40.90, 68.76)
        fix(gps, 40.936, 68.76)   // 4.0 km in a minute: 240 km/h
        fix(gps, 40.981, 68.76)   // 5.0 km in a minute: 300 km/h
        // The 300 km/h fix is dropped and the 240 km/h one kept, so only the first two latitudes
        // are stored.
        assertEquals(listOf(40.90, 40.936), OrderDatabase.currentOrderLocationList.map { it.latitude })
        // Once waiting starts, new fixes are not stored, so the count stays at 2.
        screen.binding.afterArriveViews.waitingStartButton.performClick()
        fix(gps, 40.937, 68.76)
        assertEquals(2, OrderDatabase.currentOrderLocationList.size)
    }

    @Test
    fun aFixIsTimedByTheDeviceClockOfTheStoredPoints() {
        TestHost.signIn("+998900061005")
        OrderDatabase.currentOrder = localOrder(990_003)
        OrderDatabase.currentOrderState = OrderState.DRIVING
        val gps = open<CurrentOrderActivity>(Intent(app, CurrentOrderActivity::class.java)).getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fix(gps, 40.90, 68.76)
        // By the device clock the points are 2 s apart, 180 km/h, and the fix is kept; by the
        // satellite stamps they would be 0.5 s apart, 720 km/h, and it would be dropped.
        fix(gps, 40.9009, 68.76, after = 2000, gpsBehind = 1500)   // 100 m in 2 s: 180 km/h
        assertEquals(listOf(40.90, 40.9009), OrderDatabase.currentOrderLocationList.map { it.latitude })
    }

    @Test
    fun finishTheServerRefusesIsQueuedAndTheOrderStillCloses() {
        TestHost.signIn("+998900061003")
        // The local order is unknown to the server, so its finish is refused.
        OrderDatabase.currentOrder = localOrder(990_001)
        OrderDatabase.currentOrderState = OrderState.DRIVING
        val screen: CurrentOrderActivity = open(Intent(app, CurrentOrderActivity::class.java))
        fix(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager, 40.94, 68.76)
        screen.binding.afterArriveViews.finishButton.performClick()
        idle { shadowOf(screen).nextStartedActivity != null }
        assertEquals(listOf(990_001), OrderDatabase.notSendedOrderList.map { it.orderId })
        // A single fix gives no distance, so the queued total is the 7000 the local tariff
        // carries.
        assertEquals(7000L, OrderDatabase.notSendedOrderList.single().totalPrice)
        // Each queued location batch belongs to this order and holds the one fix taken.
        assertTrue(OrderDatabase.notSendedOrderLocationList.all { it.orderId == 990_001 && it.locationList.size == 1 })
        assertNull(OrderDatabase.currentOrder)
    }

    @Test
    fun bothCancelsReleaseTheOrderOnTheServerAndClose() {
        TestHost.signIn("+998900061004")
        // Round one cancels before arriving and expects the action "cancel"; round two arrives
        // first and expects "did_not_come".
        for ((arrive, action) in listOf(false to "cancel", true to "did_not_come")) {
            val id = addOrder("Cancel $action", "")["id"].asInt
            var accepted: OrderAcceptResponse? = null
            // The order is accepted through the REST service, not the offer screen, so the server
            // has a driver on it for the cancel to release.
            OrderRestService.acceptOrder(id, TestHost.callback { accepted = it })
            idle { accepted != null }
            OrderDatabase.currentOrder = accepted!!.order
            OrderDatabase.currentOrderState = OrderState.GOING_TO_SOURCE_ADDRESS
            val screen: CurrentOrderActivity = open(Intent(app, CurrentOrderActivity::class.java))
            if (arrive) screen.binding.beforeArriveViews.arrivedButton.performClick()
            (if (arrive) screen.binding.afterArriveViews.cancelAfterArriveButton else screen.binding.beforeArriveViews.cancelBeforeArriveButton).performClick()
            idle { screen.isFinishing }
            assertEquals(action, actions(id).last())
            // The cancel must also take the driver off the ride on the server.
            assertNull(synchronized(server) { server.rides[id]!!.driver })
            assertNull(OrderDatabase.currentOrder)
            assertNull(OrderDatabase.currentOrderState)
        }
    }

    /**
     * extra is put into the JSON text as it stands, before "pickup_location", so it must be empty
     * or end with a comma; the address is not escaped either.
     */
    private fun addOrder(address: String, extra: String): JsonObject =
        server.addOrder(JsonParser.parseString("""{"address":"$address","client_firstname":"Olim",$extra"pickup_location":{"lat":40.94,"lon":68.76}}""").asJsonObject)

    /** An order the server does not know. */
    private fun localOrder(id: Int) = Order("Local 1", "", "Olim", createdTime = "", id = id, tariffId = 1,
        tariff = Tariff(1, "", 5, 0, 2000, 7000, "Standard", 1500, 2500, 500, 300))

    /**
     * Action types in the order the server recorded them, read under the server's lock like every
     * other server read here.
     */
    private fun actions(id: Int) = synchronized(server) { server.rides[id]!!.actions.map { it.asJsonObject["action_type"].asString } }

    /**
     * The activity class comes from the intent's component, so the intent must name its class; the
     * caller's declared type fixes A.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> open(intent: Intent): A =
        TestHost.open(Class.forName(intent.component!!.className) as Class<A>, intent).get()

    /** The after-arrival controls that are shown. */
    private fun shown(a: CurrentOrderAfterArrivedBinding): List<View> = with(a) {
        // The order of this list is the order the assertions compare against.
        listOf(startButton, finishButton, waitingStartButton, waitingStopButton, cancelAfterArriveButton, distanceTextView, waitingTimeTextView).filter { it.isShown }
    }

    /**
     * A GPS fix taken [after] ms past the time the last point was stored (the host's clock can't be moved on, so the
     * stored points are moved back), stamped by a satellite clock [gpsBehind] ms behind the device's.
     */
    private fun fix(gps: LocationManager, latitude: Double, longitude: Double, after: Long = 60_000, gpsBehind: Long = 0) {
        OrderDatabase.currentOrderLocationList = OrderDatabase.currentOrderLocationList.map { CustomLocation(it.latitude, it.longitude, it.time - after) }.toMutableList()
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude
            // time is the satellite stamp; elapsedRealtimeNanos is read from the device's boot
            // clock.
            time = System.currentTimeMillis() - gpsBehind; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // One second of looper time lets the screen handle the fix before the next one is shifted
        // and sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Every poll moves the main looper on 100 ms, so delayed posts and results handed back to the
     * main thread can run.
     */
    private fun idle(done: () -> Boolean) = TestHost.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done()
    }
}
