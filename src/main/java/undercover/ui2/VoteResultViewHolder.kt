/*
 * Renders the end of a voting round. It builds a title from the civilian and undercover counts in
 * the model. It shows the player's own word only when the base class's canOperate allows it. It
 * then hides the no-vote view and shows a fixed end label. Every view is found lazily from
 * itemView on first use.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import undercover.ui.UndercoverViewHolder

class VoteResultViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) :
    UndercoverViewHolder(itemView, onUndercoverActionListener) {

    private val titleHintView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_title_hint)
    }

    private val myWordView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_my_word)
    }

    private val voteNobodyView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_vote_nobody)
    }

    private val voteEndView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_vote_end)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // When some civilians are out, the title adds the living count. For example, 5 civilians
        // with 3 alive and 1 undercover gives "5名平民(3名存活)，1名卧底".
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            titleHintView.text =
                "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，${gameInfo.undercoverCount}名卧底"
        } else {
            titleHintView.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }

        // When canOperate is false the view is set to GONE, so the row takes no space instead of
        // showing a blank word.
        if (canOperate(gameInfo)) {
            myWordView.visibility = View.VISIBLE
            myWordView.text = "我的词汇：${gameInfo.yourWord}"
        } else {
            myWordView.visibility = View.GONE
        }
        // These views are reset on every bind because view holders can be reused, so earlier
        // visibility or text may still be present.
        voteNobodyView.visibility = View.GONE
        voteEndView.visibility = View.VISIBLE
        voteEndView.text = "投票结束"
        // The size is set in dip each time, so the label is 16 whatever size the layout gives it.
        voteEndView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    }
}
