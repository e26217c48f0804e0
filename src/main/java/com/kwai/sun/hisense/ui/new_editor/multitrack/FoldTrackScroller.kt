/*
 * Draws a folded summary of several tracks. It paints a filled rounded bar starting at the screen
 * centre, one horizontal line per segment for at most two tracks, and a corner icon near the bar's
 * left end. setTracks replaces the data and triggers layout and redraw. Positions come from
 * TimelineConfig's pixel ratio and track height, and nothing is drawn while the list is empty.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import app.editor.scroll.TimelineConfig
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.util8.DimenUtils
import com.kwai.module.component.common.utils.ResourceUtils

import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

class FoldTrackScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditScroller(context, attrs, defStyle) {
     var tracks: List<TrackInfo> = arrayListOf()
     var trackWidth = 0f
    private val linePaint: Paint
    private var fillPaint: Paint

    private var trackRect = RectF()
     var strokeWidth = 0f
     var centerX = 0

    init {
        setPadding(0, paddingTop, 0, paddingBottom)
        isClickable = true
        // A FrameLayout skips onDraw unless this is cleared, and this view draws everything in
        // onDraw.
        setWillNotDraw(false)
        strokeWidth = DimenUtils.dpToPxInContext(context, 1.0f).toFloat()
        // Half the screen width; this is the x position of timeline 0 in every draw.
        centerX = DisplayUtils.getScreenWidth() shr 1
        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = strokeWidth
        linePaint.color = ResourceUtils.getColor(R.color.color_nor_sub_text_bg)
        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.color = ResourceUtils.getColor(R.color.color_sub_merge_bg)
        fillPaint.style = Paint.Style.FILL
    }

    fun setTracks(tracks: List<TrackInfo>?, trackWidth: Float) {
        if (PatchProxy.isSupport(FoldTrackScroller::class.java) && PatchProxy.applyVoidTwoRefs(tracks,
                trackWidth, this, FoldTrackScroller::class.java, "1")) {
            return
        }

        // null is stored as an empty list, so onDraw can iterate without null checks.
        this.tracks = tracks ?: arrayListOf()
        this.trackWidth = trackWidth
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, FoldTrackScroller::class.java, "2")) {
            return
        }


        super.onDraw(canvas)
        var trackTop = 20f
        var bitmap: Bitmap? = null
        canvas.save()
        if (!tracks.isEmpty()) {

            // The indexed assignment calls RectF.set(left, top, right, bottom): the bar spans
            // trackWidth from centerX and one track height down from the top.
            trackRect[centerX.toFloat().toFloat(), 0f, centerX + trackWidth.toFloat()] =
                    TimelineConfig.INSTANCE.getTrackHeight().toFloat()
            canvas.drawRoundRect(trackRect, 4f, 4f, fillPaint)

            for (trackInfo in tracks) {

                for (segmentInfo in trackInfo.segments) {
                    // The cast throws for any segment that is not a TimelineClip; both start and
                    // duration use the same pixel ratio.
                    val duration =
                            (segmentInfo as TimelineClip).getDisplayRange().duration * TimelineConfig.INSTANCE.getPixelRatio()
                    val left =
                            (centerX + segmentInfo.getDisplayRange().start * TimelineConfig.INSTANCE.getPixelRatio())

                    canvas.drawLine(
                        left, trackTop, left + duration,
                                       trackTop, linePaint
                    )
                }

                // Rows start at y 20 and step by 22; after rows 20 and 42 the next value, 64,
                // reaches 50, so at most two tracks are drawn.
                trackTop += 22.0f
                if (trackTop >= 50) {
                    break
                }
            }

            bitmap = ResourceUtils.getBitmap(R.drawable.icon_corner_collection)
            if (bitmap != null && !bitmap.isRecycled) {
                canvas.drawBitmap(
                    bitmap,
                    (centerX - TimelineConfig.INSTANCE.getCornerIconOffset()).toFloat(),
                    ((TimelineConfig.INSTANCE.getTrackHeight() - bitmap.height) / 2).toFloat(), linePaint
                )
            }

        }


        canvas.restore()

    }


}
