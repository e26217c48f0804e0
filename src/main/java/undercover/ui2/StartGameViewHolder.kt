/*
 * Shows the start-of-game Lottie view by making it visible on each bind, ignoring the game info;
 * nothing in this holder hides it again.
 */
package undercover.ui2

import android.view.View
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import undercover.ui.UndercoverViewHolder

class StartGameViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) :
    UndercoverViewHolder(itemView, onUndercoverActionListener) {

    private val startGameView: KwaiLottieAnimationView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.lottie_start_game)
    }


    /**
     * The view is looked up lazily on the first bind.
     */
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        startGameView.visibility = View.VISIBLE
    }
}
