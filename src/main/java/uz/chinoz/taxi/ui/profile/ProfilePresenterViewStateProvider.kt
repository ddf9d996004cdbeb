package uz.chinoz.taxi.ui.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Supplies the view state used by ProfilePresenter.
class `ProfilePresenter$$ViewStateProvider`: ViewStateProvider() {
  /**
   * ProfilePresenter's viewState, through which every view callback is sent, comes from here.
   */
  public override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
