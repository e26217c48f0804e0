/*
 * Shows a system notice as styled text. The notice content is copied into a
 * `SpannableStringBuilder`, each entry of `textFormatList` is applied to it by the inherited
 * `applyFormatTextSpanAt`, and the result is set on `tv_content`.
 */
package comment.follow

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.sun.hisense.R
import app.room.message2.RoomMessageState
import app.room.message2.SystemNoticeItem

class TextMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val content = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is SystemNoticeItem) {
            return
        }
        val spanBuilder = SpannableStringBuilder()
        spanBuilder.append(message.content)
        // A null format list leaves the content as plain, unstyled text.
        message.textFormatList?.forEach { format ->
            applyFormatTextSpanAt(spanBuilder, format)
        }
        content.text = spanBuilder
        // `LinkMovementMethod` is needed for any clickable spans among the formats to react to
        // taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.requestLayout()
    }
}
