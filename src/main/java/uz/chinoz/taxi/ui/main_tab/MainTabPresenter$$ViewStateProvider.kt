/*
 * Supplies the view state for MainTabPresenter, a new MainTabView$$State on each request.
 */
package uz.chinoz.taxi.ui.main_tab

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainTabPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainTabView$$State`()
    }
}
