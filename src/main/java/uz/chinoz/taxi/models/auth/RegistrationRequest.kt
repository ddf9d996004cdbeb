/*
 * Registration body: a phone number plus a hash derived from it.
 */
package uz.chinoz.taxi.models.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import uz.chinoz.taxi.extensions.generateHashcode

class RegistrationRequest(
    @SerializedName("phone_number")
    val phoneNumber: String
) : Serializable {
    /**
     * Computed once at construction from phoneNumber, so it matches the number being sent.
     */
    @SerializedName("hash_code")
    val hashcode: String = phoneNumber.generateHashcode()

}
