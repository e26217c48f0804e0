/*
 * Adds View extension functions that each move one property of the view (alpha, layout height,
 * uniform scale, x or y) from a start value to an end value with a ValueAnimator, and return that
 * animator so the caller can cancel it or query it. Each one builds the animator, adds an update
 * listener that writes every frame's value onto the receiver, starts it, and then adds a listener
 * whose end hook runs the caller's completion callback. Optional per-frame callbacks get the value
 * before it is applied. Duration defaults to 280 ms with an accelerate-decelerate curve.
 */
package com.zalmevik.framework.common.tools.barrage.component.extension

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The delay is an Int number of milliseconds, converted to Long for startDelay. For example, from
 * 0f to 1f gives an alpha near 0.5 about halfway through the run.
 */
fun View.startAlphaAnimation(
    from: Float, to: Float, delay: Int = 0,
    duration: Long = 280L, currentValueCallback: (Float) -> Unit = {}, callback: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(from, to)
    animator.duration = duration
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.startDelay = delay.toLong()
    animator.addUpdateListener {
        // The cast holds because ofFloat only produces Float values.
        val value = it.animatedValue as Float
        currentValueCallback(value)
        alpha = value
    }
    animator.start()
    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Android also calls onAnimationEnd after onAnimationCancel, so this callback runs
                // after a cancel as well as after a normal finish.
                callback.invoke()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }
    )
    return animator
}

/**
 * Only this variant lets the caller choose the interpolator. updateCallback gets each pixel height
 * before it is written to the layout params.
 */
fun View.startHeightAnimation(
    from: Int, to: Int,
    duration: Long = 280L,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = duration
    animator.interpolator = interpolator
    // The params object is read once. Every frame changes that same object.
    val lp = layoutParams
    animator.addUpdateListener {
        val value = it.animatedValue as Int
        updateCallback(value)
        lp.height = value
        // The params are assigned back so the view requests a new layout. Changing the height
        // field alone would not resize the view on screen.
        layoutParams = lp
    }
    animator.start()
    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) = callback.invoke()

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }
    )
    return animator
}

/**
 * Sets scaleX and scaleY to the same factor, so the view keeps its aspect ratio around its current
 * pivot.
 */
fun View.startScaleAnimation(
    from: Float, to: Float,
    delay: Int = 0,
    duration: Long = 280L,
    callback: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(from, to)
    animator.duration = duration
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.startDelay = delay.toLong()
    animator.addUpdateListener {
        val value = it.animatedValue as Float
        scaleX = value
        scaleY = value
    }
    animator.start()
    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) = callback.invoke()

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }
    )
    return animator
}

/**
 * Sets the absolute x position, which includes the translation. Frames carry whole pixels, so
 * going from 0 to 100 moves in steps of 1 px.
 */
fun View.startXAnimation(
    from: Int, to: Int,
    duration: Long = 280L,
    callback: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = duration
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.addUpdateListener {
        val value = it.animatedValue as Int
        x = value.toFloat()
    }
    animator.start()
    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) = callback.invoke()

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }
    )
    return animator
}

/**
 * Works like startXAnimation, but on y. It also passes each pixel position to updateCallback
 * before applying it.
 */
fun View.startYAnimation(
    from: Int, to: Int,
    duration: Long = 280L,
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {}
): ValueAnimator {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = duration
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.addUpdateListener {
        val value = it.animatedValue as Int
        updateCallback(value)
        y = value.toFloat()
    }
    animator.start()
    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) = callback.invoke()

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }
    )
    return animator
}
