/*
 * Gives the advanced-settings presenter a new ProfileAdvancedSettingsView state object that relays
 * its view calls.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileAdvancedSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileAdvancedSettingsView$$State`()
    }
}
