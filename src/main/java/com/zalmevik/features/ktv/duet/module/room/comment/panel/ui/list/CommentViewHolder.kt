/*
 * Base view holder for every row of the duet comment list. The adapter sets listener and then
 * calls bind, which records the message, and subclasses extend bind to fill their own views. It
 * also offers two helpers that style user nicknames inside a SpannableStringBuilder. The payload,
 * attach, detach and recycle hooks do nothing by default, and the adapter forwards those events to
 * them.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ktv2.KtvSeatBase
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import display.densityutil
import util.ListUtils

abstract class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var message: KtvSeatBase? = null
    var listener: DuetCommentListAdapter.OnItemClickListener? = null
    protected val density: Float = itemView.resources.displayMetrics.density
    /**
     * Avatar edge in pixels for 32dp, used as both width and height when subclasses load avatars.
     */
    val avatarSize: Int = densityutil.dpToPx(32f)

    open fun bind(message: KtvSeatBase, position: Int) {
        this.message = message
    }

    open fun bindPayloads(payloads: MutableList<Any>) {
    }

    /**
     * Marks the first occurrence of the user's nickname already in the builder with NickNameSpan
     * and appends nothing. A null user, an empty nickname or a nickname not found in the builder
     * leaves it unchanged.
     */
    fun appendNickName(contentBuilder: SpannableStringBuilder, ixreNixUser: IxreNixUser?) {
        if (ixreNixUser?.nickName.isNullOrEmpty()) {
            return
        }
        val pickTag = ixreNixUser?.nickName ?: return
        val startIndex = contentBuilder.indexOf(pickTag)
        if (startIndex == -1) {
            return
        }
        val endIndex = startIndex + pickTag.length
        contentBuilder.setSpan(NickNameSpan(), startIndex, endIndex, 0)
    }

    /**
     * Appends each user's name as its own clickable span, which reports that user through
     * onUserInfoClick, with names separated by 、. When there is more than one user, a space and a
     * white count follow, so users A, B and C give A、B、C 3人. A null or empty list appends nothing.
     */
    fun appendUserList(contentBuilder: SpannableStringBuilder, message: KtvSeatBase, list: List<IxreNixUser>?, position: Int) {
        if (ListUtils.isEmpty(list)) {
            return
        }
        var first = true
        list?.forEach { d ->
            if (!first) {
                contentBuilder.append("、")
            }

            first = false
            val name = d.nickName.orEmpty()
            val text = SpannableString(name)
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onUserInfoClick(message, d, position)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFE42C")
                    ds.isUnderlineText = false
                }
            }
            // A user without a nickName is shown with an empty name.
            text.setSpan(span, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(text)
        }

        val size = list?.size ?: 0
        if (size > 1) {
            contentBuilder.append(" ")
            val countString = "${list?.size}人"
            val countText = SpannableString(countString)
            val brightness = ForegroundColorSpan(Color.WHITE)
            countText.setSpan(brightness, 0, countString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentBuilder.append(countText)
        }
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    open fun onRecycle() {
    }

    /**
     * Draws a nickname in the highlight color without an underline. onClick is empty, so the span
     * only styles the text.
     */
    class NickNameSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link color and underline, and the next two lines override
            // both.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFE42C")
            ds.isUnderlineText = false
        }
    }
}
