/*
 * Turns touches on a View into pinch zoom, double-tap zoom toggling and drag, all kept in a single
 * Matrix exposed through getDrawMatrix. Events go from onTouch into a TouchGestureDetector. Its
 * callbacks pass through a ProxyTouchGestureListener, so extra listeners see each gesture before
 * the inner OnTouchGestureListener, whose results are the ones returned. That inner listener
 * post-translates and post-scales mMatrix, clamps scale to getLimitMinScale/getLimitMaxScale, and
 * pulls the content back into the view using calculateBoundsDelta, either at once or with a short
 * ValueAnimator. Callback decides whether scaling and dragging are allowed, how drag steps are
 * clamped, and where the shown content lies when the view is not an ImageView. Many methods first
 * call PatchProxy and return its value whenever it is not the PatchProxyResult class.
 */
package com.kwai.module.component.touchhelper

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

const val DEFAULT_MAX_SCALE = 4.0f

const val DEFAULT_MIN_SCALE = 0.25f

/**
 * A simple photo view touch helper which support pinch zoom in/out, double tap toggle zoom in / out, and drag
 */
class SimplePhotoViewTouchHelper constructor (
    val view: View,
    val cb: Callback,
    isLongPressEnabled: Boolean = true,
    isScrollAfterScaled: Boolean = false
): View.OnTouchListener {
    companion object {
        private const val ANIM_DURATION = 200L

        /**
         * JvmOverloads gives Java callers the shorter overloads. A PatchProxy result other than
         * the PatchProxyResult class is cast and returned in place of a new helper.
         */
        @JvmOverloads
        fun create(view: View,
                   cb: Callback,
                   isLongPressEnabled: Boolean = true,
                   isScrollAfterScaled: Boolean = false): SimplePhotoViewTouchHelper {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val helper: Any? = PatchProxy.applyFourRefs(view, cb, isLongPressEnabled, isScrollAfterScaled, this, Companion::class.java, "1")
                if (helper !== PatchProxyResult::class.java) {
                    return helper as SimplePhotoViewTouchHelper
                }
            }
            return SimplePhotoViewTouchHelper(view, cb, isLongPressEnabled, isScrollAfterScaled)
        }
    }

    /**
     * Host hooks queried during each gesture rather than cached, so their answers may change from
     * one gesture to the next.
     */
    interface Callback {
        /**
         * callback if scale enable or not.
         */
        fun scaleEnable(): Boolean

        /**
         * callback if drag is enable
         */
        fun dragEnable(): Boolean
        
        /**
         * clamp position horizontal offset
         */
        fun clampPositionHorizontal(dx: Float): Float
        
        /**
         * clamp position vertical offset
         */
        fun clampPositionVertical(dy: Float): Float

        /**
         * whether allow restore on zoom in
         * return true if allowed
         */
        fun isRestoreOnZoomIn(): Boolean = true

        /**
         * whether allow restore on zoom out
         * return true if allowed
         */
        fun isRestoreOnZoomOut(): Boolean = true

        /**
         * By default, position is corrected on every scale step and at scale end but not after a
         * drag. The display rect comes from the ImageView unless overrideDisplayRect returns true.
         */
        fun isCheckBoundsOnScale(): Boolean {
            return true
        }

        fun isCheckBoundsOnScaleEnd(): Boolean {
            return true
        }

        fun isCheckBoundsOnScrollEnd(): Boolean {
            return false
        }

        fun overrideDisplayRect(): Boolean {
            return false
        }

        fun getDisplayRect(): RectF? {
            return null
        }
    }

    /**
     * The zoom and pan transform built by the gestures. It starts as identity, so scale 1 is the
     * content's unzoomed size.
     */
    private val mMatrix: Matrix = Matrix()
    /**
     * mMaxScale is also the double-tap zoom target and the snap-back target when restoring on
     * zoom-in is turned off.
     */
    private var mMaxScale: Float = 4.0f
    private var mMinScale: Float = 0.25f
    /**
     * Over-scale bounds widen the pinch limits only while mOverScaleEnable is true; see
     * getLimitMinScale and getLimitMaxScale.
     */
    private var mMinOverScale: Float = 0.25f
    private var mMaxOverScale: Float = 4.0f
    private var mDoubleTapToggleScale: Boolean = true
    private var mOverScaleEnable: Boolean = true


    /**
     * Declared before the proxy and the detector because each of the next two initializers uses
     * the one above it.
     */
    private val mTouchGestureListener = OnTouchGestureListener()
    private val mProxyTouchGestureListener: ProxyTouchGestureListener = ProxyTouchGestureListener(mTouchGestureListener)

    private val mTouchGestureDetector: TouchGestureDetector = TouchGestureDetector(view.context, mProxyTouchGestureListener)

    private var mClickListener: View.OnClickListener? = null
    private var mLongClickListener: View.OnLongClickListener? = null

    /**
     * Installing itself as the view's touch listener replaces any OnTouchListener set on the view
     * earlier.
     */
    init {
        with(mTouchGestureDetector) {
            setIsLongpressEnabled(isLongPressEnabled)
            setIsScrollAfterScaled(isScrollAfterScaled)
        }

        view.setOnTouchListener(this)
    }

    /**
     * Returns the live matrix, not a copy, so the caller sees every later gesture change.
     */
    fun getDrawMatrix(): Matrix {
        return mMatrix
    }

    fun isOverScaleEnable(): Boolean {
        return mOverScaleEnable
    }

    fun setOverScaleEnable(overScaleEnable: Boolean) {
        mOverScaleEnable = overScaleEnable
    }

    fun setDoubleTapToggleScale(doubleTapToggleScale: Boolean) {
        mDoubleTapToggleScale = doubleTapToggleScale
    }

    fun setMaxScale(maxScale: Float) {
        mMaxScale = maxScale
    }

    fun setMinScale(minScale: Float) {
        mMinScale = minScale
    }

    fun setMaxOverScale(maxOverScale: Float) {
        mMaxOverScale = maxOverScale
    }

    fun setMinOverScale(minOverScale: Float) {
        mMinOverScale = minOverScale
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mClickListener = listener
    }

    fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        mLongClickListener = listener
    }
    
    /**
     * This method and the listener methods after it forward to mProxyTouchGestureListener unless
     * PatchProxy takes the call. Listeners added here run before the built-in zoom handling for
     * each gesture.
     */
    fun registerTouchGestureListener(owner: LifecycleOwner, gestureListener: TouchGestureDetector.SimpleOnTouchGestureListener ) {
        if (PatchProxy.applyVoidTwoRefs(owner, gestureListener, this, SimplePhotoViewTouchHelper::class.java, "3")) {
            return
        }
        
        mProxyTouchGestureListener.registerTouchGestureListener(owner, gestureListener)
    }

    fun addOnTouchGestureListener( gestureListener: TouchGestureDetector.SimpleOnTouchGestureListener ) {
        if (PatchProxy.applyVoidOneRefs(gestureListener, this, SimplePhotoViewTouchHelper::class.java, "1")) {
            return
        }

        mProxyTouchGestureListener.addOnTouchGestureListener(gestureListener)
    }

    fun removeOnTouchGestureListener(gestureListener: TouchGestureDetector.SimpleOnTouchGestureListener) {
        if (PatchProxy.applyVoidOneRefs(gestureListener, this, SimplePhotoViewTouchHelper::class.java, "2")) {
            return
        }

        mProxyTouchGestureListener.removeOnTouchGestureListener(gestureListener)
    }


    fun unregisterTouchGestureListener(gestureListener: TouchGestureDetector.SimpleOnTouchGestureListener) {
        if (PatchProxy.applyVoidOneRefs(gestureListener, this, SimplePhotoViewTouchHelper::class.java, "4")) {
            return
        }
        
        mProxyTouchGestureListener.unregisterTouchGestureListener(gestureListener)
    }

    fun removeOnTouchGestureListeners(owner: LifecycleOwner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, SimplePhotoViewTouchHelper::class.java, "5")) {
            return
        }

        mProxyTouchGestureListener.removeOnTouchGestureListeners(owner)
    }

    fun clearOnTouchGestureListener() {
        if (PatchProxy.applyVoid(null, this, SimplePhotoViewTouchHelper::class.java, "6")) {
            return
        }

        mProxyTouchGestureListener.clearOnTouchGestureListener()
    }

    /**
     * The maximum scale cannot be larger.
     */
    fun getLimitMaxScale(): Float {
        val floatValue = PatchProxy.apply(null, this, SimplePhotoViewTouchHelper::class.java, "8")
        if (floatValue !== PatchProxyResult::class.java) {
            return (floatValue as Number).toFloat()
        }

        // For example, with max scale 3 and max over-scale 5, the limit is 5 while over-scale is
        // on and 3 while it is off.
        return if (mOverScaleEnable) max(mMaxOverScale, mMaxScale) else mMaxScale
    }

    /**
     * The minimum scale cannot be smaller.
     */
    fun getLimitMinScale(): Float {
        val floatValue = PatchProxy.apply(null, this, SimplePhotoViewTouchHelper::class.java, "7")
        if (floatValue !== PatchProxyResult::class.java) {
            return (floatValue as Number).toFloat()
        }

        // For example, with min scale 0.5 and min over-scale 0.25, the limit is 0.25 while
        // over-scale is on and 0.5 while it is off.
        return if (mOverScaleEnable) min(mMinOverScale, mMinScale) else mMinScale
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val consume: Any? = PatchProxy.applyTwoRefs(v, event, this, SimplePhotoViewTouchHelper::class.java, "9")
        if (consume !== PatchProxyResult::class.java) {
            return consume as Boolean
        }

        // The parent is kept from intercepting from DOWN until UP or CANCEL. onScrollBegin hands
        // the gesture back early when drag is off.
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        mTouchGestureDetector.isScaling
        mTouchGestureListener.isDragging()

        // The detector's result, driven by OnTouchGestureListener through the proxy, becomes this
        // touch listener's consume flag.
        return mTouchGestureDetector.onTouchEvent(event)
    }

    inner class OnTouchGestureListener : TouchGestureDetector.SimpleOnTouchGestureListener() {
        private var mIsDragging: Boolean = false
        private var mIsScaling: Boolean = false

        private var mScaleAnimator: ValueAnimator? = null
        private var mTranslateAnimator: ValueAnimator? = null

        /**
         * Focus of the previous pinch step or of a double-tap zoom-in. It is null when there is no
         * anchor.
         */
        private var mLastFocusX: Float? = null
        private var mLastFocusY: Float? = null
        /**
         * Scale factor and focus drift too small to apply yet. They are carried over until they
         * add up (see onScale).
         */
        private var mPendingScale: Float = 1.0f
        private var mPendingX: Float = 0f
        private var mPendingY: Float = 0f
        /**
         * Translation already applied by the running bounds animation. It turns absolute animated
         * values into per-frame steps.
         */
        private val mBoundsAnimState: PointF = PointF()

        /**
         * Reused by getDisplayRect, so a rect it returns is overwritten by the next call.
         */
        private val mDisplayRect: RectF = RectF()
        private val mTmpMatrix = Matrix()

        fun isDragging(): Boolean {
            return mIsDragging
        }

        fun isScaling(): Boolean {
            return mIsScaling
        }

        /**
         * A long press reaches mLongClickListener wherever it lands in the view, while taps are
         * hit-tested against the display rect.
         */
        override fun onLongPress(e: MotionEvent) {
            if (PatchProxy.applyVoidOneRefs(e, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "1")) {
                return
            }

            super.onLongPress(e)
            
            mLongClickListener?.onLongClick(view)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val consume: Any? = PatchProxy.applyOneRefs(e, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "11")
            if (consume !== PatchProxyResult::class.java) {
                return consume as Boolean
            }

            // Returning false leaves the double tap unhandled by this helper.
            if (!mDoubleTapToggleScale) {
                return false
            }

            val dp = getScale()
            var sx: Float = (if (mLastFocusX != null) mLastFocusX else e.x)!!
            var sy: Float = (if (mLastFocusY != null) mLastFocusY else e.y)!!
            // When zoomed in, go back to 1 and forget the anchor. When zoomed out, go back to 1
            // around the view center unless an anchor is stored. At exactly 1, zoom to mMaxScale
            // around the tap and store it. For example, with defaults, a tap at (300, 400)
            // animates 1 to 4 there, and the next double tap returns to 1 around (300, 400).
            val ss = if (dp > 1f) {
                mLastFocusX = null
                mLastFocusY = null
                1f
            } else if (dp < 1f) {
                if (mLastFocusX == null || mLastFocusY == null) {
                    val centerX = view.width / 2f
                    val centerY = view.height / 2f
                    sx = centerX
                    sy = centerY
                }

                1f
            } else {
                mLastFocusX = sx
                mLastFocusY = sy
                mMaxScale
            }
            
            // Double-tap animations always correct bounds on each frame.
            animScale(dp, ss, sx.toFloat(), sy.toFloat(), true)

            return true
        }

        override fun onScrollBegin(e: MotionEvent) {
            if (PatchProxy.applyVoidOneRefs(e, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "3")) {
                return
            }
            
            // With drag off, the parent may intercept again and take over the gesture.
            if (cb.dragEnable()) {
                mIsDragging = true
            } else {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (PatchProxy.isSupport(OnTouchGestureListener::class.java)) {
                val handled: Any? = PatchProxy.applyFourRefs(e1, e2, distanceX, distanceY, this, OnTouchGestureListener::class.java, "4")
                if (handled !== PatchProxyResult::class.java) {
                    return (handled as Boolean)
                }
            }

            // Only scrolls that began while drag was enabled move the matrix. Drag is rechecked on
            // every step as well.
            if (!mIsDragging) {
                return false
            }

            if (!cb.dragEnable()) {
                return false
            }

            // Scroll distances are previous minus current position, so they are negated. Callback
            // clamps each axis first.
            mMatrix.postTranslate(-cb.clampPositionHorizontal(distanceX), -cb.clampPositionVertical(distanceY))
            view.postInvalidate()
            return true
        }

        override fun onScrollEnd(event: MotionEvent?) {
            if (PatchProxy.applyVoidOneRefs(event, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "5")) {
                return
            }

            // The drag flag is cleared before any bounds animation starts, so no later onScroll
            // moves the matrix until the next onScrollBegin.
            mIsDragging = false

            if (cb.isCheckBoundsOnScrollEnd()) {
                checkBounds(true)
            }
        }

        /**
         * Returning false refuses the pinch when Callback disables scaling.
         */
        override fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean {
            val checkScaleBegin: Any? = PatchProxy.applyOneRefs(detector, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "6")
            if (checkScaleBegin !== PatchProxyResult::class.java) {
                return checkScaleBegin as Boolean
            }

            if (!cb.scaleEnable()) {
                return false
            }

            // Clears any double-tap anchor so the first onScale step does not measure drift from a
            // stale point and jump.
            mLastFocusX = null
            mLastFocusY = null

            mIsScaling = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetectorApi28): Boolean {
            val checkScale: Any? = PatchProxy.applyOneRefs(detector, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "8")
            if (checkScale !== PatchProxyResult::class.java) {
                return checkScale as Boolean
            }

            val sf = detector.scaleFactor
            // A NaN or infinite factor would corrupt the matrix for good, so the step is dropped.
            if (sf.isNaN() || sf.isInfinite()) {
                return false
            }

            val sx = detector.focusX
            val sy = detector.focusY

            val matrix = mMatrix
            val currentScale = getScale()

            val lastFocusX = mLastFocusX
            val lastFocusY = mLastFocusY
            // Focus drift of 1 pixel or less per axis is saved up. For example, focus moving 100 →
            // 100.4 → 101 → 102.5 saves 0.4, then 0.6, then translates by 1.5 + 1.0 = 2.5, the
            // whole drift.
            if(lastFocusX != null && lastFocusY != null) {
                val dx = sx - lastFocusX
                val dy = sy - lastFocusY
                if(abs(dx) > 1f || abs(dy) > 1f) {
                    matrix.postTranslate(dx + mPendingX, dy + mPendingY)
                    mPendingX = 0f
                    mPendingY = 0f
                } else {
                    mPendingX += dx
                    mPendingY += dy
                }
            }

            // A factor within 0.005 of 1 is folded into mPendingScale. For example, 1.003 is held,
            // and a following 1.02 posts 1.02 × 1.003 ≈ 1.023.
            if(abs(1 - sf) > 0.005f) {
                var scale = sf * mPendingScale
                val targetScale = currentScale * scale
                var endScale = targetScale
                
                val maxScale = getLimitMaxScale()
                val minScale = getLimitMinScale()
                // Clamps the resulting scale, not the factor. For example, at 3.8 with factor 1.1
                // the target is 4.18; with a limit of 4 the posted factor becomes 4 / 3.8 ≈ 1.053.
                if(endScale > maxScale) {
                    endScale = maxScale
                }
                if(endScale < minScale) {
                    endScale = minScale
                }
                if (endScale != targetScale) {
                    scale = endScale / currentScale
                }
                
                matrix.postScale(scale, scale, sx, sy)
                mPendingScale = 1f
            } else {
                mPendingScale *= detector.scaleFactor
            }

            // Restrictions for scale
            if (cb.isCheckBoundsOnScale()) {
                // Corrects position immediately, without animation, on every step.
                checkMatrixBounds()
            }

            // Stored after applying, so the next step measures drift from here. checkScaleOnEnd
            // also uses it as the snap-back anchor.
            mLastFocusX = sx
            mLastFocusY = sy

            view.postInvalidate()
            
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetectorApi28) {
            if (PatchProxy.applyVoidOneRefs(detector, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "9")) {
                return
            }

            mIsScaling = false

            // Runs before the focus is cleared so checkScaleOnEnd can still anchor on the final
            // pinch focus.
            checkScaleOnEnd()

            mLastFocusX = null
            mLastFocusY = null
        }

        /**
         * Picks a snap-back target after a pinch. Above 1 it is 1, or mMaxScale if restoring on
         * zoom-in is off. At or below 1 it is 1, or mMinScale if restoring on zoom-out is off. It
         * then animates there or only corrects bounds.
         */
        fun checkScaleOnEnd() {
            if (PatchProxy.applyVoid(null, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "10")) {
                return
            }

            val currentScale = getScale()
            val restoreScale = if (currentScale > 1f) {
                if (!cb.isRestoreOnZoomIn()) mMaxScale else 1f
            } else {
                if (!cb.isRestoreOnZoomOut()) mMinScale else 1f
            }

            // Animates only when the scale is past the target. For example, 5 → 1, or 4.5 → 4 with
            // zoom-in restore off; at 3 with that setting only bounds are checked. With zoom-out
            // restore on, 0.6 → 1.
            val shouldAnim = (currentScale > 1 && currentScale > restoreScale) || (currentScale <= 1 && currentScale < restoreScale)
            val checkBoundsOnScaleEnd = cb.isCheckBoundsOnScaleEnd()

            if (shouldAnim) {
                val displayRect = getDisplayRect()
                // Zoom-in snaps back around the last pinch focus, zoom-out around the content
                // center; if neither is known, around the view center.
                val sx = if (currentScale > 1) {
                    mLastFocusX ?: displayRect?.centerX()
                } else {
                    displayRect?.centerX()
                }

                val sy = if (currentScale > 1) {
                    mLastFocusY ?: displayRect?.centerY()
                } else {
                    displayRect?.centerY()
                }

                if (sx == null || sy == null) {
                    val centerX = view.width / 2f
                    val centerY = view.height / 2f
                    animScale(currentScale, restoreScale, centerX, centerY, checkBoundsOnScaleEnd)
                } else {
                    animScale(currentScale, restoreScale, sx.toFloat(), sy.toFloat(), checkBoundsOnScaleEnd)
                }
            } else if (checkBoundsOnScaleEnd) {
                checkBounds(true)
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val consume: Any? = PatchProxy.applyOneRefs(e, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "2")
            if (consume !== PatchProxyResult::class.java) {
                return consume as Boolean
            }

            // With a click listener set, only taps inside the shown content count. If no display
            // rect is known, the tap is reported unhandled.
            if (mClickListener != null) {
                val displayRect = getDisplayRect() ?: return false
                if (displayRect.contains(e.x, e.y)) {
                    mClickListener?.onClick(view)
                    return true
                }
            }

            return super.onSingleTapConfirmed(e)
        }

        /**
         * Animates the matrix scale from startScale to endScale around a fixed point, reusing one
         * ValueAnimator.
         */
        fun animScale(startScale: Float, endScale: Float,
                      centerX: Float, centerY: Float,
                      checkBounds: Boolean = true) {
            if (PatchProxy.isSupport(SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java) && PatchProxy.applyVoid(arrayOf<Any>(startScale, endScale, centerX, centerY, checkBounds), this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "13")) {
                return
            }

            val matrix = mMatrix
            val animator = mScaleAnimator ?: ValueAnimator().also {
                it.duration = ANIM_DURATION
            }.also { mScaleAnimator = it }

            // The update listener is replaced on each call because it captures this call's center
            // and checkBounds.
            animator.removeAllUpdateListeners()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) {
                        return
                    }

                    val scale = animation.animatedValue as Float
                    val currentScale = getScale()
                    // Each frame posts the ratio of the animated value to the current scale, so
                    // scale follows the animated value instead of compounding. For example, at 2
                    // with value 1.5 it posts 0.75.
                    val scaleScale = (scale) / currentScale
                    matrix.postScale(scaleScale, scaleScale, centerX, centerY)
                    if (checkBounds) {
                        checkMatrixBounds()
                    }
                    view.postInvalidate()
                }
            })

            // Cancels any earlier run so two scale animations never drive the matrix at once.
            if (animator.isRunning) {
                animator.cancel()
            } else if(animator.isStarted) {
                animator.cancel()
            }

            animator.setFloatValues(startScale, endScale)
            animator.start()
        }

        /**
         * Moves the content back inside the view, either immediately or through the translate
         * animator.
         */
        fun checkBounds(withAnimation: Boolean) {
            if (PatchProxy.isSupport(SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java) && PatchProxy.applyVoidOneRefs(withAnimation, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "12")) {
                return
            }

            if (!withAnimation) {
                checkMatrixBounds()
                return
            }

            val matrix = mMatrix
            val bounds = calculateBoundsDelta(true)

            // A null delta (no display rect, or one of zero size) leaves the matrix as it is.
            bounds?.let { point ->
                val animator = mTranslateAnimator ?: ValueAnimator().also {
                    mTranslateAnimator = it
                    it.duration = ANIM_DURATION

                    it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) {
                                return
                            }

                            val transX = animation.getAnimatedValue("transX") as Float
                            val transY = animation.getAnimatedValue("transY") as Float

                            // Applies only the change since the last frame, so the frames add up
                            // to the full delta.
                            val dx = transX - mBoundsAnimState.x
                            mBoundsAnimState.x = transX

                            val dy = transY - mBoundsAnimState.y
                            mBoundsAnimState.y = transY

                            matrix.postTranslate(dx, dy)
                            view.postInvalidate()
                        }
                    })
                }

                // Stopped before the state reset and new values, so a running animation doesn't
                // add steps against the reset state.
                animator.cancel()
                val moveX = PropertyValuesHolder.ofFloat("transX", point.x)
                val moveY = PropertyValuesHolder.ofFloat("transY", point.y)
                animator.setValues(moveX, moveY)
                mBoundsAnimState.set(0f, 0f)
                animator.start()
            }
        }

        /**
         * Applies the bounds correction at once and returns true only if the matrix moved.
         */
        fun checkMatrixBounds(): Boolean {
            val consume: Any? = PatchProxy.apply(null, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "14")
            if (consume !== PatchProxyResult::class.java) {
                return consume as Boolean
            }

            // Bounds update matrix, so the effect is [_Re-locate_].
            val bounds = calculateBoundsDelta(true)

            bounds?.let {
                val isChange = (it.x != 0f || it.y != 0f)
                if (!isChange) {
                    // no bounds
                    return false
                }

                mMatrix.postTranslate(it.x, it.y)
                return true
            }
            
            return false
        }

        /**
         * A false checkZoomOut skips correction unless zoomed in; both callers in this file pass
         * true. The result is a translation to add, or null when no display rect is known.
         */
        fun calculateBoundsDelta(checkZoomOut: Boolean): PointF? {
            if (PatchProxy.isSupport(SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java)) {
                val pointF: Any? = PatchProxy.applyOneRefs(checkZoomOut, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "15")
                if (pointF !== PatchProxyResult::class.java) {
                    return pointF as PointF?
                }
            }

            // Calculate the translation value of the four boundaries of RectF:
            // 1. When RectF's width and height are smaller than parent's,
            //    limit RectF to always in the center of parent.
            // 2. When RectF's boundary is inside parent's inner boundary,
            //    this boundary is reset to parent's inner boundary.
            // The right update matrix, so the effect is [_Re-locate_].

            if (getScale() <= 1f && !checkZoomOut) {
                return null
            }

            val displayRect = getDisplayRect() ?: return null
            if (displayRect.width() == 0f || displayRect.height() == 0f) {
                return null
            }

            val rectWidth = displayRect.width()
            val rectHeight = displayRect.height()

            val parentWidth = view.width.toFloat()
            val parentHeight = view.height.toFloat()
            var deltaX = 0f
            var deltaY = 0f

            // Each axis is handled alike. With a view 1000 tall: content 600 tall with top 100
            // gives (400 / 2) − 100 = 100, centering it; content 1500 tall with top 50 gives −50;
            // with top −600 and bottom 900 it gives +100.
            if (rectHeight <= parentHeight) {
                deltaY = ((parentHeight - rectHeight) / 2 - displayRect.top).toFloat()
            } else if (displayRect.top > 0) {
                deltaY = -displayRect.top
            } else if (displayRect.bottom < parentHeight) {
                deltaY = parentHeight - displayRect.bottom
            }
            if (rectWidth <= parentWidth) {
                deltaX = ((parentWidth - rectWidth) / 2 - displayRect.left).toFloat()
            } else if (displayRect.left > 0) {
                deltaX = -displayRect.left
            } else if (displayRect.right < parentWidth) {
                deltaX = parentWidth - displayRect.right
            }

            return PointF(deltaX, deltaY)
        }

        /**
         * Read from mMatrix through MatrixUtils.getScale, so it reflects only this helper's zoom,
         * not the ImageView's own matrix.
         */
        fun getScale(): Float {
            val floatValue: Any? = PatchProxy.apply(null, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "7")
            if (floatValue !== PatchProxyResult::class.java) {
                return (floatValue as Number).toFloat()
            }

            val matrix = mMatrix
            return MatrixUtils.getScale(matrix)
        }

        /**
         * Order of sources: Callback's rect if overrideDisplayRect is true, then the ImageView
         * drawable, then Callback's rect again.
         */
        fun getDisplayRect(): RectF? {
            val rect: Any? = PatchProxy.apply(null, this, SimplePhotoViewTouchHelper.OnTouchGestureListener::class.java, "16")
            if (rect !== PatchProxyResult::class.java) {
                return rect as RectF?
            }

            if (cb.overrideDisplayRect()) {
                return cb.getDisplayRect()
            }

            if (view is ImageView) {
                val drawable: Drawable = view.drawable ?: return null
                val bounds = drawable.getBounds()
                val rect = mDisplayRect
                rect.set(bounds)
                val matrix = mTmpMatrix
                matrix.reset()
                // Maps the drawable bounds first through the ImageView's own matrix, then through
                // mMatrix, giving where the content appears after both transforms.
                matrix.preConcat(view.getImageMatrix())
                matrix.mapRect(rect)
                mMatrix.mapRect(rect)
                return rect
            }

            // Views other than ImageView rely on Callback here. Its default null turns off click
            // hit-testing and bounds correction.
            return cb.getDisplayRect()
        }
    }
}
