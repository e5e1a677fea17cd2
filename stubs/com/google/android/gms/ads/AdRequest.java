/* Stand-in for the Google Mobile Ads SDK (not served here): no ad server exists, so nothing ever loads or shows. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
