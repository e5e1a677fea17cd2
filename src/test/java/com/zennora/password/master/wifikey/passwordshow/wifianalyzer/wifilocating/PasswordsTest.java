/*
 * Covers the Wi-Fi list, saved-passwords and password-generator screens against real
 * MyDatabaseHelper storage, which saved() reads back row by row as title=password. Scan results
 * come from the shadowed WifiManager. They reach ActivityWifiList through a
 * SCAN_RESULTS_AVAILABLE_ACTION broadcast, or through the screen's own timer once location
 * permission is granted. receivers() counts WifiBroadcastReceiver registrations to check that one
 * is live while the screen is shown and none after it is destroyed. Dialogs, toasts and started
 * intents are read from Robolectric shadows, and row() lays out a list so its item views exist.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.idle;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.started;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiList;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiPasswordGenarate;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiSavedPassword;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.reciever.WifiBroadcastReceiver;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Nearby networks, saved passwords and the password generator. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests write rows through this helper before opening a screen and read them back with
     * saved().
     */
    private final MyDatabaseHelper db = new MyDatabaseHelper(app);

    /**
     * Joins columns 1 and 2 of every row as title=password, in cursor order; try-with-resources
     * closes the cursor.
     */
    private List<String> saved() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.getPassword(db)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(1) + "=" + cursor.getString(2));
            }
        }
        return rows;
    }

    /**
     * Item views exist only after layout, so the list is measured and laid out at 480 by 800
     * before the view at a position is looked up. A position outside that area gives null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A result built with only SSID and BSSID set, enough for the list rows.
     */
    private static ScanResult network(String ssid, String bssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        return result;
    }

    @Test
    public void aScannedNetworkIsListedAndItsPasswordSavedBeforeWifiSettingsOpen() {
        // The permission is granted before the screen opens. The broadcast and idle(0) then
        // deliver both results, counted as "2".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(
                network("HomeNet", "aa:bb:cc:dd:ee:01"), network("Cafe", "aa:bb:cc:dd:ee:02")));
        ActivityWifiList screen = open(ActivityWifiList.class);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(0);
        assertEquals("2", text(screen, R.id.networks_size_tv));
        View cafe = row(screen.findViewById(R.id.recycler_view_wifi_list), 1);
        assertEquals("Cafe", ((TextView) cafe.findViewById(R.id.name_wifi)).getText().toString());
        assertEquals("aa:bb:cc:dd:ee:02", ((TextView) cafe.findViewById(R.id.mac_wifi)).getText().toString());

        // Tapping a row opens a password dialog. Done with an empty password shows a toast and
        // saves nothing.
        cafe.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());

        ((EditText) dialog.findViewById(R.id.ed_text)).setText("latte123");
        // With a password entered, Done saves Cafe=latte123 at once and shows the progress bar.
        // After three seconds of looper time the dialog is gone and the system Wi-Fi settings
        // screen was started.
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals(Arrays.asList("Cafe=latte123"), saved());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay_p_bar).getVisibility());
        idle(3);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(screen).getAction());
    }

    /**
     * Counts WifiBroadcastReceiver registrations across the whole application.
     */
    private static long receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof WifiBroadcastReceiver).count();
    }

    @Test
    public void scanningStartsOnceLocationIsGrantedWithOneReceiverWhileShown() throws InterruptedException {
        ActivityController<ActivityWifiList> controller = Robolectric.buildActivity(ActivityWifiList.class).setup();
        ActivityWifiList screen = controller.get();
        // Without the permission, opening the screen asks for coarse location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // A pause and resume must leave exactly one receiver registered, not two.
        controller.pause().resume();
        assertEquals(1, receivers());

        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Arrays.asList(network("HomeNet", "aa:bb:cc:dd:ee:01")));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 1 with a grant. No broadcast is sent here, so the loop waits up to 100
        // times 50 ms for the timer's scan to list the one network.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        for (int i = 0; i < 100 && !"1".equals(text(screen, R.id.networks_size_tv)); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("the timer's scan was listed", "1", text(screen, R.id.networks_size_tv));
        // After a full teardown no receiver remains registered.
        controller.pause().stop().destroy();
        assertEquals(0, receivers());
    }

    @Test
    public void savedPasswordsAreListedCopiedAndDeleted() {
        // Two rows with the same millisecond timestamp string; the list shows Office at position
        // 1.
        db.savePassword("Home", "first-pass", "1700000000000", db);
        db.savePassword("Office", "second-pass", "1700000000000", db);
        ActivityWifiSavedPassword screen = open(ActivityWifiSavedPassword.class);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recycler_password_list);
        View office = row(list, 1);
        assertEquals("Office", ((TextView) office.findViewById(R.id.title_pass)).getText().toString());
        assertEquals("second-pass", ((TextView) office.findViewById(R.id.pass_tv)).getText().toString());
        // The stored timestamp is shown formatted, and only the year it contains is checked.
        assertTrue(((TextView) office.findViewById(R.id.time_password)).getText().toString().contains("2023"));

        office.findViewById(R.id.copy_pass).performClick();
        assertEquals("second-pass", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());

        // Deleting the row at position 0 removes it from both the adapter and the database.
        row(list, 0).findViewById(R.id.delete_pass).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Office=second-pass"), saved());
    }

    @Test
    public void anEmptyListSaysSo() {
        ActivityWifiSavedPassword screen = open(ActivityWifiSavedPassword.class);
        // With no rows the tv message is visible; with rows it is INVISIBLE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv).getVisibility());
    }

    /**
     * Sets the length text, clicks generate with the looper idled, and returns what passwordTv
     * then shows.
     */
    private static String generate(ActivityWifiPasswordGenarate screen, String length) {
        ((EditText) screen.findViewById(R.id.editText)).setText(length);
        click(screen, R.id.generatepass);
        return text(screen, R.id.passwordTv);
    }

    @Test
    public void aGeneratedPasswordIsCopiedSavedAndListed() {
        ActivityWifiPasswordGenarate screen = open(ActivityWifiPasswordGenarate.class);
        String password = generate(screen, "12");
        assertEquals(12, password.length());
        // With the switches as the screen opens them, the first four characters are one of each
        // group in fixed order: capital, small, digit, then a character that is none of these. The
        // other eight characters may be anything.
        assertTrue(password, password.matches("[A-Z][a-z][0-9][^A-Za-z0-9].{8}"));

        click(screen, R.id.copyText);
        assertEquals(password, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        click(screen, R.id.save_pass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save with an empty title keeps the dialog open. A title saves Router=password, closes
        // the dialog and clears passwordTv, after which save and copy show their empty-text
        // toasts.
        dialog.findViewById(R.id.saveBtn).performClick();
        assertTrue("an empty title keeps the dialog", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText)).setText("Router");
        dialog.findViewById(R.id.saveBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Router=" + password), saved());
        assertEquals("", text(screen, R.id.passwordTv));
        click(screen, R.id.save_pass);
        assertEquals("Please first Generate password", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.copyText);
        assertEquals("No text to be copied", ShadowToast.getTextOfLatestToast());

        // btn_show_Password starts the saved-passwords screen.
        click(screen, R.id.btn_show_Password);
        assertEquals(ActivityWifiSavedPassword.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void lengthIsFiveWhenEmptyAndElseEightToTwentyFive() {
        ActivityWifiPasswordGenarate screen = open(ActivityWifiPasswordGenarate.class);
        // An empty length gives five characters. A length of 7 is out of range, so a toast appears
        // and passwordTv keeps its text. Text that is not a number changes nothing and shows no
        // toast; ShadowToast.reset is what lets the null check prove this.
        assertEquals(5, generate(screen, "").length());
        String shown = text(screen, R.id.passwordTv);
        assertEquals(shown, generate(screen, "7"));
        assertEquals("Please Enter length between 8 to 25", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("a length that is no number changes nothing", shown, generate(screen, "ten"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void onlyTheChosenGroupsAreUsedAndNoneMeansCapitals() {
        ActivityWifiPasswordGenarate screen = open(ActivityWifiPasswordGenarate.class);
        // Only switchNumber is on, giving twenty digits. With every switch off, the generator
        // falls back to capitals.
        int[] groups = {R.id.switchCapital, R.id.switchSmall, R.id.switchNumber, R.id.switchSpec};
        for (int id : groups) {
            ((Switch) screen.findViewById(id)).setChecked(id == R.id.switchNumber);
        }
        assertTrue(generate(screen, "20").matches("[0-9]{20}"));
        ((Switch) screen.findViewById(R.id.switchNumber)).setChecked(false);
        assertTrue(generate(screen, "20").matches("[A-Z]{20}"));
    }
}
