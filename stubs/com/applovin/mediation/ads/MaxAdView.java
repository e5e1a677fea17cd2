/* Stand-in for the AppLovin MAX SDK (its dependencies are not served here): no ad server exists, so nothing ever loads or shows. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            MaxAdViewAdListener heard = listener;
            MaxError.failLater(error -> heard.onAdLoadFailed("", error));
        }
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
