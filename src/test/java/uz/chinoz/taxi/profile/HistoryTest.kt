/*
 * Drives the finished-orders history screen under Robolectric against the test server that
 * TestHost holds. Each test signs in its own driver and plants a finished ride with finishedOrder.
 * It then builds MyOrderListActivity and waits with idleUntil until the adapter or the refresh
 * indicator settles before it asserts. The tests check the drawn row, that refresh and recreation
 * leave each order once in the presenter's list, and that tapping a row starts
 * OrderMapDetailActivity with the ride's track loaded.
 */
package uz.chinoz.taxi.profile

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.databinding.ItemMyOrderListBinding
import uz.chinoz.taxi.ui.myorder.MyOrderListActivity
import uz.chinoz.taxi.ui.myorder.map_detail.OrderMapDetailActivity

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /**
     * A getter rather than a stored value, so each use reads TestHost.server afresh.
     */
    private val server get() = TestHost.server

    @Before
    fun setUp() {
        // Reading the property runs TestHost.server's getter before any test body uses it.
        server
    }

    /** An order of [phone]'s, finished on the server at [price]. */
    private fun finishedOrder(phone: String, address: String, price: Long): Int {
        // The server answers addOrder with a JSON object, and its id field is the key the ride has
        // in rides.
        val id = server.addOrder(JsonObject().apply { addProperty("address", address) })["id"].asInt
        // The ride is edited under the server's own monitor, the same lock the tests take whenever
        // they touch its maps.
        synchronized(server) {
            server.rides[id]!!.driver = server.drivers[phone]
            // The finish block carries the price the row shows: 12500 here is drawn as the grouped
            // "12 500 so'm" in the first test.
            server.rides[id]!!.finish = JsonParser.parseString("""{"finish": {"total_price": $price, "total_distance": 3000}}""").asJsonObject
        }
        return id
    }

    @Test
    fun historyListsTheFinishedOrders() {
        val phone = "+998901200001"
        TestHost.signIn(phone)
        finishedOrder(phone, "Navoiy 3", 12500)
        val history = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        // The list loads asynchronously, so the loopers are idled until the one planted order has
        // arrived.
        TestHost.idleUntil { history.adapter.itemCount == 1 }
        val item = ItemMyOrderListBinding.bind(history.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Navoiy 3", item.addressTextView.text.toString())
        // finishedOrder sets no tariff, so this label is whatever the ride gets without one.
        assertEquals("Standard", item.tariffTextView.text.toString())
        assertEquals("12 500 so'm", item.totalPriceTextView.text.toString())
    }

    @Test
    fun refreshReloadsWithoutDuplicates() {
        val phone = "+998901200002"
        TestHost.signIn(phone)
        finishedOrder(phone, "Chilonzor 1", 9000)
        val history = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        // Waiting for the indicator too means the first load has fully ended before the second
        // order is planted.
        TestHost.idleUntil { history.adapter.itemCount == 1 && !history.binding.swipeRefreshLayout.isRefreshing }
        finishedOrder(phone, "Chilonzor 2", 11000)
        history.presenter.refresh()
        TestHost.idleUntil { !history.binding.swipeRefreshLayout.isRefreshing }
        // Sorted so the test does not depend on the server's order; a reload that appended instead
        // of replacing would show a third entry.
        assertEquals(listOf("Chilonzor 1", "Chilonzor 2"), history.presenter.myOrderList.map { it.pickupAddress }.sorted())
        assertEquals(2, history.adapter.itemCount)
    }

    @Test
    fun recreatingTheScreenKeepsEachOrderOnce() {
        val phone = "+998901200004"
        TestHost.signIn(phone)
        finishedOrder(phone, "Yunusobod 4", 7000)
        val controller = Robolectric.buildActivity(MyOrderListActivity::class.java).setup()
        TestHost.idleUntil { controller.get().adapter.itemCount == 1 && !controller.get().binding.swipeRefreshLayout.isRefreshing }
        // Recreation rebuilds the activity, which loads again; the asserts check that this reload
        // does not add to the list.
        controller.recreate()
        TestHost.idleUntil { !controller.get().binding.swipeRefreshLayout.isRefreshing }
        assertEquals(listOf("Yunusobod 4"), controller.get().presenter.myOrderList.map { it.pickupAddress })
        assertEquals(1, controller.get().adapter.itemCount)
    }

    @Test
    fun tappingAFinishedOrderOpensItsTrack() {
        val phone = "+998901200003"
        TestHost.signIn(phone)
        val id = finishedOrder(phone, "Bodomzor 7", 8000)
        synchronized(server) {
            // The track is a JSON array of points with lat, lon and time, which the detail screen
            // turns into its location list.
            server.rides[id]!!.track = JsonParser.parseString("""[{"lat": 40.94, "lon": 68.76, "time": "2024-01-01T10:00:00+0500"},
                {"lat": 40.95, "lon": 68.77, "time": "2024-01-01T10:01:00+0500"}]""").asJsonArray
        }
        val history = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        TestHost.idleUntil { history.adapter.itemCount == 1 }
        history.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records started activities instead of launching them; the next one is the
        // intent the click produced.
        val started = shadowOf(history).nextStartedActivity
        assertEquals(OrderMapDetailActivity::class.java.name, started?.component?.className)
        // Built from that exact intent, so the detail screen gets whatever extras the list put in
        // it.
        val track = Robolectric.buildActivity(OrderMapDetailActivity::class.java, started).setup().get()
        TestHost.idleUntil { track.presenter.locationList.isNotEmpty() }
        assertEquals(listOf(40.94 to 68.76, 40.95 to 68.77), track.presenter.locationList.map { it.latitude to it.longitude })
    }
}
