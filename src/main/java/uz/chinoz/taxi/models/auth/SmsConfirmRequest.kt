/*
 * JSON body for an OAuth password grant that confirms the SMS code.
 */
package uz.chinoz.taxi.models.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The Gson keys send the phone number as username and the SMS code as password.
 */
class SmsConfirmRequest(
    @SerializedName("username")
    val phoneNumber: String,
    @SerializedName("password")
    val smsPassword: String
) : Serializable {
    @SerializedName("grant_type")
    private var grantType: String = "password"

    @SerializedName("client_id")
    private var clientId = "YOUR_CLIENT_ID"

    @SerializedName("client_secret")
    private var clientSecret = "YOUR_CLIENT_SECRET"
}
