/*
 * Supplies Moxy with the CurrentOrderView state object that holds commands for
 * CurrentOrderPresenter's view.
 */
package uz.chinoz.taxi.ui.order.current

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CurrentOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CurrentOrderView$$State`()
    }
}
