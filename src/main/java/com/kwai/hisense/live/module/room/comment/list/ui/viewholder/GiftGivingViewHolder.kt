package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.room.message2.BatchGiftMessage
import app.room.message2.RoomMessageState
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class GiftGivingViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val headImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)

    companion object Factory {
        fun create(parent: ViewGroup): GiftGivingViewHolder {
            val proxyResult = PatchProxy.applyOneRefs(
                parent, this,
                GiftGivingViewHolder.Factory::class.java, "1"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as GiftGivingViewHolder
            }
            val itemView = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.ktv_item_message_compat_gift_giving, parent,
                    false
                )
            return GiftGivingViewHolder(itemView)
        }
    }

    @SuppressLint("")
    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(GiftGivingViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message,
                position, this, GiftGivingViewHolder::class.java, "1"
            )
        ) {
            return
        }
        super.bind(message, position)
        if (message is BatchGiftMessage && message.isPersistent) {
            try {
                bindGiftGiving(message, position)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    fun bindGiftGiving(message: BatchGiftMessage, position: Int) {
        if (PatchProxy.isSupport(GiftGivingViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message, position,
                this, GiftGivingViewHolder::class.java, "2"
            )
        ) {
            return
        }
        val builder = SpannableStringBuilder()
        message.roomUser?.let {
            appendUserList(builder, message, listOf(it), position)
        }
        builder.append("")
        appendUserList(builder, message, message.receivers, position)
        val giftInfoText = " ${message.amount}个${message.giftInfo?.name ?: ""}"
        val spannableString = SpannableString(giftInfoText)
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            giftInfoText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = builder
    }


}
