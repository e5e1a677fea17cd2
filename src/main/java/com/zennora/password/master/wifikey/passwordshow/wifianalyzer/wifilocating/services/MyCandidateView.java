package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.services;

import android.content.Context;
import android.view.View;

/**
 * The framework candidates view that the service places in the words bar. The keyboard's visible
 * suggestion strip is its RecyclerView; this view only follows the service and is cleared when an
 * editor completion is committed.
 */
public class MyCandidateView extends View {
    private KeyboardInputMethodService mService;

    public MyCandidateView(Context context) {
        super(context);
    }

    public void setService(KeyboardInputMethodService service) {
        mService = service;
    }

    public void clear() {
        invalidate();
    }
}
