/*
 * Cycles a list of image manifests through two stacked image views by cross-fading and scaling
 * them on the main thread. setManifests stores the list and shows the first image on the top view.
 * onHide posts the first switch after 2000 ms when at least two images exist. onShow cancels
 * running animations, drops any pending switch and restores the top-visible, bottom-hidden state.
 * Each switch shrinks and fades out the visible view, then grows and fades in the other, and on
 * completion swaps their roles and posts the next switch 1000 ms later.
 */
package com.zalmevik.features.ktv.duet.module.entrance.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.UrlManifest
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import feed.player.PlayerViewContract
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class ScaleChangeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerViewContract {

    private lateinit var topImage: KwaiImageView
    private lateinit var bottomImage: KwaiImageView
    private val images = mutableListOf<UrlManifest>()
    /**
     * Index into images of the picture shown by the visible view; it can reach images.size after a
     * switch and is wrapped back to 0 at the start of the next one.
     */
    private var currentIndex = 0
    /**
     * True while topImage is the visible (front) view; flipped after each completed switch.
     */
    private var topActive = true
    /**
     * Gates the end listener: only while true does a finished animation advance the index and
     * schedule another switch.
     */
    private var animating = false

    /**
     * Bound to the main looper so delayed switches touch the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val switchTask = Runnable { animateSwitch() }

    private var frontAnimator: AnimatorSet? = null
    private var backAnimator: AnimatorSet? = null

    // 可调参数：透明度、缩放与时长
    private val shownAlpha = 1f
    private var hiddenAlpha = 0f
    private val shownScale = 1f
    private val hiddenScale = 0.6f
    private val durationMs = 800L

    init {
        initViews(context)
    }

    override fun setManifests(imageUrls: List<UrlManifest>?) {
        // A null or empty list hides the view and returns early, leaving the previously stored
        // images in place.
        if (imageUrls == null || imageUrls.isEmpty()) {
            visibility = INVISIBLE
            return
        }

        visibility = VISIBLE
        val url = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(
                imageUrls[0].firstUrl(),
                topImage.width,
                topImage.height,
            )
        topImage.bindUrl(
            url
        )
        images.clear()
        images.addAll(imageUrls)
        currentIndex = 0
        topImage.alpha = 1f
        bottomImage.alpha = 0f
        topActive = true
        animating = false
    }

    override fun onShow() {
        // Cleared before the cancels, so the end callback that cancelling an AnimatorSet fires
        // does not advance the index or post another switch.
        animating = false
        frontAnimator?.cancel()
        backAnimator?.cancel()

        topImage.alpha = shownAlpha
        topImage.scaleX = shownScale
        topImage.scaleY = shownScale
        bottomImage.alpha = hiddenAlpha
        bottomImage.scaleX = hiddenScale
        bottomImage.scaleY = hiddenScale

        handler.removeCallbacks(switchTask)
    }

    override fun onHide() {
        // With fewer than two images there is nothing to cycle, so the bottom view's image is
        // unbound and no switch is scheduled.
        if (images.size < 2) {
            bottomImage.bindUrl(null)
            handler.removeCallbacks(switchTask)
            return
        }
        handler.removeCallbacks(switchTask)
        handler.postDelayed(switchTask, 2000)
    }

    // 交替切换前后两张图片，动画结束后安排下一次切换
    private fun animateSwitch() {
        val front = if (topActive) topImage else bottomImage
        val back = if (topActive) bottomImage else topImage

        // The index is incremented after each switch without wrapping, so it is wrapped here
        // before use.
        if (currentIndex >= images.size) {
            currentIndex = 0
        }

        front.alpha = shownAlpha
        front.scaleX = shownScale
        front.scaleY = shownScale
        back.alpha = hiddenAlpha
        back.scaleX = hiddenScale
        back.scaleY = hiddenScale
        front.bindUrl(
            ServiceLocator.getService(AppFeatureApi::class.java)
                .formatImageUrl(
                    images[currentIndex].firstUrl(),
                    front.width,
                    front.height,
                )
        )
        // The back view is loaded with the following image, wrapping at the end: with 3 images and
        // currentIndex 2 it gets index 0.
        back.bindUrl(
            ServiceLocator.getService(AppFeatureApi::class.java)
                .formatImageUrl(
                    images[if (currentIndex + 1 >= images.size) 0 else currentIndex + 1].firstUrl(),
                    back.width,
                    back.height,
                )
        )

        val backFadeIn = ObjectAnimator.ofFloat(back, "alpha", hiddenAlpha, shownAlpha).setDuration(durationMs)
        val backScaleX = ObjectAnimator.ofFloat(back, "scaleX", hiddenScale, shownScale).setDuration(durationMs)
        val backScaleY = ObjectAnimator.ofFloat(back, "scaleY", hiddenScale, shownScale).setDuration(durationMs)
        // Although stored as frontAnimator, this set brings the back view in; its 800 ms start
        // delay lets the front finish fading out first, so one switch spans 1600 ms.
        frontAnimator = AnimatorSet().apply {
            playTogether(backFadeIn, backScaleX, backScaleY)
            setDuration(durationMs)
            setStartDelay(durationMs)
        }

        val frontFadeOut = ObjectAnimator.ofFloat(front, "alpha", shownAlpha, hiddenAlpha).setDuration(durationMs)
        val frontScaleX = ObjectAnimator.ofFloat(front, "scaleX", shownScale, hiddenScale).setDuration(durationMs)
        val frontScaleY = ObjectAnimator.ofFloat(front, "scaleY", shownScale, hiddenScale).setDuration(durationMs)
        // This set fades and shrinks the front view straight away, with no start delay.
        backAnimator = AnimatorSet().apply {
            playTogether(frontFadeOut, frontScaleX, frontScaleY)
            setDuration(durationMs)
        }

        animating = true

        frontAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // Only this set's end advances state; after currentIndex++ and the role swap, the new
            // front already shows images[currentIndex], so the next switch rebinds the same
            // picture without a visible jump.
            override fun onAnimationEnd(animation: Animator) {
                if (animating) {
                    currentIndex++
                    topActive = !topActive
                    handler.removeCallbacks(switchTask)
                    handler.postDelayed(switchTask, 1000)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        frontAnimator?.start()
        backAnimator?.start()
    }

    private fun initViews(context: Context) {
        // Inflated with attachToRoot true, so both image views become children of this FrameLayout
        // and can be found below.
        LayoutInflater.from(context).inflate(R.layout.duet_view_change_avatar_scale, this, true)
        topImage = findViewById(R.id.image_top)
        bottomImage = findViewById(R.id.image_bottom)
    }

    override fun getView(): View = this
}
