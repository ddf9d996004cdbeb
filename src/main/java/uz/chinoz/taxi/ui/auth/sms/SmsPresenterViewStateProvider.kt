/*
 * Gives Moxy a new `SmsView$$State` as the view state for SmsPresenter.
 */
package uz.chinoz.taxi.ui.auth.sms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SmsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SmsView$$State`()
    }
}
