/*
 * Shows a round head image that grows from a collapsed size to an expanded size, with a
 * frame-animated background ring that scales with it and a looping rocking tilt while expanded.
 * expand() and collapse() each cancel any running size animator and start a new one from
 * currentSize toward their goal size. Both share sizeUpdateListener and animatorListener, and the
 * state field tells those listeners whether to show or hide the ring. The view's pivot is kept at
 * its bottom centre, so both scaling and tilting hinge on the base.
 */
package com.zalmevik.components.feed.common.view.funheadview

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 *  带背景帧动画和摇摆动画的头像视图
 *
 */
class FunHeadImageView : FrameLayout {

    private lateinit var backgroundView: ImageView
    private lateinit var headView: KwaiImageView

    private lateinit var backgroundDrawable: AnimationDrawable
    private lateinit var rotationAnimator: ObjectAnimator

    private var sizeAnimator: ValueAnimator? = null
    private var targetSize = expandedSize
    private var baseSize = collapsedSize
    /**
     * Changed on every animation frame, so reversing direction mid-animation resumes from the size
     * on screen rather than jumping.
     */
    private var currentSize: Float = baseSize

    /**
     * -1 means neither expand() nor collapse() has run yet; animatorListener reacts only to the
     * two STATE_ constants.
     */
    private var state: Int = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
            context,
            attributeSet,
            defStyleAttr
    )


    /**
     * On each frame, stores the value as currentSize, sets it truncated to Int as both width and
     * height, and scales the ring by size / expandedSize. For example, at the 45dp collapsed size
     * the ring is at 45/56 ≈ 0.80, and at 56dp it is at 1.0.
     */
    private var sizeUpdateListener = ValueAnimator.AnimatorUpdateListener {
        if (it.animatedValue is Float) {
            val size = (it.animatedValue as Float).also { x -> currentSize = x }

            size.toInt().let { radius ->
                setHeadSize(radius, radius)
            }

            pivotX = measuredWidth / 2.0f
            pivotY = measuredHeight.toFloat()

            // 更新背景缩放值
            setBackgroundScale(size / expandedSize)
        }
    }

    /**
     * Shared by both size animators. Cancelling a running animator also reaches onAnimationEnd, so
     * the value of state at that moment decides what happens.
     */
    private var animatorListener: Animator.AnimatorListener =
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The ring is hidden only after the shrink finishes, so it stays visible while
                    // the head shrinks.
                    if (state == STATE_COLLAPSING) {
                        hideBackground()
                    }
                    pivotX = measuredWidth / 2.0f
                    pivotY = measuredHeight.toFloat()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    if (state == STATE_EXPANDING) {

                        showBackground()
                    }
                }

            }

    /**
     * The inflated layout must contain image_bg, whose background is an AnimationDrawable, and
     * image_head; otherwise the cast or the !! fails.
     */
    init {
        val content = LayoutInflater.from(context)
                .inflate(R.layout.view_fun_head_image, this)

        backgroundView = content.findViewById<ImageView>(R.id.image_bg)!!
        headView = content.findViewById<KwaiImageView>(R.id.image_head)!!
        backgroundDrawable = backgroundView.background as AnimationDrawable

        // 头像动画关键帧
        val pvhA =
                Keyframe.ofFloat(0f, 0f)
        val pvhB =
                Keyframe.ofFloat(.25f, maxTilt)
        val pvhC =
                Keyframe.ofFloat(.5f, 0f)
        val pvhD =
                Keyframe.ofFloat(.75f, minTilt)
        val pvhE =
                Keyframe.ofFloat(1f, 0f)

        backgroundView.visibility = View.INVISIBLE
        rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofKeyframe(
                        "Rotation",
                        pvhA,
                        pvhB,
                        pvhC,
                        pvhD,
                        pvhE
                )
        ).apply {
            duration = rotationDuration
            interpolator = LinearInterpolator()
            // -1 equals ValueAnimator.INFINITE, so the tilt loops until it is cancelled.
            repeatCount = -1
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Runs on cancel as well, so the view never stays tilted.
                    rotation = 0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }

        // The head starts at the collapsed size.
        setHeadSize(baseSize.toInt(), baseSize.toInt())
    }

    fun hideBackground() {
        if (backgroundView.visibility == View.INVISIBLE) {
            return
        }
        backgroundView.visibility = View.INVISIBLE
    }

    fun showBackground() {
        if (backgroundView.visibility == View.VISIBLE) {
            return
        }
        backgroundView.visibility = View.VISIBLE
    }

    fun loadHeadImage(url: String) {
        // An empty URL is ignored, and the current image is kept.
        if (TextUtils.isEmpty(url)) {
            return
        }
        headView.bindUrl(url);
    }

    /**
     * 设置图标资源
     */
    fun setImageResource(resource: Int) {
        headView.setActualImageResource(resource)
    }

    fun expand() {
        // state is set before cancelling, so when a cancelled collapse animator reaches
        // onAnimationEnd it sees EXPANDING and does not hide the ring.
        state = STATE_EXPANDING
        sizeAnimator?.also { it.cancel() }

        // The animator starts from currentSize, so a head half-collapsed at 50dp grows 50→56dp,
        // but still over the full 300 ms.
        sizeAnimator = ValueAnimator.ofFloat(currentSize, targetSize).also {
            it.duration = expandDuration
        }
        sizeAnimator?.addUpdateListener(sizeUpdateListener)
        sizeAnimator?.addListener(animatorListener)
        AnimationScaleHelper.restoreScaleIfDisabled()
        sizeAnimator?.start()

        backgroundDrawable.start()

        AnimationScaleHelper.restoreScaleIfDisabled()
        // Pivot at the bottom centre of the collapsed size; size frames and onMeasure later move
        // it to the measured bottom centre.
        pivotX = baseSize / 2
        pivotY = baseSize

        rotationAnimator.start()
    }

    fun collapse() {
        // The old animator is cancelled while state still holds its old value, so its end callback
        // does not act as a collapse.
        sizeAnimator?.also { it.cancel() }
        state = STATE_COLLAPSING

        sizeAnimator = ValueAnimator.ofFloat(currentSize, baseSize).also {
            it.duration = expandDuration
        }
        sizeAnimator?.addListener(animatorListener)
        sizeAnimator?.addUpdateListener(sizeUpdateListener)
        AnimationScaleHelper.restoreScaleIfDisabled()
        sizeAnimator?.start()

        // Only the frame animation stops here; the ring stays visible until the shrink ends.
        backgroundDrawable.stop()

        rotationAnimator.cancel()
        // Set directly because cancel() only resets rotation if the animator was running.
        rotation = 0f
    }

    /**
     * 停止头像动画
     */
    fun stopAnimations() {
        backgroundDrawable.stop()
        // If a collapse is running, cancelling it reaches onAnimationEnd and hides the ring.
        sizeAnimator?.also { it.cancel() }
        rotationAnimator.also {
            it.cancel()
            // This also removes the listener that resets rotation, so later cancels leave the tilt
            // wherever it stands; collapse() still resets it directly.
            it.removeAllListeners()
        }
    }

    fun release() {

    }


    /**
     * Changes the existing layout params and assigns them back, which makes the head view lay out
     * again. The params must be non-null, as they are after inflation.
     */
    fun setHeadSize(width: Int, height: Int) {
        headView.layoutParams.also {
            it.width = width
            it.height = height
        }.also {
            headView.layoutParams = it
        }
    }

    fun setBackgroundScale(value: Float) {
        backgroundView.scaleX = value
        backgroundView.scaleY = value
    }

    /**
     * Resets the pivot to the bottom centre after every measure, so tilting and scaling stay
     * anchored to the base.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        pivotX = measuredWidth / 2.0f
        pivotY = measuredHeight.toFloat()
    }

    companion object {
        /**
         * Values for the state field.
         */
        const val STATE_EXPANDING = 1
        const val STATE_COLLAPSING = 2

        /**
         * 头像展开时间
         */
        const val expandDuration: Long = 300
        /**
         * 旋转动画一轮完成时间
         */
        const val rotationDuration: Long = 2500
        /**
         * 最大旋转的角度
         */
        const val maxTilt: Float = 10f
        /**
         * 最小旋转的角度
         */
        const val minTilt: Float = -10f
        /**
         * 收缩状态头像大小 (45dp)
         */
        internal val collapsedSize =
                ScreenUtils.dpToPx(45f).toFloat()
        /**
         * 展开状态头像大小(56dp)
         */
        internal val expandedSize =
                ScreenUtils.dpToPx(56f).toFloat()

        /**
         * 背景边距(10dp)
         */
        internal val margin =
                ScreenUtils.dpToPx(10f).toFloat()
    }
}
