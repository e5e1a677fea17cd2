package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.started;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityConnectedDevicess;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityMyWifiInfo;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivitySettingWifi;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityWifiDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.ArrayList;

/** Connected devices, my Wi-Fi info, Wi-Fi settings and details. */
@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {
    /**
     * The screens read the connection and DHCP values set on this manager's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);

    /** The device's Wi-Fi is pointed at loopback, so the /24 probed is 127.0.0.x on this machine. */
    @Before
    public void connectToLoopback() throws Exception {
        // Robolectric's ShadowWifiInfo.newInstance builds the WifiInfo that the shadow setters
        // then fill.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Lets the probe run until at least count hosts answered, then stops it as leaving does. */
    private static RecyclerView scanUntil(ActivityConnectedDevicess screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_connected_devices);
        // Polls up to 600 times at 50 ms, about thirty seconds. Each pass idles the main looper so
        // results posted by the probe reach the adapter.
        for (int i = 0; i < 600 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Setting backpress stops the probe. The screen shows btn_refresh again once the scan has
        // ended, which the second loop waits for.
        ReflectionHelpers.setField(screen, "backpress", true);
        for (int i = 0; i < 600 && screen.findViewById(R.id.btn_refresh).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void hostsThatAnswerOnTheSubnetAreListedAndCountedAndCanBeScannedAgain() throws Exception {
        ActivityConnectedDevicess screen = open(ActivityConnectedDevicess.class);
        // The name is shown quoted although the SSID was set without quotes.
        assertEquals("\"HomeNet\"", text(screen, R.id.name_tv));
        // The refresh button stays hidden while a scan runs.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_refresh).getVisibility());
        RecyclerView list = scanUntil(screen, 2);
        assertEquals(app.getString(R.string.scanning_complete), text(screen, R.id.scan_tv));
        int found = list.getAdapter().getItemCount();
        // How many loopback hosts answer is not fixed, so only a lower bound of two is checked.
        assertTrue(found >= 2);
        assertTrue(text(screen, R.id.connected_tv).endsWith(" devices connected"));

        // scanUntil left backpress true, so it is cleared before refreshing.
        ReflectionHelpers.setField(screen, "backpress", false);
        screen.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_refresh).getVisibility());
        // After a second with the looper not idled, the adapter shows no items. Refresh emptied
        // the list, and hosts found by the probe only reach the adapter through the main thread.
        Thread.sleep(1000);
        assertEquals("the list the adapter shows changes on the main thread alone", 0, list.getAdapter().getItemCount());
        list = scanUntil(screen, 1);
        assertTrue(list.getAdapter().getItemCount() >= 1);
        assertEquals(app.getString(R.string.scanning_complete), text(screen, R.id.scan_tv));
    }

    @Test
    public void myWifiInfoShowsTheConnection() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0x04040808;
        shadowOf(wifi).setDhcpInfo(dhcp);
        ActivityMyWifiInfo screen = open(ActivityMyWifiInfo.class);
        assertEquals("\"HomeNet\"", text(screen, R.id.name_wifi));
        assertEquals(Build.MODEL, text(screen, R.id.model_tv));
        assertEquals("link speed: 72 Mbps", text(screen, R.id.speed_tv));
        assertEquals("127.0.0.1", text(screen, R.id.ip_tv));
        assertEquals("192.168.1.1", text(screen, R.id.gateway_tv));
        assertEquals("8.8.8.8", text(screen, R.id.dns1_tv));
        assertEquals("8.8.4.4", text(screen, R.id.dns2_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.cv_native_add).getVisibility());
    }

    @Test
    public void wifiSettingsShowTheConnectionAndOpenTheSystemScreens() {
        ActivitySettingWifi screen = open(ActivitySettingWifi.class);
        assertEquals("\"HomeNet\"", text(screen, R.id.tv_name));
        assertEquals("127.0.0.1", text(screen, R.id.tv_ip));
        // The status text follows isWifiEnabled, so the expected string is chosen from the same
        // call.
        assertEquals(wifi.isWifiEnabled() ? "Connected" : "Not Connected", text(screen, R.id.tv_status));
        // The IP settings screen is started by action. The hotspot and data-usage screens are
        // started by explicit class names in com.android.settings.
        click(screen, R.id.btn_ip_setting);
        assertEquals(Settings.ACTION_WIFI_IP_SETTINGS, started(screen).getAction());
        click(screen, R.id.btn_hotspot);
        assertEquals("com.android.settings.TetherSettings", started(screen).getComponent().getClassName());
        click(screen, R.id.btn_data_usage);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", started(screen).getComponent().getClassName());

        // With checkActivities on, Robolectric throws when no package resolves the intent. The
        // screen catches this, so nothing is recorded and it does not finish.
        shadowOf(app).checkActivities(true);
        click(screen, R.id.btn_hotspot);
        assertNull("a missing screen is caught", shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wifiDetailsOpenWithItsTitle() {
        ActivityWifiDetails screen = open(ActivityWifiDetails.class);
        ArrayList<View> title = new ArrayList<>();
        // Searches the whole window for a view showing the wifi_details string and requires the
        // first match to be shown.
        screen.getWindow().getDecorView().findViewsWithText(title, screen.getString(R.string.wifi_details), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.get(0).isShown());
    }
}
