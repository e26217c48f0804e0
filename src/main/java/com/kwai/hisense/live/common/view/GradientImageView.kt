/*
 * Shows a list of image manifests as a slideshow built from two stacked image layers that swap
 * roles on each step. setManifests stores the list, shows the first image on the top layer and
 * resets the cycle, and onHide starts the cycle only when there are at least two images. Each
 * crossfade step loads the current image into the visible layer and the next one into the hidden
 * layer, then fades them in opposite directions. When the fade-in finishes, the next step is
 * posted on the main-thread handler. onShow stops the cycle by cancelling the animators and the
 * pending post.
 */
package com.kwai.hisense.live.common.view

import android.animation.Animator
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
import com.kwai.sun.hisense.R
import feed.player.PlayerViewContract
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class GradientImageView : FrameLayout, PlayerViewContract {
    private lateinit var topImage: KwaiImageView
    private lateinit var bottomImage: KwaiImageView
    /**
     * Position in urls of the image the outgoing layer shows at the next crossfade; it goes up
     * only after a finished fade, so it can reach urls.size and is wrapped back to 0 when
     * crossfade starts.
     */
    private var index = 0
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * Set when a crossfade starts and cleared by setManifests and onShow; the fade-in end listener
     * reads it so a cancelled fade does not advance the cycle.
     */
    private var animating = false
    private val urls = ArrayList<UrlManifest>()
    /**
     * True while the top layer is the opaque one; crossfade uses it to pick which layer fades out
     * and which fades in.
     */
    private var topVisible = true
    private var handler = Handler(Looper.getMainLooper())
    private var advanceRunnable = Runnable { crossfade() }

    override fun getView(): View = this

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflate = LayoutInflater.from(context)
        inflate.inflate(R.layout.ktv_layout_view_gradient_image, this, true)
        topImage = findViewById(R.id.image_top)
        bottomImage = findViewById(R.id.image_bottom)
    }


    /**
     * A null or empty list only hides the view and leaves the stored urls and cycle state as they
     * were; otherwise only the first image is loaded right away, and cycling waits for onHide.
     */
    override fun setManifests(manifests: List<UrlManifest>?) {
        if (manifests == null || manifests.isEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        topImage.bindUrl(
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                manifests[0].firstUrl(),
                topImage.width,
                topImage.height
            )
        )
        urls.clear()
        urls.addAll(manifests)
        index = 0
        topImage.alpha = 1f
        bottomImage.alpha = 0f
        topVisible = true
        animating = false
    }

    override fun onShow() {
        // Cleared before cancelling because Android's cancel also delivers onAnimationEnd, which
        // would otherwise advance index and post another crossfade.
        animating = false
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        handler.removeCallbacks(advanceRunnable)
    }

    override fun onHide() {
        // With fewer than two images nothing cycles and the bottom layer is cleared; otherwise the
        // first crossfade runs 2 s later, and removing first keeps repeated calls from stacking
        // posts.
        if (urls.size < 2) {
            bottomImage.bindUrl(null)
            return
        }
        handler.removeCallbacks(advanceRunnable)
        handler.postDelayed(advanceRunnable, 2000L)
    }

    // 两张图片交替淡入淡出，动画结束后 4 秒再切到下一张
    private fun crossfade() {
        val from = if (topVisible) topImage else bottomImage
        val to = if (topVisible) bottomImage else topImage
        // Rebinding both layers each step keeps them correct even after setManifests replaced the
        // list with a shorter one.
        if (index >= urls.size) index = 0
        from.alpha = 1f
        to.alpha = 0f
        from.bindUrl(
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                urls.get(index).firstUrl(),
                from.width,
                from.height
            )
        )
        // With 3 urls and index 2, from shows url 2 and nextIndex is 0 because 3 is not less than
        // 3.
        val nextIndex = if (index + 1 < urls.size) index + 1 else 0
        to.bindUrl(
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                urls.get(nextIndex).firstUrl(),
                to.width,
                to.height
            )
        )
        // Both fades last 280 ms and start together, so the listener is attached only to the
        // fade-in.
        fadeInAnimator = ObjectAnimator.ofFloat(to, "alpha", 0f, 1f).setDuration(280)
        fadeOutAnimator = ObjectAnimator.ofFloat(from, "alpha", 1f, 0f).setDuration(280)
        animating = true
        fadeInAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a fade that ran to the end swaps the layer roles and schedules the next
                // step 4 s later.
                if (animating) {
                    index++
                    topVisible = !topVisible
                    handler.removeCallbacks(advanceRunnable)
                    handler.postDelayed(advanceRunnable, 4000L)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        fadeInAnimator?.start()
        fadeOutAnimator?.start()
    }
}
