/*
 * Carries the timestamps, price, distance and waits that OrderActionRequest turns into a finish
 * request.
 */
package uz.chinoz.taxi.models.order

import java.io.Serializable

class OrderFinishData(
        val orderId: Int,
        val arrivedDate: Long,
        val startedDate: Long,
        val finishDate: Long,
        val totalPrice: Long,
        val totalDistance: Int,
        val waitingList: List<Waiting>? = emptyList()
) : Serializable
