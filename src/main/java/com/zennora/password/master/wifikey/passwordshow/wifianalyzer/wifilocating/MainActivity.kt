/*
 * Serves as the home screen: each button opens one feature screen, and a tap counter shared by six
 * of them decides whether the screen opens at once or only after an interstitial request through
 * the AdmobAd base class. Each counted tap stores its target key in goToNext before any ad
 * request. The inherited listener callback goToNextActivity reads that key to start the matching
 * screen, so both places must use the same strings. The Wi-Fi list button also needs coarse
 * location; without it, a dialog asks for the permission, and a granted result opens the list
 * directly.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityAboutApp
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityConnectedDevicess
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityKeyBoard
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityMyWifiInfo
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivitySettingWifi
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiList
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiPasswordGenarate
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiSavedPassword
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.WifiSplashScreen
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityMainBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.AdmobAd

class MainActivity : AdmobAd(), AdmobAd.InterstitialListener {
    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate; because it is lateinit, any read before onCreate throws instead of
     * returning null.
     */
    lateinit var mContext: Context
    private var wifiManager: WifiManager? = null
    /**
     * Shared by the six counted buttons and never reset while this activity lives, so the
     * alternation runs across buttons: Connected Devices (1, opens), then About (2, ad first),
     * then Wi-Fi Info (3, opens).
     */
    var counter = 0
    /**
     * Overwritten on every counted tap, so when goToNextActivity runs it names the target of the
     * most recent tap.
     */
    var goToNext = ""


    private var nativeAdLoader : MaxNativeAdLoader? = null
    private var nativeAd : MaxAd? = null
    private var nativeAdLoader1 : MaxNativeAdLoader? = null
    private var nativeAd1 : MaxAd? = null


    var REQ_Code = 9090

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding must be inflated here before any click listener or ad view below reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mContext = this
        // Registers this activity as its own listener, so the base class's interstitial flow calls
        // back into goToNextActivity here.
        setInterstitialListener(this)

        // The native ad is requested only when the splash screen recorded consent; otherwise GONE
        // removes both the ad card and its shimmer placeholder from the layout.
        if (WifiSplashScreen.consentAllowed){
            requestNativeWithMedia(this, getString(R.string.native_admobe), WifiSplashScreen.NATIVE_HOME, binding.cvNativeAdd,binding.shimmerLayout)
        }else{
            binding.cvNativeAdd.visibility = View.GONE
            binding.shimmerLayout.visibility = View.GONE
        }

        // Every second tap shows an interstitial; goToNextActivity opens the target afterwards
        binding.btnWifiList.setOnClickListener {
            goToNext = "WifiList"
            // The permission check comes before the increment, so a tap without location
            // permission only shows the dialog and does not advance the ad alternation, though
            // goToNext is already set to WifiList.
            if (CheckingPermissionIsEnabledOrNot()) {
                counter++
                if (counter % 2 == 0) {
                    loadInterstitial(context, WifiSplashScreen.INTER_HOME)
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an instance of the target
                    // already in the task and clears the screens above it, instead of stacking a
                    // second copy.
                    startActivity(
                        Intent(mContext, ActivityWifiList::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
            } else {
                locationPermissionDialog()
            }
        }
        // The keyboard screen opens directly: this handler touches neither counter nor goToNext
        // and sets no launch flags.
        binding.btnChangeKeyboard.setOnClickListener {
            startActivity(
                Intent(mContext, ActivityKeyBoard::class.java)
            )
        }

        binding.btnConnectDevice.setOnClickListener {
            goToNext = "ConnectedDevices"
            // Same alternation as the Wi-Fi list button, but with no permission gate, so every tap
            // advances the counter.
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {
                startActivity(
                    Intent(mContext, ActivityConnectedDevicess::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }
        binding.btnGeneratePass.setOnClickListener {
            // The key GeneratePassword must match the goToNextActivity branch exactly, or the
            // screen never opens after an ad.
            goToNext = "GeneratePassword"
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {

                startActivity(
                    Intent(mContext, ActivityWifiPasswordGenarate::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }

        }
        binding.btnShowPass.setOnClickListener {
            goToNext = "ShowPassword"
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {
                startActivity(
                    Intent(mContext, ActivityWifiSavedPassword::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }
        binding.btnWifiInfo.setOnClickListener {
            goToNext = "WifiInfo"
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {

                startActivity(
                    Intent(mContext, ActivityMyWifiInfo::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }
        binding.btnAboutApp.setOnClickListener {
            goToNext = "AboutApp"
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {
                startActivity(
                    Intent(mContext, ActivityAboutApp::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )

            }
        }
        // This is the last counted button; its key WifiSetting is matched by the final branch of
        // goToNextActivity.
        binding.btnWifiSettings.setOnClickListener {
            goToNext = "WifiSetting"
            counter++
            if (counter % 2 == 0) {
                loadInterstitial(context, WifiSplashScreen.INTER_HOME)
            } else {
                startActivity(
                    Intent(mContext, ActivitySettingWifi::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }


    }

    /**
     * Back does not call super, so it never closes the activity by itself; only the exit dialog's
     * Exit button ends it.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    private fun locationPermissionDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.location_permission_dialog)
        // Full width plus a transparent window background removes the default dialog frame,
        // leaving the layout's own background visible.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Allow asks for the permission and then dismisses the dialog; the answer arrives later in
        // onRequestPermissionsResult.
        val btn_allow: TextView = dialog.findViewById(R.id.btn_allow)
        btn_allow.setOnClickListener {
            requestPermission()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun exitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val cancel_btn: TextView = dialog.findViewById(R.id.cancel_btn)
        val exit_btn: TextView = dialog.findViewById(R.id.exit_btn)
        exit_btn.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // finishAffinity finishes this activity and every activity below it in the task that
            // shares its affinity, closing the app's back stack.
            ActivityCompat.finishAffinity(this)
        }
        cancel_btn.setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        dialog.show()
    }


    private fun requestPermission() {
        // Request code 123 must match the branch in onRequestPermissionsResult; only coarse
        // location is requested.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 123)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults, as when the request is interrupted, is ignored; only the
            // first entry is read because a single permission was requested.
            123 -> if (grantResults.isNotEmpty()) {
                val locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (locationAccepted) {
                    // A granted permission opens the Wi-Fi list at once without touching counter,
                    // so this path never requests an interstitial.
                    startActivity(Intent(mContext, ActivityWifiList::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun CheckingPermissionIsEnabledOrNot(): Boolean {
        // Checked against the application context; true only when the result equals
        // PERMISSION_GRANTED, so any other result sends the Wi-Fi list tap to the permission
        // dialog.
        val result =
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Compares goToNext with the exact keys set by the click handlers and starts the matching
     * screen with the same flags used for direct opens; a key matching no branch starts nothing.
     */
    override fun goToNextActivity() {
        Log.e("TAG", "goToNextActivity: ")
        if (goToNext == "WifiList") {
            startActivity(
                Intent(mContext, ActivityWifiList::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            )
        } else if (goToNext == "ConnectedDevices") {
            startActivity(
                Intent(
                    mContext,
                    ActivityConnectedDevicess::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            )
        } else if (goToNext == "GeneratePassword") {
            startActivity(
                Intent(
                    mContext,
                    ActivityWifiPasswordGenarate::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            )
        } else if (goToNext == "ShowPassword") {
            startActivity(
                Intent(mContext, ActivityWifiSavedPassword::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else if (goToNext == "WifiInfo") {
            startActivity(
                Intent(mContext, ActivityMyWifiInfo::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else if (goToNext == "AboutApp") {
            startActivity(
                Intent(mContext, ActivityAboutApp::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else if (goToNext == "WifiSetting") {
            startActivity(
                Intent(mContext, ActivitySettingWifi::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }


}
