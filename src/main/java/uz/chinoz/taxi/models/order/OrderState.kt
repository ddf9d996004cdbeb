/*
 * Lists the stages of an order on the driver's side; Gson reads and writes each constant by its
 * SerializedName string.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class OrderState : Serializable {
    @SerializedName("groing_to_source_address")
    GOING_TO_SOURCE_ADDRESS,

    @SerializedName("arrived")
    ARRIVED,

    @SerializedName("driving")
    DRIVING,

    @SerializedName("waiting_started")
    WAITING_STARTED
}
