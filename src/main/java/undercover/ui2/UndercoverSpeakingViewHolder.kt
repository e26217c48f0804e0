/*
 * Binds the speaking phase of an undercover game round into one list item: the player counts,
 * whose turn it is, the viewer's own word and a live countdown. bind stores the game model and
 * fills every view, then calls onProgressChanged, which reads that stored model to build the
 * countdown text. For another player's turn, resolveSingPosition finds their mic seat and caches
 * it per user across ticks. updateSpeakingState is driven separately and only toggles the speaking
 * animation.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import app.userinfo2.UserInfoProvider
import ktv.room.logging.IxreNixLogger
import undercover.ui.UndercoverViewHolder
import service.ServiceLocator

class UndercoverSpeakingViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) : UndercoverViewHolder(itemView, onUndercoverActionListener) {

    /**
     * Each view is looked up with findViewById on its first access and then reused, so views the
     * item never touches are never searched for.
     */
    private val titleHintLazy = lazy { createTitleHintView(itemView) }
    private val avatarLazy = lazy { createAvatarView(itemView) }
    private val myWordLazy = lazy { createMyWordView(itemView) }
    private val speakingLottieLazy = lazy { createSpeakingLottieView(itemView) }
    private val remainTimeLazy = lazy { createRemainTimeView(itemView) }
    private val finishSpeakingLazy = lazy { createFinishSpeakingView(itemView) }
    private val audienceHintLazy = lazy { createAudienceHintView(itemView) }

    private val titleHintView: TextView
        get() = titleHintLazy.value

    private val avatarView: KwaiImageView
        get() = avatarLazy.value

    private val myWordView: TextView
        get() = myWordLazy.value

    private val speakingLottieView: KwaiLottieAnimationView
        get() = speakingLottieLazy.value

    private val remainTimeView: TextView
        get() = remainTimeLazy.value

    private val finishSpeakingView: TextView
        get() = finishSpeakingLazy.value

    private val audienceHintView: TextView
        get() = audienceHintLazy.value

    /**
     * This block must stay below the lazy declarations, because property initializers and init
     * blocks run in declaration order; placed earlier, finishSpeakingLazy would still be null
     * here.
     */
    init {
        finishSpeakingView.clickWithTrigger {
            onUndercoverActionListener.stopSpeaking()
        }
    }

    /**
     * Cache for resolveSingPosition: the user whose seat was last resolved, and that seat, with -1
     * meaning none found.
     */
    private var lastUser: IxreNixUser? = null
    private var lastSingPosition: Int = -1
    /**
     * Set by bind; until then onProgressChanged returns without drawing anything.
     */
    private var gameInfo: UndercoverGameInfoModel? = null

    private fun createTitleHintView(itemView: View): TextView =
        itemView.findViewById(R.id.text_title_hint)

    private fun createAvatarView(itemView: View): KwaiImageView =
        itemView.findViewById(R.id.image_avatar)

    private fun createMyWordView(itemView: View): TextView =
        itemView.findViewById(R.id.text_my_word)

    private fun createSpeakingLottieView(itemView: View): KwaiLottieAnimationView =
        itemView.findViewById(R.id.lottie_speaking)

    private fun createRemainTimeView(itemView: View): TextView =
        itemView.findViewById(R.id.text_speaking_remain_time)

    private fun createFinishSpeakingView(itemView: View): TextView =
        itemView.findViewById(R.id.text_finish_speaking)

    private fun createAudienceHintView(itemView: View): TextView =
        itemView.findViewById(R.id.text_audience_hint)

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        this.gameInfo = gameInfo
        // The living count is shown only when some civilians are out, e.g. counts 5 and 3 give the
        // bracketed "3 alive" form, while 5 and 5 omit it.
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            titleHintView.text =
                "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，${gameInfo.undercoverCount}名卧底"
        } else {
            titleHintView.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }
        // The model must already be stored above, or this call would return early. Milliseconds
        // become seconds, e.g. 12500 becomes 12.5.
        onProgressChanged(gameInfo.statusRemainMs / 1000F)
        // On the viewer's own turn the avatar slot shows a mute or unmute icon that follows the
        // current mic state, and only then is the finish-speaking button shown.
        if (gameInfo.currentUser?.userId == UserInfoProvider.getUserId()) {
            //当前轮到自己发言
            if (IxreNixManager.getInstance().isMicOn) {
                avatarView.bindResId(
                    R.drawable.ktv_icon_game_undercover_unmute,
                    0.dpToPxRoundedInt(),
                    0.dpToPxRoundedInt()
                )
            } else {
                avatarView.bindResId(
                    R.drawable.ktv_icon_game_undercover_mute,
                    0.dpToPxRoundedInt(),
                    0.dpToPxRoundedInt()
                )
            }
            finishSpeakingView.visibility = View.VISIBLE
        } else {
            // 非自己发言
            avatarView.I(
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    gameInfo.currentUser?.avatar,
                    64.dpToPxRoundedInt(),
                    64.dpToPxRoundedInt()
                )
            )
            finishSpeakingView.visibility = View.GONE
        }
        // Players that canOperate accepts see their own word; everyone else gets the audience hint
        // instead.
        if (canOperate(gameInfo)) {
            myWordView.visibility = View.VISIBLE
            myWordView.text = "我的词汇：${gameInfo.yourWord}"
            audienceHintView.visibility = View.GONE
        } else {
            myWordView.visibility = View.GONE
            audienceHintView.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses the cached seat only when the speaker's userId is unchanged and a seat was found
     * before. Otherwise the host's seat comes from the room owner, and any other speaker's seat
     * comes from the singer whose userId matches. A miss returns null and is cached as -1, so the
     * lookup runs again on the next tick.
     */
    private fun resolveSingPosition(gameModel: UndercoverGameInfoModel): Int? {
        var singPosition: Int? = null
        if (lastUser?.userId == gameModel.currentUser?.userId && lastSingPosition != -1) {
            //缓存麦位信息
            return lastSingPosition
        } else {
            //麦位信息有变化，重新计算
            if (gameModel.currentUser?.userId == IxreNixManager.getInstance().getHostUserId()) {
                //房主
                val user = IxreNixManager.getInstance().roomInfo?.owner
                if (user != null) {
                    singPosition = user.singPosition
                }
            } else {
                //麦位用户
                val user =
                    IxreNixManager.getInstance().roomInfo?.singers?.find {
                        gameModel.currentUser?.userId == it.userId
                    }
                if (user != null) {
                    singPosition = user.singPosition
                }
            }
        }
        lastUser = gameModel.currentUser
        lastSingPosition = singPosition ?: -1

        return singPosition
    }

    override fun onProgressChanged(progressSeconds: Float?) {
        val gameModel = gameInfo ?: return
        // Math.rint rounds halves to the even neighbour, so 12.5 seconds displays as 12 and 13.5
        // as 14. A null progress counts as 0.
        val displaySeconds = Math.rint((progressSeconds ?: 0F).toDouble()).toFloat().toInt()
        var remainTimeString = SpannableStringBuilder()
        if (gameModel.currentUser?.userId == UserInfoProvider.getUserId()) {
            remainTimeString.append("发言中 $displaySeconds 秒")
            val secondIndex = remainTimeString.indexOf("秒")
            // Offset 3 is the space right after the three-character speaking label, so the
            // highlight covers the space and the number before the seconds unit, e.g. " 12 ".
            remainTimeString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFE42C")),
                3,
                secondIndex,
                0
            )
        } else {
            // For other speakers the text is prefixed with their bracketed mic seat, e.g. seat 2
            // yields a 7-character prefix, so the highlight starts at offset 7, on the space
            // before the number.
            val singPosition = resolveSingPosition(gameModel)
            val suffixString = StringBuilder()
                .append("【")
                .append(singPosition)
                .append("麦】")
                .append("发言中")
                .toString()

            remainTimeString.append("$suffixString $displaySeconds 秒")
            val secondIndex = suffixString.length
            val thirdIndex = remainTimeString.indexOf("秒")
            remainTimeString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFE42C")),
                secondIndex,
                thirdIndex,
                0
            )
        }
        remainTimeView.text = remainTimeString
    }

    fun updateSpeakingState(micOpen: Boolean, speaking: Boolean) {
        IxreNixLogger.logWithTag(
            "UndercoverGame",
            "updateVolumeStateOnSpeaking  updateSpeakingState  micOpen:$micOpen  speaking:$speaking"
        )
        // The animation shows only when the mic is open and voice is detected. INVISIBLE rather
        // than GONE keeps its layout space, so surrounding views do not shift as speech starts and
        // stops.
        if (micOpen && speaking) {
            speakingLottieView.visibility = View.VISIBLE
        } else {
            speakingLottieView.visibility = View.INVISIBLE
        }
    }

    override fun onReset() {}
}
