/*
 * Declares the HTTP endpoints of the taxi backend as a Retrofit interface, grouped into auth,
 * order and account calls. Retrofit turns each method into a Call whose relative path is resolved
 * against the base URL of the Retrofit instance that creates it. The service objects enqueue these
 * calls and map the replies onto BaseCallback. Path placeholders are filled from @Path arguments,
 * and @Body parameters are serialized by that instance's converter.
 */
package uz.chinoz.taxi.rest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uz.chinoz.taxi.models.account.AccountAdvancedSettings
import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.models.account.AccountPaymentInfo
import uz.chinoz.taxi.models.account.AccountStatusRequest
import uz.chinoz.taxi.models.account.AdvancedSettingsRequest
import uz.chinoz.taxi.models.auth.LoginData
import uz.chinoz.taxi.models.auth.RefreshTokenRequestModel
import uz.chinoz.taxi.models.auth.RegistrationRequest
import uz.chinoz.taxi.models.auth.RegistrationResponse
import uz.chinoz.taxi.models.auth.SmsConfirmRequest
import uz.chinoz.taxi.models.base.BaseListRestResponse
import uz.chinoz.taxi.models.base.BaseRestResponse
import uz.chinoz.taxi.models.order.MyOrder
import uz.chinoz.taxi.models.order.Order
import uz.chinoz.taxi.models.order.OrderActionRequest
import uz.chinoz.taxi.models.order.accept.OrderAcceptRequest
import uz.chinoz.taxi.models.order.accept.OrderAcceptResponse
import uz.chinoz.taxi.models.socket.SocketLocationRequest
import uz.chinoz.taxi.models.tariff.Tariff

/**
 * Api endpoints
 */
interface Api {

    /**Auth*/
    @POST("v1/auth/reg/")
    fun registration(@Body requestBody: RegistrationRequest): Call<RegistrationResponse>

    /**
     * Exchanges the phone number and SMS code for LoginData, which is the same reply type that
     * refreshToken returns.
     */
    @POST("v1/auth/sign-in/")
    fun confirmSms(@Body requestBody: SmsConfirmRequest): Call<LoginData>

    @POST("v1/auth/refresh-token/")
    fun refreshToken(@Body requestBody: RefreshTokenRequestModel): Call<LoginData>

    /**Order*/
    @GET("v2/order/my/list/")
    fun getOrderHostoryList(): Call<MyOrder.ListResponse>

    @GET("v2/order/list/")
    fun getOrderList(): Call<Order.ListResponse>

    /**
     * The id argument replaces {id}, so getOrder(42) requests v2/order/42/info/.
     */
    @GET("v2/order/{id}/info/")
    fun getOrder(@Path("id") id: Int): Call<Order.DetailResponse>

    @POST("v2/order/accept/")
    fun acceptOrder(@Body orderAcceptRequest: OrderAcceptRequest): Call<OrderAcceptResponse>

    /**
     * Takes the same request type as acceptOrder and returns the same reply type.
     */
    @POST("v2/order/cancel/")
    fun cancelOrder(@Body orderAcceptRequest: OrderAcceptRequest): Call<OrderAcceptResponse>

    @POST("v2/order/action/")
    fun sendAction(@Body orderActionRequest: OrderActionRequest): Call<OrderAcceptResponse>


    /**
     * Posts a SocketLocationRequest body for the order whose id fills {order_id}.
     * getOrderLocationList reads the order's track with GET.
     */
    @POST("v1/order/{order_id}/track/")
    fun sendOrderFinishLocations(@Path("order_id") orderId: Int, @Body socketLocationRequest: SocketLocationRequest): Call<OrderAcceptResponse>

    @GET("v1/order/{order_id}/track")
    fun getOrderLocationList(@Path("order_id") id: Int): Call<BaseListRestResponse<SocketLocationRequest.Location>>

    /**Account*/
    @GET("v2/account/info/")
    fun getAccountInfo(): Call<AccountInfo.Response>

    @GET("v2/account/payment/info/")
    fun getAccountPaymentInfo(): Call<AccountPaymentInfo.Response>

    @GET("v2/setting/options/")
    fun getAccountAdvancedSettingsList(): Call<AccountAdvancedSettings.ListResponse>

    /**
     * Uses the same path as getAccountAdvancedSettingsList: GET reads the options, while POST
     * sends them back and is answered only with a BaseRestResponse.
     */
    @POST("v2/setting/options/")
    fun updateAdvancedSettingsList(@Body request: AdvancedSettingsRequest): Call<BaseRestResponse>

    /**
     * Replies with an AccountInfo.Response rather than a bare status, so the caller receives
     * account data from the status change.
     */
    @POST("v2/account/status/")
    fun setActive(@Body accountStatusRequest: AccountStatusRequest): Call<AccountInfo.Response>

    @GET("v2/setting/tariff/")
    fun getTariffList(): Call<Tariff.DetailResponse>
}
