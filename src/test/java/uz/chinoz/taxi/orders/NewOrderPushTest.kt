/*
 * Checks that a new order pushed over the socket opens NewOrderActivity only when no order is
 * current. MainTabActivity is built and kept in controller so @After can tear it down. The test
 * waits for the socket client to connect, pushes one order while an order is current and one after
 * clearing it, then collects every offer screen that gets started.
 */
package uz.chinoz.taxi.orders

import android.content.Intent
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.TestHost.server
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.socket.SocketService
import uz.chinoz.taxi.socket.client.SocketClient
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.order.neww.NewOrderActivity

@RunWith(RobolectricTestRunner::class)
class NewOrderPushTest {

    private var controller: ActivityController<MainTabActivity>? = null

    @Before
    fun host() {
        server
    }

    @After
    fun closeMainTabs() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Adds an order with just an address to the server and returns the id it received.
     */
    private fun push(address: String) = server.addOrder(JsonObject().apply { addProperty("address", address) })["id"].asInt

    /** The app's socket client as SocketService holds it. */
    private val socket get() = SocketService::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as SocketClient?

    @Test
    fun aPushedOrderOpensTheOfferOnlyWhenNoOrderIsCurrent() {
        TestHost.signIn("+998900054001")
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().also { controller = it }.get()
        TestHost.idleUntil { socket?.isOpen == true }

        OrderDatabase.currentOrder = Order("Busy", "", "", null, "", null, 1, null, 1)
        push("Pushed while busy")
        // Gives the first push time to arrive while the busy order is still current.
        Thread.sleep(1000)
        OrderDatabase.currentOrder = null
        val id = push("Pushed while free")

        val offers = mutableListOf<Intent>()
        // Each poll appends newly started offers, since nextStartedActivity removes what it
        // returns; the loop ends once any offer has appeared.
        TestHost.idleUntil {
            offers += generateSequence { shadowOf(main).nextStartedActivity }.filter { it.component?.className == NewOrderActivity::class.java.name }
            offers.isNotEmpty()
        }
        // A single offer, for the second order, shows that the order pushed while busy opened
        // nothing.
        assertEquals(listOf(id), offers.map { (it.getSerializableExtra(NewOrderActivity.BUNDLE_KEY_ORDER) as Order).id })
        assertEquals(true, offers.single().getBooleanExtra(NewOrderActivity.BUNDLE_KEY_IS_FROM_SOCKET, false))
    }
}
