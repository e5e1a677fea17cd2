/*
 * Walks the keyboard setup screen through its two steps. First the user enables the keyboard
 * through the input method settings, whose result is simulated by listing this service as enabled.
 * Then the user selects it as the current keyboard, which is simulated by rewriting the default
 * input method setting before a window focus change. Once both hold, the screen shows its done
 * text and moves on to home. The order matters: step two's button appears only after the enabled
 * list includes this service.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.click;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.idle;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.open;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.started;
import static com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities.ActivityKeyBoard;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Enabling and selecting the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSetupTest {
    /** Android always has a current keyboard; before this one is selected it is the system's. */
    static final String SYSTEM_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void enableThenSelectTheKeyboardThenGoHome() {
        // The current keyboard starts as the system's, so the screen opens on step one with the
        // select button hidden.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, SYSTEM_KEYBOARD);
        ActivityKeyBoard setup = open(ActivityKeyBoard.class);
        assertEquals(View.GONE, setup.findViewById(R.id.btnSelectKeyboard).getVisibility());
        click(setup, R.id.btnEnableKeyboard);
        // Enable is started for a result, so it is read from the for-result queue rather than the
        // plain started-activity queue.
        Intent settings = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());

        // Describes this app's service as an input method, so the enabled list the screen checks
        // includes it.
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(),
                KeyboardInputMethodService.class.getName(), "Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(ours));
        // Returning from settings makes the screen check the enabled list again and switch to step
        // two.
        shadowOf(setup).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.step_2), text(setup, R.id.tvEnable));
        assertEquals(View.GONE, setup.findViewById(R.id.btnEnableKeyboard).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.btnSelectKeyboard).getVisibility());

        click(setup, R.id.btnSelectKeyboard);
        // The setting holds the flattened short component name, the same form as the system
        // keyboard value above.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, KeyboardInputMethodService.class).flattenToShortString());
        // The picker opened by select is a system dialog. The screen sees the change only when it
        // gets focus back, so the focus change stands in for that.
        setup.onWindowFocusChanged(true);
        assertEquals(app.getString(R.string.already_enabled), text(setup, R.id.tvEnable));
        assertEquals(View.GONE, setup.findViewById(R.id.btnSelectKeyboard).getVisibility());
        // Home is opened after a delay, so the looper has to run before the intent shows up and
        // the setup screen finishes.
        idle(1);
        assertEquals(MainActivity.class.getName(), started(setup).getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
