/*
 * Renders an end-of-round result entry in the room comment list. After the base binding, it shows
 * a fixed heading and fills a vertical container with one result row per player of a
 * DranenexGameItem.
 */
package comment.follow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.room.message2.DranenexGameItem
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.widget.DranenexResultItemView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class DranenexResultViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!
    private val resultContainer = itemView.findViewById<LinearLayout>(R.id.ll_result_container)!!
    private val failedView = itemView.findViewById<TextView>(R.id.text_failed)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(DranenexResultViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, DranenexResultViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is DranenexGameItem) {
            return
        }

        // Holders are recycled, so rows from an earlier bind are cleared first; without this, rows
        // would pile up across rebinds. The failed label is hidden on every bind of a game item.
        resultContainer.removeAllViews()
        failedView.visibility = View.GONE
        contentView.text = "本轮结束，最终成绩如下："
        // Each playerInfos entry becomes a full-width, wrap-height row in list order; an empty
        // list leaves only the heading.
        message.gameInfo.playerInfos.forEach {
            val item = DranenexResultItemView(itemView.context);
            item.bindDranenexPlayer(it);
            resultContainer.addView(item, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }
}
