/*
 * Checks the home screen. Each feature button starts its own screen and bumps the counter that
 * gates the interstitial. The Wi-Fi list first asks for location through a dialog and the
 * permission result. Back asks before it closes the app. Started intents are read one at a time
 * from the activity's shadow.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityAboutApp;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityConnectedDevicess;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityKeyBoard;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityMyWifiInfo;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivitySettingWifi;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiList;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiPasswordGenarate;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiSavedPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void everyButtonOpensItsScreenWithEverySecondTapThroughTheInterstitialGate() {
        // Granting location ahead of time lets the Wi-Fi list button open its screen directly,
        // skipping the dialog tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = open(MainActivity.class);
        // No ad is loaded in these tests, so the native ad card stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.cv_native_add).getVisibility());
        int[] buttons = {R.id.btn_wifi_list, R.id.btn_show_pass, R.id.btn_generate_pass, R.id.btn_connect_device,
                R.id.btn_wifi_info, R.id.btn_wifi_settings, R.id.btn_about_app};
        Class<?>[] screens = {ActivityWifiList.class, ActivityWifiSavedPassword.class, ActivityWifiPasswordGenarate.class,
                ActivityConnectedDevicess.class, ActivityMyWifiInfo.class, ActivitySettingWifi.class, ActivityAboutApp.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            // The counter goes up by one with every feature tap, giving 1 through 7 over the seven
            // buttons.
            assertEquals(i + 1, home.getCounter());
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
            // After the one expected intent is taken, none is left, so a tap never opens two
            // screens.
            assertNull("one screen per tap", shadowOf(home).getNextStartedActivity());
        }
        click(home, R.id.btn_change_keyboard);
        assertEquals(ActivityKeyBoard.class.getName(), started(home).getComponent().getClassName());
        // The keyboard button opens its screen without moving the counter, so it stays at 7.
        assertEquals(7, home.getCounter());
    }

    @Test
    public void theWifiListAsksForLocationFirst() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.btn_wifi_list);
        // Without the permission the first tap opens nothing and leaves the counter at 0.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, home.getCounter());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_allow).performClick();
        assertFalse(dialog.isShowing());
        // Allow closes the dialog and asks for the permission with request code 123. That code
        // must match the one the result handler checks.
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(home).getAction());

        // A denial only shows a toast, so no screen is started until the grant arrives.
        home.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityWifiList.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity home = open(MainActivity.class);
        // The first back press opens the confirm dialog instead of finishing. Cancel closes it and
        // keeps home alive. The second dialog's exit button finishes the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(home.isFinishing());
    }
}
