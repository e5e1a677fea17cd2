/*
 * Walks the user through enabling and then selecting the app's own input method, switching the
 * screen between an enable button, a select button and a done state. The current state comes from
 * InputMethodManager's enabled list and the secure DEFAULT_INPUT_METHOD setting. It is re-checked
 * in onCreate, after returning from the system input settings through keyboardSettingsLauncher, on
 * each button click, and whenever the window regains focus. Once the service is the default, a
 * done animation plays and, one second later, MainActivity opens and this screen finishes. A
 * banner ad loads once, and back press may show a preloaded interstitial before closing.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.MainActivity
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService

class ActivityKeyBoard : AppCompatActivity() {
    private lateinit var ivTutorial: ShapeableImageView
    private lateinit var btnEnableKeyboard: MaterialButton
    private lateinit var btnSelectKeyboard: MaterialButton
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private lateinit var nativeAdLoader1: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null
    private var nativeAd1: MaxAd? = null
    private lateinit var tvEnable: TextView
    private lateinit var tvLoadingAd: TextView
    private lateinit var rlLoadingAdCon: RelativeLayout
    private lateinit var bn_ad_lay_keyboard: RelativeLayout
    private lateinit var toolBarKeyboard: MaterialToolbar
    private lateinit var adViewKeyAct: MaxAdView
    private var etInput: TextInputEditText? = null
    private var wifiManager: WifiManager? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private lateinit var progressDialog: ProgressDialog
    /**
     * Set to this in onCreate; the delayed navigation callbacks use it to build the MainActivity
     * intent.
     */
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_board)
        mContext = this
        tvEnable = findViewById(R.id.tvEnable)
        tvLoadingAd = findViewById(R.id.tvLoadingAd)
        btnEnableKeyboard = findViewById(R.id.btnEnableKeyboard)
        btnSelectKeyboard = findViewById(R.id.btnSelectKeyboard)
        rlLoadingAdCon = findViewById(R.id.rlLoadingAdCon)
        bn_ad_lay_keyboard = findViewById(R.id.bn_ad_lay_keyboard)
        toolBarKeyboard = findViewById<MaterialToolbar>(R.id.toolBarKeyboard)
        adViewKeyAct = findViewById(R.id.bn_keyboard_act)

        ivTutorial = findViewById(R.id.ivTutorial)
        // The tutorial GIF stays until one of the done branches replaces it with ic_done in the
        // same ImageView.
        Glide.with(this@ActivityKeyBoard).asGif().load(R.raw.ic_tutorial).into(ivTutorial)

        // Loaded at creation so onBackPressed can test isReady; if loading has not finished by
        // then, back simply finishes.
        loadInterstitialAppLovin()
        // Initialize progress dialog
        progressDialog = ProgressDialog(mContext)
        progressDialog.setTitle("Loading Ad")
        progressDialog.setMessage("Please wait...")
        loadApplovinBanner(adViewKeyAct)

        toolBarKeyboard.setNavigationOnClickListener {
            onBackPressed()
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Enabled is decided by a substring match of packageName against the whole list's
        // toString, not by comparing component names, so any enabled entry whose text contains the
        // package name counts.
        val enabledKeyboards = imm.enabledInputMethodList.toString()
        val ourKeyboardId = packageName
        if (enabledKeyboards.contains(ourKeyboardId)) {
            btnEnableKeyboard.visibility = View.GONE
            btnSelectKeyboard.visibility = View.VISIBLE
            tvEnable.text = getString(R.string.step_2)
        }

        // CHECK WHETHER OUR CUSTOM KEYBOARD IS SELECTED BY USER OR NOT
        val currentSelectedKeyboard =
            ComponentName.unflattenFromString(
                Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            )
        // unflattenFromString yields null when the setting is missing or malformed; null never
        // equals the service's ComponentName, so that case counts as not selected. ComponentName
        // equality compares both package and class name.
        if (currentSelectedKeyboard
            == ComponentName(applicationContext, KeyboardInputMethodService::class.java)
        ) {
            btnSelectKeyboard.visibility = View.GONE
            tvEnable.text = resources.getString(R.string.already_enabled)
            Glide.with(this@ActivityKeyBoard).asGif().load(R.raw.ic_done).into(ivTutorial)
        }


        //********************************* ON CLICK LISTENERS **********************************************************************************//

        btnEnableKeyboard.setOnClickListener(View.OnClickListener { view: View? ->
            val imManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val enabledKeyboards = imManager.enabledInputMethodList.toString()
            val ourKeyboardId = packageName

            // Not enabled yet: open the system input method settings, and let
            // keyboardSettingsLauncher re-check when the user comes back.
            if (!enabledKeyboards.contains(ourKeyboardId)) {
                keyboardSettingsLauncher.launch(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            } else {
                Toast.makeText(this@ActivityKeyBoard, R.string.enable_mesage, Toast.LENGTH_SHORT)
                    .show()
                val currentSelectedKeyboardd =
                    ComponentName.unflattenFromString(
                        Settings.Secure.getString(
                            contentResolver,
                            Settings.Secure.DEFAULT_INPUT_METHOD
                        )
                    )
                // Enabled but not the default, so the next step is choosing it, which the select
                // button does.
                if (currentSelectedKeyboardd != ComponentName(
                        applicationContext,
                        KeyboardInputMethodService::class.java
                    )
                ) {
                    btnSelectKeyboard.visibility = View.VISIBLE
                } else {
                    Toast.makeText(
                        this@ActivityKeyBoard,
                        R.string.set_mesage,
                        Toast.LENGTH_SHORT
                    ).show()
                    tvEnable.text = resources.getString(R.string.already_enabled)
                    Glide.with(this@ActivityKeyBoard).asGif().load(R.raw.ic_done)
                        .into(ivTutorial)
                }
            }
        })
        btnSelectKeyboard.setOnClickListener(View.OnClickListener {
            // The picker opened by selectKeyboard is asynchronous, so the check below sees the
            // default as it was at click time; a choice made in the picker is caught by
            // onWindowFocusChanged once the dialog closes.
            selectKeyboard()


            val selectedKeyboard =
                ComponentName.unflattenFromString(
                    Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                )
            if (selectedKeyboard
                == ComponentName(applicationContext, KeyboardInputMethodService::class.java)
            ) {

                tvEnable.text = resources.getString(R.string.already_enabled)
                Glide.with(this@ActivityKeyBoard).asGif().load(R.raw.ic_done)
                    .into(ivTutorial)

                // Use Handler to delay the transition, unless the screen was closed meanwhile
                Handler(Looper.getMainLooper()).postDelayed({
                    // Skips navigation if the activity is already finishing within the one-second
                    // delay, for example after a back press.
                    if (!isFinishing) {
                        startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    }
                }, 1000) // 1000 milliseconds = 1 second delay
            }
        })
    }

    /**
     * No listener is attached here; onBackPressed sets one just before the ad can be shown.
     */
    private fun loadInterstitialAppLovin() {
        interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this)
        interstitialAd!!.loadAd()
    }

    override fun onBackPressed() {


        // Without a loaded ad, back closes the screen at once and no dialog or timer is started.
        if (interstitialAd == null || !interstitialAd!!.isReady) {
            finish()
        } else {
            // Show the progress dialog and start the countdown timer
            progressDialog.show()
            // Total 2000 ms with 1000 ms ticks: onTick fires but does nothing, and onFinish, about
            // two seconds later, dismisses the dialog and shows the ad.
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // No need to update anything here
                }

                override fun onFinish() {
                    progressDialog.dismiss()
                    interstitialAd!!.showAd()
                }
            }.start()

            // Set the listener for the ad to finish the activity once the ad is closed or fails to show
            interstitialAd!!.setListener(object : MaxAdListener {
                override fun onAdDisplayed(ad: MaxAd) {}
                // The listener is attached right after the timer starts, well before showAd, so
                // these callbacks reach it. Finishing only on hide or display failure keeps this
                // activity underneath while the ad covers it.
                override fun onAdHidden(ad: MaxAd) {
                    finish()
                }

                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    finish()
                }

                override fun onAdLoaded(ad: MaxAd) {}
            })
        }
    }


    /**
     * Only onAdLoaded acts: it swaps the loading placeholder for the banner. A failed load leaves
     * the placeholder and its text visible and the banner hidden.
     */
    private fun loadApplovinBanner(adViewKeyAct: MaxAdView) {
        adViewKeyAct.setListener(object : MaxAdViewAdListener {

            override fun onAdLoaded(maxAd: MaxAd) {
                Log.e(TAG, "onAdLoaded: ")
                rlLoadingAdCon.visibility = View.GONE
                tvLoadingAd.visibility = View.GONE
                adViewKeyAct.visibility = View.VISIBLE
                // Banner ad is ready to be shown.
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onAdClicked(maxAd: MaxAd) {}

            override fun onAdDisplayed(maxAd: MaxAd) {}

            override fun onAdHidden(maxAd: MaxAd) {}

            override fun onAdCollapsed(maxAd: MaxAd) {}

            override fun onAdExpanded(maxAd: MaxAd) {}

            override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {

            }
        })
        // loadAd followed by stopAutoRefresh requests a single banner and turns off the periodic
        // reload.
        adViewKeyAct.loadAd()
        adViewKeyAct.stopAutoRefresh()
    }

    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. The callback logs the result code but decides only from the
     * enabled list, using the same substring test as onCreate, then moves the screen to step two.
     */
    var keyboardSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),) { result: ActivityResult ->
            Log.e(TAG, "resultcode: " + result.resultCode)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val enabledKeyboards = imm.enabledInputMethodList.toString()
            val ourKeyboardId = packageName
            if (enabledKeyboards.contains(ourKeyboardId)) {
                tvEnable.text = getString(R.string.step_2)
                btnEnableKeyboard.visibility = View.GONE
                btnSelectKeyboard.visibility = View.VISIBLE
            }
        }

    /**
     * Focus returns after the input method picker dialog or another window closes, so this is
     * where a newly chosen default is noticed. It runs on every regain, so each time the service
     * is the default, another delayed navigation is posted.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // When window gains focus
        if (hasFocus) {
            val currentSelectedKeyboard = ComponentName.unflattenFromString(
                Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            )
            if (currentSelectedKeyboard == ComponentName(
                    applicationContext,
                    KeyboardInputMethodService::class.java
                )
            ) {
                // Hide the "Select Keyboard" button
                btnSelectKeyboard.visibility = View.GONE

                // Update the text to indicate the enabled keyboard
                tvEnable.text = getString(R.string.already_enabled)

                // Update the image to a "done" state
                Glide.with(this@ActivityKeyBoard)
                    .asGif()
                    .load(R.raw.ic_done) // The new "done" image
                    .into(ivTutorial)

                // Use Handler to delay the transition, unless the screen was closed meanwhile
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinishing) {
                        startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    }
                }, 1000) // 1000 milliseconds = 1 second delay
            }
        }
    }

    /**
     * If the service is not the default, opens the system input method picker and returns.
     * Otherwise it shows the done state and posts the same guarded one-second jump to MainActivity
     * as the other done branches.
     */
    private fun selectKeyboard() {
        val myCurrentKeybaord = ComponentName.unflattenFromString(
            Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        )
        if (myCurrentKeybaord != ComponentName(
                applicationContext,
                KeyboardInputMethodService::class.java
            )
        ) {
            (this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        } else {
            Toast.makeText(this@ActivityKeyBoard, R.string.set_mesage, Toast.LENGTH_SHORT).show()
            tvEnable.text = resources.getString(R.string.already_enabled)

            Glide.with(this@ActivityKeyBoard).asGif().load(R.raw.ic_done).into(ivTutorial)

            // Use Handler to delay the transition, unless the screen was closed meanwhile
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    startActivity(Intent(mContext, MainActivity::class.java))
                    finish()
                }
            }, 1000) // 1000 milliseconds = 1 second delay
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name, used by the banner and settings-result log
         * lines.
         */
        private val TAG = ActivityKeyBoard::class.java.simpleName
    }
}
