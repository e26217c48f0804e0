/*
 * Renders a guess-song round's final standings in the room comment list. `bind` skips any message
 * that is not a `GuessSongGameMessage`. Otherwise it clears rows left from an earlier bind of this
 * recycled view, hides the failure line, sets a fixed heading and adds one result row per player.
 */
package comment.follow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.widget.GuessSongResultItemVIew
import com.kwai.sun.hisense.R
import app.room.message2.GuessSongGameMessage
import app.room.message2.RoomMessageState

class GuessSongResultViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val content = itemView.findViewById<TextView>(R.id.tv_content)!!
    private val resultContainer = itemView.findViewById<LinearLayout>(R.id.ll_result_container)!!
    private val failedText = itemView.findViewById<TextView>(R.id.text_failed)!!

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is GuessSongGameMessage) return
        // Old rows must go first, or a reused holder would show the previous message's players
        // plus the new ones.
        resultContainer.removeAllViews()
        failedText.visibility = View.GONE

        content.text = "本轮结束，最终成绩如下："
        // A null `playerInfo` leaves only the heading, with an empty container.
        message.gameInfo.playerInfo?.forEach { player ->
            val item = GuessSongResultItemVIew(itemView.context)
            item.bindGuessSongPlayer(player)
            // -1 and -2 are `MATCH_PARENT` and `WRAP_CONTENT`, so each row fills the width and
            // sizes its own height.
            resultContainer.addView(item, ViewGroup.LayoutParams(-1, -2))
        }
    }

}
