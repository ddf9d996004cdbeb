/*
 * Gives MyOrderListPresenter a MyOrderListView$$State instance as its viewState, which queues view
 * calls and forwards them.
 */
package uz.chinoz.taxi.ui.myorder

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyOrderListPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView>? {
        return `MyOrderListView$$State`()
    }
}
