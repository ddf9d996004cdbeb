/*
 * Gives Moxy a new SplashView$$State to serve as SplashPresenter's view state.
 */
package uz.chinoz.taxi.ui.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SplashView$$State`()
}
