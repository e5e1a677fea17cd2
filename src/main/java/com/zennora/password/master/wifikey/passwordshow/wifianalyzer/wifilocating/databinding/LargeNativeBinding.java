/*
 * Binds the large native ad layout's icon, media view, two text views and call-to-action button as
 * final fields found by id on the root. It also offers inflate, which builds the layout and its
 * binding in one call.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.nativead.MediaView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * What data binding generates for layout/large_native.xml: its views by id.
 */
public class LargeNativeBinding extends LayoutBinding {
    public final ImageView ivIcon;
    /**
     * This is the Google Mobile Ads MediaView; the small layout's binding has no such field.
     */
    public final MediaView mediaView;
    public final TextView tvPrimary;
    public final TextView tvSecondary;
    public final Button btnCta;

    public LargeNativeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        mediaView = root.findViewById(R.id.media_view);
        tvPrimary = root.findViewById(R.id.tv_primary);
        tvSecondary = root.findViewById(R.id.tv_secondary);
        btnCta = root.findViewById(R.id.btn_cta);
    }

    /**
     * Inflates R.layout.large_native through DataBindingUtil, which looks that id up in
     * DataBinderMapperImpl and so runs this class's constructor on the new root. attachToParent
     * decides whether the new view is added to parent.
     */
    public static LargeNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.large_native, parent, attachToParent);
    }
}
