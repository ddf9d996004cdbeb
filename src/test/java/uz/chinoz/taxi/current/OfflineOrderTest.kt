/*
 * Robolectric tests of a street order started from the offline tab of MainTabActivity.
 * startStreetOrder signs in, opens the tabs, waits until the tariff is stored, switches to the
 * offline tab and presses its button. The order then starts in DRIVING, with arrival and start
 * dates already set, and finishes or cancels on the device with nothing queued for the server. GPS
 * fixes are fed as in CurrentOrderTest, with the stored points moved back a minute before each
 * one.
 */
package uz.chinoz.taxi.current

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.database.TariffDatabase
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.order.current.CurrentOrderActivity
import uz.chinoz.taxi.ui.order.finish.OrderFinishActivity
import uz.chinoz.taxi.ui.order.offline.OfflineOrderFragment

@RunWith(RobolectricTestRunner::class)
class OfflineOrderTest {

    @Before
    fun setUp() {
        // Makes sure the shared fake backend exists before the tabs fetch the tariff from it.
        TestHost.server
    }

    @After
    fun tearDown() = TestHost.closeOpened()

    @Test
    fun streetOrderStartsDrivingAndFinishesLocally() {
        val tabs = startStreetOrder("+998900061101")
        assertTrue(OrderDatabase.currentOrder!!.isOffline)
        assertEquals(OrderState.DRIVING, OrderDatabase.currentOrderState)
        assertTrue(OrderDatabase.currentOrderArrivedDate != null && OrderDatabase.currentOrderStartDrivingDate != null)
        assertEquals(CurrentOrderActivity::class.java.name, shadowOf(tabs).nextStartedActivity.component!!.className)
        // A second press while an order is running starts nothing.
        offlineFragment(tabs).binding.borderButton.performClick()
        assertNull(shadowOf(tabs).nextStartedActivity)

        val screen = currentOrderScreen()
        assertTrue(screen.binding.afterArriveViews.finishButton.isShown)
        val gps = screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Seven fixes 0.005 degrees apart make six segments of about 555 m, 3331 m in all.
        for (i in 0..6) {
            // a fix a minute after the last stored point: the host's clock can't be moved on, so the points are moved back
            OrderDatabase.currentOrderLocationList = OrderDatabase.currentOrderLocationList.map { CustomLocation(it.latitude, it.longitude, it.time - 60_000) }.toMutableList()
            shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.94 + i * 0.005; longitude = 68.76
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        screen.binding.afterArriveViews.finishButton.performClick()
        var next: Intent? = null
        idle { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        // The seed tariff: 7000 and 1500 a km past 2 km, here three segments of 555 m.
        val finish = next!!.getSerializableExtra(OrderFinishActivity.BUNDLE_KEY_ORDER, OrderFinishData::class.java)!!
        // Segments four to six, where the fourth is the one that crosses 2 km, give 1665 m; at
        // 1500 a km that is 2497.5, and 7000 plus that, rounded up to a hundred, is 9500.
        assertEquals(listOf(-1000L, 9500L, 3331L), listOf(finish.orderId.toLong(), finish.totalPrice, finish.totalDistance.toLong()))
        assertNull(OrderDatabase.currentOrder)
        // A street order leaves nothing in either unsent queue.
        assertTrue(OrderDatabase.notSendedOrderList.isEmpty() && OrderDatabase.notSendedOrderLocationList.isEmpty())
    }

    @Test
    fun streetOrderCancelsLocally() {
        startStreetOrder("+998900061102")
        val screen = currentOrderScreen()
        // The presenter's cancel is called directly, with no button press.
        screen.presenter.sendCancelBeforeArrived()
        idle { screen.isFinishing }
        assertNull(OrderDatabase.currentOrder)
        assertNull(OrderDatabase.currentOrderState)
    }

    /** Main tabs fetch and store the tariff; the offline tab's button then starts the street order. */
    private fun startStreetOrder(phone: String): MainTabActivity {
        TestHost.signIn(phone)
        val tabs = TestHost.open(MainTabActivity::class.java).get()
        idle { TariffDatabase.tariff != null }
        // Tab index 1 is the offline tab.
        tabs.binding.tabLayout.getTabAt(1)!!.select()
        // Waits until the fragment is resumed, so its binding exists before the button is pressed.
        idle { tabs.supportFragmentManager.fragments.any { it is OfflineOrderFragment && it.isResumed } }
        // Clears whatever opening the tabs started, so the next started activity is the one the
        // street order starts.
        shadowOf(tabs).clearNextStartedActivities()
        offlineFragment(tabs).binding.borderButton.performClick()
        return tabs
    }

    /**
     * single() fails the test unless exactly one offline fragment is attached.
     */
    private fun offlineFragment(tabs: MainTabActivity) = tabs.supportFragmentManager.fragments.filterIsInstance<OfflineOrderFragment>().single()

    private fun currentOrderScreen() = TestHost.open(CurrentOrderActivity::class.java).get()

    private fun idle(done: () -> Boolean) = TestHost.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done()
    }
}
