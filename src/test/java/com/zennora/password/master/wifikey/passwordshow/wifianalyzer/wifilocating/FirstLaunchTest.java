/*
 * Checks where the splash screen routes on a first and a later launch, how consent and the chosen
 * language carry over to later screens, and both buttons of the privacy policy. Each test starts
 * from the splash through launch, then follows started activities with the Screens helpers.
 * Language and consent live in static or default state, so they are put back after each test.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.idle;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.next;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityAboutApp;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityLanguage;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityPrivacyPolicy;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.WifiSplashScreen;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The first-launch routing, the app language and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * JUnit builds a new instance for each test, so this holds the default locale from before that
     * test's language change.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocaleAndConsent() {
        Locale.setDefault(locale);
        // One test leaves consent switched off. Restoring it keeps that from leaking into later
        // tests in the same run.
        WifiSplashScreen.Companion.setConsentAllowed(true);
    }

    private static <T extends Activity> T launch(Class<T> expected) {
        WifiSplashScreen splash = open(WifiSplashScreen.class);
        // The splash moves on only after the looper has run. The test then checks that it finished
        // and that exactly the expected screen was started.
        idle(1);
        assertTrue(splash.isFinishing());
        return next(splash, expected);
    }

    @Test
    public void firstLaunchGoesThroughLanguageAndPrivacyThenLaterLaunchesGoHome() {
        ActivityLanguage language = launch(ActivityLanguage.class);
        click(language, R.id.acLanguage_btnEnglish);
        ActivityPrivacyPolicy policy = next(language, ActivityPrivacyPolicy.class);
        // The default is true, so this passes only when the language screen sends the extra and
        // sets it to false.
        assertFalse(policy.getIntent().getBooleanExtra("fromAboutApp", true));
        click(policy, R.id.btn_accept);
        next(policy, MainActivity.class);

        // A second launch in the same test goes straight home, because the choices made above were
        // saved.
        launch(MainActivity.class);
    }

    @Test
    public void refusingEveryPurposeRefusesAds() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a purpose-consent string of ten zeros in the default shared preferences before
        // the splash reads it. The test's name treats that as refusing every purpose.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("IABTCF_PurposeConsents", "0000000000").commit();
        launch(ActivityLanguage.class);
        assertFalse(WifiSplashScreen.Companion.getConsentAllowed());
    }

    @Test
    public void laterOnThePolicyAlsoAnswersIt() {
        // Clearing the first-time language flag makes the splash send the user straight to the
        // policy.
        new MyPreferences(open(Activity.class)).setFirstTimeLaunchLangScreen(false);
        ActivityPrivacyPolicy policy = launch(ActivityPrivacyPolicy.class);
        click(policy, R.id.btn_later);
        // Later closes the policy and still moves on to home, which proves it counts as answering
        // the policy.
        assertTrue(policy.isFinishing());
        next(policy, MainActivity.class);
        launch(MainActivity.class);
    }

    @Test
    public void theChosenLanguageAppliesToLaterScreensUntilEnglishIsChosenAgain() {
        ActivityLanguage language = launch(ActivityLanguage.class);
        click(language, R.id.acLanguage_btnArabic);
        ActivityPrivacyPolicy policy = next(language, ActivityPrivacyPolicy.class);
        assertEquals("قبول", text(policy, R.id.btn_accept));
        // Besides the translated strings, choosing Arabic flips the layout to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, policy.getWindow().getDecorView().getLayoutDirection());
        click(policy, R.id.btn_accept);
        MainActivity home = next(policy, MainActivity.class);
        assertEquals("شبكات Wi-Fi القريبة", text(home, R.id.btn_wifi_list));

        // About-app is opened directly rather than through home, which shows the language stays
        // after a fresh activity is created.
        ActivityAboutApp about = open(ActivityAboutApp.class);
        click(about, R.id.btn_lang);
        language = next(about, ActivityLanguage.class);
        click(language, R.id.acLanguage_btnEnglish);
        policy = next(language, ActivityPrivacyPolicy.class);
        assertEquals("Accept", text(policy, R.id.btn_accept));
        assertEquals(View.LAYOUT_DIRECTION_LTR, policy.getWindow().getDecorView().getLayoutDirection());
    }
}
