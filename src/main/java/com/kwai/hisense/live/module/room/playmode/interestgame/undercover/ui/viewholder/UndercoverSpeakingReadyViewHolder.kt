/*
 * Fills the row shown before the undercover game's speaking phase with a head-count hint, the
 * current speaker's avatar, the mic slot where speaking starts, and the round label. Each value
 * comes from the UndercoverGameInfoModel passed to bind and from room info on the IxreNixManager
 * singleton. The views are looked up lazily, so each findViewById runs once, on first use.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R

import j6.ImageLoader
import service.ServiceLocator
import ro0.BaseViewHolder
import uk.ErrorReporter
import app.util8.DimenUtils

class UndercoverSpeakingReadyViewHolder(
    itemView: View,
    private val onUndercoverActionListener: OnUndercoverActionListener
) : BaseViewHolder(itemView, onUndercoverActionListener) {

    private val textTitleHint: TextView by lazy { itemView.findViewById(R.id.text_title_hint) }
    private val imageAvatar: KwaiImageView by lazy { itemView.findViewById(R.id.image_avatar) }
    private val textStartSpeakPosition: TextView by lazy { itemView.findViewById(R.id.text_start_speak_position) }
    private val textRound: TextView by lazy { itemView.findViewById(R.id.text_round) }

    @SuppressLint("SetTextI18n")
    override fun bind(model: UndercoverGameInfoModel) {
        // Once some civilians are out, the hint shows how many are still alive and always reads
        // one undercover. For example, 5 civilians with 3 living gives "5名平民(3名存活)，1名卧底".
        if (model.normalPlayerCount > model.normalPlayerLivingCount) {
            textTitleHint.text = "${model.normalPlayerCount}名平民(${model.normalPlayerLivingCount}名存活)，1名卧底"
        } else {
            textTitleHint.text = "${model.normalPlayerCount}名平民，${model.undercoverCount}名卧底"
        }
        // The avatar URL is requested at 72dp square, converted to pixels.
        ImageLoader.load(
            imageAvatar, ServiceLocator.`ServiceLocator`.getService(
                ErrorReporter::class.java
            ).buildAvatarUrl(model.currentUser?.avatar, DimenUtils.dpToPx(72), DimenUtils.dpToPx(72))
        )
        // The owner's slot comes from roomInfo.owner, and everyone else's from the first singer
        // with the same userId. If there is no match or no room info, the template prints "null".
        textStartSpeakPosition.text = if (model.currentUser?.userId == IxreNixManager.getInstance().ownerId) {
            "${
                IxreNixManager.getInstance().roomInfo?.owner?.singPosition
            }麦开始发言"
        } else {
            "${
                IxreNixManager.getInstance().roomInfo?.singers?.firstOrNull {
                    it.userId == (model.currentUser?.userId)
                }?.singPosition
            }麦开始发言"
        }
        // Any positive drawRoundNumber marks a tie-break round and replaces the numbered round
        // label.
        textRound.text = if (model.drawRoundNumber > 0) "平票PK描述" else "第${model.roundNum}轮描述"
    }
}
