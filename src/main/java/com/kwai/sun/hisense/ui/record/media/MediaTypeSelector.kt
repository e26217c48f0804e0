/*
 * Draws a two-half toggle: a thumb drawable covers one half, and an icon is centred in each half,
 * with the inactive side dimmed. A touch release or setIsChecked starts a slide. Each onDraw moves
 * the thumb 10 pixels and calls postInvalidate until the thumb reaches an edge, and only then is
 * isChecked settled and the listener told. slideStep, animating and thumbBounds carry this state
 * between draws.
 */
package com.kwai.sun.hisense.ui.record.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.kwai.sun.hisense.R

class MediaTypeSelector : View {

    private var isChecked: Boolean = false

    private val leftBounds = Rect(0, 0, 0, 0)
    private val rightBounds = Rect(0, 0, 0, 0)
    private val thumbBounds = Rect(0, 0, 0, 0)

    var leftDrawable: Drawable? = null
    var rightDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null

    /**
     * Default icon size is 16dp in pixels, for example 48 at density 3.
     */
    var iconWidth = (16 * resources.displayMetrics.density).toInt()
    var iconHeight = (16 * resources.displayMetrics.density).toInt()

    constructor(context: Context) : this(context, null)

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            // Attributes are read by raw index: 0 height, 1 width, 2 left icon, 3 right icon, 4
            // thumb.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MediaTypeSelector)
            leftDrawable = typedArray.getDrawable(2)
            rightDrawable = typedArray.getDrawable(3)
            selectedDrawable = typedArray.getDrawable(4)
            iconWidth = typedArray.getDimensionPixelSize(1, iconWidth)
            iconHeight = typedArray.getDimensionPixelSize(0, iconHeight)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int
        // Under AT_MOST (wrap_content) the view is 68dp by 24dp, for example 136 by 48 at density
        // 2. Any other mode takes the given size.
        if (MeasureSpec.AT_MOST == widthMode) {
            width = (resources.displayMetrics.density * 68).toInt()
        } else {
            width = widthSize
        }
        if (MeasureSpec.AT_MOST == heightMode) {
            height = (resources.displayMetrics.density * 24).toInt()
        } else {
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply { drawSelector(canvas) }
    }

    private var slideStep = 0
    private var animating = false

    private fun drawSelector(canvas: Canvas) {
        when {
            slideStep > 0 -> {
                // With width 136 the half is 68, so a thumb at 0 with step 10 goes 10..78, 20..88,
                // up to 60..128. The next step clamps it to 68..136, which settles it.
                thumbBounds.set(
                    (width / 2).coerceAtMost(thumbBounds.left + slideStep),
                    0,
                    (thumbBounds.left + slideStep + width / 2).coerceAtMost(width),
                    height
                )
                // slideStep keeps its sign after settling, so later redraws repin the thumb.
                // Because animating is then false, they do not notify again.
                if (thumbBounds.left == width / 2) {
                    val changed = animating
                    animating = false
                    isChecked = true
                    if (changed) onCheckedChangeListener?.onChecked(isChecked)
                } else {
                    postInvalidate()
                }
            }
            slideStep < 0 -> {
                // Mirror of the forward case: the left edge is clamped to at least 0 and the right
                // edge to at least half the width.
                thumbBounds.set(
                    0.coerceAtLeast(thumbBounds.left + slideStep),
                    0,
                    (thumbBounds.left + slideStep + width / 2).coerceAtLeast(width / 2),
                    height
                )
                if (thumbBounds.left == 0) {
                    val changed = animating
                    animating = false
                    isChecked = false
                    if (changed) onCheckedChangeListener?.onChecked(isChecked)
                } else {
                    postInvalidate()
                }
            }
            else -> {
                // Before any slide the thumb sits on the left half, so a true isChecked is reset
                // to false and reported.
                thumbBounds.set(0, 0, width / 2, height)
                if (isChecked) {
                    isChecked = false
                    onCheckedChangeListener?.onChecked(isChecked)
                }
            }
        }
        selectedDrawable?.apply {
            bounds = thumbBounds
            draw(canvas)
        }

        leftBounds.setEmpty()
        // Centres the icon in the left half: with width 136 and a 32 pixel icon, it spans 18..50.
        leftBounds.set(
            (width / 2 - iconWidth) / 2,
            (height - iconHeight) / 2,
            (width / 2 - iconWidth) / 2 + iconWidth,
            (height - iconHeight) / 2 + iconHeight
        )
        leftDrawable?.apply {
            bounds = leftBounds
            // Alpha 76 of 255 dims the side that is not selected.
            if (isChecked) alpha = 76 else alpha = 255
            draw(canvas)
        }

        rightBounds.setEmpty()
        rightBounds.set(
            width / 2 + (width / 2 - iconWidth) / 2,
            (height - iconHeight) / 2,
            width / 2 + (width / 2 - iconWidth) / 2 + iconWidth,
            (height - iconHeight) / 2 + iconHeight
        )
        rightDrawable?.apply {
            bounds = rightBounds
            if (isChecked) alpha = 255 else alpha = 76
            draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            // Claiming ACTION_DOWN is what makes ACTION_UP arrive. A release anywhere on the view
            // toggles it.
            MotionEvent.ACTION_DOWN -> {
                true
            }
            MotionEvent.ACTION_UP -> {
                startSlide()
                super.onTouchEvent(event)
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
    }

    private fun startSlide() {
        // Taps during a slide are ignored.
        if (animating) {
            return
        }
        animating = true
        // A thumb with left above 0 is on the right side, so it slides back left; otherwise it
        // slides right.
        slideStep = 10 * if (thumbBounds.left > 0) -1 else 1
        postInvalidate()
    }

    fun setIsChecked(checked: Boolean) {
        // Only a real change starts a slide. The final isChecked is still set by onDraw when the
        // thumb lands.
        if (isChecked != checked) {
            isChecked = checked
            startSlide()
        }
    }

    interface OnCheckedChangeListener {
        fun onChecked(checked: Boolean)
    }

    /**
     * Called from onDraw once a slide lands, or when the initial draw clears a true isChecked.
     */
    var onCheckedChangeListener: OnCheckedChangeListener? = null
}
