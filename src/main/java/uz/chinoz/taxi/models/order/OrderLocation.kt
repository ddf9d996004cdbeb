/*
 * Order point coordinates, mapped from the JSON keys lat and lon, and Serializable so it can go
 * into an Intent or Bundle.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderLocation(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double
) : Serializable
