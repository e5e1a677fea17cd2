/*
 * Holds the about screen's back image and four buttons as final fields. Each is found once by id
 * on the root when the binding is built. A field stays null if its id is missing from the layout,
 * because findViewById returns null for an absent id.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_about_app.xml: its views by id.
 */
public class ActivityAboutAppBinding extends LayoutBinding {
    public final ImageView btnBack;
    public final Button btnPrivacyPolicy;
    public final Button btnLang;
    public final Button btnIntroSlides;
    public final Button btnShareApp;

    public ActivityAboutAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The lookups run after super(component, root), so the base binding already holds the root
        // when the fields are set.
        btnBack = root.findViewById(R.id.btn_back);
        btnPrivacyPolicy = root.findViewById(R.id.btn_privacy_policy);
        btnLang = root.findViewById(R.id.btn_lang);
        btnIntroSlides = root.findViewById(R.id.btn_intro_slides);
        btnShareApp = root.findViewById(R.id.btn_share_app);
    }
}
