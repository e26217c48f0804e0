/*
 * Binds one lyric row: sets the text, the highlight scale and color, and the check icon's selected
 * state from the lyric. The views are looked up once, on first access, and the lazy properties
 * cache them. The adapter's payload path reuses them to animate the same properties.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.process2.ResourcesHelper

import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusLyric
import com.kwai.sun.hisense.R

class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private fun findCheckView(itemView: View): ImageView {
            return itemView.findViewById<ImageView>(R.id.lyrics_check_iv)
        }

        private fun findTextView(itemView: View): TextView {
            return itemView.findViewById<TextView>(R.id.lyrics_tv)
        }
    }

    val lyricsTextView by lazy { findTextView(itemView) }
    val lyricsCheckView by lazy { findCheckView(itemView) }

    fun bind(line: AiChorusLyric, highlight: Boolean) {
        try {
            lyricsTextView?.apply {
                pivotX = 0f
                // Same factor as the adapter's HIGH_LIGHT_SCALE, but applied at once here, so a
                // full rebind and a highlight animation end at the same size.
                val scale = if (highlight) 8f / 7f else 1f
                scaleX = scale
                scaleY = scale
            }

            val color = if (highlight) {
                ResourcesHelper.getColor(R.color.white)
            } else {
                ResourcesHelper.getColor(R.color.hs_text_hint)
            }
            lyricsTextView.setTextColor(color)

            lyricsCheckView.visibility = View.VISIBLE
            lyricsCheckView.isSelected = line.isSelect

            lyricsTextView.text = line.lyrics.mText
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
