/*
 * Draws a two-slot gift swap indicator and animates it through wait, success and fail looks.
 * setState is the entry point: it drops a repeated state and routes to one show method, which
 * swaps the drawables on the two slot images and the line image and starts, stops or resets
 * property animators. Each animator is built on first use and kept in a field for reuse until
 * cancelAnimations clears them all. updateSizes should run before the first animated success,
 * because the slide distance it computes is read only when the success animators are built.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui.widget

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class ZalvaDexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val ivFrom: ImageView
    private val ivTo: ImageView
    private val ivLine: ImageView
    private val viewFrom: View
    private val viewTo: View
    private val ivGiftFrom: KwaiImageView
    private val ivGiftTo: KwaiImageView
    /**
     * Each animator stays null until a show method first needs it and is then reused on later
     * calls; cancelAnimations cancels and nulls all five.
     */
    private var pulseAnimator: ObjectAnimator? = null
    private var rotateAnimator: ObjectAnimator? = null
    private var successFromAnimator: ObjectAnimator? = null
    private var successToAnimator: ObjectAnimator? = null
    private var lineAnimator: ObjectAnimator? = null
    /**
     * Set by the line update listener so the line image changes only once per success run; reset
     * to false before every run.
     */
    private var lineSwapped = false
    private var fullSize = 0
    private var itemSize = 0
    /**
     * Distance each slot slides toward the other on success, fullSize minus itemSize, e.g. 300 and
     * 90 give 210 px.
     */
    private var offset = 0

    /**
     * Called when the slide of the from slot ends.
     */
    var mIAnimatorStateListener: IAnimatorStateListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ktv_view_gift_swap, this, true)
        viewFrom = findViewById(R.id.view_from)
        viewTo = findViewById(R.id.view_to)
        ivFrom = findViewById(R.id.iv_from)
        ivTo = findViewById(R.id.iv_to)
        ivGiftTo = findViewById(R.id.iv_gift_to)
        ivGiftFrom = findViewById(R.id.iv_gift_from)
        ivLine = findViewById(R.id.iv_line)
    }

    fun bindGiftImages(fromUrl: String, toUrl: String) {
        // the url is kept as tag so the same image is not bound twice
        if (fromUrl != ivGiftFrom.tag) {
            ivGiftFrom.bindUrl(fromUrl)
            ivGiftFrom.tag = fromUrl
        }
        if (toUrl != ivGiftTo.tag) {
            ivGiftTo.bindUrl(toUrl)
            ivGiftTo.tag = toUrl
        }
    }

    fun cancelAnimations() {
        // Only the state number is reset; the views keep whatever alpha, rotation, scale and
        // translation the cancelled animators had reached.
        currentState = STATE_NONE
        rotateAnimator?.cancel()
        pulseAnimator?.cancel()
        successFromAnimator?.cancel()
        successToAnimator?.cancel()
        lineAnimator?.cancel()
        // Nulling forces the next show call to rebuild the animators, so they read the offset
        // again.
        rotateAnimator=null
        pulseAnimator=null
        successFromAnimator=null
        successToAnimator=null
        lineAnimator=null
    }

    fun updateSizes(fullSize: Int, itemSize: Int) {
        this.fullSize = fullSize
        this.itemSize = itemSize
        offset = this.fullSize - this.itemSize
        viewFrom.layoutParams.width = this.itemSize
        viewFrom.layoutParams.height = this.itemSize
        viewTo.layoutParams.width = this.itemSize
        viewTo.layoutParams.height = this.itemSize
        // Gift images get a fixed share of the slot and the line a smaller one, e.g. itemSize 90
        // gives 50 px and 40 px; toInt truncates any fraction.
        ivGiftFrom.layoutParams.width = (this.itemSize * 0.5555556f).toInt()
        ivGiftFrom.layoutParams.height = (this.itemSize * 0.5555556f).toInt()
        ivGiftTo.layoutParams.width = (this.itemSize * 0.5555556f).toInt()
        ivGiftTo.layoutParams.height = (this.itemSize * 0.5555556f).toInt()
        ivLine.layoutParams.width = (this.itemSize * 0.44444445f).toInt()
        ivLine.layoutParams.height = (this.itemSize * 0.44444445f).toInt()
        // The wait rotation turns ivTo around this point.
        ivTo.pivotX = this.itemSize / 2f
        ivTo.pivotY = this.itemSize / 2f
        // The layout params were changed in place, so a layout pass is requested to apply them.
        requestLayout()
    }

    /**
     * Starts equal to STATE_NONE, so setState(STATE_NONE) before any other call does nothing.
     */
    var currentState = -1
        private set

    // switches the line image once the line animation is half done
    private val onLineAnimationUpdate =
        ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            if (animation.animatedFraction > 0.5f && !lineSwapped) {
                lineSwapped=true
                ivLine.setImageResource(R.drawable.ktv_ic_gift_swap_line_success)
            }
        }

    fun setState(state: Int,animate:Boolean=false) {
        // A repeated state is ignored, so a second STATE_SUCCESS call does not replay the
        // animation even with animate true; STATE_NONE or any other value is only stored.
        if (currentState == state) return
        currentState = state
        when (state) {
            STATE_WAIT -> showWaitState()
            STATE_SUCCESS -> showSuccessState(animate)
            STATE_FAIL -> showFailState()
        }
    }

    fun showFailState() {
        ivFrom.setImageResource(R.drawable.ktv_ic_gift_swap_fail)
        ivTo.setImageResource(R.drawable.ktv_ic_gift_swap_fail)
        ivLine.setImageResource(R.drawable.ktv_ic_gift_swap_line_fail)
        // Cancel leaves the wait loops mid-way, so the following lines put rotation, slide and
        // alpha back to rest.
        pulseAnimator?.cancel()
        rotateAnimator?.cancel()
        ivTo.rotation = 0f
        viewFrom.translationX = 0f
        viewTo.translationX = 0f
        ivLine.alpha = 1f
        ivFrom.alpha = 1f
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun showSuccessState(animate:Boolean) {
        ivFrom.setImageResource(R.drawable.ktv_ic_gift_swap_success)
        ivTo.setImageResource(R.drawable.ktv_ic_gift_swap_success)
        ivLine.setImageResource(R.drawable.ktv_ic_gift_swap_line_wait)
        // The wait loops are stopped here and their rotation and alpha reset just below.
        pulseAnimator?.cancel()
        rotateAnimator?.cancel()
        ivTo.rotation = 0f
        ivFrom.alpha = 1f
        if(animate){
            // The single translationX value in the holders below animates from the view's current
            // value, so zeroing first makes every run slide from 0 to plus or minus offset.
            viewFrom.translationX = 0f
            viewTo.translationX = 0f
            if (successFromAnimator == null) {
                val scaleX = PropertyValuesHolder.ofFloat(
                    "scaleX", 1.0f, 1.1f, 1.0f
                )
                val scaleY = PropertyValuesHolder.ofFloat(
                    "scaleY", 1.0f, 1.1f, 1.0f
                )
                // The offset is captured here when the animator is first built; a later
                // updateSizes call does not change this target.
                val x = PropertyValuesHolder.ofFloat("translationX", offset.toFloat())
                successFromAnimator = ObjectAnimator.ofPropertyValuesHolder(viewFrom, scaleX, scaleY, x).setDuration(480)
                successFromAnimator!!.interpolator = AccelerateDecelerateInterpolator()
                successFromAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Only the from animator reports completion; the to and line animators
                        // share its 480 ms duration.
                        mIAnimatorStateListener?.onSuccessAnimatorFinish()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            successFromAnimator!!.start()
            if (successToAnimator == null) {
                // The to slot shrinks slightly while the from slot grows, and it slides the
                // opposite way.
                val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f)
                val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f)
                val x = PropertyValuesHolder.ofFloat("translationX", -offset.toFloat())
                successToAnimator = ObjectAnimator.ofPropertyValuesHolder(viewTo, scaleX, scaleY, x).setDuration(480)
                successToAnimator!!.interpolator = AccelerateDecelerateInterpolator()
            }
            successToAnimator!!.start()
            lineSwapped = false
            if (lineAnimator == null) {
                // The line fades out in the first 10% (48 ms), stays hidden until 90%, then fades
                // back, so the image swap at 50% happens while it is invisible.
                val alpha = PropertyValuesHolder.ofKeyframe("alpha",
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.1f, 0f),
                    Keyframe.ofFloat(0.9f, 0f),
                    Keyframe.ofFloat(1f, 1f)
                )
                lineAnimator = ObjectAnimator.ofPropertyValuesHolder(ivLine, alpha).setDuration(480)
                lineAnimator!!.addUpdateListener(onLineAnimationUpdate)
            }
            lineAnimator!!.start()
        }else{
            // The non-animated path jumps straight to the look the animation ends on.
            ivLine.setImageResource(R.drawable.ktv_ic_gift_swap_line_success)
            viewFrom.translationX = offset.toFloat()
            viewTo.translationX = -offset.toFloat()
        }

    }

    fun showWaitState() {
        ivFrom.setImageResource(R.drawable.ktv_ic_gift_swap_wait_from)
        ivTo.setImageResource(R.drawable.ktv_ic_gift_swap_wait_to)
        ivLine.setImageResource(R.drawable.ktv_ic_gift_swap_line_wait)
        viewFrom.translationX = 0f
        viewTo.translationX = 0f
        ivLine.alpha = 1f
        ivFrom.alpha = 1f
        // These loops are started only here; showFailState and showSuccessState cancel them.
        if (pulseAnimator == null) {
            pulseAnimator =
                ObjectAnimator.ofFloat(ivFrom, "alpha", 1f, 0.3f, 1f).setDuration(2000)
            pulseAnimator!!.repeatCount = ValueAnimator.INFINITE
        }
        if (rotateAnimator == null) {
            rotateAnimator =
                ObjectAnimator.ofFloat(ivTo, "rotation", 0f, 180f, 360f).setDuration(12000)
            rotateAnimator!!.interpolator = LinearInterpolator()
            rotateAnimator!!.repeatCount = ValueAnimator.INFINITE
        }
        pulseAnimator!!.start()
        rotateAnimator!!.start()
    }

    interface IAnimatorStateListener {
        fun onSuccessAnimatorFinish()
    }

    companion object {
        /**
         * -1 matches the start value of currentState; 1 to 3 pick the show method in setState.
         */
        const val STATE_NONE = -1
        const val STATE_WAIT = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAIL = 3
    }
}
