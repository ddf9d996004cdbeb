/*
 * Gives Moxy a fresh MainView$$State each time MainPresenter's view state is requested.
 */
package uz.chinoz.taxi.ui.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}
