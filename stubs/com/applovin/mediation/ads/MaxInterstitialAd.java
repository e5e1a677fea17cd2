/* Stand-in for the AppLovin MAX SDK (its dependencies are not served here): no ad server exists, so nothing ever loads or shows. */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            MaxAdListener heard = listener;
            MaxError.failLater(error -> heard.onAdLoadFailed(adUnitId, error));
        }
    }

    /** Nothing ever loads, so an ad is never ready. */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
