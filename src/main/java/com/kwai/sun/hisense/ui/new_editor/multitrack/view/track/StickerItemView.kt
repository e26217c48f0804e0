/*
 * Renders one sticker or subtitle segment as a timeline track item: a background fill, an optional
 * icon and one line of text. setSegment binds a TimelineClip, takes its subtitle text and
 * recomputes the background colour. setSelectedState recomputes the colour from the two selection
 * flags and then invalidates. Both paths go through computeBgColor, which also changes the view's
 * alpha, so binding a segment clears any earlier selection dimming. The clip offsets, scale and
 * clipping flag are only stored and returned for the track container; drawing reads itemSelected,
 * bgColor, text and the drawable.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackItemMarkerDrawer
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import kotlin.math.min
import app.editor.scroll.TimelineConfig
import app.editor.scroll.TrackItemView
import app.editor.segment.TimelineClip
import app.util8.DimenUtils
import com.kwai.module.component.common.utils.ResourceUtils

class StickerItemView : AppCompatImageView, TrackItemView {

    /**
     * These values are colour resource ids, not colours; each use turns one into an ARGB int
     * through ResourceUtils.getColor.
     */
    companion object {

        @JvmField
        val SELECTED_BG_COLOR = R.color.color_868686

        @JvmField
        val RECO_BG_COLOR = R.color.color_reco_sub_text_bg

        @JvmField
        val MANUL_BG_COLOR = R.color.color_manul_sub_text_bg

        @JvmField
        val DEFAULT_BG_COLOR = R.color.color_nor_sub_text_bg

        @JvmField
        val TEXT_COLOR = R.color.white

    }

    /**
     * This radius is used only for the unselected, rounded background.
     */
    private val cornerRadius = ScreenUtils.dpToPx(2f)

    private var timelineScale = TimelineConfig.DEFAULT_SCALE

    private var drawDivider = true

    /**
     * Holds a resolved colour, not a resource id. computeBgColor replaces it on each setSegment
     * and setSelectedState.
     */
    private var bgColor = ResourceUtils.getColor(DEFAULT_BG_COLOR)

    private val paint = Paint()

    private val clipHelper = TrackItemMarkerDrawer(this)

    private val textPaint = TextPaint()

    private val path = Path()

    private val srcRect = Rect()

    private val dstRect = Rect()

    private val clipBounds = Rect()

    private val clipBoundsF = RectF()

    private var text = ""

    private var clipLeft = 0f

    private var clipLength = 0f

    private var itemSelected = false

    private var clipping = false

    /**
     * Built on the first draw that has a drawable and kept after that, so its scale reflects the
     * drawable and the height seen at that first draw.
     */
    private var matrix: Matrix? = null

    /**
     * The icon is shifted right by this amount and down by half of it.
     */
    private val iconLeft = DimenUtils.dpToPxInContext(context, 8f).toFloat()

    private val textX = DimenUtils.dpToPxInContext(context, 8f).toFloat()

    private var segmentInfo: TimelineClip? = null

    private val dividerWidth = DimenUtils.dpToPxInContext(context, 2f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        paint.isAntiAlias = true

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.textSize = DimenUtils.dpToPxInContext(context, 12f).toFloat()
        textPaint.strokeWidth = DimenUtils.dpToPxInContext(context, 1f).toFloat()
        textPaint.style = Paint.Style.FILL
    }

    override fun isDrawDivider(): Boolean {
        return drawDivider
    }

    override fun isClipping(): Boolean {
        return clipping
    }

    override fun invalidateView() {

    }

    override fun getClipLeft(): Float {
        return clipLeft
    }

    override fun setClipLeft(value: Float) {
        clipLeft = value
    }

    override fun getClipLength(): Float {
        return clipLength
    }

    override fun setClipLength(value: Float) {
        clipLength = value
    }

    override fun isItemSelected(): Boolean {
        return itemSelected
    }

    override fun setClipping(value: Boolean) {
        clipping = value
    }

    override fun setItemSelected(boolean: Boolean) {
        itemSelected = boolean
    }

    override fun getTimelineScale(): Float {
        return timelineScale
    }

    override fun setTimelineScale(value: Float) {
        timelineScale = value
    }

    override fun getBgColor(): Int {
        return bgColor
    }

    /**
     * Returns 0 when no segment is bound. Subtitle type 1 and types 2 or 3 get their own track
     * colours; any other type gets the main editor background.
     */
    override fun getTrackBgColor(): Int {
        return segmentInfo?.run {
            when (subtitleConfig.subtitleType) {
                1 -> ResourceUtils.getColor(R.color.color_reco_sub_bg)
                2, 3 -> ResourceUtils.getColor(R.color.color_manul_sub_bg)
                else -> ResourceUtils.getColor(R.color.bg_main_edit)
            }
        } ?: 0
    }

    fun getBaseLine(): Float {
        // Ascent is negative, so subtracting half of ascent plus descent centres the text on the middle
        // of the measured height.
        return measuredHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f
    }



    override fun setSelectedState(selected: Boolean, selectedItem: Boolean) {
        bgColor = computeBgColor(selected, selectedItem)
        invalidate()
    }
    /**
     * Picks the colour and also sets the view alpha. selectedItem takes precedence and gives the
     * grey colour at alpha 0.8. Otherwise the subtitle type picks the reco colour (1), the manual
     * colour (2, 3) or the default, and alpha is 0.5 when selected, else 1.
     */
    fun computeBgColor(selected: Boolean, selectedItem: Boolean): Int {
        var bg = ResourceUtils.getColor(DEFAULT_BG_COLOR)
        if (selectedItem) {
            bg = ResourceUtils.getColor(SELECTED_BG_COLOR)
            alpha = 0.8f
        } else {
            segmentInfo?.run {
                when (subtitleConfig.subtitleType) {
                    1 -> bg = ResourceUtils.getColor(RECO_BG_COLOR)
                    2, 3 -> bg = ResourceUtils.getColor(MANUL_BG_COLOR)
                }
            }
            if (selected) {
                alpha = 0.5f
            } else {
                alpha = 1f
            }
        }
        return bg
    }

    override fun onDraw(canvas: Canvas) {
        drawContent(canvas)
    }

    override fun drawContent(canvas: Canvas) {

        // debug label, built but not used
        "canvas  ~~~" + segmentInfo?.subtitleConfig?.text

        canvas.getClipBounds(clipBounds)
        clipBoundsF.set(clipBounds.left.toFloat(), clipBounds.top.toFloat(), clipBounds.right.toFloat(), clipBounds.bottom.toFloat())
        paint.color = bgColor

        // A selected item fills the clip bounds with square corners; otherwise the corners are
        // rounded by cornerRadius.
        if (itemSelected) {
            canvas.drawRect(clipBounds, paint)
        } else {
            canvas.drawRoundRect(clipBoundsF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
        val drawable = this.drawable
        if (drawable != null) {
            val saveCount = canvas.save()
            if (matrix == null) {
                matrix = Matrix()
                // Scales the smaller intrinsic side to half the view height, e.g. a 96x64 drawable
                // in a 48 px view gives 24 / 64 = 0.375.
                val scale = measuredHeight / 2f / min(drawable.intrinsicWidth, drawable.intrinsicHeight)
                matrix?.postScale(scale, scale)
            }
            canvas.translate(iconLeft, iconLeft / 2f)

            // Bitmaps bypass the matrix, and drawBitmap scales them into a square half the view
            // height on a side. A recycled bitmap is skipped because drawing it would throw.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap?.takeIf { !it.isRecycled }
                if (bitmap != null) {
                    srcRect.set(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    dstRect.set(0, 0, measuredHeight / 2, measuredHeight / 2)
                    canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
                }
            } else {
                matrix?.let { canvas.concat(it) }
                drawable.draw(canvas)
            }
            // Restoring here keeps the icon translation and matrix from moving the text drawn
            // below.
            canvas.restoreToCount(saveCount)
        }
        textPaint.color = ResourceUtils.getColor(TEXT_COLOR)
        if (!TextUtils.isEmpty(text)) {
            with(textPaint.fontMetricsInt) {
                // Centres the text vertically, e.g. height 40, top -14 and bottom 4 give (40 - 4 +
                // 14) / 2 = 25.
                val baseline = (height - bottom - top) / 2f
                canvas.drawText(text, textX, baseline, textPaint)
            }
        }
    }
    override fun setSegment(segmentInfo: TimelineClip) {
        this.segmentInfo = segmentInfo
        bgColor = computeBgColor(false, false)
        // Falls back to an empty string, and drawContent then draws no text.
        text = this.segmentInfo?.subtitleConfig?.text ?: ""
    }
    override fun getSegmentInfo(): TimelineClip? {
        return segmentInfo
    }

    override fun setDrawDivider(draw: Boolean) {
        drawDivider = draw
    }


}
