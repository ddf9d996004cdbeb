/*
 * Token pair read from the JSON fields access_token and refresh_token. Either can be null.
 */
package uz.chinoz.taxi.models.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginData(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
) : Serializable
