/*
 * Keeps the night-mode flag in the preferences file settings_1, false until set. initPreferences
 * must run before first access.
 */
package uz.simple.base.database

object SettingsDatabase : BaseDatabase() {

    override val databaseName: String get() = "settings"

    override val version: Int get() = 1

    private const val NIGHT_MODE: String = "night_mode"

    var isNightMode: Boolean
        get() = preferences.getBoolean(NIGHT_MODE, false)
        set(value) = preferences.edit().putBoolean(NIGHT_MODE, value).apply()
}
