/*
 * Holds one taxi order as Gson maps it from JSON, plus read-only properties derived from it for
 * display: the reformatted creation time, joined option values, whether options exist, the parsed
 * creation Date and the distance in kilometres. Nested classes wrap orders in list, detail and
 * socket responses and model option pairs. The companion builds a local placeholder order from the
 * tariff stored in TariffDatabase and flags it with isOffline.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.chinoz.taxi.database.TariffDatabase
import uz.chinoz.taxi.models.defaultDateFormatter
import uz.chinoz.taxi.models.base.BaseListRestResponse
import uz.chinoz.taxi.models.socket.BaseSocketModel
import uz.chinoz.taxi.models.tariff.Tariff

data class Order(
        @SerializedName("address") val sourceAddress: String,
        @SerializedName("comment") val comment: String,
        @SerializedName("client_firstname") val clientFirstName: String,
        @SerializedName("client_phone_number") val clientPhonenumber: String? = null,
        @SerializedName("created_time") private val createdTime: String,
        @SerializedName("dest_location") val destLocation: OrderLocation? = null,
        @SerializedName("id") val id: Int,
        @SerializedName("pickup_location") val pickupLocation: OrderLocation? = null,
        @SerializedName("tariff_id") val tariffId: Int,
        @SerializedName("distance") val distance: Long? = null,
        @SerializedName("plan") val tariff: Tariff? = null,
        @SerializedName("options") val options: List<Option>? = null,
        @SerializedName("additional_price") val additionalPrice: Long? = null
) : Serializable {
    /**
     * Parses createdTime with the server pattern and re-formats it as "HH:mm dd-MM-yyyy", building
     * new formatters on each read; "" is returned only when parse yields null, and unlike
     * createdDate no exception is caught here.
     */
    val normalDate
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("RU"))
                .parse(createdTime)?.let { SimpleDateFormat("HH:mm dd-MM-yyyy", Locale("RU")).format(it) }
                ?: ""

    /**
     * Joins only each option's value, e.g. values "AC" and "Baggage" give "AC, Baggage"; null
     * options give "".
     */
    val optionsString
        get() = options?.map { it.value }?.joinToString(", ") ?: ""

    /**
     * True only for a non-null, non-empty options list.
     */
    val hasOptions
        get() = !options.isNullOrEmpty()

    /**
     * Uses the same pattern as normalDate, but a null result or any thrown exception yields the
     * current time, so callers always get a Date.
     */
    val createdDate: Date
        get() = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("RU")).parse(createdTime) ?: Date()
        } catch (e: Exception) {
            Date()
        }

    // Distance in kilometres (from metres), null when unknown or zero
    val distanceFromCurrentLocation: BigDecimal?
        get() = if (null == distance || distance == 0L) null else BigDecimal.valueOf(distance / 1000.0).setScale(2, RoundingMode.DOWN)
    /**
     * Declared in the body, so it takes no part in equals, hashCode, toString or copy; in this
     * code only generateOfflineOrder sets it to true.
     */
    var isOffline = false

    class ListResponse : BaseListRestResponse<Order>()

    /**
     * Wraps a single order under the JSON key "item".
     */
    class DetailResponse(
            @SerializedName("item")
            val order: Order?
    ) : Serializable

    class SocketOrder : BaseSocketModel<Order>()

    class Option(
            val key: String,
            val value: String
    ) : Serializable

    companion object {
        /**
         * Returns null when TariffDatabase has no tariff; otherwise fills the positional arguments
         * with empty texts, the current time via defaultDateFormatter, id -1000, distance 0 and
         * that tariff, so distanceFromCurrentLocation is null.
         */
        fun generateOfflineOrder(): Order? {
            val tariff = TariffDatabase.tariff ?: return null
            return Order("", "", "", "",
                    defaultDateFormatter.format(Date()),
                    null, -1000, null, tariff.id,0,  tariff).apply {
                isOffline = true
            }
        }
    }
}
