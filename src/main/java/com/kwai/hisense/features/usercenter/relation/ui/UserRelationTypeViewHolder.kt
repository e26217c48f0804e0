/*
 * Shows one relation type as a text label and switches that label between a filled, white-text
 * selected style and a pale, hint-colored unselected style.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kwai.hisense.features.usercenter.relation.model.UserRelationType
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import app.gallery.StringResolver

class UserRelationTypeViewHolder : RecyclerView.ViewHolder {

  private val textNicknameLazy = lazy { itemView.findViewById<TextView>(R.id.text_name) }

  private val textNickname by textNicknameLazy

  constructor(itemView: View) : super(itemView)

  @SuppressLint("SetTextI18n")
  fun bind(type: UserRelationType?, position: Int) {
    if (PatchProxy.isSupport(UserRelationTypeViewHolder::class.java) &&
        PatchProxy.applyVoidTwoRefs(type, position, this, UserRelationTypeViewHolder::class.java,
            "2")) {
      return
    }

    // A null type returns early and leaves the previous name on the label.
    val safeType = type ?: return
    textNickname.text = safeType.name
  }

  /**
   * bind sets only the text, so background and text color come from this method alone; a recycled
   * holder keeps its last style until this is called again.
   */
  fun setSelected(selected: Boolean) {
    if (PatchProxy.isSupport(UserRelationTypeViewHolder::class.java) &&
        PatchProxy.applyVoidOneRefs(selected, this, UserRelationTypeViewHolder::class.java, "3")) {
      return
    }

    if (selected) {
      textNickname.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
      textNickname.setTextColor(Color.WHITE)
    } else {
      textNickname.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
      textNickname.setTextColor(StringResolver.getColor(R.color.hs_text_hint))
    }
  }
}
