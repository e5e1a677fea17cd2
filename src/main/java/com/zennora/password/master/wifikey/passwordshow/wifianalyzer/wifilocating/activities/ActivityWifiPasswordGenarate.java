/*
 * Generates random passwords from the character groups and length the user picks, and shows the
 * result in passwordTv. The shown password can be copied to the clipboard, or saved under a title
 * through MyDatabaseHelper from a dialog, which then clears it. A further button opens
 * ActivityWifiSavedPassword. A native ad is requested through the AdmobAd base class's
 * reqNativeWithOutMedia only when the splash screen's consent flag is set; otherwise the ad card
 * and its shimmer placeholder are hidden.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.card.MaterialCardView;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.AdmobAd;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyDatabaseHelper;

import java.security.SecureRandom;
import java.util.Random;

public class ActivityWifiPasswordGenarate extends AdmobAd {
    Context context;

    // admobe

    public InterstitialAd mInterstitialAd;
    private MaterialCardView nativead;
    TextView adTv;

    //applovin
    private MaxInterstitialAd interstitialAd;
    private MaxAdView adView;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    private ShimmerFrameLayout shimmer;


    ClipboardManager clipboardManager;
    EditText editText;
    Switch switchCapital, switchSmall, switchNumber, switchSpec;
    TextView passwordTv, btnshowPassword, passGenerator;
    ImageView copy, saveBtn;
    private ProgressDialog progressDialog;
    ImageView back_btn;

    /**
     * Created once in onCreate and used by the save dialog, which also passes it back into
     * savePassword.
     */
    MyDatabaseHelper db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_genarate);
        context = this;

        db = new MyDatabaseHelper(context);

        back_btn = findViewById(R.id.btn_back);
        shimmer = findViewById(R.id.shimmer_layout);
        nativead = findViewById(R.id.cv_native_add);




        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        // The base-class call receives the ad unit string, the tag "GENERATE_PASSWRORD", the card
        // to fill and the shimmer placeholder.
        if (WifiSplashScreen.Companion.getConsentAllowed()) {
            reqNativeWithOutMedia(this, getString(R.string.native_admobe), "GENERATE_PASSWRORD", nativead, shimmer);

        } else {
            nativead.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);

        }


        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait...");


        editText = findViewById(R.id.editText);
        switchCapital = findViewById(R.id.switchCapital);
        switchSmall = findViewById(R.id.switchSmall);
        switchNumber = findViewById(R.id.switchNumber);
        switchSpec = findViewById(R.id.switchSpec);
        passwordTv = findViewById(R.id.passwordTv);
        passGenerator = findViewById(R.id.generatepass);
        copy = findViewById(R.id.copyText);
        saveBtn = findViewById(R.id.save_pass);
        btnshowPassword = findViewById(R.id.btn_show_Password);


        passGenerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // An empty field gives a fixed 5-character password with no range check, while
                    // typed lengths must fall in 8..25. For example, "12" yields 12 characters,
                    // while "7" or "30" shows the toast. Text such as "abc" throws
                    // NumberFormatException, which is only logged, so nothing changes on screen.
                    if (TextUtils.isEmpty(editText.getText())) {
                        passwordTv.setText(generateRandomPassword(5, switchCapital.isChecked(), switchSmall.isChecked(), switchNumber.isChecked(), switchSpec.isChecked()));
                    } else {
                        int length = Integer.parseInt(editText.getText().toString());
                        if (length > 7 && length <= 25) {
                            passwordTv.setText(generateRandomPassword(length, switchCapital.isChecked(), switchSmall.isChecked(), switchNumber.isChecked(), switchSpec.isChecked()));
                        } else {
                            Toast.makeText(context, "Please Enter length between 8 to 25", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whatever passwordTv holds is copied, and an empty view only shows a toast.
                String copyPass = passwordTv.getText().toString();
                if (!copyPass.isEmpty()) {
                    // Gets a handle to the clipboard service.
                    clipboardManager = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);


                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("key", copyPass);
                    // Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "No text to be copied", Toast.LENGTH_SHORT).show();

                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving requires a shown password. The dialog clears passwordTv after a save, so
                // saving again needs a new generation.
                if (!TextUtils.isEmpty(passwordTv.getText())) {
                    DialogPasswordTitle();

                } else {
                    Toast.makeText(context, "Please first Generate password", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnshowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityWifiPasswordGenarate.this, ActivityWifiSavedPassword.class);
                // If the saved-password screen is already in the task, the activities above it are
                // cleared and the existing instance is reused rather than a new one stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }


    public void loadNativeAd(Context context, int batch, String adUnitId, int adChoicesPlacement,
                             NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {

        NativeAdOptions adOptions = new NativeAdOptions
                .Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .setAdChoicesPlacement(adChoicesPlacement)
                .build();
        AdLoader loader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .withNativeAdOptions(adOptions)
                .build();
        loader.loadAds(new AdRequest.Builder().build(), batch);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Creates the AppLovin interstitial for this unit and starts an asynchronous load with no
     * listener attached here.
     */
    private void loadInterstitialAppLovin() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);

        // Load the ad
        interstitialAd.loadAd();
    }


    /**
     * Appends one random character from each selected group, in the fixed order upper, lower,
     * digit, special, and builds a pool of all selected groups. The rest is filled from that pool
     * up to len. Example: len 8 with upper and digits gives one letter, then one digit, then six
     * characters from the 36-character pool. The leading characters are not shuffled. If len is
     * below the number of guaranteed characters, the loop adds nothing and the result exceeds len.
     * That cannot happen from this screen, since the minimum length is 5 and there are at most 4
     * groups.
     */
    private static String generateRandomPassword(int len, boolean IsUpperCase, boolean IsLowerCase, boolean IsNumbers, boolean IsSpecialChar) {

        // SecureRandom draws from a cryptographically strong source, so the output cannot be
        // predicted from earlier passwords.
        Random rnd = new SecureRandom();
        String ALPHA_NUM = "";

        StringBuilder sb = new StringBuilder(len);

        // One guaranteed character from each selected group, then fill from the combined pool
        if (IsUpperCase) {
            ALPHA_NUM = ALPHA_NUM + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(rnd.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())));
        }
        if (IsLowerCase) {
            ALPHA_NUM = ALPHA_NUM + "abcdefghijklmnopqrstuvwxyz";
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt(rnd.nextInt("abcdefghijklmnopqrstuvwxyz".length())));
        }
        if (IsNumbers) {
            ALPHA_NUM = ALPHA_NUM + "0123456789";
            sb.append("0123456789".charAt(rnd.nextInt("0123456789".length())));
        }
        if (IsSpecialChar) {
            ALPHA_NUM = ALPHA_NUM + "!@#$%^&*()_-+=<>?/{}~|";
            sb.append("!@#$%^&*()_-+=<>?/{}~|".charAt(rnd.nextInt("!@#$%^&*()_-+=<>?/{}~|".length())));
        }
        // With no group selected, the code falls back to uppercase letters only, so the pool is
        // never empty and nextInt never receives zero.
        if (!IsUpperCase && !IsLowerCase && !IsNumbers && !IsSpecialChar) {
            ALPHA_NUM = ALPHA_NUM + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(rnd.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())));
        }


        // Starts after the guaranteed characters, so they count toward len.
        for (int i = sb.length(); i < len; i++) {
            sb.append(ALPHA_NUM.charAt(rnd.nextInt(ALPHA_NUM.length())));
        }

        return sb.toString();
    }


    // Create Dialog Box
    private void DialogPasswordTitle() {
        // Builds a full-width, transparent-backed dialog asking for a title. Tapping outside or
        // pressing back dismisses it without saving. An empty title makes the save button do
        // nothing and leaves the dialog open.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.password_title_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Button Okay = dialog.findViewById(R.id.saveBtn);
        EditText title = dialog.findViewById(R.id.editText);

        Okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(title.getText())) {
                    // The current time in milliseconds goes in as a decimal string alongside the
                    // title and password.
                    db.savePassword(title.getText().toString(), passwordTv.getText().toString(), System.currentTimeMillis() + "", db);


                    // Clearing the view makes the save button ask for a new generation before it
                    // can save again.
                    passwordTv.setText("");
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

}
