/*
 * Requests the account profile through AccountRestService and forwards loading, error and success
 * to the view state, which holds each outcome until a view is attached. The presenter does not
 * retry; the activity asks again after each error.
 */
package uz.chinoz.taxi.ui.splash

import moxy.InjectViewState

import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class SplashPresenter : BasePresenter<SplashView>() {
    fun getProfile() {
        AccountRestService.getAccountInfo(object : BaseCallback<AccountInfo> {
            override fun onLoading() {
                viewState.onLoadingProfile()
            }

            override fun onError() {
                viewState.onErrorProfile()
            }

            override fun onSuccess(element: AccountInfo) {
                viewState.onSuccessProfile()
            }
        })
    }
}
