package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

/**
 * Keyboard-wide values.
 */
public final class Constants {
    /** The keyboard theme, 0 to 13; the voice popup colours its text after it. */
    public static int THEME = 0;

    private Constants() {
    }
}
