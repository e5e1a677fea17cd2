/*
 * Exposes the main screen's eight action buttons, a card and a shimmer layout as final fields.
 * Each is resolved once by id on the root when the binding is built, and is null if
 * activity_main.xml lacks that id.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_main.xml: its views by id.
 */
public class ActivityMainBinding extends LayoutBinding {
    public final Button btnWifiList;
    public final Button btnShowPass;
    public final Button btnGeneratePass;
    public final Button btnConnectDevice;
    public final Button btnWifiInfo;
    public final Button btnWifiSettings;
    public final Button btnChangeKeyboard;
    public final Button btnAboutApp;
    /**
     * The same ids and field names are used in ActivityLanguageBinding for its card and shimmer
     * layout.
     */
    public final MaterialCardView cvNativeAdd;
    public final ShimmerFrameLayout shimmerLayout;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // The base constructor receives the root before any lookup runs, and every field is
        // assigned exactly once.
        super(component, root);
        btnWifiList = root.findViewById(R.id.btn_wifi_list);
        btnShowPass = root.findViewById(R.id.btn_show_pass);
        btnGeneratePass = root.findViewById(R.id.btn_generate_pass);
        btnConnectDevice = root.findViewById(R.id.btn_connect_device);
        btnWifiInfo = root.findViewById(R.id.btn_wifi_info);
        btnWifiSettings = root.findViewById(R.id.btn_wifi_settings);
        btnChangeKeyboard = root.findViewById(R.id.btn_change_keyboard);
        btnAboutApp = root.findViewById(R.id.btn_about_app);
        cvNativeAdd = root.findViewById(R.id.cv_native_add);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
    }
}
