/*
 * Holds one AI chorus lyric row; its views are looked up lazily on first access, and bindLyric
 * styles the text and check icon according to whether the line is highlighted.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.model.AiChorusLyric
import resource.ColorResourceUtil

class AiChorusLyricViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    public val textLyricSingleLine: TextView by lazy {
        itemView.findViewById<TextView>(R.id.lyrics_tv)
    }

    val imageSelectAiChorus: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.lyrics_check_iv)
    }

    fun bindLyric(line: AiChorusLyric, isBold: Boolean) {
        try {
            // A pivot at x=0 makes the bold scale grow rightward from the left edge instead of
            // spreading both ways.
            textLyricSingleLine?.pivotX = 0F
            textLyricSingleLine?.scaleX = if (isBold) 1.1428572F else 1F
            textLyricSingleLine?.scaleY = if (isBold) 1.1428572F else 1F
            textLyricSingleLine.setTextColor(if (isBold) ColorResourceUtil.getColor(R.color.white) else ColorResourceUtil.getColor(R.color.hs_text_hint))
            // The check icon is always shown; its selected state mirrors line.isSelect.
            imageSelectAiChorus.visibility = View.VISIBLE
            imageSelectAiChorus.setSelected(line.isSelect)
            textLyricSingleLine.text = line.lyrics.mText
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
