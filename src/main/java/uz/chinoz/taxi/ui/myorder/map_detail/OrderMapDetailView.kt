/*
 * View callbacks for the three stages of the order-locations request, each delivered once under
 * the interface-level strategy.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface OrderMapDetailView: MvpView {

    fun onLoadingLocations()
    fun onErrorLocations()
    fun onSuccessLocations()

}
