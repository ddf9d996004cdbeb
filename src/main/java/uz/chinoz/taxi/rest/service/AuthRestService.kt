/*
 * Runs the phone-number login flow. registration submits a number, and smsConfirm sends a number
 * with an SMS code; on success, smsConfirm stores the returned LoginData in AuthDatabase before
 * notifying the caller. Both methods use apiWithoutToken rather than api and report results
 * through BaseCallback in the order onLoading, then onSuccess or onError.
 */
package uz.chinoz.taxi.rest.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.auth.LoginData
import uz.chinoz.taxi.models.auth.RegistrationRequest
import uz.chinoz.taxi.models.auth.RegistrationResponse
import uz.chinoz.taxi.models.auth.SmsConfirmRequest
import uz.chinoz.taxi.rest.BaseCallback

object AuthRestService: BaseRestService() {

    fun registration(phoneNumber: String, callback: BaseCallback<RegistrationResponse>) {
        val request = RegistrationRequest(phoneNumber)
        callback.onLoading()
        apiWithoutToken.registration(request).enqueue(object : Callback<RegistrationResponse> {
            override fun onFailure(call: Call<RegistrationResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(
                call: Call<RegistrationResponse>,
                response: Response<RegistrationResponse>
            ) {
                // Only a 2xx reply with a non-null body counts as success, and that body is handed
                // over as the result.
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onError()
                }
            }

        })
    }

    fun smsConfirm(phoneNumber: String, smsPassword: String, callback: BaseCallback<LoginData>) {
        val request = SmsConfirmRequest(phoneNumber, smsPassword)
        callback.onLoading()
        apiWithoutToken.confirmSms(request).enqueue(object : Callback<LoginData> {
            override fun onFailure(call: Call<LoginData>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<LoginData>, response: Response<LoginData>) {
                if (response.isSuccessful && response.body() != null) {
                    // Stored before onSuccess so the callback already sees the new login data.
                    AuthDatabase.loginData = response.body()
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onError()
                }
            }

        })
    }

}
