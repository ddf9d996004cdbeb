/*
 * Models one priced account option that Gson maps from JSON, with a list wrapper for response
 * bodies.
 */
package uz.chinoz.taxi.models.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uz.chinoz.taxi.models.base.BaseListRestResponse

data class AccountAdvancedSettings(
    @SerializedName("alias")
    val alias: String,
    @SerializedName("has_option")
    var hasOption: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int
) : Serializable {
    class ListResponse : BaseListRestResponse<AccountAdvancedSettings>()
}
