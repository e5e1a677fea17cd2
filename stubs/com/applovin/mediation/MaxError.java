/* Stand-in for the AppLovin MAX SDK (its dependencies are not served here): no ad server exists, so nothing ever loads or shows. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public interface MaxError {
    /**
     * Stand-in helper: with no ad server every load fails, and the failure comes later on the main
     * looper, never inside the call that asked.
     */
    static void failLater(Consumer<MaxError> callback) {
        MaxError noServer = new MaxError() {
        };
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(noServer));
    }
}
