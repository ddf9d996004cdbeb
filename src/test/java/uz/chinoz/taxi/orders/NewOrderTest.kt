/*
 * Robolectric tests for the offer screen NewOrderActivity and for NewOrderDialogFragment against
 * the server in TestHost. Each test signs in a driver at a fixed position with an open order 0.01
 * degree to the north. It opens the offer with that order and an isFromSocket flag, then checks
 * the shown details and the accept, reject and already-taken outcomes in OrderDatabase and on the
 * server. A pushed offer also plays a ringtone and closes itself after about 8 seconds. Setup
 * registers the ringtone's media info and records each created ShadowMediaPlayer so tests can
 * check its state.
 */
package uz.chinoz.taxi.orders

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import taxiserver.TaxiServer
import uz.chinoz.taxi.R
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.TestHost.server
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.ui.order.current.CurrentOrderActivity
import uz.chinoz.taxi.ui.order.new_order.NewOrderDialogFragment
import uz.chinoz.taxi.ui.order.neww.NewOrderActivity

@RunWith(RobolectricTestRunner::class)
class NewOrderTest {

    /**
     * Filled by the create listener below with every player the app builds; tests expect either
     * none or exactly one.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun host() {
        server
        // The ringtone's media info: the app plays the asset ringtone_order.mp3 from its place in the package.
        val ringtone = RuntimeEnvironment.getApplication().assets.openFd("ringtone_order.mp3")
        // Maps any file descriptor to a key built from its offset, so the app's descriptor-based
        // data source matches the key registered on the next line.
        DataSource.setFileDescriptorTransform { _, offset -> "package@$offset" }
        // A duration of 60 000 ms with no preparation delay, so the player can prepare and start
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("package@${ringtone.startOffset}"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /** Signs [phone] in at 40.94, 68.76 and adds an open order picked up 1111 m north, with options. */
    private fun driverWithOrder(phone: String): Order {
        TestHost.signIn(phone)
        synchronized(server) {
            // Distances on the offer are measured from this position: 0.01 degree of latitude to
            // the pickup below is about 1111 m, shown as 1.11 km.
            server.drivers[phone]!!.position = JsonObject().apply { addProperty("lat", 40.94); addProperty("lon", 68.76) }
        }
        return Gson().fromJson(server.addOrder(JsonObject().apply {
            addProperty("address", "Mustaqillik 1")
            addProperty("client_firstname", "Nodira")
            add("pickup_location", JsonObject().apply { addProperty("lat", 40.95); addProperty("lon", 68.76) })
            add("options", JsonArray().apply { add(JsonObject().apply { addProperty("key", "conditioner"); addProperty("value", "Conditioner") }) })
        }), Order::class.java)
    }

    /**
     * A driver object distinct from the signed-in one; putting it on a ride makes the order taken
     * by someone else.
     */
    private fun otherDriver() = TaxiServer.Driver(JsonObject().apply { addProperty("id", 1) }, JsonArray())

    /**
     * setup() runs create, start and resume, so the screen is live when it is returned.
     */
    private fun offerScreen(order: Order, isFromSocket: Boolean) = Robolectric.buildActivity(NewOrderActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NewOrderActivity::class.java)
            .putExtra(NewOrderActivity.BUNDLE_KEY_ORDER, order)
            .putExtra(NewOrderActivity.BUNDLE_KEY_IS_FROM_SOCKET, isFromSocket)).setup()

    private fun offer(order: Order, isFromSocket: Boolean) = offerScreen(order, isFromSocket).get()

    /** Runs main-looper work, delayed work included, until [done] holds. */
    private fun idleUntilLater(done: () -> Boolean) = TestHost.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** Screen frames over [ms] of clock time (the choreographer paused: a frame comes as the clock passes it). */
    private fun frames(ms: Long) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    @Test
    fun offerShowsTheOrderAndAcceptMakesItCurrent() {
        val order = driverWithOrder("+998900053001")
        val activity = offer(order, false)
        val binding = activity.binding
        assertEquals("Mustaqillik 1", binding.addressTextView.text.toString())
        assertEquals("Nodira", binding.clientNameTextView.text.toString())
        assertEquals("Standard", binding.tariffTextView.text.toString())
        assertEquals(View.VISIBLE, binding.optionsLinearLayout.visibility)
        assertEquals("Conditioner", binding.optionsTextView.text.toString())
        // The distance is filled in later, so the test waits for the text instead of reading it at
        // once.
        TestHost.idleUntil { binding.distanceTextView.text.toString() == "1.11 km" }
        // An offer opened from the list (isFromSocket false) must not ring.
        assertTrue(players.isEmpty())

        binding.acceptButton.performClick()
        // idleUntilLater is used so that any delayed step before finishing also runs.
        idleUntilLater { activity.isFinishing }
        assertEquals(order.id, OrderDatabase.currentOrder?.id)
        assertEquals(OrderState.GOING_TO_SOURCE_ADDRESS, OrderDatabase.currentOrderState)
        assertEquals(CurrentOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Identity check: the ride must hold the very driver object registered for this phone.
        synchronized(server) { assertTrue(server.rides[order.id]!!.driver === server.drivers["+998900053001"]) }
    }

    @Test
    fun anOrderAlreadyTakenShowsTheDialogAndOkCloses() {
        val order = driverWithOrder("+998900053002")
        synchronized(server) { server.rides[order.id]!!.driver = otherDriver() }
        val activity = offer(order, false)

        activity.binding.acceptButton.performClick()
        TestHost.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.order_already_taken), shadowOf(dialog).message.toString())
        assertNull(OrderDatabase.currentOrder)
        // The screen stays open until the dialog's OK button is pressed.
        assertFalse(activity.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rejectCancelsToastsAndClosesOrToastsAnErrorAndStays() {
        val order = driverWithOrder("+998900053003")
        val activity = offer(order, false)
        activity.binding.rejectButton.performClick()
        TestHost.idleUntil { activity.isFinishing }
        assertEquals("Success canceled", ShadowToast.getTextOfLatestToast())
        // Rejecting leaves the ride open on the server.
        synchronized(server) { assertTrue(server.rides[order.id]!!.isOpen) }

        // Once another driver holds the ride, a second reject must end in an ERROR toast and keep
        // the screen open.
        synchronized(server) { server.rides[order.id]!!.driver = otherDriver() }
        val second = offer(order, false)
        second.binding.rejectButton.performClick()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "ERROR" }
        assertFalse(second.isFinishing)
    }

    @Test
    fun aPushedOfferRingsAndItsBarClosesItAfter8Seconds() {
        // While paused, the choreographer delivers a frame only when the clock passes it, so
        // frames() controls how far the bar animation gets.
        ShadowChoreographer.setPaused(true)
        val activity = offer(driverWithOrder("+998900053004"), true)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)

        frames(7500)
        assertFalse(activity.isFinishing)
        // Before 8 s have passed, the bar still has some width.
        assertTrue(activity.binding.animatorView.layoutParams.width > 0)
        frames(1000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPushedOffersRingtoneEndsWithTheRejectedScreen() {
        val screen = offerScreen(driverWithOrder("+998900053006"), true)
        screen.get().binding.rejectButton.performClick()
        TestHost.idleUntil { screen.get().isFinishing }
        // Destroying the screen must release the player, which leaves it in the END state.
        screen.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test
    fun orderDialogShowsAddressAndKmAndBothButtonsCloseIt() {
        val order = driverWithOrder("+998900053005")
        val host = offer(order, false)
        // 2345 m must show as 2.34 km.
        val withKm = order.copy(distance = 2345)
        // Runs twice, closing the dialog once through accept and once through reject.
        listOf(true, false).forEach { accept ->
            NewOrderDialogFragment.newInstanceAndShow(host.supportFragmentManager, withKm)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = host.supportFragmentManager.findFragmentByTag("new_order") as NewOrderDialogFragment
            assertTrue(dialog.dialog!!.isShowing)
            assertEquals("Mustaqillik 1", dialog.binding.addressTextView.text.toString())
            assertEquals("2.34 km", dialog.binding.distanceTextView.text.toString())
            (if (accept) dialog.binding.acceptButton else dialog.binding.rejectButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(host.supportFragmentManager.findFragmentByTag("new_order"))
        }
    }
}
