/*
 * Registration reply with no fields of its own; only the inherited detail is parsed.
 */
package uz.chinoz.taxi.models.auth

import uz.chinoz.taxi.models.base.BaseRestResponse

class RegistrationResponse : BaseRestResponse()
