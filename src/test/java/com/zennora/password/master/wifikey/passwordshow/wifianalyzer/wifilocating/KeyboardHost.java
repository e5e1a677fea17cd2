package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.KeyboardInputMethodService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the keyboard: binds the service to a focused field and presses keys on
 * the layout it shows.
 */
public final class KeyboardHost {
    private KeyboardHost() {
    }

    /** As Android does when the field gets focus: bind, start input, show the keyboard window. */
    public static KeyboardInputMethodService focus(EditText field) {
        field.requestFocus();
        // The field's window has focus, as after the user's tap, so key events from the keyboard reach it.
        ReflectionHelpers.callInstanceMethod(field.getRootView().getParent(), "windowFocusChanged",
                ClassParameter.from(boolean.class, true));
        KeyboardInputMethodService keyboard = Robolectric.setupService(KeyboardInputMethodService.class);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(keyboard, "mWindow"), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        keyboard.onInitializeInterface();
        start(keyboard, field);
        keyboard.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
        return keyboard;
    }

    /** A new field taking focus while the keyboard is up. */
    public static void start(KeyboardInputMethodService keyboard, EditText field) {
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, editorInfo),
                ClassParameter.from(boolean.class, false));
        if (keyboard.mInputView != null) {
            keyboard.onStartInputView(editorInfo, false);
        }
    }

    /** Presses the key with this code on the layout shown now, as the keyboard view does. */
    public static void press(KeyboardInputMethodService keyboard, int code) {
        Keyboard.Key key = key(keyboard, code);
        if (key == null) {
            throw new AssertionError("No key " + code + " on " + labels(keyboard));
        }
        keyboard.onPress(code);
        keyboard.onKey(code, key.codes);
        keyboard.onRelease(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the text key by key; where the shown layout lacks a character, presses the shift or
     * language key first, as a user would.
     */
    public static void type(KeyboardInputMethodService keyboard, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (int tries = 0; ; tries++) {
                boolean shifted = keyboard.mInputView.isShifted();
                if (key(keyboard, c) != null && !(shifted && Character.isLowerCase(c))) {
                    press(keyboard, c);
                    break;
                }
                if (shifted && Character.isUpperCase(c) && key(keyboard, Character.toLowerCase(c)) != null) {
                    press(keyboard, Character.toLowerCase(c));
                    break;
                }
                int[] switches = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC
                        ? new int[]{-14, -100, -101, -2}
                        : new int[]{-15, -12, -1, -11, -200};
                int next = 0;
                for (int code : switches) {
                    if (key(keyboard, code) != null) {
                        next = code;
                        break;
                    }
                }
                if (next == 0 || tries > 4) {
                    throw new AssertionError("Can't reach '" + c + "' from " + labels(keyboard));
                }
                press(keyboard, next);
            }
        }
    }

    public static Keyboard.Key key(KeyboardInputMethodService keyboard, int code) {
        for (Keyboard.Key key : keyboard.mInputView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        return null;
    }

    public static List<String> labels(KeyboardInputMethodService keyboard) {
        List<String> labels = new ArrayList<>();
        for (Keyboard.Key key : keyboard.mInputView.getKeyboard().getKeys()) {
            labels.add(String.valueOf(key.label));
        }
        return labels;
    }
}
