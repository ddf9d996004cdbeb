/*
 * Retries two kinds of earlier uploads: the finish data for an order, and the locations recorded
 * for one. Each method sends one stored entry through OrderRestService. Only when the server
 * answers with success does it remove that same entry from OrderDatabase. Loading and error are
 * ignored, so an entry that fails stays stored for the next call.
 */
package uz.chinoz.taxi.ui.main_tab

import moxy.InjectViewState
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.models.order.OrderActionRequest
import uz.chinoz.taxi.models.order.OrderFinishData
import uz.chinoz.taxi.models.order.OrderNotSendedLocations
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class MainTabPresenter : BasePresenter<MainTabView>() {

    fun sendFinishDataForOrder(orderFinishData: OrderFinishData) {
        val request = OrderActionRequest(orderFinishData)
        OrderRestService.sendOrderAction(request, object : BaseCallback<OrderAcceptResponse> {

            override fun onLoading() = Unit

            override fun onSuccess(element: OrderAcceptResponse) {
                OrderDatabase.removeNotSendedOrderFinishData(orderFinishData)
            }

            override fun onError() = Unit
        })
    }

    fun sendOrderNotSendedLocations(orderNotSendedLocations: OrderNotSendedLocations) {
        OrderRestService.sendOrderFinishLocations(
            orderNotSendedLocations.orderId,
            orderNotSendedLocations.locationList,
            object : BaseCallback<String> {

                override fun onLoading() = Unit
                // The response body is not read; any success counts as delivered.
                override fun onSuccess(element: String) {
                    OrderDatabase.removeNotSendedOrderLocationList(orderNotSendedLocations)
                }

                override fun onError() = Unit
            })
    }
}
