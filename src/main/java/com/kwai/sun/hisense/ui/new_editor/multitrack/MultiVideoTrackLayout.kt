/*
 * Shows a horizontal strip of video clip views built from a list of VideoTrackData, and keeps that
 * list, the children of videoTrackContainer and each item's index field in the same order.
 * Selection starts with a clip's click and passes through selectTrackLayout, which updates
 * selectedTrackLayout, tells the listener, shows or hides the selection indicator and posts the
 * selected data to the view model. Trimming comes from the indicator callback in a fixed order:
 * startClip, then repeated padding updates, then finishClip, which reports the before and after
 * time ranges. A long press starts a drag. While dragTrackData is set, touch events go to the
 * float layout, and its end callback reorders the clips and clears the drag state. Most list edits
 * rebuild every child view, which also drops the selection.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.FloatVideoTrackLayout
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.OnCurrentIndexChangeListener
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.VideoItemFrameView
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.VideoItemTrackLayout
import com.kwai.sun.hisense.ui.new_editor.muxer.track.TrackSelectedIndicator
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import video.frame.TrackRectFilter
import java.util.concurrent.TimeUnit
import util.geometry.LifecycleProvider
import app.editor.scroll.PlaybackStateListener
import app.editor.scroll.TimelineConfig
import app.editor.scroll.TrackStateListener
import app.editor.segment.Marker
import app.editor.segment.TimelineClip
import app.thumbnail.ThumbnailManager

/**
 * Implements TrackRectFilter through matches(), and passes itself to every item as its
 * displayRectProvider.
 */
class MultiVideoTrackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), TrackRectFilter {

    /**
     * These lookups run on first use. init inflates the layout before setupListeners reads any of
     * them, so each one resolves to an inflated view.
     */
    private val trackSelectIndicator by lazy { findViewById<TrackSelectedIndicator>(R.id.trackSelectIndicator) }
    private val floatTrackLayout by lazy { findViewById<FloatVideoTrackLayout>(R.id.floatTrackLayout) }
    private val videoTrackLayout by lazy { findViewById<LinearLayout>(R.id.videoTrackLayout) }
    private val rootContainer by lazy { findViewById<RelativeLayout>(R.id.rootContainer) }
    private val tvDuration by lazy { findViewById<TextView>(R.id.tvDuration) }
    private val videoTrackContainer by lazy { findViewById<LinearLayout>(R.id.videoTrackContainer) }
    private val blank_video by lazy { findViewById<View>(R.id.blank_video) }

    private var listener: MultiVideoTrackListener? = null
    /**
     * Set only by bindViewModel(). Items get their filterManager from it, and getThumbnailManager
     * reads its dataSource. It stays null until that call.
     */
    private var bindViewModel: EditorViewModel? = null
    /**
     * Taken from the hosting context in init. It only receives videoTrackLiveData posts that
     * describe the selected clip.
     */
    private var viewModel: EditorViewModel? = null

    private var isDragging = false
    private var selectedTrackLayout: VideoItemTrackLayout? = null
    /**
     * A non-null value marks a drag in progress. onInterceptTouchEvent and onTouchEvent send
     * events to floatTrackLayout only while it is set.
     */
    private var dragTrackData: VideoTrackData? = null

    /**
     * The last offset passed to setTrackOffset. The indicator reads it as its current position,
     * and finishClip scrolls back by its negative part.
     */
    private var scrollOffset = 0

    /**
     * Kept in the same order as the item views in videoTrackContainer. rebuildTrackViews and
     * moveTrack rewrite each item's index to match its position.
     */
    private val trackDatas = mutableListOf<VideoTrackData>()
    /**
     * Written only by TrackItemCallback.onItemMoved.
     */
    private var currentIndex = -1
    private var longClickEnabled: Boolean = true

    var scale = 1.0f
        private set
    val onCurrentIndexChangedListeners = mutableListOf<OnCurrentIndexChangeListener>()

    val tempLayout = RelativeLayout(context)
    val density = context.resources.displayMetrics.density

    /**
     * One shared callback instance. Every item view gets it through the callbackFetcher lambda.
     */
    private val itemCallback = TrackItemCallback(this)

    init {
        // The constructor context must be a ViewModelStoreOwner, or this cast throws before the
        // layout is inflated.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(EditorViewModel::class.java)
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.layout_multi_video_track, this, true)
        setupListeners()
    }

    private fun setupListeners() {
        trackSelectIndicator.setOnIndicatorScrollerListener(object :
            TrackSelectedIndicator.OnIndicatorScrollerListener {
            // Edge dragging is allowed only when a clip is selected and its videoType is 1. No
            // selection, or any other type, returns false.
            override fun enableDrag(): Boolean {
                val timelineClip = selectedTrackLayout?.data

                if (timelineClip != null) {
                    if (timelineClip.videoType == 1) {
                        return true
                    }
                }
                return false

            }

            override fun onIndicatorScroller(
                distanceX: Int,
                edge: Int,
                minLeft: Float,
                maxRight: Float
            ) {
                // distanceX is read here as a phase code. 0 starts a trim, 1 updates it and 2
                // finishes it. In phase 1, edge 0 pads the left and edge 1 pads the right, both
                // using minLeft. Other values do nothing.
                when (distanceX) {
                    0 -> {
                        startClip()
                    }
                    1 -> {
                        when (edge) {
                            0 -> setLeftPadding(minLeft)
                            1 -> setRightPadding(minLeft)
                        }
                    }
                    2 -> {
                        finishClip()
                    }
                }
            }

            override fun getCurrentPos(): Float {
                return scrollOffset.toFloat()
            }

            // With the frame scroller, the position given to updateChildrenMode is scrollOffset
            // minus the distance for the right edge and plus it for the left. For example, offset
            // 300 and distance 20 give 280 or 320. The children are scrolled by distanceX in every
            // case.
            override fun frameScrollBy(distanceX: Int, isFrameScroller: Boolean, isRight: Boolean) {
                if (isFrameScroller) {
                    if (isRight) {
                        listener?.updateChildrenMode(scrollOffset - distanceX)
                    } else listener?.updateChildrenMode(scrollOffset + distanceX)
                }
                listener?.scrollChildren(distanceX, 0, false, false, true)
            }
        })

        floatTrackLayout.setOnTrackChangedListener(object : FloatVideoTrackLayout.OnTrackChangedListener {
            // Makes the strip visible again after startDrag hid it. Reordering and the listener
            // call happen only when the index changed and a dragged item is recorded. The listener
            // hears about the move before moveTrack changes the views and the list.
            override fun onTackChangedEnd(
                originalIndex: Int,
                currentIndex: Int
            ) {
                videoTrackLayout.visibility = View.VISIBLE
                if (originalIndex != currentIndex) {
                    val changedTrack = dragTrackData
                    if (changedTrack != null) {
                        listener?.onDragComplete(changedTrack, originalIndex, currentIndex)
                        moveTrack(originalIndex, currentIndex)
                    }
                }
                // Runs on every drag end. It clears the drag state and undoes the padding shifts
                // that scrollTrack made during the drag.
                hideFloatTrack()
                rootContainer.setPadding(0, 0, 0, 0)
            }

            // Shifts the content by moving padding from one side to the other, so the sum of both
            // sides stays the same. For example, paddings 0/0 with distance 30 scrolling left
            // become -30/30.
            override fun scrollTrack(distanceX: Int, isScrollLeft: Boolean) {
                val paddingLeft = rootContainer.paddingLeft
                val paddingRight = rootContainer.paddingRight
                if (isScrollLeft) {
                    rootContainer.setPadding(
                        paddingLeft - distanceX,
                        0,
                        paddingRight + distanceX,
                        0
                    )
                } else {
                    rootContainer.setPadding(
                        paddingLeft + distanceX,
                        0,
                        paddingRight - distanceX,
                        0
                    )
                }
            }
        })
    }

    fun bindViewModel(
        viewModel: EditorViewModel,
        lifecycleOwnerProvider: () -> LifecycleOwner
    ) {
        bindViewModel = viewModel
        // Any marker that is not a VideoTrackData clears the selection, and so does a null value.
        // If taskData itself is null, nothing is observed. The lifecycle owner is resolved once,
        // at call time.
        viewModel.taskData?.observe(lifecycleOwnerProvider(), Observer<Marker> {

            if (it !is VideoTrackData) {
                clearSelection()
            }
        })
    }

    fun setMultiVideoTrackListener(listener: MultiVideoTrackListener) {
        this.listener = listener
    }

    fun setLongClickEnable(enable: Boolean) {
        longClickEnabled = enable
    }

    interface MultiVideoTrackListener : TrackStateListener, PlaybackStateListener,
        LifecycleProvider {
        fun onSelectTrackChanged(previous: VideoTrackData?, current: VideoTrackData?)
        fun onDragStart()
        fun onDragComplete(changedTrack: VideoTrackData, originalIndex: Int, currentIndex: Int)
        fun onClipEnd(
            state: HorizontallyState,
            data: VideoTrackData,
            index: Int,
            before: TimeRange,
            after: TimeRange
        )

        fun onClipStart(timelineClip: VideoTrackData, time: SmartTime)
        fun onTransitionClick(aboveClip: TimelineClip)
    }

    /**
     * Copies the given items, so later changes to the caller's list do not affect the strip.
     */
    fun setTrackDatas(list: List<VideoTrackData>) {
        trackDatas.clear()
        trackDatas.addAll(list)
        rebuildTrackViews()
    }

    /**
     * index must be a valid position, or the list lookup throws. When the new item has the same
     * path, the existing view is rebound in place. Any other path rebuilds every view and drops
     * the selection.
     */
    fun replaceTrackData(index: Int, data: VideoTrackData) {
        val oldTrackData = trackDatas[index]
        val oldPath = oldTrackData.path
        trackDatas[index] = data
        if (data.path == oldPath) {
            when (val view = videoTrackContainer.getChildAt(index)) {
                is VideoItemTrackLayout -> {
                    view.bind(data,
                        bindViewModel?.filterManager,
                        displayRectProvider = this,
                        callbackFetcher = {
                            (this).itemCallback
                        }
                    )
                }
            }
            // If the replaced clip is the selected one, its frames are reset and the indicator is
            // placed again. If another clip is selected, changeCurrentSelectedStatus(false, …)
            // clears that selection.
            selectedTrackLayout?.apply {
                val selectedTrackIndex = getSelectedTrackIndex()
                selectedTrackLayout?.let {
                    if (selectedTrackIndex == index) {
                        it.resetFrameState()
                        showTrackSelectedIndicator(it)
                    } else {
                        changeCurrentSelectedStatus(false, selectedTrackIndex)
                    }
                }
            }
        } else {
            rebuildTrackViews()
        }
    }

    /**
     * The index must be in range. Rebuilding clears the selection and reassigns every index.
     */
    fun removeTrackData(index: Int) {
        trackDatas.removeAt(index)
        rebuildTrackViews()
    }

    /**
     * Inserts the whole list starting at index and moves later items back, then rebuilds.
     */
    fun insertTrackDatas(index: Int, list: List<VideoTrackData>) {
        trackDatas.addAll(index, list)
        rebuildTrackViews()
    }

    /**
     * Only the size of list is used. It removes list.size entries starting at index.
     */
    fun removeTrackDatas(index: Int, list: List<VideoTrackData>) {
        // remove from the back so the earlier positions stay valid
        for (i in list.size - 1 downTo 0) {
            trackDatas.removeAt(index + i)
        }
        rebuildTrackViews()
    }

    /**
     * Writes trackData1 over the slot at its own index and inserts trackData2 at its index, so the
     * list ends one item longer. If either item is null, nothing changes.
     */
    fun swapTrackDatas(trackData1: VideoTrackData?, trackData2: VideoTrackData?) {
        if (trackData1 != null && trackData2 != null) {
            trackDatas[trackData1.index] = trackData1
            trackDatas.add(trackData2.index, trackData2)
            rebuildTrackViews()
        }
    }

    /**
     * Adds trackData2's clipDuration to the item at index1. For example, 2000 plus 3000 sets 5000.
     * The entry at index2 is removed and the views are rebuilt only when index2 is in range.
     * Otherwise only the duration change remains.
     */
    fun mergeTrackData(
        index1: Int, trackData1: VideoTrackData?, index2: Int,
        trackData2: VideoTrackData?
    ) {
        if (trackData1 != null && trackData2 != null) {
            val originalItem = trackDatas[index1]
            val clipDuration = originalItem.clipDuration + trackData2.clipDuration
            originalItem.setDuration(clipDuration)
            trackDatas[index1] = originalItem
            if (index2 >= 0 && index2 < trackDatas.size) {
                trackDatas.removeAt(index2)
                rebuildTrackViews()
            }
        }
    }

    /**
     * Removes every view, drops the selection and hides the indicator, which posts null. It then
     * creates one view per item, setting each item's index to its position first.
     */
    private fun rebuildTrackViews() {
        videoTrackContainer.removeAllViews()
        selectedTrackLayout = null
        setTrackIndicatorVisible(false)
        trackDatas.forEachIndexed { index, timelineClip ->
            timelineClip.index = index
            val trackLayout = createTrackLayout(timelineClip)
            videoTrackContainer.addView(trackLayout)
        }
    }

    fun setBlankWidth(timeLen: Long) {
        val layoutParams = blank_video.layoutParams
        // The width in pixels is the time length times the timeline's pixel scale, truncated to an
        // Int.
        layoutParams.width = (timeLen * TimelineConfig.INSTANCE.getPxScale()).toInt()
        blank_video.layoutParams = layoutParams
    }

    /**
     * Passes the offset to every item view, then moves the duration label so it follows the
     * selected clip.
     */
    fun setTrackOffset(offset: Int) {
        this.scrollOffset = offset
        for (i in 0 until videoTrackContainer.childCount) {

            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    child.setFrameOffset(offset)
                }
            }
        }
        updateDurationLabel()
    }

    fun getSelectedTrackData(): VideoTrackData? {
        return selectedTrackLayout?.data
    }

    /**
     * Position of the selected view among the container's children. Returns -1 when nothing is
     * selected.
     */
    fun getSelectedTrackIndex(): Int {
        return selectedTrackLayout?.let {
            videoTrackContainer.indexOfChild(it)
        } ?: -1
    }

    fun getSelectedTrackLeft(): Float {
        return if (selectedTrackLayout != null)
            getTrackLeft(getSelectedTrackIndex()) else 0f
    }

    /**
     * Sums the display widths of the children before index. For example, widths 120 and 80 put
     * index 2 at 200. The cast expects every earlier child to be a VideoItemTrackLayout.
     */
    private fun getTrackLeft(index: Int): Float {
        var left = 0
        for (i in 0 until index) {
            val trackView = videoTrackContainer.getChildAt(i) as VideoItemTrackLayout
            left += trackView.itemFrameView.getDisplayWidth()
        }
        return left.toFloat()
    }

    /**
     * Same sum, found by view and skipping children of other types. A view that is not a child
     * gives indexOfChild -1, so the loop is empty and the result is 0.
     */
    private fun getTrackLeft(view: VideoItemTrackLayout): Int {
        var left = 0
        val currentIndex = videoTrackContainer.indexOfChild(view)
        for (i in 0 until currentIndex) {
            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    left += child.itemFrameView.getDisplayWidth()
                }
            }
        }
        return left
    }

    /**
     * The right edge is the left sum plus this child's own display width.
     */
    private fun getTrackRight(index: Int): Float {
        val trackView = videoTrackContainer.getChildAt(index) as VideoItemTrackLayout
        return getTrackLeft(index) + trackView.itemFrameView.getDisplayWidth()
    }

    fun getSelectedTrackRight(): Float {
        return if (selectedTrackLayout != null)
            getTrackRight(getSelectedTrackIndex()) else 0f
    }

    fun getTrackData(index: Int): VideoTrackData? {
        return if (index in 0 until getItemCnt()) trackDatas[index] else null
    }

    /**
     * Walks the widths to find the child whose span [start, start + width) contains end. For
     * example, widths 100 and 150 map end 120 to index 1. A negative end matches nothing and
     * returns -1.
     */
    fun getTrackIndexAt(end: Int): Int {
        val childCount = videoTrackContainer.childCount
        var currentPostion = 0
        var currentIndex = -1
        for (i in 0 until childCount) {
            val child = videoTrackContainer.getChildAt(i)
            when (child) {
                is VideoItemTrackLayout -> {
                    val held = child.itemFrameView.getDisplayWidth()
                    if (end in currentPostion until currentPostion + held) {
                        currentIndex = i
                        break
                    }
                    currentPostion += held

                }
            }
        }
        // A position at or past the total width maps to the last child. With no children, this
        // gives -1.
        if (end >= currentPostion && currentIndex == -1) {
            currentIndex = videoTrackContainer.childCount - 1
        }
        return currentIndex
    }


    /**
     * Deselects the view and then runs selectTrackLayout, so the listener, indicator and label all
     * follow. It does nothing when no clip is selected.
     */
    fun clearSelection() {
        selectedTrackLayout?.apply {
            setSelected(false)
            selectTrackLayout(this)
        }
    }

    fun getItemCnt() = trackDatas.size


    /**
     * Selects the child at index unless it is already the selected one. false or -1 clears the
     * selection. An index with no item view leaves everything as it is.
     */
    fun changeCurrentSelectedStatus(current: Boolean, index: Int) {
        LogManager.getTaggedLogger("MultiVideoTrackLayout").debug("changeCurrentSelectedStatus-> $current, $index")
        if (current && index != -1) {
            val trackLayout = videoTrackContainer.getChildAt(index)
            when (trackLayout) {
                is VideoItemTrackLayout -> {

                    if (selectedTrackLayout == trackLayout) return
                    trackLayout.apply {
                        setSelected(current)
                        selectTrackLayout(this)
                    }
                }
            }

        } else {
            clearSelection()
        }
    }


    /**
     * During a left trim, clipping is turned off so the clip can draw into the new left padding.
     * The clip state is recorded, the indicator is placed again and all frames are reset.
     * finishClip turns clipping back on and removes the padding.
     */
    private fun setLeftPadding(leftPadding: Float) {
        selectedTrackLayout?.apply {
            videoTrackLayout.clipToPadding = false
            videoTrackLayout.clipChildren = false

            videoTrackContainer.clipToPadding = false
            videoTrackContainer.setPadding(leftPadding.toInt(), 0, 0, 0)
            applyClipState(HorizontallyState.LEFT, leftPadding)
            showTrackSelectedIndicator(this)
            refreshAllTracks()
        }
    }

    private fun setRightPadding(rightPadding: Float) {
        selectedTrackLayout?.apply {
            videoTrackLayout.clipToPadding = false
            videoTrackLayout.clipChildren = false

            videoTrackContainer.clipToPadding = false
            // The right side uses negative right padding, which lets the container extend by
            // rightPadding pixels.
            videoTrackContainer.setPadding(0, 0, -rightPadding.toInt(), 0)
            applyClipState(HorizontallyState.RIGHT, rightPadding)
            showTrackSelectedIndicator(this)

            refreshAllTracks()
        }
    }

    /**
     * Each view is bound to its item and the shared callback. A click toggles its selected state
     * and then runs selectTrackLayout. A long press starts a drag only while long clicks are
     * enabled. Both branches return false, so the long click is not reported as consumed.
     */
    private fun createTrackLayout(trackData: VideoTrackData): VideoItemTrackLayout {
        return VideoItemTrackLayout(context).apply {
            bind(trackData, bindViewModel?.filterManager,
                displayRectProvider = this@MultiVideoTrackLayout
            )
            { itemCallback }
            setOnClickListener {
                setSelected(!isSelected)
                selectTrackLayout(this)
            }
            setOnLongClickListener {
                if (!longClickEnabled) {
                    false
                } else {
                    startDrag(this)
                    false
                }
            }
        }
    }

    /**
     * Showing posts the current selection, which may be null. Hiding posts null. postValue hands
     * the value to observers on the main thread later, not during this call.
     */
    fun setTrackIndicatorVisible(visible: Boolean) {
        if (visible) {
            trackSelectIndicator.visibility = View.VISIBLE
            viewModel?.videoTrackLiveData
                ?.postValue(getSelectedTrackData())
        } else {
            trackSelectIndicator.visibility = View.GONE
            viewModel?.videoTrackLiveData
                ?.postValue(null)
        }
    }

    /**
     * Places the indicator from the clip's left sum and display width. minLeft comes from
     * computeRightClip and maxRight from computeLeftClip. The data post after
     * setTrackIndicatorVisible's own post makes this clip's data the last value sent.
     */
    private fun showTrackSelectedIndicator(videoItemTrackLayout: VideoItemTrackLayout) {
        val displayWidth = videoItemTrackLayout.itemFrameView.getDisplayWidth()
        LogManager.debug("showTrackSelectedIndicator  displayWidth=$displayWidth")
        val trackLeft: Int = getTrackLeft(videoItemTrackLayout)
        val minLeft = videoItemTrackLayout.computeRightClip(trackLeft.toFloat())
        val maxRight = videoItemTrackLayout.computeLeftClip(trackLeft.toFloat())

        LogManager.debug("showTrackSelectedIndicator minLeft=$minLeft maxRight=$maxRight left=$trackLeft ; right=${right}")
        setTrackIndicatorVisible(true)
        trackSelectIndicator.setWidthAndStart(
            displayWidth,
            minLeft,
            maxRight,
            trackLeft
        )
        viewModel?.videoTrackLiveData
            ?.postValue(videoItemTrackLayout.data)
        updateDurationLabel()
    }

    /**
     * 拖拽 item 交换位置
     */
    fun moveTrack(fromIndex: Int, toIndex: Int) {
        // Returns without changes for a negative or unchanged index. The view and its data leave
        // fromIndex first.
        if (videoTrackContainer == null) return
        if (fromIndex < 0 || toIndex < 0) return
        if (fromIndex == toIndex) return
        val videoView = videoTrackContainer.getChildAt(fromIndex)
        var videoData: VideoTrackData? = null
        when (videoView) {
            is VideoItemTrackLayout -> {
                videoData = videoView.data
                if (videoData == null) return
                videoTrackContainer.removeView(videoView)
                trackDatas.removeAt(fromIndex)
                // After removal, an index at or past the new count appends. For example, with 4
                // children, moving 1 to 3 leaves 3 children, so the view goes last. If the child
                // has null data, the method returns before changing anything.
                if (toIndex >= videoTrackContainer.childCount) {
                    videoTrackContainer.addView(videoView)
                    trackDatas.add(videoData)
                } else {
                    videoTrackContainer.addView(videoView, toIndex)
                    trackDatas.add(toIndex, videoData)
                }
            }
        }

        // 更新index
        trackDatas.forEachIndexed { index, timelineClip ->
            timelineClip.index = index
        }
        // Every item refreshes its transition, because a move changes which clips sit next to each
        // other.
        for (i in 0 until videoTrackContainer.childCount) {

            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    child.updateTransitionVisibility()
                }
            }
        }
    }

    /**
     * Sums clipTimeRange.duration of the items before index. An index of 0 or less gives 0. An
     * index past the end gives the total of all items.
     */
    fun getDurationBefore(index: Int): Long {
        var durationBefore = 0L
        trackDatas.forEachIndexed { i, clip ->
            if (i < index) {
                durationBefore += clip.clipTimeRange.duration
            } else {
                return durationBefore
            }
        }
        return durationBefore
    }


    /**
     * While a drag is active, every event is intercepted. Each one resends the current frame
     * views, the dragged index and the touch x to the float layout.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            if (dragTrackData != null) {
                floatTrackLayout.enableLongPressExchange(getAllVideoTrackView(), dragTrackData!!.index, event.x)
                true
            } else {
                super.onInterceptTouchEvent(event)
            }
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    /**
     * During a drag, events delivered here go to the float layout and are always reported as
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            if (dragTrackData != null) {
                floatTrackLayout.onTouchEvent(event)
                true
            } else {
                super.onTouchEvent(event)
            }
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * The caller must already have set the view's selected state. This method makes
     * selectedTrackLayout match that state and deselects a different clip that was selected
     * before.
     */
    private fun selectTrackLayout(trackLayout: VideoItemTrackLayout) {
        if (trackLayout.data == null) return
        val preTrackLayout = selectedTrackLayout
        if (trackLayout.isSelected) {
            if (selectedTrackLayout != trackLayout && preTrackLayout != null) {
                preTrackLayout.setSelected(false)
            }
            selectedTrackLayout = trackLayout
        } else {
            selectedTrackLayout = null
        }
        // The listener receives the old and new selections. Either may be null, and both may be
        // the same item.
        listener?.onSelectTrackChanged(preTrackLayout?.data, selectedTrackLayout?.data)
        if (selectedTrackLayout == null) {
            setTrackIndicatorVisible(false)
            updateDurationLabel()
        } else {
            showTrackSelectedIndicator(selectedTrackLayout!!)
        }
        // The transition of the clip after the current, or previously selected, clip is enabled
        // only when nothing is selected. For example, selecting index 2 disables it on child 3,
        // and deselecting enables it again.
        val lastSeleted = if (selectedTrackLayout != null) selectedTrackLayout else preTrackLayout
        if (lastSeleted != null) {
            val position = videoTrackContainer.indexOfChild(lastSeleted)
            val count = videoTrackContainer.childCount
            if (position < count - 1) {
                val videoItemTrack = videoTrackContainer.getChildAt(position + 1)
                if (videoItemTrack is VideoItemTrackLayout) {
                    videoItemTrack.setTransitionEnable(selectedTrackLayout == null)
                }
            }
        }
    }

    /**
     * dragTrackData is set before the events that follow, so they are intercepted. Deselecting the
     * pressed clip and running selectTrackLayout tells the listener that the selection is now
     * empty.
     */
    private fun startDrag(trackLayout: VideoItemTrackLayout) {
        listener?.onDragStateChanged(true)
        listener?.onDragStart()
        isDragging = true
        dragTrackData = trackLayout.data
        floatTrackLayout.visibility = View.VISIBLE
        videoTrackLayout.visibility = View.INVISIBLE
        trackLayout.setSelected(false)
        // 选中状态变化
        selectTrackLayout(trackLayout)
    }

    /**
     * Clears the drag state, so touch events go through the normal path again.
     */
    private fun hideFloatTrack() {
        listener?.onDragStateChanged(false)
        isDragging = false
        dragTrackData = null
        floatTrackLayout?.visibility = View.INVISIBLE
    }

    fun refreshAllTracks() {
        (0 until videoTrackContainer.childCount).forEach {

            when (val child = videoTrackContainer.getChildAt(it)) {
                is VideoItemTrackLayout -> {
                    // Resets the frame state of every item view. The trim padding methods call
                    // this after each update.
                    child.resetFrameState()
                }
            }
        }
    }

    /**
     * Restores clipping and removes the trim padding. A negative offset is scrolled back to zero,
     * so -40 scrolls by 40.
     */
    private fun finishClip() {
        val trackLayout = selectedTrackLayout ?: return
        videoTrackLayout.clipToPadding = true
        videoTrackLayout.clipChildren = true

        videoTrackContainer.clipToPadding = true
        videoTrackContainer.setPadding(0, 0, 0, 0)
        if (scrollOffset < 0) {
            listener?.scrollChildren(-scrollOffset, 0, false, false, true)
        }
        showTrackSelectedIndicator(trackLayout)
        // The clip state is read before deleteClip runs. onClipEnd is called only when both time
        // ranges are present. The after range is a copy, so the listener gets a separate
        // TimeRange.
        val clipState = trackLayout.clipState
        trackLayout.deleteClip()
        val beforeClipTimeRange = trackLayout.itemFrameView.getBeforeClipTimeRange()
        val afterClipTimeRange = trackLayout.data?.clipTimeRange?.copy()
        if (beforeClipTimeRange != null && afterClipTimeRange != null) {
            trackLayout.data?.let {
                listener?.onClipEnd(
                    clipState, it,
                    trackLayout.index,
                    beforeClipTimeRange, afterClipTimeRange
                )
            }
        }
    }

    /**
     * Converts the selected view's left position in its parent from pixels to time. It reports
     * that time to the listener in milliseconds, together with the clip's data.
     */
    private fun startClip() {
        selectedTrackLayout?.apply {
            notifySelected()
            selectedTrackLayout?.run {
                val trackLeft = left
                val startTime: Double = TimelineConfig.INSTANCE.pxToTime(trackLeft.toDouble())
                data?.let {
                    listener?.onClipStart(it, SmartTime(startTime, TimeUnit.MILLISECONDS))
                }
            }
        }
    }

    fun resetTrackItems() {
        val childCount = videoTrackContainer.childCount
        for (i in 0 until childCount) {
            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    child.resetItemFrame()
                }
            }
        }
    }

    /**
     * Reached from onItemTrimmed with the following index, and clicks that clip's transition. An
     * index past the last child has no view, so nothing happens.
     */
    private fun onScrollTrackTo(index: Int) {
        when (val view = videoTrackContainer.getChildAt(index)) {
            is VideoItemTrackLayout -> {
                view.clickTransition()
            }
        }
    }

    /**
     * The label shows the selected clip's duration only while the indicator is visible. Its offset
     * is the clip's window x minus this view's window x minus paddingLeft. For example, 250, 50
     * and 10 give 190. A clip that starts left of the window uses 0 in place of its x.
     */
    private fun updateDurationLabel() {
        if (selectedTrackLayout != null && trackSelectIndicator.visibility == View.VISIBLE) {
            tvDuration.visibility = View.VISIBLE
            tvDuration.text = selectedTrackLayout?.duration
            val location = IntArray(2)
            selectedTrackLayout?.getLocationInWindow(location)

            val locationWindow = IntArray(2)
            this@MultiVideoTrackLayout.getLocationInWindow(locationWindow)
            if (location[0] < 0) {
                tvDuration.translationX = -locationWindow[0].toFloat() - paddingLeft
            } else tvDuration.translationX = (location[0] - locationWindow[0]).toFloat() - paddingLeft
        } else {
            tvDuration.visibility = View.INVISIBLE
        }
    }


    /**
     * This is a new list, which the draft's next save clears, but the items are shared.
     */
    fun getAllVideoTrackData() = trackDatas.toMutableList()


    /**
     * Collects the frame views in strip order, skipping children of other types. The drag hands
     * this list to the float layout.
     */
    fun getAllVideoTrackView(): MutableList<VideoItemFrameView> {
        val children = mutableListOf<VideoItemFrameView>()

        for (i in 0 until videoTrackContainer.childCount) {
            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    children.add(child.itemFrameView)
                }
            }
        }
        return children
    }

    /**
     * Finds the first item whose data equals trackInfo. It fills rect with that item's local
     * visible rectangle. When no item matches, or the item is not visible, it returns false, and
     * rect is emptied when no item matches.
     */
    override fun matches(trackInfo: VideoTrackData, rect: Rect): Boolean {
        val childCount = videoTrackContainer.childCount
        var filteredChild: VideoItemTrackLayout? = null
        for (i in 0 until childCount) {
            when (val child = videoTrackContainer.getChildAt(i)) {
                is VideoItemTrackLayout -> {
                    if (child.data == trackInfo) {
                        filteredChild = child
                        break
                    }
                }
            }
        }

        rect.setEmpty()
        return filteredChild?.getLocalVisibleRect(rect) ?: false
    }

    /**
     * Forwards item events back to the layout. Drops are always refused, and the select and delete
     * events do nothing.
     */
    class TrackItemCallback(private val multiTrackLayout: MultiVideoTrackLayout) : VideoItemTrackLayout.Callback {

        override fun canDrop(index: Int): Boolean {
            return false
        }

        override fun onItemTrimmed(index: Int) {
            multiTrackLayout.onScrollTrackTo(index + 1)
        }

        override fun onItemSelected(index: Int) {

        }

        override fun onItemMoved(index: Int) {
            LogManager.getTaggedLogger("MultiVideoTrackLayout").debug("onTransitionClick->${index}")
            multiTrackLayout.currentIndex = index
        }

        override fun onItemDeleted(index: Int) {
        }

        override fun getThumbnailManager(): ThumbnailManager {
            // Throws IllegalStateException until bindViewModel has been called. The thumbnail
            // manager is that view model's dataSource.
            return (multiTrackLayout.bindViewModel ?: throw kotlin.IllegalStateException("Please call MultiVideoTrackLayout.setVideoEditViewModel first !!")).dataSource
        }
    }

}
