package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's flags, kept in one SharedPreferences file. Each screen-shown flag is true until that
 * screen was answered.
 */
class MyPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** True until a language was chosen on the language screen. */
    var isFirstTimeLaunchLangScreen: Boolean
        get() = preferences.getBoolean(KEY_LANGUAGE_SCREEN, true)
        set(value) = preferences.edit().putBoolean(KEY_LANGUAGE_SCREEN, value).apply()

    /** True until the privacy policy was accepted or put off. */
    var isFirstTimeLaunchPrivscyScreen: Boolean
        get() = preferences.getBoolean(KEY_PRIVACY_SCREEN, true)
        set(value) = preferences.edit().putBoolean(KEY_PRIVACY_SCREEN, value).apply()

    fun setConsentValue(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setLanguageSelected(selected: Boolean) {
        preferences.edit().putBoolean(KEY_LANGUAGE_SELECTED, selected).apply()
    }

    fun setFirstTimeLaunch(firstTime: Boolean) {
        preferences.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, firstTime).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "wifi_tools_preferences"
        private const val KEY_LANGUAGE_SCREEN = "first_time_language_screen"
        private const val KEY_PRIVACY_SCREEN = "first_time_privacy_screen"
        private const val KEY_LANGUAGE_SELECTED = "language_selected"
        private const val KEY_FIRST_TIME_LAUNCH = "first_time_launch"
    }
}
