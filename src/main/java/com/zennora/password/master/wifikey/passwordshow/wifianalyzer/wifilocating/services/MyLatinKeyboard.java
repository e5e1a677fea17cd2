package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;

/**
 * A key layout read from res/xml. It keeps its enter key (code -4) so that the key can be labelled
 * after the field's editor action.
 */
public class MyLatinKeyboard extends Keyboard {
    private Key mEnterKey;

    public MyLatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);
        if (key.codes[0] == KEYCODE_DONE) {
            mEnterKey = key;
        }
        return key;
    }

    /**
     * Labels the enter key Go, Next, Send, Search or Done after the field's action, and with the
     * return sign otherwise (no action, or IME_FLAG_NO_ENTER_ACTION).
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }
        int label;
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                label = R.string.label_go_key;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                label = R.string.label_next_key;
                break;
            case EditorInfo.IME_ACTION_SEND:
                label = R.string.label_send_key;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                label = R.string.label_search_key;
                break;
            case EditorInfo.IME_ACTION_DONE:
                label = R.string.label_done_key;
                break;
            default:
                label = R.string.label_return_key;
                break;
        }
        mEnterKey.icon = null;
        mEnterKey.iconPreview = null;
        mEnterKey.label = res.getText(label);
    }
}
