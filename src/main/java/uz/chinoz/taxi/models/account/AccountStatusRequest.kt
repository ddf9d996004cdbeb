/*
 * Request body carrying one active flag to set account status.
 */
package uz.chinoz.taxi.models.account

import java.io.Serializable

class AccountStatusRequest(val active: Boolean) : Serializable
