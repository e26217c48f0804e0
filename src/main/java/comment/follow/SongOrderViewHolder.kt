/*
 * Renders a seat-acceptance entry from an AcceptSeatItem: nickname, seat text, role and medal
 * icons from the base holder, then the song name in a separate colour when one is present.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.room.message2.AcceptSeatItem
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class SongOrderViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(SongOrderViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, SongOrderViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is AcceptSeatItem) {
            return
        }

        val spannable = SpannableStringBuilder()
        spannable.append(message.roomUser?.nickName).append(" ")
        spannable.append(message.seatText)

        // Unlike SongMessageViewHolder, icons are appended without a condition, always between
        // seatText and the song name.
        appendRoleIcon(contentView, spannable, message.roomUser)
        appendMedalIcons(contentView, spannable, message.roomUser)

        // albumStart is taken before the space is appended, so the coloured span includes that
        // space; with no musicInfo or name, nothing follows the icons.
        val albumStart = spannable.length
        val musicName = message.musicInfo?.name
        if (musicName != null) {
            spannable.append(" ").append(musicName)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                albumStart, spannable.length,
                0
            )
        }
        contentView.text = spannable
    }
}
