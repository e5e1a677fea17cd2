package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * Rich content (images) for the focused editor, through the platform InputContentInfo.
 */
public final class InputContentHelper {
    private static final String[] NO_MIME_TYPES = new String[0];

    private InputContentHelper() {
    }

    /** The MIME types the editor accepts as rich content; none when it declared none. */
    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        String[] types = editorInfo.contentMimeTypes;
        return types != null ? types : NO_MIME_TYPES;
    }

    /** Commits the content aplus holds; false when there is no platform InputContentInfo. */
    public static boolean commitContent(InputConnection inputConnection, EditorInfo editorInfo,
                                        aplus content, int flags, Bundle opts) {
        Object info = content.getPlatformInfo();
        if (!(info instanceof InputContentInfo)) {
            return false;
        }
        return inputConnection.commitContent((InputContentInfo) info, flags, opts);
    }
}
