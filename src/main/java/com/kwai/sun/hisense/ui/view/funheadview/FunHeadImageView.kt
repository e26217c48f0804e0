/*
 * Shows a head image over an animated background and switches it between a collapsed and an
 * expanded size. expand and collapse each replace the single sizeAnimator with a 300 ms animation
 * from currentSize to the target size. updateListener resizes the head and scales the background
 * on every frame, while animatorListener reads animationState to show the background when an
 * expand starts and hide it when a collapse ends. Expanding also starts the background frame
 * animation and an endless wobble rotation of the whole view, which collapse and cancelAnimations
 * stop.
 */
package com.kwai.sun.hisense.ui.view.funheadview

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
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

class FunHeadImageView : FrameLayout {

    companion object {
        /**
         * JvmField exposes these as static fields to Java; MIN_SIZE and MAX_SIZE are the head's
         * collapsed and expanded edge lengths, converted with dpToPx.
         */
        @JvmField
        val MIN_SIZE = DisplayUtils.dpToPx(45f).toFloat()

        @JvmField
        val MAX_SIZE = DisplayUtils.dpToPx(56f).toFloat()

        @JvmField
        val FADE_DISTANCE = DisplayUtils.dpToPx(10f).toFloat()
    }

    private var sizeAnimator: ValueAnimator? = null
    private lateinit var headImage: KwaiImageView
    private lateinit var bgImage: ImageView
    private var expandedSize = MAX_SIZE
    private var collapsedSize = MIN_SIZE
    /**
     * Tracks the last animated size so that a new animator starts where an interrupted one
     * stopped, with no jump.
     */
    private var currentSize = MIN_SIZE
    /**
     * -1 before any call, 1 after expand, 2 after collapse; only animatorListener reads it.
     */
    private var animationState = -1
    private lateinit var bgAnimation: AnimationDrawable
    private lateinit var rotationAnimator: ObjectAnimator
    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        if (it.getAnimatedValue() is Float) {
            val curValue = it.getAnimatedValue() as Float
            currentSize = curValue
            // The head edge is truncated to whole pixels, e.g. 50.7 becomes 50, but the background
            // scale uses the unrounded value, so a value equal to MAX_SIZE gives scale 1 and half
            // of it gives 0.5.
            setHeadSize(curValue.toInt(), curValue.toInt())
            pivotX = measuredWidth / 2F
            pivotY = measuredHeight.toFloat()
            setBackgroundScale(curValue / MAX_SIZE)
        }
    }
    /**
     * Both directions share this listener. expand sets animationState before cancelling the old
     * animator and collapse sets it after, so the old one's end callback, fired on cancel, sees
     * expanding: an interrupted collapse or expand does not hide the background early.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if (animationState == 1) {
                    showBackground()
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (animationState == 2) {
                    hideBackground()
                }
                pivotX = measuredWidth / 2F
                pivotY = measuredHeight.toFloat()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defAttr: Int) : super(
        context,
        attributeSet,
        defAttr
    )

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fun_head_image, this)
        bgImage = view.findViewById(R.id.image_bg)
        headImage = view.findViewById(R.id.image_head)
        // The layout must give image_bg an AnimationDrawable background, or this cast throws.
        bgAnimation = bgImage.background as AnimationDrawable
        val h1 = Keyframe.ofFloat(0f, 0f)
        // Keyframes at each quarter of the cycle swing the rotation through 0, 10, 0, -10 and 0
        // degrees; with 2500 ms, linear timing and infinite repeats this makes a steady wobble.
        val h2 = Keyframe.ofFloat(.25f, 10f)
        val h3 = Keyframe.ofFloat(.5f, 0f)
        val h4 = Keyframe.ofFloat(.75f, -10f)
        val h5 = Keyframe.ofFloat(1f, 0f)
        bgImage.visibility = INVISIBLE
        rotationAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofKeyframe(
                    "Rotation", h1, h2, h3, h4, h5
                )
            )
        rotationAnimator.duration = 2500
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            // Because this animator repeats without end, it ends only when cancelled or ended, and
            // this restores the upright angle.
            override fun onAnimationEnd(animation: Animator?) {
                rotation = 0F
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        // Starts the head at MIN_SIZE, matching currentSize.
        setHeadSize(MIN_SIZE.toInt(), MIN_SIZE.toInt())
    }

    fun hideBackground() {
        // Skips setting visibility when it is already hidden; showBackground mirrors this check.
        if (bgImage.visibility == INVISIBLE) {
            return
        }
        bgImage.visibility = INVISIBLE
    }

    fun loadHeadImage(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // An empty url returns early and keeps whatever image is already bound.
        headImage.bindUrl(url)
    }

    fun setImageResource(imgId: Int) {
        headImage.setActualImageResource(imgId)
    }

    fun onReset() {}

    fun expand() {
        animationState = 1
        if (sizeAnimator != null) {
            sizeAnimator!!.cancel()
        }
        sizeAnimator = ValueAnimator.ofFloat(currentSize, expandedSize)
        sizeAnimator!!.duration = 300
        sizeAnimator!!.addUpdateListener(updateListener)
        sizeAnimator!!.addListener(animatorListener)
        HeadAnimationHelper.notifyAnimation()
        sizeAnimator!!.start()
        bgAnimation.start()
        HeadAnimationHelper.notifyAnimation()
        // Sets the pivot from collapsedSize as the rotation starts; the next size update, end
        // callback or onMeasure moves it back to the measured bottom centre.
        pivotX = collapsedSize / 2
        pivotY = collapsedSize
        rotationAnimator.start()
    }

    fun collapse() {
        if (sizeAnimator != null) {
            sizeAnimator!!.cancel()
        }
        animationState = 2
        // Starts from currentSize, so collapsing in the middle of an expand shrinks from the
        // partly grown size rather than from MAX_SIZE.
        sizeAnimator = ValueAnimator.ofFloat(currentSize, collapsedSize)
        sizeAnimator!!.duration = 300
        sizeAnimator!!.addListener(animatorListener)
        sizeAnimator!!.addUpdateListener(updateListener)
        HeadAnimationHelper.notifyAnimation()
        sizeAnimator!!.start()
        // The frame animation stops at once, but the background stays visible until the size
        // animator ends and animatorListener hides it.
        bgAnimation.stop()
        rotationAnimator.cancel()
        rotation = 0F
    }

    private fun setHeadSize(width: Int, height: Int) {
        val params = headImage.layoutParams
        params.width = width
        params.height = height
        headImage.layoutParams = params
    }

    private fun setBackgroundScale(scale: Float) {
        bgImage.scaleX = scale
        bgImage.scaleY = scale
    }

    fun showBackground() {
        if (bgImage.visibility == VISIBLE) {
            return
        }
        bgImage.visibility = VISIBLE
    }

    fun cancelAnimations() {
        bgAnimation.stop()
        if (sizeAnimator != null) {
            // Cancelling fires animatorListener's end callback, so a collapse in progress hides
            // the background here, while an expand in progress leaves it shown.
            sizeAnimator!!.cancel()
        }
        rotationAnimator.cancel()
        // Removed after cancel, so this cancel still resets rotation. Later, collapse resets the
        // angle itself.
        rotationAnimator.removeAllListeners()
    }

    override fun onMeasure(widPx: Int, heightPx: Int) {
        super.onMeasure(widPx, heightPx)
        // Recomputed after each measure because the view's size may change, which keeps the pivot
        // at the bottom centre so the rotation swings about the bottom edge.
        pivotX = measuredWidth / 2F
        pivotY = measuredHeight.toFloat()
    }
}
