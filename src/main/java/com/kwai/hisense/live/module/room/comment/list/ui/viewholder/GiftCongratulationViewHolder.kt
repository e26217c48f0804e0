/*
 * Shows a chat-list row that congratulates two users, the left one and the right one, on a
 * pairing. It loads both avatars, builds a tappable sentence, and sends taps to the
 * itemClickListener that comes from CommentViewHolder. bind acts only on persistent
 * RoomIntimateSuccessItem messages and hands the text to buildMessageText. That method joins a
 * greeting, two clickable @nicknames, the item's desc and a link that opens a ranking web page for
 * the current room. A tap on an avatar and a tap on the matching name report the same userId
 * through onUserInfoClick.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import app.room.message2.RoomIntimateSuccessItem
import app.room.message2.RoomMessageState
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.ui.constants.WebUrls

class GiftCongratulationViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val imageSendUserHead: KwaiImageView = itemView.findViewById(R.id.image_sender_head)
    private val imageReceiverUserHead: KwaiImageView = itemView.findViewById(R.id.image_receiver_head)
    private val contentText = itemView.findViewById<TextView>(R.id.tv_content)

    /**
     * super.bind runs first for every message. Other message types and non-persistent items return
     * early, so the views keep whatever an earlier bind set on them.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is RoomIntimateSuccessItem) return
        if (!message.isPersistent) {
            return
        }

        // Both avatars are requested at 32 dp square. A null left or right passes a null avatar
        // into formatImageUrl.
        ImageLoader.load(
            imageSendUserHead!!, ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                message.left?.avatar, 32.dpToPxRoundedInt(), 32.dpToPxRoundedInt()
            )
        )
        ImageLoader.load(
            imageReceiverUserHead!!, ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                message.right?.avatar, 32.dpToPxRoundedInt(), 32.dpToPxRoundedInt()
            )
        )

        // Any exception thrown while the text is built is printed and swallowed. The avatar click
        // handlers below are still installed, and the text view keeps its previous content.
        try {
            buildMessageText(message, position);

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each bind replaces the avatar click handlers, so a recycled row reports the current
        // message's users. The IxreNixUser it sends carries only a userId.
        imageSendUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message, IxreNixUser().apply {
                    userId = message.left?.userId
                }, position
            )
        }
        imageReceiverUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message, IxreNixUser().apply {
                    userId = message.right?.userId
                }, position
            )
        }
    }

    fun buildMessageText(item: RoomIntimateSuccessItem, position: Int) {
        val builder = SpannableStringBuilder()
        builder.append("恭喜 ")

        val senderStr = "@${item.left?.nickName}"
        val senderSpan = SpannableString(senderStr)
        // Span offsets run from 0 to the piece's own length, because the span is set on the
        // standalone "@nickname" string before it is appended. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // added at either edge out of the link.
        senderSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.onUserInfoClick(item, IxreNixUser().apply {
                    userId = item.left?.userId
                }, position)
            }

            // super runs first so the default link paint is applied, then the colour is replaced
            // and the underline removed.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C") // 自定义颜色
                ds.isUnderlineText = false // 可选，不显示下划线
            }
        }, 0, senderStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(senderSpan)
        builder.append(" & ")

        val receiverStr = "@${item.right?.nickName}"
        val receiverSpan = SpannableString(receiverStr)
        // Same pattern as the sender span. The position captured at bind time is what gets
        // reported on click.
        receiverSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                itemClickListener?.onUserInfoClick(item, IxreNixUser().apply {
                    userId = item.right?.userId
                }, position)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C") // 自定义颜色
                ds.isUnderlineText = false // 可选，不显示下划线
            }
        }, 0, receiverStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(receiverSpan)
        builder.append(" ${item.desc} ")

        val clickableText = "点击查看"
        val clickableSpan = SpannableString(clickableText)
        clickableSpan.setSpan(object : ClickableSpan() {
            // The roomId is read from IxreNixManager when the link is tapped, not when the row is
            // bound.
            override fun onClick(widget: View) {
                ServiceLocator.build("hisense://common/webview")
                    .withString(
                        "web_view_url",
                        WebUrls.getBaseUrl() + "app/intimate/intimateRank/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1&roomId=${IxreNixManager.getInstance().getRoomId()}&tab=joyful"
                    )
                    .navigate(itemView.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C") // 自定义颜色
                ds.isUnderlineText = false // 可选，不显示下划线
            }
        }, 0, clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(clickableSpan)

        // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive touches.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = builder

    }
}
