/*
 * Shows a guest's guess-game result over their seat: a right or wrong decoration on the avatar, a
 * tip bubble with the points gained, and a total score badge. Each constructor inflates the same
 * layout into this view, and the child views are looked up lazily on first access. Callers drive
 * the view by calling updateGameState with the round state and the player info. resetLottieAnswer
 * separately replays the answer-right animation from its first frame.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.guess.state.GuessStateCache
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.sun.hisense.R

class GuessGameStateView : ConstraintLayout {

  private val AVATAR_STATE_DECOR_WRONG = R.drawable.ktv_icon_dranenex_game_user_decor_wrong
  private val AVATAR_STATE_DECOR_RIGHT = R.drawable.ktv_icon_dranenex_game_user_decor_right
  private val AVATAR_STATE_DECOR_YELLOW = R.drawable.ktv_icon_guess_song_user_decor_yellow

  /**
   * Each lazy lookup runs findViewById once, on first access, and reuses that view after.
   */
  private val imageGameHeadStateLazy = lazy {
    findViewById<ImageView>(R.id.image_game_head_state)
  }
  private val textGameTotalScoreLazy = lazy {
    findViewById<TextView>(R.id.text_game_total_score)
  }
  private val textGameCurrentTipsLazy = lazy {
    findViewById<TextView>(R.id.text_game_current_tips)
  }
  private val lottieAnswerRightLazy = lazy {
    findViewById<KwaiLottieAnimationView>(R.id.lottie_answer_right)
  }

  constructor(context: Context) : super(context) {
    inflate(context, R.layout.ktv_layout_guest_game_state, this)
  }

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
    inflate(context, R.layout.ktv_layout_guest_game_state, this)
  }

  constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i) {
    inflate(context, R.layout.ktv_layout_guest_game_state, this)
  }

  val imageGameHeadState: ImageView
    get() = imageGameHeadStateLazy.value

  val textGameTotalScore: TextView
    get() = textGameTotalScoreLazy.value

  val textGameCurrentTips: TextView
    get() = textGameCurrentTipsLazy.value

  val lottieAnswerRight: KwaiLottieAnimationView
    get() = lottieAnswerRightLazy.value

  /**
   * Seeks to progress 0 and cancels before playing, so a repeated call restarts the animation from
   * the start instead of continuing a running one.
   */
  fun resetLottieAnswer() {
    lottieAnswerRight.setProgress(0.0f)
    lottieAnswerRight.cancelAnimation()
    lottieAnswerRight.playAnimation()
  }

  val totalScoreColor = Color.parseColor("#329DC8")

  val joinedTextColor = Color.parseColor("#1F2A36")

  @SuppressLint("SetTextI18n")
  fun updateGameState(user: IxreNixUser?, info: GuessSongPlayerInfo?, state: Int) {
    if (info != null) {
      // Only states 0 and 1 hide the result; any other value, such as STATE_DONE, shows the answer
      // outcome.
      when (state) {
        STATE_IDLE -> {
          imageGameHeadState.visibility = GONE
          textGameCurrentTips.visibility = GONE
        }
        STATE_ACTIVE -> {
          imageGameHeadState.visibility = GONE
          textGameCurrentTips.visibility = GONE
        }
        else -> {
          // answerStatus 1 shows the right decoration and a yellow +points tip, and 2 shows only
          // the wrong decoration. Any other value hides both, and a null incrScore reads as +0.
          if (info.answerStatus == 1) {
            imageGameHeadState.visibility = VISIBLE
            imageGameHeadState.setImageResource(AVATAR_STATE_DECOR_RIGHT)
            textGameCurrentTips.visibility = VISIBLE
            textGameCurrentTips.setBackgroundResource(AVATAR_STATE_DECOR_YELLOW)
            textGameCurrentTips.text = "+${info.incrScore ?: 0}"
          } else if (info.answerStatus == 2) {
            textGameCurrentTips.visibility = GONE
            imageGameHeadState.visibility = VISIBLE
            imageGameHeadState.setImageResource(AVATAR_STATE_DECOR_WRONG)
          } else {
            imageGameHeadState.visibility = GONE
            textGameCurrentTips.visibility = GONE
          }
        }
      }



      textGameTotalScore.visibility = VISIBLE
      // A null totalScore shows as 0.
      textGameTotalScore.text = (info.totalScore?:0).toString()
      textGameTotalScore.setTextColor(totalScoreColor)
      textGameTotalScore.setBackgroundResource(R.drawable.ktv_bg_fdfeff_stroke_90d1ff)
    } else {
      this.imageGameHeadState.visibility = GONE
      this.textGameCurrentTips.visibility = GONE
      // && binds tighter than ||, so an owner qualifies only when GuessStateCache.finished is true
      // and a non-owner only as a singer. A null user fails both checks, so the badge is hidden.
      if (user?.isRoomOwner == true && GuessStateCache.finished || (user?.isRoomOwner?.not() == true && user.singer)) {
        textGameTotalScore.visibility = VISIBLE
        textGameTotalScore.text = "已参加"
        textGameTotalScore.setTextColor(joinedTextColor)
        textGameTotalScore.setBackgroundResource(R.drawable.ktv_ic_bomb_game_status_6)
      } else {
        textGameTotalScore.visibility = GONE
      }
    }
  }

  companion object {
    const val STATE_IDLE = 0
    const val STATE_ACTIVE = 1
    const val STATE_DONE = 2
  }
}
