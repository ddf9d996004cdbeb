/*
 * Request body carrying the accepted order id, serialized under the JSON key order_id.
 */
package uz.chinoz.taxi.models.order.accept

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderAcceptRequest(@SerializedName("order_id") val orderId: Int) : Serializable
