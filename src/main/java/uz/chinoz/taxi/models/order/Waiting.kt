/*
 * Holds one waiting interval as formatted date strings for JSON, and recovers epoch milliseconds
 * by parsing those strings back, falling back to 0 when parsing yields null.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import uz.chinoz.taxi.models.defaultDateFormatter

class Waiting(startDateTime: Long, endDateTime: Long) : Serializable {

    @SerializedName("start_date")
    val startDate: String = defaultDateFormatter.format(Date(startDateTime))

    @SerializedName("end_date")
    val endDate: String = defaultDateFormatter.format(Date(endDateTime))

    val startDateTime: Long
        get() = defaultDateFormatter.parse(startDate)?.time ?: 0L

    val endDateTime: Long
        get() = defaultDateFormatter.parse(endDate)?.time ?: 0L
}
