package uz.chinoz.taxi.models

import java.io.Serializable

class CustomLocation(
    val latitude: Double,
    val longitude: Double,
    timeMillis: Long
) : Serializable {
    /**
     * Epoch milliseconds of the fix.
     */
    val time: Long = timeMillis
}
