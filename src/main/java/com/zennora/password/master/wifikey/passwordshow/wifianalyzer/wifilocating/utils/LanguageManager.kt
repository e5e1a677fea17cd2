package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Stores the app language chosen on the language screen and applies it: setLocale gives a context
 * in the stored locale (used by MyBaseClass.attachBaseContext), setNewLocale stores a new choice
 * and applies it at once.
 */
class LanguageManager {
    val LANGUAGE_KEY_ENGLISH = "en"
    val LANGUAGE_KEY_ARABIC = "ar"
    val LANGUAGE_KEY_CHINES = "zh"
    val LANGUAGE_KEY_FRENCH = "fr"
    val LANGUAGE_KEY_GERMAN = "de"
    val LANGUAGE_KEY_INDONESIAN = "in"
    val LANGUAGE_KEY_ITALIAN = "it"
    val LANGUAGE_KEY_POLISH = "pl"
    val LANGUAGE_KEY_PORTUGUESE = "pt"
    val LANGUAGE_KEY_RUSSIA = "ru"
    val LANGUAGE_KEY_SPANISH = "es"

    /** Returns the context unchanged while no language was chosen. */
    fun setLocale(context: Context): Context {
        val language = preferences(context).getString(KEY_LANGUAGE, null) ?: return context
        return updateResources(context, language)
    }

    fun setNewLocale(context: Context, language: String): Context {
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply()
        updateResources(context.applicationContext, language)
        return updateResources(context, language)
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "language_preferences"
        private const val KEY_LANGUAGE = "language"
    }
}
