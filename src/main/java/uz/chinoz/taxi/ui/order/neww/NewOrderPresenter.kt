/*
 * Loads, accepts and cancels one order through OrderRestService, always using orderId, and turns
 * each callback into a call on viewState. Each operation reports loading and then either success
 * or error on its own set of view methods. A response that arrives but carries no order, or has
 * success false, is shown as an error, just like a failed request.
 */
package uz.chinoz.taxi.ui.order.neww

import moxy.InjectViewState
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.OrderRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class NewOrderPresenter : BasePresenter<NewOrderView>() {

    /**
     * Must be set before any of the three calls, because each reads it when called; if it is never
     * assigned, 0 is sent to the service.
     */
    var orderId: Int = 0

    fun getOrder() {
        OrderRestService.getOrder(orderId, object : BaseCallback<Order.DetailResponse> {
            override fun onLoading() {
                viewState.onLoadingOrder()
            }

            override fun onError() {
                viewState.onErrorOrder()
            }

            override fun onSuccess(element: Order.DetailResponse) {
                // A detail response without an order counts as a failure rather than reaching
                // onSuccessOrder with null.
                element.order?.let {
                    viewState.onSuccessOrder(it)
                } ?: run {
                    viewState.onErrorOrder()
                }
            }
        })
    }

    fun acceptOrder() {
        OrderRestService.acceptOrder(orderId, object : BaseCallback<OrderAcceptResponse> {
            override fun onLoading() {
                viewState.onLoadingAccept()
            }

            override fun onError() {
                viewState.onErrorAccept()
            }

            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) {
                    viewState.onSuccessAccept(element)
                } else {
                    // No description is given, so the view gets the default null and no reason
                    // text.
                    viewState.onErrorAccept()
                }
            }
        })
    }

    fun cancelOrder() {
        OrderRestService.cancelOrder(orderId, object : BaseCallback<OrderAcceptResponse> {
            override fun onLoading() {
                viewState.onLoadingCancel()
            }

            override fun onError() {
                viewState.onErrorCancel()
            }

            override fun onSuccess(element: OrderAcceptResponse) {
                if (element.success) {
                    viewState.onSuccessCancel()
                } else {
                    viewState.onErrorCancel()
                }
            }
        })
    }
}
