/*
 * Adds View extensions that each build a ValueAnimator from a start and end value, start it and
 * return it. On every frame, a private helper reads animatedValue and writes it into one view
 * property: alpha, uniform scale, layout height, or absolute x or y. The end listener is attached
 * after start() and runs the caller's callback; repeat, cancel and start events do nothing.
 * Durations default to 280 ms with accelerate-decelerate easing; only the height animation lets
 * the caller choose the interpolator.
 */
package com.kwai.barrage.component.extension

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 开始Alpha渐变动画
 */
fun View.startAlphaAnimation(
    from: Float,
    to: Float,
    delay: Int = 0,
    duration: Long = 280,
    callback: () -> Unit = {},
): ValueAnimator {
    // Starts after `delay` ms and returns the animator so the caller can cancel or inspect it.
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    // startDelay takes milliseconds as a Long, so the Int delay is widened; for example, delay 100
    // holds the first frame for 100 ms.
    valueAnimator.startDelay = delay.toLong()
    // Each frame sets alpha from the eased value; for example, from 0f to 1f at an eased fraction
    // of 0.5 gives alpha 0.5.
    valueAnimator.addUpdateListener { updateAlpha(this, it) }
    valueAnimator.start()
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        // Android also calls onAnimationEnd after a cancel, so the callback runs both on natural
        // completion and when the returned animator is cancelled.
        override fun onAnimationEnd(animation: Animator?) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    })
    return valueAnimator
}

/**
 * //更新alpha
 */
private fun updateAlpha(
    view: View,
    animation: ValueAnimator,
) {
    // The cast holds because the animator was built with ofFloat.
    val currentValue = animation.animatedValue as Float
    view.alpha = currentValue
}


/**
 * 开始变化View的高度
 */
fun View.startHeightAnimation(
    from: Int,
    to: Int,
    duration: Long = 280,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {},
): ValueAnimator {
    val valueAnimator = ValueAnimator.ofInt(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = interpolator
    // The params object is read once and then mutated on every frame, so the view must already
    // have layout params when the animation starts.
    val params = this@startHeightAnimation.layoutParams
    valueAnimator.addUpdateListener {
        updateHeight(updateCallback, params, this@startHeightAnimation, it)
    }
    valueAnimator.start()
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    })
    return valueAnimator
}

/**
 * //更新高度
 */
private fun updateHeight(
    updateCallback: (Int) -> Unit,
    params: ViewGroup.LayoutParams,
    view: View,
    animation: ValueAnimator,
) {
    val currentValue = animation.animatedValue as Int
    // The caller sees each height before it is applied to the view.
    updateCallback.invoke(currentValue)
    params.height = currentValue
    // The same params object is reassigned because changing height alone does not request a new
    // layout; the assignment makes the view remeasure.
    view.layoutParams = params

}

/**
 * 开始缩放动画
 */
fun View.startScaleAnimation(
    from: Float,
    to: Float,
    delay: Int = 0,
    duration: Long = 280,
    callback: () -> Unit = {},
): ValueAnimator {
    val valueAnimator = ValueAnimator.ofFloat(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    valueAnimator.startDelay = delay.toLong()
    // Both axes get the same value, so the view scales evenly about its pivot; for example, 0.8f
    // to 1f grows it back to full size.
    valueAnimator.addUpdateListener { updateScale(this, it) }
    valueAnimator.start()
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    })
    return valueAnimator
}

private fun updateScale(view: View, animation: ValueAnimator) {
    val currentValue = animation.animatedValue as Float
    view.scaleX = currentValue
    view.scaleY = currentValue
}

/**
 * 开始x位移动画
 */
fun View.startXAnimation(
    from: Int,
    to: Int,
    duration: Long = 280,
    callback: () -> Unit = {},
): ValueAnimator {
    // Positions step in whole pixels because the animator runs over Ints.
    val valueAnimator = ValueAnimator.ofInt(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    valueAnimator.addUpdateListener { updateX(this, it) }
    valueAnimator.start()
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    })
    return valueAnimator
}

private fun updateX(view: View, animation: ValueAnimator) {
    val x = animation.animatedValue as Int
    // Setting x moves the view by changing its translationX relative to its layout left edge.
    view.x = x.toFloat()
}

/**
 * 开始y变化动画
 */
fun View.startYAnimation(
    from: Int,
    to: Int,
    duration: Long = 280,
    updateCallback: (Int) -> Unit = {},
    callback: () -> Unit = {},
): ValueAnimator {
    // Unlike the alpha and scale animations, this one has no start delay.
    val valueAnimator = ValueAnimator.ofInt(from, to)
    valueAnimator.duration = duration
    valueAnimator.interpolator = AccelerateDecelerateInterpolator()
    valueAnimator.addUpdateListener {
        updateY(updateCallback, this, it)
    }
    valueAnimator.start()
    valueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    })
    return valueAnimator
}

private fun updateY(updateCallback: (Int) -> Unit, view: View, animation: ValueAnimator) {
    val paddingTop = animation.animatedValue as Int
    // The caller gets each value first; the same value is then set as the view's y.
    updateCallback.invoke(paddingTop)
    view.y = paddingTop.toFloat()
}
