/*
 * Declares the no-argument callbacks a profile screen receives for loading, error and success of
 * three separate requests.
 */
package uz.chinoz.taxi.ui.profile

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each callback is delivered once, then dropped.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileView : MvpView {
    fun onLoadingProfile()
    fun onErrorProfile()
    fun onSuccessProfile()
    fun onLoadingAccountPaymentInfo()
    fun onErrorAccountPaymentInfo()
    fun onSuccessAccountPaymentInfo()
    fun onLoadingProfileActive()
    fun onErrorProfileActive()
    fun onSuccessProfileActive()

}
