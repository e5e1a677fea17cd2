/*
 * Shows the privacy policy screen, where the accept and later buttons do the same thing: both
 * clear the base class's `isFirstTimeLaunchPrivscyScreen` preference, open `MainActivity` and
 * close this screen.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.MainActivity
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityPrivacyPolicyBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass

class ActivityPrivacyPolicy : MyBaseClass() {

    private lateinit var binding: ActivityPrivacyPolicyBinding
    var context: Context? = null
    private var fromAbtApp = false
    companion object {
        private val TAG: String? = ActivityPrivacyPolicy::class.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)
        // The launching intent must carry a Boolean "fromAboutApp" extra, because a missing extra
        // yields null and the non-null `as Boolean` cast then throws.
        fromAbtApp = intent.extras?.get("fromAboutApp") as Boolean
        Log.e(TAG, "onCreate: $fromAbtApp", )
        context = this


        binding.btnAccept.setOnClickListener {
            launchNextScreen()

        }
        binding.btnLater.setOnClickListener {
            launchNextScreen()
           
        }

    }

    private fun launchNextScreen() {

        // The flag is cleared whichever button is pressed, so declining for now is recorded the
        // same way as accepting.
        myPreferences.isFirstTimeLaunchPrivscyScreen = false;
            val intent = Intent(context, MainActivity::class.java)
        // If `MainActivity` is already in the task, the activities above it are removed and that
        // instance gets the intent through `onNewIntent` instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            // Finishing keeps this screen off the back stack, so Back from `MainActivity` does not
            // return here.
            finish()

    }
}
