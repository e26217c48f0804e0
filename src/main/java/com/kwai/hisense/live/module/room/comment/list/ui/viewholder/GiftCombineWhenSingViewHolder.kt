/*
 * Fills a list row for a gift-during-singing comment from a GiftCombineWhenSingMessage: it sets
 * the text, decides who sees the thanks controls, and wires clicks to itemClickListener. The
 * message itself carries the thanked and exposed flags that this binding reads and sets, so they
 * hold across rebinds of recycled rows.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.onDelayedClick
import com.kwai.hisense.live.module.room.comment.list.model.GiftCombineWhenSingMessage
import com.kwai.sun.hisense.R
import comment.BaseCommentMessage
import image.loadImage
import app.account.AccountHolder
import config.GiftThanksSwitch
import util.dpToPx
import util.rounded

class GiftCombineWhenSingViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {
    private val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    private val tvSaveDraft: TextView = itemView.findViewById(R.id.tv_save_draft)
    private val viewGiftThanks: View = itemView.findViewById(R.id.view_gift_thanks)
    private val imageGift: KwaiImageView = itemView.findViewById(R.id.image_gift)

    override fun bindMessage(baseMessage: BaseCommentMessage, position: Int) {
        super.bindMessage(baseMessage, position)
        // Any other message type keeps only the base binding, and none of this row's views are
        // touched.
        if (baseMessage !is GiftCombineWhenSingMessage) {
            return;
        }
        tvContent.text = baseMessage.getContent();
        tvSaveDraft.text = "一键感谢"
        // The one-click thanks button is only offered to the current user while not yet thanked
        tvSaveDraft.visibility = if (!baseMessage.isThanked() && baseMessage.getUser()?.userId == AccountHolder.getUserId()) View.VISIBLE else View.GONE

        if(GiftThanksSwitch.isEnabled()){
            // A gift id of -1 or less, or a message with gift thanks turned off, hides the
            // gift-thanks entry.
            if(baseMessage.getGiftId() > -1 && baseMessage.isGiftThanksEnabled()){
                viewGiftThanks.visibility = if(baseMessage.getUser()?.userId == AccountHolder.getUserId()) View.VISIBLE else View.GONE
                viewGiftThanks.onDelayedClick {
                    itemClickListener?.onGiftThanks(baseMessage, position)
                }
                // The gift icon loads only when sku info exists and its skuId is non-empty.
                if(baseMessage.getSkuInfo() != null && !baseMessage.getSkuInfo()?.skuId.isNullOrEmpty()){
                    imageGift.visibility = View.VISIBLE
                    imageGift.loadImage(baseMessage.getSkuInfo()?.icon)
                }else{
                    imageGift.visibility = View.GONE
                }
            }else{
                viewGiftThanks.visibility = View.GONE
            }
            // The global switch also picks the background colour of the one-click thanks button,
            // with a 50dp corner radius.
            tvSaveDraft.rounded(dpToPx(50), Color.parseColor("#33FFFFFF"))
        }else{
            viewGiftThanks.visibility = View.GONE
            tvSaveDraft.rounded(dpToPx(50), Color.parseColor("#8965ff"))
        }

        tvSaveDraft.onDelayedClick {
            baseMessage.setThanked(true)
            tvSaveDraft.visibility = View.GONE
            itemClickListener?.onThanksUserGiftClick(baseMessage)
        }
        // Report the exposure of the thanks button only once per message
        if(tvSaveDraft.visibility == View.VISIBLE && !baseMessage.isExposed()){
            baseMessage.setExposed(true)
            itemClickListener?.onInfoExpose(baseMessage, position)
        }
    }
}
