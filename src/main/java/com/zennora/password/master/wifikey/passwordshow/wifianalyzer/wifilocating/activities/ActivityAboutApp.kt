/*
 * Shows the about screen, where each button either opens another activity or shares the app. The
 * privacy-policy, language and intro-slide buttons launch with CLEAR_TOP and SINGLE_TOP, so an
 * instance already lower in the task is brought forward instead of stacked again. The intro button
 * also finishes this screen. onCreate builds a dialog from the dialog_ad layout and keeps it in
 * progressDialog.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.databinding.ActivityAboutAppBinding
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass

class ActivityAboutApp : MyBaseClass() {

    lateinit var mContext: Context
    private var progressDialog: Dialog? = null
    private lateinit var binding: ActivityAboutAppBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_about_app
        )
        this.mContext = this
        // The dialog uses this activity as its context and has no title bar. It spans the full
        // width over a transparent window background, and back can dismiss it but a touch outside
        // cannot.
        progressDialog = Dialog(mContext)
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog!!.setContentView(R.layout.dialog_ad)
        progressDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(true)


        binding.btnPrivacyPolicy.setOnClickListener {
            val intent = Intent(mContext, ActivityPrivacyPolicy::class.java)
            // Passing true lets the privacy policy screen tell that it was opened from here; the
            // language screen sends false under the same key.
            intent.putExtra(
                "fromAboutApp",
                true
            )
            intent.flags =
                (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        binding.btnLang.setOnClickListener {
            val intent = Intent(mContext, ActivityLanguage::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        binding.btnShareApp.setOnClickListener {
            shareApp()
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnIntroSlides.setOnClickListener {
            val intent = Intent(mContext, ActivityIntroSlides::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            // Unlike the privacy and language buttons, this one also finishes the about screen, so
            // it is not left beneath the slides.
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Sends a plain-text share whose subject is the app name and whose body holds a store link
     * built from packageName, offered through a system chooser. Any exception thrown while
     * building or starting it is caught and dropped, so the tap then has no visible effect.
     */
    fun shareApp(){
        try {
            var shareIntent = Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            var shareMessage = "\nTry this application\n\n";
            shareMessage = """
                ${shareMessage}https://play.google.com/store/apps/details?id=${packageName}
                
                
                """.trimIndent();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (e: java.lang.Exception) {
        }
    }
}
