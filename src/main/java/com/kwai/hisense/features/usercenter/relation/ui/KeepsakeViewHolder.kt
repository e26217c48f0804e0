/*
 * Binds one keepsake item: icon, name, price and a currency icon at the price's end. A separate
 * call switches the card background between a stroked selected look and a plain one. bind never
 * applies selection, so the caller sets it for each position.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.process2.ResourcesHelper

internal class KeepsakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each finder uses !!, so a layout without the id throws on first access, not when the holder
     * is built.
     */
    private val backgroundView by lazy { itemView.findBackgroundView() }
    private val avatarView by lazy { itemView.findAvatarView() }
    private val nameView by lazy { itemView.findNameView() }
    private val priceView by lazy { itemView.findPriceView() }

    fun setBackgroundSelected(selected: Boolean) {
        if (selected) {
            backgroundView.setBackgroundResource(R.drawable.bg_corner_12dp_f4f4fc_stroke_8965ff)
        } else {
            backgroundView.setBackgroundResource(R.drawable.bg_corner_12dp_f4f4fc)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: UserRelationKeepsakeModel?, position: Int) {
        // A null model returns early, and the previous text, icon and price drawable stay in
        // place.
        if (model == null) {
            return
        }

        avatarView.bindUrl(model.icon)

        nameView.text = model.name
        // The price is shown as a bare number, and the icon set below marks the currency.
        priceView.text = model.price.toString()

        // 计费方式：1-钻石，其他-金币
        val priceDrawable: Drawable? = when (model.payType) {
            // For example, payType 1 picks the diamond icon, while 0 or 2 fall through to the coin
            // icon.
            1 -> ResourcesHelper.getDrawable(R.drawable.common_icon_text_diamond_tips)
            else -> ResourcesHelper.getDrawable(R.drawable.uc_icon_text_coin_tips)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 15dp
        // square first; without this the icon could draw at zero size.
        priceDrawable?.setBounds(0, 0, 15.dpToPxRoundedInt, 15.dpToPxRoundedInt)
        // Only the end slot is filled; passing null for the others clears any drawable there.
        priceView.setCompoundDrawables(null, null, priceDrawable, null)
    }

    companion object {
        private fun View.findBackgroundView(): View {
            return findViewById<View>(R.id.image_background)!!
        }

        private fun View.findAvatarView(): KwaiImageView {
            return findViewById<KwaiImageView>(R.id.image_avatar)!!
        }

        private fun View.findNameView(): TextView {
            return findViewById<TextView>(R.id.text_name)!!
        }

        private fun View.findPriceView(): TextView {
            return findViewById<TextView>(R.id.text_price)!!
        }
    }
}
