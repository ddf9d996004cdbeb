/*
 * Declares top-level values shared by the app: one date formatter, a replaceable current location
 * and an API key.
 */
package uz.chinoz.taxi.models

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

val defaultDateFormatter = @SuppressLint("SimpleDateFormat")
SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale("ru"))

var currentLocation: CustomLocation = CustomLocation(
    latitude = 41.33250,
    longitude = 69.2907,
    timeMillis = 0
)

val YANDEX_API_KEY = "YOUR_YANDEX_API_KEY"
