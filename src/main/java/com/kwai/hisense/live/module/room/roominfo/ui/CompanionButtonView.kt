/*
 * Draws the companion entry badge, which shows an add icon, a numeric level on a lit or muted
 * background, or a fixed active icon for the homeowner case. updateState is the only public
 * method. It picks one of four branches from the homeowner flag, the join flag and the level, then
 * sets the visibility, text, colours and backgrounds of the child views found in the inflated
 * layout. In the join branch a Lottie view plays once, and when it ends it hides itself and shows
 * the level text again. The init block calls updateState with zeros, so a new view starts in the
 * not-joined state.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import animation.animateAlpha
import animation.animateScale
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.utils.ResourceUtils

/**
 * 陪伴团入口按钮 view
 */

class CompanionButtonView @JvmOverloads constructor(context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val badgeLayout: FrameLayout
  private val iconText: TextView
  private val addIcon: ImageView
  private val joinAnimation: KwaiLottieAnimationView

  init {
    LayoutInflater.from(context).inflate(
      R.layout.ktv_view_companion_button, this)
    badgeLayout = findViewById(R.id.layout_companion_badge)
    iconText = findViewById(R.id.text_companion_icon)
    addIcon = findViewById(R.id.image_companion_add)
    joinAnimation = findViewById(R.id.lottie_companion_join)
    // 初始化显示
    updateState(0, 0, isJoined = false, isHomeowner = false)
  }

  /**
   * 更新按钮状态
   */
  fun updateState(level: Int, alightStatus: Int, isJoined: Boolean = false, isHomeowner: Boolean = false) {
    // The homeowner case overrides every other input, and level and alightStatus are ignored. With
    // isJoined set, the whole view fades and scales in from 0 to 1.
    if (isHomeowner) {
      addIcon.isVisible = false
      iconText.isVisible = false
      badgeLayout.setBackgroundResource(R.drawable.ktv_icon_companion_club_active)
      if (isJoined) {
        animateAlpha(this, 0f, 1f)
        animateScale(this, 0f, 1f)
      }
      return
    }
    if (isJoined) {
      // 刚加入时的 UI 状态，并播放加入动画
      addIcon.isVisible = level <= 0
      iconText.text = if (level > 0) level.toString() else ""
      if (level > 0) {
        // An alightStatus of exactly 1 gives white text on the love background, and any other
        // value gives grey text with no background.
        if (alightStatus == 1) {
          iconText.setBackgroundResource(R.drawable.ktv_bg_companion_club_love)
          iconText.setTextColor(Color.WHITE)
        } else {
          iconText.background = null
          iconText.setTextColor(ResourceUtils.getColor(R.color.color_7b7b7b))
        }
      }
      // For example, level 3 with status 1 uses the tag background, level 3 with status 0 uses the
      // inactive icon, and level 0 falls back to the tag background whatever the status.
      badgeLayout.setBackgroundResource(if (level > 0 && alightStatus == 1) {
          R.drawable.ktv_bg_companion_club_tag
        } else if (level > 0) {
          R.drawable.ktv_icon_companion_club_unactive
        } else {
          R.drawable.ktv_bg_companion_club_tag
        })
      // 重置动画状态并执行一次性播放
      iconText.isVisible = false
      // The animation is rewound to progress 0 before it plays, so each join call replays it from
      // the start.
      joinAnimation.isVisible = true
      joinAnimation.progress = 0f
      joinAnimation.playAnimation()
      // Clearing the listeners first leaves exactly one end listener; otherwise each call would
      // stack another one.
      joinAnimation.removeAllAnimatorListeners()
      joinAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          // The level text is shown again even when level is 0 and the text is empty.
          joinAnimation.isVisible = false
          // 播放完成后恢复显示等级内容
          joinAnimation.cancelAnimation()
          iconText.isVisible = true
        }
      })
    } else if (level > 0) {
      // 已加入时的 UI 状态
      addIcon.isVisible = false
      iconText.isVisible = true
      iconText.text = level.toString()
      // This uses the same lit-versus-muted rule as the join branch.
      if (alightStatus == 1) {
        badgeLayout.setBackgroundResource(R.drawable.ktv_bg_companion_club_tag)
        iconText.setBackgroundResource(R.drawable.ktv_bg_companion_club_love)
        iconText.setTextColor(Color.WHITE)
      } else {
        badgeLayout.setBackgroundResource(R.drawable.ktv_icon_companion_club_unactive)
        iconText.background = null
        iconText.setTextColor(ResourceUtils.getColor(R.color.color_7b7b7b))
      }
    } else {
      // 未加入时的 UI 状态
      addIcon.isVisible = true
      // Only the text is cleared here, so the level text's visibility and colour stay as the
      // previous state left them.
      iconText.text = ""
      iconText.setBackgroundResource(R.drawable.ktv_bg_companion_club_love)
      badgeLayout.setBackgroundResource(R.drawable.ktv_bg_companion_club_tag)
    }
  }
}
