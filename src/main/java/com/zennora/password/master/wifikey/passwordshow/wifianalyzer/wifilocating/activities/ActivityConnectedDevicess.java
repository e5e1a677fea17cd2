/*
 * Scans the local IPv4 subnet for reachable hosts and lists them, along with the connected
 * network's name and optional ads. onCreate reads the device's Wi-Fi address, then
 * ListConnectedDevice runs processPreExecuteData on a new thread, which probes each address
 * sharing the first three parts and pushes each hit to the UI thread. When the pass ends,
 * processDataPostExecute shows the final list and brings back the refresh button. modelWifiList is
 * changed only on the UI thread, and the backpress flag, set whenever the screen closes, stops the
 * probe loop early. Back may show a loaded interstitial before finishing.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.card.MaterialCardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters.AdapterConnectedDevices;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelConnectPhones;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.AdmobAd;

import java.net.InetAddress;
import java.util.ArrayList;

public class ActivityConnectedDevicess extends AdmobAd {
    ImageView btn_refresh,back_btn;

    /**
     * Hosts found by the current scan, in probe order; refresh clears it and every adapter built
     * here reads it.
     */
    ArrayList<ModelConnectPhones> modelWifiList;
    WifiManager wifiManager;
    TextView name_tv,scan_tv,total_tv;
    /**
     * Dotted form of this device's Wi-Fi address, set once in onCreate; the scan takes its subnet
     * prefix from it.
     */
    String mIpAddress;
    RecyclerView recycler_connected_devices;
    AdapterConnectedDevices adapter;
    ProgressBar pb;
    Context context;
    TextView adTv;
    public InterstitialAd mInterstitialAd;
    private ShimmerFrameLayout shimmer;

    private ProgressDialog progressDialog;

    /**
     * Set to true before every finish() and in onDestroy. The scan loop checks it, so leaving the
     * screen stops probing at the next address.
     */
    boolean backpress=false;

    private MaterialCardView nativead;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected_devicess);
        context=this;
        shimmer = findViewById(R.id.shimmer_layout);
        nativead = findViewById(R.id.cv_native_add);
        // Without consent, no ad is requested and both the ad card and its shimmer placeholder
        // are hidden. With it, the interstitial that back may show is loaded too.
        boolean consentAllowed = WifiSplashScreen.Companion.getConsentAllowed();
        if (consentAllowed) {
            reqNativeWithOutMedia(this, getString(R.string.native_admobe), "GENERATE_PASSWRORD", nativead, shimmer);
            interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
            interstitialAd.loadAd();
        } else {
            nativead.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait...");
        modelWifiList=new ArrayList<>();

        btn_refresh=findViewById(R.id.btn_refresh);
        back_btn=findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityConnectedDevicess.this.onBackPressed();
            }
        });
        // The refresh button is invisible while a scan runs, so a tap can only start a new scan
        // after the last one has finished. Clearing first keeps old hosts out of the new count.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pb.setVisibility(View.VISIBLE);
                modelWifiList.clear();
                ListConnectedDevice();
            }
        });
        // Assigned after the refresh listener is set, which works because the listener reads pb
        // only when tapped.
        pb=findViewById(R.id.pb);


        name_tv=findViewById(R.id.name_tv);
        scan_tv=findViewById(R.id.scan_tv);
        total_tv=findViewById(R.id.connected_tv);
        recycler_connected_devices=findViewById(R.id.recycler_connected_devices);
        recycler_connected_devices.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_connected_devices.setLayoutManager(layoutManager);



        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();

        // formatIpAddress reads the int with its lowest byte as the first part of the dotted
        // address, which matches how WifiInfo stores it.
        mIpAddress = Formatter.formatIpAddress(ip);


        // Started only after the recycler view and mIpAddress are ready, since the scan thread
        // reads mIpAddress and its UI posts use the recycler.
        ListConnectedDevice();

        name_tv.setText(wifiManager.getConnectionInfo().getSSID());

    }


    /**
     * Called only from onCreate and the refresh click, both on the main thread, so the handler's
     * looper is the main looper and the final update lands on the UI thread.
     */
    private void ListConnectedDevice() {
        btn_refresh.setVisibility(View.INVISIBLE);

        // ==> Handler on the calling thread's looper, used to deliver the result
        Handler handler = new Handler(Looper.myLooper());

        // ==> The scan runs on a background thread
        Runnable runnable = () -> {
            try  {
                // Every Throwable is caught inside processPreExecuteData, so the post below runs
                // after each scan, whether complete or cut short, and the refresh button comes
                // back.
                processPreExecuteData();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // ==> Handler will post the result to the activity's main thread and run process result.
            handler.post(() -> processDataPostExecute());
        };
        new Thread(runnable).start();

    }
    /**
     * Probes every address from prefix+0 to prefix+254. For a dotted address w.x.y.z the prefix is
     * "w.x.y.", so 255 hosts are tried. Each isReachable waits up to 200 ms, so a pass with no
     * replies takes about 51 seconds, not counting name lookups. Any Throwable ends the whole pass
     * at that address, and hosts already found stay in the list.
     */
    private void processPreExecuteData() {
        InetAddress inetAddress;

        try {
            if (context != null) {
                ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = con.getActiveNetworkInfo();
                Log.e("*", "activeNetwork: " + activeNetwork);

                Log.e("*", "ipString: " + mIpAddress);

                String prefix = mIpAddress.substring(0, mIpAddress.lastIndexOf(".") + 1);
                Log.e("*", "prefix: " + prefix);

                // backpress is checked before each address, so a closed screen stops after the
                // probe in progress.
                for (int i = 0; i < 255 && !backpress; i++) {
                    String testIp = prefix + i;

                    // A numeric string is parsed without a DNS query. getCanonicalHostName then
                    // tries a reverse lookup and falls back to the address text, and that value is
                    // what the list shows.
                    inetAddress = InetAddress.getByName(testIp);
                    boolean reachable = inetAddress.isReachable(200);
                    String hostName = inetAddress.getCanonicalHostName();
                    // The local host name is used only in log lines.
                    String name = InetAddress.getLocalHost().getHostName();

                    if (reachable) {
                        Log.e("*", "Host:" + hostName + " is reachable!" + "" + name);

                        // Views, and the list the adapter reads, may only be touched on the UI
                        // thread. Each hit adds the host, rebuilds the adapter and updates the
                        // running count.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Stuff that updates the UI
                                modelWifiList.add(new ModelConnectPhones(hostName));
                                adapter =new AdapterConnectedDevices(context,modelWifiList);
                                adapter.notifyDataSetChanged();
                                recycler_connected_devices.setAdapter(adapter);
                                scan_tv.setText(getString(R.string.scanning));
                                total_tv.setText(modelWifiList.size()+getString(R.string.device_connected));
                            }
                        });

                        Log.e("*", "added to list");
                    } else {
                        Log.e("*", "not reachable");
                        Log.e("*", "Host:" + hostName + " name: " + name);
                    }
                }
            }
        } catch (Throwable t) {
            Log.e("*", "Well that's not good.", t);
        }
    }

    /**
     * Builds the adapter from the full list once more, so a scan with no hits still gets an
     * adapter. It then hides the progress bar and shows refresh again.
     */
    private void processDataPostExecute() {
        Log.e("*", "onPostExecute:");
        adapter=new AdapterConnectedDevices(context,modelWifiList);
        adapter.notifyDataSetChanged();
        recycler_connected_devices.setAdapter(adapter);
        pb.setVisibility(View.INVISIBLE);
        scan_tv.setText(getString(R.string.scanning_complete));

        btn_refresh.setVisibility(View.VISIBLE);
    }
    /**
     * Requests adsCount native ads for adUnit with landscape media and the given AdChoices
     * placement. Each loaded ad goes to listener, and failures go to errorListener.
     */
    public void loadNativeAd(Context context,
        int adsCount,
        String adUnit,
        int adChoicesPosition,
        NativeAd.OnNativeAdLoadedListener listener,
        AdListener errorListener) {

        AdLoader loader = new AdLoader.Builder(context, adUnit)
                .forNativeAd(listener)
                .withAdListener(errorListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .setAdChoicesPlacement(adChoicesPosition)
                        .build())
                .build();

        AdRequest request = new AdRequest.Builder().build();

        loader.loadAds(request, adsCount);
    }

    /**
     * Stays null unless consent was given in onCreate; onBackPressed treats null as no ad to show.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;
    private MaxNativeAdLoader nativeAdLoader;

    private MaxAd nativeAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan loop when the activity is destroyed by any route, not just by back.
        backpress = true;
    }

    @Override
    public void onBackPressed() {

        // With a ready interstitial, this shows the dialog for two seconds, then the ad, and
        // closes the screen only when the ad is hidden. Otherwise it sets backpress and closes at
        // once. Closing uses finish() rather than the default back handling.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                progressDialog.show();
                // Ticks every second, but only onFinish acts, after 2000 ms.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        interstitialAd.showAd();

                    }
                }.start();
                // The listener is set right after the timer starts and before showAd runs two
                // seconds later, so onAdHidden is in place when the ad closes.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                        backpress = true;
                        finish();

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }
                });
            } else {

                backpress = true;

                finish();
            }
        } else {
            backpress = true;

            finish();
        }

    }
}
