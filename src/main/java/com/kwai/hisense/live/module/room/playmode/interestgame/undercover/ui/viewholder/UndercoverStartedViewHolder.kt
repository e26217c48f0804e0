/*
 * Shows the start-game Lottie view each time game info is bound, whatever the model contains.
 * Nothing here hides it again. The listener is only passed on to the base class, and the view is
 * found lazily on first bind.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.view.View
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import ro0.BaseViewHolder

class UndercoverStartedViewHolder(
    private val itemView: View,
    private val onUndercoverActionListener: OnUndercoverActionListener
) : BaseViewHolder(itemView, onUndercoverActionListener) {

    private val imageLottieStart by lazy {
        itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_start_game)
    }

    override fun bindGameInfo(gameInfo: UndercoverGameInfoModel) {
        imageLottieStart.visibility = View.VISIBLE
    }
}
