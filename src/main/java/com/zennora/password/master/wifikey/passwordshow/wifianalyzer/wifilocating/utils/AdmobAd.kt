/*
 * An open base activity that loads and shows ads: one interstitial that stands between two
 * screens, and native ads placed into cards. Each request is allowed only when a Firebase Remote
 * Config boolean named by the caller is true and a network is active; interstitials also need
 * WifiSplashScreen.consentAllowed. The interstitial path runs loadInterstitial, then
 * initAdLoadingDialog, then reqInter, and ends with fullScreenContentCallback. Every path that
 * reaches the end of that flow calls listener2.goToNextActivity, so setInterstitialListener must
 * be called first. The native loaders share the single `ad` field, and the lifecycle overrides
 * keep isPaused current and release the ads.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.WifiSplashScreen
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.LargeNativeBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.SmallNativeBinding

/**
 * Open so that screens can extend it and inherit the ad helpers and lifecycle handling; all state
 * below belongs to one activity instance, except remoteConfig.
 */
open class AdmobAd : AppCompatActivity() {

    companion object {
        /**
         * Shared by every instance through the companion; onCreate, loadInterstitial and
         * requestNativeWithMedia each reassign it from getInstance before reading flags.
         */
        var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }

    private val TAG = "AdmobAdsActivity"
    /**
     * Holds the interstitial only from the moment it is shown until it is dismissed or fails to
     * show; the callbacks and onDestroy clear it.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var context: Context
    /**
     * True between onPause and onResume; onAdLoaded reads it to decide whether to show the ad now
     * or defer navigation.
     */
    private var isPaused = false
    /** Set when an interstitial arrived while paused: the navigation goes on at the next resume. */
    private var nextOnResume = false
    /**
     * Replaced on every loadInterstitial call by initAdLoadingDialog.
     */
    var adLoadingDialog: AdLoadingDialogActivity? = null
    /**
     * The one native ad currently displayed. Both native loaders write here, so a second load
     * destroys the first ad even if the other loader placed it.
     */
    var ad: NativeAd? = null
    /**
     * Only paused, resumed and destroyed here; nothing in this class assigns it.
     */
    var adView1: AdView? = null
    /**
     * Blocks a second interstitial request while one is in flight; it is reset on load, on failure
     * and in onPause.
     */
    var interLoading = false
    var listener2: InterstitialListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The activity serves as its own context; the ad methods still take an explicit context
        // parameter.
        context = this


    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (adView1 != null) {
            adView1!!.resume()
        }
        // Completes a navigation that onAdLoaded deferred because the ad arrived while paused;
        // listener2 must be set by then.
        if (nextOnResume) {
            nextOnResume = false
            listener2!!.goToNextActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Clearing the guard here lets a request start again after the user returns, even if the
        // earlier load callback has not fired yet.
        interLoading = false
        if (adView1 != null) {
            adView1!!.pause()
        }
    }

    /**
     * Outcomes: if the flag is off, it navigates at once and never shows the dialog. If the flag
     * is on but consent or network is missing, it closes the dialog and navigates. If all three
     * hold, it shows the dialog and requests the ad.
     */
    fun loadInterstitial(context: Context, param: String) {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The dialog is rebuilt before any check, so even the early-exit paths dismiss the
        // previous one.
        initAdLoadingDialog(context)
        if (remoteConfig.getBoolean(param)) {
            if (WifiSplashScreen.consentAllowed) {
                if (isInternetConnected(context)) {
                    adLoadingDialog!!.show()
                    reqInter(context)
                } else {
                    dissmissLoadingDialog(adLoadingDialog)
                    listener2!!.goToNextActivity()
                }
            } else {
                dissmissLoadingDialog(adLoadingDialog)
                listener2!!.goToNextActivity()
            }
        } else {
            Log.e(TAG, "loadInterstitialAd: ")
            listener2!!.goToNextActivity()
        }
    }

    /**
     * A new dialog is built on every call, and the one before it is dismissed. It cannot be
     * cancelled, so the user cannot close it while the ad is loading.
     */
    private fun initAdLoadingDialog(context:Context){
        dissmissLoadingDialog(adLoadingDialog)
        adLoadingDialog = AdLoadingDialogActivity(context,R.style.ThemeOverlay_AppCompat_Dialog)
        adLoadingDialog!!.setCancelable(false)
    }

    /**
     * On API 23 and later, true as soon as there is an active network with non-null capabilities.
     * Earlier versions use isConnectedOrConnecting, so a connection still being set up also
     * counts.
     */
    open fun isInternetConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager.activeNetwork != null && connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                ) != null
            ) {
                return true
            }
        } else {
            if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!
                    .isConnectedOrConnecting
            ) {
                return true
            }
        }

        return false
    }

    /**
     * The ad unit always comes from R.string.Interstitial_home. A call made while interLoading is
     * true does nothing: no dialog change and no navigation, so the caller waits on the first
     * request's callback.
     */
    fun reqInter(context: Context) {
        Log.e(TAG, "interRequests: out")
        if (!interLoading) {
            Log.e(TAG, "interRequests: In")
            interLoading = true
            val request = AdRequest.Builder()
                .build()

            InterstitialAd.load(
                context,
                context.getString(R.string.Interstitial_home),
                request,
                object : InterstitialAdLoadCallback() {

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.e(TAG, "onAdLoaded: ")
                        super.onAdLoaded(interstitialAd)
                        dissmissLoadingDialog(adLoadingDialog)
                        interLoading = false
                        // A loaded ad is shown only while this activity is resumed and still
                        // alive. Otherwise it is neither stored nor shown, and the loading dialog
                        // has already been closed above; a paused screen goes on when it resumes.
                        if (!isPaused && !this@AdmobAd.isFinishing && !this@AdmobAd.isDestroyed) {

                            Log.e(TAG, "onAdLoaded: Shown")
                            // Stored so the full-screen callback can clear it once the ad is done.
                            this@AdmobAd.interstitialAd = interstitialAd

                            // Attached before show so that dismissal or a failure to show still
                            // leads to navigation.
                            this@AdmobAd.interstitialAd?.fullScreenContentCallback =
                                fullScreenContentCallback

                            this@AdmobAd.interstitialAd?.show(this@AdmobAd)

                        } else if (isPaused) {
                            nextOnResume = true
                        }
                    }

                    // A failed load drops the ad and moves on, so the user is never stuck behind
                    // the dialog.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Log.e(TAG, "interRequests: Failed $loadAdError")
                        this@AdmobAd.interstitialAd = null
                        interLoading = false
                        listener2!!.goToNextActivity()
                        dissmissLoadingDialog(adLoadingDialog!!)


                    }
                })

        }
    }

    /**
     * Accepts null and dismisses only a showing dialog, so repeated calls on the same dialog do no
     * harm.
     */
    fun dissmissLoadingDialog(loadingDialog: Dialog?) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing)
                loadingDialog.dismiss()
        }
    }

    /**
     * The card is made visible at once. When the ad arrives, the shimmer stops and the card's
     * children are replaced by the large ad view. A failed load, or a gate that does not pass,
     * hides both the card and the shimmer.
     */
    fun requestNativeWithMedia(
        context: Context,
        adId: String,
        param: String,
        container: MaterialCardView,
        shimmer: ShimmerFrameLayout
    ) {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The "test" value is only logged; nothing reads it afterwards.
        Log.e(TAG, "reqNativeAdLarge: ${remoteConfig.getLong("test")}")
        if (remoteConfig.getBoolean(param) && isInternetConnected(context)) {
            container.visibility = View.VISIBLE

            val adLoader = AdLoader.Builder(context, adId)
                .forNativeAd { nativeAd: NativeAd ->
                    // Destroy the native ad since it won't be shown at all
                    if (isDestroyed || isFinishing || isChangingConfigurations) {
                        nativeAd.destroy()
                        ad?.destroy()
                        return@forNativeAd
                    }
                    // The earlier ad is destroyed before the field is overwritten, so only the
                    // displayed ad stays alive.
                    if (ad != null) {
                        ad!!.destroy()
                    }
                    ad = nativeAd
                    val adView = createNativeLarge(context, nativeAd)
                    shimmer.hideShimmer()
                    shimmer.stopShimmer()
                    container.removeAllViews()
                    container.addView(adView)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Log.d("AD_ON_FAIL", "onAdFailedToLoad: FailedAd")
                        container.visibility = View.GONE
                        shimmer.visibility = View.GONE
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()

                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build()
                )
                .build()

            // A plain request with no extras; each call builds a fresh loader, so nothing is
            // reused across loads.
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        } else {
            container.visibility = View.GONE
            shimmer.visibility = View.GONE
        }
    }

    /**
     * Works like requestNativeWithMedia, but it reads remoteConfig without refreshing it, builds
     * the smaller layout through createNativeMedium, and logs the flag when it skips the load.
     */
    fun reqNativeWithOutMedia(
        context: Context,
        id: String,
        param: String,
        container: MaterialCardView,
        shimmerFrameLayout: ShimmerFrameLayout
    ) {
        if (remoteConfig.getBoolean(param) && isInternetConnected(context)) {
            container.visibility = View.VISIBLE

            // The id parameter is used as the ad unit, so callers choose the unit here, unlike
            // reqInter.
            val adLoader = AdLoader.Builder(context, id)
                .forNativeAd { nativeAd: NativeAd ->
                    // Destroy the native ad since it won't be shown at all
                    if (isDestroyed || isFinishing || isChangingConfigurations) {
                        nativeAd.destroy()
                        ad?.destroy()
                        return@forNativeAd
                    }
                    if (ad != null) {
                        ad!!.destroy()
                    }
                    ad = nativeAd
                    val adView = createNativeMedium(context, nativeAd)
                    shimmerFrameLayout.hideShimmer()
                    shimmerFrameLayout.stopShimmer()
                    container.removeAllViews()
                    container.addView(adView)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Log.d("AD_ON_FAIL", "onAdFailedToLoad: FailedAd")
                        container.visibility = View.GONE
                        shimmerFrameLayout.visibility = View.GONE
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()

                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build()
                )
                .build()

            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        } else {
            // The else branch also covers a true flag with no network; the log shows the flag, so
            // "true" here means the network check failed.
            Log.e(
                TAG,
                "reqNativeWithOutMedia: ${remoteConfig.getBoolean(param)}"
            )
            container.visibility = View.GONE
            shimmerFrameLayout.visibility = View.GONE
        }
    }

    /**
     * Navigation happens when the ad is dismissed. If showing fails, the ad is dropped, the dialog
     * closed and the navigation goes on without it.
     */
    private val fullScreenContentCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Cleared before navigating so that onDestroy and later loads do not see a
                // finished ad.
                interstitialAd = null
                Log.e(
                    TAG,
                    "onAdDismissedFullScreenContent: "
                )
                listener2!!.goToNextActivity()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // The dialog closes only once the ad covers the screen, so no gap appears between
                // the two.
                dissmissLoadingDialog(adLoadingDialog)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                interstitialAd = null
                dissmissLoadingDialog(adLoadingDialog)
                listener2!!.goToNextActivity()
            }
        }

    /**
     * Native and banner ads are destroyed to free their resources; the interstitial reference is
     * simply dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ad != null) {
            ad!!.destroy()
        }
        if (adView1 != null) {
            adView1!!.destroy()
        }

        if (interstitialAd != null) {
            interstitialAd = null
        }
    }

    fun setInterstitialListener(interstitialListener: InterstitialListener) {
        listener2 = interstitialListener

    }

    /**
     * goToNextActivity has an empty default body, so an implementation that does not override it
     * lets each interstitial path end without moving anywhere.
     */
    interface InterstitialListener {
        fun goToNextActivity() {}
    }

    /**
     * Fills the large layout and registers each filled view with the NativeAdView, which the SDK
     * uses to track clicks and impressions on it. setNativeAd is called last, after every asset
     * view is assigned.
     */
    fun createNativeLarge(context: Context, adNative: NativeAd): NativeAdView {

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val binding = LargeNativeBinding.inflate(layoutInflater, null, false)
        val adView: NativeAdView =
            binding.root.findViewById(R.id.nativeParent)
        val store: String? = adNative.store
        val advertiser: String? = adNative.advertiser
        val headline: String? = adNative.headline
        val body: String? = adNative.body
        val cta: String? = adNative.callToAction
        val icon: NativeAd.Image? = adNative.icon
        val mediaContent: MediaContent? = adNative.mediaContent
        adView.visibility = View.VISIBLE
        if (icon != null) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageDrawable(icon.drawable)
            adView.iconView = binding.ivIcon
        } else {
            binding.ivIcon.visibility = View.GONE

        }
        // Without media content, the media view is left unregistered and keeps whatever the layout
        // gives it.
        if (mediaContent != null) {
            binding.mediaView.mediaContent = mediaContent
            adView.mediaView = binding.mediaView
        }
        binding.tvPrimary.text = headline
        adView.headlineView = binding.tvPrimary
        binding.btnCta.text = cta
        adView.callToActionView = binding.btnCta
        // One secondary slot takes the first available text. For example, body "" with advertiser
        // "X" shows "X" as the advertiser. Body and advertiser both null, with a store name
        // present, shows the store.
        if (body != null && body.isNotEmpty()) {
            binding.tvSecondary.text = body
            adView.bodyView = binding.tvSecondary
        } else if (advertiser != null && advertiser.isNotEmpty()) {
            binding.tvSecondary.text = advertiser
            adView.advertiserView = binding.tvSecondary
        } else if (adHasOnlyStore(adNative)) {
            binding.tvSecondary.text = store
            adView.storeView = binding.tvSecondary
        }
        adView.setNativeAd(adNative)
        return adView
    }

    /**
     * Fills the small layout without a media view. Body and advertiser go into separate views, so
     * both can show at once, and the store value is read but never placed.
     */
    fun createNativeMedium(context: Context, nativeAd: NativeAd): NativeAdView {
        val layoutInflater = LayoutInflater.from(context)
        val binding = SmallNativeBinding.inflate(layoutInflater, null, false)

        val adView = binding.root.findViewById<NativeAdView>(R.id.nativeParent)

        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        val icon = nativeAd.icon

        adView.visibility = View.VISIBLE


        if (icon != null) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageDrawable(icon.drawable)
            adView.iconView = binding.ivIcon
        } else {
            binding.ivIcon.visibility = View.GONE
        }

        binding.tvPrimary.text = headline
        adView.headlineView = binding.tvPrimary

        binding.btnCta.text = cta
        adView.callToActionView = binding.btnCta

        if (body != null && body.isNotEmpty()) {
            binding.tvBody.text = body
            adView.bodyView = binding.tvBody
        }
        if (advertiser != null && advertiser.isNotEmpty()) {
            binding.tvSecondary.text = advertiser
            adView.advertiserView = binding.tvSecondary
        }

        // A rating of 4.5 shows the bar at 4.5; a null or 0 rating hides it, and the bar is then
        // not registered with the ad view.
        if (starRating != null && starRating > 0) {
            binding.ratingBar.visibility = View.VISIBLE
            binding.ratingBar.rating = starRating.toFloat()
            adView.starRatingView = binding.ratingBar
        } else {
            binding.ratingBar.visibility = View.GONE
        }

        adView.setNativeAd(nativeAd)
        return adView
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, store "S" with advertiser null
     * gives true, and store "S" with advertiser "A" gives false.
     */
    private fun adHasOnlyStore(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }
}
