/*
 * Renders a grab-mic round's result board in the comment list. `bind` picks the heading from
 * `rankBoard.resultType`. Only type 0 with a non-empty `rankList` builds ranked rows and may show
 * the failure note. Types 1 and 2 show a fixed notice. The view is recycled, so each bind first
 * clears rows and hides the failure text.
 */
package comment.follow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.widget.SolteZaResultItemView
import com.kwai.sun.hisense.R
import app.room.message2.GrabRankBoardMessage
import app.room.message2.RoomMessageState

class SolteZaResultViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val content = itemView.findViewById<TextView>(R.id.tv_content)!!
    /**
     * Read once at construction, before any bind writes to `tv_content`. This lets the layout's
     * own heading come back after a previous message set a fixed notice.
     */
    private val defaultContent: CharSequence? = content.text
    private val resultContainer = itemView.findViewById<LinearLayout>(R.id.ll_result_container)!!
    private val failedText = itemView.findViewById<TextView>(R.id.text_failed)!!

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is GrabRankBoardMessage) return
        resultContainer.removeAllViews()
        failedText.visibility = View.GONE
        // 0 means ranked data follows, 1 means nobody took part, and 2 means nobody grabbed the
        // mic, as the branch comments say.
        if (message.rankBoard.resultType == 0) {
            //有下边的正常数据
            val solteZaResults = message.rankBoard.rankList
            // A null or empty list still counts as type 0, but it shows the all-eliminated notice
            // and adds no rows.
            if (solteZaResults == null || solteZaResults.isEmpty()) {
                content.text = "本轮玩法全局覆没"
            } else {
                content.text = defaultContent
                for (index in solteZaResults.indices) {
                    val result = solteZaResults[index]
                    val item = SolteZaResultItemView(itemView.context)
                    // The index passed is zero-based, so the first entry gets 0.
                    item.bindSolteZaResult(index, result)
                    resultContainer.addView(item, ViewGroup.LayoutParams(-1, -2))
                }
                // The failure note is shown only when the string is non-null and non-empty, and
                // only alongside ranked rows.
                if (message.rankBoard.grabFailedInfo?.isNotEmpty() == true) {
                    failedText.visibility = View.VISIBLE
                    failedText.text = message.rankBoard.grabFailedInfo
                }
            }
        } else if (message.rankBoard.resultType == 1) {
            //无人参赛
            content.text = "本轮玩法无人参赛"
        } else if (message.rankBoard.resultType == 2) {
            //无人抢麦
            content.text = "本轮玩法无人抢麦"
        }
    }
}
