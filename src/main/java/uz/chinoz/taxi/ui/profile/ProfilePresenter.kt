/*
 * Runs three account requests through AccountRestService and keeps their results for
 * ProfileActivity and ProfileFragment to read. Each request maps BaseCallback's loading, error and
 * success to a matching trio of ProfileView callbacks sent through viewState. On success the
 * result is stored before the view is told, so the view reads the new value. On error the stored
 * fields keep their previous values.
 */
package uz.chinoz.taxi.ui.profile

import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.models.account.AccountPaymentInfo
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.simple.base.ui.BasePresenter

class ProfilePresenter : BasePresenter<ProfileView>() {

    /**
     * Written by both getProfile and setActive, and null until one of them succeeds.
     */
    var accountInfo: AccountInfo? = null
    var accountPaymentInfo: AccountPaymentInfo? = null

    fun getProfile() {
        AccountRestService.getAccountInfo(object : BaseCallback<AccountInfo> {
            override fun onLoading() {
                viewState.onLoadingProfile()
            }

            override fun onError() {
                viewState.onErrorProfile()
            }

            override fun onSuccess(element: AccountInfo) {
                accountInfo = element
                viewState.onSuccessProfile()
            }
        })
    }

    fun getAccountPaymentInfo() {
        AccountRestService.getAccountPaymentInfo(object : BaseCallback<AccountPaymentInfo> {
            override fun onLoading() {
                viewState.onLoadingAccountPaymentInfo()
            }

            override fun onError() {
                viewState.onErrorAccountPaymentInfo()
            }

            override fun onSuccess(element: AccountPaymentInfo) {
                accountPaymentInfo = element
                viewState.onSuccessAccountPaymentInfo()
            }
        })
    }

    fun setActive(active: Boolean) {
        // The answer is a full AccountInfo that replaces accountInfo. A later redraw therefore
        // shows the active flag the server returned.
        AccountRestService.setActive(active, object : BaseCallback<AccountInfo> {
            override fun onLoading() {
                viewState.onLoadingProfileActive()
            }

            override fun onError() {
                viewState.onErrorProfileActive()
            }

            override fun onSuccess(element: AccountInfo) {
                accountInfo = element
                viewState.onSuccessProfileActive()
            }
        })
    }
}
