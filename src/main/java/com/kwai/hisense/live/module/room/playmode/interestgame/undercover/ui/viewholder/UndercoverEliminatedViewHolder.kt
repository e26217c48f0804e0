/*
 * Fills the eliminated-round card from a game-info model with three things: a title built from the
 * player counts, an optional line showing the viewer's word, and a fixed vote-ended label.
 * bindGameInfo only sets text, visibility and size on four lazily looked-up views. Each bind
 * therefore overwrites whatever an earlier bind left behind.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import base.BaseViewHolder

class UndercoverEliminatedViewHolder(
    itemView: View,
    private val onUndercoverActionListener: OnUndercoverActionListener
) : BaseViewHolder(itemView, onUndercoverActionListener) {
    private val textTitleHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val textMyWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val textVoteNobody: TextView by lazy { itemView.findViewById<TextView>(R.id.text_vote_nobody) }
    private val textVoteEnd: TextView by lazy { itemView.findViewById<TextView>(R.id.text_vote_end) }

    @SuppressLint("SetTextI18n")
    override fun bindGameInfo(gameInfo: UndercoverGameInfoModel) {
        // When fewer civilians are alive than took part, the title adds the living count in
        // brackets. For example, counts of 5 and 4 give the bracketed form, while 5 and 5 give the
        // plain form that uses undercoverCount.
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，1名卧底"
        } else {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }
        // Visibility is set in both branches, so a reused holder never keeps the word line from an
        // earlier bind.
        if (shouldShowMyWord(gameInfo)) {
            textMyWord.visibility = View.VISIBLE
            textMyWord.text = "我的词汇：${gameInfo.yourWord}"
        } else {
            textMyWord.visibility = View.GONE
        }
        // This card always hides the no-vote label and always shows the end label at 16dp,
        // whatever the model holds.
        textVoteNobody.visibility = View.GONE
        textVoteEnd.visibility = View.VISIBLE
        textVoteEnd.text = "投票结束"
        textVoteEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }
}
