/*
 * Callbacks the presenter sends to the screen. Under OneExecutionStateStrategy each one runs once,
 * is held until a view attaches, and is never replayed.
 */
package uz.chinoz.taxi.ui.myorder

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MyOrderListView : MvpView{
    fun onRefresh()
    fun onLoadingOrderList()
    fun onErrorOrderList()
    fun onSuccessOrderList()
}
