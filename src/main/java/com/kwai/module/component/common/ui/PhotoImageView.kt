/*
 * Shows a drawable that the user can zoom and drag: in onDraw, an extra draw matrix owned by
 * SimplePhotoViewTouchHelper is concatenated onto the canvas on top of the ImageView's own
 * imageMatrix. The mCbs callback gives the helper the flags set through the setters and clamps
 * proposed translations so the image cannot leave the content rect by more than a margin. The
 * content rect is fixed by the first draw with a drawable, from the intrinsic size mapped through
 * imageMatrix; until then the view's frame is used. Touches reach the helper only if a drawable is
 * set before setOnTouchListener is called.
 */
package com.kwai.module.component.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velbeno.utility.DensityUtil

import com.kwai.module.component.touchhelper.ForwardingTouchListener
import com.kwai.module.component.touchhelper.MatrixUtils
import com.kwai.module.component.touchhelper.SimplePhotoViewTouchHelper

class PhotoImageView : AppCompatImageView {

    /**
     * getDisplayRect reuses this rect and returns it directly, so each call overwrites the rect
     * that earlier callers received.
     */
    private val mDisplayRect = RectF()
    private val mTmpMatrix = Matrix()
    private val mTouchHelper: SimplePhotoViewTouchHelper
    private var mContentBoundsRect: RectF? = null
    private var mBmpRect: RectF? = null
    /**
     * Margin that the clamp callbacks keep the image edge inside contentRect; the constructor sets
     * it from DensityUtil.dpToPx(context, 24f).
     */
    private var TRANSLATE_OFFSET: Int = 0

    /**
     * These flags are read through the mCbs callbacks, so the helper sees the current value
     * whenever it calls them.
     */
    private var mScaleEnable = true     // 是否允许缩放
    private var mDragEnable = false
    private var mCheckBoundsOnScaling = false       // 缩放时检测Bounds
    private var mRestoreZoomIn = true
    private var mRestoreZoomOut = true

    fun setScaleEnable(scaleEnable: Boolean) {
        mScaleEnable = scaleEnable
    }

    fun setDragEnable(dragEnable: Boolean) {
        mDragEnable = dragEnable
    }

    fun setCheckBoundsOnScaling(checkBoundsOnScaling: Boolean) {
        mCheckBoundsOnScaling = checkBoundsOnScaling
    }

    fun setRestoreOnZoomIn(restoreOnZoomIn: Boolean) {
        mRestoreZoomIn = restoreOnZoomIn
    }

    fun setRestoreOnZoomOut(restoreOnZoomOut: Boolean) {
        mRestoreZoomOut = restoreOnZoomOut
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        mTouchHelper.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)

        mTouchHelper.setOnLongClickListener(l)
    }

    private val mCbs = object : SimplePhotoViewTouchHelper.Callback {
        override fun scaleEnable() = mScaleEnable
        override fun dragEnable() = mDragEnable

        /**
         * Clamps the specified x position based on the scaled image and this view's bounds.
         */
        override fun clampPositionHorizontal(x: Float): Float {
            // Edges of the image as currently drawn, mapped through imageMatrix and then the
            // helper's draw matrix.
            val coordinateBounds = this@PhotoImageView.getDisplayRect()
            val contentBounds = contentRect
            var newX = x

            // Treating x as a shift subtracted from the image edges, this keeps the right edge at
            // least TRANSLATE_OFFSET right of contentRect.left; for example, with right 500,
            // content left 0 and offset 72, x of 450 gives 50 < 72, so x becomes 428.
            if (coordinateBounds.right - x < contentBounds.left + TRANSLATE_OFFSET) {
                newX = coordinateBounds.right - (contentBounds.left + TRANSLATE_OFFSET)
            }


            // This is the mirror rule for the left edge against contentRect.right; if both rules
            // apply, this result replaces the first.
            if (coordinateBounds.left - x > contentBounds.right - TRANSLATE_OFFSET) {
                newX = coordinateBounds.left - (contentBounds.right - TRANSLATE_OFFSET)
            }

            return newX
        }

        /**
         * Clamps the specified y position based on the scaled image and this view's bounds.
         */
        override fun clampPositionVertical(y: Float): Float {
            val coordinateBounds = this@PhotoImageView.getDisplayRect()
            val contentBounds = contentRect
            var newY = y

            // The same rules apply vertically: the top edge stays at least TRANSLATE_OFFSET above
            // contentRect.bottom, and the bottom check runs last, so it wins when both apply.
            if (coordinateBounds.top - y > contentBounds.bottom - TRANSLATE_OFFSET) {
                newY = coordinateBounds.top - (contentBounds.bottom - TRANSLATE_OFFSET)
            }
            if (coordinateBounds.bottom - y < contentBounds.top + TRANSLATE_OFFSET) {
                newY = coordinateBounds.bottom - (contentBounds.top + TRANSLATE_OFFSET)
            }

            return newY
        }

        override fun isCheckBoundsOnScale(): Boolean {
            return mCheckBoundsOnScaling
        }

        override fun isRestoreOnZoomIn(): Boolean {
            return mRestoreZoomIn
        }

        override fun isRestoreOnZoomOut(): Boolean {
            return mRestoreZoomOut
        }
    }

    /**
     * MatrixUtils derives this from the helper's draw matrix alone, so imageMatrix plays no part.
     */
    val scale: Float
        get() = MatrixUtils.getScale(mTouchHelper.getDrawMatrix())

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // mCbs is already initialized here because property initializers run before this
        // constructor body.
        mTouchHelper = SimplePhotoViewTouchHelper.create(this, mCbs)
        TRANSLATE_OFFSET = DensityUtil.dpToPx(context, 24f);
    }

    /**
     * Maps the drawable's bounds first through imageMatrix and then through the helper's draw
     * matrix, giving where the image appears in view coordinates now; the result is the shared
     * mDisplayRect.
     */
    fun getDisplayRect(): RectF {
        val drawable = drawable
        val bounds = drawable.getBounds()
        mDisplayRect.set(bounds)
        mTmpMatrix.reset()
        mTmpMatrix.preConcat(imageMatrix)

        mTmpMatrix.mapRect(mDisplayRect)

        mTouchHelper.getDrawMatrix().mapRect(mDisplayRect)
        return mDisplayRect
    }


    /**
     * Returns the bounding box within this image view where the image is presented.
     */
    val imageBounds: RectF
        get() {
            // After the first onDraw with a drawable, the cached content rect is returned instead.
            if (mContentBoundsRect != null) {
                return mContentBoundsRect!!
            }

            val imageRect = RectF()

            val imageDrawable = drawable ?: return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            val imageBounds = RectF()
            imageBounds.set(imageDrawable.bounds)   // Gets the underlying image bounds.
            // The helper's draw matrix is not applied, so zoom and drag are not reflected here.
            imageMatrix.mapRect(imageRect, imageBounds)
            return imageRect
        }

    val contentRect: RectF
        get() {
            // Returns the view's frame in parent coordinates until onDraw caches the content rect.
            return mContentBoundsRect ?: RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        }


    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        // The listener is wrapped with the touch helper only if a drawable is present at this
        // call; setting a drawable later leaves the plain listener in place.
        if (mTouchHelper == null || drawable == null) {
            super.setOnTouchListener(l)
        } else {
            super.setOnTouchListener(ForwardingTouchListener.from(l!!, mTouchHelper))
        }
    }

    fun reset() {
        // Matrix.reset makes the draw matrix the identity, which drops any zoom or drag.
        mTouchHelper.getDrawMatrix().reset()
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null) {
            super.onDraw(canvas)
            return
        }

        // Computed once, from the drawable's intrinsic size mapped through imageMatrix; later
        // drawables or matrix changes do not update it.
        if (mContentBoundsRect == null) {
            mContentBoundsRect = RectF()
            mBmpRect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())

            imageMatrix.mapRect(mContentBoundsRect, mBmpRect)

        }


        // Applies the zoom and drag matrix only for the ImageView's own drawing, then restores the
        // canvas so later drawing is unaffected.
        val count = canvas.save()
        canvas.concat(mTouchHelper.getDrawMatrix())
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }
}
