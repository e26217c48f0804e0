/*
 * Shows a send-gift overlay on the window's content view, where each call to showResult adds a
 * Lottie effect, bumps a gift counter and restarts the icon and counter animations. The counter
 * text's animation is cancelled and restarted on every tap, so only the last tap's animation
 * finishes and calls submitGift, which sends the batched count in one request. hideResult fades
 * the overlay out, reports the outcome through EventBus and the listener, and resets the counter,
 * animators and Lottie views. The submitting flag ignores taps from the request's start until that
 * reset.
 */
package com.kwai.sun.hisense.ui.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.util.log.event.ClickEventLogger
import com.kwai.sun.hisense.util.okhttp.ApiClient
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import com.kwai.sun.hisense.util.util.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The view has only this code constructor, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SendGiftSuccessResultView(
    val ctx: Context,
    var failListener: (Int) -> Unit,
    var feedInfo: FeedInfo
) : RelativeLayout(ctx) {
    /**
     * Written on every showResult call, including ones ignored while submitting, and read by
     * submitGift and the success event.
     */
    private var itemId = ""

    // 已提交
    private var submitting: Boolean = false

    private var iconAnimator: ViewPropertyAnimator? = null
    private var textAnimator: ViewPropertyAnimator? = null

    /**
     * 增量
     */
    private var giftCount: Int = 0
    /**
     * Kept so hideResult can cancel and remove every effect added since the last reset.
     */
    private val lottieViews: ArrayList<LottieAnimationView> = ArrayList()


    init {
        inflate(context, R.layout.view_send_gift_success_result, this)
        // Lets the overshoot and off-centre start positions draw outside this layout's bounds.
        clipChildren = false
    }

    /**
     * 展示结果（加载特效）
     */
    @SuppressLint("SetTextI18n")
    fun showResult(window: Window, itemId: String) {
        this.itemId = itemId

        // 已经提交后，送礼动画在结束之前，不做响应
        if (submitting) {
            return
        }

        // The overlay is attached to the content view only once; later taps reuse it.
        if (this.parent == null) {
            val content = window.findViewById<FrameLayout>(android.R.id.content)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

            content.addView(this, layoutParams)
            // The parent must not clip either, or the icon's start position off the centre would
            // be cut off.
            content.clipChildren = false
        }

        val lottieAnimation = KwaiLottieAnimationView(context).apply {

            imageAssetsFolder = "lottie/images"
            setAnimation("lottie/sugar_anim.json")
            // Repeats until hideResult cancels it.
            repeatCount = LottieDrawable.INFINITE

        }
        lottieViews.add(lottieAnimation)

        findViewById<FrameLayout>(R.id.fl_send_gift_result).apply {

            // Undoes the fade to 0 that hideResult leaves on the container.
            alpha = 1f
        }
        findViewById<FrameLayout>(R.id.fl_send_gift_result).addView(
            lottieAnimation,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // LottieAnimationView is an ImageView, so the same start position and scale apply to it.
        resetIconPosition(lottieAnimation)

        var iconView = findViewById<ImageView>(R.id.iv_send_gift_result)
        resetIconPosition(iconView)

        val textView = findViewById<TextView>(R.id.tv_send_gift_result)
        textView.apply {
            alpha = 1f
            scaleX = 0.3f
            scaleY = 0.3f
        }

        // Three taps before submission give the text "X 3"; a single tap shows no count.
        giftCount++
        if (giftCount > 1) {
            textView.text = "X $giftCount"
            textView.visibility = View.VISIBLE
        }

        // The listener is removed before cancel because cancel still fires onAnimationEnd, which
        // would submit the earlier tap's count too early.
        if (textAnimator != null) {
            textAnimator!!.setListener(null)
            textAnimator!!.cancel()
            textAnimator = null
        }
        // Effects grow from 0.5 to full size and move to the centre in 280 ms; the icon takes 1000
        // ms and the text 1280 ms, so submission waits 1280 ms after the last tap.
        lottieAnimation.animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f).scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(280)
            .start()
        iconAnimator = iconView.animate()
            .alpha(1f)
            .translationX(0f).translationY(0f)
            .scaleX(1f).scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(1000)
        textAnimator = textView.animate()
            .scaleX(1f).scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(1280)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    lottieAnimation.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only reached when no later tap cancelled this animator.
                    submitGift()
                }
            })

        iconAnimator?.start()
        textAnimator?.start()
    }

    private fun resetIconPosition(icon: ImageView) {
        icon.apply {
            alpha = 1f
            // If getShortSide returns 1080 and dpToPx(65f) returns 195, the icon starts 345 px
            // left of centre; with a long side of 2340 and 45 dp as 135 px, it starts 1035 px
            // below centre.
            translationX = -(ScreenUtils.getShortSide() / 2f) + ScreenUtils.dpToPx(65f)
            translationY = ScreenUtils.getLongSide() / 2f - ScreenUtils.dpToPx(45f)
            scaleX = 0.5f
            scaleY = 0.5f
        }
    }

    /**
     * The subscription result is not kept, so the request cannot be disposed from here.
     */
    @SuppressLint("CheckResult")
    private fun submitGift() {
        ClickEventLogger.logGiveGiftButton(
            itemId,
            giftCount
        )

        // Set before the request so taps during the call and the fade-out are ignored.
        submitting = true
        val params = mutableMapOf<String, String>()
        params["itemId"] = itemId
        params["giftCnt"] = giftCount.toString()

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views are changed.
        ApiClient.getInstance().apiService.sendGift(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideResult(true)
            }, {
                ErrorHandler.showError(it)
                hideResult(false)
            })

    }

    /**
     * The reset runs only when the text fade ends, 280 ms after the result arrives.
     */
    fun hideResult(successed: Boolean) {
        findViewById<FrameLayout>(R.id.fl_send_gift_result).animate()
            .alpha(0f)
            .setDuration(280)
            .start()
        findViewById<TextView>(R.id.tv_send_gift_result).animate()
            .alpha(0f)
            .setDuration(280)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    //hide gift view
                    if (successed) {
                        EventBus.getDefault().post(CommentUpdateEvent(-1L).apply {
                            videoId = this@SendGiftSuccessResultView.itemId
                            // The qualified name picks this view's counter over the event's own
                            // giftCount field; 10 existing gifts plus a batch of 3 post 13.
                            giftCount = feedInfo.getTotalGifts() + this@SendGiftSuccessResultView.giftCount
                        })
                        // The listener gets -1 on success and the unsent batch count on failure.
                        failListener(-1)
                    } else {
                        failListener(giftCount)
                    }
                    findViewById<TextView>(R.id.tv_send_gift_result).visibility =
                        View.INVISIBLE
                    // Clearing submitting here, after the fade, lets the next tap start a new
                    // batch.
                    submitting = false
                    this@SendGiftSuccessResultView.giftCount = 0
                    iconAnimator = null
                    textAnimator = null

                    // clear all lottie views and their animations
                    lottieViews.forEach { lottie ->
                        lottie.cancelAnimation()
                        // Removed without requesting a new layout pass, after each animation is
                        // cancelled.
                        findViewById<FrameLayout>(R.id.fl_send_gift_result).removeViewInLayout(lottie)
                    }
                    lottieViews.clear()
                }
            }).start()
    }
}
