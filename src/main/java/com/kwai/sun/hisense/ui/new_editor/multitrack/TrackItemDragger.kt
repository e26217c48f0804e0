/*
 * Moves one segment view inside a TrackEditGroup while it is dragged, both along time
 * (horizontally) and between tracks (vertically). beginDrag records the start track and fades the
 * view. drag runs on each finger move and updates the snapped horizontal offset, the target track
 * and the vertical translation. endDrag passes the start track, target track and computed time to
 * the caller's move function, then resets the drag state. While the finger is near the left or
 * right edge, scrollState runs an endless animator that shifts offsetX and dragX every frame. Most
 * of the drag fields are zeroed only in endDrag, so each drag must be ended before the next
 * beginDrag.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.kwai.sun.hisense.BuildConfig
import app.editor.segment.TimelineClip
import app.editor.scroll.TimelineConfig
import timeline.topPadding
import kotlin.math.max
import kotlin.math.min

/**
 * callbackFetcher is called each time the host is needed, so when it returns null every host
 * notification is skipped rather than failing.
 */
@SuppressLint("LongLogTag")
class TrackItemDragger(
    private val trackGroup: TrackEditGroup,
    private val itemHolder: SegmentTrack,
    private val callbackFetcher: () -> TrackEditGroup.TrackEditHost?
) {
    private val tag = "${TrackItemDragger::class.java.simpleName}_TrackAdapter"

    val itemView = itemHolder.view

    //当前滑动速度
    private var autoScrollDistance = 0

    //滑动帧间隔
    private val scrollStep = topPadding / 10

    //是否在当前任务中是否已经移动过
    private var hasMoved = false

    /**
     * Uptime in ms at which drag last reached its vertical translation step; drag compares it with
     * a 500 ms window.
     */
    private var lastDragTime = 0L

    //滑动动画
    private val scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // The animator is used only as a per-frame clock: its animated value is never read, and it
        // runs until a NULL scrollState cancels it.
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // The scroll position is read before this frame's step is added, and the edge limits
            // below are measured from it.
            val originOffset = trackGroup.scrollX
            // The step grows each frame by scrollStep (a tenth of topPadding) up to topPadding;
            // with topPadding 40 the frames move 4, 8, 12 … 40 px and then stay at 40.
            advanceAutoScroll()
            when (scrollState) {
                HorizontallyState.NULL -> return@addUpdateListener
                HorizontallyState.RIGHT -> {
                    // Scrolling right is capped at the end of the main video, or of all videos,
                    // unless the group allows moving past them; e.g. mainVideoLength 1000, scrollX
                    // 990 and step 20 give 10.
                    val autoDistance = if (!trackGroup.canMoveOutOfMainVideo) {
                        val maxLen = trackGroup.mainVideoLength - originOffset
                        if (maxLen < autoScrollDistance) maxLen.toInt() else autoScrollDistance
                    } else {
                        if (trackGroup.canMoveOutOfVideos) {
                            autoScrollDistance
                        } else {
                            val maxLen = trackGroup.videosLength - originOffset
                            if (maxLen < autoScrollDistance) maxLen.toInt() else autoScrollDistance
                        }
                    }
                    applyMoveOffset(autoDistance)
                }
                HorizontallyState.LEFT -> {
                    // Scrolling left stops at scroll position 0: with scrollX 5 and step 12 the
                    // distance is -5, not -12.
                    val autoDistance =
                        if (originOffset - autoScrollDistance < 0) 0 - originOffset else 0 - autoScrollDistance
                    applyMoveOffset(autoDistance)
                }
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            // Cancelling resets the step to 0, so the next edge scroll starts slowly again.
            override fun onAnimationCancel(animation: Animator) {
                setAutoScrollSpeed(0)
            }
        })
    }

    //当前ui状态
    private var scrollState: HorizontallyState = HorizontallyState.NULL
        set(value) {
            // Repeated assignments of the same state are ignored, so drag can set the state on
            // every move without restarting the animator or resending callbacks.
            if (field == value) return
            field = value
            // Leaving the edge zone stops the scrolling and reports the picked segment again;
            // entering a zone starts the frame loop and tells the host that scrolling began.
            if (field == HorizontallyState.NULL) {
                scrollAnimator.cancel()
                segmentInfo?.let {
                    getCallback()?.onSegmentPicked(it)
                }
            } else {
                scrollAnimator.start()
                getCallback()?.onScrollStart()
            }
        }

    //当前ui移动方向
    private var dragDirection: HorizontallyState =
        HorizontallyState.NULL


    /**
     * Set in beginDrag only when the holder appears among the map's values; while it is null,
     * endDrag animates the view back instead of calling move.
     */
    private var segmentInfo: TimelineClip? = null

    //点击时候的轨道
    private var startTrackIndex = 0

    //当前轨道
    private var targetTrackIndex = 0

    /**
     * Translations last applied to the view; endDrag animates from these values back to 0 when
     * there is no clip.
     */
    private var dragTranslationX = 0f
    private var dragTranslationY = 0f


    //在移动中偏移值
    private var dragX = 0f
    /**
     * dragX and dragY add up finger deltas for the whole drag. dragX also includes the auto-scroll
     * distances.
     */
    private var dragY = 0f

    //视频段前一次移动的偏移量
    private var offsetX = 0f

    // 用于区分高亮颜色
    private var highlightColor = Color.parseColor("#03B1BE")

    /**
     * 容器在屏幕上的位置
     */
    private val screenLocation = intArrayOf(0, 0)

    private fun setAutoScrollSpeed(distance: Int) {
        autoScrollDistance = distance
    }

    // 动态更新移动距离
    private fun advanceAutoScroll() {
        autoScrollDistance += scrollStep
        if (autoScrollDistance > topPadding) {
            autoScrollDistance = topPadding
        }
    }

    /**
     * Only reapplies the horizontal translation while an edge scroll is active, after
     * applyMoveOffset has changed the offsets.
     */
    private fun refreshTranslation() {
        if (scrollState != HorizontallyState.NULL) {
            updateTranslationX()
        }
    }

    fun beginDrag(segmentMap: Map<String, SegmentTrack>): Animator {
        // Stops the parent from taking over the gesture. The container's screen position is read
        // once here, and drag uses it for every edge test.
        trackGroup.requestDisallowInterceptTouchEvent(true)
        trackGroup.getLocationOnScreen(screenLocation)
        itemView.bringToFront()
        itemHolder.setDrawDivider(false)
        // Every entry is checked; a holder that appears more than once just sets the same clip
        // again.
        for (i in segmentMap.entries) {
            if (i.value == itemHolder) {
                segmentInfo = itemHolder.segmentInfo
            }
        }
        //计算出来当前选中的view在哪个轨道上
        var targetY = 0
        // Counts rows of itemHeight + itemMargin until the view's top is reached. With rows of 60,
        // top 120 gives 2 and top 130 gives 3. The count relies on startTrackIndex being 0 here.
        while (targetY < itemView.top) {
            startTrackIndex++
            targetY += (trackGroup.itemHeight + trackGroup.itemMargin)
        }
        targetTrackIndex = startTrackIndex
        highlightColor = itemHolder.backgroundColor
        dragDirection = HorizontallyState.NULL
        segmentInfo?.let {
            getCallback()?.onSegmentPicked(it)
        }
        // Fades the view to half opacity in 50 ms; the animator is returned so the caller can
        // follow or cancel it.
        val animator = ObjectAnimator.ofFloat(itemView, View.ALPHA, 1f, 0.5f)
        animator.duration = 50
        animator.start()
        return animator
    }

    fun drag(
        rawX: Float, rawY: Float, deltaX: Float,
        deltaY: Float,
        paramsMap: Map<String, SegmentTrack>
    ) {
        dragY += deltaY
        dragX += deltaX
        // The direction is measured against offsetX, the last snapped position, not against this
        // event's delta. No movement counts as LEFT.
        dragDirection = if ((dragX - offsetX) > 0) HorizontallyState.RIGHT else HorizontallyState.LEFT
        if (BuildConfig.DEBUG) {
            Log.i(tag, "------drag------>dragX=$dragX, dragY=$dragY, $dragDirection deltaY=$deltaY")
        }
        val scrollY = trackGroup.scrollY

        //判断左右边缘滑动情况
        when {
            // The edge zones are topPadding wide on the container's screen edges. rawX is compared
            // with the position read in beginDrag.
            rawX > screenLocation[0] + trackGroup.measuredWidth - topPadding -> {
                scrollState = HorizontallyState.RIGHT
            }
            rawX < screenLocation[0] + topPadding -> {
                scrollState = HorizontallyState.LEFT
            }
            else -> {//恢复默认数据
                // Outside both edge zones the snap offset is recomputed and applied, then the
                // state becomes NULL, which stops any edge scrolling.
                offsetX = calcAdsorptionOffset()
                if (BuildConfig.DEBUG) {
                    Log.i(tag, "calcMoveAdsorption end->$offsetX")
                }
                updateTranslationX()
                scrollState = HorizontallyState.NULL
            }
        }
        if (BuildConfig.DEBUG) {
            Log.i(tag, "drag scrollState->$scrollState")
        }
        var nearestTrackIndex = calcNearestTrackIndex()
        val trackCount = trackGroup.trackCount
        var dY = 0
        val elapse = SystemClock.uptimeMillis()
        if (BuildConfig.DEBUG) {
            Log.d(
                tag,
                "drag about y -> from $startTrackIndex, nearest $nearestTrackIndex, count :$trackCount"
            )
        }
        // calcNearestTrackIndex can go below 0 when dragging up past the first row, so the index
        // is clamped here.
        if (nearestTrackIndex < 0) {
            nearestTrackIndex = 0
        }

        // When the target row's top lies within the container height, the move is normal.
        // Otherwise an index at or past trackCount flags the touch edge and returns early, leaving
        // the vertical translation unchanged.
        if (nearestTrackIndex * (trackGroup.itemHeight + trackGroup.itemMargin) < trackGroup.height) { //拖动的view的正常移动
            trackGroup.setMoveTouchEdge(false)
            targetTrackIndex = nearestTrackIndex
        } else {
            if (nearestTrackIndex >= trackCount) // 大于当前轨道数量，移动到最后一导道之后一条轨道
            {
                if (BuildConfig.DEBUG) {
                    Log.d(tag, "drag setMoveTouchEdge true $nearestTrackIndex")
                }
                targetTrackIndex = nearestTrackIndex
                trackGroup.setMoveTouchEdge(true)
                return
            } else {
                trackGroup.setMoveTouchEdge(false)
                targetTrackIndex = nearestTrackIndex
            }
        }

        // 更新漏出来
        var targetY = 0
        // dY is how far the host should scroll vertically to keep the target row visible. Going
        // down, it is the row bottom minus the visible bottom, never negative; e.g. target 4 with
        // rows of 60 gives 300, and with scrollY 0 and height 250 gives 50. Going up, it is the
        // row top minus scrollY, never positive.
        if (deltaY > 0) {
            targetY =
                (targetTrackIndex + 1) * (trackGroup.itemHeight + trackGroup.itemMargin)//当手指往下走且这个view往上够不到1/2的情况下，该view与手指一起往下走
            dY = (max(targetY - scrollY - trackGroup.height, 0))
        } else {
            targetY =
                targetTrackIndex * (trackGroup.itemHeight + trackGroup.itemMargin)
            dY = (min(targetY - scrollY, 0))//如果手指往下走即targetY小于0，那么dY=targetY，表示该view与手指一起往下走，否则该view在原来的地方
        }

        if (BuildConfig.DEBUG) {
            Log.d(
                tag,
                "drag toTrackIndex=${targetTrackIndex} trackCount=$trackCount targetY=$targetY scrollY=$scrollY containerH=${trackGroup.height} dY=$dY"
            )
        }

        // An index equal to trackCount is one row past the last track. The item is moved there
        // first and dY is added to dragY. If dragY then becomes exactly 0, the previous
        // translation is restored and the rest of the step is skipped.
        if (targetTrackIndex == trackCount) {
            trackGroup.adapter?.moveItem(
                itemHolder,
                TimelineConfig.pxToTime((itemView.x - TrackEditGroup.startOffset).toInt()),
                targetTrackIndex
            )
            dragY += dY
            if (dragY == 0f) {
                if (BuildConfig.DEBUG) {
                    Log.d(tag, "drag translationY 0->$dragTranslationY, $hasMoved")
                }
                itemView.translationY = dragTranslationY
                return
            }
        }
        // Within 500 ms of the previous move, the translation is measured from the start row. For
        // example, start 1, target 3 and rows of 50 give 100. Otherwise it is measured from the
        // view's current top.
        if (elapse - lastDragTime < 500L) {
            dragTranslationY = (targetTrackIndex - startTrackIndex) * (trackGroup.itemHeight + trackGroup.itemMargin).toFloat()
            if (BuildConfig.DEBUG) {
                Log.d(tag, "drag translationY 1->$dragTranslationY, ${elapse - lastDragTime}")
            }
        } else {
            dragTranslationY =
                ((targetTrackIndex * (trackGroup.itemHeight + trackGroup.itemMargin)) - itemView.top).toFloat()
            if (BuildConfig.DEBUG) {
                Log.d(tag, "drag translationY 2->$dragTranslationY")
            }
        }
        // Each step refreshes the time, so a continuous drag stays in the 500 ms start-row branch.
        lastDragTime = elapse

        itemView.translationY = dragTranslationY
        // The host scrolls vertically by dY only; horizontal scrolling comes from applyMoveOffset.
        getCallback()?.onItemTranslated(trackGroup, 0, dY, true)
        if (BuildConfig.DEBUG) {
            Log.d(tag, "onMoving->$targetTrackIndex    =====   ")
        }
        // The time comes from the view's x, which includes translationX, minus startOffset,
        // converted by pxToTime.
        trackGroup.adapter?.moveItem(
            itemHolder,
            TimelineConfig.pxToTime((itemView.x - TrackEditGroup.startOffset).toInt()),
            targetTrackIndex
        )
    }

    fun endDrag(
        move: (fromTrackIndex: Int, toTrackIndex: Int, item: TimelineClip, timeOffset: Long) -> Unit
    ): Animator? {
        // Setting NULL stops any edge scroll and reports the picked segment once more.
        scrollState = HorizontallyState.NULL
        itemHolder.setDrawDivider(true)
        trackGroup.setMoveTouchEdge(false)
        val resetAnimator: Animator? = if (segmentInfo == null) {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X, dragTranslationX, 0f),
                    ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, dragTranslationY, 0f)
                )
            }
        } else {
            // The time is taken from the view's left edge plus the horizontal translation, and
            // negative values become 0. With left 300, translation 50, startOffset 100 and 0.1
            // px/ms, the time is 2500 ms.
            val timeOffset = (((itemView.left + dragTranslationX) - TrackEditGroup.startOffset) / TimelineConfig.pixelsPerMs).toLong().let { time ->
                if(time < 0){
                    0L
                } else {
                    time
                }
            }

            if (BuildConfig.DEBUG) {
                Log.d(
                    tag,
                    "endDrag : toTrackIndex :  $targetTrackIndex"
                )
            }
            // With a clip, the caller gets the move and no reset animation is made, so null is
            // returned.
            move(startTrackIndex, targetTrackIndex, segmentInfo!!, timeOffset)
            null
        }
        resetAnimator?.duration = 100L
        resetAnimator?.addListener(object : AnimatorListenerAdapter() {
            // If the 100 ms reset is cancelled, the view still snaps straight back to zero
            // translation.
            override fun onAnimationCancel(animation: Animator) {
                itemView.translationX = 0f
                itemView.translationY = 0f
            }
        })
        resetAnimator?.start()
        dragTranslationX = 0f
        dragTranslationY = 0f
        offsetX = 0f
        dragX = 0f
        dragY = 0f
        // startTrackIndex must be 0 again because beginDrag counts up from it.
        startTrackIndex = 0

        // Lets the parent intercept touches again.
        trackGroup.requestDisallowInterceptTouchEvent(false)
        return resetAnimator
    }

    // 检测是否需要吸附
    private fun calcAdsorptionOffset(): Float {
        if (BuildConfig.DEBUG) {
            Log.i(tag, "calcMoveAdsorption->$dragX, $offsetX")
        }
        // currentOffset is the movement since the last snap. startTime and rightClipStart are the
        // clip's start and end in ms at the unsnapped position; lastStartTime and lastEndTime are
        // the same at the last snapped position.
        var currentOffset = (dragX - offsetX)
        var left = itemView.left
        val startTime = (dragX + left - TrackEditGroup.startOffset).div(TimelineConfig.pixelsPerMs).toLong()
        val endTime = segmentInfo?.timeRange?.duration ?: 0L
        val rightClipStart = startTime + endTime
        //上次移动的起始点
        val lastStartTime = ((itemView.left + offsetX - TrackEditGroup.startOffset).div(TimelineConfig.pixelsPerMs)).toLong()
        val lastEndTime = lastStartTime + endTime
        if (BuildConfig.DEBUG) {
            Log.i(
                tag,
                "calcMoveAdsorption->${currentOffset}, $startTime, $endTime, $rightClipStart, $lastStartTime, $lastEndTime"
            )
        }
        val callback = getCallback()
        // The host returns a snap distance in ms. Null or Long.MIN_VALUE means no snap, which
        // leaves the unsnapped dragX. A zero snap returns the old offsetX directly from the
        // function. Otherwise the result is the snap in px plus offsetX; e.g. offsetX 20 and 50 ms
        // at 0.1 px/ms give 25.
        currentOffset = segmentInfo?.let {
            callback?.findAdsorptionTime(
                it,
                dragDirection,
                startTime,
                rightClipStart,
                lastStartTime,
                lastEndTime
            )
        }.let {
            if (it != null && it != Long.MIN_VALUE) {
                val offsetX = it * TimelineConfig.pixelsPerMs
                return@let if (offsetX == 0f) return this@TrackItemDragger.offsetX else offsetX
            } else {
                return@let currentOffset
            }
        }
        currentOffset += offsetX
        return currentOffset
    }

    //计算当前in y 最接近的timeline in值
    private fun calcNearestTrackIndex(): Int {
        // Steps through dragY one row at a time from startTrackIndex. A row counts only if the
        // remaining offset reaches half the item height plus the margin. With height 50 and margin
        // 10 the threshold is 35, so dragY 100 adds 2 and dragY 90 adds 1; negative offsets mirror
        // this.
        var index = startTrackIndex
        var offsetY = dragY
        if (offsetY < 0) {
            while (offsetY < 0L) {
                if (offsetY <= -(trackGroup.itemHeight / 2 + trackGroup.itemMargin)) {
                    index -= 1
                }
                offsetY += trackGroup.itemHeight + trackGroup.itemMargin
            }
        } else if (offsetY > 0) {
            while (offsetY > 0L) {
                if (offsetY >= trackGroup.itemHeight / 2 + trackGroup.itemMargin) {
                    index += 1
                }
                offsetY -= trackGroup.itemHeight + trackGroup.itemMargin
            }
        }
        return index
    }

    private fun getCallback() = callbackFetcher()

    /**
     * The view's translation follows offsetX, the last snapped position, not dragX, so between
     * snaps the view stays where it last snapped.
     */
    private fun updateTranslationX() {
        val itemHolderViewItem = itemView ?: return
        var offset = 0F
        var scrollBound = 0F
        var right = 0
        // If the left edge would pass startOffset, the view is pinned so its left sits exactly on
        // startOffset.
        if (itemView.left + dragX < TrackEditGroup.startOffset) {
            // 出界了
            offset = TrackEditGroup.startOffset.toFloat() - itemView.left
            if (BuildConfig.DEBUG) {
                Log.d(tag, "setTranslationX 0->$offset")
            }
        } else {
            if (!trackGroup.canMoveOutOfMainVideo) {
                scrollBound = TrackEditGroup.startOffset + trackGroup.mainVideoLength
                if (itemView.right + dragX > scrollBound) {
                    right = itemView.right
                } else {
                    offset = offsetX
                }
                if (BuildConfig.DEBUG) {
                    Log.d(tag, "setTranslationX 1->$scrollBound, $right, $offset")
                }
            } else {
                if (trackGroup.canMoveOutOfVideos) {
                    offset = offsetX
                    if (BuildConfig.DEBUG) {
                        Log.d(tag, "setTranslationX 3->$offsetX")
                    }
                } else {
                    scrollBound = TrackEditGroup.startOffset + trackGroup.videosLength
                    if (itemView.right + dragX > scrollBound) {
                        right = itemView.right
                    } else {
                        offset = offsetX
                    }
                    if (BuildConfig.DEBUG) {
                        Log.d(tag, "setTranslationX 2->$scrollBound, $right, $offset")
                    }
                }
            }
            // When the right edge would cross the bound, the translation places it on the bound;
            // e.g. bound 1100 and right 1000 give 100.
            if (offset != offsetX) {
                offset = scrollBound - right
            }
        }
        dragTranslationX = offset
        if (BuildConfig.DEBUG) {
            Log.d(
                tag,
                "setTranslationX->$dragTranslationX   " +
                        "x : ${itemView.x - TrackEditGroup.startOffset}   " +
                        "time : ${TimelineConfig.pxToTime((itemView.x - TrackEditGroup.startOffset).toInt())} "
            )
        }
        itemView.translationX = dragTranslationX
    }

    private fun applyMoveOffset(autoDistance: Int) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, "setX->$autoDistance")
        }
        // The scroll distance is added to both offsetX and dragX, so the item keeps its place
        // relative to the content as it scrolls. Its translation is refreshed on the next frame.
        offsetX += autoDistance
        dragX += autoDistance
        getCallback()?.onItemTranslated(trackGroup, autoDistance, 0, true)
        trackGroup.postOnAnimation {
            refreshTranslation()
        }
    }
}
