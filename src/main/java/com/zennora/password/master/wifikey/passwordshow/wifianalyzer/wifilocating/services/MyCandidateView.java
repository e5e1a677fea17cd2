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

    /**
     * Takes the width it is given and no height: the strip it stands for is drawn in the input
     * view, and the candidates area stays laid out while hidden, so any height here is taken from
     * the keys.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    public void setService(KeyboardInputMethodService service) {
        mService = service;
    }

    public void clear() {
        invalidate();
    }
}
