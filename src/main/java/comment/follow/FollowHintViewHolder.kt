/*
 * Shows a prompt to follow the current singer, built as a spannable line from a
 * FollowRemindMessage. When the user's followStatus is neither 1 nor 3, a tappable follow label is
 * appended and an exposure event is reported once per message. Taps on the label go to the item
 * click listener.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.room.message2.FollowRemindMessage
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class FollowHintViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(FollowHintViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, FollowHintViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is FollowRemindMessage) {
            return
        }

        val spannable = SpannableStringBuilder().apply {
            // A null roomUser or nickname leaves an empty gap between the words rather than
            // failing.
            append("喜欢 ${message.roomUser?.nickName ?: ""} 的演唱就关注一下TA吧~")
        }

        if (message.roomUser?.followStatus != 1 && message.roomUser?.followStatus != 3) {
            // isSelected lives on the message, so the exposure callback fires only on the first
            // bind of that message object, not on every rebind while scrolling.
            if (!message.isSelected) {
                message.isSelected = true
                itemClickListener?.onInfoExpose(message, position)
            }

            spannable.apply {
                append("  关注")
                // The span covers only the last two characters, the label after the two spaces;
                // e.g. a 20-char line grows to 24 and the span is 22 to 24.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (PatchProxy.applyVoidOneRefs(widget, this, this::class.java, "1")) {
                            return
                        }
                        // Reads the holder's message property at tap time, while position is the
                        // one captured when this span was built.
                        this@FollowHintViewHolder.message?.let {
                            itemClickListener?.onUserFollowClick(it, message.roomUser, position)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        if (PatchProxy.applyVoidOneRefs(ds, this, this::class.java, "2")) {
                            return
                        }
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor("#FFE42C")
                    }
                }, spannable.length - 2, spannable.length, 0)
            }

        }
        with(contentView) {
            // LinkMovementMethod routes taps to the ClickableSpan; without it the follow label
            // would not respond.
            movementMethod = LinkMovementMethod.getInstance()
            this.text = spannable
            requestLayout()
        }
    }
}
