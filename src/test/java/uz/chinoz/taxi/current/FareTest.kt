package uz.chinoz.taxi.current

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.extensions.getAmountForTaxi
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.Waiting
import uz.chinoz.taxi.models.tariff.Tariff
import uz.chinoz.taxi.util.OrderUtil

@RunWith(RobolectricTestRunner::class)
class FareTest {

    /** 7000 minimum, 1 km free, 1000 a km within 1.5 km of the centre and 10 000 a km outside; waiting 500 a minute past 5 free, 300 on the way. */
    private val tariff = Tariff(1, "", 5, 0, 1000, 7000, "Test", 1000, 10_000, 500, 300, Tariff.RegionLocation(40.94, 68.76, 1500))
    private val order = Order("", "", "", createdTime = "", id = 1, tariffId = 1, additionalPrice = 3000)
    private val now = System.currentTimeMillis() / 1000 * 1000

    @Test
    fun distanceIsChargedPastTheMinimumByTheRegionOfEachSegmentStart() {
        // Points 555 m apart going north from the centre; the fourth lies 1665 m out, past the region's edge.
        OrderDatabase.currentOrderLocationList = (0..3).map { CustomLocation(40.94 + it * 0.005, 68.76, now) }.toMutableList()
        assertEquals(1665.0, OrderUtil.calculateCurrenOrderTotalDistance(), 1.0)
        // 1110 m reach past 1 km: the crossing segment counts in full, and the third starts at 1110 m, still inside.
        assertEquals(8200L, tariff.calculateCurrentOrderTotalPrice(order))
        OrderDatabase.addCurrentOrderLocation(CustomLocation(40.96, 68.76, now))
        // The fourth segment starts outside: 555 m at 10 000 a km.
        assertEquals(13_700L, tariff.calculateCurrentOrderTotalPrice(order))
        OrderDatabase.currentOrderLocationList = OrderDatabase.currentOrderLocationList.take(2).toMutableList()
        assertEquals(7000L, tariff.calculateCurrentOrderTotalPrice(order))
    }

    @Test
    fun waitingIsChargedByWholeMinutesOnTheWayAndPastTheFreeMinutesAfterArrival() {
        OrderDatabase.currentOrderArrivedDate = now - 750_000
        OrderDatabase.currentOrderStartDrivingDate = now
        OrderDatabase.currentOrderWaitingsList = mutableListOf(Waiting(now, now + 90_000), Waiting(now + 200_000, now + 250_000))
        OrderDatabase.currentOrderWaitingStartDate = System.currentTimeMillis() - 100_000
        OrderDatabase.currentOrderState = OrderState.WAITING_STARTED
        // 12.5 min after arrival, 5 free: 7 x 500; on the way 90 + 50 + 100 (still open) s: 4 x 300.
        assertEquals(7000L + 3500 + 1200, tariff.calculateCurrentOrderTotalPrice(order))
        OrderDatabase.currentOrderState = OrderState.DRIVING
        assertEquals(7000L + 3500 + 600, tariff.calculateCurrentOrderTotalPrice(order))

        OrderDatabase.currentOrderWaitingsList = mutableListOf()
        OrderDatabase.currentOrderStartDrivingDate = null
        OrderDatabase.currentOrderArrivedDate = System.currentTimeMillis() - 510_000
        // Not yet driving: the waiting after arrival runs up to now, 8.5 min.
        assertEquals(7000L + 1500, tariff.calculateCurrentOrderTotalPrice(order))
        OrderDatabase.currentOrderArrivedDate = System.currentTimeMillis() - 240_000
        assertEquals(7000L, tariff.calculateCurrentOrderTotalPrice(order))
    }

    @Test
    fun optionsAddTheirPriceAndTheFareIsRoundedUpToAHundred() {
        val tariff = tariff.copy(minPrice = 7050)
        assertEquals(10_100L, tariff.calculateCurrentOrderTotalPrice(order, true))
        assertEquals(7100L, tariff.calculateCurrentOrderTotalPrice(order))
        assertEquals(listOf(12_300L, 12_400L, 0L), listOf(12_300L, 12_301L, 0L).map { getAmountForTaxi(it) })
    }
}
