/*
 * A RelativeLayout that inflates the video track item layout and wraps a VideoItemFrameView,
 * passing it the track data, thumbnail manager, display-rect provider, clip offsets and drag
 * state. bind must run before callback, index or the transition methods are used, because
 * callbackFetcher is lateinit and index unwraps data with !!. A clip edit goes through
 * applyClipState, which records the side in clipState, hands the offset to the frame view, then
 * copies the frame's width onto this layout. The transition button is hidden for index 0 or below
 * and while the item is selected, and an epilogue view is inflated from a stub only when first
 * enabled.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontallyState
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import video.frame.TrackRectFilter
import app.thumbnail.ThumbnailManager
import app.timeline.HolderRegistry

class VideoItemTrackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily on first access, after init has inflated the layout that contains this
     * child.
     */
    private val transitionViewLazy = lazy { findViewById<RelativeLayout>(R.id.rl_transition) }
    val rl_transition: RelativeLayout get() = transitionViewLazy.value

    private val epilogueStubLazy = lazy { findViewById<ViewStub>(R.id.vs_epilogue) }
    val vs_epilogue: ViewStub get() = epilogueStubLazy.value
    /**
     * Null until epilogueEnable is first set to true, so the stub is inflated at most once.
     */
    private var epilogueView: View? = null
    val itemFrameView: VideoItemFrameView
    var clipState = HorizontallyState.NULL
    var data: VideoTrackData? = null
        private set
    /**
     * Set by bind; reading callback before bind throws because this lateinit is still
     * uninitialized.
     */
    private lateinit var callbackFetcher: () -> Callback
    private val density = context.resources.displayMetrics.density

    var epilogueEnable = false
        set(value) {
            field = value
            // Enabling inflates the stub on first use and afterwards only toggles visibility.
            // Disabling hides the stub and any inflated view, so the stub is never inflated just
            // to hide it.
            if (value) {
                if (epilogueView == null) {
                    epilogueView = vs_epilogue?.inflate()
                }
                epilogueView?.visibility = View.VISIBLE
            } else {
                vs_epilogue?.visibility = View.GONE
                epilogueView?.visibility = View.GONE
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_track, this, true)
        // Lets children draw outside this layout's bounds.
        clipChildren = false

        itemFrameView = findViewById(R.id.itemFrameView)
    }

    /**
     * Calls the fetcher on every access instead of caching, so each call uses whatever callback
     * the fetcher returns at that moment.
     */
    val callback: Callback
        get() = callbackFetcher.invoke()

    val index: Int
        get() = data!!.index

    val duration: String?
        get() {
            // Converts milliseconds to seconds with one decimal, for example 2500 gives "2.5s". A
            // missing range gives "0.0s". The default locale decides the decimal separator.
            val duration =
                String.format("%.1fs", (data?.clipTimeRange?.duration ?: 0L) / 1000.toDouble())
            return duration
        }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // The transition button is hidden while the item is selected. When the item is deselected,
        // the button returns under the index rule.
        setTransitionEnable(!selected)
    }

    fun clickTransition() {
        // Ignored while selected, because the button is hidden then.
        if (isSelected) {
            return
        }
        rl_transition.performClick()
    }

    fun setTransitionEnable(enable: Boolean) {
        if (!enable) {
            rl_transition.visibility = View.GONE
            rl_transition.isClickable = false
        } else {
            rl_transition.isClickable = true
            // Index 0 is the first clip and has no clip before it, so it never shows a transition
            // button.
            rl_transition.visibility = if (index <= 0) View.GONE else View.VISIBLE
        }
    }

    fun updateTransitionVisibility() {
        rl_transition.visibility = if (index <= 0) View.GONE else View.VISIBLE
    }

    fun bind(
        data: VideoTrackData,
        holderRegistry: HolderRegistry?,
        displayRectProvider: TrackRectFilter,
        callbackFetcher: () -> Callback
    ) {
        // data and callbackFetcher must be stored first, because the index getter and
        // this.callback below read them.
        this.data = data
        this.callbackFetcher = callbackFetcher
        itemFrameView.updateData(data, holderRegistry)
        val videoThumbnailManager = this.callback.getThumbnailManager()
        itemFrameView.setVideoThumbnailManager(videoThumbnailManager)
        itemFrameView.setDisplayRectProvider(displayRectProvider)
        rl_transition.visibility = if (index <= 0) View.GONE else View.VISIBLE
        // Keeps the transition button drawn above the frame view.
        rl_transition.bringToFront()
        val layoutParams = layoutParams
        // Matches this layout's width to the frame view's width; a missing frame width becomes 0.
        layoutParams?.width = itemFrameView.layoutParams?.width ?: 0
        // video type 3 shows the epilogue view
        epilogueEnable = data.videoType == 3
    }

    fun notifySelected() {
        itemFrameView.startDrag()
        // Starts the drag on the frame before the index is reported to the callback.
        callback.onItemSelected(index)
    }

    fun deleteClip() {
        // Reports the deletion first, then resets the drag and clears the clip state.
        callback.onItemDeleted(index)
        itemFrameView.resetDrag()
        clipState = HorizontallyState.NULL
    }

    fun applyClipState(clipState: HorizontallyState, offset: Float) {
        this.clipState = clipState
        when (clipState) {
            HorizontallyState.LEFT -> {
                applyLeftClip(offset)
            }
            HorizontallyState.RIGHT -> {
                applyRightClip(offset)
            }
            else -> {}
        }
        // Runs after the offset is applied so this layout follows the frame's new width. A NULL
        // state changes no offset but still syncs the width.
        layoutParams.width = itemFrameView.layoutParams.width
    }

    fun applyLeftClip(offset: Float) {
        itemFrameView.setLeftClipOffset(offset)
    }

    fun applyRightClip(offset: Float) {
        itemFrameView.setRightClipOffset(offset)
    }

    fun resetFrameState() {
        itemFrameView.requestUpdate()
    }

    fun computeRightClip(offset: Float): Float {
        // Returns the frame view's minimum left bound for the given offset.
        return itemFrameView.getMinLeftBound(offset)
    }

    fun computeLeftClip(offset: Float): Float {
        // Returns the frame view's maximum right bound for the given offset.
        return itemFrameView.getMaxRightBound(offset)
    }

    fun resetItemFrame() {
        itemFrameView.updateLayoutWidth()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch override only logs the action and then keeps the default handling.
        LogManager.debug("dispatchTouchEvent MotionEvent ${ev?.action}")
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogManager.debug("onInterceptTouchEvent MotionEvent ${ev?.action}")
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        LogManager.debug("onTouchEvent MotionEvent ${ev?.action}")
        return super.onTouchEvent(ev)
    }

    /**
     * Every index passed to these callbacks is the bound data's index.
     */
    interface Callback {
        fun getThumbnailManager(): ThumbnailManager
        fun onItemSelected(index: Int)
        fun onItemMoved(index: Int)
        fun onItemDeleted(index: Int)
        fun onItemTrimmed(index: Int)
        fun canDrop(index: Int): Boolean
    }

    fun setFrameOffset(position: Int) {
        // Passes the new track position on to the frame view.
        itemFrameView.onTrackIndexChanged(position)
    }
}
