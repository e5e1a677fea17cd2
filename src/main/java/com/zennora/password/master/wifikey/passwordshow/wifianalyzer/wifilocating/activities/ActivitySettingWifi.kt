/*
 * Shows the current Wi-Fi connection (SSID, IP address, connected or not) and offers buttons that
 * open system settings screens for IP settings, tethering and data usage. `onCreate` inflates the
 * layout, starts a native ad load that fills a container, prepares a dialog and reads
 * `WifiManager.connectionInfo` once, so the shown values are not refreshed if the connection
 * changes while the screen is open. Each settings launch catches `ActivityNotFoundException`, so a
 * device lacking that screen only logs the error. `onDestroy` releases the held native ad and its
 * loader.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivitySettingWifiBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass
import java.util.ConcurrentModificationException

class ActivitySettingWifi : MyBaseClass() {


    /**
     * Holds the native ad currently on screen, so it can be destroyed when a newer ad replaces it
     * or when the activity ends.
     */
    var nativeAd: MaxAd? = null
    var nativeAdLoader: MaxNativeAdLoader? = null
    private var interstitialAd: MaxInterstitialAd? = null
    var mInterstitialAd: InterstitialAd? = null


    private lateinit var binding: ActivitySettingWifiBinding
    var context: Context? = null
    private lateinit var wifiManager: WifiManager

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_wifi)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        context = this

        // Only `ConcurrentModificationException` is caught here; any other exception from starting
        // the load propagates out of `onCreate`.
        try {
            loadNativeAdAppLovin()
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }

        // The dialog fills the screen width over a transparent window background, so only its
        // layout shows; Back dismisses it, but a touch outside does not.
        progressDialog = Dialog(this)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(R.layout.dialog_ad)
        progressDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(true)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvName.text = wifiManager.connectionInfo.ssid.toString()
        binding.tvIp.text = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress).toString()

        // Connected means the Wi-Fi radio is on and has joined a network.
        if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.supplicantState == SupplicantState.COMPLETED) {
            binding.tvStatus.text = "Connected"
        } else {
            binding.tvStatus.text = "Not Connected"
        }
        binding.btnIpSetting.setOnClickListener {
            try {
                startActivity(Intent(Settings.ACTION_WIFI_IP_SETTINGS))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        binding.btnHotspot.setOnClickListener {
            hotspot()
        }

        binding.btnDataUsage.setOnClickListener {
            openDataUsageSettings()
        }


    }


    override fun onBackPressed() {
        super.onBackPressed()
    }



    /**
     * Loading is asynchronous: `mInterstitialAd` stays at its previous value until a callback
     * fires, then holds the loaded ad or null on failure; the unit id comes from a string
     * resource.
     */
    fun loadInterstitial(context: Context) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.interstitial), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
                Log.e("*", "failed: " + loadAdError.message)
            }
        })
    }



    private fun openDataUsageSettings() {
        val intent = Intent()
        // An explicit component names the Settings app's data usage activity directly; where that
        // class does not exist, `startActivity` throws the exception caught below.
        intent.component =
            ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun hotspot() {
        val intent = Intent()
        // This targets the Settings tethering screen by class name, so its availability depends on
        // the device's Settings app, hence the catch.
        intent.setClassName("com.android.settings", "com.android.settings.TetherSettings")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Each successful load replaces the container's children, so at most one ad view is shown, and
     * destroys the previous ad before keeping the new one; a failed load leaves the container as
     * it was.
     */
    fun loadNativeAdAppLovin() {
        val native: FrameLayout = binding.nativeAd6
        nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                // The container is made visible only once an ad has arrived.
                native.visibility = View.VISIBLE
                if (nativeAd != null) {
                    nativeAdLoader!!.destroy(nativeAd)
                }
                nativeAd = ad
                native.removeAllViews()
                native.addView(nativeAdView)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }
        })
        nativeAdLoader!!.loadAd()
    }

    override fun onDestroy() {
        // The held ad is destroyed before the loader itself, and both before `super.onDestroy`, so
        // nothing outlives the activity.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()
        super.onDestroy()
    }
}
