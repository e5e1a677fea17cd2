/*
 * Checks the device-information helpers against fixed screen, memory and storage values, and
 * checks the dialog helper's lifecycle. ram feeds a given total-memory size through the
 * ActivityManager shadow before each call.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.almefen.typing.keyboard.arabickeyboard.Utils.CustomDialog;
import com.almefen.typing.keyboard.arabickeyboard.Utils.DeviceInformationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** The device-information helpers and the shared dialog helper. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * A plain activity set up for each test serves as the context for every helper.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String ram(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        return DeviceInformationKt.getTotalRAM(activity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenRamStorageAndDisplaySize() {
        // At xhdpi the density is 2, so 360x640 dp becomes 720x1280 pixels. At 320 dpi that is
        // 2.25 by 4 inches, about 4.6 inches across the diagonal, which matches the expected 5.
        assertEquals("720X1280", DeviceInformationKt.getScreenResolution(activity));
        assertEquals(5L, DeviceInformationKt.getDisplay(activity));
        // The expected values fit 1024-based units rounded to whole numbers. For example,
        // 1,503,238,554 bytes is about 1.4 GiB but 1433.6 MiB, shown as 1434 MB. 512,000 bytes is
        // exactly 500 KB.
        assertEquals("4 GB", ram(3_865_470_566L));
        assertEquals("1434 MB", ram(1_503_238_554L));
        assertEquals("500 KB", ram(512_000L));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15_000_000, 0, 0);
        // The shadow's block size is 4096 bytes. 15,000,000 blocks is 61,440,000,000 bytes, about
        // 57.2 GiB, and 100 blocks is 409,600 bytes, which is 400 KB.
        assertEquals("57 GB", DeviceInformationKt.getTotalInternalMemorySize(activity));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
        assertEquals("400 KB", DeviceInformationKt.getTotalInternalMemorySize(activity));
    }

    @Test
    public void oneDialogIsBuiltShownAndDismissed() {
        TextView content = new TextView(activity);
        content.setText("Hello");
        CustomDialog helper = CustomDialog.Companion.getInstance(activity);
        // setContentView returns the same helper, so calls can be chained.
        assertSame(helper, helper.setContentView(content, true, 0.5f));
        Dialog dialog = helper.showDialog();
        assertTrue(dialog.isShowing());
        // The helper keeps the dialog it shows in shared static state, and the companion hands
        // that same object back.
        assertSame(dialog, CustomDialog.Companion.getDialog());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The 0.5 passed above becomes a window width of half the screen's pixel width.
        assertEquals((int) (metrics.widthPixels * 0.5f), dialog.getWindow().getAttributes().width);
        helper.dismissDialog();
        assertFalse(dialog.isShowing());
        // With no context there is nothing to build a dialog from, and setContentView returns null
        // instead of the helper.
        assertNull(CustomDialog.Companion.getInstance(null).setContentView(content, true, 0.5f));
    }
}
