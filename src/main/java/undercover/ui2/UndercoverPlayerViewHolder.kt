/*
 * Fills the word-reveal card of the undercover game. bind first writes the same player summary
 * used by the other cards. It then asks the base class isPlayer whether the viewer takes part:
 * players see their own word, and everyone else sees a notice in its place. Both branches set the
 * visibility of all four toggled views, so a recycled holder never shows the previous viewer's
 * layout.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverViewHolder

class UndercoverPlayerViewHolder(itemView: View, onUndercoverActionListener: OnUndercoverActionListener) :
    UndercoverViewHolder(itemView, onUndercoverActionListener) {
    /**
     * Views are found on first access and then cached.
     */
    private val titleHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val hint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_hint) }
    private val myWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val playerSeeWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_player_see_word) }
    private val word: TextView by lazy { itemView.findViewById<TextView>(R.id.text_word) }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // The living count appears only once some normal players are out. For example, 5 normal
        // players with 3 living and 1 undercover gives "5名平民(3名存活)，1名卧底".
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，${gameInfo.undercoverCount}名卧底"
        } else {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }
        // Only this branch writes word; in the other branch any old text stays, but the view is
        // hidden.
        if (isPlayer(gameInfo)) {// 显示自己的word
            myWord.visibility = View.VISIBLE
            word.visibility = View.VISIBLE
            hint.visibility = View.VISIBLE
            playerSeeWord.visibility = View.GONE
            word.text = gameInfo.yourWord
        } else { // 不显示自己的word
            myWord.visibility = View.GONE
            word.visibility = View.GONE
            hint.visibility = View.GONE
            // Shown only to non-players, in place of the three word views hidden above.
            playerSeeWord.visibility = View.VISIBLE
        }
    }
}
