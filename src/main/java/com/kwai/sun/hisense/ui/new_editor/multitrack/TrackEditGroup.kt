package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import display.ScreenUtils

/**
 * The caption/sticker track area of the editor. Each segment holder's view sits in the row of its
 * track, at startOffset + start * timelineScale, as wide as its duration. The rows, their height
 * and the holders come from the Listener (a TrackEditAdapter); the group scrolls with the other
 * EditScroller tracks and keeps one selected holder.
 */
class TrackEditGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditScroller(context, attrs, defStyle) {

    /** What the group asks of its adapter, and the events it reports to it. */
    interface Listener {
        val dragDelay: Long
        val maxScroll: Int
        val itemHeight: Int
        val isTrackEditable: Boolean
        val isSelectable: Boolean

        /** Rows the group shows, an empty one for a new track included. */
        val itemCount: Int

        fun createItemHolder(context: Context, parent: ViewGroup): SegmentTrack
        fun getTrackType(): Int
        fun bindSegment(holder: SegmentTrack, segment: TimelineClip)
        fun getTrackCount(): Int
        fun getTrackGap(): Int
        fun getTrackOffset(index: Int): Int
        fun getTotalSegmentCount(): Int
        fun getMaxEndTime(): Long
        fun getTrackListSnapshot(): List<TrackInfo>
        fun getTrackListCopy(): List<TrackInfo>
        fun replaceTracks(tracks: List<TrackInfo>)
        fun getSegmentHolderMap(): Map<String, SegmentTrack>
        fun getSegmentHolder(id: String): SegmentTrack?
        fun drawBackground(canvas: Canvas)
        fun onDraw(canvas: Canvas)
        fun pausePlayback()
        fun onScrollChanged()
        fun onTrackHolderChanged(holder: SegmentTrack, selected: Boolean)
        fun onItemSelectChanged(trackItemHolder: SegmentTrack, selected: Boolean) {}
        fun onSegmentDoubleClicked(segment: TimelineClip) {}
        fun onMoving(sticker: SegmentTrack?, start: Long, index: Int)
        fun onSegmentMoved(fromTrackIndex: Int, toTrackIndex: Int, segment: TimelineClip, duration: Long, start: Long)
        fun onSegmentClipped(segment: TimelineClip, duration: Long, start: Long, sourceStart: Long)
        fun onSegmentDragEnd(segment: TimelineClip)
        fun bindVideoAndSubtitles(
            videoTrackData: VideoTrackData, offset: Long, bInsert: Boolean,
            adjustItem: (item: TimelineClip, delete: Boolean) -> Unit?
        )
        fun processMultiVideoTrackChange(videoTrackList: List<VideoTrackData>, startTime: Long, bInsert: Boolean)
        fun updateVideoExchangeSubtitles(selectedVideoTrackData: VideoTrackData, leftTime: Long, rightTime: Long)
        fun recoverVideoDragSubtitles(videoDragStartData: VideoTrackData, videoDragEndData: VideoTrackData, endAxisTime: Long)
        fun adjustVideoDragSubtitles(
            videoDragStartData: VideoTrackData, originalOriginalTimeLineRange: TimeRange,
            newTimeLineRange: TimeRange, adjustItem: (item: TimelineClip, delete: Boolean) -> Unit?
        )
    }

    /**
     * The editor screen's side of segment drags and trims: snapping, the drag result and the trim
     * result. Scrolling goes to the screen's scroll container.
     */
    abstract class TrackEditHost(private val scrollContainer: HorizontalScrollDispatcher) {
        /** Signed distance in ms from the touch time to a snap point, or null when none is near. */
        abstract fun snapPoint(touchPositionInTime: Long, right: Boolean): Long?

        abstract fun adjustDrag(
            segment: TimelineClip, dragState: HorizontallyState, newPosition: Long,
            selectTime: Long, originalStartTime: Long, startTimeOnScreen: Long
        ): Long

        abstract fun onDragCancel()

        abstract fun onDragFinish(segment: TimelineClip)

        abstract fun onClipTo(sticker: TimelineClip?, targetDuration: Int, left: Boolean)

        fun smoothScrollBy(dx: Int, keepInFinger: Boolean) {
            scrollContainer.smoothScrollBy(dx, keepInFinger)
        }
    }

    companion object {
        /** Time 0 sits at the middle of the screen, under the play line. */
        @JvmStatic
        val startOffset: Int = ScreenUtils.getScreenShortSide() shr 1

        @JvmStatic
        fun timelineStartOffset(): Int = startOffset
    }

    private var listener: Listener? = null
    private var host: TrackEditHost? = null
    private val holders = LinkedHashMap<View, SegmentTrack>()
    private var selectedHolder: SegmentTrack? = null
    private var blankClickListener: OnClickListener? = null

    /** Length of the main video in ms; captions may not run past it. */
    var mainVideo: Long = 0L
        private set

    /** The main video's length in pixels at the current scale. */
    val mainVideoLength: Int
        get() = (mainVideo * timelineScale).toInt()

    /** Every video clip together; the editor keeps them as one main video. */
    val videosLength: Int
        get() = mainVideoLength

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val holder = findHolderAt(e.x + scrollX, e.y + scrollY)
            if (holder == null) {
                clearSelection()
                blankClickListener?.onClick(this@TrackEditGroup)
            } else if (listener?.isSelectable == true) {
                selectHolder(holder)
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            findHolderAt(e.x + scrollX, e.y + scrollY)?.getSegmentInfo()?.let {
                listener?.onSegmentDoubleClicked(it)
            }
            return true
        }
    })

    init {
        setWillNotDraw(false)
        clipChildren = false
    }

    fun setAdapter(adapter: Listener?) {
        listener = adapter
        selectedHolder = null
        requestLayout()
        invalidate()
    }

    fun getAdapter(): Listener? = listener

    fun setCallback(callback: TrackEditHost?) {
        host = callback
    }

    fun setMainVideoDuration(durationMs: Long) {
        mainVideo = durationMs
        duration = maxOf(durationMs, getMaxTrackDuration())
        requestLayout()
    }

    fun getMaxTrackDuration(): Long = maxOf(0L, listener?.getMaxEndTime() ?: 0L)

    override var timelineScale: Float
        get() = super.timelineScale
        set(value) {
            super.timelineScale = value
            holders.values.forEach { it.setTimelineScale(value) }
            requestLayout()
        }

    override fun setOnBlankClickListener(listener: OnClickListener?) {
        blankClickListener = listener
    }

    /** Adds a holder's view; select also makes it the selected one. */
    fun addTrackItem(holder: SegmentTrack, select: Boolean) {
        val view = holder.getView()
        if (view.parent == null) {
            addView(view)
        }
        holders[view] = holder
        holder.setTimelineScale(timelineScale)
        if (select) {
            selectHolder(holder)
        }
    }

    /** Removes a holder's view; destroy also lets the holder release it. */
    fun removeTrackItem(holder: SegmentTrack, destroy: Boolean) {
        if (selectedHolder === holder) {
            clearSelection()
        }
        holders.remove(holder.getView())
        if (destroy) {
            holder.destroy()
        } else {
            removeView(holder.getView())
        }
    }

    fun removeAllTracks() {
        clearSelection()
        holders.values.toList().forEach { it.destroy() }
        holders.clear()
        removeAllViews()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        child?.let { holders.remove(it) }
    }

    /**
     * Places the adapter's holders after a rebuild. trackIndex, when not -1, is scrolled into view,
     * and with isSelectEvent the segment segmentId becomes the selected one.
     */
    fun layoutTracks(
        segmentHolders: Map<String, SegmentTrack>, trackCount: Int, trackIndex: Int,
        isSelectEvent: Boolean, segmentId: String?
    ) {
        segmentHolders.values.forEach { addTrackItem(it, false) }
        duration = maxOf(mainVideo, getMaxTrackDuration())
        if (isSelectEvent && !segmentId.isNullOrEmpty()) {
            selectSegment(segmentId)
        }
        if (trackIndex in 0 until trackCount) {
            scrollToTrack(trackIndex)
        }
        requestLayout()
        invalidate()
    }

    /** Lays the adapter's holders out again, e.g. after their segments' times changed. */
    fun refreshAdapter() {
        listener?.getSegmentHolderMap()?.values?.forEach { addTrackItem(it, false) }
        duration = maxOf(mainVideo, getMaxTrackDuration())
        requestLayout()
        invalidate()
    }

    fun selectSegment(segmentId: String) {
        listener?.getSegmentHolder(segmentId)?.let { selectHolder(it) }
    }

    fun unselectSegment() {
        clearSelection()
    }

    fun isSegmentSelected(segment: TimelineClip): Boolean =
        selectedHolder?.getSegmentInfo()?.clipId == segment.clipId

    fun clearSelection() {
        val holder = selectedHolder ?: return
        selectedHolder = null
        holder.setItemSelected(false)
        listener?.onTrackHolderChanged(holder, false)
        listener?.onItemSelectChanged(holder, false)
        invalidate()
    }

    /** Ends a trim: no holder stays clipping and the selection is dropped. */
    fun resetEditState() {
        holders.values.forEach {
            it.setClipping(false)
            it.reset()
        }
        clearSelection()
    }

    fun scrollVerticallyBy(dy: Int) {
        scrollToClamped(scrollX, scrollY + dy, false, true, false)
    }

    /** Scrolls vertically just enough for the track's row to show whole. */
    fun scrollToTrack(trackIndex: Int) {
        val adapter = listener ?: return
        val top = adapter.getTrackOffset(trackIndex)
        val bottom = top + adapter.itemHeight
        val visibleHeight = height - paddingTop - paddingBottom
        when {
            top < scrollY -> scrollVerticallyBy(top - scrollY)
            bottom > scrollY + visibleHeight -> scrollVerticallyBy(bottom - scrollY - visibleHeight)
        }
    }

    /**
     * Follows the play line to scrollX. A selected segment stays editable only while the play
     * line is inside it; onEditable hears which.
     */
    fun scrollLinked(scrollX: Int, onEditable: (Boolean, TimelineClip?) -> Unit) {
        scrollToClamped(scrollX, scrollY, false, false, false)
        val segment = selectedHolder?.getSegmentInfo() ?: return
        val time = (scrollX / timelineScale).toLong()
        val range = segment.getDisplayRange()
        onEditable(time >= range.start && time <= range.getEnd(), segment)
    }

    override fun getMaxScrollY(): Int {
        val adapter = listener ?: return 0
        val content = adapter.getTrackOffset(adapter.itemCount)
        return maxOf(0, content - (height - paddingTop - paddingBottom))
    }

    private fun selectHolder(holder: SegmentTrack) {
        if (selectedHolder === holder) {
            return
        }
        clearSelection()
        selectedHolder = holder
        holder.setItemSelected(true)
        holder.getView().bringToFront()
        listener?.onTrackHolderChanged(holder, true)
        listener?.onItemSelectChanged(holder, true)
        invalidate()
    }

    private fun findHolderAt(x: Float, y: Float): SegmentTrack? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                return holders[child]
            }
        }
        return null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val itemHeight = listener?.itemHeight ?: 0
        for ((view, holder) in holders) {
            val segment = holder.getSegmentInfo() ?: continue
            val width = maxOf(1, (segment.getDisplayRange().duration * timelineScale).toInt())
            view.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
            )
        }
        val contentHeight = (listener?.let { it.getTrackOffset(it.itemCount) } ?: 0) + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val adapter = listener ?: return
        for ((view, holder) in holders) {
            val segment = holder.getSegmentInfo() ?: continue
            val x = startOffset + (segment.getDisplayRange().start * timelineScale).toInt()
            val y = paddingTop + adapter.getTrackOffset(segment.trackIndex)
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        listener?.drawBackground(canvas)
        listener?.onDraw(canvas)
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        listener?.onScrollChanged()
    }
}
