/*
 * JSON body that asks for new tokens using a refresh token, built for Gson serialization.
 */
package uz.chinoz.taxi.models.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RefreshTokenRequestModel(
    @SerializedName("refresh_token")
    val refreshToken: String
) : Serializable {
    /**
     * Gson serializes private fields too, so this fixed grant type and the client fields below are
     * always sent.
     */
    @SerializedName("grant_type")
    private var grantType: String = "refresh_token"

    @SerializedName("client_id")
    private var clientId = "YOUR_CLIENT_ID"

    @SerializedName("client_secret")
    private var clientSecret = "YOUR_CLIENT_SECRET"
}
