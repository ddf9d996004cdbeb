/*
 * Base for API replies; detail stays null when the JSON lacks that key.
 */
package uz.chinoz.taxi.models.base

import java.io.Serializable

open class BaseRestResponse : Serializable {
    var detail: String? = null
}
