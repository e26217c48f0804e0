/*
 * A view that draws one video clip on a multitrack timeline as a row of thumbnail frames, and lets
 * the clip's left and right edges be trimmed by dragging. updateData binds a VideoTrackData and
 * sizes the view from the clip duration through TimelineConfig. It takes a thumbnail source from
 * the HolderRegistry or creates a VideoThumbnailSource that reports back to this view. updateFrame
 * turns the visible pixel span into a time window for that source, and each successful frame
 * result invalidates so that onDraw tiles the frames. Trimming runs as startDrag, which snapshots
 * the range, then setLeftClipOffset or setRightClipOffset, which rebuild the range from that
 * snapshot and re-zoom the source, then resetDrag.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.muxer.video.VideoThumbnailSource
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import app.util6.AppContextHolder
import video.frame.TrackRectFilter
import app.editor.scroll.TimelineConfig
import app.thumbnail.ThumbnailManager
import app.thumbnail.ThumbnailSource
import app.timeline.HolderRegistry
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.util8.ImageUtils
import com.kwai.module.component.common.utils.ResourceUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Implements Callback2 so the thumbnail source can ask whether the view is on screen and can
 * report decoded frames.
 */
class VideoItemFrameView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr), VideoThumbnailSource.Callback2 {
    private var trackData: VideoTrackData? = null
    private var dragging = false

    private var holder: VideoThumbnailSource? = null
    /**
     * Pixel offsets of the current drag, measured against the lastTimeRange snapshot; resetDrag
     * sets both back to 0.
     */
    private var leftClipOffset = 0f
    private var rightClipOffset = 0f

    private var displayRectProvider: TrackRectFilter? = null
    private val visibleRect = Rect()
    private val bitmapRect = Rect()
    private val destRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Clip range copied at startDrag; the offsets are applied to this snapshot rather than to the
     * live range, so repeated offset updates during one drag do not add up.
     */
    private var lastTimeRange: TimeRange? = null
    /**
     * Screen width in pixels, added to the visible right edge in updateFrame so that frames one
     * screen ahead are also requested.
     */
    private val spacing = DisplayUtils.getScreenWidth(context)
    /**
     * Horizontal span covered by the last onDraw; updateFrame redraws only when the visible area
     * extends past it.
     */
    private val lastDrawRect = Rect()
    private var holderProvider: HolderRegistry? = null

    companion object {
        private const val TAG = "VideoItemFrameView"
    }

    /**
     * True when any part of the view is on screen, as reported by getLocalVisibleRect.
     */
    override fun isActive(): Boolean {
        val isActive = getLocalVisibleRect(Rect())
        return isActive
    }

    /**
     * Only successful frames trigger a redraw; a failed frame leaves the current drawing as it is.
     */
    override fun onFrameResult(success: Boolean, timestamp: Long) {
        if (success) {
            invalidate()
        }
    }

    fun setLeftClipOffset(offset: Float) {
        trackData ?: return
        leftClipOffset = offset
        applyClipChange()
    }

    fun setRightClipOffset(offset: Float) {
        trackData ?: return
        rightClipOffset = offset
        applyClipChange()
    }

    /**
     * Farthest right edge for a clip whose left edge is at f: f plus the displayed width plus the
     * pixels of footage after the clip end. For example, orgDuration 10000 with start 2000 and
     * duration 5000 leaves 3000 ms. While dragging, the snapshot range is measured too and the
     * larger value wins. Without track data the result is f + 100.
     */
    fun getMaxRightBound(f: Float): Float {
        trackData?.let {
            val rightBound = TimelineConfig.INSTANCE.timeToPxInt(it.orgDuration - (it.clipTimeRange.start + it.clipTimeRange.duration))
            val max = f + getDisplayWidth() + rightBound
            if (dragging) {
                lastTimeRange ?: return max
                val lastBound = (f + TimelineConfig.INSTANCE.timeToPxInt(lastTimeRange!!.duration) + TimelineConfig.INSTANCE.timeToPxInt(it.orgDuration - (lastTimeRange!!.start + lastTimeRange!!.duration)))
                return Math.max(max, lastBound)
            }
            return max
        }
        return f + 100f
    }

    fun getBeforeClipTimeRange() = lastTimeRange

    fun getConsumer(): ThumbnailSource? {
        return holder
    }

    /**
     * Dereferences trackData with !!, so it throws before updateData has bound a track.
     */
    fun getDisplayWidth() = TimelineConfig.INSTANCE.timeToPxInt(trackData!!.clipTimeRange.duration)

    fun getFirstBitmap(): Bitmap {
        holder?.bitmap?.let {
            return it
        }
        val bitmap = ImageUtils.drawableToBitmap2(ResourceUtils.getDrawable(R.drawable.bg_gif_default))
        return bitmap!!
    }

    /**
     * When the frame-to-ms ratio is above 1, the step is at least 100 ms; otherwise frameScale is
     * used unchanged.
     */
    fun getFrameStepLength(): Long {
        return if (TimelineConfig.INSTANCE.getFrameMsRatio() > 1.0f) {
            max(100L, TimelineConfig.frameScale)
        } else {
            TimelineConfig.frameScale
        }
    }

    fun getIndex(): Int {
        return trackData?.index ?: -1
    }

    fun getMPaint() = paint

    fun getThumbnailItemHeight() = TimelineConfig.INSTANCE.getVideoFrameWidth()

    fun getThumbnailItemWidth(): Int {
        if (trackData == null) {
            return 0
        }
        // Capped at one frame width, so a clip shorter than a frame yields a narrower item.
        return (TimelineConfig.INSTANCE.timeToPxInt(trackData!!.clipTimeRange.duration)).coerceAtMost(TimelineConfig.INSTANCE.getVideoFrameWidth())
    }

    fun getTrackInfo() = trackData

    /**
     * Leftmost allowed edge: f minus the pixels of footage trimmed off the start. While dragging,
     * it takes the smaller of the current and snapshot values.
     */
    fun getMinLeftBound(f:Float):Float {
        LogManager.debug("getMinLeftBound -> curLeft=$f startTime=${trackData!!.clipTimeRange.start}")
        val left = (f.toDouble() - TimelineConfig.INSTANCE.timeToPx(trackData!!.clipTimeRange.start.toDouble()))
        if (dragging) {
            lastTimeRange ?: return left.toFloat()
            val lastLeft = f.toDouble() - TimelineConfig.INSTANCE.timeToPx(lastTimeRange!!.start.toDouble())
            LogManager.debug("getMinLeftBound is dragging left=$left lastLeft=$lastLeft lastStart=${lastTimeRange!!.start}")
            return min(left, lastLeft).toFloat()
        }
        return left.toFloat()
    }

    fun resetDrag() {
        dragging = false
        leftClipOffset = 0f
        rightClipOffset = 0f
    }

    fun startDrag() {
        dragging = true
        // copy() gives the snapshot its own object, so updateClipTimeRange's changes to the live
        // range do not reach it.
        lastTimeRange = trackData?.clipTimeRange?.copy()
    }

    fun updateLayoutWidth() {
        // Needs layoutParams to exist already, which updateData ensures.
        layoutParams.width = getDisplayWidth()
        updateFrame()
        requestLayout()
    }

    fun refreshHolder() {
        holder?.requestLoad()
    }

    fun requestUpdate() {
        updateFrame()
    }

    fun updateFrame() {
        displayRectProvider ?: return
        trackData?.let {
            // The filter decides whether this track currently qualifies, and it fills visibleRect;
            // a rejected track requests nothing.
            if (!displayRectProvider!!.matches(it, visibleRect)) {
                LogManager.debug("update skip for index= ${getIndex()}")
                return
            }
        }
        val holder = holder ?: return
        val left = visibleRect.left
        val right = visibleRect.right
        // Redraw only when the visible area reaches past what was drawn last time
        var needInvalidate = false
        if (lastDrawRect.left > left || lastDrawRect.right < right) {
            needInvalidate = true
        }
        val visibleRight = right + spacing
        LogManager.getTaggedLogger(TAG).debug("update-> visibleLeft= $left ; visibleRight=$visibleRight ; " +
                "clipStart=${this.holder?.scale}; for index= ${trackData?.index}")
        // Pixels become time offset by holder.scale, which is the clip start. For example, left 0
        // with scale 2000 gives startTime 2000.
        val startTime = TimelineConfig.INSTANCE.pxToTime(left.toDouble()) + holder.scale
        val endTime = TimelineConfig.INSTANCE.pxToTime(visibleRight.toDouble()) + holder.scale
        // Caps the end at originDuration times 1000; without track data the cap is 0.
        val realEndTime = min(endTime, (trackData?.originDuration?:0.0) * 1000)
        LogManager.debug("update -> startTime=$startTime endTime = $realEndTime  duration=${realEndTime-startTime}")
        holder.updateVisibleRange(startTime, realEndTime)
        if (needInvalidate) {
            invalidate()
        }
    }

    /**
     * Rebuilds the live range from the snapshot. A left offset converted to diff ms moves the
     * start by diff, floored at 0, and shortens the duration by diff, capped at orgDuration. A
     * right offset only lengthens the snapshot duration by diff. A zero offset leaves that side
     * untouched.
     */
    fun updateClipTimeRange() {
        val lastTimeRange = lastTimeRange ?: return
        val curTimeRange = trackData?.clipTimeRange ?: return
        if (leftClipOffset != 0f) {
            val diff = TimelineConfig.INSTANCE.pxToTime(leftClipOffset.toDouble()).toLong()
            curTimeRange.start = max(lastTimeRange.start + diff, 0L)
            curTimeRange.duration = min(lastTimeRange.duration - diff, trackData!!.orgDuration)
            LogManager.warn("updateClipTimeRange diff = $diff mLeftClip=$leftClipOffset lastTimeRange.start=${lastTimeRange.start}")
            LogManager.info("updateClipTimeRange curTimeRange.start=${curTimeRange.start} duration=${curTimeRange.duration}")
        }
        if (rightClipOffset != 0f) {
            val diff = TimelineConfig.INSTANCE.pxToTime(rightClipOffset.toDouble()).toLong()
            curTimeRange.duration = lastTimeRange.duration + diff
            LogManager.debug("updateClipTimeRange clip right duration=${curTimeRange.duration} start=${curTimeRange.start}")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogManager.getTaggedLogger(TAG).debug("onAttachedToWindow")
        updateFrame()
        // The time window is set first, so the load request covers the current visible span.
        refreshHolder()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogManager.getTaggedLogger(TAG).debug("onDetachedFromWindow")
        // Frees the source's bitmap while the view is off-window; the source itself stays bound.
        holder?.clearBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val holder = holder
        if (holder == null) {
            if (AppContextHolder.isDebuggable()) {
                // A missing source throws in debuggable builds and silently skips drawing
                // otherwise.
                error("Whats wrong !!!")
            } else {
                return
            }
        }
        // Starts from the visible rect; left and right are then overwritten with the span actually
        // drawn.
        getLocalVisibleRect(lastDrawRect)
        canvas.clipRect(0, 0, width, height)
        var left = 0f
        var first = true
        val list = holder.getDrawListForVisible()
        LogManager.getTaggedLogger(TAG).info("onDraw list= ${list.size}; holder start=${holder.visibleStart}")
        list.forEach {
            val timestamp = it.getFrameTimestamp()
            val bitmap = it.getFrameBitmap()
            if (first) {
                first = false
                // The first frame is placed at the pixel position of its timestamp minus the clip
                // start, so a frame at the clip start lands at x = 0.
                left = TimelineConfig.INSTANCE.timeToPx(timestamp - holder.scale).toFloat()
                lastDrawRect.left = left.toInt()
            } else {
                // Later frames are laid edge to edge one frame width apart, whatever their
                // timestamps.
                left = destRect.right
            }
            bitmapRect.left = 0
            bitmapRect.top = 0
            bitmapRect.right = bitmap.width
            bitmapRect.bottom = bitmap.height
            destRect.left = left
            destRect.right = left + TimelineConfig.INSTANCE.getVideoFrameWidth()
            // The bitmap is drawn at its own size at destRect's top-left; destRect.right only sets
            // where the next frame goes.
            canvas.drawBitmap(bitmap, destRect.left, destRect.top, paint)
        }
        // Records the left edge of the last frame placed as the right of the drawn span.
        lastDrawRect.right = left.toInt()
        LogManager.getTaggedLogger(TAG).info("onDraw mLastDrawRect=$lastDrawRect drawWidth=${lastDrawRect.width()}")
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogManager.debug("onSizeChanged -> width=$width height=$height")
        // The frame row fills the full view height, taken from the new size.
        this.destRect.top = 0f
        this.destRect.bottom = h.toFloat()
        updateFrame()
    }

    fun updateData(data: VideoTrackData, holderProvider: HolderRegistry?) {
        this.holderProvider = holderProvider
        // A different path drops the current source, so another video's frames are not reused.
        if (trackData?.path != data.path) {
            holder = null
        }
        this.trackData = data
        val width = TimelineConfig.INSTANCE.timeToPxInt(data.clipTimeRange.duration)
        val height = TimelineConfig.INSTANCE.getTrackHeight()
        // Replaces the layout params: width comes from the clip duration and height from the track
        // height.
        layoutParams = LinearLayout.LayoutParams(width, height)
        if (holder == null) {
            val acquire = holderProvider?.acquire(data.path)
            if (acquire != null) {
                this.holder = acquire
            }
        }
        if (trackData != null) {
            if (holder == null) {
                // The new source's scale is the clip start and its offset is the clip end, both in
                // the clip range's units.
                holder = VideoThumbnailSource(
                    path = data.path,
                    scale = data.clipTimeRange.start.toDouble(),
                    offset = data.clipTimeRange.start.toDouble() + data.clipTimeRange.duration,
                    width = TimelineConfig.INSTANCE.getVideoFrameWidth(),
                    height = TimelineConfig.INSTANCE.getTrackHeight(),
                    callback = this,
                    stepProvider = { getFrameStepLength() }
                )
            } else {
                // An existing source is re-zoomed to the current range and rebound to this view's
                // callback and step provider.
                holder?.setZoom(
                    data.clipTimeRange.start.toDouble(),
                    data.clipTimeRange.start.toDouble() + data.clipTimeRange.duration
                )
                holder?.setCallback(this)
                holder?.setStepProvider { getFrameStepLength() }
            }
            requestLayout()
        }
    }

    /**
     * Order matters: the range is rebuilt first, so the width, zoom and visible window all use the
     * new values.
     */
    fun applyClipChange() {
        trackData ?: return
        updateClipTimeRange()
        layoutParams.width = getDisplayWidth()
        holder?.setZoom(
            newScale = trackData!!.clipTimeRange.start.toDouble(),
            offset = trackData!!.clipTimeRange.getEnd().toDouble()
        )
        updateFrame()
        requestLayout()
        LogManager.debug("updateOnClip left=${left} width=$width measureW=$measuredWidth")
    }

    fun setDisplayRectProvider(displayRectProvider: TrackRectFilter) {
        this.displayRectProvider = displayRectProvider
    }

    fun setVideoThumbnailManager(manager: ThumbnailManager) {
        // updateData must run first so that a source exists to hand to the manager.
        require(getConsumer() != null) { "Must call after updateData()" }
        manager.setSource(getConsumer()!!)
    }

    /**
     * The index argument is unused; the view only recomputes its visible window.
     */
    fun onTrackIndexChanged(index: Int) {
        updateFrame()
    }
}
