/*
 * Keeps the in-progress order and the records still waiting to be sent in the "order" store, each
 * saved as a gson JSON string or as a long. Every property reads and parses its stored value on
 * each access and rewrites it on each assignment. The list helpers therefore do a full read, then
 * an append or filter, then a write back. finishOrder clears the current-order keys together,
 * while the not-sended lists are kept until entries are removed by orderId.
 */
package uz.chinoz.taxi.database

import com.google.gson.reflect.TypeToken
import uz.chinoz.taxi.extensions.toJson
import uz.chinoz.taxi.models.CustomLocation
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.models.order.OrderState
import uz.chinoz.taxi.models.order.Waiting
import uz.simple.base.database.BaseDatabase

internal object OrderDatabase : BaseDatabase() {

    override val databaseName: String get() = "order"

    override val version: Int get() = 1


    private const val CURRENT_ORDER: String = "current_order"

    private const val CURRENT_ORDER_STATE: String = "current_order_state"

    private const val CURRENT_ORDER_ARRIVED_DATE: String = "current_order_arrived_date"

    private const val CURRENT_ORDER_START_DRIVING_DATE: String = "current_order_start_driving_date"

    private const val CURRENT_ORDER_START_WAITING_DATE: String = "current_order_start_waiting_date"

    private const val CURRENT_ORDER_LOCATION_LIST: String = "current_order_location_list"

    private const val CURRENT_ORDER_WAITING_LIST: String = "current_order_waiting_list"

    val hasCurrentOrder: Boolean get() = currentOrder != null

    val hasNotCurrentOrder: Boolean get() = !hasCurrentOrder

    /**
     * Unlike AuthDatabase, a null value is handed directly to putString instead of removing the
     * key; the getter returns null whenever getString yields null.
     */
    var currentOrder: Order?
        get() = preferences.getString(CURRENT_ORDER, null)?.let { json ->
            gson.fromJson(json, Order::class.java)
        }
        set(value) = preferences.edit().putString(CURRENT_ORDER, value?.toJson()).apply()

    var currentOrderState: OrderState?
        get() = preferences.getString(CURRENT_ORDER_STATE, null)?.let { json ->
            gson.fromJson(json, OrderState::class.java)
        }
        set(value) = preferences.edit().putString(CURRENT_ORDER_STATE, value?.toJson()).apply()

    /**
     * -1 marks "no date": assigning null stores -1, and the getter returns null for any negative
     * stored value, so 0 still counts as a date. For example, after finishOrder the key holds -1
     * and the getter yields null.
     */
    var currentOrderArrivedDate: Long?
        get() = preferences.getLong(CURRENT_ORDER_ARRIVED_DATE, -1L).takeIf { it >= 0L }
        set(value) = preferences.edit().putLong(CURRENT_ORDER_ARRIVED_DATE, value ?: -1L).apply()

    var currentOrderStartDrivingDate: Long?
        get() = preferences.getLong(CURRENT_ORDER_START_DRIVING_DATE, -1L).takeIf { it >= 0L }
        set(value) = preferences.edit().putLong(CURRENT_ORDER_START_DRIVING_DATE, value ?: -1L).apply()

    var currentOrderWaitingStartDate: Long?
        get() = preferences.getLong(CURRENT_ORDER_START_WAITING_DATE, -1L).takeIf { it >= 0L }
        set(value) = preferences.edit().putLong(CURRENT_ORDER_START_WAITING_DATE, value ?: -1L).apply()

    /**
     * The anonymous TypeToken subclass keeps List<CustomLocation> past type erasure so gson builds
     * elements of the right type. A missing key gives a fresh empty list, and changing the
     * returned list without assigning it back is not saved.
     */
    var currentOrderLocationList: MutableList<CustomLocation>
        get() = preferences.getString(CURRENT_ORDER_LOCATION_LIST, null)
            ?.let { json -> gson.fromJson<MutableList<CustomLocation>>(json, object : TypeToken<List<CustomLocation>>() {}.type) }
            ?: arrayListOf()
        set(value) = preferences.edit().putString(CURRENT_ORDER_LOCATION_LIST, gson.toJson(value)).apply()

    fun addCurrentOrderLocation(customLocation: CustomLocation) {
        // apply appends to the freshly parsed copy, and the assignment writes the whole list back,
        // so each call costs a full parse and serialize of the list.
        currentOrderLocationList = currentOrderLocationList.apply { add(customLocation) }
    }

    var currentOrderWaitingsList: MutableList<Waiting>
        get() = preferences.getString(CURRENT_ORDER_WAITING_LIST, null)
            ?.let { json -> gson.fromJson<MutableList<Waiting>>(json, object : TypeToken<List<Waiting>>() {}.type) }
            ?: arrayListOf()
        set(value) = preferences.edit().putString(CURRENT_ORDER_WAITING_LIST, gson.toJson(value)).apply()

    fun addCurrentOrderWaiting(waiting: Waiting) {
        currentOrderWaitingsList = currentOrderWaitingsList.apply { add(waiting) }
    }

    private const val NOT_SENDED_ORDER_LIST: String = "not_sended_order_finish_data_list"

    var notSendedOrderList: MutableList<OrderFinishData>
        get() = preferences.getString(NOT_SENDED_ORDER_LIST, null)
            ?.let { json -> gson.fromJson<MutableList<OrderFinishData>>(json, object : TypeToken<List<OrderFinishData>>() {}.type) }
            ?: arrayListOf()
        set(value) = preferences.edit().putString(NOT_SENDED_ORDER_LIST, gson.toJson(value)).apply()

    fun addNotSendedOrderFinishData(orderFinishData: OrderFinishData) {
        notSendedOrderList = notSendedOrderList.apply { add(orderFinishData) }
    }

    /**
     * Removes every entry whose orderId matches, not only the given instance: with stored orderIds
     * 5, 7, 5 and an argument with orderId 5, the list saved is [7].
     */
    fun removeNotSendedOrderFinishData(orderFinishData: OrderFinishData) {
        notSendedOrderList = notSendedOrderList
            .filter { it.orderId != orderFinishData.orderId }
            .toMutableList()
    }

    private const val NOT_SENDED_ORDER_LOCATION_LIST: String = "not_sended_order_locations_list"

    var notSendedOrderLocationList: MutableList<OrderNotSendedLocations>
        get() = preferences.getString(NOT_SENDED_ORDER_LOCATION_LIST, null)
            ?.let { json -> gson.fromJson<MutableList<OrderNotSendedLocations>>(json, object : TypeToken<List<OrderNotSendedLocations>>() {}.type) }
            ?: arrayListOf()
        set(value) = preferences.edit().putString(NOT_SENDED_ORDER_LOCATION_LIST, gson.toJson(value)).apply()

    fun addNotSendedOrderLocationList(orderNotSendedLocations: OrderNotSendedLocations) {
        notSendedOrderLocationList = notSendedOrderLocationList.apply { add(orderNotSendedLocations) }
    }

    fun removeNotSendedOrderLocationList(orderNotSendedLocations: OrderNotSendedLocations) {
        notSendedOrderLocationList = notSendedOrderLocationList
            .filter { it.orderId != orderNotSendedLocations.orderId }
            .toMutableList()
    }

    /**
     * Resets only the current-order keys; the two not-sended lists are left untouched, so pending
     * data outlives the order. The lists are set to empty rather than removed, so they read back
     * as empty lists.
     */
    fun finishOrder() {
        currentOrder = null
        currentOrderState = null
        currentOrderArrivedDate = null
        currentOrderStartDrivingDate = null
        currentOrderWaitingStartDate = null
        currentOrderLocationList = arrayListOf()
        currentOrderWaitingsList = arrayListOf()
    }

}
