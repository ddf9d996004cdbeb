/*
 * Lists the three confirmation stages the presenter reports. Under OneExecutionStateStrategy, each
 * call runs once on an attached view and is then dropped rather than replayed.
 */
package uz.chinoz.taxi.ui.auth.sms

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface SmsView : MvpView {

    fun onLoadingConfirmSms()

    fun onErrorConfirmSms()

    fun onSuccessConfirmSms()

}
