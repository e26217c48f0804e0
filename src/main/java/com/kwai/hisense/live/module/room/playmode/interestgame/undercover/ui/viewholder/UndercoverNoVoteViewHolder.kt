/*
 * Shows the undercover game's no-elimination result in a list row. bind builds a headcount title
 * from the game model, hides the player's own word, and shows the vote views with a fixed
 * no-one-out message in large type; each view is looked up once, on first access.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import ro0.BaseViewHolder

/**
 * work for 无人出局
 */
class UndercoverNoVoteViewHolder(itemView: View, onUndercoverActionListener: OnUndercoverActionListener) :
    BaseViewHolder<OnUndercoverActionListener>(itemView, onUndercoverActionListener) {

    val actionListener = onUndercoverActionListener

    private val textTitleHint by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val textMyWord by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val textVoteNobody by lazy { itemView.findViewById<TextView>(R.id.text_vote_nobody) }
    private val textVoteEnd by lazy { itemView.findViewById<TextView>(R.id.text_vote_end) }
    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // If some civilians are out (for example 5 civilians with 3 alive), the title shows both
        // total and living counts; otherwise it shows the civilian and undercover totals.
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，1名卧底"
        } else {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }

        // Each visibility, text and size is set on every bind, so the result does not rely on what
        // the layout inflated.
        textMyWord.visibility = View.GONE
        textVoteNobody.visibility = View.VISIBLE
        textVoteEnd.visibility = View.VISIBLE
        textVoteEnd.text = "无人出局"
        // The size is in dip, so it scales with screen density but not with the user's font-scale
        // setting.
        textVoteEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
    }
}
