/*
 * A tile of fixed width, inflated from a layout, that shows one day's sign-in reward and styles
 * itself by comparing that day's dayIndex with the number of signed days. bindData picks a look
 * (today, already signed, or upcoming) and then decides whether to run a rotating light effect, a
 * pulse on the icon and label, and a reward carousel. The carousel runs off a runnable posted to
 * the main handler every 3 seconds. Each tick advances rewardIndex and calls startSlide, which
 * slides the icon and label out to the left, back in from the right, and swaps in the next reward
 * partway through. rewardIndex, rewardShown and the stored signInInfo are shared by bindData,
 * startSlide and the slide update, and detaching the view stops the runnable and every animator.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kwai.module.component.common.utils.ResourceUtils

import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.common.model.UserSignInResponse.OneDaySignInfo
import com.zalmevik.feature.apis.common.model.UserSignInResponse.SignInReward
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.sun.hisense.R

@SuppressLint("ViewConstructor")
class UserSignInItemLayout(context: Context, private val itemWidth: Int) :
    ConstraintLayout(context) {
    /**
     * Position in signInInfo.rewards of the reward being shown; each cycle tick advances it, and
     * startSlide wraps it to 0 once it reaches the list size.
     */
    private var rewardIndex = 0
    /**
     * Makes sure each slide binds its reward only once, after the views wrap around to the right
     * side; startSlide resets it to false.
     */
    private var rewardShown = false
    /**
     * Kept from bindData so that startSlide, run later from the handler, can read the rewards.
     */
    private var signInInfo: OneDaySignInfo? = null
    private var slideAnimator: ValueAnimator? = null

    private val layoutContent by lazy { findViewById<View>(R.id.layout_content) }
    private val imageSignIn by lazy { findViewById<KwaiImageView>(R.id.image_sign_in) }
    private val imageSignInOk by lazy { findViewById<ImageView>(R.id.image_sign_ok) }
    private val textSignIn by lazy { findViewById<TextView>(R.id.text_sign_in) }
    private val textSignDay by lazy { findViewById<TextView>(R.id.text_sign_day) }
    private val imageLight1 by lazy { findViewById<ImageView>(R.id.image_light1) }
    private val imageLight2 by lazy { findViewById<ImageView>(R.id.image_light2) }
    private val viewBackground by lazy { findViewById<View>(R.id.view_background) }

    private var lightAnimator: ValueAnimator? = null
    private var pulseAnimatorSet: AnimatorSet? = null

    init {
        inflate(context, R.layout.uc_layout_user_sign_in_item, this)
        // The width is fixed to itemWidth because the slide distance and its wrap point in
        // onSlideUpdate are both measured in itemWidth.
        layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Counts 0 to 9600 over 9600 ms, so one tick is one millisecond; updateLightRotation turns
        // each tick into a rotation and an alpha.
        lightAnimator = ValueAnimator.ofInt(0, 9600).apply {
            interpolator = LinearInterpolator()
            duration = 9600L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateLightRotation(it) }
        }

        val signInAnimatorX1 = ObjectAnimator.ofFloat(
            imageSignIn, "scaleX",
            1.0f, 1.1f, 1.0f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        val signInAnimatorY1 = ObjectAnimator.ofFloat(
            imageSignIn, "scaleY",
            1.0f, 1.1f, 1.0f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        val signInAnimatorX2 = ObjectAnimator.ofFloat(
            textSignIn, "scaleX",
            1.0f, 1.1f, 1.0f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        val signInAnimatorY2 = ObjectAnimator.ofFloat(
            textSignIn, "scaleY",
            1.0f, 1.1f, 1.0f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Setting the duration on the set gives each of the four child animators 640 ms per 1.0 to
        // 1.1 to 1.0 cycle, and each child repeats forever.
        pulseAnimatorSet = AnimatorSet().apply {
            duration = 640L
            playTogether(
                signInAnimatorX1, signInAnimatorY1,
                signInAnimatorX2, signInAnimatorY2
            )
        }
    }

    /**
     * Posted by scheduleCycle. It calls startSlide, which posts it again, so once started it keeps
     * firing every 3 seconds until it is removed.
     */
    private val cycleRunnable = Runnable {
        onCycleTick()
    }

    private fun onCycleTick() {
        rewardIndex++
        startSlide()
    }

    private fun onSlideUpdate(
        reward: SignInReward?,
        animator: ValueAnimator
    ) {
        // The animated value runs from 0 to -2*itemWidth, and values past -itemWidth get
        // 2*itemWidth added. With itemWidth 100, -150 becomes 50, so the views leave on the left
        // and come back from the right to end at 0.
        var curTranslationX = animator.animatedValue as Float
        if (curTranslationX < -itemWidth) {
            curTranslationX += (2 * itemWidth).toFloat()
        }
        imageSignIn.x = curTranslationX
        textSignIn.x = curTranslationX

        // 设置值，下面的动画一直在播放
        if (curTranslationX > 0 && !rewardShown) {
            imageSignIn.bindUrl(reward?.icon)
            textSignIn.text = reward?.subtitle
            rewardShown = true
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(signInInfo: OneDaySignInfo?) {
        if (signInInfo == null) {
            return
        }
        this.signInInfo = signInInfo
        // Shows the reward at the current rewardIndex. A rebind keeps whatever index the carousel
        // has reached.
        if (signInInfo.rewards.isNullOrEmpty().not()) {
            val reward = signInInfo.rewards?.get(rewardIndex)
            imageSignIn.bindUrl(reward?.icon)
            textSignIn.text = reward?.subtitle
        }
        if (signInInfo.today) {
            viewBackground.setBackgroundResource(R.drawable.bg_corner_6dp_8965ff)
            textSignDay.text = "今日"
            textSignDay.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme))
            imageSignInOk.visibility = View.GONE
            textSignIn.setTextColor(Color.WHITE)
        } else {
            // A day counts as already signed when signDays reaches its dayIndex. For example, with
            // signDays 3, days 1 to 3 fade to 0.5 alpha.
            if (signInInfo.signDays >= signInInfo.dayIndex) {
                viewBackground.setBackgroundResource(R.drawable.bg_corner_6dp_f4f4fc)
                textSignDay.text = "已领"
                textSignDay.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))
                imageSignInOk.visibility = View.VISIBLE
                imageSignInOk.alpha = 0.5f

                imageSignIn.alpha = 0.5f
                textSignIn.alpha = 0.5f
            } else {
                if (signInInfo.dayIndex == 7) {
                    viewBackground.setBackgroundResource(R.drawable.bg_corner_6dp_ffdda8)
                } else {
                    viewBackground.setBackgroundResource(R.drawable.bg_corner_6dp_fff3e5)
                }
                textSignDay.text = "${signInInfo.dayIndex}天"
                textSignDay.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
                imageSignInOk.visibility = View.GONE
            }
        }
        // The day right after the signed ones (signDays 3, dayIndex 4) gets the lights, the pulse
        // and, with more than one reward, the carousel. The day after that (dayIndex 5) cycles
        // rewards without the other effects.
        if (signInInfo.signDays + 1 == signInInfo.dayIndex) {
            imageLight1.visibility = View.VISIBLE
            imageLight2.visibility = View.VISIBLE
            if ((signInInfo.rewards?.size ?: 0) > 1) {
                scheduleCycle()
            }
            // The isRunning checks keep repeated binds from restarting the animations.
            if (lightAnimator?.isRunning != true) {
                lightAnimator?.start()
            }
            if (pulseAnimatorSet?.isRunning != true) {
                pulseAnimatorSet?.start()
            }
        } else if (signInInfo.signDays + 2 == signInInfo.dayIndex) {
            imageLight1.visibility = View.GONE
            imageLight2.visibility = View.GONE
            if ((signInInfo.rewards?.size ?: 0) > 1) {
                scheduleCycle()
            }
        } else {
            imageLight1.visibility = View.GONE
            imageLight2.visibility = View.GONE
            getMainHandler().removeCallbacks(cycleRunnable)
            lightAnimator?.cancel()
            pulseAnimatorSet?.cancel()
            // end() jumps to the final value -2*itemWidth, which wraps to 0, so the icon and label
            // are left at x 0. The scale resets below undo any partial pulse.
            slideAnimator?.end()
            imageSignIn.scaleX = 1f
            imageSignIn.scaleY = 1f
            textSignIn.scaleX = 1f
            textSignIn.scaleY = 1f
        }
    }

    fun startSlide() {
        // A slide that is still running is not restarted, but the next tick is still rescheduled
        // below.
        if (slideAnimator?.isRunning != true) {
            rewardShown = false
            if ((signInInfo?.rewards?.size ?: 0) <= rewardIndex) {
                rewardIndex = 0
            }
            // The reward is captured before the slide starts, so a rebind during the slide does
            // not change what that slide shows.
            val reward = signInInfo?.rewards?.get(rewardIndex)
            slideAnimator = ValueAnimator.ofFloat(0f, -itemWidth.toFloat() * 2).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                addUpdateListener {
                    onSlideUpdate(reward, it)
                }
                addListener(SignInAnimatorListener())
            }
            slideAnimator?.start()
        }
        scheduleCycle()
    }

    fun scheduleCycle() {
        // Removing the callback first keeps at most one tick pending, so calls from bindData and
        // startSlide don't stack.
        getMainHandler().removeCallbacks(cycleRunnable)
        getMainHandler().postDelayed(cycleRunnable, 1000 * 3L)
    }

    /**
     * Attached to each slide animator. All four callbacks have empty bodies, so a slide that ends
     * or is cancelled triggers nothing further.
     */
    class SignInAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without these calls the posted runnable and the infinite animators would keep running on
        // the main thread after the tile leaves the window.
        getMainHandler().removeCallbacks(cycleRunnable)
        lightAnimator?.cancel()
        pulseAnimatorSet?.cancel()
        slideAnimator?.cancel()
    }

    // Rotates the two light images in opposite directions and cross-fades them every 800 ticks
    private fun updateLightRotation(animator: ValueAnimator) {
        val curTick = animator.animatedValue as? Int ?: 0
        // At tick 2400 light1 is at 90 degrees and light2 at 270, so the two turn in opposite
        // directions.
        imageLight1.rotation = curTick.toFloat() / 9600f * 360
        imageLight2.rotation = (9600f - curTick) / 9600f * 360
        // The 9600 ticks split into 12 phases of 800, alternating which light fades. At tick 0
        // light1 is 1.0 and light2 0.5. At tick 400 both are 0.75. At tick 1200 (an odd phase,
        // offset 400) both are 0.75 again, on their way back.
        if ((curTick / 800f).toInt() % 2 == 0) {
            val curOffset = curTick % 800f
            imageLight1.alpha = (800 - curOffset) / 800f * 0.5f + 0.5f
            imageLight2.alpha = curOffset / 800f * 0.5f + 0.5f
        } else {
            val curOffset = curTick % 800f
            imageLight1.alpha = curOffset / 800f * 0.5f + 0.5f
            imageLight2.alpha = (800 - curOffset) / 800f * 0.5f + 0.5f
        }
    }
}
