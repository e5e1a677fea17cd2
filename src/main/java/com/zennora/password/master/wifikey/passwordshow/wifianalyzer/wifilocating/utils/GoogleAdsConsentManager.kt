package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The constructor is private, so callers go through getInstance and all share one
 * ConsentInformation.
 */
class GoogleAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    /** Helper variable to determine if the app can request ads.  */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Helper variable to determine if the privacy options form is required.  */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // The forced EEA geography applies only on devices whose hashed id is listed here.
        var debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("F17E33CA39DBBC3254BBF4642B44FF8F")
            .build()

        // For testing purposes, you can force a DebugGeography of EEA, or NOT_EEA.
        // Make sure your test device ID is added to the ConsentDebugSettings
        // to enable debug mode for that device.
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // The listener is called once per gatherConsent: with the error, or with null when consent
        // was gathered or no form was needed. A failed info update never shows a form.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // canRequestAds reflects the updated consent state only once this callback has
                // run.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError: FormError? ->
                    // Consent has been gathered or not required.
                    onConsentGatheringCompleteListener.consentGatheringComplete(
                        loadAndShowError
                    )
                }
            },
            { requestConsentError: FormError? ->
                // Consent gathering failed.
                onConsentGatheringCompleteListener.consentGatheringComplete(
                    requestConsentError
                )
            })
    }

    /** Helper method to call the UMP SDK method to show the privacy options form.  */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity, onConsentFormDismissedListener
        )
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized keep one instance when several
         * threads make the first call together.
         */
        @Volatile
        private var INSTANCE: GoogleAdsConsentManager? = null
        /**
         * Only the context from the first call is used; later contexts are ignored.
         */
        fun getInstance(context: Context): GoogleAdsConsentManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoogleAdsConsentManager(context).also { instance ->
                    INSTANCE = instance
                }
            }
        }
    }
}
