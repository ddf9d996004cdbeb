/*
 * Calls the main presenter makes on its view; under the one-execution strategy, each call is
 * delivered once and not replayed to views that attach later.
 */
package uz.chinoz.taxi.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MainView : MvpView {
    fun onRefresh()
    fun onLoadingOrderList()
    fun onSuccessOrderList()
    fun onErrorOrderList()
}
