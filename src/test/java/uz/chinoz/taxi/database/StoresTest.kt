/*
 * Robolectric tests that write every persisted store (login, account, tariff, language, current
 * order with its track and waitings, and the unsent queues), simulate a process restart, and check
 * what reads back. restart() is the pivot between the two halves of each test. Values go in
 * through the database objects, restart() flushes pending writes, drops the cached preferences and
 * reruns App.onCreate, and the assertions then read only what came back from the files. The second
 * test checks that logout, finishOrder and queue removals also persist rather than reappearing
 * from older file contents.
 */
package uz.chinoz.taxi.database

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import uz.chinoz.taxi.App
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderLocation
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.Waiting
import uz.chinoz.taxi.models.tariff.Tariff
import uz.chinoz.taxi.rest.service.TariffRestService
import uz.simple.base.database.LanguageDatabase

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    /**
     * Accessing TestHost.server initialises the TestHost object before each test; the value itself
     * is not used here.
     */
    @Before
    fun setUp() {
        TestHost.server
    }

    /** The app started anew: pending writes reach the files, the in-memory preferences are dropped, App starts again. */
    private fun restart() {
        // Must run before the cache is cleared: waitToFinish blocks until writes queued by
        // SharedPreferences.apply() are on disk, otherwise the reload below could miss them.
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
        // Nulling the static cache makes the next getSharedPreferences build new instances that
        // read the files, instead of returning objects still holding the values in memory.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        (RuntimeEnvironment.getApplication() as App).onCreate()
    }

    /**
     * Models are compared by their Gson JSON form, so the check covers field values without
     * relying on any equals implementation.
     */
    private fun assertJsonEquals(expected: Any?, actual: Any?) = assertEquals(Gson().toJson(expected), Gson().toJson(actual))

    /**
     * JUnit builds a new test class instance for each test, so the isOffline change made to this
     * order in one test does not carry into another.
     */
    private val order = Order(sourceAddress = "Amir Temur 1", comment = "gate", clientFirstName = "Nodira", createdTime = "2024-02-03T14:05:00.000000",
        id = 71004, pickupLocation = OrderLocation(40.94, 68.76), tariffId = 1)

    @Test
    fun everyStoreReadsBackWhatWasWrittenAfterARestart() {
        val account = TestHost.signIn("+998710040101")
        val loginData = AuthDatabase.loginData
        var tariff: Tariff? = null
        TariffRestService.getTariffList(TestHost.callback { tariff = it.item })
        TestHost.idleUntil { tariff != null }
        LanguageDatabase.language = "ru"
        OrderDatabase.currentOrder = order.apply { isOffline = true }
        OrderDatabase.currentOrderState = OrderState.WAITING_STARTED
        OrderDatabase.currentOrderArrivedDate = 1_700_000_000_000
        OrderDatabase.currentOrderStartDrivingDate = 1_700_000_300_000
        // Zero rather than null is stored, so the test shows that a stored 0 reads back as 0L and
        // not as absent; the second test expects null after finishOrder.
        OrderDatabase.currentOrderWaitingStartDate = 0
        val points = listOf(CustomLocation(40.94, 68.76, 1_700_000_301_000), CustomLocation(40.95, 68.77, 1_700_000_302_000))
        points.forEach { OrderDatabase.addCurrentOrderLocation(it) }
        val waiting = Waiting(1_700_000_400_000, 1_700_000_460_000)
        OrderDatabase.addCurrentOrderWaiting(waiting)
        val finish = OrderFinishData(71004, 1_700_000_000_000, 1_700_000_300_000, 1_700_000_900_000, 12000, 3500, listOf(waiting))
        OrderDatabase.addNotSendedOrderFinishData(finish)
        val track = OrderNotSendedLocations(71004, points)
        OrderDatabase.addNotSendedOrderLocationList(track)

        restart()

        assertJsonEquals(loginData, AuthDatabase.loginData)
        assertEquals(account, AuthDatabase.accountInfo)
        assertJsonEquals(tariff, TariffDatabase.tariff)
        assertEquals("ru", LanguageDatabase.language)
        assertJsonEquals(order, OrderDatabase.currentOrder)
        assertEquals(OrderState.WAITING_STARTED, OrderDatabase.currentOrderState)
        assertEquals(1_700_000_000_000, OrderDatabase.currentOrderArrivedDate)
        assertEquals(1_700_000_300_000, OrderDatabase.currentOrderStartDrivingDate)
        assertEquals(0L, OrderDatabase.currentOrderWaitingStartDate)
        assertJsonEquals(points, OrderDatabase.currentOrderLocationList)
        assertJsonEquals(listOf(waiting), OrderDatabase.currentOrderWaitingsList)
        assertJsonEquals(listOf(finish), OrderDatabase.notSendedOrderList)
        assertJsonEquals(listOf(track), OrderDatabase.notSendedOrderLocationList)
    }

    @Test
    fun loggedOutFinishedAndSentEntriesStayGoneAfterARestart() {
        TestHost.signIn("+998710040102")
        OrderDatabase.currentOrder = order
        OrderDatabase.currentOrderState = OrderState.DRIVING
        OrderDatabase.currentOrderArrivedDate = 1_700_000_000_000
        OrderDatabase.addCurrentOrderLocation(CustomLocation(40.94, 68.76, 1_700_000_301_000))
        OrderDatabase.addCurrentOrderWaiting(Waiting(1_700_000_400_000, 1_700_000_460_000))
        // Two entries per queue, ids 1 and 2, so the removals below can be seen to drop only the
        // matching one.
        listOf(1, 2).forEach {
            OrderDatabase.addNotSendedOrderFinishData(OrderFinishData(it, 0, 0, 0, 7000, 2000))
            OrderDatabase.addNotSendedOrderLocationList(OrderNotSendedLocations(it, emptyList()))
        }
        // Restarting before the deletions makes them act on stores reloaded from the files, so the
        // second restart shows that the deletions themselves were written.
        restart()
        AuthDatabase.logout()
        OrderDatabase.finishOrder()
        // The argument shares only the order id with the stored entry (its prices are 0 instead of
        // 7000 and 2000), and the assertions expect entry 1 gone, so removal has to match on order
        // id.
        OrderDatabase.removeNotSendedOrderFinishData(OrderFinishData(1, 0, 0, 0, 0, 0))
        OrderDatabase.removeNotSendedOrderLocationList(OrderNotSendedLocations(1, emptyList()))

        restart()

        assertFalse(AuthDatabase.isLogined)
        assertNull(AuthDatabase.accountInfo)
        assertTrue(OrderDatabase.hasNotCurrentOrder)
        assertNull(OrderDatabase.currentOrderState)
        assertNull(OrderDatabase.currentOrderArrivedDate)
        assertTrue(OrderDatabase.currentOrderLocationList.isEmpty())
        assertTrue(OrderDatabase.currentOrderWaitingsList.isEmpty())
        assertEquals(listOf(2), OrderDatabase.notSendedOrderList.map { it.orderId })
        assertEquals(listOf(2), OrderDatabase.notSendedOrderLocationList.map { it.orderId })
    }
}
