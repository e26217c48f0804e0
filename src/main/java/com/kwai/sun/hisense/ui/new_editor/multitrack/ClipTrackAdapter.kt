/*
 * Lets the user trim the selected clip on a multi-track timeline by dragging two thumb handles on
 * its edges, snapping to nearby times and auto-scrolling near the screen edges. Selection calls
 * (tap, select by id, sync, clear) set the selected item, and updateEdges then places the handle
 * rectangles and works out the pixel limits from the clip's source range and its same-track
 * neighbours. Touch events choose a handle, and every move or animator tick runs through
 * moveLeftCut or moveRightCut, then the clamp helpers, then adsorption, then doClip, which reports
 * to the host and re-evaluates auto-scroll. On release, onClipEnd turns the final handle positions
 * into new source, target and duration values and commits them through the host.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import app.audio.track.TrackGainResolver
import geometry.contains
import app.editor.segment.TimelineClip
import app.editor.scroll.TimelineConfig
import app.editor.scroll.TrackDimens
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * The host is fetched through callbackFetcher on every use rather than stored, and each host call
 * is skipped when it returns null, so trimming still updates the local geometry without a host.
 */
class ClipTrackAdapter(
    private val context: Context,
    private val trackGroup: TrackEditGroup,
    private val callbackFetcher: () -> TrackEditGroup.TrackEditHost?
) {

    /**
     * Orders clips by targetRange.start. Because sortedWith is stable, clips with equal starts
     * keep their map iteration order.
     */
    private class StartTimeComparator : Comparator<TimelineClip> {
        override fun compare(first: TimelineClip, second: TimelineClip): Int {
            return compareValues(
                first.targetRange.start,
                second.targetRange.start
            )
        }
    }

    private val tag = ClipTrackAdapter::class.java.simpleName + "_TrackAdapter"
    private val touchSlop: Int
    private val screenWidth: Int

    private val clipRect = RectF()
    private val handleRect = RectF()
    /**
     * Both bitmaps are decoded once and drawn scaled into clipRect and handleRect by drawDecorate.
     */
    private val leftThumb: Bitmap
    private val rightThumb: Bitmap
    private val thumbSrcRect: Rect
    private val paint: Paint

    /**
     * Largest allowed clip width in pixels, measured from the opposite edge, limited by the
     * remaining source material. It is Float.MAX_VALUE when the source duration is 0.
     */
    private var maxRightExtent = 0f
    private var maxLeftExtent = 0f

    /**
     * Records which handle the current gesture drags. NULL means no handle is held, so moves,
     * animator ticks and release handling do nothing.
     */
    private var leftState = HorizontallyState.NULL

    // 向左（右）自动滚动
    private var autoScrollState = HorizontallyState.NULL

    /**
     * Runs as a frame tick only. Its animated value is ignored, and each update nudges the held
     * handle by one auto-scroll step.
     */
    private var autoScrollAnimator: ValueAnimator

    /**
     * The distance between the finger and the edge of the grabbed handle at touch-down, so the
     * edge does not jump to the finger. Snapping also adjusts it.
     */
    private var dragOffset = 0f

    /**
     * Pixel bounds set by updateEdges from neighbouring clips, the timeline start, or the video
     * length.
     */
    private var leftLimit: Float = TrackEditGroup.timelineStartOffset().toFloat()
    private var rightLimit: Float = Int.MAX_VALUE.toFloat()

    private var downX = 0f
    private var downY = 0f
    private var downRawX = 0f
    private var lastRawX = 0f
    /**
     * True while a gesture that began inside an edge zone has not yet left it. It holds back
     * auto-scroll until the finger moves further toward that edge.
     */
    private var autoScrollCut = false

    private val dividerColor = Color.WHITE
    private var selectedItem: SegmentTrack? = null
    private var autoScrollRatio = 0.5f

    init {
        val viewConf = ViewConfiguration.get(context)
        touchSlop = viewConf.scaledTouchSlop
        screenWidth = ScreenUtils.screenShortSide

        leftThumb = BitmapFactory.decodeResource(context.resources, R.drawable.move_thumbnail_left)
        rightThumb =
            BitmapFactory.decodeResource(context.resources, R.drawable.move_thumbnail_right)
        thumbSrcRect = Rect(0, 0, leftThumb.width, leftThumb.height)

        paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.strokeWidth = TrackDimens.dividerWidth.toFloat()

        autoScrollAnimator = ValueAnimator.ofFloat(0f, 1f)
        autoScrollAnimator.repeatCount = ValueAnimator.INFINITE
        // Each tick moves the held edge by a signed step. For example, with autoScrollDistance 20
        // and a ratio of 0.5, a LEFT scroll shifts the edge by -10 px per frame.
        autoScrollAnimator.addUpdateListener {
            if (leftState == HorizontallyState.NULL) {
                return@addUpdateListener
            } else {
                if (autoScrollState != HorizontallyState.NULL) {

                    val step = TimelineConfig.autoScrollDistance * if (autoScrollState == HorizontallyState.LEFT) -1 else 1

                    // 速度，速率随手指位置
                    val autoDrag = step * autoScrollRatio

                    if (leftState == HorizontallyState.LEFT) {
                        val left = clipRect.right + autoDrag
                        moveLeftCut(left, true)
                    } else {
                        val left = autoDrag + handleRect.left
                        moveRightCut(left, true)
                    }
                    // The handle rectangles changed outside a layout pass, so the group must lay
                    // out again to show them.
                    trackGroup.requestLayout()
                }
            }
        }
    }

    /**
     * When the two items differ, the divider moves to current and previous loses it. When they are
     * the same item, previous simply loses its divider.
     */
    private fun updateDivider(previous: SegmentTrack?, current: SegmentTrack?) {
        if (previous != current) {
            current?.drawDivider = true
            previous?.drawDivider = false
        } else {
            previous?.drawDivider = false
        }
    }

    private fun setSelectedItem(item: SegmentTrack?) {
        // Selection-active is pushed to the group on every call, even when the item itself does
        // not change.
        trackGroup.setSelectionActive(item != null)
        if (selectedItem != item) {
            if (item == null) {
                selectedItem?.itemSelected = false
                selectedItem = null
            } else {
                // A different object with the same clipId also replaces the selection.
                if (!TextUtils.f(selectedItem?.segmentInfo?.clipId, item.segmentInfo?.clipId)) {
                    selectedItem?.itemSelected = false
                }
                item.itemSelected = true
                selectedItem = item
            }
        }
    }

    /**
     * Returns true only when a selected item with segment info exists and TextUtils.f returns true
     * for its clipId and the given segment's clipId.
     */
    fun isSegmentSelected(segment: TimelineClip): Boolean {
        if (selectedItem?.segmentInfo != null) {
            if (TextUtils.f(segment.clipId, selectedItem?.segmentInfo?.clipId)) {
                return true
            }
        }
        return false
    }

    /**
     * Turns the proposed right-edge x and the current right edge into whole-millisecond times. For
     * example, with offset 100 and scale 0.1, x 300 gives 2000 and an edge at 250 gives 1500, so
     * the search direction flag is true. The host's snapped time is returned multiplied by scale.
     * It returns null when both times match or no host exists.
     */
    fun findRightAdsorption(right: Float): Float? {
        callbackFetcher()?.let {
            val originClipTo = ((right - TrackEditGroup.timelineStartOffset()) / trackGroup.timelineScale).toLong()
            val oldClipTo = ((handleRect.left - TrackEditGroup.timelineStartOffset()) / trackGroup.timelineScale).toLong()
            val clipTo = if (oldClipTo == originClipTo) {
                null
            } else {
                it.findAdsorptionTime(originClipTo, (oldClipTo - originClipTo) < 0)
            }
            return clipTo?.let { time ->
                time * trackGroup.timelineScale
            }
        }
        return null
    }

    /**
     * Mirrors findRightAdsorption for the left edge, using clipRect.right as the current position.
     */
    fun findLeftAdsorption(left: Float): Float? {
        callbackFetcher()?.let {
            val originClipFrom = ((left - TrackEditGroup.timelineStartOffset()) / trackGroup.timelineScale).toLong()
            val oldClipFrom = ((clipRect.right - TrackEditGroup.timelineStartOffset()) / trackGroup.timelineScale).toLong()
            val clipFrom = if (oldClipFrom == originClipFrom) {
                null
            } else {
                it.findAdsorptionTime(originClipFrom, (oldClipFrom - originClipFrom) < 0)
            }
            return clipFrom?.let { time ->
                time * trackGroup.timelineScale
            }
        }
        return null
    }

    /**
     * True when x lies within edgeThreshold of either screen side. For example, with width 1080
     * and threshold 100, x = 50 or x = 1000 gives true, while x = 500 gives false.
     */
    private fun checkAutoScrollCut(x: Float): Boolean {
        return !(screenWidth - x > TimelineConfig.edgeThreshold && x > TimelineConfig.edgeThreshold)
    }

    /**
     * Re-places the handles for the current selection after the segment map has changed.
     */
    fun refresh(segmentMap: Map<String, SegmentTrack>) {
        val item = selectedItem
        if (item != null) {
            updateEdges(segmentMap, item)
        }
    }

    /**
     * Must run whenever the selection, scale or neighbouring clips change, because the clamp
     * helpers depend on the rectangles and limits it sets. It returns early for an item without
     * segment info.
     */
    fun updateEdges(trackParamsMap: Map<String, SegmentTrack>, item: SegmentTrack) {
        val segmentInfo = item.segmentInfo ?: return

        // The row's y range. For example, trackIndex 2 with height 40 and margin 8 gives top 96
        // and bottom 136.
        val itemTop = segmentInfo.trackIndex * (trackGroup.itemHeight + trackGroup.itemMargin)
        val itemBottom = itemTop + trackGroup.itemHeight

        var clipParams = segmentInfo.targetRange

        val itemLeft = clipParams.start * trackGroup.timelineScale + TrackEditGroup.timelineStartOffset()
        val itemRight = clipParams.duration * trackGroup.timelineScale + itemLeft
        // clipRect is the left thumb, which ends exactly at the clip's left edge. handleRect is
        // the right thumb, which starts at the clip's right edge.
        clipRect.set(
            itemLeft - TrackDimens.thumbSize,
            itemTop.toFloat(),
            itemLeft,
            itemBottom.toFloat()
        )
        handleRect.set(
            itemRight,
            itemTop.toFloat(),
            TrackDimens.thumbSize + itemRight,
            itemBottom.toFloat()
        )

        clipParams = segmentInfo.sourceRange
        if (segmentInfo.sourceDuration == 0L) {
            maxLeftExtent = Float.MAX_VALUE
            maxRightExtent = Float.MAX_VALUE
        } else {
            // For example, with source duration 10000, source start 2000, source length 3000,
            // scale 0.1 and gain 1, maxRightExtent is 800 px and maxLeftExtent is 500 px.
            val x5 = (segmentInfo.sourceDuration - clipParams.start) * trackGroup.timelineScale
            maxRightExtent = x5 / TrackGainResolver.resolveGain(segmentInfo)
            val x6 = (clipParams.start + clipParams.duration) * trackGroup.timelineScale
            maxLeftExtent = x6 / TrackGainResolver.resolveGain(segmentInfo)
        }

        leftLimit = TrackEditGroup.timelineStartOffset().toFloat()
        rightLimit = Float.MAX_VALUE
        // Collects the clips on the same track in start order, so the selected clip's neighbours
        // are the entries directly before and after it.
        val items = trackParamsMap.entries
            .filter {
                val segmentInfo1 = it.value.segmentInfo
                segmentInfo1 != null && segmentInfo1.trackIndex == segmentInfo.trackIndex
            }
            .map { it -> it.value.segmentInfo!! }
            .sortedWith(
                StartTimeComparator()
            )
        val index = items.indexOfFirst { TextUtils.f(segmentInfo.clipId, it.clipId) }
        // If the clip is not found in the map, both limits stay at the timeline start and
        // Float.MAX_VALUE.
        if (index >= 0) {
            if (index > 0) {
                val previousItem = items[index - 1]
                val previousRight = previousItem.targetRange.end * trackGroup.timelineScale + TrackEditGroup.timelineStartOffset()
                leftLimit = max(previousRight, leftLimit)
            }
            if (index < items.size - 1) {
                val nextItem = items[index + 1]
                val nextLeft = nextItem.targetRange.start * trackGroup.timelineScale + TrackEditGroup.timelineStartOffset()
                rightLimit = min(nextLeft, rightLimit)
            }
        }
        // With no clip to the right, the right limit becomes the main video end or the end of all
        // videos when the group forbids moving past them. Otherwise it stays unbounded.
        if (rightLimit == Float.MAX_VALUE) {
            // 不允许拖出视频时，右侧最大就是视频的结尾
            if (!trackGroup.canMoveOutOfMainVideo) {
                rightLimit = trackGroup.mainVideoLength + TrackEditGroup.timelineStartOffset()
                return
            }
            // 不允许拖出视频
            if (!trackGroup.canMoveOutOfVideos) {
                rightLimit = trackGroup.videosLength + TrackEditGroup.timelineStartOffset()
                return
            }
        }
    }

    /**
     * Called after each clip step. Once the finger leaves the edge zones, autoScrollCut becomes
     * false and stays false for the rest of the gesture.
     */
    fun updateState() {
        if (autoScrollCut)
            autoScrollCut = checkAutoScrollCut(lastRawX)

        autoScrollRatio = TimelineConfig.computeFadeAlpha(lastRawX, screenWidth)

        var newState = HorizontallyState.NULL
        // Inside an edge zone, scrolling starts right away unless the gesture began in an edge
        // zone. In that case the finger must have moved toward that edge from its down position.
        when {
            (screenWidth - lastRawX) <= TimelineConfig.edgeThreshold && (!autoScrollCut || lastRawX - downRawX > 0f) -> newState = HorizontallyState.RIGHT
            lastRawX <= TimelineConfig.edgeThreshold && (!autoScrollCut || lastRawX - downRawX < 0f) -> newState =
                HorizontallyState.LEFT
        }
        setAutoScrollState(newState)
    }

    /**
     * offsetX and offsetY convert view coordinates to group content coordinates. The function
     * returns false when nothing is selected or the touch misses both handles, so the parent can
     * handle the event instead.
     */
    fun onTouchEvent(
        offsetX: Int,
        offsetY: Int,
        event: MotionEvent,
        clip: (TimelineClip, Long, Long, Long) -> Unit
    ): Boolean {
        val item = selectedItem ?: return false
        val segmentInfo = item.segmentInfo
        val ex = event.x + offsetX
        val ey = event.y + offsetY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ex
                downY = ey
                downRawX = event.rawX
                lastRawX = event.rawX
                // A touch that starts in an edge zone must not trigger auto-scroll right away.
                autoScrollCut = checkAutoScrollCut(downRawX)
                val maybeLeft = clipRect.contains(ex to ey)
                val maybeRight = handleRect.contains(ex to ey)
                if (!maybeLeft && !maybeRight) {
                    leftState = HorizontallyState.NULL
                    return false
                }
                // If the touch lands inside both rectangles, the left handle wins.
                if (!maybeLeft) {
                    dragOffset = ex - handleRect.left
                    leftState = HorizontallyState.RIGHT
                } else {
                    // 已选中，左侧是左滑动手柄的位置，触点离手柄右边距
                    dragOffset = clipRect.right - ex
                    leftState = HorizontallyState.LEFT
                }
                // 点到左右手柄，禁止父scrollview滑动
                trackGroup.requestDisallowInterceptTouchEvent(true)
                item.isClipping = true
                // Tells the host that the clip has entered the trimming state.
                segmentInfo?.let {
                    callbackFetcher()?.notifyClipChanged(it)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                lastRawX = event.rawX
                if (leftState == HorizontallyState.LEFT) {
                    /* 拖左侧边缘 */
                    moveLeftCut(ex + dragOffset, false)
                } else if (leftState == HorizontallyState.RIGHT) {
                    /* 拖右侧边缘 */
                    moveRightCut(ex - dragOffset, false)
                }
                trackGroup.requestLayout()
                // There is no per-move auto-scroll check here, because the clip steps call
                // updateState through doClip.
                return leftState != HorizontallyState.NULL
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                item.isClipping = false
                trackGroup.requestDisallowInterceptTouchEvent(false)
                // A release that never grabbed a handle is not consumed and does not commit
                // anything.
                if (leftState == HorizontallyState.NULL) {
                    return false
                } else segmentInfo?.let {
                    onClipEnd(it, clip, offsetX)
                }
                setAutoScrollState(HorizontallyState.NULL)
                leftState = HorizontallyState.NULL
                selectedItem?.view?.requestLayout()
            }
        }
        return true
    }

    /**
     * When called from the animator (moveNeighbors), no movement means the edge hit a limit, so
     * auto-scroll stops. Otherwise the host previews the move uncommitted. During auto-scroll, the
     * following clips are also shifted by the pixel difference.
     */
    private fun doClip(newX: Float, oldX: Float, moveNeighbors: Boolean) {
        if (moveNeighbors && newX == oldX) {
            setAutoScrollState(HorizontallyState.NULL)
        } else {
            val clipFrom: Float = offsetToTime(oldX)
            val clipTo: Float = offsetToTime(newX)
            val callback = callbackFetcher()
            if (callback != null && clipFrom != clipTo) {
                callback.moveClip(selectedItem?.segmentInfo, clipTo.toInt(), false)
                if (moveNeighbors) {
                    callback.shiftFollowingClips(trackGroup, (clipTo - clipFrom).toInt(), 0, false)
                }
            }
            updateState()
        }
    }

    /**
     * Tapping the already selected item toggles the selection off. Tapping an item that is not in
     * the map leaves the selection unchanged but still recomputes edges and redraws.
     */
    fun onItemTapped(tappedItem: SegmentTrack, trackParamsMap: Map<String, SegmentTrack>) {
        for ((_, value) in trackParamsMap) {
            if (tappedItem == value) {
                if (selectedItem == value) {
                    clearSelection()
                    break
                }
                updateDivider(tappedItem, selectedItem)
                setSelectedItem(value)
                break
            }
        }
        val item = selectedItem
        if (item != null) {
            updateEdges(trackParamsMap, item)
        }
        trackGroup.invalidate()
    }

    /**
     * Does nothing when nothing is selected.
     */
    fun clearSelection() {
        val item = selectedItem ?: return
        updateDivider(null, item)
        setSelectedItem(null)
        item.view.invalidate()
        trackGroup.invalidate()
    }

    /**
     * Returns early when TextUtils.f accepts the current selection's clipId against segmentId.
     * Otherwise it looks the segment up by map key.
     */
    fun selectSegment(segmentId: String, trackParamsMap: Map<String, SegmentTrack>) {
        if (TextUtils.f(selectedItem?.segmentInfo?.clipId, segmentId))
            return
        for ((key, value) in trackParamsMap) {
            if (TextUtils.f(key, segmentId)) {
                updateDivider(value, selectedItem)
                setSelectedItem(value)
                break
            }
        }
        selectedItem?.let {
            updateEdges(trackParamsMap, it)
        }
        selectedItem?.view?.invalidate()
        trackGroup.invalidate()
    }

    /**
     * Only ACTION_DOWN events can hit, and the check uses the same handle rectangles as
     * onTouchEvent.
     */
    fun hitTest(offsetX: Int, offsetY: Int, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val ex = event.x + offsetX
            val ey = event.y + offsetY
            val maybeLeft = clipRect.contains(ex to ey)
            val maybeRight = handleRect.contains(ex to ey)
            return maybeLeft || maybeRight
        }
        return false
    }

    /**
     * Draws the selection background over the item's view bounds, then the trimmed segment, the
     * two border lines between the handles, and the thumbs on top.
     */
    fun drawDecorate(canvas: Canvas) {
        val item = selectedItem ?: return
        val segmentInfo = item.segmentInfo ?: return

        paint.color = SegmentTrack.DEFAULTS.selectedColor
        val viewRect = item.view
        canvas.drawRect(
            viewRect.left.toFloat(),
            viewRect.top.toFloat(),
            viewRect.right.toFloat(),
            viewRect.bottom.toFloat(),
            paint
        )

        val left = segmentInfo.targetRange.start * trackGroup.timelineScale + TrackEditGroup.timelineStartOffset()
        val right = clipRect.right
        val top = clipRect.top
        val bottom = handleRect.left
        item.drawSegment(canvas, right, top, bottom, clipRect.bottom, right - left, bottom - left)

        paint.color = dividerColor
        // The lines are inset by half the stroke width so they stay inside the row's top and
        // bottom.
        var y = clipRect.top + TrackDimens.dividerWidth / 2f
        canvas.drawLine(
            clipRect.right,
            y,
            handleRect.left,
            y,
            paint
        )
        y = clipRect.bottom - TrackDimens.dividerWidth / 2f
        canvas.drawLine(
            clipRect.right,
            y,
            handleRect.left,
            y,
            paint
        )

        canvas.drawBitmap(leftThumb, thumbSrcRect, clipRect, null)
        canvas.drawBitmap(rightThumb, thumbSrcRect, handleRect, null)
    }

    /**
     * Clamps the proposed left edge, tries to snap it unless it is pinned at the max-extent bound,
     * then moves clipRect. The pixel change becomes a duration delta applied to the target range,
     * so the start and duration change in opposite directions while the end stays put.
     */
    private fun moveLeftCut(left: Float, triggerByAuto: Boolean) {
        var drag = left
        // 受到限制的左侧
        var boundLeft = clampLeft(drag)
        val adsorptionDistance: Float? = if (boundLeft == handleRect.left - maxLeftExtent)
            null
        else {
            findLeftAdsorption(boundLeft)
        }
        // The snap value is added to the current edge and clamped again. It takes effect, with
        // haptic feedback, only when it is nonzero and clamping leaves it unchanged.
        adsorptionDistance?.let {
            val baseRight = clipRect.right
            //需要调整的目标位置
            val wantRight = baseRight + it

            // 调整后受到限制的右侧
            val boundRight2 = clampLeft(wantRight)
            // 锁边之前判断有吸附距离，吸附距离是clipTo吸到最近的时间点产生的绝对移动距离，如果吸附距离为0，说明本就在那个位置，没必要震动
            if (it != 0f && wantRight == boundRight2) {
                trackGroup.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                boundLeft = boundRight2
                dragOffset += it
            }
        }

        val currentLeft = clipRect.right
        clipRect.left = boundLeft - TrackDimens.thumbSize
        clipRect.right = boundLeft

        val item = selectedItem
        item?.segmentInfo?.let {
            // For example, if pxToDuration yields -500, the start moves from 2000 to 1500 and the
            // duration grows from 3000 to 3500.
            val delta = TimelineConfig.pxToDuration((boundLeft - currentLeft).toInt())
            it.targetRange.start += delta
            it.targetRange.duration -= delta
        }
        doClip(boundLeft, currentLeft, triggerByAuto)
    }

    /**
     * Right-edge counterpart of moveLeftCut. Only the duration changes, because the clip's start
     * is fixed by the left edge.
     */
    private fun moveRightCut(right: Float, triggerByAuto: Boolean) {
        var drag = right
        var boundRight = clampRight(drag)
        val adsorptionDistance: Float? = if (boundRight == clipRect.right + maxRightExtent)
            null
        else {
            findRightAdsorption(boundRight)
        }
        // Unlike the left edge, the reclamped snap position is always used here, and dragOffset is
        // always reduced. Haptic feedback fires only for a nonzero snap that clamping did not
        // alter.
        adsorptionDistance?.let {
            //需要调整的目标位置
            val wantLeft = handleRect.left + it
            // 调整后受到限制的右侧
            boundRight = clampRight(wantLeft)
            // 锁边之前判断有吸附距离，吸附距离是clipTo吸到最近的时间点产生的绝对移动距离，如果吸附距离为0，说明本就在那个位置，没必要震动
            if (it != 0f && wantLeft == boundRight) {
                trackGroup.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            dragOffset -= it
        }

        val oldWidth = handleRect.left
        handleRect.left = boundRight
        handleRect.right = boundRight + TrackDimens.thumbSize
        selectedItem?.segmentInfo?.let {
            it.targetRange.duration += TimelineConfig.pxToDuration((boundRight - oldWidth).toInt())
        }
        doClip(boundRight, oldWidth, triggerByAuto)
    }

    /**
     * The checks run in order and later ones win. For example, with the left edge at 200, min
     * width 30, maxRightExtent 800 and rightLimit 600: 210 becomes 230, and 1200 becomes 1000 and
     * then 600.
     */
    private fun clampRight(onMoving: Float): Float {
        var boundRight = onMoving

        // 如果往左拉，不能短于最小宽度
        if (boundRight < clipRect.right + getClipMinWidth()) {
            boundRight = clipRect.right + getClipMinWidth()
        }
        // 如果往右拉，拉到超过原右侧最大素材之外，则贴原始
        if (boundRight - clipRect.right > maxRightExtent) {
            boundRight = clipRect.right + maxRightExtent
        }

        // 如果超过右侧限制，则贴边
        if (boundRight > rightLimit) {
            boundRight = rightLimit
        }
        return boundRight
    }

    // 最小片段时长对应的像素宽度
    private fun getClipMinWidth() = trackGroup.clipMinDuration * trackGroup.timelineScale

    /**
     * The order is: keep the minimum width from the right edge, then respect the max-extent bound,
     * then the leftLimit floor, which wins over both.
     */
    private fun clampLeft(onMoving: Float): Float {
        var boundLeft = onMoving
        val limitWidth = handleRect.left - getClipMinWidth()
        if (boundLeft > limitWidth) {
            boundLeft = limitWidth
        }

        // 如果往左括，则左侧位置有下限：当前左侧位置减去最大宽度
        if (handleRect.left - boundLeft > maxLeftExtent) {
            boundLeft = handleRect.left - maxLeftExtent
        }

        // 如果有前一个素材，则不能超过前一个素材的右侧
        if (boundLeft < leftLimit) {
            boundLeft = leftLimit
        }
        return boundLeft
    }

    // 相对于时间轴起点的像素位置
    private fun offsetToTime(offset: Float): Float {
        return offset - TrackEditGroup.timelineStartOffset()
    }

    /**
     * Commits the gesture. The new duration comes from the pixel gap between the handles. For
     * example, at scale 0.1 edges at 250 and 600 give 3500. The difference from the stored
     * duration shifts the target start, and the source start shifts by that difference times the
     * gain. Then the host gets a committed move and the view scrolls toward the edited edge.
     */
    fun onClipEnd(clip: TimelineClip, callback: (TimelineClip, Long, Long, Long) -> Unit, offsetX: Int) {
        // The left edge rounds up and the right edge rounds down.
        val newX = if (leftState == HorizontallyState.LEFT)
            ceil(clipRect.right)
        else floor(handleRect.left)
        var sourceStart = clip.sourceRange.start
        var targetStart = clip.targetRange.start

        val duration = clip.targetRange.duration
        val newDuration = ((handleRect.left - clipRect.right) / trackGroup.timelineScale).toLong()
        val step = newDuration - duration
        if (duration != newDuration) {
            targetStart -= step
            sourceStart -= (step * TrackGainResolver.resolveGain(clip)).toLong()
        }
        callback(clip, sourceStart, targetStart, newDuration)

        callbackFetcher()?.moveClip(
            selectedItem?.segmentInfo,
            newX.toInt() - TrackEditGroup.timelineStartOffset() - offsetX,
            true
        )

        val uuid = selectedItem?.segmentInfo?.clipId
        // The clipId is read before finishClipEdit so the group can still scroll to that segment
        // afterwards.
        trackGroup.finishClipEdit()
        uuid?.let {
            trackGroup.scrollToSegment(it)
        }

        /* 现在需要scrollView容器滚动 */
        val pxDist = newX - offsetX - TrackEditGroup.timelineStartOffset()
        callbackFetcher()?.smoothScrollBy(pxDist.toInt(), false)
    }


    /**
     * Acts only on a state change, so repeated calls with the same state do not restart the
     * animator. Stopping also tells the host that the clip has changed.
     */
    private fun setAutoScrollState(newState: HorizontallyState) {
        if (autoScrollState != newState) {
            autoScrollState = newState
            if (autoScrollState != HorizontallyState.NULL) {
                // 开启滚动
                callbackFetcher()?.startAutoScroll()
                autoScrollAnimator.start()
            } else {
                autoScrollAnimator.cancel()
                selectedItem?.segmentInfo?.let {
                    callbackFetcher()?.notifyClipChanged(it)
                }
            }
        }
    }

    // 播放头扫到片段时，弹clip text edit框
    fun checkStickerSubtitleEditable(x: Float, doStickerSubtitleEditable: (Boolean, TimelineClip?) -> Unit) {
        // The x value must lie strictly inside the clip's pixel span. If the selected item has no
        // segment info, the callback is not invoked at all.
        val item = selectedItem
        if (item != null) {
            item.segmentInfo?.let { segmentInfo ->
                if (TimelineConfig.msToPx(segmentInfo.targetRange.start) < x && TimelineConfig.msToPx(segmentInfo.targetRange.end) > x) {
                    doStickerSubtitleEditable(true, segmentInfo)
                } else {
                    doStickerSubtitleEditable(false, null)
                }
            }
        } else {
            doStickerSubtitleEditable(false, null)
        }
    }

    /**
     * After the segment map is rebuilt, moves the selection to the map entry with the same clipId,
     * or clears it when that clip is gone. It does nothing when nothing is selected.
     */
    fun syncSelection(trackParamsMap: Map<String, SegmentTrack>) {
        selectedItem?.let { item ->
            var notInMap = true
            item.segmentInfo?.let { segmentInfo ->
                for ((segmentId, value) in trackParamsMap) {
                    if (TextUtils.f(segmentId, segmentInfo.clipId)) {
                        updateDivider(value, item)
                        setSelectedItem(value)
                        notInMap = false
                        break
                    }
                }
                if (notInMap) {
                    setSelectedItem(null)
                }
                if (selectedItem != null) {
                    updateEdges(trackParamsMap, item)
                }
                trackGroup.invalidate()
            }
        }
    }
}
