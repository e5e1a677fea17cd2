/*
 * Maps a layout resource id to the binding class for that layout, so an inflated view can be
 * wrapped in its matching binding. getDataBinder switches over eight layouts and builds the
 * binding on the given root view. The array overload accepts only a single root and hands it to
 * the single-view overload. Tag lookup and BR id naming have nothing to map, so they return 0 and
 * null.
 */
package androidx.databinding;

import android.view.View;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityAboutAppBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityLanguageBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityMainBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityPrivacyPolicyBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivitySettingWifiBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivitySplashScreenBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.LargeNativeBinding;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.SmallNativeBinding;

/**
 * What Android's data binding compiler generates: DataBindingUtil looks the binding class of a
 * layout up here by the layout's id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case passes the view through as the root, and the binding's constructor then finds
        // its child views by id on that root.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.activity_splash_screen:
                return new ActivitySplashScreenBinding(component, view);
            case R.layout.activity_about_app:
                return new ActivityAboutAppBinding(component, view);
            case R.layout.activity_language:
                return new ActivityLanguageBinding(component, view);
            case R.layout.activity_privacy_policy:
                return new ActivityPrivacyPolicyBinding(component, view);
            case R.layout.activity_setting_wifi:
                return new ActivitySettingWifiBinding(component, view);
            case R.layout.large_native:
                return new LargeNativeBinding(component, view);
            case R.layout.small_native:
                return new SmallNativeBinding(component, view);
            default:
                // A layout outside these eight gets no binding, so null goes back to the caller.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only a single-root layout is supported: an array such as {root} delegates with views[0],
        // while an empty array or two or more roots give null without throwing.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout is registered by tag, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // None of these layouts has binding variables, so no BR id has a name to return.
        return null;
    }
}
