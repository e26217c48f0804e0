/*
 * Draws a horizontal row of ten rounded bars as a volume meter, lighting bars from the left
 * according to progress. Changing progress redraws the view through the observable delegate.
 * setNormalColor changes the unlit color and asks for a redraw.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.ui.util.observableNotify
import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R

class SoundCardVolumeView : View {

    var progress by observableNotify(0) { invalidate() }

    private val paint = Paint()

    private val barRect = RectF()

    private var normalColor = ResourcesHelper.getColor(R.color.white_20)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ten bars, one per 10 points of progress
        for (i in 0 until 10) {
            // Bar i starts at i × (BAR_WIDTH + BAR_SPACING) pixels from the left and is drawn from
            // y = 0 to BAR_HEIGHT, whatever size the view is given.
            barRect.set(
                (i * (BAR_WIDTH + BAR_SPACING)).toFloat(),
                0f,
                ((i * (BAR_WIDTH + BAR_SPACING)) + BAR_WIDTH).toFloat(),
                BAR_HEIGHT.toFloat()
            )

            // Integer division picks how many bars light. Progress 35 gives 35/10 + 1 = 4, so bars
            // 0 to 3 light. Progress 5 lights only bar 0, progress 0 lights none, and 100 or more
            // lights all ten.
            if (progress > 0 && (progress / 10) + 1 > i) {
                paint.color = ResourcesHelper.getColor(R.color.hs_main_theme)
            } else {
                paint.color = normalColor
            }
            canvas.drawRoundRect(barRect, 3.dpToPxRoundedFloat, 3.dpToPxRoundedFloat, paint)
        }
    }

    /**
     * 设置未选中时的颜色。
     */
    fun setNormalColor(normalColor :Int) {
        this.normalColor = normalColor
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate()
    }


    /**
     * These pixel sizes are computed once, when the companion object is first used.
     */
    companion object {
        private val BAR_WIDTH = 5.dpToPxRoundedInt()

        private val BAR_HEIGHT = 12.dpToPxRoundedInt()

        private val BAR_SPACING = 10.dpToPxRoundedInt()
    }
}
