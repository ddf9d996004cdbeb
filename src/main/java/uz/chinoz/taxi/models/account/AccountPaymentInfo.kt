/*
 * Holds a payment entry with an optional title and description and an active flag, wrapped by
 * Response under the item key.
 */
package uz.chinoz.taxi.models.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountPaymentInfo(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("title")
    val title: String? = null
) : Serializable {

    data class Response(
        @SerializedName("item")
        val item: AccountPaymentInfo
    )
}
