/*
 * Builds, shows and dismisses one Android dialog at a time for an activity. Callers first call
 * getInstance with the activity, then setContentView to build a new dialog from it, then
 * showDialog. dismissDialog closes the dialog only while that activity is still running. Each
 * setContentView replaces the dialog that every caller, and the dialog property, sees.
 */
package com.almefen.typing.keyboard.arabickeyboard.Utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.lang.ref.WeakReference

/**
 * One shared instance; all state lives in the companion, so every caller works on the same dialog
 * and on the activity given by the latest getInstance call. Both are held weakly, so a finished
 * activity and its dialog are not kept alive.
 */
class CustomDialog private constructor() {
    /**
     * Returns null and builds nothing when no activity is held, either because none was set or
     * because it has been collected. The window is laid out twice: first at full width, then at
     * widthPercent of the display width, for example 1080 px × 0.85 = 918 px. The height wraps the
     * content.
     */
    fun setContentView(view: View?, isCancelable: Boolean, widthPercent: Float = 0.85f): CustomDialog? {
        context?.let {
            currentDialog = Dialog(it).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view!!)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                )
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(isCancelable)
                val size = DisplayMetrics()
                val display = it.windowManager.defaultDisplay
                display.getMetrics(size)
                val width = size.widthPixels
                window?.setLayout((width * widthPercent).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            return dialogUtility
        }
        return null
    }

    /**
     * Shows the dialog only when it exists and is hidden. If it was never built or has been
     * collected, this returns null.
     */
    fun showDialog(): Dialog? {
        if (currentDialog?.isShowing == false) {
            currentDialog?.show()
        }
        return currentDialog
    }

    fun dismissDialog() {
        currentDialog?.let {
            val context = context
            // Dismisses only when the held activity is alive and not finishing and the dialog is
            // showing. Otherwise it does nothing.
            if (context != null && !context.isFinishing && it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {
        private var currentDialogRef = WeakReference<Dialog?>(null)
        private var currentDialog: Dialog?
            get() = currentDialogRef.get()
            set(value) { currentDialogRef = WeakReference(value) }
        private var dialogUtility: CustomDialog? = null
        private var contextRef = WeakReference<Activity?>(null)
        private val context: Activity?
            get() = contextRef.get()

        val dialog: Dialog?
            get() = currentDialog

        /**
         * Every call replaces the held activity, even with null. After a null, setContentView
         * returns null until an activity is given again.
         */
        fun getInstance(con: Activity?): CustomDialog {
            contextRef = WeakReference(con)
            return dialogUtility ?: CustomDialog().also { dialogUtility = it }
        }
    }
}
