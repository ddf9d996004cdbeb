/*
 * Builds the body a driver sends for one action on an order, which Gson serialises as action_type
 * plus optional arrived, start_driving and finish blocks and a combined actions block. The primary
 * constructor takes timestamps as epoch milliseconds, and init turns each non-null one into a
 * wrapper holding a formatted date string. The secondary constructor fills every field from
 * OrderFinishData and always uses ActionType.FINISH.
 */
package uz.chinoz.taxi.models.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import uz.chinoz.taxi.models.defaultDateFormatter

class OrderActionRequest(
    @SerializedName("order_id") val orderId: Int,
    actionType: ActionType,
    arrivedDate: Long? = null,
    startedDate: Long? = null,
    finishDate: Long? = null,
    totalPrice: Long? = null,
    totalDistance: Int? = null,
    waitingList: List<Waiting> = emptyList()
) : Serializable {

    /**
     * Sends the enum's wire string, e.g. START_DRIVING becomes "start_driving".
     */
    @SerializedName("action_type")
    val action: String = actionType.value

    @SerializedName("arrived")
    var arrived: Arrived? = null
    @SerializedName("start_driving")
    var startDriving: StartDriving? = null
    /**
     * With no SerializedName, Gson uses the property names "finish" and "actions" as keys.
     */
    var finish: Finish? = null
    var actions: Actions? = null

    class Actions(
        val arrived: Arrived?,
        @SerializedName("start_driving") val startDriving: StartDriving?,
        @SerializedName("waitings") val waitings: List<Waiting> = emptyList(),
        @SerializedName("finish") val finish: Finish?,
    )

    /**
     * Arrived, StartDriving and Finish format their millisecond timestamp once, at construction,
     * with defaultDateFormatter.
     */
    class Arrived(date: Long) {
        @SerializedName("date")
        val dateStr = defaultDateFormatter.format(Date(date))
    }

    class StartDriving(date: Long) {
        @SerializedName("date")
        val dateStr = defaultDateFormatter.format(Date(date))
    }

    class Finish(
        date: Long,
        @SerializedName("total_price") val totalPrice: Long,
        @SerializedName("waiting_time") val waitingTime: Int = 0,
        @SerializedName("waiting_on_way_time") val waitingOnWayTime: Int = 0,
        @SerializedName("total_distance") val totalDistance: Int,
        @SerializedName("locations") val locations: List<String> = emptyList()
    ) {
        @SerializedName("date")
        val dateStr = defaultDateFormatter.format(Date(date))
    }

    /**
     * Order matters: arrived, startDriving and finish must be assigned before Actions is built,
     * because Actions takes their values at that moment.
     */
    init {
        if (arrivedDate != null)
            arrived = Arrived(arrivedDate)

        if (startedDate != null)
            startDriving = StartDriving(startedDate)

        // Finish is created only when price, distance and finish date are all present, with zero
        // waiting times and no locations; otherwise finish stays null both here and inside
        // actions.
        if (totalPrice != null && totalDistance != null && finishDate != null)
            finish = Finish(finishDate, totalPrice, totalDistance = totalDistance)

        actions = Actions(arrived, startDriving, waitingList, finish)
    }

    /**
     * A null waitingList in the data becomes an empty list.
     */
    constructor(orderFinishData: OrderFinishData) : this(
        orderFinishData.orderId,
        ActionType.FINISH,
        arrivedDate = orderFinishData.arrivedDate,
        startedDate = orderFinishData.startedDate,
        finishDate = orderFinishData.finishDate,
        totalPrice = orderFinishData.totalPrice,
        totalDistance = orderFinishData.totalDistance,
        waitingList = orderFinishData.waitingList ?: emptyList()
    )

    enum class ActionType(val value: String) {
        ARRIVED("arrived"),
        START_DRIVING("start_driving"),
        WAITING_START("waiting_start"),
        WAITING_STOP("waiting_stop"),
        FINISH("finish"),
        CANCEL_BEFORE_ARRIVED("cancel"),
        CANCEL_AFTER_ARRIVED("did_not_come")
    }
}
