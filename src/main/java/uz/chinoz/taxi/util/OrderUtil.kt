/*
 * Computes the route length of the current order, in meters, from the location list held in
 * OrderDatabase.
 */
package uz.chinoz.taxi.util

import android.location.Location
import uz.chinoz.taxi.database.OrderDatabase

object OrderUtil {

    // Sums the distances between consecutive points of the current order's route
    fun calculateCurrenOrderTotalDistance(): Double {
        val currentOrderLocationList = OrderDatabase.currentOrderLocationList
        var sum = 0.0
        currentOrderLocationList.forEachIndexed { index, location ->
            if (index + 1 < (currentOrderLocationList.size)) {
                val floatArray: FloatArray = FloatArray(10)
                Location.distanceBetween(
                    location.latitude,
                    location.longitude,
                    currentOrderLocationList[index + 1].latitude,
                    currentOrderLocationList[index + 1].longitude,
                    floatArray
                )
                // Only index 0 of the result, the distance, is read; with fewer than two points no
                // pair is measured and the sum stays 0.0.
                sum += floatArray[0].toDouble()
            }
        }
        return sum
    }
}
