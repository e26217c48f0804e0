/*
 * Fills the end-of-vote card of the undercover game from an UndercoverGameInfoModel when the
 * adapter calls bind. The four text views are looked up lazily on first use and then cached. bind
 * writes the player summary, then switches the card to its nobody-out state by hiding the word row
 * and showing the vote result in large text.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverViewHolder

class UndercoverEndViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) : UndercoverViewHolder(itemView, onUndercoverActionListener) {
    /**
     * Resolved on the first bind and reused for the life of this holder, like the three views
     * below.
     */
    private val titleHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val myWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val votenobodyView: TextView by lazy { itemView.findViewById<TextView>(R.id.text_vote_nobody) }
    private val voteEnd: TextView by lazy { itemView.findViewById<TextView>(R.id.text_vote_end) }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // Living count appears only when some normal players are out. For example, 6 with 4 living
        // and 1 undercover gives "6名平民(4名存活)，1名卧底".
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，${gameInfo.undercoverCount}名卧底"
        } else {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }
        // Set on every bind, so a recycled view never keeps the word row visible.
        myWord.visibility = View.GONE
        votenobodyView.visibility = View.VISIBLE
        voteEnd.visibility = View.VISIBLE
        voteEnd.text = "无人出局"
        // Dip units scale with screen density only, so this 28 ignores the user's font-size
        // setting.
        voteEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
    }
}
