/* Stand-in for the AppLovin MAX SDK (its dependencies are not served here): no ad server exists, so nothing ever loads or shows. */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
