/*
 * Shows one relation type as a text label whose background and text color switch between a filled,
 * white-text selected style and a hint-colored unselected style.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.features.usercenter.relation.model.UserRelationType
import com.kwai.sun.hisense.R
import app.process2.ResourcesHelper

internal class RelationTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameView by lazy { itemView.findNameView() }

    @SuppressLint("SetTextI18n")
    fun bind(type: UserRelationType?, position: Int) {
        if (type == null) {
            return
        }
        nameView.text = type.name
    }

    /**
     * bind only sets the text, so the caller must call this after binding, or a recycled row keeps
     * the previous item's style.
     */
    fun updateSelectedStyle(selected: Boolean) {
        if (selected) {
            nameView.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
            nameView.setTextColor(Color.WHITE)
        } else {
            nameView.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
            nameView.setTextColor(ResourcesHelper.getColor(R.color.hs_text_hint))
        }
    }

    companion object {
        private fun View.findNameView(): TextView {
            // The !! makes a missing text_name id throw on first access of nameView.
            return findViewById<TextView>(R.id.text_name)!!
        }
    }
}
