/*
 * Composes a music-related entry from a MusicMessageItem. The line holds role text, nickname and
 * action text, then optional role and medal icons, a coloured song title and dimmer extra text.
 */
package comment.follow

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.room.message2.MusicMessageItem
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class SongMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(SongMessageViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, SongMessageViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is MusicMessageItem) {
            return
        }

        val spannable = SpannableStringBuilder()
        spannable.append(message.roleText)
        spannable.append(message.roomUser?.nickName).append(" ")
        spannable.append(message.actionText)

        // Icons from the base holder are added only when roleText is empty, so they follow
        // actionText and precede the title.
        if (TextUtils.isEmpty(message.roleText)) {
            appendRoleIcon(contentView, spannable, message.roomUser)
            appendMedalIcons(contentView, spannable, message.roomUser)
        }

        // Each optional piece records the length before appending, so its span starts at the
        // leading space and ends at the new length.
        val albumStart = spannable.length
        val musicName = message.musicInfo?.name
        if (musicName != null) {
            // The title is wrapped in 《》 and coloured together with the space before it.
            spannable.append(" ").append("《$musicName》")
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                albumStart, spannable.length,
                0
            )
        }
        val extraStart = spannable.length
        val extraText = message.extraText
        // Alpha 255 * 40 / 100 is 102 in integer arithmetic, a white at about 40 percent opacity;
        // null or empty extraText adds nothing.
        if (extraText != null && extraText.isNotEmpty()) {
            spannable.append(" ").append(extraText)
            spannable.setSpan(
                ForegroundColorSpan(Color.argb(255 * 40 / 100, 255, 255, 255)),
                extraStart, spannable.length,
                0
            )
        }
        contentView.text = spannable
    }
}
