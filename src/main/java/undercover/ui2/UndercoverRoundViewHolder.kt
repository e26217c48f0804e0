/*
 * Fills the round-start card of the undercover game: the player summary, the avatar of the user
 * who speaks first, their mic position and the round label. The mic position comes from the room
 * info held by IxreNixManager. It is read from the owner entry when that user is the host, and
 * from the singers list otherwise. The round label switches to the tie PK text whenever
 * drawRoundNumber is positive.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.image.ImageLoader
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverViewHolder
import service.ServiceLocator

class UndercoverRoundViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) : UndercoverViewHolder(itemView, onUndercoverActionListener) {
    private val titleHint: TextView by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val avatar: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_avatar) }
    private val speakPosition: TextView by lazy { itemView.findViewById<TextView>(R.id.text_start_speak_position) }
    private val round: TextView by lazy { itemView.findViewById<TextView>(R.id.text_round) }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // Same summary as the other cards; for example 6 normal players, all 6 living, and 2
        // undercover gives "6名平民，2名卧底".
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，${gameInfo.undercoverCount}名卧底"
        } else {
            titleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }
        // Requests a URL sized to a 72dp square in pixels from the app feature service; a null
        // currentUser passes a null avatar.
        ImageLoader.load(
            avatar,
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                gameInfo.currentUser?.avatar, 72.dpToPxRoundedInt(), 72.dpToPxRoundedInt()
            )
        )
        if (gameInfo.currentUser?.userId == IxreNixManager.getInstance().getHostUserId()) {
            speakPosition.text = "${IxreNixManager.getInstance().getRoomInfo()?.owner?.singPosition}麦开始发言"
        } else {
            val position = IxreNixManager.getInstance().getRoomInfo()?.singers
                ?.find { it.userId == gameInfo.currentUser?.userId }
            speakPosition.text = "${position?.singPosition}麦开始发言"
        }

        // For example drawRoundNumber 1 gives the tie PK label, while 0 with roundNum 3 gives
        // "第3轮描述".
        if (gameInfo.drawRoundNumber > 0) {
            round.text = "平票PK描述"
        } else {
            round.text = "第${gameInfo.roundNum}轮描述"
        }
    }
}
