/*
 * Binds the splash screen's single start button, found by id btn_start on the root when the
 * binding is built. The field is null if the layout lacks that id.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_splash_screen.xml: its views by id.
 */
public class ActivitySplashScreenBinding extends LayoutBinding {
    public final Button btnStart;

    public ActivitySplashScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnStart = root.findViewById(R.id.btn_start);
    }
}
