/*
 * Moves a ProgressBar's progress gradually to a target value instead of jumping there. A single
 * ValueAnimator, kept in a field, drives the change. animateProgress clamps both the start and the
 * target to 0..max and skips work when they are equal. A newer call cancels the running animator
 * and restarts from whatever value has been reached. setProgressImmediately and detaching from the
 * window also cancel the animator, and the end and cancel callbacks clear the field.
 */
package com.zalmevik.framework.common.ui.component.smoothprogress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ProgressBar

/**
 * 支持进度平滑过渡的自定义ProgressBar。
 *
 * 使用 ValueAnimator 以固定时长（默认 1800ms）对 progress 做插值，
 * 避免进度条“瞬间跳到目标值”造成的不平滑体验。
 */
class SmoothProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    /** 默认动画时长 ms */
    var defaultDurationMs: Long = 1800L

    /** 进度动画插值器，默认 DecelerateInterpolator（整体速度更平滑） */
    var defaultInterpolator: Interpolator = DecelerateInterpolator()

    /**
     * Holds the running animation, or null when none is running.
     */
    private var animator: ValueAnimator? = null

    /**
     * 设置进度值（带过渡）。若已有动画在进行，会被取消并重新插值到新目标。
     *
     * @param targetProgress 目标进度（0..max）
     * @param durationMs 动画时长 ms
     * @param interpolator 插值器
     */
    @JvmOverloads
    fun animateProgress(
        targetProgress: Int,
        durationMs: Long = defaultDurationMs,
        interpolator: Interpolator = defaultInterpolator
    ) {
        // For example, with max 100, a target of 150 becomes 100, and a bar currently at 40
        // animates from 40 to 100.
        val clampedTarget = targetProgress.coerceIn(0, max)
        val current = progress.coerceIn(0, max)
        if (clampedTarget == current) return

        // Canceling the old animator runs its cancel callback synchronously, which nulls the field
        // before it is reassigned below.
        animator?.cancel()

        animator = ValueAnimator.ofInt(current, clampedTarget).apply {
            duration = durationMs
            this.interpolator = interpolator
            // Each frame writes the interpolated integer straight into progress.
            addUpdateListener { anim ->
                progress = anim.animatedValue as Int
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // Clearing the field makes later cancel calls no-ops once the animation has
                // finished.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    animator = null
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    animator = null
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    /**
     * 直接设置进度（无过渡），并取消进行中的动画。
     */
    fun setProgressImmediately(progress: Int) {
        // The animator is canceled first so that a pending frame cannot overwrite the value set
        // here.
        animator?.cancel()
        animator = null
        setProgress(progress.coerceIn(0, max))
    }

    /**
     * 设置进度值，使用默认时长与插值器过渡。
     */
    @JvmOverloads
    fun setProgressSmooth(progress: Int) {
        // Uses defaultDurationMs and defaultInterpolator as they stand at the moment of the call.
        animateProgress(progress)
    }

    /**
     * Stops frame updates to a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
