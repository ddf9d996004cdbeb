/*
 * Declares six callbacks for loading, error and success of fetching the account's advanced
 * settings list and of updating them, each delivered once and not kept afterwards.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ProfileAdvancedSettingsView: MvpView {
    fun onLoadingAccountAdvencedSettingsList()
    fun onErrorAccountAdvencedSettingsList()
    fun onSuccessAccountAdvencedSettingsList()
    fun onLoadingAdvencedSettingsUpdate()
    fun onErrorAdvencedSettingsUpdate()
    fun onSuccessAdvencedSettingsUpdate()
}
