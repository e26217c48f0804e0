/*
 * Shows a guest's game state over their seat: a label while they are drawing or choosing a word, a
 * right or wrong result with the points gained or their wrong guess, and a total score badge. It
 * inflates the same layout as GuessGameStateView and reads its child views lazily on first access.
 * updateGameState drives the display, and resetLottieAnswer replays the answer-right animation
 * from the start.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.sun.hisense.R
import dranenex.state.DranenexStateHolder

class GuestGameStateView : ConstraintLayout {
  private val AVATAR_STATE_DECOR_WRONG = R.drawable.ktv_icon_dranenex_game_user_decor_wrong
  private val AVATAR_STATE_DECOR_RIGHT = R.drawable.ktv_icon_dranenex_game_user_decor_right
  private val AVATAR_STATE_DECOR_YELLOW = R.drawable.ktv_icon_dranenex_game_user_decor_yellow
  private val AVATAR_STATE_DECOR_GREEN = R.drawable.ktv_icon_dranenex_game_user_decor_green
  private val AVATAR_STATE_DECOR_RED = R.drawable.ktv_icon_dranenex_game_user_decor_red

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
   * Seeks to 0 and cancels before playing, so repeated calls restart from the first frame rather
   * than resuming.
   */
  fun resetLottieAnswer() {
    lottieAnswerRight.setProgress(0.0f)
    lottieAnswerRight.cancelAnimation()
    lottieAnswerRight.playAnimation()
  }

  val totalScoreColor = Color.parseColor("#329DC8")

  val joinedTextColor = Color.parseColor("#1F2A36")

  @SuppressLint("SetTextI18n")
  fun updateGameState(user: IxreNixUser?, info: RoomDranenexGameInfo.DranenexPlayerInfo?) {
    if (info != null) {
      // Status 1 and 2 each show a yellow tip with a fixed in-progress label and hide the head
      // decoration; any other status shows the round outcome.
      when (info.status) {
        1 -> {
          imageGameHeadState.visibility = GONE
          textGameCurrentTips.visibility = VISIBLE
          textGameCurrentTips.setBackgroundResource(AVATAR_STATE_DECOR_YELLOW)
          textGameCurrentTips.text = "绘画中"
        }
        2 -> {
          imageGameHeadState.visibility = GONE
          textGameCurrentTips.visibility = VISIBLE
          textGameCurrentTips.setBackgroundResource(AVATAR_STATE_DECOR_YELLOW)
          textGameCurrentTips.text = "选词中"
        }
        else -> {
          // A positive incrScore wins over a wrong answer: incrScore 3 shows the right decoration
          // and a green +3 tip even if wrongAnswer is set.
          if (info.incrScore > 0) {
            imageGameHeadState.visibility = VISIBLE
            imageGameHeadState.setImageResource(AVATAR_STATE_DECOR_RIGHT)
            textGameCurrentTips.visibility = VISIBLE
            textGameCurrentTips.setBackgroundResource(AVATAR_STATE_DECOR_GREEN)
            textGameCurrentTips.text = "+${info.incrScore}"
          } else if (!info.wrongAnswer.isNullOrEmpty()) {
            imageGameHeadState.visibility = VISIBLE
            imageGameHeadState.setImageResource(AVATAR_STATE_DECOR_WRONG)
            textGameCurrentTips.visibility = VISIBLE
            textGameCurrentTips.setBackgroundResource(AVATAR_STATE_DECOR_RED)
            textGameCurrentTips.text = info.wrongAnswer
          } else {
            imageGameHeadState.visibility = GONE
            textGameCurrentTips.visibility = GONE
          }
        }
      }

      // When info is present, the badge is always shown with a white stroked background.
      textGameTotalScore.visibility = VISIBLE
      textGameTotalScore.text = info.totalScore.toString()
      textGameTotalScore.setBackgroundResource(R.drawable.ktv_bg_white_stroke_1f2a36)
    } else {
      this.imageGameHeadState.visibility = GONE
      this.textGameCurrentTips.visibility = GONE
      // && binds tighter than ||, so an owner qualifies only while DranenexStateHolder.roundActive
      // is true and a non-owner only as a singer. A null user fails both checks.
      if (user?.isRoomOwner == true && DranenexStateHolder.roundActive || (user?.isRoomOwner?.not() == true && user.singer)) {
        textGameTotalScore.visibility = VISIBLE
        textGameTotalScore.text = "已参加"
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
