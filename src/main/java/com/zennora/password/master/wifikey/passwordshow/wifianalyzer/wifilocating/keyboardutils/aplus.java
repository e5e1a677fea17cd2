package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.keyboardutils;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Holds a content URI, its description and an optional link URI. From API 25 these are kept in a
 * platform InputContentInfo, and on older versions in plain fields.
 */
public final class aplus {

    private ContentInfoImpl impl;

    public aplus(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The backing object is chosen once, at construction, because InputContentInfo is only
        // available from API 25 (N_MR1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new Api25ContentInfoImpl(contentUri, description, linkUri);
        } else {
            impl = new LegacyContentInfoImpl(contentUri, description, linkUri);
        }
    }

    /**
     * Returns the content URI.
     */
    public Uri aplus() {
        return impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Returns the InputContentInfo on API 25 and above, and null below. Callers must check for
     * null before using it.
     */
    public Object getPlatformInfo() {
        return impl.getPlatformInfo();
    }

    private static final class LegacyContentInfoImpl implements ContentInfoImpl {

        private final Uri contentUri;
        private final ClipDescription description;
        private final Uri linkUri;

        LegacyContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public Object getPlatformInfo() {
            return null;
        }
    }

    private static final class Api25ContentInfoImpl implements ContentInfoImpl {

        final InputContentInfo inputContentInfo;

        Api25ContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Object getPlatformInfo() {
            return inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }
    }

    private interface ContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        Object getPlatformInfo();
    }
}
