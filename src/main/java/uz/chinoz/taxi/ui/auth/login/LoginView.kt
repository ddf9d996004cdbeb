/*
 * Callbacks the login presenter sends to its screen; under the one-execution strategy, each
 * command is delivered once.
 */
package uz.chinoz.taxi.ui.auth.login

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface LoginView : MvpView {
    fun onLoadingRegistration()
    fun onErrorRegistration()
    fun onSuccessRegistration(smsPassword: String? = null)
}
