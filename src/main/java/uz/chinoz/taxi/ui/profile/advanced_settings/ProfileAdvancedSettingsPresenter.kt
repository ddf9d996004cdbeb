/*
 * Loads and saves the account's advanced settings through AccountRestService, turning each
 * request's loading, error and success callbacks into view calls. The loaded entries are kept in
 * list, which the view edits in place and which updateAdvancedSettingsList later sends unchanged.
 */
package uz.chinoz.taxi.ui.profile.advanced_settings

import moxy.InjectViewState

import uz.chinoz.taxi.models.account.AccountAdvancedSettings
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class ProfileAdvancedSettingsPresenter : BasePresenter<ProfileAdvancedSettingsView>() {

    /**
     * It starts empty, so an update sent before a successful load sends an empty list.
     */
    var list: List<AccountAdvancedSettings> = emptyList()

    fun getAccountAdvancedSettingsList() {
        AccountRestService.getAccountAdvancedSettingsList(object :
            BaseCallback<AccountAdvancedSettings.ListResponse> {
            override fun onLoading() {
                viewState.onLoadingAccountAdvencedSettingsList()
            }

            override fun onError() {
                viewState.onErrorAccountAdvencedSettingsList()
            }

            override fun onSuccess(element: AccountAdvancedSettings.ListResponse) {
                // A missing items field becomes an empty list, so list is never null.
                list = element.items ?: emptyList()
                viewState.onSuccessAccountAdvencedSettingsList()
            }

        })
    }

    fun updateAdvancedSettingsList() {
        // The current list object is sent with whatever hasOption values the switches have set
        // since loading.
        AccountRestService.updateAdvancedSettingsList(list, object : BaseCallback<Any> {
            override fun onLoading() {
                viewState.onLoadingAdvencedSettingsUpdate()
            }

            override fun onError() {
                viewState.onErrorAdvencedSettingsUpdate()
            }

            override fun onSuccess(element: Any) {
                viewState.onSuccessAdvencedSettingsUpdate()
            }

        })

    }


}
