/*
 * Fills the undercover game's word-reveal stage. The title line shows civilian and undercover
 * counts, and the view then shows either the viewer's own word or a single notice. bind is the
 * only entry point, and the views are looked up on first use.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import gameholder.BaseViewHolder

class UndercoverShowWordViewHolder constructor(itemView: View, private val onUndercoverActionListener: OnUndercoverActionListener) :
    BaseViewHolder(itemView, onUndercoverActionListener) {

    /**
     * Each lazy lookup runs findViewById once per holder and keeps the result.
     */
    private val textTitleHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val textMyWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val textWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_word) }
    private val textHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_hint) }
    private val textPlayerSeeWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_player_see_word) }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // Once civilians start dropping out, the title includes the living count: 5 civilians with
        // 3 alive gives "5名平民(3名存活)，1名卧底".
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，1名卧底"
        } else {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }

        // Both branches set all four visibilities, so a reused holder keeps nothing from an
        // earlier bind.
        if (isPlayer(gameInfo)) {
            textMyWord.visibility = View.VISIBLE
            textWord.visibility = View.VISIBLE
            textHint.visibility = View.VISIBLE
            textPlayerSeeWord.visibility = View.GONE
            textWord.text = gameInfo.yourWord
        } else {
            textMyWord.visibility = View.GONE
            textWord.visibility = View.GONE
            textHint.visibility = View.GONE
            textPlayerSeeWord.visibility = View.VISIBLE
        }

    }
}
