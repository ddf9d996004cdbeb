package uz.chinoz.taxi.ui.order.neww

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by name from the presenter class
class `NewOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state, so presenters never share command queues.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NewOrderView$$State`()
    }
}
