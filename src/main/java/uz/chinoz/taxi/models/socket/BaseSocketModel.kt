/*
 * Generic base for socket messages; subclasses fill the nullable payload in their own
 * initializers.
 */
package uz.chinoz.taxi.models.socket

import java.io.Serializable

open class BaseSocketModel<T> : Serializable {
    var payload: T? = null
}
