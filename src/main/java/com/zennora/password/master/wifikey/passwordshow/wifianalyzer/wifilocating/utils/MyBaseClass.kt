/*
 * Base activity that wraps the attached context with LanguageManager.setLocale, rebuilds
 * MyPreferences on every onStart, and starts AppLovin banners with auto refresh; myPreferences is
 * lateinit, so reading it before the first onStart throws.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.ads.MaxAdView

@Suppress("DEPRECATION")
open class MyBaseClass:AppCompatActivity() {
   private lateinit var languageManager: LanguageManager
   lateinit var myPreferences: MyPreferences
    override fun onStart() {
        super.onStart()
        myPreferences = MyPreferences(this)
    }
    override fun attachBaseContext(base: Context?) {
        languageManager = LanguageManager()
        // A null base skips setLocale and is passed on as null.
        super.attachBaseContext(if (base != null) languageManager.setLocale(base) else null)
    }


    open fun loadBannerApplovin(adViewApplovin: MaxAdView) {
        adViewApplovin.loadAd()
        adViewApplovin.startAutoRefresh()
    }
}
