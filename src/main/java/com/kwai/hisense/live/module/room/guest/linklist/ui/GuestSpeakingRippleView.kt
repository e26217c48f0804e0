/*
 * Draws a centred rounded pill in the theme colour that fades in when a guest starts speaking. It
 * then loops an expanding, fading rounded rectangle from the pill out to the view's full size, and
 * fades everything out when speaking stops. Three ValueAnimators drive it. The fill animator
 * raises rippleProgress to BASE_DURATION and, if it ends while speaking, hands off to the endless
 * ripple animator. The ripple animator pushes rippleProgress past BASE_DURATION, and the stop
 * animator lowers stopProgress, which scales every alpha, then resets state when done.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.observableWithValue

/**
 * 连麦者说话时的波纹动画 View
 */
class GuestSpeakingRippleView : View {

    /**
     * Drawing phase counter: 0..BASE_DURATION during the fade-in,
     * BASE_DURATION..BASE_DURATION+LOOP_DURATION while the ripple loops; onDraw picks its branch
     * by comparing it with BASE_DURATION.
     */
    private var rippleProgress = 0
    /**
     * Fade-out factor, out of BASE_DURATION, multiplied into every alpha; it stays at
     * BASE_DURATION (full opacity) until stopSpeaking, then falls to 0.
     */
    private var stopProgress = BASE_DURATION
    private var isSpeaking = false
    private var isStopping = false
    /**
     * Switching to a different session id resets the animation; the callback gets the old value,
     * so setting the same id again does nothing.
     */
    var sessionId: String by observableWithValue("") { oldValue ->
        if (oldValue != sessionId) {
            resetState()
        }
    }

    private var startWidth: Float = 14.dpToPxRoundedFloat
    private var startHeight: Float = 30.dpToPxRoundedFloat

    /**
     * Captured once on first use in onDraw, so later size changes of the view do not move the
     * ripple's bounds.
     */
    private val maxDrawWidth: Int by lazy { width }
    private val maxDrawHeight: Int by lazy { height }

    private val paint = Paint().apply {
        color = ResourceUtils.getColor(R.color.hs_main_theme)
    }

    private val drawRect = RectF()

    private val fillColorValueAnimator: ValueAnimator by lazy { createFillColorValueAnimator() }
    private val rippleValueAnimator: ValueAnimator by lazy { createRippleValueAnimator() }
    private val stopValueAnimator: ValueAnimator by lazy { createStopValueAnimator() }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {}

    /**
     * Once the host Activity is finishing or destroyed, this stops every animator instead of
     * redrawing, because each update listener calls invalidate and would otherwise keep the
     * animators running.
     */
    override fun invalidate() {
        if (context == null || (context is Activity && (context as Activity).isFinishing) || (context is Activity && (context as Activity).isDestroyed)) {
            cancelAnimators()
            return
        }
        super.invalidate()
    }

    private fun cancelAnimators() {
        fillColorValueAnimator.cancel()
        rippleValueAnimator.cancel()
        stopValueAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animator matching the current phase, since onDetachedFromWindow cancelled
        // them all: the fill if still speaking, the fade-out if it was stopping.
        if (visibility == VISIBLE) {
            if (isSpeaking) {
                fillColorValueAnimator.start()
            } else if (isStopping) {
                stopValueAnimator.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fade-in phase draws only the pill, with alpha from both factors; e.g. rippleProgress 140
        // and stopProgress 280 give 0.5 × 1 × 255 = 127.
        if (rippleProgress <= BASE_DURATION) {
            paint.alpha =
                ((rippleProgress / BASE_DURATION.toFloat()) * (stopProgress / BASE_DURATION.toFloat()) * 255).toInt()
            drawRect.set(
                (maxDrawWidth - startWidth) / 2,
                (maxDrawHeight - startHeight) / 2,
                (maxDrawWidth - startWidth) / 2 + startWidth,
                (maxDrawHeight - startHeight) / 2 + startHeight
            )
            canvas.drawRoundRect(drawRect, startWidth / 2, startWidth / 2, paint)
        } else {
            // Ripple phase: the pill stays fully opaque apart from the fade-out factor.
            paint.alpha = (stopProgress / BASE_DURATION.toFloat() * 255).toInt()
            drawRect.set(
                (maxDrawWidth - startWidth) / 2,
                (maxDrawHeight - startHeight) / 2,
                (maxDrawWidth - startWidth) / 2 + startWidth,
                (maxDrawHeight - startHeight) / 2 + startHeight
            )
            canvas.drawRoundRect(drawRect, startWidth / 2, startWidth / 2, paint)

            // Fraction 0..1 of the current loop; the ripple grows from pill size to full view size
            // while its alpha falls, e.g. a 28px pill width in a 100px view at progress 0.5 gives
            // 28 + 72 × 0.5 = 64px at half alpha.
            val progress = (rippleProgress - BASE_DURATION) / LOOP_DURATION.toFloat()
            paint.alpha =
                ((1 - progress) * (stopProgress / BASE_DURATION.toFloat()) * 255).toInt()
            val currentWidth = startWidth + (maxDrawWidth - startWidth) * progress
            val currentHeight = startHeight + (maxDrawHeight - startHeight) * progress
            drawRect.set(
                (maxDrawWidth - currentWidth) / 2,
                (maxDrawHeight - currentHeight) / 2,
                (maxDrawWidth - currentWidth) / 2 + currentWidth,
                (maxDrawHeight - currentHeight) / 2 + currentHeight
            )
            canvas.drawRoundRect(drawRect, currentWidth / 2, currentWidth / 2, paint)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Returns to the idle start by clearing the stopping flag and both progress fields, then
     * replays the fill if speaking is still set; startSpeaking relies on this to restart from the
     * beginning during a fade-out.
     */
    fun resetState() {
        cancelAnimators()
        isStopping = false
        rippleProgress = 0
        stopProgress = BASE_DURATION
        if (isSpeaking) {
            fillColorValueAnimator.start()
        }
    }

    fun startSpeaking() {
        // Ignored entirely while the app reports playback paused, so no animation begins in that
        // state.
        if (ServiceLocator.get(AppFeatureApi::class.java).isPlaybackPaused()) {
            return
        }
        if (!isSpeaking) {
            isSpeaking = true
            // A fade-out in progress is discarded by resetState, which also starts the fill
            // because isSpeaking is already true.
            if (isStopping) {
                resetState()
            } else {
                fillColorValueAnimator.start()
            }
        } else {
            isSpeaking = true
        }
    }

    fun stopSpeaking() {
        // isSpeaking is cleared before cancelling because ValueAnimator.cancel calls
        // onAnimationEnd, and the fill animator's end listener would otherwise start the ripple
        // loop.
        if (isSpeaking) {
            isStopping = true
            isSpeaking = false
            cancelAnimators()
            stopValueAnimator.start()
        }
    }

    private fun createFillColorValueAnimator(): ValueAnimator {
        return ValueAnimator.ofInt(0, BASE_DURATION).apply {
            duration = BASE_DURATION.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                rippleProgress = it.animatedValue as Int
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Chains into the looping ripple only if speaking is still on when the fade-in
                    // ends or is cancelled.
                    if (isSpeaking) {
                        rippleValueAnimator.start()
                    }
                }
            })
        }
    }

    private fun createRippleValueAnimator(): ValueAnimator {
        return ValueAnimator.ofInt(0, LOOP_DURATION).apply {
            duration = LOOP_DURATION.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // Offset by BASE_DURATION so onDraw takes the ripple branch; it repeats from
                // BASE_DURATION until cancelled.
                rippleProgress = (it.animatedValue as Int) + BASE_DURATION
                invalidate()
            }
        }
    }

    private fun createStopValueAnimator(): ValueAnimator {
        return ValueAnimator.ofInt(BASE_DURATION, 0).apply {
            duration = BASE_DURATION.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                stopProgress = it.animatedValue as Int
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // Restores the idle state once the fade reaches zero, with stopProgress back at
                // full.
                override fun onAnimationEnd(animation: Animator) {
                    resetState()
                }
            })
        }
    }

    companion object {
        /**
         * Fade-in length in milliseconds and also the scale of rippleProgress and stopProgress;
         * LOOP_DURATION is one ripple cycle in milliseconds.
         */
        const val BASE_DURATION = 280
        const val LOOP_DURATION = 1000
    }
}
