/*
 * Order record that Gson parses from JSON, with a nested list type for paged replies of such
 * orders.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import uz.chinoz.taxi.models.base.BaseListRestResponse
import uz.chinoz.taxi.models.tariff.Tariff

/**
 * The JSON key plan fills tariff, which stays null when that key is absent. As a data class,
 * equality and copy cover every constructor field, including the nested location and tariff.
 */
data class MyOrder(
    @SerializedName("client_firstname")
    val clientFirstname: String,
    @SerializedName("client_phone_number")
    val clientPhoneNumber: String,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("finish_date")
    val finishDate: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("pickup_address")
    val pickupAddress: String,
    @SerializedName("pickup_location")
    val pickupLocation: OrderLocation,
    @SerializedName("tariff_id")
    val tariffId: Int?,
    @SerializedName("total_distance")
    val totalDistance: Int,
    @SerializedName("total_price")
    val totalPrice: Long,
    @SerializedName("wait_time")
    val waitTime: Int,
    @SerializedName("wait_tracking_time")
    val waitTrackingTime: Int,
    @SerializedName("plan")
    val tariff: Tariff? = null
) : Serializable {

    /**
     * Binds T to MyOrder, so items parse as a list of orders alongside the meta paging data.
     */
    class ListResponse : BaseListRestResponse<MyOrder>()
}
