/*
 * Renders a chat-room comment row that congratulates two users on a relationship, with both
 * avatars and a tappable text line. bindMessage is the entry point: after the base bind it accepts
 * only a valid IntimateItem, loads both avatars at 32dp, builds the text through
 * buildIntimateText, then sets throttled avatar clicks. Taps on a nickname or an avatar go to
 * itemClickListener.onUserInfoClick with a user that carries only a userId, plus the unchanged
 * pos. A tap on the trailing link opens the intimate ranking page for the current room in a web
 * view.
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
import com.zalmevik.framework.common.tools.barrage.extension.onThrottleClick
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import ek0.IntimateItem
import service.ServiceLocator
import uk.ErrorReporter
import vx.BaseUrlProvider
import app.util8.DimenUtils
import j6.ImageLoader

/**
 * 亲密关系卡片：恭喜双方用户，并可跳转亲密榜
 */
class IntimateCardViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    private val senderHeadView = itemView.findViewById<KwaiImageView>(R.id.image_sender_head)

    private val receiverHeadView = itemView.findViewById<KwaiImageView>(R.id.image_receiver_head)

    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)

    fun buildIntimateText(item: IntimateItem, pos: Int) {

        // Each piece is its own SpannableString with a span over its whole length, and appending
        // it keeps the span at the shifted offset; for example, after the three characters of "恭喜
        // ", the sender span starts at index 3.
        val ssb = SpannableStringBuilder()

        ssb.append("恭喜 ")

        val nickName = "@${item.sender?.nickName}"
        val nickNameSpanStr = SpannableString(nickName)
        nickNameSpanStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only userId is set on the IxreNixUser passed to the listener.
                    itemClickListener?.onUserInfoClick(
                        item, IxreNixUser().apply {
                            userId = item.sender?.userId
                        }, pos
                    )
                }

                // super applies the default link styling first, so the color and underline set
                // after it override that default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            },
            0, nickName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(nickNameSpanStr)
        ssb.append(" & ")

        // Mirrors the sender span, but the click reports the receiver's userId.
        val targetNickName = "@${item.receiver?.nickName}"
        val targetNickNameSpanStr = SpannableString(targetNickName)
        targetNickNameSpanStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    itemClickListener?.onUserInfoClick(
                        item, IxreNixUser().apply {
                            userId = item.receiver?.userId
                        }, pos
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            },
            0, targetNickName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(targetNickNameSpanStr)

        // The relation name has a space on each side and no span, so it is neither styled nor
        // clickable.
        ssb.append(" ${item.relationName} ")

        val text = "点击查看"
        val textSp = SpannableString(text)
        textSp.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page URL joins the base URL with the current room id from
                    // IxreNixManager, so the link follows whichever room is active at tap time,
                    // not at bind time.
                    ServiceLocator.route("hisense://common/webview")
                        .withString("web_view_url", "${BaseUrlProvider.getBaseUrl()}app/intimate/intimateRank/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1&roomId=${IxreNixManager.getInstance().roomId}&tab=joyful")
                        .navigate(itemView.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            },
            0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.append(textSp)

        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpans, so
        // none of the three links would respond.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = ssb
    }


    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        // Any other message type, or an IntimateItem whose isValid is false, gets only the base
        // bind; the avatars, text and click handlers here are left as they were.
        if (message !is IntimateItem || !message.isValid) {
            return
        }

        // Both avatars go through getResizedImageUrl with 32dp converted to pixels for width and
        // height.
        ImageLoader.loadImage(
            senderHeadView,
            ServiceLocator.getService(ErrorReporter::class.java)
                .getResizedImageUrl(
                    message.sender?.avatar,
                    DimenUtils.dpToPx(32),
                    DimenUtils.dpToPx(32)
                )
        )

        ImageLoader.loadImage(
            receiverHeadView,
            ServiceLocator.getService(ErrorReporter::class.java)
                .getResizedImageUrl(
                    message.receiver?.avatar,
                    DimenUtils.dpToPx(32),
                    DimenUtils.dpToPx(32)
                )
        )

        // An exception while building the text is only printed, so the avatar click handlers below
        // are still set.
        try {
            buildIntimateText(message, pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // onThrottleClick drops repeated taps that come too quickly, so one quick double tap does
        // not fire the listener twice.
        senderHeadView?.onThrottleClick(
            action = { view ->
                itemClickListener?.onUserInfoClick(
                    message,
                    IxreNixUser().apply {
                        userId = message.sender?.userId
                    },
                    pos
                )
            }
        )
        receiverHeadView?.onThrottleClick(
            action = { view ->
                itemClickListener?.onUserInfoClick(
                    message,
                    IxreNixUser().apply {
                        userId = message.receiver?.userId
                    },
                    pos
                )
            }
        )
    }

}
