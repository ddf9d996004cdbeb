/*
 * Stores the chosen language code in LanguageDatabase, which BaseActivity reads when building its
 * locale.
 */
package uz.chinoz.taxi.util

import uz.simple.base.database.LanguageDatabase

object LanguageUtil {

    fun changeLanguage(lang: Language) {
        LanguageDatabase.language = lang.value
    }

    enum class Language(val value: String) {
        UZB("uz"),
        RUS("ru"),
    }
}
