/*
 * Renders a comment-list row announcing that two users formed a relation in the room, showing both
 * avatars, the keepsake icon and a styled, clickable message. bindMessage fills the views only for
 * BlindDateRelationItem messages whose isEvvaNixRelation is set: it loads the images, hands the
 * text to bindRelationText and wires the avatar taps. Taps on an avatar or on a name in the text
 * go to the inherited itemClickListener with the item, a new user object carrying only that user's
 * id, and the position. The trailing link in the text opens the room's relation ranking page in a
 * web view.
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
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.throttleClick
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import comment.BaseCommentMessage
import comment.BlindDateRelationItem
import locator.ServiceLocator
import reporter.ErrorReporter
import config.BaseUrlProvider
import app.util8.DimenUtils
import imageloader.ImageLoader

class EvvaNixRelationViewHolder(
    itemView: View
) : BaseRoomCommentViewHolder(itemView) {
    private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_sender_head)
    private val imageReceiverUserHead = itemView.findViewById<KwaiImageView>(R.id.image_receiver_head)
    private val imageGift = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)
    private val textContent = itemView.findViewById<TextView>(R.id.tv_content)

    private fun bindRelationText(c: BlindDateRelationItem, pos: Int) {
        if (PatchProxy.isSupport(EvvaNixRelationViewHolder::class.java)  && PatchProxy.applyVoidTwoRefs(c, pos, this, EvvaNixRelationViewHolder::class.java, "2")) {
            return
        }
        val showContent = SpannableStringBuilder()
        showContent.append("恭喜 ")
        val c1 = SpannableString("@${c.senderUser?.nickName}")
        c1.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }
                // Passes the whole item, a fresh user object holding only the sender's id (which
                // may be null), and the adapter position.
                itemClickListener?.onUserInfoClick(c,
                        IxreNixUser().apply { userId = c.senderUser?.userId },
                        pos)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.applyVoidOneRefs(ds, this, javaClass, "2")) {
                    return
                }
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C")
                ds.isUnderlineText = false
            }
        },
            0,
            c1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        showContent.append(c1)
        showContent.append(" & ")
        val c2 = SpannableString("@${c.receiverUser?.nickName}")
        c2.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }
                // Same as the sender span, but carries the receiver's id.
                itemClickListener?.onUserInfoClick(c,
                        IxreNixUser().apply { userId = c.receiverUser?.userId },
                        pos)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.applyVoidOneRefs(ds, this, javaClass, "2")) {
                    return
                }
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C")
                ds.isUnderlineText = false
            }
        },
            0,
            c2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        showContent.append(c2)
        // An absent keepsake leaves the quotes empty rather than failing.
        val name = c.keepsake?.name ?: ""
        showContent.append(" 在本房间缔结良缘，以“$name”为信物绑定为「${c.relationName}」关系！\n已记录入房间欢喜墙 ")
        val otherContent = SpannableString("点击查看")
        otherContent.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }
                // Builds the page URL with the room id current at tap time, the title bar hidden
                // and the joyful tab selected, then navigates from this row's context.
                ServiceLocator.build("hisense://common/webview").withString(
                        "web_view_url",
                        "${BaseUrlProvider.getBaseUrl()}app/relation/roomRelationRank/index.html?__titlebar=0&__statusBarDarkFont=false&roomId=${IxreNixManager.getInstance().roomId}&tab=joyful"
                ).navigate(itemView.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.applyVoidOneRefs(ds, this, javaClass, "2")) {
                    return
                }
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE42C")
                ds.isUnderlineText = false
            }
        },
                0,
                otherContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        showContent.append(otherContent)
        // The ClickableSpans only receive taps when LinkMovementMethod is set; without it the text
        // would render but nothing in it would respond.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        textContent.text = showContent
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        if (PatchProxy.isSupport(EvvaNixRelationViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, pos, this, EvvaNixRelationViewHolder::class.java, "1")) {
            return
        }
        super.bindMessage(message, pos)
        // Only relation messages flagged isEvvaNixRelation get these views filled here.
        if (message is BlindDateRelationItem && message.isEvvaNixRelation) {
            // Avatar URLs are requested resized to 32dp square, converted to pixels, through the
            // service located for ErrorReporter.
            ImageLoader.load(imageSendUserHead,
                    ServiceLocator.getService(ErrorReporter::class.java).getResizedUrl(message.senderUser?.headUrl,
                            DimenUtils.dpToPx(32),
                            DimenUtils.dpToPx(32)))
            ImageLoader.load(imageReceiverUserHead,
                    ServiceLocator.getService(ErrorReporter::class.java).getResizedUrl(message.receiverUser?.headUrl,
                            DimenUtils.dpToPx(32),
                            DimenUtils.dpToPx(32)))
            // A failure while building the text is only printed, so the gift icon and the avatar
            // click handlers below are still bound.
            try {
                bindRelationText(message, pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Passes the keepsake icon, or null when there is no keepsake.
            ImageLoader.load(imageGift, message.keepsake?.icon)

            // Avatar taps report the same user as the matching name span in the text, with
            // throttleClick limiting rapid repeated taps.
            imageSendUserHead?.throttleClick {
                itemClickListener?.onUserInfoClick(message,
                        IxreNixUser().apply {
                            userId = message.senderUser?.userId
                        },
                        pos)
            }

            imageReceiverUserHead?.throttleClick {
                itemClickListener?.onUserInfoClick(message,
                        IxreNixUser().apply {
                            userId = message.receiverUser?.userId
                        },
                        pos)
            }
        }
    }
}
