/*
 * A full-screen dialog that says which player was voted out. It shows the avatar, a "<mic
 * index>麦出局" line and a role label read from GameStatusManager. show() sets user and micIndex on a
 * new instance and shows it under a fixed tag, and dismiss() finds it again by that tag. After
 * onCreateView, onViewCreated runs initView: the vote card grows in from zero scale and a 3-second
 * timer closes the dialog. onDestroyView stops the timer and the animation. A tap outside the card
 * also closes it.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import image.loadImage
import app.undercover.status.GameStatusManager
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class UndercoverGameVoteResultFragment : BaseDialogFragment() {

  /**
   * These use requireView(), so they must first be read between onCreateView and onDestroyView;
   * initView, called from onViewCreated, is the first reader.
   */
  private val imageUserHead by lazy {
    findImageUserHead()
  }

  private val textUserName by lazy {
    findTextUserName()
  }

  private val textUserGameRole by lazy {
    findTextUserGameRole()
  }

  private val layoutVoteResult by lazy {
    findLayoutVoteResult()
  }

  private var countDownTimer: CountDownTimer? = null

  private var user: IxreNixUser? = null
  /**
   * Stays -1 unless show() sets it.
   */
  private var micIndex: Int = -1

  companion object {
    fun show(childFragment: FragmentManager, user: IxreNixUser?, micIndex: Int) {
      UndercoverGameVoteResultFragment().apply {
        this.user = user
        this.micIndex = micIndex
      }.show(childFragment, "UndercoverGameVoteResultFragment")
    }

    /**
     * Uses the same tag as show(). It does nothing if no fragment with that tag exists, or if the
     * one found is of another type.
     */
    fun dismiss(fragmentManager: FragmentManager) {
      val fragment =
        fragmentManager.findFragmentByTag("UndercoverGameVoteResultFragment") as? UndercoverGameVoteResultFragment
      fragment?.dismissAllowingStateLoss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(
      STYLE_NORMAL,
      com.kwai.sun.hisense.R.style.DialogFullScreenNoAnimBottom
    )
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    // These fields are plain properties, not fragment arguments. If the system recreates the
    // fragment, user is null and the dialog closes at once.
    val user = user ?: run {
      dismissAllowingStateLoss()
      return
    }
    imageUserHead.loadImage(user.avatar)
    // Shows micIndex as given, so 3 gives "3麦出局".
    textUserName.text = "${micIndex}麦出局"
    val userId = user.userId
    val userGameStatus = GameStatusManager.getUserGameStatus(userId)
    // The card starts at zero scale. post runs animateIn after layout, so width and height are
    // real when the pivot is set.
    layoutVoteResult.scaleX = 0f
    layoutVoteResult.scaleY = 0f
    layoutVoteResult.post {
      animateIn()
    }
    // The tick is 1000 ms but onTick is empty; only onFinish matters, and it closes the dialog
    // 3000 ms after start.
    countDownTimer = object : CountDownTimer(3000, 1000) {
      override fun onTick(millisUntilFinished: Long) {
      }

      override fun onFinish() {
        dismissAllowingStateLoss()
      }
    }.apply {
      start()
    }
    // A click listener makes the card consume its own taps, so they never reach the root's dismiss
    // listener.
    layoutVoteResult.setOnClickListener {
      onLayoutClick(it)
    }
    // Status 4 shows 卧底 and status 3 shows 平民, each with its own background. Any other status
    // hides the role text and keeps the default background.
    if (userGameStatus == 4) { // 4：卧底 3：平民
      textUserGameRole.text = "卧底"
      layoutVoteResult.setBackgroundResource(R.drawable.ktv_bg_undercover_out)
    } else if (userGameStatus == 3) {
      textUserGameRole.text = "平民"
      layoutVoteResult.setBackgroundResource(R.drawable.ktv_bg_civilain_out)
    } else {
      textUserGameRole.isVisible = false
    }
  }

  override fun onStart() {
    super.onStart()
    val dialog = getDialog()
    dialog?.window?.run {
      setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // A transparent window lets only the inflated layout's own drawing show over the full-screen
      // dialog.
      setBackgroundDrawableResource(android.R.color.transparent)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    view.setOnClickListener {
      dismissOnClick(it)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_undercover_game_vote_result,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This stops onFinish from calling dismiss after the view is gone.
    countDownTimer?.cancel()
    countDownTimer = null
    // This stops a scale still in progress, so its end action does not run on a destroyed view.
    layoutVoteResult.animate().cancel()
  }

  private fun animateIn() {
    // The card scales from its center; a 600×400 card gets its pivot at (300, 200).
    val centerX = layoutVoteResult.width / 2f
    val centerY = layoutVoteResult.height / 2f
    layoutVoteResult.pivotX = centerX
    layoutVoteResult.pivotY = centerY

    layoutVoteResult.animate()
      .scaleX(1f)
      .scaleY(1f)
      .setDuration(280)
      .withEndAction {
        onAnimationEnd()
      }
      .start()
  }

  private fun onAnimationEnd() {
  }

  private fun onLayoutClick(view: View) {
  }

  private fun dismissOnClick(view: View) {
    dismissAllowingStateLoss()
  }

  private fun UndercoverGameVoteResultFragment.findImageUserHead() =
    requireView().findViewById<KwaiImageView>(R.id.image_user_head)

  private fun UndercoverGameVoteResultFragment.findTextUserName() =
    requireView().findViewById<TextView>(R.id.text_user_name)

  private fun UndercoverGameVoteResultFragment.findTextUserGameRole() =
    requireView().findViewById<TextView>(R.id.text_user_game_role)

  private fun UndercoverGameVoteResultFragment.findLayoutVoteResult() =
    requireView().findViewById<View>(R.id.layout_vote_result)
}
