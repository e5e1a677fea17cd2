/*
 * Shows a fixed list of Intro slides in a RecyclerView. onCreateViewHolder inflates
 * intro_slide_layout for each new row, and onBindViewHolder passes the Intro at that position to
 * the holder, which copies its title, description and icon into the row's views.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.Intro

class IntroSlidesAdapter(private val introSlides: List<Intro>) :
    RecyclerView.Adapter<IntroSlidesAdapter.IntroSlideViewholder>() {

    /**
     * Looks up the three views once when the holder is created, so each rebind only sets the text
     * and the image.
     */
    inner class IntroSlideViewholder(view: View) : RecyclerView.ViewHolder(view) {
        private val txtTitle = view.findViewById<TextView>(R.id.title)
        private val txtDesc = view.findViewById<TextView>(R.id.description)
        private val imgIoc = view.findViewById<ImageView>(R.id.imgIoc)
        fun bind(intro: Intro) {
            txtTitle.text = intro.title
            txtDesc.text = intro.description
            imgIoc.setImageResource(intro.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroSlideViewholder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.intro_slide_layout,
            parent,
            false
        )
        return IntroSlideViewholder(view)
    }


    override fun onBindViewHolder(holder: IntroSlideViewholder, position: Int) {
        // position runs from 0 to getItemCount() - 1, so the index stays inside the list; an empty
        // list shows no slides.
        holder.bind(introSlides[position])
    }

    override fun getItemCount(): Int {
        return introSlides.size
    }

}
