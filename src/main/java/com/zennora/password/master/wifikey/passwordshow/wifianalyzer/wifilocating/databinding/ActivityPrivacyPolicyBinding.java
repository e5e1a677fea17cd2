/*
 * Binds the privacy policy screen's two buttons, accept and later, which are found by id on the
 * root when the binding is created. Either field is null if its id is absent from the layout.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/activity_privacy_policy.xml: its views by id.
 */
public class ActivityPrivacyPolicyBinding extends LayoutBinding {
    public final Button btnAccept;
    public final Button btnLater;

    public ActivityPrivacyPolicyBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnAccept = root.findViewById(R.id.btn_accept);
        btnLater = root.findViewById(R.id.btn_later);
    }
}
