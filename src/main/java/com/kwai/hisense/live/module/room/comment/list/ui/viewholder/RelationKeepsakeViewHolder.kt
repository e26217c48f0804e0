/*
 * Binds a relation keepsake room message into a comment row. bind first checks the message type
 * and persistence, then loads both avatars through formatted 32dp URLs, builds the span text,
 * loads the gift icon and wires the avatar clicks. buildRelationText joins three ClickableSpan
 * segments into one SpannableStringBuilder. The sender and receiver spans and the avatar clicks
 * all report through the inherited itemClickListener with the same item and position, while the
 * third span opens a webview page for the current room.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import image.loadImage
import app.room.message2.EvvaNixRelationBriefItem
import app.room.message2.RoomMessageState
import service.ServiceLocator
import app.ui.constants.WebUrls

/**
 * Shows a relation keepsake message: two avatars, a gift icon and a text with three clickable
 * parts. It binds only persistent EvvaNixRelationBriefItem messages.
 */
class RelationKeepsakeViewHolder(itemView: View) : CommentViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused on every bind, so each bind overwrites what
     * the previous message set.
     */
    private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_sender_head)
    private val imageReceiverUserHead = itemView.findViewById<KwaiImageView>(R.id.image_receiver_head)
    private val imageGift = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)
    private val textContent = itemView.findViewById<TextView>(R.id.tv_content)

    /**
     * Builds the text in this order: fixed prefix, clickable sender nickname, separator, clickable
     * receiver nickname, a sentence holding the keepsake name and item.typeName, then a clickable
     * trailing link. Each clickable part is its own SpannableString with a span over its full
     * length. The click lambdas capture item and position, so a tap reports the row as it was
     * bound.
     */
    private fun buildRelationText(item: EvvaNixRelationBriefItem, position: Int) {
        val builder = SpannableStringBuilder()
        builder.append("恭喜 ")
        // The nickname gets an @ prefix, and the span below covers the whole string, @ included.
        val s = "@${item.sender?.nickName}"
        val space = SpannableString(s)
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                itemClickListener?.onUserInfoClick(
                    item,
                    IxreNixUser().apply { userId = item.sender?.userId },
                    position
                )
            }

            // super runs first, so only the color and underline differ from the default link
            // drawing; the two spans below repeat this override.
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.color = Color.parseColor("#FFE42C")
                paint.isUnderlineText = false
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading over text appended right after
        // it, such as the separator.
        space.setSpan(span, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(space)
        builder.append(" & ")

        val s1 = "@${item.receiver?.nickName}"
        val space1 = SpannableString(s1)
        val span1 = object : ClickableSpan() {
            override fun onClick(view: View) {
                itemClickListener?.onUserInfoClick(
                    item,
                    IxreNixUser().apply { userId = item.receiver?.userId },
                    position
                )
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.color = Color.parseColor("#FFE42C")
                paint.isUnderlineText = false
            }
        }

        space1.setSpan(span1, 0, s1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(space1)

        // A missing keepsake name becomes an empty string inside the quotes instead of failing.
        val keepsakeName = item.keepsakeInfo?.name ?: ""
        builder.append(" 在本房间缔结良缘，以“${keepsakeName}”为信物绑定为「${item.typeName}」关系！\n已记录入房间欢喜墙 ")

        val s2 = "点击查看"
        val space2 = SpannableString(s2)
        val span2 = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The URL is built at click time, so it uses the roomId that IxreNixManager holds
                // when tapped, not when the row was bound.
                ServiceLocator.build("hisense://common/webview")
                    .putString(
                        "web_view_url",
                        WebUrls.getBaseUrl() + "app/relation/roomRelationRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.getInstance().roomId}&tab=joyful"
                    )
                    .navigate(itemView.context)
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.color = Color.parseColor("#FFE42C")
                paint.isUnderlineText = false
            }
        }

        space2.setSpan(span2, 0, s2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(space2)

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        textContent.text = builder
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // Other message types return here and leave the views untouched.
        if (message !is EvvaNixRelationBriefItem) {
            return
        }

        if (!message.isPersistent) {
            return
        }

        // Both avatar URLs are requested at 32dp, converted to pixels, for width and height.
        val avatar = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(message.sender?.headUrl, 32.dpToPxRoundedInt(), 32.dpToPxRoundedInt())
        imageSendUserHead.loadImage(avatar)

        val receiverAvatar =
            ServiceLocator.getService(AppFeatureApi::class.java)
                .formatImageUrl(
                    message.receiver?.headUrl,
                    32.dpToPxRoundedInt(),
                    32.dpToPxRoundedInt()
                )
        imageReceiverUserHead.loadImage(receiverAvatar)

        // A failure while building the text is printed and swallowed, so the gift icon and avatar
        // clicks below are still set.
        try {
            buildRelationText(message, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        imageGift.loadImage(message.keepsakeInfo?.icon)

        // Listeners are replaced on every bind, so a recycled holder reports the current message
        // and position.
        imageSendUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message,
                IxreNixUser().apply { userId = message.sender?.userId },
                position
            )
        }
        imageReceiverUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message,
                IxreNixUser().apply { userId = message.receiver?.userId },
                position
            )
        }
    }
}
