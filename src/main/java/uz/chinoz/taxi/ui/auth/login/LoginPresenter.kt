/*
 * Holds the phone number entered on the login screen and sends it to AuthRestService.registration.
 * The callback's loading, error and success are turned into the matching LoginView calls.
 * setPhoneNumber must run before registration; otherwise the empty default number is sent.
 */
package uz.chinoz.taxi.ui.auth.login

import moxy.InjectViewState
import uz.chinoz.taxi.models.auth.RegistrationResponse
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AuthRestService
import uz.simple.base.ui.BasePresenter

@InjectViewState
class LoginPresenter : BasePresenter<LoginView>() {

    private var phoneNumber: String = ""

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun getPhoneNumber(): String = phoneNumber

    /**
     * The code itself arrives by SMS, so none is handed to the view.
     */
    fun registration() {
        AuthRestService.registration(phoneNumber, object : BaseCallback<RegistrationResponse> {
            override fun onLoading() {
                viewState.onLoadingRegistration()
            }

            override fun onError() {
                viewState.onErrorRegistration()
            }

            // The response body is never read; only the fact of success reaches the view.
            override fun onSuccess(element: RegistrationResponse) {
                viewState.onSuccessRegistration()
            }
        })
    }
}
