/*
 * Builds a request body from a settings list, keeping only each option's id and hasOption flag
 * under options.
 */
package uz.chinoz.taxi.models.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdvancedSettingsRequest(list: List<AccountAdvancedSettings>) : Serializable {
    var options: List<Item>

    init {
        options = list.map { Item(it.id, it.hasOption) }
    }

    class Item(
        val id: Int,
        @SerializedName("has_option")
        val hasOption: Boolean
    ) : Serializable
}
