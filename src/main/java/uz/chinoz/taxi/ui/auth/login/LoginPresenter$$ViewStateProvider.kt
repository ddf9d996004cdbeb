/*
 * Gives Moxy a fresh LoginView$$State each time LoginPresenter's view state is requested.
 */
package uz.chinoz.taxi.ui.auth.login

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
