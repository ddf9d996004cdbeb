/*
 * Wraps the account endpoints of Api in callback-style methods. Each method calls onLoading
 * synchronously, enqueues the request, and later reports exactly one of onSuccess or onError.
 * Network failures, non-2xx codes and replies missing the expected payload all collapse into
 * onError with no detail. Account info fetched, or returned by setActive, is written to
 * AuthDatabase.accountInfo before the caller is notified, so readers of that field see it by the
 * time onSuccess runs.
 */
package uz.chinoz.taxi.rest.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.account.AccountAdvancedSettings
import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.models.account.AccountPaymentInfo
import uz.chinoz.taxi.models.account.AccountStatusRequest
import uz.chinoz.taxi.models.account.AdvancedSettingsRequest
import uz.chinoz.taxi.models.base.BaseRestResponse
import uz.chinoz.taxi.rest.BaseCallback

/**
 * Every call goes through the api instance inherited from BaseRestService.
 */
object AccountRestService: BaseRestService(){

    fun getAccountInfo(callback: BaseCallback<AccountInfo>){
        callback.onLoading()
        api.getAccountInfo().enqueue(object : Callback<AccountInfo.Response> {
            override fun onFailure(call: Call<AccountInfo.Response>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(
                call: Call<AccountInfo.Response>,
                response: Response<AccountInfo.Response>
            ) {
                // The safe-call check guards against both a null body and a null item, which keeps
                // the !! below from throwing.
                if (response.isSuccessful && response.body()?.item != null){
                    // Stored before onSuccess so that code reacting to the callback already sees
                    // the new value.
                    response.body()!!.item.let { AuthDatabase.accountInfo = it }
                    callback.onSuccess(response.body()!!.item)
                }else{
                    callback.onError()
                }
            }

        })
    }

    fun getAccountPaymentInfo(callback: BaseCallback<AccountPaymentInfo>){
        callback.onLoading()
        api.getAccountPaymentInfo().enqueue(object : Callback<AccountPaymentInfo.Response> {
            override fun onFailure(call: Call<AccountPaymentInfo.Response>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(
                call: Call<AccountPaymentInfo.Response>,
                response: Response<AccountPaymentInfo.Response>
            ) {
                // Unlike getAccountInfo, the payment info is passed through without being stored
                // anywhere.
                if (response.isSuccessful && response.body()?.item != null){
                    callback.onSuccess(response.body()!!.item)
                }else{
                    callback.onError()
                }
            }

        })
    }

    fun getAccountAdvancedSettingsList(callback: BaseCallback<AccountAdvancedSettings.ListResponse>){
        callback.onLoading()
        api.getAccountAdvancedSettingsList().enqueue(object : Callback<AccountAdvancedSettings.ListResponse> {
            override fun onFailure(call: Call<AccountAdvancedSettings.ListResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(
                call: Call<AccountAdvancedSettings.ListResponse>,
                response: Response<AccountAdvancedSettings.ListResponse>
            ) {
                // Checks items but hands over the whole ListResponse, so callers read the list
                // from the wrapper.
                if (response.isSuccessful && response.body()?.items != null){
                    callback.onSuccess(response.body()!!)
                }else{
                    callback.onError()
                }
            }
        })
    }

    /**
     * The list is wrapped into an AdvancedSettingsRequest and posted, and the reply body is never
     * read.
     */
    fun updateAdvancedSettingsList(list: List<AccountAdvancedSettings>, callback: BaseCallback<Any>){
        val request = AdvancedSettingsRequest(list)
        callback.onLoading()
        api.updateAdvancedSettingsList(request).enqueue(object : Callback<BaseRestResponse> {
            override fun onFailure(call: Call<BaseRestResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<BaseRestResponse>, response: Response<BaseRestResponse>) {
                // Success depends only on the HTTP status. onSuccess receives an empty string
                // because the callback is typed Any and no value comes back.
                if (response.isSuccessful)
                    callback.onSuccess("")
                 else
                    callback.onError()
            }
        })
    }

    /**
     * Sends the requested active flag and treats the returned account the same way getAccountInfo
     * does: it is stored in AuthDatabase, then delivered to the caller.
     */
    fun setActive(active: Boolean, callback: BaseCallback<AccountInfo>){
        val request = AccountStatusRequest(active)
        callback.onLoading()
        api.setActive(request).enqueue(object : Callback<AccountInfo.Response> {
            override fun onFailure(call: Call<AccountInfo.Response>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(
                call: Call<AccountInfo.Response>,
                response: Response<AccountInfo.Response>
            ) {
                if (response.isSuccessful && response.body()?.item != null){
                    response.body()!!.item.let { AuthDatabase.accountInfo = it }
                    callback.onSuccess(response.body()!!.item)
                }else{
                    callback.onError()
                }
            }

        })
    }

}
