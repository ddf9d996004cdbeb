/*
 * Profile-load outcomes for the splash screen, each delivered once and not replayed to later
 * views.
 */
package uz.chinoz.taxi.ui.splash

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SplashView : MvpView {
    fun onLoadingProfile()
    fun onErrorProfile()
    fun onSuccessProfile()
}
