/*
 * Shows the voting stage of the undercover game: the title counts, the player's own word, a
 * countdown, and either a prompt to vote or the mic seat the player voted for. bind stores the
 * model and decides whether to replay the start-of-voting Lottie animation. While the animation
 * plays, the status views stay hidden, and its end listener restores them through
 * updateVoteStatusViews. The last session and round live in the companion object, so all instances
 * share them.
 */
package undercover.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import app.userinfo2.UserInfoProvider
import ktv.room.logging.IxreNixLogger
import undercover.ui.UndercoverViewHolder

/**
 * 谁是卧底投票阶段
 */
class UndercoverVotingViewHolder(itemView: View, onUndercoverActionListener: OnUndercoverActionListener) : UndercoverViewHolder(itemView, onUndercoverActionListener) {
    companion object {
        // 记录最近一次绑定的 sessionId 和对局轮次，避免多次绑定时开始动画重复播放
        private var lastSessionId = ""
        private var lastGameRound = -1
    }

    private val titleHint by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) } // 标题提示
    private val myWordText by lazy { itemView.findViewById<TextView>(R.id.text_my_word) } // 自己的词语
    private val voteHintText by lazy { itemView.findViewById<TextView>(R.id.text_vote_hint) } // 投票提示
    private val remainTimeText by lazy { itemView.findViewById<TextView>(R.id.text_voting_remain_time) } // 投票剩余时间
    private val startVoteAnimation by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_start_vote) } // 开始投票的动画特效
    private val voteResultText by lazy { itemView.findViewById<TextView>(R.id.text_vote_result) } // 投票状态提示

    /**
     * Latest model passed to bind, read by the countdown and vote status methods; it is null until
     * the first bind.
     */
    private var gameInfo: UndercoverGameInfoModel? = null

    init {
        // The listener is registered once per holder. After each playback it hides the animation
        // and restores the status views that bind hid.
        startVoteAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 特效播放完毕后，隐藏特效并刷新为投票状态
                startVoteAnimation.visibility = View.GONE
                updateVoteStatusViews()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: UndercoverGameInfoModel) {
        gameInfo = item

        // 标题提示更新
        titleHint.text =
                if (item.normalPlayerCount > item.normalPlayerLivingCount) {
                    "${item.normalPlayerCount}名平民(${item.normalPlayerLivingCount}名存活)，${item.undercoverCount}名卧底"
                } else {
                    "${item.normalPlayerCount}名平民，${item.undercoverCount}名卧底"
                }
        // While the animation is visible, bind updates only the title and skips the word and
        // countdown. The end listener refreshes the status views afterwards.
        if (startVoteAnimation.visibility == View.VISIBLE) {
            // 特效播放期间，不刷新状态
            return
        }

        val roundNum = item.roundNum
        IxreNixLogger.logWithTag(
            "UndercoverGame",
            "UndercoverVotingViewHolder updateData sessionId:${item.sessionId} lastSessionId:${lastSessionId} "
                    + " roundNum:${roundNum} lastGameRound:${lastGameRound}"
        )
        // A new session or round always replays the animation. Within the same round it replays
        // only when drawRoundNumber is positive and preStatus is 4. For example, the same session
        // and round with drawRoundNumber 1 and preStatus 4 replays, and setting preStatus to 5
        // below makes the next bind of that model just refresh.
        if (item.sessionId == lastSessionId && roundNum == lastGameRound && (item.drawRoundNumber <= 0 || item.preStatus != 4)) {
            // 同一局对局，不重新播放特效，直接刷新状态
            updateVoteStatusViews()
        } else {
            // 重新播放投票开始动画特效
            item.preStatus = 5
            startVoteAnimation.visibility = View.VISIBLE
            myWordText.visibility = View.GONE
            voteHintText.visibility = View.GONE
            remainTimeText.visibility = View.GONE
            voteResultText.visibility = View.GONE
            lastSessionId = item.sessionId
            lastGameRound = roundNum
            startVoteAnimation.playAnimation()
        }

        if (canOperate(item)) {
            myWordText.text = "我的词汇：${item.yourWord}"
        }

        // The remaining time arrives in milliseconds and is passed on in seconds, so 9500 becomes
        // 9.5.
        onProgressChanged(item.statusRemainMs / 1000f)
    }

    override fun onProgressChanged(time: Float?) {
        // Math.rint rounds halves to the even neighbour, so 9.5 shows 10 and 8.5 shows 8. A null
        // time shows 0.
        val remainder = Math.rint(time?.toDouble() ?: 0.0).toFloat().toInt()
        val content = SpannableStringBuilder()
        if (canOperate(gameInfo)) {
            content.append("投票中 " + remainder + " 秒")
            val pos = content.indexOf("秒")
            // Offset 3 is the space after the three-character prefix, so the colour covers the
            // number and its surrounding spaces up to the seconds character.
            content.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 3, pos, 0)
        } else {
            content.append("用户投票中 " + remainder + " 秒")
            val pos = content.indexOf("秒")
            // The same span logic applies with a five-character prefix, so colouring starts at
            // offset 5.
            content.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 5, pos, 0)
        }
        remainTimeText.text = content
    }

    @SuppressLint("SetTextI18n")
    fun updateVoteStatusViews() {
        remainTimeText.visibility = View.VISIBLE

        if (canOperate(gameInfo)) {
            myWordText.visibility = View.VISIBLE
            if (gameInfo?.playerStatusMap?.get(UserInfoProvider.getUserId()) == 3 ||
                gameInfo?.playerStatusMap?.get(UserInfoProvider.getUserId()) == 4
            ) {
                // 当前用户状态为 3 或 4 时不显示投票信息
                voteHintText.visibility = View.GONE
                voteResultText.visibility = View.GONE
            } else {
                // 查找当前用户投给的用户
                var voteUid = gameInfo?.voteCandidateMap
                    ?.entries?.find { it.value.voteFrom?.any { it1 -> it1.userId.toString() == UserInfoProvider.getUserId() } == true }
                    ?.key
                // The voted user is the key of the first candidate whose voteFrom list contains
                // the current user, with ids compared as strings. If there is no match, the value
                // is null.
                if (voteUid.isNullOrEmpty()) {
                    // 显示等待投票态
                    voteHintText.visibility = View.VISIBLE
                    voteResultText.visibility = View.GONE
                } else {
                    // 显示已投票态
                    voteHintText.visibility = View.GONE
                    voteResultText.visibility = View.VISIBLE
                    // The room owner is checked apart from the singers list, so the owner's seat
                    // number comes from the owner record.
                    if (voteUid == IxreNixManager.getInstance().getRoomInfo()?.owner?.userId) {
                        // 房主
                        voteResultText.setText("已投 ${IxreNixManager.getInstance().getRoomInfo()?.owner?.singPosition} 麦")
                    } else {
                        // 被投用户，非麦上用户则取不到麦位号会显示为null
                        var singerPosition = IxreNixManager.getInstance().getRoomInfo()?.singers?.find { it.userId == voteUid }?.singPosition
                        voteResultText.setText("已投 ${singerPosition} 麦")
                    }
                }
            }
        } else {
            // 不可操作时隐藏投票相关视图
            myWordText.visibility = View.GONE
            voteHintText.visibility = View.GONE
            voteResultText.visibility = View.GONE
        }
    }
}
