/*
 * Binds the small native ad layout's icon, three text views, rating bar and call-to-action button
 * as final fields, and offers inflate to build the layout with its binding. The icon, primary and
 * secondary texts and the button use the same ids as in LargeNativeBinding.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/small_native.xml: its views by id.
 */
public class SmallNativeBinding extends LayoutBinding {
    public final ImageView ivIcon;
    public final TextView tvPrimary;
    public final TextView tvBody;
    public final TextView tvSecondary;
    /**
     * The rating bar and tv_body are what this layout has beyond the large one, which has a media
     * view in their place.
     */
    public final RatingBar ratingBar;
    public final Button btnCta;

    public SmallNativeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvPrimary = root.findViewById(R.id.tv_primary);
        tvBody = root.findViewById(R.id.tv_body);
        tvSecondary = root.findViewById(R.id.tv_secondary);
        ratingBar = root.findViewById(R.id.rating_bar);
        btnCta = root.findViewById(R.id.btn_cta);
    }

    /**
     * Follows the same path as LargeNativeBinding.inflate: DataBindingUtil finds
     * R.layout.small_native in DataBinderMapperImpl and constructs this binding on the inflated
     * root.
     */
    public static SmallNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.small_native, parent, attachToParent);
    }
}
