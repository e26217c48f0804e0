/*
 * Drives a multi-track video editing panel by keeping three things in step: the editor SDK
 * project, reached through TrackEditor; the video track strip in MultiVideoTrackLayout; and the
 * caption track group in TrackEditGroup, whose adapter is either the caption adapter or the
 * recognition adapter. Scrolling the frame scroller pauses playback and seeks the project, and
 * play-time callbacks scroll the views back, with lastTimeSeconds dropping repeated times. Drag,
 * trim, split and delete gestures edit the project and record history nodes, and the
 * IVideoEditTrackOpListener overrides replay those nodes on undo and redo. After any change in
 * length, syncDurations pads the video with a blank frame and flushTotalTime pushes the project
 * duration to the ruler, scroller and track group. setupPlayback creates mEditMediator, so it has
 * to run, through bindViewModel in onViewCreated, before any method that touches the editor.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.module.component.media.model.QMedia
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.multitrack.FoldTrackScroller
import com.kwai.sun.hisense.ui.new_editor.multitrack.FrameScroller
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontalScrollDispatcher
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontallyState
import com.kwai.sun.hisense.ui.new_editor.multitrack.MultiVideoTrackLayout
import com.kwai.sun.hisense.ui.new_editor.multitrack.OnHorizontalScrollChangeListener
import com.kwai.sun.hisense.ui.new_editor.multitrack.OnScrollXUpdateListener
import com.kwai.sun.hisense.ui.new_editor.multitrack.ScaleHelper
import com.kwai.sun.hisense.ui.new_editor.multitrack.TimeLineTrackRuler
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.track.CaptionTrackView
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.new_editor.play_control.OnPlayTimeChangeListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionHistoryRecord
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionRecignitionHistoryNode
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener
import com.kwai.sun.hisense.ui.new_editor.video_edit.IVideoEditTrackOpListener
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import app.draft.DraftStateSaver
import app.edit.EditOpHolder
import app.editor.history.SubtitleHost
import app.editor.history.VideoPlayerControl
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TimelineConfig
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.editor.segment.SingletonHolder
import app.editor.segment.toDoubleMillis
import app.editor.segment.toLongMillis
import app.editor.sticker.StickerTrackEditor
import app.editor.transform.MultiTrackOpController
import app.editor.transform.SubtitleOpHandler
import app.process2.AppContextHolder
import app.util8.DimenUtils
import app.edittrack.VideoFrameTrackNode
import app.edittrack.ExchangeHistoryNode
import app.edittrack.TrackSnapshot
import caption.history.CaptionRecognitionHistoryHandler
import editor.track.TrackEditor
import app.util6.CollectionUtils2
import uiutil.DensityUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class EditPanelFragment(editorHelper: ImportVideoEditorHelper) : BaseHistoryEditorFragment<CaptionRecognitionHistoryHandler>(
    editorHelper
),
    IVideoEditTrackOpListener, HistoryNodeChangedListener<IModel>, DraftStateSaver {
    /**
     * Top inset in px. It is taken off scrollContainer's height wherever the free layout space is
     * computed, and added back when the playhead's top margin is set.
     */
    private val topPadding: Int =
        DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 20f)
    /**
     * Height in px that the playhead has when it spans only the video track.
     * animateTrackTransition moves the playhead between this height and the full layout height.
     */
    private val trackHeight: Int =
        DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 120f)
    /**
     * Extra space in px kept below the frame scroller while caption tracks exist. Half of it comes
     * off the centered top margin: for a 600 px space, a 200 px scroller and a 99 px gap, the
     * margin is (600 - 200 - 99) / 2 = 150.
     */
    private val mergeGap: Int = DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 33f)
    private val collapsedHeight: Int = DimenUtils.dpToPxInContext(
        AppContextHolder.getApplication(),
        83f
    )
    /**
     * Half of this is taken off the frame scroller's top margin by applyFoldState when the change
     * type is 4. expandShrink plays the same part for change type 5.
     */
    private val foldShrink: Int =
        DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 46f)
    private val expandShrink: Int =
        DimenUtils.dpToPxInContext(AppContextHolder.getApplication(), 83f)

    /**
     * Distance in px that the last fold moved the frame scroller up. applyMergeState animates back
     * by this amount and resets it. Zero means the scroller sits at its default place, so no
     * animation is needed.
     */
    private var foldOffset = 0
    private var transAnimator: ValueAnimator? = null
    private var lastTimeSeconds = 0.0
    /**
     * Set only by create. When true, setupPlayback skips loadTrackDatas, leaving the track strip
     * to be filled another way, such as from the draft in restoreInstance.
     */
    private var initialized = false

    /**
     * The host activity, kept only if it implements EditOpHolder. playControl reads the player
     * controls through it.
     */
    private var editCallback: EditOpHolder? = null

    /**
     * Project duration in ms, as last computed by flushTotalTime.
     */
    private var totalDuration = 0L

    /**
     * Created in setupPlayback. Being lateinit, any call before then throws, which is why
     * onDestroy checks isInitialized before releasing it.
     */
    private lateinit var mEditMediator: TrackEditor
    /**
     * Cleared while a video track is being dragged and set again when the drag ends.
     */
    private var scrollEnabled = true
    /**
     * Default adapter of trackGroupView, built in onViewCreated. It is swapped out for
     * recognitionAdapter only between enterEditMode and exitEditMode.
     */
    private var trackAdapter: CaptionTrackView? = null

    /**
     * Built lazily by enterEditMode. exitEditMode sets it to null only after it has moved a
     * recognized track that has segments into the caption adapter.
     */
    private var recognitionAdapter: StickerTrackEditor? = null
    private var subtitleOpHelper: SubtitleOpHandler? = null
    /**
     * Snapshot of the caption tracks taken before a track drag or trim. It becomes the
     * before-state of the history node and is set back to null once the node is bound.
     */
    private var multiTrackMap: Map<Int, List<TrackInfo>>? = null
    private var trackDataList: List<VideoTrackData>? = null
    /**
     * Subtitle interaction helper taken from the host in onAttach. It stays null if the host is
     * not a SubtitleHost, which is why every use goes through a null check.
     */
    private var stickerHelper: MultiTrackOpController? = null

    // Mode 1 is the caption recognition mode
    private var editMode = 0
    /**
     * Delegates to the mediator, so it throws if read before setupPlayback has run.
     */
    val previewBitmap: Bitmap?
        get() = mEditMediator.getPreviewFrame()

    /**
     * Given to both caption adapters so they can pause, seek and query playback without knowing
     * the fragment. seekTo converts ms to seconds with TimelineConfig before seeking the preview
     * player. refreshDuration reruns syncDurations and also updates the video's blank frame.
     */
    val mediaPlayerControl: MediaPlayerControl =
        object : MediaPlayerControl {
            override fun pause() {
                pauseIfPlaying()
            }

            override fun seekTo(timeMs: Long) {
                this@EditPanelFragment.editorHelper?.getEditorServiceOrNull()?.previewPlayer?.seek(
                    TimelineConfig.INSTANCE.msToSeconds(
                        timeMs.toDouble()
                    )
                )
            }

            override fun isPlaying(): Boolean {
                return this@EditPanelFragment.editorHelper?.getEditorServiceOrNull()?.previewPlayer?.isPlaying == true
            }

            override fun refreshDuration() {
                syncDurations(true)
            }
        }
    /**
     * This and the other view lookups run on first use and keep their result. requireView makes
     * the first access throw unless the fragment's view exists at that moment.
     */
    private val frameScroller: FrameScroller by lazy {
        requireView().findViewById<FrameScroller>(
            R.id.frameScroller
        )
    }

    private val playHead: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.ivPlayHead)
    }
    private val multiTrack: MultiVideoTrackLayout by lazy {
        requireView().findViewById<MultiVideoTrackLayout>(R.id.multiTrack)
    }

    /**
     * Player controls of the host. Null when no EditOpHolder host was attached.
     */
    private val playControl: VideoPlayerControl?
        get() = if (editCallback != null) editCallback!!.editOpCallback else null

    private val scrollContainer: HorizontalScrollDispatcher by lazy {
        requireView().findViewById<HorizontalScrollDispatcher>(
            R.id.scrollContainer
        )
    }

    /**
     * Index of the selected video track. The rest of the code treats -1 as no selection.
     */
    val selectedTrackIndex: Int
        get() = if (multiTrack != null) multiTrack.getSelectedTrackIndex() else -1

    val captionAdapter: CaptionTrackView?
        get() = trackAdapter

    private val timeRulerView: TimeLineTrackRuler? by lazy {
        requireView().findViewById<TimeLineTrackRuler>(
            R.id.timeRuler
        )
    }
    private val trackGroupView: TrackEditGroup by lazy {
        requireView().findViewById<TrackEditGroup>(
            R.id.trackGroup
        )
    }
    private val foldScroller: FoldTrackScroller? by lazy {
        requireView().findViewById<FoldTrackScroller>(
            R.id.trackLine
        )
    }
    val subtitleOpListener: ISubtitleOpListener?
        get() = subtitleOpHelper

    /**
     * Captures host callbacks before the view is built. onViewCreated passes stickerHelper into
     * the caption adapter, so its value is fixed by the time the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditOpHolder) {
            editCallback = context
        }
        if (context is SubtitleHost) {
            stickerHelper = (context as SubtitleHost).subtitleInteractHelper
        }
    }

    /**
     * Both the preview controller and its effect helper must exist; the non-null assertion throws
     * otherwise. Recognition history records are added through this manager.
     */
    override fun getHistoryManager(): CaptionRecognitionHistoryHandler {
        return editorHelper.getPreviewControllerOrNull()?.getEffectHelper()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frg_video_edit_panel, container, false)
    }

    /**
     * Undoes the backup registration made in onViewCreated, then releases the mediator only if
     * setupPlayback ever created it. Any exception from release is printed and swallowed, so
     * destruction always finishes.
     */
    override fun onDestroy() {
        super.onDestroy()
        editorHelper?.removeBackup(this)
        try {
            if (::mEditMediator.isInitialized) {
                mEditMediator.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters here. The caption adapter needs the lazily found views, the preview controller
     * (asserted non-null) and the stickerHelper from onAttach. subtitleOpHelper wraps that
     * adapter. bindViewModel creates mEditMediator, which bindListeners and restoreInstance both
     * use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editorHelper?.addBackup(this)
        trackAdapter = CaptionTrackView(
            trackGroupView,
            scrollContainer,
            mediaPlayerControl,
            editorHelper?.getPreviewControllerOrNull()!!,
            stickerHelper
        )
        trackGroupView.setAdapter(trackAdapter)
        subtitleOpHelper = SubtitleOpHandler(this, stickerHelper, trackAdapter)
        bindViewModel()
        bindListeners()
        // Heights are zero until the first layout pass, so the merge layout is run once from a
        // global layout listener, when scrollContainer and frameScroller have real sizes.
        val observer: ViewTreeObserver? = frameScroller.getViewTreeObserver()
        if (observer != null) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // With visible false this goes to applyMergeState. foldOffset is still 0 at
                    // this point, so it lays the tracks out directly without animating.
                    foldVideoTrack(false, true, -1)
                    // The observer taken before layout may have died. In that case the listener is
                    // removed from the scroller's current observer instead, so it still fires only
                    // once.
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this)
                    } else {
                        val vto: ViewTreeObserver? = frameScroller.getViewTreeObserver()
                        if (null != vto) {
                            vto.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })
        }
        restoreInstance(editorHelper!!.getVideoEditDraftInfo())
    }

    /**
     * Binds the track strip to the editor view model, supplying the view lifecycle owner lazily,
     * then builds the playback mediator.
     */
    fun bindViewModel() {
        multiTrack.bindViewModel(
            editorHelper.getViewModelOrNull()!!
        ) { viewLifecycleOwner }
        setupPlayback()
    }

    /**
     * Creates a new TrackEditor around the edit service with a play-time listener. Each time
     * change scrolls the timeline through seekToTime. In editMode 1 the selected recognition
     * sticker is resized only while the player is running, and pausing releases it. Both the
     * service and the helper are asserted non-null.
     */
    fun setupPlayback() {
        val service: VideoEditService = editorHelper!!.getEditorServiceOrNull()!!
        val context: Context = requireContext()
        val playTimeListener: OnPlayTimeChangeListener = object : OnPlayTimeChangeListener {
            override fun onPlayTimeChange(seconds: Double) {
                seekToTime(SmartTime(seconds, TimeUnit.SECONDS))

                if (editMode == 1) {
                    val showing: Boolean =
                        editorHelper?.getEditorServiceOrNull()?.previewPlayer?.isPlaying == true
                    if (showing) {
                        recognitionAdapter?.resizeSelectedSticker(seconds)
                    }
                }
            }

            override fun onPlay(player: PreviewPlayer?) {
            }

            override fun onPause(player: PreviewPlayer?) {
                if (editMode == 1) {
                    recognitionAdapter?.releaseSelectedSticker(true)
                }
            }
        }
        mEditMediator = TrackEditor(service, context, playTimeListener)
        // A fragment created with initialized true skips loading tracks from the editor here.
        if (!initialized) {
            loadTrackDatas()
        }
        // Pushes the new mediator's duration to the ruler, scroller and track group.
        flushTotalTime()
    }

    /**
     * Fills the track strip from the mediator's current video track list.
     */
    fun loadTrackDatas() {
        val list: List<VideoTrackData> = mEditMediator.getVideoTrackData()
        multiTrack.setTrackDatas(list)
    }

    /**
     * Replays a caption recognition history node. Manual nodes add their track on redo and remove
     * it on undo. Recognition nodes place the result on redo; on undo they remove it and put back
     * lastTrackItemData, if the node has one. Copies are passed so that the adapter never holds
     * the node's own objects. Nodes of any other type are ignored.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node is CaptionRecignitionHistoryNode) {
            val undo: Boolean = node.undo
            val trackItemData: TrackInfo? = node.trackItemData
            if (trackItemData == null) {
                return
            }
            if (node.isManual) {
                if (!undo) {
                    trackAdapter?.addTrackLine(trackItemData.trackIndex, trackItemData.copy())
                    trackGroupView.refreshAdapter()
                    trackAdapter?.rebuildSegmentViews()
                } else {
                    trackAdapter?.removeTrack(trackItemData.copy())
                }
                // Sticker editing is cleared and the fold scroller refreshed only while the
                // caption adapter is the one on screen.
                if (trackGroupView.getAdapter() == trackAdapter) {
                    stickerHelper?.setStickerEditable("", false, false)
                    refreshTrackVisibility()
                }
            } else {
                if (!undo) {
                    applyRecognitionResult(trackItemData.copy(), false)
                } else {
                    trackAdapter?.removeTrack(trackItemData.copy())
                    if (node.lastTrackItemData != null) {
                        applyRecognitionResult(node.lastTrackItemData!!.copy(), false)
                    }
                }
                if (trackGroupView.getAdapter() == trackAdapter) {
                    stickerHelper?.setStickerEditable("", false, false)
                    refreshTrackVisibility()
                }
            }
        }
    }

    /**
     * Wires every gesture source to the mediator and the views. This covers frame scrolling, scale
     * changes, blank clicks, pinch zoom, video track drag and trim, the fold scroller click, and
     * caption drag snapping and clipping.
     */
    fun bindListeners() {
        // A user scroll pauses playback, turns scrollX into a time, publishes it to the view model
        // and seeks the editor. The caption group then scrolls along, and each caption it reports
        // is made editable or not. One SmartTime is reused for every event.
        frameScroller.setScrollChangeListener(object : OnHorizontalScrollChangeListener {
            val scrollTime: SmartTime = SmartTime(0.0, TimeUnit.MILLISECONDS)
            override fun onHorizontalScrollChanged(scrollX: Int, newScrollValue: Int) {
                pauseIfPlaying()
                val seconds: Double = TimelineConfig.INSTANCE.pxToTime(scrollX.toDouble())
                editorHelper.getViewModelOrNull()?.doubleData?.postValue(seconds)
                scrollTime.time = seconds
                mEditMediator.seekTo(scrollTime)
                trackGroupView.scrollLinked(
                    scrollX
                ) { enable, segment -> stickerHelper?.setStickerEditable(segment?.clipId, enable, false) }
            }
        })
        frameScroller.setOnScrollXUpdateListener(object : OnScrollXUpdateListener {
            override fun onScrollXUpdate(totalWidth: Int) {
                multiTrack.setTrackOffset(totalWidth)
            }
        })
        frameScroller.setOnTimelineScaleChangeListener {
            if (multiTrack != null) {
                multiTrack.refreshAllTracks()
            }
        }

        // Blank clicks do nothing in editMode 1. Otherwise a task event is posted. If a video
        // track is selected, the click only turns that track's operations off; only when no track
        // is selected are the caption adapter refreshed and sticker edit mode left.
        scrollContainer.setOnBlankClickListener { v: View? ->
            TAG
            if (editMode == 1) {
                return@setOnBlankClickListener
            }
            editorHelper.getViewModelOrNull()?.taskData?.postValue(SingletonHolder.instance)

            // A highlighted video track only gets deselected
            var hasHightlight = false
            if (multiTrack != null) {
                if (multiTrack.getSelectedTrackIndex() >= 0) {
                    hasHightlight = true
                    editOpCallback?.setTrackEnabled(false, multiTrack.getSelectedTrackIndex())
                }
            }

            if (!hasHightlight) {
                trackGroupView.refreshAdapter()
                if (stickerHelper != null) {
                    stickerHelper!!.exitEditMode()
                }
            }
        }
        // On pinch zoom, the scroll X is recomputed from the current view-model time at the new
        // scale, so the same time stays under the playhead. The ruler is then asked to relayout. A
        // missing view model counts as time 0.0.
        val scaleHelper: ScaleHelper? = scrollContainer.scaleHelper
        scaleHelper?.updateScaleListener(object : ScaleHelper.OnScaleListener {
            override fun onScale(
                ky: Float,
                focusX: Float,
                focusY: Float,
                scaleFactor: Float
            ) {
                val viewModel = editorHelper.getViewModelOrNull()
                if (viewModel != null) {
                    val value: Double? = viewModel.doubleData.getValue()
                    val time: Double = value?.toDouble() ?: 0.0
                    val newScale: Int = TimelineConfig.INSTANCE.timeToPx(time).toInt()
                    scrollContainer.syncChildrenScrollX(newScale)
                }
                timeRulerView?.requestLayout()
            }

            override fun onScaleBegin(ky: Float): Boolean {
                pauseIfPlaying()
                return true
            }

            override fun onScaleEnd(ky: Float) {}
        })

        multiTrack.setMultiVideoTrackListener(object : MultiVideoTrackLayout.MultiVideoTrackListener {
            var clipStartData: VideoTrackData? = null
            override fun scrollChildren(
                dx: Int,
                dy: Int,
                eventX: Boolean,
                eventY: Boolean,
                consumed: Boolean
            ) {
                scrollContainer.scrollChildren(dx, dy, eventX, eventY, consumed)
            }

            override fun smoothScrollBy(dx: Int, debounce: Boolean) {
                scrollContainer.smoothScrollBy(dx, debounce)
            }

            override fun updateChildrenMode(dx: Int) {}
            override fun onTransitionClick(segment: TimelineClip) {
            }

            // Dropping a track in its own slot does nothing. Both boundaries are read before
            // moveTrack changes the order. When moving right, the boundary after the track at
            // toIndex is used, since the moved track lands after it.
            override fun onDragComplete(
                trackInfo: VideoTrackData,
                fromIndex: Int,
                toIndex: Int
            ) {
                if (multiTrack == null || fromIndex == toIndex) {
                    return
                }
                val originStartTime: Long = multiTrack.getDurationBefore(fromIndex)
                val targetStartTime: Long =
                    multiTrack.getDurationBefore(if (toIndex > fromIndex) toIndex + 1 else toIndex)
                mEditMediator.moveTrack(fromIndex, toIndex)
                mEditMediator.seekToTrackStart(toIndex)
                // This map, taken before the subtitles move, is the before-state. The
                // buildMultiTrackMap call inside the node, made after
                // updateVideoExchangeSubtitles, is the after-state.
                multiTrackMap = buildMultiTrackMap()
                trackAdapter?.updateVideoExchangeSubtitles(trackInfo, originStartTime, targetStartTime)
                editorHelper?.getPreviewControllerOrNull()?.getHistoryHelper()?.bindRecord(
                    VideoEditHistoryNode.Builder()
                        .withExchangeHistoryNode(
                            ExchangeHistoryNode(
                                trackInfo.copy(),
                                fromIndex,
                                toIndex,
                                multiTrackMap,
                                buildMultiTrackMap()
                            )
                        )
                        .build(), this@EditPanelFragment
                )
                syncDurations(true)
                multiTrackMap = null
            }

            override fun onDragStart() {
                playControl?.setVideoPlay(false)
            }

            // While dragging, the scroll container may not intercept touches, so the drag keeps
            // its events.
            override fun onDragStateChanged(dragging: Boolean) {
                scrollContainer?.requestDisallowInterceptTouchEvent(dragging)
                scrollEnabled = !dragging
            }

            // When a track is selected, playback stops and the scroll position is clamped into the
            // track's left..right span, putting the playhead on it. For example, scrollX 50 with a
            // left edge of 120 scrolls to 120.
            override fun onSelectTrackChanged(
                old: VideoTrackData?,
                now: VideoTrackData?
            ) {
                StringBuilder()
                    .append("onTrackSelectStateChange->:")
                    .append(now)
                if (multiTrack != null) {
                    editOpCallback?.setTrackEnabled(now != null, multiTrack.getSelectedTrackIndex())
                    if (now != null) {
                        val video: VideoPlayerControl? = playControl
                        if (video != null) {
                            video.setVideoPlay(false)
                        }
                        val scrollX: Int = frameScroller.getScrollX()
                        val selectedTrackLeft: Float = multiTrack.getSelectedTrackLeft()
                        val selectedTrackRight: Float = multiTrack.getSelectedTrackRight()
                        if (scrollX < selectedTrackLeft) {
                            frameScroller.scrollTo(selectedTrackLeft.toInt(), 0)
                        }
                        if (scrollX > selectedTrackRight) {
                            frameScroller.scrollTo(selectedTrackRight.toInt(), 0)
                        }
                    }
                }
            }

            override fun getLifecycleOwner(): LifecycleOwner {
                return viewLifecycleOwner
            }

            // Trim start: keeps copies of the track and of the caption map, which onClipEnd uses
            // as the old state in its history node.
            override fun onClipStart(videoTrackData: VideoTrackData, time: SmartTime) {
                clipStartData = videoTrackData.copy()
                multiTrackMap = buildMultiTrackMap()
            }

            // Trims the editor track to the new range in seconds, then seeks to the edge that was
            // dragged. Captions covering the old range are refreshed or deleted in the SDK through
            // the callback. A history node pairs the new track and captions with those kept at
            // clip start. If onClipStart never ran, no history is recorded, but the trim and the
            // logo collection still happen.
            override fun onClipEnd(
                clipState: HorizontallyState,
                videoTrackData: VideoTrackData,
                trackIndex: Int,
                startTimeRange: TimeRange,
                endTimeRange: TimeRange
            ) {
                mEditMediator.trimTrack(
                    trackIndex,
                    TimelineConfig.INSTANCE.msToSeconds(endTimeRange.start.toDouble()),
                    TimelineConfig.INSTANCE.msToSeconds(endTimeRange.duration.toDouble())
                )
                // A left trim shows the track's new first frame, and a right trim its last frame.
                if (clipState === HorizontallyState.LEFT) {
                    mEditMediator.seekToTrackStart(trackIndex)
                } else if (clipState === HorizontallyState.RIGHT) {
                    mEditMediator.seekToTrackEnd(trackIndex)
                }
                val startData: VideoTrackData? = clipStartData
                if (startData != null) {
                    trackAdapter?.adjustVideoDragSubtitles(
                        startData,
                        startTimeRange,
                        endTimeRange
                    ) { segment, refresh ->
                        if (trackGroupView.getAdapter() == trackAdapter && segment != null) {
                            if (refresh) {
                                stickerHelper?.onlyRefreshSdk(segment)
                            } else {
                                stickerHelper?.deleteStickerById(segment, false)
                            }
                        }
                    }
                    syncDurations(true)
                    val trackNewData: VideoFrameTrackNode = VideoFrameTrackNode(videoTrackData.copy())
                    trackNewData.trackEffects = buildMultiTrackMap()
                    val trackOldData: VideoFrameTrackNode = VideoFrameTrackNode(startData.copy())
                    trackOldData.trackEffects = multiTrackMap
                    editorHelper?.getPreviewControllerOrNull()?.getHistoryHelper()?.bindRecord(
                        VideoEditHistoryNode.Builder()
                            .withFrameTrackAndLast(trackNewData, trackOldData)
                            .build(), this@EditPanelFragment
                    )
                    multiTrackMap = null
                    clipStartData = null
                }
                val multiTrackController = editorHelper.getMultiTrackController()
                if (multiTrackController != null) {
                    val assets: Array<EditorSdk2.TrackAsset>? =
                        editorHelper.getEditorServiceOrNull()?.project?.trackAssets()?.toNormalArray() as Array<EditorSdk2.TrackAsset>?
                    multiTrackController.collectLogoInfosInRange(assets, trackIndex, endTimeRange)
                }
            }
        })
        // Folding the track strip pauses the player, moves the layout with change type 0 and then
        // resumes through the host.
        foldScroller?.setOnClickListener { view: View? ->
            editOpCallback?.setVideoPlay(false)
            foldVideoTrack(true, false, 0)
            editOpCallback?.resume()
        }
        trackGroupView.setCallback(object : TrackEditGroup.TrackEditHost(scrollContainer) {
            // Candidate snap points are 0, the player's current time in ms and the end of each
            // video clip. A right drag gets point - touch when a point lies 1 to 199 ms ahead, for
            // example 1150 - 1000 = 150. A left drag gets a negative offset when a point lies 1 to
            // 199 ms behind, for example 900 - 1000 = -100. Each match overwrites the last, so the
            // last matching point in list order wins. The result is null when nothing is in range.
            override fun snapPoint(touchPositionInTime: Long, right: Boolean): Long? {
                val timePoints: MutableList<Long> = ArrayList()
                timePoints.add(0L)
                val player: PreviewPlayer? = editorHelper?.getEditorServiceOrNull()?.previewPlayer
                if (player != null) {
                    timePoints.add(
                        TimelineConfig.INSTANCE.secondsToMsLong(
                            player.currentTime
                        )
                    )
                }
                val allVideoTrackData: List<VideoTrackData>? = multiTrack?.getAllVideoTrackData()
                if (allVideoTrackData != null) {
                    for (trackData: VideoTrackData in allVideoTrackData) {
                        timePoints.add(
                            trackData.clipTimeRange.getEnd()
                        )
                    }
                }
                var nearestDuration: Long? = null
                for (point: Long in timePoints) {
                    if (right) {
                        val duration: Long = point - touchPositionInTime
                        if (duration < 200 && duration > 0) {
                            nearestDuration = duration
                            StringBuilder()
                                .append(" right point : ")
                                .append(point)
                                .append("  touchPositionInTime: ")
                                .append(touchPositionInTime)
                        }
                    } else {
                        val duration: Long = touchPositionInTime - point
                        if (duration < 200 && duration > 0) {
                            nearestDuration = point - touchPositionInTime
                            StringBuilder()
                                .append(" left point : ")
                                .append(point)
                                .append("  touchPositionInTime: ")
                                .append(touchPositionInTime)
                        }
                    }
                }
                return nearestDuration
            }

            override fun adjustDrag(
                segment: TimelineClip,
                dragState: HorizontallyState,
                newPosition: Long,
                selectTime: Long,
                originalStartTime: Long,
                startTimeOnScreen: Long
            ): Long {
                TAG
                return Long.MIN_VALUE
            }

            override fun onDragCancel() {
                TAG
            }

            override fun onDragFinish(segment: TimelineClip) {
                TAG
            }

            // Acts only on a left clip with a sticker. oldData keeps the range from before the
            // clip by copying the source range into its target. The sticker then commits its
            // target range into its source range, is pushed to the SDK, recorded for undo, and the
            // durations are resynced.
            override fun onClipTo(
                sticker: TimelineClip?,
                targetDuration: Int,
                left: Boolean
            ) {
                if (left && sticker != null) {
                    StringBuilder()
                        .append("clipTo ~~~   ")
                        .append(TimelineConfig.INSTANCE.formatTime(targetDuration.toLong()))
                    val oldData: TimelineClip = sticker.copy()
                    oldData.targetRange.start = oldData.sourceRange.start
                    oldData.targetRange.duration = oldData.sourceRange.duration
                    sticker.sourceRange.start = sticker.targetRange.start
                    sticker.sourceRange.duration = sticker.targetRange.duration
                    StringBuilder()
                        .append("end : ")
                        .append(sticker.sourceRange.start)
                        .append("  duration:  ")
                        .append(sticker.sourceRange.duration)
                    if (stickerHelper != null) {
                        stickerHelper!!.updateSticker(sticker, true)
                    }
                    recordCaptionTransform(sticker, oldData)
                    syncDurations(true)
                }
            }
        })
    }

    /**
     * Pauses through the host only when the preview player reports it is playing. Without a player
     * nothing happens.
     */
    private fun pauseIfPlaying() {
        if (!(editorHelper?.getEditorServiceOrNull()?.previewPlayer?.isPlaying == true)) {
            return
        }
        editOpCallback?.setVideoPlay(false)
    }

    /**
     * Called from play-time updates. The view model is set directly rather than posted, and the
     * scroll container and caption group are moved to the matching pixel offset.
     */
    private fun seekToTime(time: SmartTime) {
        val seconds: Double = time.toDoubleMillis()
        if (lastTimeSeconds == seconds) {
            return
        }
        lastTimeSeconds = seconds

        editorHelper?.getViewModelOrNull()?.doubleData?.value = seconds

        val scrollX: Int = TimelineConfig.INSTANCE.timeToPxInt(time.toLongMillis())
        scrollContainer.scrollTo(scrollX, 0)

        trackGroupView.scrollLinked(
            scrollX
        ) { enable, subtitle ->
            stickerHelper?.setStickerEditable(
                subtitle?.clipId,
                enable,
                false
            )
        }
    }

    /**
     * Skipped entirely while the host is seeking, or when there is no host. Otherwise the fold
     * scroller is given the current caption tracks, and it is shown only when at least one caption
     * track exists.
     */
    fun refreshTrackVisibility() {
        if (editOpCallback != null && !editOpCallback.isSeeking()) {
            foldScroller?.setTracks(
                trackAdapter?.getTrackListSnapshot(),
                trackGroupView.videosLength.toFloat()
            )
            if ((trackAdapter?.getTrackCount() ?: 0) > 0) {
                foldScroller?.setVisibility(View.VISIBLE)
            } else {
                foldScroller?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Animates the frame scroller's top margin from anchor to cur over 300 ms. With changeHeight
     * the playhead grows from trackHeight at anchor to the full layout height at cur. For a 600 px
     * layout and 120 px track, at halfway the offset is (480 * 0.5) / 2 = 120, giving a height of
     * 360 at topPadding + 120. Without changeHeight a playhead that is not at trackHeight shrinks
     * back to it, centered; one already at trackHeight just moves down with the scroller.
     */
    private fun animateTrackTransition(
        v: Boolean,
        anchor: Int,
        cur: Int,
        changeHeight: Boolean
    ) {
        StringBuilder()
            .append("showTransAnim->")
            .append(anchor)
            .append(',')
            .append(cur)
        val layoutHeight: Int = scrollContainer.getHeight() - topPadding
        val frameLayoutParams: ConstraintLayout.LayoutParams =
            playHead.getLayoutParams() as ConstraintLayout.LayoutParams
        val initTop: Int = frameLayoutParams.topMargin
        val initHeight: Int = frameLayoutParams.height
        transAnimator = ValueAnimator.ofInt(anchor, cur)
        transAnimator?.addUpdateListener { animation ->
            val top: Int = animation.getAnimatedValue() as Int
            val params: ConstraintLayout.LayoutParams =
                frameScroller.getLayoutParams() as ConstraintLayout.LayoutParams
            params.topMargin = top
            frameScroller.setLayoutParams(params)
            val layoutParams: ConstraintLayout.LayoutParams =
                playHead.getLayoutParams() as ConstraintLayout.LayoutParams
            if (changeHeight) {
                val offset = ((layoutHeight - trackHeight) * ((cur - top) * 1.0f / (cur - anchor)) / 2).toInt()
                layoutParams.height = layoutHeight - offset * 2
                layoutParams.topMargin = topPadding + offset
                playHead.setLayoutParams(layoutParams)
            } else {
                if (initHeight != trackHeight) {
                    val ky: Float = (top - anchor) * 1.0f / (cur - anchor)
                    if (top == cur) {
                        (layoutParams.height) = trackHeight
                        layoutParams.topMargin = topPadding + (layoutHeight - trackHeight) / 2
                        playHead.setLayoutParams(layoutParams)
                    } else {
                        val offset = ((layoutHeight - trackHeight) * ky / 2).toInt()
                        layoutParams.height = layoutHeight - offset * 2
                        layoutParams.topMargin = topPadding + offset
                        playHead.setLayoutParams(layoutParams)
                    }
                } else {
                    layoutParams.height = (trackHeight)
                    layoutParams.topMargin = initTop + (top - anchor)
                    playHead.setLayoutParams(layoutParams)
                }
            }
        }
        transAnimator?.setDuration(300)
        transAnimator?.start()
    }

    /**
     * updateTrackVisibility runs first, so the caption count drives both layouts. Showing attaches
     * the caption adapter and, without anim, reveals the track group and hides the fold scroller.
     * Hiding returns the layout to the merged state and detaches the adapter.
     */
    fun foldVideoTrack(visible: Boolean, anim: Boolean, changePath: Int) {
        StringBuilder()
            .append("foldVideoTrack-> ")
            .append(visible)
            .append(", ")
            .append(anim)
            .append(", ")
            .append(changePath)
        val hasRecognition: Boolean = updateTrackVisibility()
        if (visible) {
            applyFoldState(changePath, hasRecognition)
            trackAdapter?.attachAdapter()
            if (!anim) {
                foldScroller?.setVisibility(View.GONE)
                trackGroupView.setVisibility(View.VISIBLE)
            } else {
                trackGroupView.setVisibility(View.GONE)
            }
        } else {
            applyMergeState(hasRecognition)
            trackAdapter?.detachAdapter()
            trackGroupView.setVisibility(View.GONE)
        }
    }

    /**
     * A null track does nothing. With backup and at least one segment, a history node is recorded
     * holding the new track and the current header track, so undo can restore the header. If the
     * track group is hidden, the merged layout is redone, because captions now take space.
     */
    fun applyRecognitionResult(trackData: TrackInfo?, backup: Boolean) {
        if (trackData != null) {
            if (backup && trackData.getSegmentCount() > 0) {
                getHistoryManager().addRecord(
                    CaptionRecignitionHistoryNode(
                        trackData,
                        trackAdapter?.getHeaderTrack()
                    )
                )
            }
            trackAdapter?.placeTrack(trackData)
            stickerHelper?.setStickerEditable("", false, false)
            if (trackGroupView.getVisibility() == View.GONE) {
                updateTrackVisibility()
                applyMergeState(true)
            }
        }
    }

    /**
     * When highlighting with nothing selected, the track under the current scroll position is
     * selected instead.
     */
    fun foldSelectedTrack(highLight: Boolean) {
        var path: Int = multiTrack.getSelectedTrackIndex()
        if (highLight && path == -1) {
            path = if (multiTrack != null) multiTrack.getTrackIndexAt(frameScroller.getScrollX()) else -1
        }

        multiTrack?.changeCurrentSelectedStatus(highLight, path)
    }

    /**
     * Change types 1, 2 and 3, and type 4 when the host's fold flag is false, reset to the default
     * layout. Other types start from the scroller's current top margin, or the centered value when
     * that is 0, and move it up: to topPadding by default, or by half of foldShrink for 4 or
     * expandShrink for 5. For a margin of 150 and expandShrink 249, type 5 gives an anchor of 26
     * and a foldOffset of 124. Only type 0 also resizes the playhead.
     */
    fun applyFoldState(changeType: Int, hasRecognition: Boolean) {
        val foldFlag: Boolean? = editOpCallback?.getFoldState()
        StringBuilder()
            .append("doTrackFoldState->")
            .append(changeType)
            .append(", ")
            .append(foldFlag)
        // A null fold flag, which happens without a host, does not match false, so type 4 then
        // takes the animated path.
        if (changeType == 1 || changeType == 2 || changeType == 3 || (changeType == 4 && foldFlag == false)) {
            layoutTrackDefault(hasRecognition)
            foldOffset = 0
            return
        }
        val canvasLayoutParams: Int = frameScroller.getHeight()
        val trackSpace: Int = scrollContainer.getHeight() - topPadding
        var initHeight: Int = (frameScroller.getLayoutParams() as ConstraintLayout.LayoutParams).topMargin
        if (initHeight == 0) {
            initHeight = if (hasRecognition) {
                (trackSpace - canvasLayoutParams - mergeGap) / 2
            } else {
                (trackSpace - canvasLayoutParams) / 2
            }
        }
        var foldAnchor: Int = topPadding
        if (changeType == 4) {
            foldAnchor = initHeight - foldShrink / 2
        } else if (changeType == 5) {
            foldAnchor = initHeight - expandShrink / 2
        }
        foldOffset = initHeight - foldAnchor
        animateTrackTransition(true, initHeight, foldAnchor, changeType == 0)
    }

    /**
     * Centers the frame scroller again, leaving mergeGap below it when captions exist. After a
     * fold it animates down by foldOffset to the centered margin; otherwise it lays out at once.
     * Either way foldOffset ends at 0.
     */
    fun applyMergeState(recognition: Boolean) {
        if (scrollContainer != null) {
            StringBuilder()
                .append("doTrackMergeState ")
                .append(recognition)
            val containerHeight: Int = scrollContainer.getHeight() - topPadding
            val cardLayoutParams: Int = frameScroller.getHeight()
            val initHeight: Int
            initHeight = if (recognition) {
                (containerHeight - cardLayoutParams - mergeGap) / 2
            } else {
                (containerHeight - cardLayoutParams) / 2
            }
            if (foldOffset == 0) {
                layoutTrackDefault(recognition)
            } else {
                animateTrackTransition(false, initHeight - foldOffset, initHeight, false)
            }
            foldOffset = 0
        }
    }

    /**
     * Places the frame scroller at the centered margin, less half the gap when captions exist. The
     * playhead is set to trackHeight and centered in the whole space, without the gap.
     */
    fun layoutTrackDefault(hasRecognition: Boolean) {
        if (frameScroller != null && scrollContainer != null && playHead != null) {
            val containerHeight: Int = scrollContainer.getHeight() - topPadding
            val cardLayoutParams: Int = frameScroller.getHeight()
            val initHeight: Int
            initHeight = if (hasRecognition) {
                (containerHeight - cardLayoutParams - mergeGap) / 2
            } else {
                (containerHeight - cardLayoutParams) / 2
            }
            val visibleParams: ConstraintLayout.LayoutParams =
                frameScroller.getLayoutParams() as ConstraintLayout.LayoutParams
            visibleParams.topMargin = initHeight
            frameScroller.setLayoutParams(visibleParams)
            val playHeadParams: ConstraintLayout.LayoutParams =
                playHead.getLayoutParams() as ConstraintLayout.LayoutParams
            playHeadParams.height = trackHeight
            playHeadParams.topMargin = topPadding + (containerHeight - trackHeight) / 2
            playHead.setLayoutParams(playHeadParams)
        }
    }

    /**
     * Returns whether the caption adapter has any tracks, showing and filling the fold scroller in
     * that case and hiding it otherwise.
     */
    fun updateTrackVisibility(): Boolean {
        val hasRecognition: Boolean = (trackAdapter?.getTrackCount() ?: 0) > 0
        if (hasRecognition) {
            foldScroller?.setVisibility(View.VISIBLE)
            foldScroller?.setTracks(
                trackAdapter?.getTrackListSnapshot(),
                trackGroupView.videosLength.toFloat()
            )
        } else {
            foldScroller?.setVisibility(View.GONE)
        }
        return hasRecognition
    }

    fun isTouchOutsideTrack(event: MotionEvent): Boolean {
        return multiTrack != null && !DensityUtils.isTouchInView(multiTrack, event)
    }

    fun refreshTrackGroup() {
        trackGroupView?.refreshAdapter()
    }

    /** Plays or pauses the preview through the host. */
    fun setPlaybackEnabled(enabled: Boolean) {
        playControl?.setVideoPlay(enabled)
    }

    /**
     * Puts the picked media in place of the selected video track: the editor and the track layout
     * both take the new path. Nothing happens without a selected track.
     */
    fun onMediaPicked(media: QMedia) {
        val trackData: VideoTrackData = multiTrack.getSelectedTrackData() ?: return
        // The change goes on a copy, so the layout's current object stays as it was until
        // replaceTrackData swaps it in.
        val newData: VideoTrackData = trackData.copy()
        newData.path = media.path
        mEditMediator.replaceTrackPath(newData.index, newData.path)
        multiTrack.replaceTrackData(newData.index, newData)
    }

    /**
     * Inserts the snapshot's tracks into the layout and the editor at the same index. Captions are
     * then shifted from the start time of that index, which the insertion leaves unchanged because
     * only later tracks move. Durations are synced last.
     */
    override fun addMultiTrackList(multiTrackData: TrackSnapshot?) {
        if (multiTrackData != null) {
            val trackDataList: List<VideoTrackData> = multiTrackData.videoTracks
            multiTrack?.insertTrackDatas(multiTrackData.index, trackDataList)
            mEditMediator.insertTracks(
                multiTrackData.index,
                multiTrackData.trackAssets.toList()
            )
            if (trackAdapter != null) {
                trackAdapter!!.processMultiVideoTrackChange(
                    trackDataList,
                    if (multiTrack != null) multiTrack.getDurationBefore(multiTrackData.index) else 0L,
                    true
                )
            }
            syncDurations(true)
        }
    }

    /**
     * Mirror of addMultiTrackList. Captions are shifted back from the start time of the removed
     * block's index, read after the removal.
     */
    override fun deleteMultiTrackList(multiTrackData: TrackSnapshot?) {
        if (multiTrackData != null) {
            val trackDataList: List<VideoTrackData> = multiTrackData.videoTracks
            multiTrack?.removeTrackDatas(
                multiTrackData.index,
                trackDataList.toList()
            )
            mEditMediator.removeTracks(
                multiTrackData.index,
                multiTrackData.trackAssets.toList()
            )
            if (trackAdapter != null) {
                trackAdapter!!.processMultiVideoTrackChange(
                    trackDataList,
                    if (multiTrack != null) multiTrack.getDurationBefore(multiTrackData.index) else 0L,
                    false
                )
            }
            syncDurations(true)
        }
    }

    /**
     * Splits the editor track at the original index into the two clip ranges, converted from ms to
     * seconds, and puts both halves into the track strip. With record, a history node holds copies
     * of the left and right halves for undo.
     */
    override fun divVideoTrack(
        originVideoData: VideoTrackData?,
        newVideoData: VideoTrackData?,
        record: Boolean
    ) {
        if (originVideoData != null && newVideoData != null) {
            val trackIndex: Int = originVideoData.index
            mEditMediator.splitTrack(
                trackIndex,
                TimelineConfig.INSTANCE.msToSeconds(originVideoData.clipTimeRange.start.toDouble()),
                TimelineConfig.INSTANCE.msToSeconds(originVideoData.clipTimeRange.duration.toDouble()),
                TimelineConfig.INSTANCE.msToSeconds(newVideoData.clipTimeRange.start.toDouble()),
                TimelineConfig.INSTANCE.msToSeconds(newVideoData.clipTimeRange.duration.toDouble())
            )
            multiTrack?.swapTrackDatas(originVideoData, newVideoData)
            if (record) {
                val leftTrackNodeData: VideoFrameTrackNode =
                    VideoFrameTrackNode(originVideoData.copy())
                val rightTrackNodeData: VideoFrameTrackNode =
                    VideoFrameTrackNode(newVideoData.copy())
                editorHelper?.getPreviewControllerOrNull()?.getHistoryHelper()?.bindRecord(
                    VideoEditHistoryNode.Builder()
                        .withLastTrackNode(leftTrackNodeData, rightTrackNodeData)
                        .build(), this
                )
            }
        }
    }

    /**
     * The playhead, at scrollX, must lie in the selected track's [left, right) span, and each part
     * must be at least 500 ms. getPxScale is px per ms. With a scale of 0.1, left 100, right 600
     * and scrollX 300, the parts are 2000 ms and 3000 ms. The new right part starts 2.0 s later
     * and is 2.0 s shorter, and the original's duration becomes 2.0 s.
     */
    fun divisionVideo() {
        if (multiTrack != null) {
            val left: Float = multiTrack.getSelectedTrackLeft()
            val right: Float = multiTrack.getSelectedTrackRight()
            val currentTime: Float = frameScroller.getScrollX().toFloat()
            if (currentTime < left || currentTime >= right) {
                ToastUtil.showToast(R.string.can_not_division_video)
                return
            }
            val leftTime: Float = currentTime - left
            // Both parts must be at least 500 ms long
            if (leftTime / TimelineConfig.INSTANCE.getPxScale() < 500 || (right - currentTime) / TimelineConfig.INSTANCE.getPxScale() < 500) {
                ToastUtil.showToast(R.string.can_not_division_video_too_short)
                return
            }
            if (multiTrack.getSelectedTrackIndex() == -1) {
                return
            }
            val trackData: VideoTrackData = multiTrack.getSelectedTrackData() ?: return
            val offset: Float = leftTime / TimelineConfig.INSTANCE.getPxScale()
            val nTrackData: VideoTrackData = trackData.copy()
            nTrackData.setStartTime(trackData.clipStartTime + offset / 1000)
            nTrackData.setDuration(trackData.clipDuration - offset / 1000)
            nTrackData.index = trackData.index + 1
            trackData.setDuration(offset / 1000.0)
            divVideoTrack(trackData, nTrackData, true)
        }
    }

    /**
     * Undoes a split by merging the two editor tracks and their layout data back into one.
     */
    override fun recoverDivVideoTrack(leftTrack: VideoTrackData?, rightTrack: VideoTrackData?) {
        if (leftTrack != null && rightTrack != null) {
            mEditMediator.mergeTracks(leftTrack.index, rightTrack.index)
            multiTrack?.mergeTrackData(leftTrack.index, leftTrack, rightTrack.index, rightTrack)
        }
    }

    /**
     * Selects the track at index first, so the layout's selection matches the track being removed.
     */
    override fun deleteVideoTrack(index: Int, record: Boolean) {
        multiTrack?.changeCurrentSelectedStatus(true, index)
        deleteVideoTrackAt(index, record)
    }

    /**
     * The last remaining track is never deleted; a toast is shown instead. The editor removal
     * returns the track asset, which a history node needs in order to restore the track. The
     * caption map is taken before bindVideoAndSubtitles shifts captions, so undo brings back the
     * captions as they were. A history node is made only with record and a returned asset.
     */
    fun deleteVideoTrackAt(index: Int, record: Boolean) {
        if (multiTrack != null && multiTrack.getItemCnt() == 1) {
            ToastUtil.showToast(R.string.no_video_track_delete)
            return
        }
        val oldData: VideoTrackData? = multiTrack?.getTrackData(index)
        if (oldData != null) {
            val track: EditorSdk2.TrackAsset? = mEditMediator.removeTrack(index)
            multiTrack?.removeTrackData(index)
            if (record) {
                val multiTrackMap: Map<Int, List<TrackInfo>> =
                    buildMultiTrackMap()
                if (track != null) {
                    val trackData: VideoTrackData = oldData.copy()
                    val nodeData: VideoFrameTrackNode = VideoFrameTrackNode(trackData, track)
                    nodeData.trackEffects = multiTrackMap
                    editorHelper?.getPreviewControllerOrNull()?.getHistoryHelper()?.bindRecord(
                        VideoEditHistoryNode.Builder()
                            .withVideoFrameTrackNode(nodeData)
                            .build(), this
                    )
                }
            }
            if (trackAdapter != null) {
                // Read after the removal, this is the start time the removed track had.
                val startTime: Long = if (multiTrack != null) multiTrack.getDurationBefore(index) else 0L
                trackAdapter!!.bindVideoAndSubtitles(
                    oldData,
                    startTime,
                    false
                ) { segment, refresh ->
                    if (trackGroupView.getAdapter() == trackAdapter && segment != null) {
                        if (refresh) {
                            stickerHelper?.onlyRefreshSdk(segment)
                        } else {
                            stickerHelper?.deleteStickerById(segment, false)
                        }
                    }
                }
            }
            syncDurations(true)
            refreshTrackVisibility()
        }
    }

    /**
     * Undo of a delete. A copy of the stored asset is inserted, so the node's own asset is not
     * placed into the project. Captions are restored from key 0 of the node's map. Nothing happens
     * when the node has no asset.
     */
    override fun recoverVideoTrack(node: VideoFrameTrackNode) {
        val oldData: VideoTrackData = node.videoTrackData
        StringBuilder()
            .append(" recoverVideoTrack ~~~")
            .append(node.videoTrackData)
        val track: EditorSdk2.TrackAsset? = node.trackAsset
        if (track != null) {
            val dataCopy: VideoTrackData = oldData.copy()
            val newTrack: EditorSdk2.TrackAsset = mEditMediator.copyTrackAsset(track)
            mEditMediator.insertTracks(oldData.index, listOf(newTrack))
            multiTrack?.insertTrackDatas(oldData.index, listOf(dataCopy))
            val trackInfos: List<TrackInfo>? = node.trackEffects?.get(0)
            if (trackInfos != null) {
                trackAdapter?.replaceTracks(trackInfos)
                trackGroupView.requestLayout()
                trackAdapter?.rebuildSegmentViews()
            }
            syncDurations(true)
            refreshTrackVisibility()
        }
    }

    /**
     * Applies a history node's clip range to the editor and the layout at the node's index,
     * restores the node's captions if it has any, then resyncs durations.
     */
    override fun doChangeTrackRange(videoFrameTrackNode: VideoFrameTrackNode?) {
        if (videoFrameTrackNode != null) {
            val nData: VideoTrackData = videoFrameTrackNode.videoTrackData
            val originVideoData: VideoTrackData? = multiTrack?.getAllVideoTrackData()?.get(nData.index)
            mEditMediator.trimTrack(
                nData.index,
                TimelineConfig.INSTANCE.msToSeconds(nData.clipTimeRange.start.toDouble()),
                TimelineConfig.INSTANCE.msToSeconds(nData.clipTimeRange.duration.toDouble())
            )
            StringBuilder()
                .append("doChangeTrackRange->")
                .append(nData.index)
                .append(", ")
                .append(nData.clipTimeRange)
            multiTrack?.replaceTrackData(nData.index, nData.copy())
            val targetTrackItemDatas: List<TrackInfo>? = videoFrameTrackNode.trackEffects?.get(0)
            if (targetTrackItemDatas != null) {
                trackAdapter?.replaceTracks(targetTrackItemDatas)
                trackGroupView.requestLayout()
                trackAdapter?.rebuildSegmentViews()
            }
            syncDurations(true)
        }
    }

    /**
     * Replays a source path change from history on both the editor track and the layout data.
     */
    override fun doChangeTrackPath(videoFrameTrackNode: VideoFrameTrackNode?) {
        if (videoFrameTrackNode != null) {
            val nodeData: VideoTrackData = videoFrameTrackNode.videoTrackData
            mEditMediator.replaceTrackPath(nodeData.index, nodeData.path)
            if (multiTrack != null) {
                multiTrack.replaceTrackData(nodeData.index, nodeData.copy())
            }
        }
    }

    /**
     * The node's applied flag picks the direction. When true, the track moves from toIndex back to
     * fromIndex and afterEffects is loaded. Otherwise it moves forward, beforeEffects is loaded
     * and durations are resynced. Editor and layout are always moved together.
     */
    override fun doExchangeVideoTracks(node: ExchangeHistoryNode) {
        val isUndo: Boolean = node.applied
        if (isUndo) {
            val fromIndex: Int = node.toIndex
            val toIndex: Int = node.fromIndex
            mEditMediator.moveTrack(fromIndex, toIndex)
            multiTrack?.moveTrack(fromIndex, toIndex)
            val trackInfos: List<TrackInfo>? = node.afterEffects?.get(0)
            if (trackInfos != null) {
                trackAdapter?.replaceTracks(trackInfos)
                trackGroupView.requestLayout()
                trackAdapter?.rebuildSegmentViews()
            }
        } else {
            val fromIndex: Int = node.fromIndex
            val toIndex: Int = node.toIndex
            mEditMediator.moveTrack(fromIndex, toIndex)
            multiTrack?.moveTrack(fromIndex, toIndex)
            val trackInfos: List<TrackInfo>? = node.beforeEffects?.get(0)
            if (trackInfos != null) {
                trackAdapter?.replaceTracks(trackInfos)
                trackGroupView.requestLayout()
                trackAdapter?.rebuildSegmentViews()
            }
            syncDurations(true)
        }
    }

    /**
     * A draft with video tracks fills the strip from the draft. An empty one rebinds the view
     * model, which builds a new mediator.
     */
    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        trackDataList = videoEditDraftInfo.videoFrameConfigList
        if (!CollectionUtils2.isEmpty(trackDataList)) {
            multiTrack.setTrackDatas(videoEditDraftInfo.videoFrameConfigList)
        } else {
            bindViewModel()
        }
        flushTotalTime()
    }

    /**
     * Writes the strip's current video track list and the caption map into the draft.
     */
    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        if (videoEditDraftInfo.videoFrameConfigList == null) {
            videoEditDraftInfo.videoFrameConfigList = ArrayList<VideoTrackData>()
        } else {
            videoEditDraftInfo.videoFrameConfigList.clear()
        }
        if (multiTrack != null) {
            videoEditDraftInfo.videoFrameConfigList = multiTrack.getAllVideoTrackData()
        }
        videoEditDraftInfo.mMultiTrackMap = buildMultiTrackMap()
    }

    /**
     * Caption tracks of the caption adapter, stored under key 0.
     */
    private fun buildMultiTrackMap(): MutableMap<Int, List<TrackInfo>> {
        val map: MutableMap<Int, List<TrackInfo>> = LinkedHashMap()
        if (trackAdapter != null) {
            map[0] = trackAdapter!!.trackList
        }
        return map
    }

    /**
     * Pads the video with a blank frame when the captions run longer than the video.
     */
    fun syncDurations(updateVideo: Boolean) {
        // For example, a 10000 ms video with 12500 ms of captions gets a 2500 ms blank, passed to
        // the editor as 2.5 s. Captions shorter than the video give a blank of 0. With updateVideo
        // false only the strip's blank width changes. When the caption duration is 0 and the video
        // is not, nothing changes. Totals are refreshed in every case.
        if (trackGroupView != null) {
            val videoDuration: Long = mEditMediator.getTotalDuration().toLongMillis()
            val maxTrackDuration: Long = trackGroupView.getMaxTrackDuration()
            StringBuilder()
                .append("videoDuration : ")
                .append(videoDuration)
                .append("    subtitleMaxDuration:")
                .append(maxTrackDuration)
            if (maxTrackDuration != videoDuration && maxTrackDuration != 0L) {
                val blankinessDuration: Long
                blankinessDuration = if (maxTrackDuration > videoDuration) {
                    maxTrackDuration - videoDuration
                } else {
                    0L
                }
                multiTrack?.setBlankWidth(blankinessDuration)
                if (updateVideo) {
                    mEditMediator.updateBlankFrameDuration(blankinessDuration.toDouble() / 1000)
                }
            } else if (maxTrackDuration == videoDuration) {
                multiTrack?.setBlankWidth(0L)
                if (updateVideo) {
                    mEditMediator.updateBlankFrameDuration(0.0)
                }
            }
        }
        flushTotalTime()
    }

    /**
     * Pushes the project duration in ms to the ruler, the scroll container and the track group,
     * and sets the scroll width to duration times px scale: 12000 ms at 0.1 px/ms is 1200 px. The
     * track group is also given the video-only duration.
     */
    fun flushTotalTime() {
        totalDuration = mEditMediator.getProjectDuration().toLongMillis()
        timeRulerView?.setDurationTime(totalDuration)
        StringBuilder()
            .append("flushVideoTotalTime ~~~~")
            .append(totalDuration)
            .append("    video time ")
            .append(mEditMediator.getTotalDuration().toLongMillis())
        scrollContainer?.updateChildrenMode((totalDuration * TimelineConfig.INSTANCE.getPxScale()).toInt())
        scrollContainer?.setDuration(totalDuration)
        trackGroupView?.duration = totalDuration
        trackGroupView?.setMainVideoDuration(mEditMediator.getTotalDuration().toLongMillis())
        trackGroupView?.invalidate()
    }

    /**
     * Swaps the caption group over to the recognition adapter, which is created once and then
     * reused. Looping is turned off, subtitle operations are routed to the new adapter, and the
     * host is moved to position 2.
     */
    fun enterEditMode() {
        if (trackGroupView == null || scrollContainer == null) {
            return
        }
        trackAdapter?.detachAdapter()
        editorHelper?.getEditorServiceOrNull()?.previewPlayer?.setLoop(false)
        if (recognitionAdapter == null) {
            recognitionAdapter = StickerTrackEditor(
                trackGroupView,
                scrollContainer,
                mediaPlayerControl,
                editorHelper?.getPreviewControllerOrNull()!!,
                stickerHelper
            )
        }
        trackGroupView.setAdapter(recognitionAdapter)
        trackGroupView.invalidate()
        if (subtitleOpHelper != null) {
            subtitleOpHelper!!.setTrackManager(recognitionAdapter)
        }
        editOpCallback?.setPosition(2)
    }

    /**
     * Turns looping back on. When there are no recognized items, it just puts the caption adapter
     * back, keeping recognitionAdapter. Otherwise track 0 of the recognition adapter is taken as
     * the header track to move.
     */
    fun exitEditMode() {
        editorHelper?.getEditorServiceOrNull()?.previewPlayer?.setLoop(true)
        if (recognitionAdapter == null || recognitionAdapter!!.itemCount <= 0 || trackGroupView == null) {
            if (trackGroupView != null) {
                trackGroupView.setAdapter(trackAdapter)
            }
            trackAdapter?.attachAdapter()
            return
        }

        // Move the recognized track into the caption adapter
        var headerTrackData: TrackInfo? = null
        if (recognitionAdapter != null && recognitionAdapter!!.trackList != null) {
            headerTrackData = recognitionAdapter!!.trackList.get(0)
        }
        trackGroupView.setAdapter(trackAdapter)
        trackAdapter?.attachAdapter()
        if (headerTrackData != null) {
            // The recognized track becomes subtype 2, and each of its segments subtitle type 2, before it
            // moves into the caption adapter.
            headerTrackData.setSubTypeAndRefresh(2)
            // Only a track with segments is moved and recorded, and only then is the recognition
            // adapter dropped.
            if (headerTrackData.segments.size > 0) {
                val dataIterator = headerTrackData.segments.iterator()
                while (dataIterator.hasNext()) {
                    dataIterator.next().subtitleConfig.subtitleType = 2
                }
                recognitionAdapter?.releaseSelectedSticker(true)
                trackAdapter?.placeTrack(headerTrackData)
                getHistoryManager().addRecord(CaptionRecignitionHistoryNode(headerTrackData))
                recognitionAdapter = null
                stickerHelper?.setStickerEditable(null, false, false)
            }
        }
        if (subtitleOpHelper != null) {
            subtitleOpHelper!!.setTrackManager(trackAdapter)
        }
        editOpCallback?.setPosition(1)
    }

    fun refreshFoldScroller() {
        foldScroller?.setTracks(
            trackAdapter?.getTrackListSnapshot(),
            trackGroupView.videosLength.toFloat()
        )
    }

    /**
     * Returns false and does nothing when the mode is unchanged; otherwise stores it and publishes
     * it to the view model's counterData.
     */
    fun updateEditMode(editMode: Int): Boolean {
        if (editMode == this.editMode) {
            return false
        }
        this.editMode = editMode
        editorHelper?.getViewModelOrNull()?.counterData?.value = this.editMode
        return true
    }

    /**
     * The sticker's transform is fetched before it is copied, so the replace record holds the
     * current transform next to the old data.
     */
    private fun recordCaptionTransform(
        sticker: TimelineClip,
        oldData: TimelineClip
    ) {
        stickerHelper?.fetchStickerTransform(sticker)
        val historyRecord: CaptionHistoryRecord = CaptionHistoryRecord.Builder()
            .setReplace(sticker.copy(), oldData)
            .build()
        editorHelper?.getPreviewControllerOrNull()?.getSubtitleHelper()?.addRecord(historyRecord)
    }

    companion object {
        /**
         * initialized is set before the fragment is attached, so it is in place when setupPlayback
         * checks it.
         */
        fun create(editorHelper: ImportVideoEditorHelper, init: Boolean): EditPanelFragment {
            val fragment: EditPanelFragment = EditPanelFragment(editorHelper)
            fragment.initialized = init
            return fragment
        }
    }
}
