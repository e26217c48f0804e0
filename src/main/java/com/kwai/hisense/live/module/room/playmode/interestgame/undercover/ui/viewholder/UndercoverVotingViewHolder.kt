package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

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
import app.account.AccountHolder
import holder.BaseViewHolder
import logging.Logger2
import kotlin.math.round

/**
 * Shows the voting phase of the undercover game. It writes a title with the player counts, plays a
 * start-vote animation once for each session and round, and then shows the user's word, their vote
 * state and a countdown.
 */
class UndercoverVotingViewHolder(itemView: View, private val listener: OnUndercoverActionListener) :
    BaseViewHolder(itemView, listener) {
    private val textTitleHint by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val textMyWord by lazy { itemView.findViewById<TextView>(R.id.text_my_word) }
    private val textVotingRemainTime by lazy { itemView.findViewById<TextView>(R.id.text_voting_remain_time) }
    private val textVoteHint by lazy { itemView.findViewById<TextView>(R.id.text_vote_hint) }
    private val lottieStartVote by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_start_vote) }
    private val textVoteResult by lazy { itemView.findViewById<TextView>(R.id.text_vote_result) }

    private var gameInfo: UndercoverGameInfoModel? = null

    /**
     * These fields live in the companion, so every instance of this holder shares them. A
     * recreated holder therefore does not replay the animation for a session and round it has
     * already shown.
     */
    companion object {
        var lastSessionId = ""
        var lastGameRound = -1
    }

    init {
        // The voting views stay hidden while the animation plays. Ending the animation is what
        // reveals them, through updateVotingState.
        lottieStartVote.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieStartVote.visibility = View.GONE
                updateVotingState()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(gameInfo: UndercoverGameInfoModel) {
        this.gameInfo = gameInfo

        // The living count is added only when some normal players have been eliminated. For
        // example, 5 total with 4 alive gives the first form, and 5 with 5 alive gives the second.
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，1名卧底"
        } else {
            textTitleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
        }

        // While the animation is still visible, the method returns early. That skips the word text
        // and the countdown as well as the voting state.
        if (lottieStartVote.visibility == View.VISIBLE) {
            return
        }

        Logger2
            .log("UndercoverGame", "UndercoverVotingViewHolder updateData sessionId:${gameInfo.sessionId} lastSessionId:${lastSessionId}  roundNum:${gameInfo.roundNum} lastGameRound:${lastGameRound}")

        // The start-vote animation plays once per session and round, and again after a draw round
        if (!(gameInfo.sessionId == lastSessionId && gameInfo.roundNum == lastGameRound) || gameInfo.drawRoundNumber > 0 && gameInfo.preStatus == 4) {
            // The shared model's preStatus is overwritten. A later bind of this same model after a
            // draw then no longer matches the preStatus == 4 case. For example, with the same
            // session and round, drawRoundNumber 1 and preStatus 4, the animation replays once and
            // preStatus becomes 5.
            gameInfo.preStatus = 5
            lottieStartVote.visibility = View.VISIBLE
            textMyWord.visibility = View.GONE
            textVotingRemainTime.visibility = View.GONE
            textVoteHint.visibility = View.GONE
            textVoteResult.visibility = View.GONE

            // The key is recorded only when the animation starts. Rebinding the same session and
            // round goes straight to updateVotingState.
            lastSessionId = gameInfo.sessionId
            lastGameRound = gameInfo.roundNum
        } else {
            updateVotingState()
        }

        if (isWord(gameInfo)) {
            textMyWord.text = "我的词汇：${gameInfo.yourWord}"
        }
        // Milliseconds are converted to fractional seconds for updateRemainTime. For example,
        // 12400 ms becomes 12.4f, which is shown as 12.
        updateRemainTime(gameInfo.statusRemainMs / 1000f)
    }

    @SuppressLint("SetTextI18n")
    private fun updateVotingState() {
        textVotingRemainTime.visibility = View.VISIBLE

        if (isWord(gameInfo)) {
            textMyWord.visibility = View.VISIBLE

            // When the current user's status in playerStatusMap is 3 or 4, both the vote hint and
            // the vote result are hidden.
            if (gameInfo?.playerStatusMap?.get(AccountHolder.getUserId()) == 3
                ||
                gameInfo?.playerStatusMap?.get(AccountHolder.getUserId()) == 4) {
                textVoteHint.visibility = View.GONE
                textVoteResult.visibility = View.GONE
            } else {
                // The voted candidate is found by scanning voteCandidateMap for the first entry
                // whose voters include the current user. That entry's key, the candidate's user
                // id, is kept. An empty value means the user has not voted yet.
                var currentVoteUserId: CharSequence = ""
                val candidates = gameInfo?.voteCandidateMap?.entries
                if (candidates != null) {
                    for (entry in candidates) {
                        if (!entry.value.voters.isNullOrEmpty() && entry.value.voters?.find { it.userId.toString() == AccountHolder.getUserId() } != null) {
                            currentVoteUserId = entry.key
                            break
                        }
                    }
                }

                if (currentVoteUserId.isNotEmpty()) {
                    textVoteHint.visibility = View.GONE
                    textVoteResult.visibility = View.VISIBLE
                    // The candidate id is turned into a mic position. The room owner is checked
                    // first, then the singers list.
                    if (currentVoteUserId == IxreNixManager.getInstance().roomInfo?.owner?.userId) {
                        textVoteResult.text = "已投 ${IxreNixManager.getInstance().roomInfo?.owner?.singPosition} 麦"
                    } else {
                        textVoteResult.text =
                            "已投 ${IxreNixManager.getInstance().roomInfo?.singers?.firstOrNull { it.userId == currentVoteUserId }?.singPosition} 麦"
                    }
                } else {
                    textVoteHint.visibility = View.VISIBLE
                    textVoteResult.visibility = View.GONE
                }
            }
        } else {
            textMyWord.visibility = View.GONE
            textVoteHint.visibility = View.GONE
            textVoteResult.visibility = View.GONE
        }
    }

    override fun updateRemainTime(remainTime: Float?) {
        // A null remaining time counts as zero. The value is rounded to the nearest whole second.
        val remainSeconds = round(remainTime ?: 0f).toInt()
        val spannableString = SpannableStringBuilder()
        if (isWord(gameInfo)) {
            spannableString.append("投票中 ${remainSeconds} 秒")
            val secondsIndexStart = spannableString.indexOf("秒")
            // The span starts at a fixed index just past the three-character prefix and ends
            // before the seconds unit. In "投票中 12 秒", that covers indices 3 to 7, so " 12 " is
            // coloured.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 3, secondsIndexStart, 0)
        } else {
            spannableString.append("用户投票中 ${remainSeconds} 秒")
            val secondsIndexStart = spannableString.indexOf("秒")
            // The prefix here is five characters long, so the coloured span starts at index 5
            // instead of 3.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 5, secondsIndexStart, 0)
        }
        textVotingRemainTime.text = spannableString
    }
}
