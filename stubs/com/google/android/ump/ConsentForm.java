/* Stand-in for Google's User Messaging Platform consent SDK (not served here): no consent server exists, so consent can't be asked. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
