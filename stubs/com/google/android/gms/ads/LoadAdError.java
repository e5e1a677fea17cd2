/* Stand-in for the Google Mobile Ads SDK (not served here): no ad server exists, so nothing ever loads or shows. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    /** The SDK's code for a request that could not reach the ad server. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in helper: with no ad server every load fails, and the failure comes later on the main
     * looper, never inside the call that asked.
     */
    public static void failLater(Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(
                new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad server is reachable", "com.google.android.gms.ads")));
    }
}
