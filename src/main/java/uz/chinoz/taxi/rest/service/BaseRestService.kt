/*
 * Builds two Retrofit clients for the same base URL, both with 60-second timeouts and request
 * logging. The api client's chain adds a bearer token from AuthDatabase.loginData and, on a 401,
 * refreshes the tokens through apiWithoutToken, retries once, and logs out if the retry still
 * fails. The init block creates api first, but the 401 handler only reads apiWithoutToken when a
 * request is sent, so both are set by then.
 */
package uz.chinoz.taxi.rest.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.chinoz.taxi.App
import uz.chinoz.taxi.BuildConfig
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.auth.RefreshTokenRequestModel
import uz.chinoz.taxi.rest.Api
import uz.chinoz.taxi.ui.auth.login.LoginActivity
import java.util.concurrent.TimeUnit

open class BaseRestService {
    protected lateinit var api: Api
    protected lateinit var apiWithoutToken: Api

    init {
        initApi()
        initApiWithoutToken()
    }

    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url.newBuilder().build()
            val request = chain.request().newBuilder().url(url)
            // The token is read on every pass, so a retry after a refresh carries the new token.
            val loginData = AuthDatabase.loginData
            if (loginData?.accessToken != null) {
                request.addHeader("Authorization", "Bearer " + loginData.accessToken)
            }
            return chain.proceed(request.build())
        }
    }

    inner class UnauthorizedInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val url = chain.request().url.newBuilder().build()
            val requestBuilder = chain.request().newBuilder().url(url)
            // The first attempt goes to the rest of the chain, including HeaderInterceptor.
            var response = chain.proceed(requestBuilder.build())
            if (response.code == 401) {
                //refresh
                AuthDatabase.loginData?.let {
                    it.refreshToken?.let { refreshToken ->
                        // Sent without this interceptor, so a refused refresh does not refresh again.
                        val call = apiWithoutToken.refreshToken(RefreshTokenRequestModel(refreshToken))
                        // This runs synchronously on the thread of the failed call, and an
                        // IOException from it ends the original call with that exception.
                        val result = call.execute()
                        result?.let { refreshResponse->
                            if (refreshResponse.isSuccessful && refreshResponse.body()!=null){
                                AuthDatabase.loginData=refreshResponse.body()
                                // The first response is closed before the request is sent again,
                                // so its connection is released.
                                response.close()
                                response = chain.proceed(requestBuilder.build())
                            }
                        }
                    }
                }
            }
            // Reached when there is no login data, no refresh token, a failed refresh, or a retry
            // that still gets 401.
            if (response.code==401){
                // still unauthorized: log out and go back to the login screen
                Handler(Looper.getMainLooper()).postDelayed({
                    AuthDatabase.logout()
                    App.lastInstance?.let {
                        val intent = Intent(it, LoginActivity::class.java)
                        // CLEAR_TASK with NEW_TASK replaces the existing task, so Back does not
                        // return to authenticated screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        it.startActivity(intent)
                    }
                },500)
            }
            // The caller still gets the 401 response even when logout is scheduled.
            return response
        }
    }

    private fun initApi() {
        val interceptor = HttpLoggingInterceptor()
        // Bodies are logged only in debug builds.
        interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val mOkHttpClient = OkHttpClient()
                .newBuilder()
                .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))
                .addInterceptor(interceptor)
                .addInterceptor(UnauthorizedInterceptor())
                .addInterceptor(HeaderInterceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()
        val mRetrofit = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        api = mRetrofit.create(Api::class.java)

    }

    /**
     * This client has no token or 401 handling and uses the default connection specs.
     */
    private fun initApiWithoutToken() {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val mOkHttpClient = OkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()
        val mRetrofit = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        apiWithoutToken = mRetrofit.create(Api::class.java)

    }
}
