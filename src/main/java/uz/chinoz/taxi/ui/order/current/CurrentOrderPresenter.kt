/*
 * Moves the current order through its server actions: loading it, reporting arrival and start of
 * driving, cancelling before or after arrival, and finishing. Each action reads the order from
 * OrderDatabase's shared current-order state, returns silently when there is none, and turns
 * OrderRestService callback stages into matching view callbacks. Offline orders skip the network:
 * arrival and start are not sent, while cancels and finish close the order locally at once. A
 * finish accepted by the server triggers a follow-up upload of the stored route.
 */
package uz.chinoz.taxi.ui.order.current

import moxy.InjectViewState
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderActionRequest
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class CurrentOrderPresenter: BasePresenter<CurrentOrderView>() {

    var orderId = 0

    /**
     * Uses the orderId field, which must be set first; a response without an order is reported
     * like a failed request.
     */
    fun getOrder() {
        OrderRestService.getOrder(orderId, object: BaseCallback<Order.DetailResponse> {
            override fun onSuccess(element: Order.DetailResponse) {
                element.order?.let {
                    viewState.onSuccessOrder(it)
                } ?: viewState.onErrorOrder()
            }

            override fun onError() {
                viewState.onErrorOrder()
            }

            override fun onLoading() {
                viewState.onLoadingOrder()
            }

        })
    }

    fun sendArrived() {
        val order = OrderDatabase.currentOrder
        if (order == null) return
        // Offline orders send no arrival and fire no view callback, so the screen gets no feedback
        // for them.
        if (order.isOffline) return

        // The arrival time is the device clock at send time in milliseconds, and it is not stored
        // in OrderDatabase here.
        val currentTime = System.currentTimeMillis()
        val request = OrderActionRequest(
            order.id,
            OrderActionRequest.ActionType.ARRIVED,
            arrivedDate = currentTime
        )
        OrderRestService.sendOrderAction(request, object: BaseCallback<OrderAcceptResponse> {
            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) viewState.onSuccessArrivedSend()
                else viewState.onErrorArrivedSend()
            }

            override fun onError() {
                viewState.onErrorArrivedSend()
            }

            override fun onLoading() {
                viewState.onLoadingArrivedSend()
            }
        })
    }

    fun sendStartDriving() {
        val order = OrderDatabase.currentOrder
        if (order == null) return
        if (order.isOffline) return

        // This stored arrival time may be null and is passed on as is, whereas sendFinish replaces
        // a missing one with the current time.
        val arrivedDate = OrderDatabase.currentOrderArrivedDate
        val currentTime = System.currentTimeMillis()
        val request = OrderActionRequest(
            order.id,
            OrderActionRequest.ActionType.START_DRIVING,
            arrivedDate = arrivedDate,
            startedDate = currentTime
        )
        OrderRestService.sendOrderAction(request, object: BaseCallback<OrderAcceptResponse> {
            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) viewState.onSuccessStartDrivingSend()
                else viewState.onErrorStartDrivingSend()
            }

            override fun onError() {
                viewState.onErrorStartDrivingSend()
            }

            override fun onLoading() {
                viewState.onLoadingStartDrivingSend()
            }
        })
    }

    fun sendCancelBeforeArrived() {
        val order = OrderDatabase.currentOrder
        if (order == null) return

        // An offline order has nothing on the server to cancel, so it is closed locally and
        // reported as a success with no loading callback.
        if (order.isOffline) {
            OrderDatabase.finishOrder()
            viewState.onSuccessCancelBeforeArrived()
            return
        }

        val request = OrderActionRequest(
            order.id,
            OrderActionRequest.ActionType.CANCEL_BEFORE_ARRIVED
        )
        OrderRestService.sendOrderAction(request, object: BaseCallback<OrderAcceptResponse> {
            override fun onSuccess(element: OrderAcceptResponse) {
                // The local order is closed only once the server confirms, so after a failure or a
                // false reply it stays in OrderDatabase and the cancel can be retried.
                if (element.success) {
                    OrderDatabase.finishOrder()
                    viewState.onSuccessCancelBeforeArrived()
                } else viewState.onErrorCancelBeforeArrived()
            }

            override fun onError() {
                viewState.onErrorCancelBeforeArrived()
            }

            override fun onLoading() {
                viewState.onLoadingCancelBeforeArrived()
            }
        })
    }

    /**
     * Same flow as sendCancelBeforeArrived with the after-arrival action type.
     */
    fun sendCancelAfterArrived() {
        val order = OrderDatabase.currentOrder
        if (order == null) return

        if (order.isOffline) {
            OrderDatabase.finishOrder()
            viewState.onSuccessCancelAfterArrived()
            return
        }

        val request = OrderActionRequest(
            order.id,
            OrderActionRequest.ActionType.CANCEL_AFTER_ARRIVED
        )
        OrderRestService.sendOrderAction(request, object: BaseCallback<OrderAcceptResponse> {
            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) {
                    OrderDatabase.finishOrder()
                    viewState.onSuccessCancelAfterArrived()
                } else viewState.onErrorCancelAfterArrived()
            }

            override fun onError() {
                viewState.onErrorCancelAfterArrived()
            }

            override fun onLoading() {
                viewState.onLoadingCancelAfterArrived()
            }
        })
    }

    fun sendFinish(totalPrice: Long, totalDistance: Int) {
        val order = OrderDatabase.currentOrder
        if (order == null) return

        // Missing times fall back to now; if neither was stored, the arrived, started and finish
        // dates all come out nearly equal.
        val arrivedDate = OrderDatabase.currentOrderArrivedDate ?: System.currentTimeMillis()
        val startDrivingDate = OrderDatabase.currentOrderStartDrivingDate ?: System.currentTimeMillis()
        val currentTime = System.currentTimeMillis()
        val waitingList = OrderDatabase.currentOrderWaitingsList

        val request = OrderActionRequest(
            order.id,
            OrderActionRequest.ActionType.FINISH,
            arrivedDate = arrivedDate,
            startedDate = startDrivingDate,
            finishDate = currentTime,
            totalPrice = totalPrice,
            totalDistance = totalDistance,
            waitingList = waitingList
        )

        // The same values packed as OrderFinishData go to the view on every outcome and are kept
        // for a later send on a network error.
        val notSendedData = OrderFinishData(
            order.id,
            arrivedDate,
            startDrivingDate,
            currentTime,
            totalPrice,
            totalDistance,
            waitingList
        )

        // Offline orders finish before the route is saved, so they leave no unsent location entry.
        if (order.isOffline) {
            OrderDatabase.finishOrder()
            viewState.onSuccessFinish(notSendedData)
            return
        }

        val notSendedLocations = OrderNotSendedLocations(
            order.id,
            OrderDatabase.currentOrderLocationList
        )
        // The route is saved as unsent before the request, so it survives a failed finish call;
        // only a successful sendOrderNotSendedLocations removes it.
        OrderDatabase.addNotSendedOrderLocationList(notSendedLocations)

        OrderRestService.sendOrderAction(request, object: BaseCallback<OrderAcceptResponse> {
            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) {
                    viewState.onSuccessFinish(notSendedData)
                    sendOrderNotSendedLocations(notSendedLocations)
                } else viewState.onErrorFinish(notSendedData)
                // Runs after the view callback on both branches, so the current order is still in
                // OrderDatabase while the view handles the result.
                OrderDatabase.finishOrder()
            }

            override fun onError() {
                // When the request fails, the finish data is kept for a later send (the locations
                // were stored as unsent above) and the order still finishes locally.
                OrderDatabase.addNotSendedOrderFinishData(notSendedData)
                OrderDatabase.finishOrder()
                viewState.onErrorFinish(notSendedData)
            }

            override fun onLoading() {
                viewState.onLoadingFinish()
            }

        })
    }

    /**
     * Uploads one order's saved route and removes the entry only on success, so after a failure it
     * stays stored for another attempt.
     */
    fun sendOrderNotSendedLocations(orderNotSendedLocations: OrderNotSendedLocations) {
        OrderRestService.sendOrderFinishLocations(orderNotSendedLocations.orderId, orderNotSendedLocations.locationList,
        object: BaseCallback<String> {
            override fun onSuccess(element: String) {
                OrderDatabase.removeNotSendedOrderLocationList(orderNotSendedLocations)
            }

            override fun onError() {

            }

            override fun onLoading() {

            }

        })
    }

}
