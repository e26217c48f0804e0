/*
 * Formats a ride-in entry from a HorseRoomJoinItem as one line: nickname, action, horse name and a
 * fixed suffix, with only the horse name recoloured.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.room.message2.HorseRoomJoinItem
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class HorseMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(HorseMessageViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, HorseMessageViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is HorseRoomJoinItem) {
            return
        }

        val prefix = "${message.roomChangeMessage.user?.nickName} ${message.roomChangeMessage.horseAction} "
        val horseName = message.roomChangeMessage.horseName
        val spannable = SpannableStringBuilder().append(prefix).append(horseName).append(" 来啦")
        // The span runs from the end of prefix to just before the three-character suffix, so it
        // covers exactly horseName; e.g. a 10-char prefix and a 4-char name give length 17 and a
        // span of 10 to 14.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            prefix.length, spannable.length - " 来啦".length,
            0
        )
        contentView.text = spannable
    }
}
