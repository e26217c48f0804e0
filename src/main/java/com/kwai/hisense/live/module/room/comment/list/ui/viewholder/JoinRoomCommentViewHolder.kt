/*
 * Renders a room-entry notice as one spannable line. The line has the user's avatar, a styled name
 * and content, an optional clickable welcome suffix and an optional action button. bind either
 * writes a mount-style sentence from the message's action and name fields, or writes nickname plus
 * content and then adds role, label and medal icons. Both paths then get the name click and the
 * colour spans before the text is set. bindLabelImage puts an image over a two-character insert.
 * It uses a cached span or a blank bitmap that an async load later swaps out, guarded by the
 * content view's tag. The message's isSelected flag makes exposure reporting fire once per
 * message.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.proto.common.LabelImageInfo
import com.kwai.sun.hisense.R
import com.kwai.barrage.extension.dpToPx
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import app.filter2.ImageSpanCache
import service.ServiceLocator
import app.room.message2.InteractiveMessageItem
import app.room.message2.RoomMessageState
import app.live.VerticalImageSpan

class JoinRoomCommentViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
    private val tvInviteMic = itemView.findViewById<TextView>(R.id.tv_invite_mic)
    private val imageUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)

    private fun bindLabelImage(
        view: TextView,
        builder: SpannableStringBuilder,
        user: IxreNixUser?,
        label: LabelImageInfo?,
        content: String?
    ) {
        if (user?.nickName == null || label == null) {
            return
        }
        val url = label.url
        if (url.isNullOrEmpty()) {
            return
        }
        // The insert goes one character before the content, normally the space after the name. For
        // "Ann joined", indexOf("joined") is 4, so the position is 3 and the result is "Ann 2
        // joined" with the image over index 4. Missing or empty content yields -1 or -2, which is
        // clamped to 0.
        val position =
            (builder.indexOf(content.orEmpty()) - 1).coerceAtLeast(0)
        val cacheSpan = ImageSpanCache.getCachedSpan(itemView.context, label.url)
        when (cacheSpan) {
            null -> {
                // The second inserted character is covered by the label image span
                builder.insert(
                    position,
                    " 2"
                )
                // The placeholder is 12dp tall, with its width scaled by the label's aspect ratio.
                // A 36x12 label gives a 36dp-wide blank bitmap, so the text does not reflow when
                // the real image arrives.
                val defaultSpan = VerticalImageSpan(
                    itemView.context, Bitmap.createBitmap(
                        (12.dpToPx() * (label.width.toFloat() / label.height)).toInt(),
                        12.dpToPx(),
                        Bitmap.Config.ARGB_8888
                    ), DynamicDrawableSpan.ALIGN_BOTTOM
                )
                defaultSpan.setExtraWidth(3.dpToPxRoundedInt())
                builder.setSpan(
                    defaultSpan,
                    position + 1,
                    position + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The tag marks which user this load belongs to. bind resets it to null, so a late
                // callback from an earlier bind sees a different tag and does nothing.
                view.tag = user
                ImageSpanCache.loadSpan(
                    itemView.context, label.url,
                    (12.dpToPxRoundedInt() * (label.width.toFloat() / label.height)).toInt(),
                    12.dpToPxRoundedInt()
                ) { span ->
                    if (view.tag != user) return@loadSpan
                    // The default span is dropped even when loading failed. A null span leaves the
                    // slot as a plain character.
                    builder.removeSpan(defaultSpan)
                    span?.run {
                        setExtraWidth(3.dpToPxRoundedInt())
                        builder.setSpan(
                            this,
                            position + 1,
                            position + 2,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    view.invalidate()
                    // The builder is reassigned, because changing spans on it after setText would
                    // not reach the already-displayed text.
                    view.text = builder
                }
            }
            else -> {
                builder.insert(
                    position,
                    " 2"
                )
                builder.setSpan(
                    cacheSpan,
                    position + 1,
                    position + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // Cleared before any early return, so a pending label load from the previous bind cannot
        // write into this row.
        tvContent.tag = null
        val kmsg = message as? InteractiveMessageItem ?: return
        // The non-null assertions on the nickname below rely on this check.
        if (kmsg.roomUser?.nickName.isNullOrEmpty()) return
        val imageUrl = ServiceLocator.get(AppFeatureApi::class.java)
            .formatImageUrl(
                kmsg.roomUser?.avatar,
                18.dpToPxRoundedInt(),
                18.dpToPxRoundedInt()
            )
        imageUserHead.bindUrl(imageUrl)
        val builder = SpannableStringBuilder()
        // Mount-style entry. Only the mount name is coloured white. For nickname "Ann", action
        // "rides" and name "Bolt", the span runs from length("Ann rides ") = 10 to the start of
        // the fixed suffix, covering "Bolt".
        if (kmsg.message != null && !kmsg.message?.horseAction.isNullOrEmpty() && !kmsg.message?.horseName.isNullOrEmpty()) {
            (kmsg.message?.user?.nickName + " " + kmsg.message?.horseAction + " " + kmsg.message?.horseName + " 来啦").run {
                builder.append(this)
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    (kmsg.message?.user?.nickName + " " + kmsg.message?.horseAction + " ").length,
                    builder.length - " 来啦".length, 0
                )
            }

        } else {
            builder.append(kmsg.roomUser?.nickName + " ")
                .append(kmsg.content ?: "")
            appendRoleIcon(tvContent, builder, kmsg.roomUser)
            if (kmsg.showLabel) {
                bindLabelImage(tvContent, builder, kmsg.roomUser, kmsg.label, kmsg.content ?: "")
            }
            appendMedalIcons(tvContent, builder, kmsg.roomUser)

            // Everything after the first occurrence of the nickname, including content and
            // appended icons, is coloured white.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                builder.indexOf(kmsg.roomUser?.nickName!!) + kmsg.roomUser?.nickName!!.length,
                builder.length,
                0
            )
        }
        addUserNameClick(builder, kmsg.roomUser, position)
        // Exposure uses the same isSelected flag as the action-button branch, so the listener
        // hears about each message at most once across both branches and rebinds.
        if (kmsg.buttonType == 1006 && kmsg.actionEnabled) {
            if (!message.isSelected) {
                message.isSelected = true
                itemClickListener?.onInfoExpose(message, position)
            }
            builder.append("  欢迎")
            // The click span covers only the last two characters, leaving the two leading spaces
            // of the suffix untappable.
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reads the holder's message property at click time rather than the bind
                        // argument.
                        this@JoinRoomCommentViewHolder.message?.run { itemClickListener?.onWelcomeClick(this, position) }
                    }

                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        tp.isUnderlineText = false
                        tp.color = Color.parseColor("#FFE42C")
                    }
                }, builder.length - 2, builder.length, 0
            )
        }
        // Without LinkMovementMethod the ClickableSpans in the text would not receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = builder
        tvInviteMic.text = kmsg.buttonText
        if (kmsg.hasAction) {
            tvInviteMic.setVisibility(View.VISIBLE)
            if (!message.isSelected) {
                message.isSelected = true
                itemClickListener?.onInfoExpose(message, position)
            }
        } else {
            tvInviteMic.setVisibility(View.GONE)
        }
        // Listeners are reattached on every bind, so a recycled row always reports its current
        // message and position.
        tvInviteMic?.clickWithTrigger {
            itemClickListener?.onInviteButtonClick(
                message,
                position
            )
        }
        imageUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message,
                message.roomUser,
                position
            )
        }
    }
}
