/*
 * Robolectric tests that open the about screen and the intro slides, press views by id, and check
 * which activity each press starts and whether the screen finishes. The about test follows each
 * button in turn. The slide tests check the pager, its dots and the first-launch flag that skip
 * writes.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityAboutApp;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityIntroSlides;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityLanguage;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityPrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about screen and the intro slides. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * One about screen serves the policy, language and share buttons, because none of them
     * finishes it; back does.
     */
    @Test
    public void aboutOpensPolicyLanguageSlidesAndSharesTheApp() {
        ActivityAboutApp about = open(ActivityAboutApp.class);
        click(about, R.id.btn_privacy_policy);
        Intent policy = started(about);
        assertEquals(ActivityPrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        // The policy screen learns it came from the about screen through the fromAboutApp extra.
        // The false default makes a missing extra fail the test.
        assertTrue(policy.getBooleanExtra("fromAboutApp", false));
        click(about, R.id.btn_lang);
        assertEquals(ActivityLanguage.class.getName(), started(about).getComponent().getClassName());
        click(about, R.id.btn_share_app);
        Intent chooser = started(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(about.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text must contain the store link for this package followed by a newline, that
        // is "details?id=" plus getPackageName() plus "\n".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + about.getPackageName() + "\n"));
        click(about, R.id.btn_back);
        assertTrue(about.isFinishing());

        // A fresh screen is opened because back has already finished the first one. Opening the
        // intro slides also finishes the about screen.
        about = open(ActivityAboutApp.class);
        click(about, R.id.btn_intro_slides);
        assertEquals(ActivityIntroSlides.class.getName(), started(about).getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    /**
     * Returns the index of the dot whose bitmap matches indicator_active, compared pixel by pixel
     * with sameAs because the drawables are separate objects. It returns -1 when no dot matches
     * and the last matching index when several do.
     */
    private static int activeDot(ActivityIntroSlides slides) {
        LinearLayout dots = slides.findViewById(R.id.indicatorContainer);
        Bitmap active = ((BitmapDrawable) slides.getDrawable(R.drawable.indicator_active)).getBitmap();
        int found = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            Bitmap dot = ((BitmapDrawable) ((ImageView) dots.getChildAt(i)).getDrawable()).getBitmap();
            if (dot.sameAs(active)) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void nextWalksThreeSlidesWithTheirDotsThenOpensAbout() {
        ActivityIntroSlides slides = open(ActivityIntroSlides.class);
        ViewPager2 pager = slides.findViewById(R.id.introSliderViewPager);
        // Three pages produce three dots, and dot 0 is active at the start.
        assertEquals(3, ((LinearLayout) slides.findViewById(R.id.indicatorContainer)).getChildCount());
        assertEquals(0, activeDot(slides));
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the first page's
        // title is reached through that view.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(slides.getString(R.string.title1),
                ((TextView) pages.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // For pages 1 and 2, each Next press moves the pager and the active dot to the same index
        // without finishing the activity.
        for (int page = 1; page < 3; page++) {
            click(slides, R.id.btnNext);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, activeDot(slides));
            assertFalse(slides.isFinishing());
        }
        // A third Next press on the last page opens the about screen and finishes the slides.
        click(slides, R.id.btnNext);
        assertEquals(ActivityAboutApp.class.getName(), started(slides).getComponent().getClassName());
        assertTrue(slides.isFinishing());
    }

    @Test
    public void skipEndsTheSlidesAndOpensAbout() {
        ActivityIntroSlides slides = open(ActivityIntroSlides.class);
        click(slides, R.id.skipIntro);
        // Skip writes first_time_launch as false into wifi_tools_preferences, the same file and
        // key that MyPreferences.setFirstTimeLaunch uses. The true default makes the check fail if
        // nothing was written.
        assertFalse(slides.getSharedPreferences("wifi_tools_preferences", Context.MODE_PRIVATE)
                .getBoolean("first_time_launch", true));
        assertEquals(ActivityAboutApp.class.getName(), started(slides).getComponent().getClassName());
        assertTrue(slides.isFinishing());
    }
}
