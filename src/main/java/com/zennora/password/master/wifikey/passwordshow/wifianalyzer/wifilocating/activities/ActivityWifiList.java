/*
 * Shows the nearby Wi-Fi networks and the name of the current connection, and keeps them fresh by
 * scanning repeatedly. onCreate sets up the views, asks WifiManager to turn Wi-Fi on if it is off,
 * and starts an AppLovin native ad load. It either starts the repeating scan or asks for coarse
 * location, and the grant in onRequestPermissionsResult starts it instead. Scans are triggered by
 * YourTimerTask on the Timer's thread and once more in each onPostResume. Their results go to the
 * WifiBroadcastReceiver registered there. onDestroy stops the timer and releases the AppLovin ad
 * and loader. The class also holds AdMob helpers for interstitial and native ads.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.reciever.WifiBroadcastReceiver;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass;

import java.util.ConcurrentModificationException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen listing nearby Wi-Fi networks. Once location permission is held, a timer repeats the scan
 * every 6 seconds. Results are handled by the broadcast receiver registered on resume and
 * unregistered on pause.
 */
public class ActivityWifiList extends MyBaseClass {
    /**
     * Request code passed with the location prompt; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private final int MY_PERMISSIONS_ACCESS_COARSE_LOCATION = 1;
    private WifiManager wifiManager;
    WifiBroadcastReceiver receiverWifi;
    Context context;
    /**
     * Static, so these hold the views of whichever instance last ran onCreate, not necessarily the
     * one on screen.
     */
    public static TextView connected_tv, network_tv;
    RecyclerView recycler_view_wifi_list;

    // admobe
    public InterstitialAd mInterstitialAd;
    TextView adTv;


    //applovin
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;

    /**
     * Holds the latest loaded AppLovin ad so it can be destroyed when a newer ad replaces it or in
     * onDestroy.
     */
    private MaxAd nativeAd;
    /**
     * Assigned in loadNativeAdAppLovin during onCreate; onDestroy calls destroy on it without a
     * null check, so it relies on that assignment having happened.
     */
    private MaxNativeAdLoader nativeAdLoader;

    /**
     * Kept so onDestroy can stop the repeating scan and end the Timer's thread.
     */
    private YourTimerTask mTimerTask;
    /**
     * Only set by startTimerTask, so it stays null when location permission is never granted;
     * onDestroy checks mTimerTask before touching it for that reason.
     */
    private Timer mTimer;
    private ProgressDialog progressDialog;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);


        context = this;


        adTv = findViewById(R.id.ad_tv);
        // Only ConcurrentModificationException is caught here; any other exception from the ad
        // setup still escapes onCreate.
        try {
            loadNativeAdAppLovin();

        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }


        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait...");

        back_btn = findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();


            }
        });

        network_tv = findViewById(R.id.networks_size_tv);
        connected_tv = findViewById(R.id.connected_tv);

        // More Initializations
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(getApplicationContext(), "Turning WiFi ON...", Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }
        recycler_view_wifi_list = findViewById(R.id.recycler_view_wifi_list);
        // Tells RecyclerView that item changes never change its own size, letting it skip a full
        // layout pass on updates.
        recycler_view_wifi_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_wifi_list.setLayoutManager(linearLayoutManager);

        // WifiManager typically reports the SSID in double quotes, so a network called Home shows
        // as Connected To: "Home". Without the needed permission it can report an unknown-SSID
        // placeholder instead.
        connected_tv.setText("Connected To: " + wifiManager.getConnectionInfo().getSSID());

        // Scanning needs location permission. The repeating scan starts here when the permission
        // is already granted, else once it is granted in the prompt.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The user's answer comes back asynchronously in onRequestPermissionsResult with
            // request code 1.
            ActivityCompat.requestPermissions(ActivityWifiList.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_ACCESS_COARSE_LOCATION);
        } else {
            /*This Timer is used to perform search again and again after every 6 seconds*/
            startTimerTask();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On success the AdMob interstitial is stored in mInterstitialAd. On failure the field is
     * cleared and the error message logged, so callers can test for null before showing it.
     */
    public void loadInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                Log.e("*", "failed: " + loadAdError.getMessage());
            }
        });
    }


    private void startTimerTask() {
        /*Initializing the Timer Class*/
        mTimer = new Timer();
        /*Scheduling the Timer*/
        mTimerTask = new YourTimerTask();
        // No initial delay and a 6000 ms period. scheduleAtFixedRate keys each run to the original
        // schedule, so runs delayed on the Timer thread are made up in quick succession.
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 6000L);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A new receiver is created and registered on every resume, and unregistered on pause. A
        // scan starts right away so results arrive without waiting for the next timer tick.
        receiverWifi = new WifiBroadcastReceiver(wifiManager, recycler_view_wifi_list, context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiverWifi, intentFilter);
        getWifi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver instance created by the latest onPostResume; each resume/pause pair
        // registers and unregisters one fresh receiver.
        unregisterReceiver(receiverWifi);
    }

    private void getWifi() {
        wifiManager.startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only grantResults[0] matters. An empty array, which
        // comes back when the prompt is interrupted, leaves the timer unstarted.
        if (requestCode == MY_PERMISSIONS_ACCESS_COARSE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTimerTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            // Clears the flag and ends the Timer, so no further scan is made and its thread
            // stops.
            mTimerTask.deactivateTimer();
            mTimer.cancel();
        }
        // The current ad is released first, then the loader itself.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();

    }

    /**
     * Runs on the Timer's background thread and asks for a scan on every tick while the flag is
     * set. Clearing the flag through deactivateTimer makes the next tick cancel the task instead
     * of scanning.
     */
    public class YourTimerTask extends TimerTask {

        private boolean mIsTimerActive = true;

        /*Deactivates current TimerTask instance*/
        public void deactivateTimer() {
            mIsTimerActive = false;
        }

        /*Returns true, if timer is active*/
        public boolean isTaskActive() {
            return mIsTimerActive;
        }

        @Override
        public void run() {
            /*Cancelling timer if mIsTimerActive is false*/

            if (!mIsTimerActive) {
                // TimerTask.cancel stops only this task's future runs. The flag still ends the
                // scanning even if the Timer itself was not cancelled.
                cancel();
            } else {
                wifiManager.startScan();
                Log.e("**", "Timer Running");
            }
        }
    }


    // Inflate admob native ads
    private void inflateNativeAd(NativeAd nativeAd) {

        // Fills views already present in the activity layout from an AdMob NativeAd. A missing
        // body, icon or call to action hides its view instead of leaving it empty. The
        // call-to-action view is registered before setNativeAd, which binds the ad to whatever
        // asset views the NativeAdView has at that point.
        NativeAdView nativeAdView = findViewById(R.id.native_admob1);

        TextView tvAdTitle = findViewById(R.id.tvAdTitle2);
        ImageView adIcon = findViewById(R.id.adIcon2);
        TextView tvAdPrice = findViewById(R.id.tvAdPrice2);
        Button btnAdCallToAction = findViewById(R.id.ad_call_to_action2);
        MediaView adMedia = findViewById(R.id.ad_media2);

        tvAdTitle.setText(nativeAd.getHeadline());
        nativeAdView.setMediaView(adMedia);
        // When MediaView shows a static image it adds an ImageView child; this makes such children
        // center-cropped to fill the media area.
        adMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        //If the native ad has body text
        if (nativeAd.getBody() != null) {
            // The body text is shown in the view named tvAdPrice.
            tvAdPrice.setText(nativeAd.getBody());
        } else {
            tvAdPrice.setVisibility(View.GONE);
        }
        //If the native ad has app icon
        if (nativeAd.getIcon() == null) {
            adIcon.setVisibility(View.GONE);
        } else {
            adIcon.setVisibility(View.VISIBLE);
            adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        //If the native call to action
        if (nativeAd.getCallToAction() == null) {
            btnAdCallToAction.setVisibility(View.GONE);
        } else {
            btnAdCallToAction.setVisibility(View.VISIBLE);
            btnAdCallToAction.setText(nativeAd.getCallToAction());
            nativeAdView.setCallToActionView(btnAdCallToAction);
        }
        //Setting the native ad to the ad view
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests `batch` native ads for adUnitId, with adChoicesPlacement as the AdChoices placement. Each
     * loaded ad goes to nativeAdListener and load errors go to adListener.
     */
    public void loadNativeAd(Context context, int batch, String adUnitId, int adChoicesPlacement,
                             NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {

        NativeAdOptions adOptions = new NativeAdOptions
                .Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setAdChoicesPlacement(adChoicesPlacement)
                .build();
        AdLoader loader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .withNativeAdOptions(adOptions)
                .build();
        // The same AdRequest asks for up to `batch` ads in one call, each delivered separately to
        // the native-ad listener.
        loader.loadAds(new AdRequest.Builder().build(), batch);
    }


    void loadNativeAdAppLovin() {


        // The container stays hidden until an ad actually loads; a failed load leaves its
        // visibility unchanged.
        FrameLayout nativeAdContainer = findViewById(R.id.native_ad1);
        nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this);

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                nativeAdContainer.setVisibility(View.VISIBLE);

                // Cleanup any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        // Loading is asynchronous; the listener above runs later, possibly after further lifecycle
        // callbacks.
        nativeAdLoader.loadAd();
    }


}
