/*
 * Fills a comment row for a gift-combined-while-singing message with its text, a one-tap thanks
 * button and, when quick gift return is enabled, a thanks view with the gift icon. Both controls
 * depend on the message's roomUser being the current user. Flags stored on the message (isVisible
 * once the thanks button is used, isSelected once exposure is reported) outlast view recycling, so
 * a rebind neither brings back a used button nor reports exposure twice. Clicks go to
 * itemClickListener.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.image.ImageLoader
import app.room.message2.RoomMessageState
import app.score.KaraScoreConfig
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.userinfo2.UserInfoProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.setOnDelayedClickListener
import com.kwai.hisense.live.module.room.comment.list.model.GiftCombineWhenSingMessage
import com.kwai.sun.hisense.R

class GiftThanksViewHolder(itemView: View) : CommentViewHolder(itemView) {

    val contentText: TextView = itemView.findViewById(R.id.tv_content)
    val saveDraftView: TextView = itemView.findViewById(R.id.tv_save_draft)
    val thanksView: View = itemView.findViewById(R.id.view_gift_thanks)
    val giftImage = itemView.findViewById<KwaiImageView>(R.id.image_gift)

    override fun bind(roomMessage: RoomMessageState, position: Int) {
        super.bind(roomMessage, position)

        // Other message types keep only what super.bind set, so these views keep whatever the
        // previous bind left.
        if (roomMessage !is GiftCombineWhenSingMessage) {
            return
        }
        contentText.text = roomMessage.messageText
        saveDraftView.text = "一键感谢"
        // Thanks button only for the receiving user, until it has been used
        val isVisible =
            (!roomMessage.isVisible && roomMessage.roomUser?.userId == UserInfoProvider.getUserId())

        saveDraftView.isVisible = isVisible


        // The quick-return flag also picks the thanks button color: translucent white when
        // enabled, solid purple when disabled.
        if (KaraScoreConfig.INSTANCE.isQuickGiftReturnEnabled()) {
            // The thanks view appears only for a highlighted message with a timestamp above -1.
            // The gift icon shows only when the sku exists and has a non-empty skuId.
            if (roomMessage.timestamp > -1 && roomMessage.isHighlighted) {
                thanksView.isVisible = roomMessage.roomUser?.userId == UserInfoProvider.getUserId()
                thanksView.setOnDelayedClickListener {
                    itemClickListener?.onGiftThanks(roomMessage, position)
                }
                val sku = roomMessage.sku
                if (sku != null) {
                    if (sku.skuId.isNullOrEmpty().not()) {
                        giftImage.isVisible = true
                        ImageLoader.load(giftImage, sku.icon)
                    } else {
                        giftImage.isVisible = false
                    }
                } else {
                    giftImage.isVisible = false
                }
            } else {
                thanksView.isVisible = false
            }
            saveDraftView.setSolidBackground(50.dpToPxRoundedInt(), Color.parseColor("#33FFFFFF"))
        } else {
            thanksView.isVisible = false
            saveDraftView.setSolidBackground(50.dpToPxRoundedInt(), Color.parseColor("#8965ff"))
        }

        // The listener is set on every bind, even while the button is hidden. A tap marks the
        // message as used, so later binds keep the button hidden.
        saveDraftView.setOnDelayedClickListener {
            roomMessage.isVisible = true
            saveDraftView.isVisible = false
            itemClickListener?.onThanksUserGiftClick(roomMessage)
        }

        // isSelected works as a once-only exposure flag: only the first bind that shows the button
        // reports onInfoExpose.
        if (saveDraftView.isVisible && roomMessage.isSelected.not()) {
            roomMessage.isSelected = true
            itemClickListener?.onInfoExpose(roomMessage, position)
        }
    }
}
