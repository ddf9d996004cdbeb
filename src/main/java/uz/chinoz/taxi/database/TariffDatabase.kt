/*
 * Stores one Tariff as a gson JSON string under a single key of the "tariff" store. Each get
 * parses it anew, and setting null removes the key so the getter returns null.
 */
package uz.chinoz.taxi.database

import uz.chinoz.taxi.models.tariff.Tariff
import uz.simple.base.database.BaseDatabase

internal object TariffDatabase : BaseDatabase() {

    override val databaseName: String get() = "tariff"

    override val version: Int get() = 1

    private const val TARIFF: String = "tariff"

    var tariff: Tariff?
        get() = preferences.getString(TARIFF, null)?.let { json ->
            gson.fromJson(json, Tariff::class.java)
        }
        set(value) = if (value == null) {
            preferences.edit().remove(TARIFF).apply()
        } else {
            preferences.edit().putString(TARIFF, gson.toJson(value)).apply()
        }
}
