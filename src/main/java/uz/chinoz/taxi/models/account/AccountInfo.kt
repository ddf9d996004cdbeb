/*
 * Describes an account returned by the server, with personal, license and vehicle fields that Gson
 * maps from JSON and two derived display strings. The nested Response wraps a single account under
 * item.
 */
package uz.chinoz.taxi.models.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("email") val email: String,
    @SerializedName("firstname") val firstname: String,
    @SerializedName("image") val image: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("license_expire_date") val licenseExpireDate: String,
    @SerializedName("license_issue_date") val licenseIssueDate: String,
    @SerializedName("license_number") val licenseNumber: String,
    @SerializedName("license_photo") val licensePhoto: String,
    @SerializedName("model_name") val modelName: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("vehicle_number") val vehicleNumber: String,
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("total_price") val totalPrice: Long? = null
) : Serializable {
    /**
     * Last name comes first: lastname "X" and firstname "Y" give "X Y".
     */
    val fullName: String get() = "$lastname $firstname"
    /**
     * No space before the parenthesis: brand "B", model "M" and number "N" give "B M(N)".
     */
    val car: String get() = "$brandName $modelName($vehicleNumber)"

    class Response(
        val item: AccountInfo
    ) : Serializable
}
