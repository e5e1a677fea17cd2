/*
 * Lists the Wi-Fi passwords stored in the local database and shows an AppLovin native ad above the
 * list. onCreate starts the ad load first, then reads every row from db.getPassword into
 * ModelSavePass objects, shows or hides the empty-state text, and hands that same list to
 * AdapterSavePassword. The loader and the last loaded ad are kept in fields, so a newly loaded ad
 * destroys the previous one and onDestroy releases both. inflateNativeAd and loadNativeAd do the
 * same job with Google Mobile Ads: one fills a NativeAdView from a NativeAd, the other builds an
 * AdLoader that requests a given number of ads.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters.AdapterSavePassword;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelSavePass;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyDatabaseHelper;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class ActivityWifiSavedPassword extends MyBaseClass {
    /**
     * The AppLovin ad currently on screen, null until the first load succeeds; it is kept so it
     * can be destroyed when replaced or when the activity ends.
     */
    private MaxAd  nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    Context context;
    MyDatabaseHelper db;
    RecyclerView recList;
    ImageView back_btn;
    ArrayList<ModelSavePass> modelList;
    TextView tv;
    AdapterSavePassword adapter;

    String title,message,time;
    TextView adTv;

    public InterstitialAd mInterstitialAd;

    private ProgressDialog progressDialog;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_password);

        context=this;
        adTv = findViewById(R.id.ad_tv);
        db=new MyDatabaseHelper(context);

        // Only ConcurrentModificationException is caught here; any other exception from starting
        // the ad load still ends onCreate.
        try {
            loadNativeAdAppLovin();
        } catch (ConcurrentModificationException e2) {
            e2.printStackTrace();
        }


        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait...");


        back_btn=findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv=findViewById(R.id.tv);
        modelList = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits each row once, and an empty
        // result leaves modelList empty; columns 1 to 3 feed the model, and column 0 is not read.
        Cursor cursor=db.getPassword(db);
        while (cursor.moveToNext()){
            title = cursor.getString(1);
            message = cursor.getString(2);
            time = cursor.getString(3);

            ModelSavePass modelSavePass=new ModelSavePass(title,message,time);
            modelList.add(modelSavePass);

        }
        // The cursor can be closed right after the loop because each model already holds its own
        // strings.
        cursor.close();

        // The empty-state text shows only when no rows were read; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (modelList.size() == 0) {
            tv.setVisibility(View.VISIBLE);

        } else {
            tv.setVisibility(View.INVISIBLE);
        }


        recList = findViewById(R.id.recycler_password_list);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // The adapter keeps this same list instance, so rows it deletes also disappear from
        // modelList.
        adapter = new AdapterSavePassword(ActivityWifiSavedPassword.this, modelList);
        adapter.notifyDataSetChanged();
        recList.setAdapter(adapter);

    }



    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Looks up the ad views in this activity's layout, fills or hides each optional asset, and
     * calls setNativeAd only after the assets and the call-to-action view are assigned.
     */
    private void inflateNativeAd(NativeAd nativeAd) {
        NativeAdView adView = findViewById(R.id.native_pass_save);

        TextView tv = findViewById(R.id.tvAdTitle2);
        ImageView img = findViewById(R.id.adIcon2);
        TextView body = findViewById(R.id.tvAdPrice2);
        Button btn = findViewById(R.id.ad_call_to_action2);

        MediaView mediaView = findViewById(R.id.ad_media2);

        tv.setText(nativeAd.getHeadline());

        adView.setMediaView(mediaView);
        // Crop images placed into the media view
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only ImageView children are cropped; any other child the media view adds keeps
                // its own scaling.
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }
            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

        });


        // A missing body, icon or call to action is hidden with GONE, so the remaining assets
        // close up instead of leaving empty space.
        if (nativeAd.getBody() != null) {
            body.setText(nativeAd.getBody());
        } else {
            body.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() == null) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getCallToAction() == null) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(btn);
        }

        // Calling setNativeAd last lets the ad view register the media and call-to-action views
        // set above, and the view is made visible only once it is filled.
        adView.setNativeAd(nativeAd);
        adView.setVisibility(View.VISIBLE);

    }

    /**
     * Each of the adsCount ads is delivered separately to onNativeAdLoadedListener, and adListener
     * receives the load events; media is requested in landscape ratio, and adChoice sets the
     * corner for the AdChoices icon.
     */
    public void loadNativeAd(Context context, final int adsCount, String AD_UNIT_ID, int adChoice, NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener, AdListener adListener) {
        AdLoader adLoader = new AdLoader.Builder(context, AD_UNIT_ID)
                .forNativeAd(onNativeAdLoadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .setAdChoicesPlacement(adChoice)
                        .build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), adsCount);
    }


    void loadNativeAdAppLovin() {

        final FrameLayout nativeAdContainer = findViewById(R.id.native_ad2);

        // The loader is tied to this activity and stored in a field so that onDestroy can release
        // it.
        nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                nativeAdContainer.setVisibility(View.VISIBLE);
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
            }
        });
        nativeAdLoader.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the loader that created it, and both are destroyed before
        // super.onDestroy.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }
}
