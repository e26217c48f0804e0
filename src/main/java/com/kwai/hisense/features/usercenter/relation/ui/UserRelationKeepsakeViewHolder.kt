/*
 * Shows one keepsake choice: its icon, its name, and its price with a diamond or coin marker, plus
 * a selected or plain card background. bind and setSelected write separate views, so selection is
 * not stored here; the caller has to apply it itself, and bind never resets it.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import dimension.dpOf

import resource.ColorResourceUtil

class UserRelationKeepsakeViewHolder : RecyclerView.ViewHolder {

  private val imageBackgroundLazy = lazy { itemView.findViewById<View>(R.id.image_background) }

  private val imageBackground by imageBackgroundLazy

  private val imageAvatarLazy = lazy { itemView.findViewById<KwaiImageView>(R.id.image_avatar) }

  private val imageAvatar by imageAvatarLazy

  private val textNicknameLazy = lazy { itemView.findViewById<TextView>(R.id.text_name) }

  private val textNickname by textNicknameLazy

  private val textPriceLazy = lazy { itemView.findViewById<TextView>(R.id.text_price) }

  private val textPrice by textPriceLazy

  constructor(itemView: View) : super(itemView)

  @SuppressLint("SetTextI18n")
  fun bind(model: UserRelationKeepsakeModel?, position: Int) {
    // A claimed patch-proxy call ends bind before any view is written; a null model then ends it
    // as well, leaving the old content in place.
    if (PatchProxy.isSupport(UserRelationKeepsakeViewHolder::class.java) &&
        PatchProxy.applyVoidTwoRefs(model, position, this, UserRelationKeepsakeViewHolder::class.java,
            "5")) {
      return
    }

    val safeModel = model ?: return
    imageAvatar.bindUrl(safeModel.icon)
    textNickname.text = safeModel.name
    textPrice.text = safeModel.price.toString()
    // payType 1 picks the diamond icon; any other value, such as 0 or 2, picks the coin icon.
    val iconRecoverDrawable = if (safeModel.payType == 1) {
      ColorResourceUtil.getDrawable(R.drawable.uc_icon_text_diamond_tips)
    } else {
      ColorResourceUtil.getDrawable(R.drawable.uc_icon_text_coin_tips)
    }
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to 15dp square
    // first; a null drawable skips this and clears the end slot.
    iconRecoverDrawable?.setBounds(0, 0, dpOf(15), dpOf(15))
    textPrice.setCompoundDrawables(null, null, iconRecoverDrawable, null)
  }

  fun setSelected(selected: Boolean) {
    if (PatchProxy.isSupport(UserRelationKeepsakeViewHolder::class.java) &&
        PatchProxy.applyVoidOneRefs(selected, this, UserRelationKeepsakeViewHolder::class.java,
            "6")) {
      return
    }

    // Selected adds the stroked border to the same rounded fill; unselected shows the fill without
    // it.
    if (selected) {
      imageBackground.setBackgroundResource(R.drawable.bg_corner_12dp_f4f4fc_stroke_8965ff)
    } else {
      imageBackground.setBackgroundResource(R.drawable.bg_corner_12dp_f4f4fc)
    }
  }
}
