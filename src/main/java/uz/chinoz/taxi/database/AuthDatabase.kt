/*
 * Persists login data and account info as JSON strings under two keys of the "auth" store, using
 * the preferences and gson supplied by BaseDatabase. Each property reads and parses the stored
 * string on every get and writes on every set, so nothing is cached in memory. Setting either
 * property to null removes its key.
 */
package uz.chinoz.taxi.database

import uz.chinoz.taxi.extensions.toJson
import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.models.auth.LoginData
import uz.simple.base.database.BaseDatabase

internal object AuthDatabase : BaseDatabase() {

    override val databaseName: String get() = "auth"

    override val version: Int get() = 1

    private const val LOGIN_DATA: String = "login_data"

    private const val ACCOUNT_INFO: String = "account_info"

    var loginData: LoginData?
        get() = preferences.getString(LOGIN_DATA, null)?.let { json ->
            gson.fromJson(json, LoginData::class.java)
        }
        set(value) = if (value == null) {
            preferences.edit().remove(LOGIN_DATA).apply()
        } else {
            preferences.edit().putString(LOGIN_DATA, value.toJson()).apply()
        }

    var accountInfo: AccountInfo?
        get() = preferences.getString(ACCOUNT_INFO, null)?.let { json ->
            gson.fromJson(json, AccountInfo::class.java)
        }
        set(value) = if (value == null) {
            preferences.edit().remove(ACCOUNT_INFO).apply()
        } else {
            preferences.edit().putString(ACCOUNT_INFO, value.toJson()).apply()
        }

    /**
     * Login state depends on loginData alone, so stored accountInfo without loginData still reads
     * as logged out.
     */
    val isLogined: Boolean get() = loginData != null

    fun logout() {
        loginData = null
        accountInfo = null
    }

}
