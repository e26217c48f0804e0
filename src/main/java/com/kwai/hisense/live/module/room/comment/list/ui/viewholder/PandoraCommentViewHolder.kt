/*
 * Binds a promotional card message with a yellow title line and a body built from a template. In
 * the body, a placeholder is swapped for bright white text and the rest is dimmed white. bind
 * returns early for non-card messages; otherwise it runs text, icon, background and click binding
 * in turn, each reading only the message. The go-to button opens the message's URL through the app
 * link route, with the room-owner flag appended, and rapid repeat taps are ignored.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.room.message2.PandoraCrtItem
import app.room.message2.RoomMessageState

class PandoraCommentViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val tvPandora: TextView = itemView.findViewById(R.id.text_pandora)
    private val tvPandoraGoto: TextView = itemView.findViewById(R.id.text_pandora_goto)
    private val imageGiftIcon: KwaiImageView = itemView.findViewById(R.id.image_gift_icon)
    private val layoutPandoraBg: View = itemView.findViewById(R.id.layout_pandora_bg)

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is PandoraCrtItem) {
            return
        }
        bindText(message)
        bindImage(message)
        bindBackground(message)
        bindClick(message)
    }

    private fun bindText(message: PandoraCrtItem) {
        val builder = SpannableStringBuilder()
        // The trailing newline puts the body on its own line under the title.
        val span = SpannableString(message.title + "\n")
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE42C")),
            0,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(span)

        // The placeholder inside the body template is replaced by highlighted text
        val bodyTemplate = message.bodyTemplate
        val placeHolder = message.placeHolder
        val replacedText = message.holderReplacedText
        // An empty placeholder is excluded because every string contains it, which would splice
        // the text in at index 0. Only the first occurrence is replaced. Template "Win {x} now"
        // with placeholder "{x}" and text "a car" gives index 4, prefix "Win " and suffix " now".
        if (placeHolder.isNotEmpty() && replacedText.isNotEmpty() && bodyTemplate.contains(placeHolder)) {
            val index = bodyTemplate.indexOf(placeHolder)
            val prefix = bodyTemplate.substring(0, index)
            if (prefix.isNotEmpty()) {
                val spanPrefix = SpannableString(prefix)
                spanPrefix.setSpan(
                    ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                    0,
                    spanPrefix.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(spanPrefix)
            }

            val spanReplace = SpannableString(replacedText)
            spanReplace.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                0,
                spanReplace.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spanReplace)

            // The suffix starts right after the placeholder. It is empty when the placeholder ends
            // the template, and then no span is added.
            val suffix = bodyTemplate.substring(index + placeHolder.length)
            if (suffix.isNotEmpty()) {
                val spanSuffix = SpannableString(suffix)
                spanSuffix.setSpan(
                    ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                    0,
                    spanSuffix.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(spanSuffix)
            }
        } else {
            // When no replacement applies, the whole template is dimmed and any placeholder shows
            // literally.
            val fallback = SpannableString(bodyTemplate)
            fallback.setSpan(
                ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                0,
                fallback.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(fallback)
        }

        tvPandora.text = builder
        // An empty buttonText falls back to a fixed default label.
        tvPandoraGoto.text = if (message.buttonText.isNotEmpty()) message.buttonText else "立即前往"
    }

    private fun bindImage(message: PandoraCrtItem) {
        // Visibility is set in both branches so a recycled row does not keep a previous message's
        // icon.
        if (message.rightIcon.isNotEmpty()) {
            imageGiftIcon.visibility = View.VISIBLE
            imageGiftIcon.bindUrl(message.rightIcon)
        } else {
            imageGiftIcon.visibility = View.GONE
        }
    }

    private fun bindBackground(message: PandoraCrtItem) {
        // Every card gets the same drawable regardless of the message.
        layoutPandoraBg?.setBackgroundResource(R.drawable.ktv_bg_room_pandora_crt)
    }

    private fun bindClick(message: PandoraCrtItem) {
        tvPandoraGoto.setOnClickListener {
            // Taps for which ClickThrottle.isShortInterval() returns true are dropped before any
            // navigation.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            // The flag is joined with "&", so buttonUrl must already carry a query string. For
            // example, "...?id=5" becomes "...?id=5&roomOwner=true".
            val url = message.buttonUrl + "&roomOwner=${IxreNixManager.getInstance().isRoomOwner}"
            // The full URL travels as the router_request_build_uri extra of the generic link route
            // rather than being routed directly.
            ServiceLocator.route("hisense://app/link")
                .withString("router_request_build_uri", url)
                .navigate(itemView.context)
        }
    }
}
