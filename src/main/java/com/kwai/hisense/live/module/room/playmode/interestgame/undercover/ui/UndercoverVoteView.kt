/*
 * Renders one seat user's state in an undercover game inside an inflated layout: a status tag with
 * an optional out icon, a win icon, a pulsing voting label, and up to seven voter mic-seat
 * numbers. updateUserState runs three independent updates that read shared game state from
 * GameStatusManager and the user object. The voting label's animator is created once and reused,
 * cancelled whenever the label is hidden or the view is detached, and restarted on reattach if the
 * label is still visible.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import ktv.room.game.KtvGameModeChecker
import app.undercover.status.GameStatusManager
import app.logging2.Logger2
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import app.util6.JsonUtils

class UndercoverVoteView : FrameLayout {

    companion object {
        const val TAG = "UndercoverVoteView"
        /**
         * End value of the voting pulse animator; the scale formulas divide by it, so both halves
         * of the pulse span 500 units.
         */
        const val ANIMATION_RANGE = 1000F
    }

    /**
     * Each view is looked up lazily on first access, which comes after initView has inflated the
     * layout in every constructor.
     */
    private val textGameState by lazy { findViewById<TextView>(R.id.text_game_state) }
    private val imageWin by lazy { findViewById<ImageView>(R.id.image_win) }
    private val textVoting by lazy { findViewById<TextView>(R.id.text_voting) }
    private val imageDie by lazy { findViewById<ImageView>(R.id.image_die) }
    /**
     * Voter seat slots: the bottom row holds up to four numbers and the top row up to three, seven
     * in all.
     */
    private val textVoteStatesBottom by lazy { arrayOf(findViewById<TextView>(R.id.text_voted_index_1), findViewById<TextView>(R.id.text_voted_index_2), findViewById<TextView>(R.id.text_voted_index_3), findViewById<TextView>(R.id.text_voted_index_4))}
    private val textVoteStatesTop by lazy { arrayOf(findViewById<TextView>(R.id.text_voted_index_5), findViewById<TextView>(R.id.text_voted_index_6), findViewById<TextView>(R.id.text_voted_index_7))}
    private val layoutVoteStatusTop by lazy { findViewById<LinearLayout>(R.id.layout_vote_top) }
    private val layoutVoteStatusBottom by lazy { findViewById<LinearLayout>(R.id.layout_vote_bottom) }
    private var votingAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaches the inflated layout to this view, so the lazy lookups below find their children
        // here.
        LayoutInflater.from(context).inflate(R.layout.ktv_view_undercover_vote, this, true)
    }

    /**
     * Call again whenever the user or game state changes; each update sets visibility in every
     * branch it takes.
     */
    fun updateUserState(ixreNixUser: IxreNixUser) {
        updateGameTag(ixreNixUser)
        updateWinState(ixreNixUser)
        updateVotingState(ixreNixUser)
    }

    private fun updateGameTag(ixreNixUser: IxreNixUser) {
        // The tag and out icon are shown only for singers while an undercover game runs; otherwise
        // both are removed from layout.
        if (KtvGameModeChecker.INSTANCE.isUndercoverGameRunning() && ixreNixUser.singer) {
            val userGameStatus = GameStatusManager.getUserGameStatus(ixreNixUser.userId)
            Logger2.logger.debug(TAG, "updateUndercoverGameTag userName:${ixreNixUser.getNickName()} userId:${ixreNixUser.userId} status:$userGameStatus")
            when (userGameStatus) {
                1 -> {
                    textGameState.visibility = View.VISIBLE
                    textGameState.text = "进行中"
                    textGameState.setTextColor(Color.parseColor("#ffffff"))
                    textGameState.setBackgroundResource(R.drawable.ktv_ic_undercover_game_playing)
                    imageDie.visibility = View.GONE
                }

                2 -> {
                    textGameState.visibility = View.VISIBLE
                    textGameState.text = "发言中"
                    textGameState.setTextColor(Color.parseColor("#1f2a36"))
                    textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
                    imageDie.visibility = View.GONE
                }

                3 -> {
                    textGameState.visibility = View.VISIBLE
                    textGameState.text = "平民"
                    textGameState.setTextColor(Color.parseColor("#ffffff"))
                    textGameState.setBackgroundResource(R.drawable.ktv_ic_undercover_game_status_out_normal)
                    // The out icon is hidden when the game status is 9 or the user is offline.
                    if (GameStatusManager.getGameStatus() != 9 && !ixreNixUser.offline) {
                        imageDie.visibility = View.VISIBLE
                    } else {
                        imageDie.visibility = View.GONE
                    }
                }

                4 -> {
                    textGameState.visibility = View.VISIBLE
                    textGameState.text = "卧底"
                    textGameState.setTextColor(Color.parseColor("#ffffff"))
                    textGameState.setBackgroundResource(R.drawable.ktv_ic_undercover_game_status_out_undercover)
                    if (GameStatusManager.getGameStatus() != 9 && !ixreNixUser.offline) {
                        imageDie.visibility = View.VISIBLE
                    } else {
                        imageDie.visibility = View.GONE
                    }
                }

                5 -> {
                    // 状态 5 时隐藏标签，由投票视图展示
                    textGameState.visibility = View.INVISIBLE
                    imageDie.visibility = View.GONE
                }

                else -> {
                    // The room owner sees no tag until GameStatusManager reports the game ended;
                    // INVISIBLE keeps the tag's space reserved.
                    imageDie.visibility = View.GONE
                    // 非房主显示 已参加，房主仅在 isGameEnded 时显示
                    if (!ixreNixUser.isRoomOwner) {
                        textGameState.visibility = View.VISIBLE
                        textGameState.text = "已参加"
                        textGameState.setTextColor(Color.parseColor("#1f2a36"))
                        textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
                    } else {
                        if (GameStatusManager.isGameEnded()) {
                            textGameState.visibility = View.VISIBLE
                            textGameState.text = "已参加"
                            textGameState.setTextColor(Color.parseColor("#1f2a36"))
                            textGameState.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
                        } else {
                            textGameState.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        } else {
            textGameState.visibility = View.GONE
            imageDie.visibility = View.GONE
        }
    }

    private fun updateWinState(ixreNixUser: IxreNixUser) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the win icon toggles.
        if (GameStatusManager.isUserInCurrentGame(ixreNixUser.userId)) {
            imageWin.visibility = View.VISIBLE
        } else {
            imageWin.visibility = View.INVISIBLE
        }
    }


    private fun updateVotingState(ixreNixUser: IxreNixUser) {
        if (AppContextHolder.isDebuggable()) {
            Logger2.logger.debug(TAG, "userid${ixreNixUser.userId}----------------  ${ixreNixUser.getNickName()}>>>>>>${GameStatusManager.isSelfUndercover} -------${GameStatusManager.isVoteAllowed} ---${GameStatusManager.getUserGameStatus(ixreNixUser.userId)}")
        }
        // 用户状态与游戏状态均为 5 时显示投票信息
        if (ixreNixUser.userId == UserInfoProvider.getUserId() && GameStatusManager.isSelfUndercover || GameStatusManager.getUserGameStatus(ixreNixUser.userId) != 5 || GameStatusManager.getGameStatus() != 5) {
            textVoting.visibility = View.INVISIBLE
            layoutVoteStatusTop.visibility = View.INVISIBLE
            layoutVoteStatusBottom.visibility = View.INVISIBLE
            votingAnimator?.cancel()
            return
        }

        // The viewer is undercover here and the viewed user is someone else: only the pulsing
        // label is shown, for users listed in getVoteStatusUserIds, and voter seats stay hidden.
        if (GameStatusManager.isSelfUndercover) {
            if (GameStatusManager.getVoteStatusUserIds().contains(ixreNixUser.userId)) {
                textVoting.visibility = View.VISIBLE
                startVotingAnimation()
            } else {
                textVoting.visibility = View.INVISIBLE
                votingAnimator?.cancel()
            }
            layoutVoteStatusTop.visibility = View.INVISIBLE
            layoutVoteStatusBottom.visibility = View.INVISIBLE
        } else {
            votingAnimator?.cancel()
            textVoting.visibility = View.INVISIBLE
            if (AppContextHolder.isDebuggable()) {
                Logger2.logger.debug(TAG, "vote info:${JsonUtils.toJson(GameStatusManager.getVoteStatus(ixreNixUser.userId))}")
            }
            // If there is no vote status or voteFrom is null, both seat rows keep whatever
            // visibility they had before.
            val gameVoteStatus = GameStatusManager.getVoteStatus(ixreNixUser.userId)
            if (gameVoteStatus !=null && gameVoteStatus.voteFrom != null) {
                if (gameVoteStatus.voteFrom!!.size == 0) {
                    layoutVoteStatusTop.visibility = View.INVISIBLE
                    layoutVoteStatusBottom.visibility = View.INVISIBLE
                } else if (gameVoteStatus.voteFrom!!.size < 5) {
                    layoutVoteStatusTop.visibility = View.INVISIBLE
                    layoutVoteStatusBottom.visibility = View.VISIBLE
                    textVoteStatesBottom.forEachIndexed { index, textView ->
                        if (index < gameVoteStatus.voteFrom!!.size) {
                            textView.visibility = View.VISIBLE
                            textView.text = gameVoteStatus.voteFrom!![index].micSeat.toString()
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                } else {
                    layoutVoteStatusTop.visibility = View.VISIBLE
                    layoutVoteStatusBottom.visibility = View.VISIBLE
                    // With five or more voters the bottom row shows the last four entries,
                    // starting at index size minus four; for example, with six voters it shows
                    // entries 2 to 5.
                    textVoteStatesBottom.forEachIndexed { index, textView ->
                        textView.visibility = View.VISIBLE
                        textView.text = gameVoteStatus.voteFrom!![index + (gameVoteStatus.voteFrom!!.size - 4)].micSeat.toString()
                    }
                    // The top row shows the first size minus four entries, capped at three slots;
                    // six voters fill top slots 0 and 1 and hide slot 2. With more than seven
                    // voters the middle entries are not shown.
                    textVoteStatesTop.forEachIndexed { index, textView ->
                        if (index < gameVoteStatus.voteFrom!!.size - 4) {
                            textView.visibility = View.VISIBLE
                            textView.text = gameVoteStatus.voteFrom!![index].micSeat.toString()
                        } else {
                            textView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun startVotingAnimation() {
        // The animator is built once and reused across calls, so listeners are never added twice.
        if (votingAnimator == null) {
            votingAnimator = ValueAnimator.ofFloat(0f, ANIMATION_RANGE).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE

                addUpdateListener { animator ->
                    val value = animator.animatedValue
                    if (value is Float) {
                        // The first half grows the scale linearly from 1.0 to 1.2, for example 250
                        // gives 1 + 0.4 × 250 / 1000 = 1.1.
                        if (value >= 0.0f && value < 500.0f) {
                            val scale = 2.0f * value * 0.2f / ANIMATION_RANGE + 1.0f
                            textVoting.scaleX = scale
                            textVoting.scaleY = scale
                        }
                        // The second half shrinks it back, for example 750 gives 1.2 − 250 × 2 /
                        // 1000 × 0.2 = 1.1, and 1000 gives 1.0, so each 1 second cycle pulses 1.0
                        // to 1.2 to 1.0.
                        if (value >= 500.0f) {
                            val scale = 1.2f - (value - 500.0f) * 2 / ANIMATION_RANGE * 0.2f
                            textVoting.scaleX = scale
                            textVoting.scaleY = scale
                        }
                    }
                }
            }
        }
        // Skipping start on a running animator avoids restarting the pulse midway on every state
        // update.
        if (votingAnimator?.isStarted != true) {
            votingAnimator?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the pulse cancelled in onDetachedFromWindow if the label was left visible.
        if (textVoting.visibility == View.VISIBLE) {
            startVotingAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it does not keep running and scaling the label while the
        // view is detached.
        votingAnimator?.cancel()
    }
}
