/*
 * Robolectric tests for the order list in the main fragment of MainTabActivity, driven by the
 * server in TestHost. Each test signs in a driver, seeds rides on the server, opens the tabs and
 * waits for the list to load. row() then scrolls a given order into view so its bound row can be
 * read. The tests check the row's time, address, tariff, options and distance. They also check
 * that taps open NewOrderActivity at most once per 500 ms and never while an order is current, and
 * that an empty list shows its empty text until a pull to refresh loads new rides.
 */
package uz.chinoz.taxi.orders

import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.TestHost.server
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.database.TariffDatabase
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.ui.main.MainAdapter
import uz.chinoz.taxi.ui.main.MainFragment
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.order.neww.NewOrderActivity

@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    @Before
    fun host() {
        server
    }

    private fun mainTabs() = TestHost.open(MainTabActivity::class.java)

    @After
    fun closeMainTabs() = TestHost.closeOpened()

    /** Signs [phone] in at 40.94, 68.76 and adds an order picked up 0.01 degree north of it (1111 m). */
    private fun driverWithOrder(phone: String): Int {
        TestHost.signIn(phone)
        synchronized(server) {
            server.drivers[phone]!!.position = JsonObject().apply { addProperty("lat", 40.94); addProperty("lon", 68.76) }
        }
        return server.addOrder(JsonObject().apply {
            // The phone in the address makes each test's row text distinct.
            addProperty("address", "Navoiy 3, $phone")
            add("pickup_location", JsonObject().apply { addProperty("lat", 40.95); addProperty("lon", 68.76) })
            add("options", JsonArray().apply {
                listOf("Luggage", "Child seat").forEach { add(JsonObject().apply { addProperty("key", it); addProperty("value", it) }) }
            })
        })["id"].asInt
    }

    /**
     * The list fragment as the tab pager adapter holds it.
     */
    private val ActivityController<MainTabActivity>.list get() = get().pagerAdapter.mainFragment

    /** Waits for the list to hold order [id] and returns its row, scrolled into view. */
    private fun row(fragment: MainFragment, id: Int): MainAdapter.MainViewHolder {
        // Waits for loading to end and for the order to be in the adapter; the refresh flag is
        // checked so the list is not read in the middle of a reload.
        TestHost.idleUntil { !fragment.binding.swipeRefreshLayout.isRefreshing && fragment.adapter.items.any { it.id == id } }
        val position = fragment.adapter.items.indexOfFirst { it.id == id }
        fragment.binding.recyclerView.scrollToPosition(position)
        // Scrolling only requests a layout; idling the looper lays out and binds the row so that
        // findViewHolderForAdapterPosition can return it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return fragment.binding.recyclerView.findViewHolderForAdapterPosition(position) as MainAdapter.MainViewHolder
    }

    private fun nextOffer(controller: ActivityController<MainTabActivity>) =
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.firstOrNull { it.component?.className == NewOrderActivity::class.java.name }

    @Test
    fun openOrdersAreListedWithTheirDetailsAndATapOpensTheOffer() {
        val id = driverWithOrder("+998900052001")
        val controller = mainTabs()
        val row = row(controller.list, id).binding

        // The tariff is a request of its own, sent beside the list's.
        TestHost.idleUntil { TariffDatabase.tariff != null }
        assertEquals("Standard", TariffDatabase.tariff?.name)
        val created = synchronized(server) { server.rides[id]!!.order["created_time"].asString }
        // created_time is ISO text, so characters 14 to 16 are its minutes; the row shows HH:mm,
        // whose text from index 3 on is the minutes, so only the minutes are compared.
        assertEquals(created.substring(14, 16), row.dateTextView.text.substring(3))
        assertEquals("Navoiy 3, +998900052001", row.addressTextView.text.toString())
        assertEquals("Standard", row.tariffTextView.text.toString())
        assertEquals(View.VISIBLE, row.optionsLinearLayout.visibility)
        // Option values are joined with a comma and a space, in the order the server lists them.
        assertEquals("Luggage, Child seat", row.optionsTextView.text.toString())
        assertEquals("1.11 km", row.distanceTextView.text.toString())

        row.root.performClick()
        val offer = nextOffer(controller)!!
        assertEquals(id, (offer.getSerializableExtra(NewOrderActivity.BUNDLE_KEY_ORDER) as Order).id)
        // A tap from the list is not a socket push; the default of true would show up if the flag
        // had not been set to false.
        assertEquals(false, offer.getBooleanExtra(NewOrderActivity.BUNDLE_KEY_IS_FROM_SOCKET, true))
    }

    @Test
    fun anAfternoonOrderShowsItsOwnMinuteOnThe24HourClock() {
        val id = driverWithOrder("+998900052004")
        // the server's time carries microseconds
        synchronized(server) { server.rides[id]!!.order.addProperty("created_time", "2024-02-03T14:05:59.999999") }
        // 14:05:59.999999 shows as 14:05: the seconds are dropped rather than rounded up, and the
        // hour is on the 24-hour clock.
        assertEquals("14:05", row(mainTabs().list, id).binding.dateTextView.text.toString())
    }

    @Test
    fun tapsOpenTheOfferOncePer500MsAndNotWithACurrentOrder() {
        val id = driverWithOrder("+998900052002")
        val controller = mainTabs()
        row(controller.list, id).itemView.performClick()
        // A second tap right after the first is ignored, so only one offer starts.
        row(controller.list, id).itemView.performClick()
        assertEquals(id, (nextOffer(controller)!!.getSerializableExtra(NewOrderActivity.BUNDLE_KEY_ORDER) as Order).id)
        assertNull(nextOffer(controller))

        // Once 500 ms have passed, a tap opens the offer again.
        Thread.sleep(500)
        row(controller.list, id).itemView.performClick()
        assertEquals(id, (nextOffer(controller)!!.getSerializableExtra(NewOrderActivity.BUNDLE_KEY_ORDER) as Order).id)

        Thread.sleep(500)
        // With a current order stored and the screen resumed, a tap opens nothing.
        OrderDatabase.currentOrder = controller.list.adapter.items.first { it.id == id }
        controller.pause().resume()
        row(controller.list, id).itemView.performClick()
        assertNull(nextOffer(controller))
    }

    @Test
    fun withNoOpenOrdersTheEmptyTextShowsAndPullToRefreshReloads() {
        TestHost.signIn("+998900052003")
        val taken = synchronized(server) {
            // Every open ride goes to this driver so the list comes back empty; the finally block
            // hands them back so other tests still see them as open.
            server.rides.values.filter { it.isOpen }.onEach { it.driver = server.drivers["+998900052003"] }
        }
        try {
            val controller = mainTabs()
            val fragment = controller.list
            TestHost.idleUntil { !fragment.binding.swipeRefreshLayout.isRefreshing }
            assertEquals(0, fragment.adapter.itemCount)
            assertEquals(View.VISIBLE, fragment.binding.emptyTextView.visibility)

            val id = server.addOrder(JsonObject().apply { addProperty("address", "Chinoz bazaar") })["id"].asInt
            pullDown(fragment.binding.swipeRefreshLayout)
            TestHost.idleUntil { fragment.adapter.items.any { it.id == id } && !fragment.binding.swipeRefreshLayout.isRefreshing }
            assertEquals(1, fragment.adapter.itemCount)
            assertEquals(View.GONE, fragment.binding.emptyTextView.visibility)
        } finally {
            synchronized(server) { taken.forEach { it.driver = null } }
        }
    }

    /** What the list's SwipeRefreshLayout calls when pulled down (its spinner animation, which ends in it, is not drawn here). */
    private fun pullDown(view: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
