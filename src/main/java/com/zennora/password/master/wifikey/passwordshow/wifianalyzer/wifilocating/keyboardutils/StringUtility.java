package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

/**
 * Text helpers for the suggestion strip.
 */
public final class StringUtility {
    private StringUtility() {
    }

    /**
     * Gives a suggestion the case pattern of what was typed: "HEL" makes "hello" "HELLO", "Hel"
     * makes it "Hello", and lower-case typing leaves the suggestion as it is.
     */
    public static String normalizeWordCasePreserve(String typed, String word) {
        if (typed == null || typed.isEmpty() || word == null || word.isEmpty()) {
            return word;
        }
        if (typed.length() > 1 && typed.equals(typed.toUpperCase()) && !typed.equals(typed.toLowerCase())) {
            return word.toUpperCase();
        }
        if (Character.isUpperCase(typed.codePointAt(0))) {
            return word.substring(0, word.offsetByCodePoints(0, 1)).toUpperCase()
                    + word.substring(word.offsetByCodePoints(0, 1));
        }
        return word;
    }
}
