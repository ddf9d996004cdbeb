/*
 * Sends the entered code and phoneNumber to AuthRestService.smsConfirm, then passes the callback's
 * loading, error and success stages to the view state as the matching SmsView calls. phoneNumber
 * starts empty, so it must be set first, which SmsActivity.providePresenter does.
 */
package uz.chinoz.taxi.ui.auth.sms

import moxy.InjectViewState
import uz.chinoz.taxi.models.auth.LoginData
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AuthRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class SmsPresenter : BasePresenter<SmsView>() {

    var phoneNumber: String = ""

    fun confirmSms(smsPassword: String) {
        AuthRestService.smsConfirm(
            phoneNumber,
            smsPassword,
            object : BaseCallback<LoginData> {
                override fun onLoading() {
                    viewState.onLoadingConfirmSms()
                }

                override fun onError() {
                    viewState.onErrorConfirmSms()
                }

                // Only the success signal reaches the view; the LoginData is not passed on.
                override fun onSuccess(data: LoginData) {
                    viewState.onSuccessConfirmSms()
                }
            })
    }

}
