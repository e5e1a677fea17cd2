/*
 * A KeyboardView whose getKeyboard returns the current keyboard already cast to MyLatinKeyboard.
 * The two constructors only pass their arguments through to KeyboardView.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services.MyLatinKeyboard;

/**
 * The keyboard view of the input layouts; it only ever shows MyLatinKeyboard layouts.
 */
public class MyLatinKeyboardView extends KeyboardView {
    public MyLatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If a Keyboard of another class was set, the cast throws ClassCastException; if no keyboard
     * is set, null casts to null.
     */
    @Override
    public MyLatinKeyboard getKeyboard() {
        return (MyLatinKeyboard) super.getKeyboard();
    }
}
