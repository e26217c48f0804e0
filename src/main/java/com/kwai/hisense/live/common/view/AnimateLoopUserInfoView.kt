/*
 * Loops through a list of user avatars as a slide: the top image shows the current user and fades
 * to 0.3 alpha while moving 50 dp left, over the bottom image showing the next user. `setUsers`
 * loads a list only when none is held. `startLoop` schedules the first slide after 200 ms. Each
 * finished slide advances `currentIndex` and at once posts the next slide while `isRunning` is
 * true. `stop` cancels the animations, resets both images and clears the list so a new one can be
 * set. The listener receives the nickname of the user about to become current.
 */
package com.kwai.hisense.live.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class AnimateLoopUserInfoView : FrameLayout {
  constructor(context: Context) : super(context) {
    initViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle
  ) {
    initViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews(context)
  }

  private lateinit var mTopImage: KwaiImageView
  private lateinit var mBottomImage: KwaiImageView
  /**
   * Index of the user in the top image; `animateSlide` wraps it to 0 once it reaches `users.size`.
   */
  private var currentIndex = 0
  private var idleAnimatorSet: AnimatorSet? = null
  private var slideAnimatorSet: AnimatorSet? = null
  /**
   * Set true when a slide starts and false in `stop`; `onAnimationEnd` checks it, so a cancelled
   * set schedules no further slide.
   */
  private var isRunning = false

  var updateIndexListener: IUpdateIndexListener? = null

  private val users = kotlin.collections.ArrayList<IxreNixUser>()

  interface IUpdateIndexListener {
    fun onUpdateUserName(name: String)
  }

  /**
   * Tied to the main looper, so `loopRunnable` and the animations it starts run on the UI thread.
   */
  private var handler = Handler(Looper.getMainLooper())

  private fun initViews(context: Context) {
    val root = LayoutInflater.from(context)
      .inflate(R.layout.ktv_view_looper_user_info_item, this, true)
    mTopImage = root.findViewById(R.id.image_top)
    mBottomImage = root.findViewById(R.id.image_bottom)
  }

  /**
   * With fewer than two users there is nothing to alternate, so the bottom image is cleared and
   * any pending slide is dropped. Removing before posting keeps at most one slide pending.
   */
  fun startLoop() {
    if (users.size < 2) {
      mBottomImage.bindUrl(null)
      handler.removeCallbacks(loopRunnable)
      return
    }
    handler.removeCallbacks(loopRunnable)
    handler.postDelayed(loopRunnable, duration)
  }

  private val loopRunnable = Runnable {
    animateSlide()
  }

  /**
   * Example with 3 users and `currentIndex` 2: the top image shows users[2], `nextIndex` is 0, and
   * the listener gets users[0]'s nickname. After the slide, `currentIndex` becomes 3 and the next
   * call wraps it to 0.
   */
  private fun animateSlide() {
    val nextIndex: Int
    val image: KwaiImageView = mTopImage
    val image1: KwaiImageView = mBottomImage
    if (currentIndex >= users.size) {
      currentIndex = 0
    }
    // Both images are reset each time because the previous slide left the top at 0.3 alpha and −50
    // dp.
    image.alpha = topAlpha
    image.translationX = 0.toFloat()
    image1.alpha = 1f
    image1.translationX = 0.toFloat()
    image.bindUrl(
      ServiceLocator.getService(AppFeatureApi::class.java)
        .formatImageUrl(users[currentIndex].avatar, image.width, image.height)
    )
    nextIndex = if (currentIndex + 1 >= users.size) 0 else currentIndex + 1
    updateIndexListener?.onUpdateUserName(users[nextIndex].nickName)
    image1.bindUrl(
      ServiceLocator.getService(AppFeatureApi::class.java)
        .formatImageUrl(users[nextIndex].avatar, image1.width, image1.height)
    )

    ///////动画处理
    val downAlpha: ObjectAnimator =
      ObjectAnimator.ofFloat(image, "alpha", topAlpha, bottomAlpha).setDuration(duration)
    val leftTranslate: ObjectAnimator =
      ObjectAnimator.ofFloat(image, "translationX", 0F, (-50).dpToPxRoundedFloat).setDuration(duration)
    // A new set is built per slide and replaces the reference, so `stop` cancels only the latest
    // one.
    slideAnimatorSet = AnimatorSet()
    slideAnimatorSet?.playTogether(downAlpha, leftTranslate)
    slideAnimatorSet?.duration = duration
    slideAnimatorSet?.interpolator = AccelerateDecelerateInterpolator()
    isRunning = true
    slideAnimatorSet?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {}
      override fun onAnimationEnd(animation: Animator) {
        if (isRunning) {
          currentIndex++
          isForward = !isForward
          handler.removeCallbacks(loopRunnable)
          // Posted with no delay, so after the first 200 ms wait the slides run back to back, each
          // lasting 200 ms.
          handler.post(loopRunnable)
        }
      }

      override fun onAnimationCancel(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
    })
    slideAnimatorSet?.start()
  }

  fun stop() {
    isRunning = false
    idleAnimatorSet?.cancel()
    slideAnimatorSet?.cancel()
    mTopImage.alpha = topAlpha
    mTopImage.translationX = 0.toFloat()
    mBottomImage.alpha = bottomAlpha
    // 0 dp converts to 0 px, the same as the reset of the top image.
    mBottomImage.translationX = 0.dpToPxRoundedFloat
    handler.removeCallbacks(loopRunnable)
    users.clear()
  }

  private val topAlpha = 1f
  private val bottomAlpha = 0.3f
  private val duration = 200.toLong()
  private var isForward = true


  fun setUsers(users: List<IxreNixUser>?) {
    // A null or empty list only hides the view; INVISIBLE keeps its layout space, and any running
    // loop and held users stay.
    if (users.isNullOrEmpty()) {
      visibility = View.INVISIBLE
      return
    }
    // A new list is ignored while users are held; only `stop` clears them.
    if (this.users.isNotEmpty()) {
      return
    }
    visibility = View.VISIBLE
    mTopImage.bindUrl(
      ServiceLocator.getService(AppFeatureApi::class.java)
        .formatImageUrl(users[0].avatar, mTopImage.width, mTopImage.height)
    )
    this.users.clear()
    this.users.addAll(users)
    currentIndex = 0
    mTopImage.alpha = 1f
    // The bottom image stays hidden until the first slide sets it to full opacity.
    mBottomImage.alpha = 0f
    isForward = true
    // The loop does not start here; `startLoop` must be called after the users are set.
    isRunning = false
  }

  fun getView(): View = this
}
