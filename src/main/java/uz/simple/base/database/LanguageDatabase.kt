/*
 * Keeps the language code in the preferences file language_1 and defaults to "uz". initPreferences
 * must run before first access.
 */
package uz.simple.base.database

object LanguageDatabase : BaseDatabase() {

    override val databaseName: String get() = "language"

    override val version: Int get() = 1

    private const val LANGUAGE: String = "language"

    var language: String
        get() = preferences.getString(LANGUAGE, null) ?: "uz"
        set(value) = preferences.edit().putString(LANGUAGE, value).apply()
}
