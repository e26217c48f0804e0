/*
 * Shows one lyric line in the duet arrangement list and marks whether it is selected, by using the
 * theme color or a faded white for the text and by setting the select icon's state. Binding the
 * text and updating the selection are separate calls, so the selection can be refreshed without
 * rebinding the line.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.process2.ResourcesHelper

class DuetArrangeLyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up on first use and then reused each time the holder is recycled.
     */
    private val imageSelect by lazy { itemView.findViewById<ImageView>(R.id.image_select) }
    private val textLyric by lazy { itemView.findViewById<TextView>(R.id.text_lyric) }

    @SuppressLint("SetTextI18n")
    fun bindLyric(bean: Lyrics.Line?, pos: Int) {
        // A null line returns early, so the view keeps whatever text it showed before.
        bean ?: return
        textLyric.text = bean.mText
    }

    fun updateSelection(isSelect: Boolean?) {
        if (isSelect == true) {
            textLyric.setTextColor(ResourcesHelper.getColor(R.color.hs_main_theme))
        } else {
            textLyric.setTextColor(ResourcesHelper.getColor(R.color.white_30))
        }
        // A null value counts as unselected, the same as the color branch above, so the icon state
        // and the text color always agree.
        imageSelect.isSelected = isSelect == true
    }
}
