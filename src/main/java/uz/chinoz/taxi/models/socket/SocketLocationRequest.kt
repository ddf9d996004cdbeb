/*
 * Builds a socket message of type tracks whose payload holds one Location per given
 * CustomLocation, in list order. Each Location copies latitude, longitude and a formatted
 * timestamp when it is constructed, and has fixed direction, speed and sat values.
 */
package uz.chinoz.taxi.models.socket

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.defaultDateFormatter

class SocketLocationRequest(
    customLocationList: List<CustomLocation>
) : BaseSocketModel<List<SocketLocationRequest.Location>>() {

    var type: String = "tracks"

    init {
        payload = mutableListOf<Location>().apply {

            for (customLocation in customLocationList) {
                add(Location(customLocation))
            }

        }
    }

    class Location(
        @Transient
        val customLocation: CustomLocation
    ) : Serializable {
        var direction: Int = 0
        var speed: Int = 0

        @SerializedName("lat")
        var latitude = customLocation.latitude

        @SerializedName("lon")
        var longitude = customLocation.longitude

        @SerializedName("time")
        var time = defaultDateFormatter.format(Date(customLocation.time))

        var sat: Int = 5
    }

}
