/*
 * Declares what the new-order screen receives when fetching, accepting and cancelling an order: a
 * loading, an error and a success callback for each, all under OneExecutionStateStrategy.
 */
package uz.chinoz.taxi.ui.order.neww

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse

@StateStrategyType(OneExecutionStateStrategy::class)
interface NewOrderView : MvpView {

    fun onLoadingOrder()
    fun onErrorOrder()
    fun onSuccessOrder(order: Order)

    fun onLoadingAccept()
    /**
     * description defaults to null, which is what the presenter passes on every accept failure.
     */
    fun onErrorAccept(description: String? = null)
    fun onSuccessAccept(orderAcceptResponse: OrderAcceptResponse)

    fun onLoadingCancel()
    fun onErrorCancel()
    fun onSuccessCancel()

}
