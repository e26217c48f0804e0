/*
 * Draws a circular save-progress indicator: a thin outlined ring of radius 23 dp centred in the
 * view, plus a filled pie wedge. The wedge grows clockwise from twelve o'clock as progress rises
 * toward 100. Each constructor calls initPaints, which builds the stroke and fill paints from the
 * colour and width fields as they are at that moment. Setting progress stores the value and
 * requests a redraw, and onDraw reads it to size the wedge.
 */
package com.zalmevik.framework.common.ui.ui.view.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.kwai.robust.PatchProxy
import display.ScreenUtils
import app.ui.util.dpToPxRoundedFloat

class SaveGalleryProgressBar : View {
    constructor(context: Context?) : super(context) {
        initPaints()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    /**
     * These are nullable and filled by initPaints; onDraw skips whichever paint is still null.
     */
    var fillPaint: Paint? = null
    var strokePaint: Paint? = null
    var arcBounds: RectF? = null

    var fillColor = Color.WHITE
    var strokeColor = Color.WHITE
    /**
     * Radius is read on every draw, so changing it takes effect on the next redraw without
     * rebuilding paints.
     */
    var radius: Float = 23.dpToPxRoundedFloat()
    var strokeWidth: Float = 1.5.dpToPxRoundedFloat()

    /**
     * This progress value corresponds to a full 360-degree sweep.
     */
    private val maxProgress = 100

    /**
     * Copies the current strokeColor, fillColor and strokeWidth into new Paint objects. Changing
     * those fields later has no effect until initPaints runs again.
     */
    fun initPaints() {
        if (PatchProxy.applyVoid(null, this, SaveGalleryProgressBar::class.java, "1")) {
            return
        }
            strokePaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                color = this@SaveGalleryProgressBar.strokeColor
                style = Paint.Style.STROKE
                strokeWidth = this@SaveGalleryProgressBar.strokeWidth
            }
            fillPaint = Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                isDither = true
                color = this@SaveGalleryProgressBar.fillColor
            }

    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, SaveGalleryProgressBar::class.java, "2")) {
            return
        }
        // A negative progress draws nothing, not even the ring.
        if (progress < 0) {
            return
        }
        strokePaint?.let { paint ->
            canvas.drawCircle((this.width / 2).toFloat(), (this.height / 2).toFloat(), radius, paint)
        }
        fillPaint?.let { paint ->
            if (arcBounds == null) {
                // The wedge bounds are fixed at 4 to 44 dp on both axes, created once on the first
                // draw and then cached. They do not follow width, height or radius.
                arcBounds = RectF(
                    ScreenUtils.dpToPx(4.0f).toFloat(),
                    ScreenUtils.dpToPx(4.0f).toFloat(),
                    ScreenUtils.dpToPx(44.0f).toFloat(),
                    ScreenUtils.dpToPx(44.0f).toFloat()
                )
            }
            arcBounds?.let { arcBounds ->
                val sweepAngle: Float = (progress.toFloat() / maxProgress) * 360 //计算进度所转角度
                // A start angle of -90 degrees puts the wedge's origin at the top, and useCenter
                // true joins both ends to the centre to form a pie slice.
                canvas.drawArc(arcBounds, -90f, sweepAngle, true, paint)
            }
        }
    }

    var progress: Int = 0
        get() = field
        set(progress) {
            if (PatchProxy.isSupport(SaveGalleryProgressBar::class.java)
                && PatchProxy.applyVoidOneRefs(
                    progress,
                    this,
                    SaveGalleryProgressBar::class.java,
                    "3"
                )
            ) {
                return
            }
            field = progress
            // Using postInvalidate rather than invalidate lets callers off the UI thread update
            // progress.
            postInvalidate()
        }
}
