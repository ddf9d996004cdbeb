/*
 * Holds the Gps helper used by both tracking test classes, and the tests of TrackService, the
 * service that reports the driver's position over the socket and stores route points during a
 * ride. Gps feeds fixes through Robolectric's LocationManager shadow and resets the location
 * library and socket, which live for the whole process. setUp and tearDown both call that reset.
 * Tests set the current order and its state in OrderDatabase and build the service through
 * service(), which keeps each controller so it is destroyed afterwards. They then read the stored
 * points or what the test server recorded for the driver.
 */
package uz.chinoz.taxi.tracking

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import mad.location.manager.lib.Services.ServicesHelper
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.chinoz.taxi.service.TrackService
import uz.chinoz.taxi.socket.SocketService
import uz.chinoz.taxi.socket.client.SocketClient
import uz.chinoz.taxi.ui.location.NoLocationPermissionActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity

/** The host's GPS as the location library's stand-in reads it. */
internal object Gps {
    /**
     * A getter, so it always reads the service of the test that is running.
     */
    val manager: LocationManager get() = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The location library and the socket are process-wide singletons that outlive Robolectric's per-test application. */
    fun reset(enabled: Boolean = true) {
        // Empties the registered interfaces and nulls the static service field, so nothing from an
        // earlier test's application stays referenced there.
        ServicesHelper.locationServiceInterfaces.clear()
        ReflectionHelpers.setStaticField(ServicesHelper::class.java, "locationService", null)
        // Any open socket is closed before its static client is dropped, so its connection does
        // not outlive the test.
        socket()?.close()
        ReflectionHelpers.setStaticField(SocketService::class.java, "client", null)
        // Every reset grants fine location and sets GPS by the argument, so a test only needs
        // reset(false) to try GPS off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
    }

    /**
     * Reads the static client field by reflection; null while no socket has been set up.
     */
    fun socket() = ReflectionHelpers.getStaticField<SocketClient?>(SocketService::class.java, "client")

    /** A GPS fix, then the clock past the library's minimum time between fixes. */
    fun fix(lat: Double, accuracy: Float? = 5f) {
        // Longitude is fixed; both clocks are stamped from now so the fix is current, and a null
        // accuracy leaves the location with none at all.
        shadowOf(manager).simulateLocation(location(lat, 68.77).also { l ->
            accuracy?.let { l.accuracy = it }
            l.time = System.currentTimeMillis()
            l.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Runs the main looper 5 s of virtual time, which delivers the fix and moves the clock
        // past the minimum interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    fun location(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon }
}

@RunWith(RobolectricTestRunner::class)
class TrackServiceTest {
    /**
     * Every controller built, destroyed after the test.
     */
    private val services = mutableListOf<ServiceController<TrackService>>()

    @Before
    fun setUp() {
        TestHost.server
        Gps.reset()
    }

    @After
    fun tearDown() {
        services.forEach { it.destroy() }
        Gps.reset()
    }

    /**
     * The before hook runs on the instance ahead of create, so fields can be preset before the
     * first tick.
     */
    private fun service(intent: Intent? = null, before: (TrackService) -> Unit = {}) =
        Robolectric.buildService(TrackService::class.java, intent).also { services.add(it); before(it.get()) }.create().startCommand(0, 1).get()

    private fun driving(state: OrderState = OrderState.DRIVING) {
        // Stores a current order and its state; the tests change the state to switch point
        // recording on and off.
        OrderDatabase.currentOrder = Order("Mustaqillik 1", "", "Nodira", null, "", null, 1, null, 1)
        OrderDatabase.currentOrderState = state
    }

    /**
     * Returns the server's lastSeen and position for the driver, read under the server lock.
     */
    private fun driver(id: Int) = synchronized(TestHost.server) { TestHost.server.driverById(id)!!.let { it.lastSeen to it.position } }

    /**
     * Waits until a socket client exists and is open.
     */
    private fun awaitSocket() = TestHost.idleUntil { Gps.socket()?.isOpen == true }

    @Test
    fun mainTabsStartTheServiceThatPingsAndRecordsOnlyWhileDriving() {
        val account = TestHost.signIn("+998900000801")
        Robolectric.buildActivity(MainTabActivity::class.java).setup()
        // Main tabs only ask for the service; Robolectric queues the intent, and the test builds
        // the service from it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(TrackService::class.java.name, intent.component!!.className)
        awaitSocket()
        // ARRIVED first, so a fix taken in that state must not be stored.
        driving(OrderState.ARRIVED)
        val service = service(intent)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // A lastSeen on the server shows the service's ping got through.
        TestHost.idleUntil { driver(account.id).first != null }

        Gps.fix(40.5)
        // Only the fix after the switch to DRIVING is stored, so the list holds 40.501 alone.
        OrderDatabase.currentOrderState = OrderState.DRIVING
        Gps.fix(40.501)
        assertEquals(listOf(40.501), OrderDatabase.currentOrderLocationList.map { it.latitude })
    }

    @Test
    fun pointFilterKeepsTheFirstThenAccurateMovedPlausibleFixes() {
        driving()
        service()
        // It carries no accuracy yet is kept, being the first point.
        Gps.fix(40.5, accuracy = null)
        // The speed counts real time since the last stored point: each fix below breaks one rule only.
        Thread.sleep(700)
        // 40.5004 fails on accuracy 50; 40.50005 is about 5.6 m from the stored 40.5, too small a
        // move; 40.8 is about 33 km away, an implausible speed; 40.5002, about 22 m away and
        // accurate, is kept.
        Gps.fix(40.5004, accuracy = 50f)
        Gps.fix(40.50005)
        Gps.fix(40.8)
        Gps.fix(40.5002)
        assertEquals(listOf(40.5, 40.5002), OrderDatabase.currentOrderLocationList.map { it.latitude })
    }

    @Test
    fun idlePositionReachesTheServerSocket() {
        val account = TestHost.signIn("+998900000802")
        SocketService.initIfNot(account.id)
        awaitSocket()
        // The timer's first tick runs at creation (the next one 50 s later) and sends the last fix the service got.
        service { it.lastLocation = Gps.location(40.52, 68.76) }
        TestHost.idleUntil { driver(account.id).second != null }
        val position = driver(account.id).second!!
        // A delta of 0.0, so the position must reach the server unchanged.
        assertEquals(40.52, position["lat"].asDouble, 0.0)
        assertEquals(68.76, position["lon"].asDouble, 0.0)
    }

    @Test
    fun gpsOffOpensTheNoLocationScreen() {
        // GPS is off before the service starts.
        Gps.reset(enabled = false)
        service()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The screen starts asynchronously; peek leaves the intent in the queue for the next line.
        TestHost.idleUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(NoLocationPermissionActivity::class.java.name, intent.component!!.className)
        // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK, since a service has no
        // task to put it in.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun uploadedTrackIsThinnedToPoints50mApart() {
        TestHost.signIn("+998900000803")
        val id = TestHost.server.addOrder(JsonObject().apply { addProperty("address", "Track 8") })["id"].asInt
        // About 33 m apart: each kept point is 50 m or more from the last kept one.
        val points = listOf(0, 1, 2, 3, 5).map { CustomLocation(40.5 + it * 0.0003, 68.77, 1_700_000_000_000L + it * 10_000) }
        var sent = false
        // Sent through the REST call; the server stores the track it receives on the ride.
        OrderRestService.sendOrderFinishLocations(id, points, TestHost.callback { sent = true })
        TestHost.idleUntil { sent }
        // Reads the stored track's latitudes under the server lock.
        val track = synchronized(TestHost.server) { TestHost.server.rides[id]!!.track.map { it.asJsonObject["lat"].asDouble } }
        // Traced: 0 is kept, 1 is 33 m from it and dropped, 2 is 67 m away and kept, 3 is 33 m
        // from 2 and dropped, and 5 is 100 m from 2 and kept.
        assertEquals(listOf(0, 2, 5).map { 40.5 + it * 0.0003 }, track)
    }
}
