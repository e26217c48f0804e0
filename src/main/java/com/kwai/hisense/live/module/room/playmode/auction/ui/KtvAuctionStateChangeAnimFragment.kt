/*
 * Shows a one-shot auction result overlay whose look and timing are picked by an integer type,
 * then removes its own fragment. newInstance stores the type and an optional URL in the arguments.
 * onViewCreated sets up the Lottie view for that type and posts onLayoutReady to the status
 * container, so playback starts only after layout. startAnimation fades the mask and the animation
 * view in, chains their fade-outs, and schedules hideRunnable, which hides the container and
 * removes the fragment; onDestroyView cancels all of this. The three views are looked up once, on
 * first access, and then cached.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.logging2.Logger2

class KtvAuctionStateChangeAnimFragment : BaseFragment() {

    companion object {

        /**
         * TYPE_NONE and any unlisted value match no branch in initView. Their timings use the else
         * branches: hide at 3100 ms and a 2100 ms mask fade delay.
         */
        const val TYPE_NONE = 0
        const val TYPE_LOST = 1

        const val TYPE_SECOND = 2

        const val TYPE_THIRD = 3

        const val TYPE_FOURTH = 4

        const val TYPE_INTIMATE_NO_WIN = 5

        const val TYPE_INTIMATE_WIN = 6

        /**
         * The URL is read only for TYPE_THIRD, TYPE_FOURTH and TYPE_INTIMATE_WIN. With a null URL
         * those types get no animation source, but the fades and the timed removal still run.
         */
        fun newInstance(type: Int, url: String? = null): KtvAuctionStateChangeAnimFragment {
            if (PatchProxy.isSupport(KtvAuctionStateChangeAnimFragment.Companion::class.java)) {
                // When the patch hook returns anything other than the PatchProxyResult class, that
                // value is returned and the fragment is not built here. Every other method in this
                // class uses the same guard.
                val patched = PatchProxy.applyTwoRefs(type, url, this, KtvAuctionStateChangeAnimFragment.Companion::class.java, "1")
                if (patched != PatchProxyResult::class.java) return patched as KtvAuctionStateChangeAnimFragment
            }
            return KtvAuctionStateChangeAnimFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("url", url)
                }
            }
        }

    }

    /**
     * Set only when the view's parent is a FrameLayout. It is used only to clear the removing-view
     * tag in onDestroyView.
     */
    private var parentLayout: FrameLayout? = null
    /**
     * Each lazy calls requireView on first access, so it must not be read before onCreateView
     * returns. Once resolved, the view stays cached for the rest of this instance's life.
     */
    private val statusContainerLazy = lazy { findStatusContainer() }
    private val maskViewLazy = lazy { findMaskView() }
    private val animViewLazy = lazy { findAnimView() }
    /**
     * Records whether any property animator was started, so onDestroyView cancels animators only
     * when they exist.
     */
    private var animationStarted = false
    /**
     * A single Runnable instance lets removeCallbacks in onDestroyView cancel exactly the hide
     * that startAnimation scheduled.
     */
    private val hideRunnable = Runnable { hideStatusContainer() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val patched = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KtvAuctionStateChangeAnimFragment::class.java, "4")
        if (patched != PatchProxyResult::class.java) return patched as View
        return inflater.inflate(R.layout.ktv_fragment_top_level_auction_anim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KtvAuctionStateChangeAnimFragment::class.java, "5")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        parentLayout = view.parent as? FrameLayout
        // The post defers playback until the container has gone through layout. Because the view
        // may be destroyed before the post runs, onLayoutReady checks view first.
        statusContainer.post { onLayoutReady() }
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionStateChangeAnimFragment::class.java, "11")) {
            return
        }
        super.onDestroyView()
        parentLayout?.setTag(R.id.visible_removing_fragment_view_tag, null)
        parentLayout = null
        // Cancels the running fades so their end actions, such as fadeOutMask, do not start new
        // animations on the destroyed view.
        if (animationStarted) {
            maskView.animate().cancel()
            animView.animate().cancel()
        }
        // Removing the pending hide stops hideStatusContainer and removeSelf from running after
        // the view is gone.
        getMainHandler().removeCallbacks(hideRunnable)
    }

    fun initListeners() {

    }

    fun initView() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionStateChangeAnimFragment::class.java, "6")) {
            return
        }
        // type is null only when arguments is null; no branch matches in that case.
        when (type) {
            TYPE_LOST -> {
                animView.setAnimation("lottie/ktv_auction_lost/data.json")
                animView.imageAssetsFolder = "lottie/ktv_auction_lost/images"
            }

            TYPE_THIRD, TYPE_FOURTH, TYPE_INTIMATE_WIN -> {
                animView.layoutParams.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        // ConstraintLayout reads "h,W:H" as a height derived from the width. For
                        // example, 414:466 at a width of 414 px gives a height of 466 px.
                        it.dimensionRatio = if (type == TYPE_INTIMATE_WIN) {
                            "h,414:466"
                        } else {
                            "h,375:574"
                        }
                    }
                }
                arguments?.getString("url")?.let {
                    // Load failures go to onAnimationError, which only logs them; the timed fades
                    // and the removal still happen.
                    animView.setFailureListener { error -> onAnimationError(error) }
                    animView.setAnimationFromUrl(it)
                }
            }

            TYPE_INTIMATE_NO_WIN -> {
                animView.layoutParams.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.dimensionRatio = "h,750:304"
                    }
                }
                // This type shows a static drawable instead of a Lottie composition.
                animView.setImageResource(R.drawable.ktv_bg_intimate_no_win)
            }
        }
    }

    fun playAnimation() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionStateChangeAnimFragment::class.java, "7")) {
            return
        }
        startAnimation()
    }

    fun startAnimation() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionStateChangeAnimFragment::class.java, "8")) {
            return
        }
        animationStarted = true
        statusContainer.visibility = View.VISIBLE
        maskView.alpha = 0f
        maskView.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(0)
            .withEndAction { fadeOutMask() }
            .start()
        animView.alpha = 0f
        // Cancelling and resetting progress to 0 makes a repeated start play from the first frame.
        animView.cancelAnimation()
        animView.setProgress(0f)
        animView.playAnimation()
        animView.animate()
            .alpha(1f)
            .setDuration(280)
            .withEndAction { fadeOutAnimView() }
            .start()
        // The timings line up with the mask. For TYPE_THIRD the mask fades in from 0 to 500 ms,
        // then fades out after a 2900 ms delay, from 3400 to 3900 ms, and the hide fires at 3900
        // ms. For TYPE_INTIMATE_WIN the fade-out runs from 1700 to 2200 ms and the hide fires at
        // 2200 ms. For all other types it runs from 2600 to 3100 ms and the hide fires at 3100 ms.
        getMainHandler().postDelayed(
            hideRunnable,
            when (type) {
                TYPE_THIRD -> 3900
                TYPE_INTIMATE_WIN -> 2200
                else -> 3100
            }
        )
    }

    fun removeSelf() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionStateChangeAnimFragment::class.java, "10")) {
            return
        }
        // The isAdded check skips removal once the fragment is detached. commitAllowingStateLoss
        // keeps the removal from throwing if the host has already saved its state.
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private fun onLayoutReady() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "15")) {
            return
        }
        // The view is null when it was destroyed between the post and this callback; playback is
        // skipped in that case.
        if (view == null) {
            PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "15")
            return
        }
        playAnimation()
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "15")
    }

    private fun onAnimationError(e: Throwable) {
        if (PatchProxy.applyVoidOneRefsWithListener(e, null, KtvAuctionStateChangeAnimFragment::class.java, "16")) {
            return
        }
        // A throwable with no message is logged with an empty string.
        Logger2.ImLogger.verboseWithThrowable(
            "KtvAuctionStateChangeAnimFragment",
            e.message ?: ""
        )
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "16")
    }

    private fun hideStatusContainer() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "17")) {
            return
        }
        // The container is hidden before removal so the overlay disappears even while the fragment
        // transaction is still pending.
        statusContainer.visibility = View.GONE
        removeSelf()
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "17")
    }

    private fun fadeOutMask() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "18")) {
            return
        }
        maskView.animate()
            .alpha(0f)
            .setDuration(500)
            .setStartDelay(
                when (type) {
                    TYPE_THIRD -> 2900
                    TYPE_INTIMATE_WIN -> 1200
                    else -> 2100
                }
            )
            .start()
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "18")
    }

    private fun fadeOutAnimView() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "19")) {
            return
        }
        // Only TYPE_INTIMATE_NO_WIN fades its image out, from 280 + 2100 = 2380 ms to 2880 ms,
        // which is before its 3100 ms hide. The other types leave the Lottie view opaque until
        // removal.
        if (type == TYPE_INTIMATE_NO_WIN) {
            animView.animate()
                .alpha(0f)
                .setDuration(500)
                .setStartDelay(2100)
                .start()
        }
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "19")
    }

    /**
     * Bundle.getInt returns 0 when the key is missing, so a bundle without "type" reads as
     * TYPE_NONE.
     */
    val type: Int?
        get() {
            val patched = PatchProxy.apply(null, this, KtvAuctionStateChangeAnimFragment::class.java, "9")
            if (patched != PatchProxyResult::class.java) return patched as Int?
            return arguments?.getInt("type")
        }

    val statusContainer: ConstraintLayout
        get() {
            val patched = PatchProxy.apply(null, this, KtvAuctionStateChangeAnimFragment::class.java, "1")
            if (patched != PatchProxyResult::class.java) return patched as ConstraintLayout
            return statusContainerLazy.value
        }

    val maskView: View
        get() {
            val patched = PatchProxy.apply(null, this, KtvAuctionStateChangeAnimFragment::class.java, "2")
            if (patched != PatchProxyResult::class.java) return patched as View
            return maskViewLazy.value
        }

    val animView: KwaiLottieAnimationView
        get() {
            val patched = PatchProxy.apply(null, this, KtvAuctionStateChangeAnimFragment::class.java, "3")
            if (patched != PatchProxyResult::class.java) return patched as KwaiLottieAnimationView
            return animViewLazy.value
        }

    /**
     * requireView throws IllegalStateException when the fragment has no view.
     */
    private fun findStatusContainer(): ConstraintLayout {
        val patched = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "12")
        if (patched != PatchProxyResult::class.java) return patched as ConstraintLayout
        val container = requireView().findViewById<ConstraintLayout>(R.id.constraint_auction_status_container)
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "12")
        return container
    }

    private fun findMaskView(): View {
        val patched = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "13")
        if (patched != PatchProxyResult::class.java) return patched as View
        val mask = requireView().findViewById<View>(R.id.view_auction_status_anim_mask)
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "13")
        return mask
    }

    private fun findAnimView(): KwaiLottieAnimationView {
        val patched = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionStateChangeAnimFragment::class.java, "14")
        if (patched != PatchProxyResult::class.java) return patched as KwaiLottieAnimationView
        val anim = requireView().findViewById<KwaiLottieAnimationView>(R.id.image_auction_status_anim)
        PatchProxy.onMethodExit(KtvAuctionStateChangeAnimFragment::class.java, "14")
        return anim
    }

}
