/*
 * Declares the screen callbacks for a driver's current order. Each server step (load order,
 * arrived, cancel before or after arrival, start driving, finish) has a loading, an error and a
 * success call, and both finish results carry OrderFinishData.
 */
package uz.chinoz.taxi.ui.order.current

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderFinishData

/**
 * Each call is delivered to the view once and then dropped from the replay queue, so a recreated
 * screen does not repeat old spinners or results.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface CurrentOrderView : MvpView {
    fun onLoadingOrder()
    fun onErrorOrder()
    fun onSuccessOrder(order : Order)

    fun onLoadingArrivedSend()
    fun onErrorArrivedSend()
    fun onSuccessArrivedSend()

    fun onLoadingCancelBeforeArrived()
    fun onErrorCancelBeforeArrived()
    fun onSuccessCancelBeforeArrived()

    fun onLoadingCancelAfterArrived()
    fun onErrorCancelAfterArrived()
    fun onSuccessCancelAfterArrived()

    fun onLoadingStartDrivingSend()
    fun onErrorStartDrivingSend()
    fun onSuccessStartDrivingSend()

    fun onLoadingFinish()
    fun onErrorFinish(orderFinishData: OrderFinishData)
    fun onSuccessFinish(orderFinishData: OrderFinishData)
}
