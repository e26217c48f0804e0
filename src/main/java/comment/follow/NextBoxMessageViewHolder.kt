/*
 * Builds a line announcing that a user drew one or more boxes, with a tappable box name that opens
 * the box panel for that boxId. The wording depends on rollTimes and on whether a big gift with a
 * non-blank name was drawn; a gift also adds a coloured gift name. An exposure callback fires once
 * per message object.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.filter2.RoomEventReporter
import app.room.message2.NextBoxCommentItem
import app.room.message2.RoomMessageState
import app.util6.ClickThrottle
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.gift.nextbox.ui.RoomNextBoxFragment
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class NextBoxMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.text_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(NextBoxMessageViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, NextBoxMessageViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is NextBoxCommentItem) {
            return
        }
        val model = message.message

        val spannable = SpannableStringBuilder()
        var linkIndex = 0
        var linkIndexEnd = 0

        var bigGift = model.bigGift
        // No big gift: the box name is the tail of the string, so the link is its last
        // boxName.length characters; e.g. a 30-char line with a 4-char name links 26 to 30.
        if (bigGift.name.isNullOrBlank()) {
            if (model.rollTimes == 1) {
                spannable.append("${model.user.nickName} 抽了1个 ${model.boxName}")
            } else {
                spannable.append("${model.user.nickName} 连抽了${model.rollTimes}个 ${model.boxName}")
            }
            linkIndex = spannable.length - model.boxName.length
            linkIndexEnd = spannable.length
        } else {
            if (model.rollTimes == 1) {
                spannable.append("${model.user.nickName} 抽了1个 ${model.boxName}，欧气满满开出了 ${bigGift.name} 礼物！")
            } else {
                spannable.append("${model.user.nickName} 连抽了${model.rollTimes}个 ${model.boxName}，欧气满满开出了 ${bigGift.name} 礼物！")
            }
            // With a gift, the box name sits mid-string, so its start is found by search; indexOf
            // returns the first match anywhere in the built text.
            linkIndex = spannable.indexOf(model.boxName)
            linkIndexEnd = linkIndex + model.boxName.length
            // Highlight the gift name, measured back from the trailing " 礼物！"
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                spannable.length - bigGift.name.length - 4, spannable.length - 3,
                0
            )
        }


        // Setting isSelected before the callback keeps later rebinds of the same message from
        // reporting it again.
        if (!message.isSelected) {
            message.isSelected = true
            itemClickListener?.onInfoExpose(message, position)
        }

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (PatchProxy.applyVoidOneRefs(widget, this, this::class.java, "1")) {
                    return
                }
                // A tap within the throttle interval is dropped before the panel opens or the
                // click is reported.
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                // The as? cast gives null when the context is not a FragmentActivity, and that
                // null is passed on; the event report runs either way.
                RoomNextBoxFragment.showInActivity(itemView.context as? FragmentActivity, model.boxId)
                RoomEventReporter.reportAutoMessageClick("lucky_mohe", null)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.applyVoidOneRefs(ds, this, this::class.java, "2")) {
                    return
                }
                super.updateDrawState(ds)
                ds.color = Color.WHITE
                ds.isUnderlineText = false
            }

        }, linkIndex, linkIndexEnd, 0)

        with(contentView) {
            this.text = spannable
            // LinkMovementMethod makes the ClickableSpan receive taps; requestLayout asks for a
            // new measure after the text changes.
            movementMethod = LinkMovementMethod.getInstance()
            requestLayout()
        }
    }
}
