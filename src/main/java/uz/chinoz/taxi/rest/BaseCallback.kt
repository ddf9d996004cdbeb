/*
 * Listener for request results: onLoading first, then either onSuccess with a result or onError.
 */
package uz.chinoz.taxi.rest

interface BaseCallback<T> {

    fun onSuccess(element: @JvmSuppressWildcards T)

    fun onError()

    fun onLoading()
}
