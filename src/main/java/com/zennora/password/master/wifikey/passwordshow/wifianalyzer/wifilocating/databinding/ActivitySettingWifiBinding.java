/*
 * Holds the Wi-Fi settings screen's back image, three text views, three buttons and a frame layout
 * as final fields. Each is found once by id on the root in the constructor, and is null if the
 * layout lacks that id.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_setting_wifi.xml: its views by id.
 */
public class ActivitySettingWifiBinding extends LayoutBinding {
    /**
     * btn_back is the same id as on the about screen, and it is an ImageView in both bindings
     * rather than a Button.
     */
    public final ImageView btnBack;
    public final TextView tvName;
    public final TextView tvIp;
    public final TextView tvStatus;
    public final Button btnIpSetting;
    public final Button btnHotspot;
    public final Button btnDataUsage;
    /**
     * This is a FrameLayout, whereas the main and language screens hold their cv_native_add slot
     * as a MaterialCardView.
     */
    public final FrameLayout nativeAd6;

    public ActivitySettingWifiBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnBack = root.findViewById(R.id.btn_back);
        tvName = root.findViewById(R.id.tv_name);
        tvIp = root.findViewById(R.id.tv_ip);
        tvStatus = root.findViewById(R.id.tv_status);
        btnIpSetting = root.findViewById(R.id.btn_ip_setting);
        btnHotspot = root.findViewById(R.id.btn_hotspot);
        btnDataUsage = root.findViewById(R.id.btn_data_usage);
        nativeAd6 = root.findViewById(R.id.native_ad6);
    }
}
