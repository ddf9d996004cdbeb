/*
 * Generic paged list reply: items of type T and paging metadata, on top of the inherited detail
 * field.
 */
package uz.chinoz.taxi.models.base

import com.google.gson.annotations.SerializedName

open class BaseListRestResponse<T> : BaseRestResponse() {
    var items: List<T>? = null
    var meta: Meta? = null

    /**
     * Every field is nullable, and a key missing from the JSON leaves it null.
     */
    class Meta(
        var count: Int? = null,

        @SerializedName("per_page")
        var perPage: Int? = null,

        @SerializedName("page_num")
        var pageNumber: Int? = null,

        var next: String? = null,
        var previous: String? = null
    )
}
