/*
 * Shows a splash screen that gathers ad consent, then either plays an app open ad or moves
 * straight on to the next screen. onCreate sets up Firebase, remote config, AppLovin and a
 * full-screen progress dialog, then starts consent gathering. The consent callback stores the
 * result in the shared companion flag consentAllowed. When ads may be requested, it initializes
 * the Mobile Ads SDK and schedules loadOpenAd five seconds later; otherwise it calls
 * launchNextActivity at once. A loaded ad is shown after two seconds behind the dialog, and
 * closing it or failing to show it leads to launchNextActivity.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.MainActivity
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivitySplashScreenBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.GoogleAdsConsentManager
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass
import java.util.concurrent.atomic.AtomicBoolean

class WifiSplashScreen : MyBaseClass() {
    private lateinit var binding: ActivitySplashScreenBinding
    /**
     * Set to this activity in onCreate, before the AppLovin calls and intents that use it.
     */
    var context: Context? = null;

    private lateinit var googleAdsConsentManager: GoogleAdsConsentManager
    /**
     * Both onCreate and the consent callback can call initializeMobileAdsSdk, so this flag lets
     * the SDK start only once per activity instance.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        context = this@WifiSplashScreen
        // Firebase is initialized before firebase() runs, because that method asks for the remote
        // config instance of the default app.
        FirebaseApp.initializeApp(this);


         firebase();



        googleAdsConsentManager = GoogleAdsConsentManager.getInstance(this)

        AppLovinSdk.getInstance(context).mediationProvider = "max"



        AppLovinSdk.getInstance(context).initializeSdk {

           }
        AppLovinSdk.getInstance(this).settings.testDeviceAdvertisingIds =
            listOf(
                "TEST_DEVICE_ADVERTISING_ID_1",
                "TEST_DEVICE_ADVERTISING_ID_2",
                "TEST_DEVICE_ADVERTISING_ID_3"
            )


        // The dialog is built before consentFormWork starts, since loadOpenAd's callback
        // dereferences it with !! when an ad arrives. The back key can dismiss it, but a touch
        // outside cannot.
        progressDialog = Dialog(this)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(R.layout.dialog_ad)
        progressDialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setCanceledOnTouchOutside(false);
        progressDialog!!.setCancelable(true);




        consentFormWork()

        // With consent, a tap retries the app open ad; without it, the tap skips ads. In this code
        // the button is made visible only after a failed ad load.
        binding.btnStart.setOnClickListener {
            if (consentAllowed) {
                loadOpenAd()
            } else {
                launchNextActivity()
            }
        }



        // Consent counts as refused only when the stored purpose-consent string holds zeros alone,
        // one per purpose. For example, "0" or "0000" give false, while "1" or "0101" give true.
        consentAllowed = !applicationContext.getSharedPreferences(applicationContext.packageName+"_preferences", MODE_PRIVATE).getString("IABTCF_PurposeConsents","").orEmpty().matches(Regex("0+"));
        Log.e(ContentValues.TAG, "onCreate: consent allowed "+consentAllowed )
        // A previous session's consent can already permit requests, so the SDK starts here without
        // waiting for the consent callback. The flag in initializeMobileAdsSdk keeps the later
        // call from starting it again.
        if (googleAdsConsentManager.canRequestAds&&consentAllowed) {
            Log.e(ContentValues.TAG, "onCreate: from previous session "+googleAdsConsentManager.canRequestAds+"  value in pref "+applicationContext.getSharedPreferences(applicationContext.packageName+"_preferences", MODE_PRIVATE).getString("IABTCF_PurposeConsents",""))
            initializeMobileAdsSdk()
        }



    }

    private fun consentFormWork() {
        // The callback gets a non-null error when consent was not obtained in this session. The
        // flag is read again from preferences in every case, because the form may have just
        // rewritten the stored string.
        googleAdsConsentManager.gatherConsent(this@WifiSplashScreen) {
            if (it != null) {
                Log.e(ContentValues.TAG, "consentFormWork: Consent not obtained in current session ")
                Log.e(
                    ContentValues.TAG,
                    "${it.errorCode}: ${it.message}"
                )
            }
            consentAllowed = !applicationContext.getSharedPreferences(applicationContext.packageName+"_preferences", MODE_PRIVATE).getString("IABTCF_PurposeConsents","").orEmpty().matches(Regex("0+"));
            Log.e(ContentValues.TAG, "consentFormWork: valueFound "+consentAllowed )
            if (googleAdsConsentManager.canRequestAds&&consentAllowed) {
                Log.e(ContentValues.TAG, "consentFormWork: can request ads" )
                // The computed flag is saved under "consentAllowed" in both branches, so later
                // screens can read the same answer.
                myPreferences?.setConsentValue("consentAllowed",consentAllowed)
                initializeMobileAdsSdk()
                // The runnable and handler are kept in fields so onDestroy can cancel the load,
                // which is posted 5000 ms later on the main looper.
                launchRunnable = Runnable {
                    loadOpenAd()
                }
                launchHandler = Handler(mainLooper)
                launchHandler!!.postDelayed(launchRunnable!!, 5000)
            }else{
                myPreferences?.setConsentValue("consentAllowed",consentAllowed)
                Log.e(ContentValues.TAG, "consentFormWork: cannot request ads" )
                launchNextActivity()
            }

                // Rebuilds the options menu so it can reflect that privacy options are required.
                if (googleAdsConsentManager.isPrivacyOptionsRequired) {
                    invalidateOptionsMenu()
                }
        }
        }


    private var launchRunnable: Runnable? = null
    private var launchHandler: Handler? = null

    /** A pending app open ad load is dropped with the screen, so it can't show on a dead one. */
    override fun onDestroy() {
        launchRunnable?.let { launchHandler?.removeCallbacks(it) }
        super.onDestroy()
    }

    private fun initializeMobileAdsSdk() {


        // getAndSet returns the old value. The first call sees false and goes on, and any later
        // call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        MobileAds.initialize(this)
    }

    private fun loadInterstitialAppLovin() {

        interstitialAd = MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this)
        interstitialAd!!.loadAd()

    }

    /**
     * Picks the destination by preference flags, in order: the language screen first, then the
     * privacy screen, else MainActivity. Each branch finishes the splash so the back key cannot
     * return to it.
     */
    private fun launchNextActivity() {
        if (myPreferences.isFirstTimeLaunchLangScreen) {
            startActivity(Intent(context, ActivityLanguage::class.java))
            finish()
        } else if (myPreferences.isFirstTimeLaunchPrivscyScreen) {
            val privacyScreen = Intent(context, ActivityPrivacyPolicy::class.java)
            // Tells the privacy screen it was opened from the launch flow rather than from the
            // about screen.
            privacyScreen.putExtra("fromAboutApp", false)
            startActivity(privacyScreen)
            finish()
        } else {
            startActivity(Intent(context, MainActivity::class.java))
            finish()
        }
    }


    /**
     * Members of the companion object are single values shared by all instances. consentAllowed
     * stays true until onCreate computes it from preferences.
     */
    companion object {
        var INTER_HOME : String = "INTER_HOME"
        var NATIVE_HOME : String = "NATIVE_HOME"
        var LANGUAGE_NATIVE : String = "LANGUAGE_NATIVE"
        var consentAllowed:Boolean=true
    }




    private var appOpenAd: AppOpenAd? = null
    private var interstitialAd: MaxInterstitialAd? = null


    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    private var progressDialog : Dialog? = null
    private var loadCallback : AppOpenAd.AppOpenAdLoadCallback? = null




    /**
     * The load callback is stored in a field and passed to AppOpenAd.load, which calls exactly one
     * of its two methods.
     */
    private fun loadOpenAd() {
         loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {

                appOpenAd = ad
                // The dialog is shown just before this timer starts. After 2000 ms onFinish hides
                // it and shows the ad; onTick does nothing.
                var timer = object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        progressDialog!!.dismiss()
                        showOpenAd()
                    }

                }


                    progressDialog!!.show();
                   timer.start()


            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {



                // After a failed load, the start button appears 3000 ms later so the user can
                // retry or move on.
                var timer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        binding.btnStart.visibility = View.VISIBLE;
                    }

                }


                timer.start();

            }
        }

        // The ad unit id comes from a string resource, and the request is made for portrait
        // orientation.
        AppOpenAd.load(
            this, getString(R.string.app_open_admob), getAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback
        )
    }








    /**
     * With a minimum fetch interval of 3600 seconds, fetching again within an hour of the last
     * success uses cached values. A fetch gives up after 30 seconds.
     */
    private fun firebase(){
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .setFetchTimeoutInSeconds(30)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                task.isSuccessful
            }
    }

    /**
     * appOpenAd must be non-null here. The only caller in this file is the load timer, which runs
     * after the loaded ad has been assigned.
     */
    fun showOpenAd(
    ) {
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The shown ad is dropped so it cannot be shown a second time.
                    appOpenAd = null
                    launchNextActivity()

                }

                // A failure to show still moves on, so the user is never left on the splash
                // screen.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    launchNextActivity()

                }

                override fun onAdShowedFullScreenContent() {
                }
            }
        appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd!!.show(this)
    }


}
