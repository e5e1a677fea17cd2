/*
 * A Dialog built with the given theme that drops its title bar and shows R.layout.dialog_ad.
 * requestWindowFeature runs before setContentView, as Android requires.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R

/**
 * The dialog shown while an interstitial loads.
 */
class AdLoadingDialogActivity(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ad)
    }
}
