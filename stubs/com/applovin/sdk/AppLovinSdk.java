/* Stand-in for the AppLovin MAX SDK (its dependencies are not served here): no ad server exists, so nothing ever loads or shows. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Initialising needs no server; the listener hears of it later on the main looper. */
    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    public static class AppLovinSdkSettings {
        private List<String> testDeviceAdvertisingIds;

        public List<String> getTestDeviceAdvertisingIds() {
            return testDeviceAdvertisingIds;
        }

        public void setTestDeviceAdvertisingIds(List<String> ids) {
            testDeviceAdvertisingIds = ids;
        }
    }
}
