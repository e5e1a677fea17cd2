/*
 * Lets the user pick one of eleven app languages, then moves on to the privacy policy screen.
 * onCreate inflates the bound layout and either requests a native ad into cvNativeAdd or hides the
 * ad views. It then creates MyPreferences and LanguageManager and registers this activity as the
 * click listener for every language button. Each click goes through onClick, which records that a
 * language was chosen, starts the next screen and finishes, then passes the matching language key
 * to LanguageManager.setNewLocale.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityLanguageBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.AdmobAd
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.LanguageManager
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyPreferences

class ActivityLanguage : AdmobAd(), View.OnClickListener {
    lateinit var myPreferences: MyPreferences
    lateinit var languageManager: LanguageManager
    private lateinit var binding: ActivityLanguageBinding
    lateinit var flag: String
    private var nativeAd: MaxAd? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_language
        )

        // The ad is requested only when WifiSplashScreen.consentAllowed is true. Otherwise the ad
        // card and shimmerLayout are both set to GONE, so they take no space in the layout.
        if (WifiSplashScreen.consentAllowed) {
            requestNativeWithMedia(this, getString(R.string.native_admobe), WifiSplashScreen.NATIVE_HOME, binding.cvNativeAdd, binding.shimmerLayout)
        } else {
            binding.cvNativeAdd.visibility = View.GONE
            binding.shimmerLayout.visibility = View.GONE
        }


        // Both helpers are created before any listener is set, so onClick can rely on these
        // lateinit fields being initialized.
        myPreferences = MyPreferences(this)
        languageManager = LanguageManager()

        binding.acLanguageBtnEnglish.setOnClickListener(this)
        binding.acLanguageBtnArabic.setOnClickListener(this)
        binding.acLanguageBtnChina.setOnClickListener(this)
        binding.acLanguageBtnFrance.setOnClickListener(this)
        binding.acLanguageBtnGerman.setOnClickListener(this)
        binding.acLanguageBtnIndonesian.setOnClickListener(this)
        binding.acLanguageBtnItalian.setOnClickListener(this)
        binding.acLanguageBtnPolish.setOnClickListener(this)
        binding.acLanguageBtnPortuguese.setOnClickListener(this)
        binding.acLanguageBtnRussian.setOnClickListener(this)
        binding.acLanguageBtnSpanish.setOnClickListener(this)
    }

    private fun launchNextScreen() {
        // Setting isFirstTimeLaunchLangScreen to false records that this screen has been passed.
        // The extra false tells the privacy policy screen it was not opened from the about screen,
        // which sends true under the same key.
        myPreferences.isFirstTimeLaunchLangScreen = false
        val intent = Intent(
            this,
            ActivityPrivacyPolicy::class.java
        )
        intent.putExtra(
            "fromAboutApp",
            false
        )
        intent.flags =
            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Every branch of onClick passes true, and the value is stored before launchNextScreen runs.
     */
    private fun setLanguage(flag: Boolean) {
        myPreferences.setLanguageSelected(flag)

        launchNextScreen()
    }

    private fun setNewLocal(language: String) {
        Log.e("*", "setNewLocal")

        languageManager.setNewLocale(
            this,
            language
        )
    }

    /**
     * In each branch setLanguage runs first, so the privacy policy activity is already started and
     * finish() already requested before setNewLocal applies the key. finish() only schedules the
     * close, so the locale call still runs with this activity as its context. A view id that
     * matches no branch falls through the when with no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.acLanguage_btnArabic -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_ARABIC)
            }
            R.id.acLanguage_btnChina -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_CHINES)
            }
            R.id.acLanguage_btnEnglish -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_ENGLISH)
            }
            R.id.acLanguage_btnFrance -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_FRENCH)
            }
            R.id.acLanguage_btnGerman -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_GERMAN)
            }
            R.id.acLanguage_btnIndonesian -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_INDONESIAN)
            }
            R.id.acLanguage_btnItalian -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_ITALIAN)
            }
            R.id.acLanguage_btnPolish -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_POLISH)
            }
            R.id.acLanguage_btnPortuguese -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_PORTUGUESE)
            }
            R.id.acLanguage_btnRussian -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_RUSSIA)
            }
            R.id.acLanguage_btnSpanish -> {
                setLanguage(true)
                setNewLocal(languageManager.LANGUAGE_KEY_SPANISH)
            }
        }
    }
}
