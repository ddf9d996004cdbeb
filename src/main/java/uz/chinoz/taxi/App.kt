/*
 * Sets up process-wide state when the application starts. It stores the instance in lastInstance,
 * forces the light theme, and registers the preference-backed databases with
 * BaseDatabase.initPreferences using the application context.
 */
package uz.chinoz.taxi

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.database.OrderDatabase
import uz.chinoz.taxi.database.TariffDatabase
import uz.simple.base.database.BaseDatabase
import uz.simple.base.database.LanguageDatabase
import uz.simple.base.database.SettingsDatabase

class App: Application() {

    /**
     * Stays null until onCreate has run.
     */
    companion object { var lastInstance: App? = null }

    override fun onCreate() {
        super.onCreate()
        lastInstance = this

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        BaseDatabase.initPreferences(applicationContext, listOf(
            LanguageDatabase,
            SettingsDatabase,
            AuthDatabase,
            TariffDatabase,
            OrderDatabase
        ))

    }
}
