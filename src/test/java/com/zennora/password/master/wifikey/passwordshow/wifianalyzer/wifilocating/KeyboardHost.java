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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** Switch keys to try for a letter, for an Arabic character and for anything else, in that order. */
    private static final int[] LETTER_SWITCHES = {-15, -12, -1, -11, -200, -300, -14, -2, -800, -100, -101};
    private static final int[] ARABIC_SWITCHES = {-14, -100, -101, -2, -800, -1, -15, -12, -11, -200, -300};
    private static final int[] SYMBOL_SWITCHES = {-200, -2, -1, -800, -300, -12, -15, -14, -11, -100, -101};

    /**
     * Types the text key by key; where the shown layout lacks a character, presses the layout's
     * switch keys (shift, language, symbol pages) until one shows it, as a user would: each layout
     * takes its next switch key in turn, so every page is reached.
     */
    public static void type(KeyboardInputMethodService keyboard, String text) {
        text.codePoints().forEach(c -> typeOne(keyboard, c));
    }

    private static void typeOne(KeyboardInputMethodService keyboard, int c) {
        int[] switches = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC ? ARABIC_SWITCHES
                : Character.isLetter(c) ? LETTER_SWITCHES : SYMBOL_SWITCHES;
        Map<List<Object>, Integer> turns = new HashMap<>();
        for (int steps = 0; steps < 60; steps++) {
            boolean shifted = keyboard.mInputView.isShifted();
            if (key(keyboard, c) != null && !(shifted && Character.isLowerCase(c))) {
                press(keyboard, c);
                return;
            }
            if (shifted && Character.isUpperCase(c) && key(keyboard, Character.toLowerCase(c)) != null) {
                press(keyboard, Character.toLowerCase(c));
                return;
            }
            List<Integer> shown = new ArrayList<>();
            for (int code : switches) {
                if (key(keyboard, code) != null) {
                    shown.add(code);
                }
            }
            if (shown.isEmpty()) {
                break;
            }
            int turn = turns.merge(Arrays.asList(keyboard.mInputView.getKeyboard(), shifted), 1, Integer::sum) - 1;
            press(keyboard, shown.get(turn % shown.size()));
        }
        throw new AssertionError("Can't reach '" + new String(Character.toChars(c)) + "' from " + labels(keyboard));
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
