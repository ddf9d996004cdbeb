/*
 * Fetches the tariff list and, on a 2xx response with a body, stores the body's item in
 * TariffDatabase.tariff before handing the whole response to the callback. The cached tariff is
 * therefore already updated when onSuccess runs.
 */
package uz.chinoz.taxi.rest.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uz.chinoz.taxi.database.TariffDatabase
import uz.chinoz.taxi.models.tariff.Tariff
import uz.chinoz.taxi.rest.BaseCallback

object TariffRestService: BaseRestService() {

    /**
     * Get Tariff List
     */
    fun getTariffList(callback: BaseCallback<Tariff.DetailResponse>) {
        callback.onLoading()

        api.getTariffList().enqueue(object : Callback<Tariff.DetailResponse> {
            override fun onFailure(call: Call<Tariff.DetailResponse>, t: Throwable) {
                callback.onError()
            }

            override fun onResponse(call: Call<Tariff.DetailResponse>, response: Response<Tariff.DetailResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    // A failed request leaves the cached tariff as it was. A successful response
                    // whose item is null overwrites the cache with null.
                    TariffDatabase.tariff = response.body()?.item
                    callback.onSuccess(response.body()!!)
                } else callback.onError()
            }
        })
    }
    
}
