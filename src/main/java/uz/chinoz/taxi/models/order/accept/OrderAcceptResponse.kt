/*
 * Server reply to accepting an order: a success flag plus an optional description and order, each
 * defaulting to null when absent.
 */
package uz.chinoz.taxi.models.order.accept

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uz.chinoz.taxi.models.order.Order

class OrderAcceptResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("order")
    val order: Order? = null
)
    : Serializable
