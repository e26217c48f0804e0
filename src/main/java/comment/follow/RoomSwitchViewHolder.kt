/*
 * Shows a notice that the room switched to a new play mode, colouring only the mode name taken
 * from a PlayModeItem.
 */
package comment.follow

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.room.message2.PlayModeItem
import app.room.message2.RoomMessageState
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class RoomSwitchViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(RoomSwitchViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, RoomSwitchViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is PlayModeItem) {
            return
        }

        val prefix = "房间已切换为 "
        val spannable = SpannableStringBuilder(prefix + "${message.playModeName}")
        // The prefix is seven characters including its trailing space, so the span covers indices
        // 7 up to 7 plus the name's length, which is the whole mode name. INCLUSIVE_EXCLUSIVE
        // means text inserted at its start would take the colour but text at its end would not.
        spannable.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(R.color.color_FFE42C)
            ),
            prefix.length, prefix.length + message.playModeName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentView.text = spannable
    }
}
