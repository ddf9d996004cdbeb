/*
 * Describes a taxi tariff and computes the running fare of the current order from state held in
 * OrderDatabase: the recorded location list, finished waiting intervals, the current state, and
 * the arrival, driving and waiting start times. calculateCurrentOrderTotalPrice adds the minimum
 * price, per-kilometre distance charges split by region, and two per-minute waiting charges, then
 * passes the sum through getAmountForTaxi.
 */
package uz.chinoz.taxi.models.tariff

import android.location.Location
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.floor
import kotlin.math.max
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.extensions.getAmountForTaxi
import uz.chinoz.taxi.extensions.getMillisecondsToMinutes
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderState

data class Tariff(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("free_waiting_time")
    val freeWaitingTimeMinutes: Int,
    @SerializedName("is_conditioner_price")
    val isConditionerPrice: Int,
    @SerializedName("min_distance")
    val minDistance: Int,
    @SerializedName("min_price")
    val minPrice: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price_in_region")
    val priceInRegion: Int,
    @SerializedName("price_out_region")
    val priceOutRegion: Int,
    @SerializedName("waiting_price")
    val waitingPrice: Long,
    @SerializedName("waiting_price_on_way")
    val waitingPriceOnWay: Long,
    @SerializedName("region_location")
    val regionLocation: RegionLocation? = null,
) : Serializable {

    /**
     * Uses the first element of distanceBetween's result, the distance in metres, and compares it
     * with the region radius. A tariff without a region counts every point as inside.
     */
    private fun isLocationInRegion(latitude: Double, longitude: Double): Boolean {
        val regionLocation = this.regionLocation ?: return true
        val distanceArray = floatArrayOf(0f, 0f, 0f, 0f, 0f)
        Location.distanceBetween(latitude, longitude, regionLocation.latitude, regionLocation.longitude, distanceArray)
        return distanceArray[0] < regionLocation.radius
    }

    /**
     * Distance is charged per segment between consecutive points and billed at the rate of the
     * segment's start point. A segment counts once the running total including it exceeds
     * minDistance, so the crossing segment is charged in full. Example: segments of 300, 400 and
     * 500 m with minDistance 600 give running totals 300, 700 and 1200, so 900 m is charged.
     */
    fun calculateCurrentOrderTotalPrice(order: Order, withOptionsPrice: Boolean = false): Long {

        val locationList = OrderDatabase.currentOrderLocationList

        var priceInRegion = 0.0
        var priceOutRegion = 0.0

        var totalDistanceForAll = 0.0

        for ((index, location) in locationList.withIndex()) {
            // The last point has no successor and is skipped, so a list with fewer than two points
            // adds no distance charge.
            if (index + 1 < locationList.size) {

                val distanceArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

                Location.distanceBetween(
                    location.latitude, location.longitude,
                    locationList[index + 1].latitude, locationList[index + 1].longitude,
                    distanceArray
                )
                val distance = distanceArray[0].toDouble()
                totalDistanceForAll += distance

                if (totalDistanceForAll > minDistance) {
                    if (isLocationInRegion(location.latitude, location.longitude)) {
                        priceInRegion += distance
                    } else {
                        priceOutRegion += distance
                    }
                }
            }
        }

        // Rates are per kilometre. For example, a rate of 2000 with 1500 m in the region gives
        // 2000 × 1.5 = 3000, and toLong truncates any fraction.
        val inRegionPrice = (this.priceInRegion * (priceInRegion / 1000)).toLong()
        val outRegionPrice = (this.priceOutRegion * (priceOutRegion / 1000)).toLong()

        // minPrice is charged even when no distance passed minDistance.
        var price = (minPrice + inRegionPrice + outRegionPrice + calculateWaitingOnWayPrice() + calculateWaitingOnArrivedPrice())

        if (withOptionsPrice) {
            // Options are added only when the caller asks for them, and a null additionalPrice
            // counts as zero.
            price += order.additionalPrice ?: 0L
        }

        return getAmountForTaxi(price)

    }

    /**
     * Adds up the finished waiting intervals. While the state is WAITING_STARTED, it also adds the
     * time since the stored start, and a null start adds nothing. The total is converted by
     * getMillisecondsToMinutes and floored once, then multiplied by waitingPriceOnWay, with no
     * free allowance.
     */
    private fun calculateWaitingOnWayPrice(): Long {

        var waitingOnWayPrice = 0L

        OrderDatabase.currentOrderWaitingsList.forEach { item ->
            waitingOnWayPrice += item.endDateTime - item.startDateTime
        }

        if (OrderDatabase.currentOrderState == OrderState.WAITING_STARTED) {
            waitingOnWayPrice += System.currentTimeMillis() - (OrderDatabase.currentOrderWaitingStartDate ?: System.currentTimeMillis())
        }

        waitingOnWayPrice = floor(waitingOnWayPrice.getMillisecondsToMinutes()).toLong()

        return waitingPriceOnWay * waitingOnWayPrice
    }

    /**
     * Charges the time from arrival until driving started, or until now if driving has not started
     * yet. Returns 0 when no arrival date is stored. Example: if the conversion yields 7.5, the
     * floor gives 7, and with 3 free minutes, 4 minutes are billed at waitingPrice.
     */
    private fun calculateWaitingOnArrivedPrice(): Long {

        val startDrivingDate = (OrderDatabase.currentOrderStartDrivingDate ?: System.currentTimeMillis())

        var waitingPrice = startDrivingDate - (OrderDatabase.currentOrderArrivedDate ?: return 0L)

        waitingPrice = floor(waitingPrice.getMillisecondsToMinutes()).toLong()

        // Clamped at zero, so waits within the free allowance, or negative spans, cost nothing.
        waitingPrice = max(waitingPrice - freeWaitingTimeMinutes, 0L)

        return this.waitingPrice * waitingPrice
    }

    class DetailResponse(val item: Tariff)

    /**
     * Centre and radius that isLocationInRegion uses to decide which distance rate applies.
     */
    class RegionLocation(
        @SerializedName("lat")
        val latitude: Double,
        @SerializedName("lon")
        val longitude: Double,
        @SerializedName("radius")
        val radius: Long
    ) : Serializable
}
