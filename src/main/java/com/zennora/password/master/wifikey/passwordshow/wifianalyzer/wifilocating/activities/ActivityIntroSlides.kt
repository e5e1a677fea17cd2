/*
 * Runs a three-page intro carousel in a ViewPager2 and then hands off to the about screen. The
 * slides are Intro objects built from string and drawable resources and passed to
 * IntroSlidesAdapter. setUpIndicator adds one dot per adapter item to indicatorContainer, and a
 * page-change callback recolours the dots through setCurrentIndicator. The next button on the last
 * page and the skip button both write false to the first-launch flag in myPreferences, start
 * ActivityAboutApp and finish this activity.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.applovin.mediation.ads.MaxAdView
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters.IntroSlidesAdapter
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.Intro
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyBaseClass

class ActivityIntroSlides : MyBaseClass() {
    private var adView: MaxAdView? = null
    lateinit var introSlideAdapter: IntroSlidesAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_slides)

        val introList = arrayOf(
            Intro(
                getString(R.string.title1), getString(R.string.description1),
                R.drawable.ic_slide1
            ),
            Intro(
                getString(R.string.title2), getString(R.string.description2),
                R.drawable.ic_slide2
            ),
            Intro(
                getString(R.string.title3), getString(R.string.description3),
                R.drawable.ic_slide2
            )
        )
        // The adapter must be set before setUpIndicator runs, because the number of dots is read
        // from its itemCount.
        introSlideAdapter = IntroSlidesAdapter(introList.toList())
        var introSliderViewPager = findViewById<ViewPager2>(R.id.introSliderViewPager)
        introSliderViewPager.adapter = introSlideAdapter

        setUpIndicator()
        introSliderViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndicator(position)
            }
        })

        findViewById<TextView>(R.id.btnNext).setOnClickListener {
            // With three slides, positions 0 and 1 move forward one page. At position 2 the test 2
            // + 1 < 3 is false, so the else branch leaves the intro.
            if (introSliderViewPager.currentItem + 1 < introSlideAdapter.itemCount) {
                introSliderViewPager.currentItem += 1
            } else {
                // Finishing, like skipping, stores false for the first-launch flag.
                myPreferences.setFirstTimeLaunch(false)
                startActivity(
                    Intent(
                        applicationContext,
                        ActivityAboutApp::class.java
                    )
                )
                finish()
            }
        }
        findViewById<TextView>(R.id.skipIntro).setOnClickListener {
            myPreferences.setFirstTimeLaunch(false)
            startActivity(
                Intent(
                    applicationContext,
                    ActivityAboutApp::class.java
                )
            )
            finish()
        }
    }

    private fun setUpIndicator() {
        // Creates one inactive dot per slide. All dots share a single LayoutParams with 8-pixel
        // margins on the left and right, since setMargins takes pixels.
        val indicator = arrayOfNulls<ImageView>(introSlideAdapter.itemCount)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)
        for (i in indicator.indices) {
            indicator[i] = ImageView(applicationContext)
            indicator[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.indicator_inactive
                )
            )
            indicator[i]?.layoutParams = params
            // Each dot is appended in slide order, so child index j in the container matches page
            // j.
            findViewById<LinearLayout>(R.id.indicatorContainer).addView(indicator[i])
        }
    }

    /**
     * Walks every child of indicatorContainer, giving the child at index i the active drawable and
     * every other child the inactive one. For example, selecting page 1 of 3 marks child 1 active
     * and children 0 and 2 inactive. The cast assumes the container holds only the ImageView dots
     * added by setUpIndicator.
     */
    private fun setCurrentIndicator(i: Int) {
        val indicatorContainer = findViewById<LinearLayout>(R.id.indicatorContainer)
        val count = indicatorContainer.childCount
        for (j in 0 until count) {
            val imageView = indicatorContainer[j] as ImageView

            if (j == i) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_active
                    )
                )

            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive
                    )
                )
            }
        }
    }
}
