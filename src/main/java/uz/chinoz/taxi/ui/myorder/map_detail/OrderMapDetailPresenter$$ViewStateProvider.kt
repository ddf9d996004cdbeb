/*
 * Supplies Moxy with the OrderMapDetailView state object that holds commands for
 * OrderMapDetailPresenter's view.
 */
package uz.chinoz.taxi.ui.myorder.map_detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrderMapDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderMapDetailView$$State`()
    }
}
