/*
 * Shows details of the current Wi-Fi connection: network name, device model, link speed, the wlan0
 * hardware address, this device's IP, and the DHCP gateway and DNS servers. onCreate looks up the
 * views through initview and requests a native ad only when consent was given. It then fills each
 * text view once from WifiManager and getMacAddr; nothing updates them later.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.card.MaterialCardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.AdmobAd;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class ActivityMyWifiInfo extends AdmobAd {
    private WifiManager wifiManager;
    Context context;
    TextView name_tv,model_tv,speed_tv,mac_tv,ip_tv,gateway_tv,dns1_tv,dns2_tv;
    ImageView back_btn;
    TextView adTv;
    private MaxAdView adView;
    private ShimmerFrameLayout shimmer;

    private  ProgressDialog progressDialog;

    private MaterialCardView nativead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_info);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        context=this;

        // Must run before the setText calls below, which use the views it assigns.
        initview();
        shimmer = findViewById(R.id.shimmer_layout);
        nativead = findViewById(R.id.cv_native_add);
        boolean consentAllowed = WifiSplashScreen.Companion.getConsentAllowed();
        if (consentAllowed) {
            reqNativeWithOutMedia(this, getString(R.string.native_admobe), "GENERATE_PASSWRORD", nativead, shimmer);
        } else {
            nativead.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait...");
        back_btn=findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMyWifiInfo.this.onBackPressed();
            }
        });
        name_tv.setText(wifiManager.getConnectionInfo().getSSID());
        model_tv.setText(Build.MODEL);
        // Link speed is reported in Mbps, so a value of 72 shows as "link speed: 72 Mbps".
        speed_tv.setText("link speed: "+wifiManager.getConnectionInfo().getLinkSpeed()+" Mbps");
        mac_tv.setText(getMacAddr());
        ip_tv.setText(Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress()));
        // DhcpInfo stores addresses as ints in the same byte order as the IP above, so the same
        // formatter applies. A field left at 0 prints as 0.0.0.0.
        gateway_tv.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
        dns1_tv.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
        dns2_tv.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));

    }

    /**
     * Only defers to the default back handling; no interstitial is shown on this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initview() {
        name_tv =findViewById(R.id.name_wifi);
        model_tv =findViewById(R.id.model_tv);
        speed_tv =findViewById(R.id.speed_tv);
        mac_tv =findViewById(R.id.mac_tv);
        ip_tv =findViewById(R.id.ip_tv);
        gateway_tv =findViewById(R.id.gateway_tv);
        dns1_tv =findViewById(R.id.dns1_tv);
        dns2_tv =findViewById(R.id.dns2_tv);
    }


    /**
     * Returns the hardware address of the interface named wlan0 as lowercase two-digit hex pairs
     * joined by colons. It returns an empty string when no such interface exists, its address is
     * null, or listing the interfaces throws. For bytes 0x0A, 0xFF the loop builds "0a:ff:", and
     * the trailing colon is then removed, giving "0a:ff".
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Masking with 0xFF keeps a negative byte from sign-extending, so -1 becomes
                    // "ff" rather than "ffffffff".
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1)
                        hex = "0".concat(hex);
                    res1.append(hex.concat(":"));
                }

                // Guards an empty address array, which leaves nothing to trim and returns an empty
                // string.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }
    /**
     * Requests adsCount native ads for adUnit with landscape media and AdChoices at the given
     * placement, sending loaded ads to listener and failures to errorListener.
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
}
