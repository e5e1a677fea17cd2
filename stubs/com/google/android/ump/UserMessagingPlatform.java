/* Stand-in for Google's User Messaging Platform consent SDK (not served here): no consent server exists, so consent can't be asked. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    /** The SDK's code for a request that could not reach its server. */
    private static final int INTERNET_ERROR = 2;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                return false;
            }

            @Override
            public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
                return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                later(() -> onFailure.onConsentInfoUpdateFailure(noServer()));
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        later(() -> listener.onConsentFormDismissed(noServer()));
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        later(() -> listener.onConsentFormDismissed(noServer()));
    }

    private static FormError noServer() {
        return new FormError(INTERNET_ERROR, "No consent server is reachable");
    }

    /** Callbacks come later on the main looper, never inside the call that asked. */
    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
