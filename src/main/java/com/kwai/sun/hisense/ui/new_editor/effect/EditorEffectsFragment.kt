/*
 * Overlays draggable text stickers on the video preview and keeps each one matched to a subtitle
 * effect in the editor service. Stickers are keyed by clipId in mStickers, and the effect index
 * returned by addSubtitleEffect maps back to that clipId through mStickerIndex, so SDK layout
 * callbacks can find their sticker. Touch events from the StickerView go through stickerListener
 * into applyStickerTransform, which turns view-space position, scale and rotation into the clip's
 * subtitleConfig and pushes it to the service. Calls from the subtitle track controller arrive
 * through the IStickerOpListener overrides. After the first layout, the preview area is sized to
 * the project's aspect ratio and any pending lyric rows become one subtitle track, while canvas
 * history nodes reapply an asset transform to every track asset.
 */
package com.kwai.sun.hisense.ui.new_editor.effect

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import provider.AppContextProvider
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionHistoryRecord
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.IStickerOpListener
import com.kwai.sun.hisense.ui.view.VideoOperateView
import com.kwai.video.clipkit.SubTitleEffectFilter
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.xiaopo.flying.sticker.StickerIcon
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.eventaction.DeleteIconEvent
import com.xiaopo.flying.sticker.eventaction.ZoomIconEvent
import com.velbeno.utility.TextUtils
import app.draft.DraftStateSaver
import app.editor.history.ProjectCanvasHelper
import app.editor.history.EmptyStickerOperationListener
import app.editor.history.SubtitleHost
import app.editor.history2.PreviewCanvasHistory
import app.editor.history2.SegmentListener
import app.subtitle.SubtitleEffectConverter
import app.editor.transform.MultiTrackOpController
import subtitleconst.SubtitleConstants
import app.editor.effect.TextStickerConfig
import app.lyric.LyricTextSticker
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.util8.AppContextHolder
import app.util8.DimenUtils
import app.util8.MatrixUtils
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.abs

/**
 * The fields below are shared by the sticker callbacks, the LiveData observers and the calls made
 * by the subtitle track controller. They are all touched on the UI thread or posted to it.
 */
class EditorEffectsFragment : BaseHistoryEditorFragment<PreviewCanvasHistory>, SegmentListener,
                              LyricTextSticker.OnTextStickerSelectListener, IStickerOpListener, DraftStateSaver,
                              HistoryNodeChangedListener<IModel> {
    /**
     * Snapshot of the touched sticker's clip, taken on touch down and compared on touch up to
     * decide whether a move record is added. It is reset to null after each touch and on each
     * click.
     */
    private var segmentCopy: TimelineClip? = null
    /**
     * The sticker that later callbacks act on. It is set by clicks, touch down, recoverSticker,
     * setStickerEditable, updateSticker and addSticker in edit mode, and it may be null.
     */
    private var curSticker: LyricTextSticker? = null
    /**
     * Stays null unless the host context is a SubtitleHost, in which case every call through it
     * below is skipped.
     */
    private var subtitleInteractHelper: MultiTrackOpController? = null
    /**
     * Last state passed to setEditState; only the STATE_SUSPENDED branch reads it.
     */
    private var editState = STATE_IDLE
    private var assetTransform: EditorSdk2.AssetTransform? = null
    /**
     * Preview pixels per project pixel, set by refreshVideoLayout. For example, a 1500 px high
     * preview of a 1920 px high project gives 0.78125. SubtitleLayoutListener multiplies SDK title
     * sizes by it.
     */
    private var previewScale = 1.0f

    /**
     * These lazy views call requireView, so their first access must come after onCreateView has
     * returned a view, or it throws IllegalStateException.
     */
    private val stickerView: StickerView by lazy { requireView().findViewById<StickerView>(R.id.sticker_view) }
    private val videoOperatorView: VideoOperateView? by lazy { requireView().findViewById<VideoOperateView>(R.id.edit_video_operate_view) }
    /**
     * Read when the fragment is constructed. In onSegmentRemoved, a sticker whose text is empty or
     * equal to this string is deleted instead of saved.
     */
    private val defaultInputText = ResourceUtils.getString(R.string.default_input_text)
    private val contentContainerView: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.effect_content_container) }

    /**
     * Pending lyric rows, consumed once by buildLyricSubtitles and then set back to null.
     */
    private var lyricRows: List<LrcRow>? = null

    /**
     * clipId to sticker, in insertion order. Only stickers with a non-empty clipId are stored.
     */
    private var mStickers: MutableMap<String, LyricTextSticker> = LinkedHashMap()
    /**
     * SDK subtitle effect index to clipId. It is written on every applyStickerTransform and read
     * by getStickerByIndex when the SDK reports a layout update for an index.
     */
    private var mStickerIndex: MutableMap<Int, String> = LinkedHashMap()

    /**
     * The subtitle controller comes from the host activity. It is fetched here, before any view
     * exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubtitleHost) {
            subtitleInteractHelper = (context as SubtitleHost).getSubtitleInteractHelper()
        }
    }

    /**
     * The editor helper is handed to the base class and read back as editorHelper throughout.
     */
    constructor(editorHelper: ImportVideoEditorHelper) : super(editorHelper)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_effect_layout, container, false)
    }

    /**
     * Order matters here. The icons and the operation listener are installed before the idle state
     * locks the view, and the draft restore is deferred inside restoreInstance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pinch scaling of a sticker is limited to between 0.2x and 10x.
        stickerView.setMaxScaleFactor(10.0f)
        stickerView.setMinScaleFactor(0.2f)
        // Registers for draft save and restore callbacks; onDestroy removes the registration.
        editorHelper?.addBackup(this)

        setupGlobalLayoutListener()
        observeEditorLiveData()
        initStickerIcons()
        stickerView.addOperationListener(stickerListener)
        // In the idle state, the sticker view ends locked and disabled and the operate view ends
        // disabled.
        setEditState(STATE_IDLE)

        // Every playhead update re-evaluates which stickers are active.
        editorHelper?.getViewModelOrNull()?.doubleData?.observe(viewLifecycleOwner) { progress ->
            onPlayheadChanged(progress)
        }

        val draft = editorHelper.getVideoEditDraftInfo()
        restoreInstance(draft)
    }

    /**
     * Runs 500 ms later so the views have been measured. It resizes the preview, pushes the
     * draft's track list under key 0 to the controller, locks stickers, and folds the current
     * sticker's segment.
     */
    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        stickerView.postDelayed({
            refreshVideoLayout()
            val multiTrackData = videoEditDraftInfo.mMultiTrackMap?.get(0)
            multiTrackData?.let {
                subtitleInteractHelper?.notifySubtitleChanged(it)
            }
            setStickerEditAble(false)
            curSticker?.let {
                subtitleInteractHelper?.toggleSegment(it.stickerData, false)
            }
            subtitleInteractHelper?.changeToSubtitleFoldState(false, true, -1)
        }, 500)
    }

    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // do nothing
    }

    /**
     * The progress argument is not read. Each sticker is tested against the player's own current
     * time through isPlayheadInSegment.
     */
    private fun onPlayheadChanged(progress: Double) {
        mStickers.values.forEach { sticker ->
            val clip = sticker.stickerData
            // A sticker whose range contains the playhead is unmirrored and selected; every other
            // sticker is mirrored and unselected.
            if (isPlayheadInSegment(clip)) {
                sticker.setMirror(false)
                sticker.setSelected(true)
            } else {
                sticker.setMirror(true)
                sticker.setSelected(false)
            }
        }
    }

    /**
     * On true, the preview is resized and each sticker's textX and textY are rebuilt from its
     * normalized position. For example, normalizeX 0.25 with project width 1080 gives 0.25*1080 -
     * 540 = -270. The transform is then re-sent without reading the sticker matrix.
     */
    private fun onFitToCanvasRequested(isFitToCanvas: Boolean) {
        if (isFitToCanvas) {
            refreshVideoLayout()
            mStickers.values.forEach { sticker ->
                sticker.stickerData?.let { clip ->
                    val vw = ProjectCanvasHelper.getProjectWidth(editorHelper.getEditorServiceOrNull()?.getProject()).toFloat()
                    val vh = ProjectCanvasHelper.getProjectHeight(editorHelper.getEditorServiceOrNull()?.getProject()).toFloat()
                    // textX and textY are offsets from the canvas centre in project pixels, so
                    // half the canvas size is subtracted.
                    clip.subtitleConfig.textX = clip.subtitleConfig.normalizeX * vw - vw / 2f
                    clip.subtitleConfig.textY = clip.subtitleConfig.normalizeY * vh - vh / 2f
                    applyStickerTransform(sticker, updateConfig = false, transformation = SubtitleEffectConverter.toTransformation(clip))
                }
            }
        }
    }

    /**
     * Runs the same recomputation as onFitToCanvasRequested, but it is driven by recordingData and
     * gated by canModify.
     */
    private fun onFitToCanvasChanged(canModify: Boolean) {
        if (canModify) {
            refreshVideoLayout()
            mStickers.values.forEach { sticker ->
                sticker.stickerData?.let { clip ->
                    val vw = ProjectCanvasHelper.getProjectWidth(editorHelper.getEditorServiceOrNull()?.getProject()).toFloat()
                    val vh = ProjectCanvasHelper.getProjectHeight(editorHelper.getEditorServiceOrNull()?.getProject()).toFloat()
                    clip.subtitleConfig.textX = clip.subtitleConfig.normalizeX * vw - vw / 2f
                    clip.subtitleConfig.textY = clip.subtitleConfig.normalizeY * vh - vh / 2f
                    applyStickerTransform(sticker, updateConfig = false, transformation = SubtitleEffectConverter.toTransformation(clip))
                }
            }
        }
    }

    /**
     * True shows the operate view and enters STATE_RESTORED; false hides it and returns to
     * STATE_IDLE.
     */
    private fun onEditModeChanged(isEDIT: Boolean) {
        setOperateVisible(isEDIT)
        if (isEDIT) {
            setEditState(STATE_RESTORED)
        } else {
            setEditState(STATE_IDLE)
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * loadingData switches edit mode, while visibleData and recordingData trigger the canvas
     * refits.
     */
    private fun observeEditorLiveData() {
        editorHelper?.getViewModelOrNull()?.loadingData?.observe(viewLifecycleOwner) {
            onEditModeChanged(it)
        }
        editorHelper?.getViewModelOrNull()?.visibleData?.observe(viewLifecycleOwner) {
            onFitToCanvasRequested(it)
        }
        editorHelper?.getViewModelOrNull()?.recordingData?.observe(viewLifecycleOwner) {
            onFitToCanvasChanged(it)
        }
    }

    /**
     * Installs a delete icon and a zoom icon, each with radius 25. The delete event ends in
     * stickerListener.onStickerDeleted.
     */
    private fun initStickerIcons() {
        val icons = ArrayList<StickerIcon>()
        var icon = StickerIcon(ContextCompat.getDrawable(AppContextHolder.getApplication(), R.drawable.edit_subtitle_adjust_close), 0)
        icon.setIconEvent(DeleteIconEvent())
        icon.setIconRadius(25f)
        icons.add(icon)
        icon = StickerIcon(ContextCompat.getDrawable(AppContextHolder.getApplication(), R.drawable.edit_subtitle_adjust_enlarge), 3)
        icon.setIconEvent(ZoomIconEvent())
        icon.setIconRadius(25f)
        icons.add(icon)
        stickerView.setIcons(icons)
    }

    /**
     * Turns lyricRows into one subtitle track. It returns early with no project or no rows, and it
     * only keeps rows that start before the project duration and last at least 200.
     */
    private fun buildLyricSubtitles() {
        val project = editorHelper.getEditorServiceOrNull()?.getProject() ?: return
        val rows = lyricRows ?: return

        // The computed duration is multiplied by 1000 so it can be compared with row start times.
        val totalDuration = EditorSdk2Utils.getComputedDuration(project) * 1000
        val segments: MutableList<TimelineClip> = ArrayList()
        val info: TrackInfo = TrackInfo.create(0, 0, 2)
        var tmpSegment: TimelineClip?
        for (i in rows.indices) {
            // Holds the last kept segment before the current row, used for the gap check.
            tmpSegment = if (segments.size > 0) segments[segments.size - 1] else null
            if (rows[i].startTime.toDouble() < totalDuration) {
                // The controller's type-2 template is used when available; otherwise a default
                // item is created. Each row then gets a fresh clipId.
                var segmentInfo = editOpCallback?.getSegment(2)
                if (segmentInfo == null) {
                    segmentInfo = TextStickerConfig.createDefaultItem(2)
                }
                segmentInfo.clipId = TextStickerConfig.createTextEffectId(2)
                segmentInfo.setRangeStartAndDuration(rows[i].startTime, rows[i].endTime - rows[i].startTime)
                segmentInfo.subtitleConfig.subtitleType = 2
                segmentInfo.subtitleConfig.text = rows[i].content
                segmentInfo.trackIndex = 0
                segmentInfo.trackId = info.trackId

                // Short rows are dropped. For example, a row from 1000 to 1150 has duration 150
                // and is skipped.
                if (segmentInfo.sourceRange.duration >= 200) {
                    if (tmpSegment != null) {
                        // When this row starts within DEFAULT_SUBTITLE_GAP of the previous
                        // segment's end, the previous one is shortened by the gap. For example, a
                        // previous segment of 0..2000 and a next one at 2000 leave the previous
                        // with duration 2000 - gap. Only the SDK is refreshed for that change.
                        if (abs(segmentInfo.sourceRange.start - tmpSegment.sourceRange.getEnd()) < SubtitleConstants.DEFAULT_SUBTITLE_GAP) {
                            tmpSegment.duration = tmpSegment.sourceRange.duration - SubtitleConstants.DEFAULT_SUBTITLE_GAP
                            subtitleInteractHelper?.onlyRefreshSdk(tmpSegment)
                        }
                    }
                    segments.add(segmentInfo)
                }
            }
        }
        // All kept segments go into the single track, which is sent as a one-element list.
        info.segments.addAll(segments)
        val trackItemData: MutableList<TrackInfo> = ArrayList()
        trackItemData.add(info)
        subtitleInteractHelper?.notifySubtitleChanged(trackItemData)
        // 隐藏编辑项
        subtitleInteractHelper?.setStickerEditable(null, false, false)
        // After the track is sent, the video track is adjusted, the position moves to 0 and the
        // playback state is reset.
        subtitleInteractHelper?.adjustVideoTrack(true)
        editOpCallback?.setPosition(0)
        editOpCallback?.setPlaybackState(false, true, -1)
        // Cleared so that a second layout or a repeated call does nothing.
        lyricRows = null
    }

    /**
     * Acts only on the first global layout: it sizes the preview and schedules the lyric build 600
     * ms later. If the observer captured at setup is no longer alive, the listener is removed from
     * the view's current observer instead.
     */
    private fun setupGlobalLayoutListener() {
        val viewTreeObserver = stickerView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                refreshVideoLayout()
                ThreadUtils2.postDelayed({ buildLyricSubtitles() }, 600)
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    stickerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    // Fits the operate view and the sticker area to the video's aspect ratio.
    private fun refreshVideoLayout() {
        val project: EditorSdk2.VideoEditorProject? = editorHelper.getEditorServiceOrNull()?.getProject()
        project?.let {
            val vw = ProjectCanvasHelper.getProjectWidth(project).toFloat()
            val vh = ProjectCanvasHelper.getProjectHeight(project).toFloat()
            // The project width and height are published to volumeData and alphaLiveData before
            // the container size is checked.
            editorHelper?.getViewModelOrNull()?.volumeData?.value = vw
            editorHelper?.getViewModelOrNull()?.alphaLiveData?.value = vh
            var width = contentContainerView?.measuredWidth?.toFloat() ?: return
            var height = contentContainerView?.measuredHeight?.toFloat() ?: return
            // For example, a 1080x1920 project (ratio 0.5625) in a 1080x1500 container (ratio
            // 0.72) takes the else branch. Width becomes 1500*1080/1920 = 843.75, dim is
            // "w,1080:1920", and previewScale is 1500/1920.
            val videoRatio = vw / vh
            val contentRatio = width / height
            val dim: String
            if (videoRatio > contentRatio) {
                height = width * vh / vw
                dim = String.format("h,%d:%d", vw.toInt(), vh.toInt())
            } else {
                width = height * vw / vh
                dim = String.format("w,%d:%d", vw.toInt(), vh.toInt())
            }
            previewScale = height / vh
            videoOperatorView?.let {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = dim
                it.requestLayout()
            }
            // Sticker dragging is confined to the fitted width by height rectangle at the view's
            // origin, and the sticker view takes the same dimension ratio.
            stickerView.let {
                val rect = Rect()
                rect.left = 0
                rect.top = 0
                rect.right = width.toInt()
                rect.bottom = height.toInt()
                it.setConstrainBounds(true, rect)
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = dim
                it.requestLayout()
            }
        }
    }

    /**
     * Swaps in the new clip for the sticker with that clipId and re-sends the effect without
     * reading the sticker matrix. An unknown or null clip does nothing.
     */
    override fun onlyRefreshSdk(segment: TimelineClip?) {
        segment?.let {
            val info = mStickers[it.clipId]
            info?.let {
                it.setStickerData(segment)
                onEditRequested(it, false)
            }
        }
    }

    /**
     * An unknown clipId is added as a new, non-editing sticker. A known one is re-added to the
     * view if it was removed, gets the new clip, becomes current, has its transform re-sent from
     * the clip and is published to musicEffectData.
     */
    override fun updateSticker(subtitleConfig: TimelineClip, onlyUpdate: Boolean) {
        if (!mStickers.containsKey(subtitleConfig.clipId)) {
            addSticker(subtitleConfig, false)
        } else {
            val sticker = mStickers[subtitleConfig.clipId]
            if (sticker != null) {
                stickerView?.let {
                    if (!it.containsSticker(sticker)) {
                        it.addStickerCentered(sticker)
                    }
                    sticker.setStickerData(subtitleConfig)
                    it.setCurrentStickerAndBringFront(sticker)
                    applyStickerTransform(sticker, updateConfig = false,
                        transformation = SubtitleEffectConverter.toTransformation(sticker.stickerData))
                    curSticker = sticker
                    editorHelper?.getViewModelOrNull()?.musicEffectData?.value = sticker.stickerData
                }
            }
        }
    }

    /**
     * Adds a move record only for a LyricTextSticker with a non-empty clipId when the touch-down
     * snapshot's transform differs from the current one. A tap without movement adds nothing.
     */
    private fun recordStickerHistory(sticker: Sticker?, segment: TimelineClip?) {
        if (sticker !is LyricTextSticker) {
            return
        }
        val clip = sticker.stickerData
        if (clip == null || TextUtils.isEmpty(clip.clipId)) {
            return
        }
        segment?.let {
            if (!it.subtitleConfig
                    .isSameTransform(clip.subtitleConfig)
            ) {
                // The record gets a copy of the current clip together with the snapshot, so later
                // edits to the live clip are kept apart from it.
                val copy = clip.copy()
                val record = CaptionHistoryRecord.Builder()
                    .setMove(copy, segment)
                    .build()
                editorHelper?.getPreviewControllerOrNull()?.getSubtitleHelper()?.addRecord(record)
            }
        }
    }

    /**
     * Before updating, the incoming segment takes the subtitleConfig of the clip last published to
     * musicEffectData, if there is one.
     */
    override fun updateStickerWithChangeType(segmentInfo: TimelineClip) {
        val musicEffect = editorHelper?.getViewModelOrNull()?.musicEffectData?.value
        musicEffect?.let {
            segmentInfo.subtitleConfig.copyFrom(it.subtitleConfig)
        }
        updateSticker(segmentInfo, false)
    }

    /**
     * A null or unknown clipId is ignored.
     */
    override fun bringStickerToFront(clipId: String?) {
        clipId?.let {
            mStickers[it]?.let { fs -> stickerView.setCurrentStickerAndBringFront(fs) }
        }
    }

    private fun setStickerEditAble(isEdit: Boolean) {
        stickerView?.setEditAble(isEdit)
    }

    /**
     * Creates the sticker and places it in the view. The map entry is added only when the clipId
     * is non-empty and not already present, so for a duplicate id the map keeps the first sticker.
     */
    override fun addSticker(segmentInfo: TimelineClip, isEdit: Boolean) {
        setStickerEditAble(isEdit)
        val editSticker = createSticker(segmentInfo)
        if (!TextUtils.isEmpty(segmentInfo.clipId)) {
            if (!mStickers.containsKey(segmentInfo.clipId)) {
                mStickers[segmentInfo.clipId] = editSticker
            }
        }
        // In edit mode, any effectType other than "NONE" marks the clip to play its animation on
        // the next apply.
        if (isEdit && !TextUtils.equals(segmentInfo.subtitleConfig.effectType, "NONE")) {
            segmentInfo.subtitleConfig.isNeedPlayAnim = true
        }
        // Without a stored centre point, the config is derived from the freshly built sticker
        // matrix (updateConfig true). With one, the clip's stored transform is sent as is.
        if (!segmentInfo.subtitleConfig.hasCenterPoint()) {
            onEditRequested(editSticker, true)
        } else {
            applyStickerTransform(editSticker, updateConfig = false,
                transformation = SubtitleEffectConverter.toTransformation(segmentInfo))
        }
        if (isEdit) {
            curSticker = editSticker
        }
    }

    /**
     * Builds a sticker for the clip, fills in a start time, duration and id when they are missing,
     * sets its matrix and adds it to the view. It also mutates the passed clip.
     */
    private fun createSticker(segment: TimelineClip): LyricTextSticker {
        val sticker = LyricTextSticker(segment)
        sticker.setStickerData(segment)
        if (!TextUtils.isEmpty(segment.clipId)) {
            sticker.setId(segment.clipId)
        } else {
            sticker.setId(TextStickerConfig.createTextEffectId(0))
        }
        // A segment without a start time begins at the current playhead.
        if (segment.sourceRange.start < 0L) {
            val currentTime = editorHelper.getEditorServiceOrNull()?.getPreviewPlayer()?.getCurrentTime() ?: 0.0
            // The player time is multiplied by 1000; for example, 3.2 becomes a start of 3200.
            segment.sourceRange.start = (currentTime * 1000).toLong()
        }
        // Negative values mean no SDK effect exists yet, so applyStickerTransform asks
        // addSubtitleEffect for a new index.
        segment.subtitleConfig.locationOnResource = -1
        // A zero duration is replaced by the default entity duration times 1000.
        if (segment.sourceRange.duration == 0L) {
            segment.sourceRange.duration = ImportVideoEntity.DEFAULT_DURATION * 1000L
        }
        // The matrix centres the sticker on the origin, then scales, rotates and moves it to the
        // stored centre. For example, a 200x100 sticker at scale 2 with centre (500,300) and no
        // rotation puts its top-left corner at (300,200).
        if (segment.subtitleConfig.centerPoint != null) {
            val matrix = sticker.matrix
            matrix.reset()
            matrix.postTranslate(-segment.subtitleConfig.stickerWidth / 2f,
                -segment.subtitleConfig.stickerHeight / 2f)
            matrix.postScale(segment.subtitleConfig.scale, segment.subtitleConfig.scale)
            matrix.postRotate(segment.subtitleConfig.rotate)
            segment.subtitleConfig.centerPoint?.let { centerPoint ->
                matrix.postTranslate(centerPoint[0], centerPoint[1])
            }
        } else {
            sticker.setMatrix(createStickerMatrix(sticker, segment.subtitleConfig.subtitleType))
        }
        // Each change reported by the sticker posts a redraw of the sticker view.
        sticker.setStickerListener {
            ThreadUtils2.post { stickerView.invalidate() }
        }
        stickerView.addStickerAt(sticker, 32, 1)
        return sticker
    }

    /**
     * Passes a null transformation, so with updateConfig false the SDK receives null. With
     * updateConfig true, a transformation is rebuilt from the matrix.
     */
    override fun onEditRequested(sticker: LyricTextSticker, updateConfig: Boolean) {
        applyStickerTransform(sticker, updateConfig, null)
    }

    /**
     * Empties both the view and the clipId map and locks editing.
     */
    override fun deleteAllSticker() {
        stickerView?.removeAllStickers()
        mStickers.clear()
        setStickerEditAble(false)
    }

    /**
     * Drops the clip's index from mStickerIndex. A null clip does nothing.
     */
    override fun deleteSubtitleForSDK(clip: TimelineClip?) {
        clip?.let {
            editorHelper.getEditorServiceOrNull()?.isClipEnabled(it.subtitleConfig.locationOnResource)
            mStickerIndex.remove(it.subtitleConfig.locationOnResource)
        }
    }

    /**
     * If the clip has an SDK index, that index is unmapped and the view sticker is removed without
     * callback. Otherwise the sticker's style id is used, and updateSdk chooses removeSticker over
     * the no-callback removal. The clipId leaves mStickers in every case.
     */
    override fun deleteStickerById(config: TimelineClip, updateSdk: Boolean) {
        val component = stickerView.findStickerByTag(config.clipId)
        if (config.subtitleConfig.locationOnResource >= 0) {
            editorHelper.getEditorServiceOrNull()?.isClipEnabled(config.subtitleConfig.locationOnResource)
            mStickerIndex.remove(config.subtitleConfig.locationOnResource)
            if (component != null) {
                stickerView.removeStickerWithCallback(component, false)
            }
        } else if (component is LyricTextSticker) {
            editorHelper.getEditorServiceOrNull()?.isClipEnabled(component.getStyleId())
            mStickerIndex.remove(component.getStyleId())
            if (updateSdk) {
                stickerView.removeSticker(component)
            } else {
                stickerView.removeStickerWithCallback(component, false)
            }
        }
        mStickers.remove(config.clipId)
    }

    /**
     * Reattaches and refreshes the sticker for this clipId, re-sends its effect and its
     * transformation, and allows editing only while the playhead is inside the clip. A clipId that
     * is not in the map leaves curSticker null and nothing else happens.
     */
    override fun recoverSticker(clip: TimelineClip?) {
        clip ?: return
        curSticker = mStickers[clip.clipId]
        curSticker?.let {
            if (stickerView?.containsSticker(it) == false) {
                stickerView?.addStickerCentered(it)
            }
            it.setStickerData(clip)
            stickerView?.setCurrentStickerAndBringFront(it)
            onEditRequested(it, false)

            editorHelper.getEditorServiceOrNull()?.setSubtitleTransformation(clip.subtitleConfig.locationOnResource,
                SubtitleEffectConverter.toTransformation(it.stickerData))

            val editClip = it.stickerData
            val canEdit = isPlayheadInSegment(editClip)
            setStickerEditAble(canEdit)

            // Type 0 clips are published to musicEffectData; the other types go through the
            // special track sync instead.
            if (clip.subtitleConfig.subtitleType != 0) {
                syncSpecialSubtitle(clip)
            } else {
                editorHelper?.getViewModelOrNull()?.musicEffectData?.value = it.stickerData
            }
        }
    }

    /**
     * Publishes the inserted segment. When it has no centre point and a current sticker exists,
     * that sticker is first re-positioned with the default matrix for the segment's type.
     */
    override fun onSegmentInserted(segmentInfo: TimelineClip) {
        editorHelper?.getViewModelOrNull()?.musicEffectData?.value = segmentInfo
        if (!segmentInfo.subtitleConfig.hasCenterPoint() && curSticker?.matrix != null) {
            curSticker?.let { sticker ->
                sticker.setMatrix(createStickerMatrix(sticker, segmentInfo.subtitleConfig.subtitleType))
                updateCurrentStickerConfig(segmentInfo)
            }
        } else {
            updateCurrentStickerConfig(segmentInfo)
        }
    }

    /**
     * Ends an edit of curSticker. Empty or default text deletes it. A clip without a clipId is
     * inserted at the doubleData position. Any other clip is updated, and a restore record is
     * added when a segment is given.
     */
    override fun onSegmentRemoved(segment: TimelineClip?) {
        val text = curSticker?.getText() ?: ""
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, defaultInputText)) {
            // delete
            curSticker?.let {
                editorHelper.getEditorServiceOrNull()?.isClipEnabled(it.getStyleId())
                stickerView.removeStickerWithCallback(curSticker, false)
                subtitleInteractHelper?.deleteSubtitle(it.id, false)
                stickerView.setCanTouchOutsideArea(true)
            }
        } else {
            val sticker = curSticker
            sticker?.let {
                val clip = it.stickerData
                if (clip != null) {
                    if (TextUtils.isEmpty(clip.clipId)) {
                        // insert
                        val startValue = editorHelper?.getViewModelOrNull()?.doubleData?.value
                        // doubleData must hold a value here; the !! throws otherwise.
                        val start = startValue!!
                        val clipId = it.id
                        clip.clipId = clipId
                        clip.setRangeStartAndDuration(start.toLong(), ImportVideoEntity.DEFAULT_DURATION * 1000L)
                        // The sticker keeps a copy while the original clip goes to the controller
                        // and the editOpCallback, so the two stop sharing one object.
                        it.setStickerData(clip.copy())
                        mStickers[it.id] = it
                        subtitleInteractHelper?.insertSubtitle(clip, true, true)
                        ThreadUtils2.runOnUiThread { editOpCallback?.addSegment(clip) }
                    } else {
                        // edit
                        subtitleInteractHelper?.updateSubtitle(clip)
                        if (segment != null) {
                            // The sticker's current size is written into the clip before it is
                            // copied into the history record.
                            clip.subtitleConfig.stickerWidth = it.width
                            clip.subtitleConfig.stickerHeight = it.height

                            val copy = clip.copy()
                            val record = CaptionHistoryRecord.Builder()
                                .setRestore(copy, segment)
                                .build()
                            editorHelper?.getPreviewControllerOrNull()?.getSubtitleHelper()?.addRecord(record)
                        }
                        syncSpecialSubtitle(clip)
                    }
                    // The animation plays once: the flag is cleared and the effect is re-sent, so
                    // the next apply takes the setRenderMode path.
                    if (clip.subtitleConfig.isNeedPlayAnim && clip.subtitleConfig.locationOnResource >= 0) {
                        clip.subtitleConfig.isNeedPlayAnim = false
                        onEditRequested(it, false)
                    }
                }
                stickerView.setCanTouchOutsideArea(true)
            }
        }
    }

    /**
     * Only subtitle types 1 and 2 are synced to the special track; null and other types are
     * ignored.
     */
    private fun syncSpecialSubtitle(clip: TimelineClip?) {
        clip ?: return
        if (clip.subtitleConfig.subtitleType == 1 || clip.subtitleConfig.subtitleType == 2) {
            subtitleInteractHelper?.processSpecialSubtitleTrackSync(clip)
        }
    }

    override fun setStickerCanTouchOutSide(enable: Boolean) {
        stickerView?.setCanTouchOutsideArea(enable)
    }

    /**
     * Editing is enabled only when editAble is true, the clipId is known and the playhead lies
     * inside that clip. In every other case the sticker view is made non-editable. openEdit
     * re-sends the effect as well.
     */
    override fun setStickerEditable(clipId: String?, editAble: Boolean, openEdit: Boolean) {
        var canEditSticker = false
        if (editAble && clipId != null) {
            mStickers[clipId]?.let {
                stickerView.setCurrentStickerAndBringFront(it)
                curSticker = it
                if (openEdit) {
                    onEditRequested(it, false)
                }
                val canEdit = isPlayheadInSegment(it.stickerData)
                canEditSticker = canEdit
            }
        }
        setStickerEditAble(canEditSticker)
    }

    /**
     * Compares the player time, rounded half-up to two decimals, with the clip range in seconds,
     * with its end pulled in by 50. For a clip spanning 1000..3000, the range is 1.0..2.95, so
     * 2.954 rounds to 2.95 and passes while 2.956 rounds to 2.96 and fails.
     */
    private fun isPlayheadInSegment(editClip: TimelineClip): Boolean {
        val progress = editorHelper.getEditorServiceOrNull()?.getPreviewPlayer()?.getCurrentTime() ?: 0.0
        val curTime = BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        val start: Double = editClip.sourceRange.start / 1000.0
        val end: Double = (editClip.sourceRange.getEnd() - 50) / 1000.0
        return curTime in start..end
    }

    /**
     * Passed to addSubtitleEffect. When the SDK is about to update a subtitle index, it finds the
     * matching sticker and re-fits its bounds on the UI thread.
     */
    private class SubtitleLayoutListener(private val sticker: LyricTextSticker, private val fragment: EditorEffectsFragment) :
        SubTitleEffectFilter.SubTitleListener {

        override fun willUpdateSubTitle(index: Int, startTime: Double, endTime: Double) {
            // The sticker this listener was built for is used directly when the index matches.
            // Otherwise the index is looked up through mStickerIndex, and an unmapped index does
            // nothing.
            val temp = if (sticker.getStyleId() == index) {
                sticker
            } else {
                fragment.getStickerByIndex(index)
            }

            temp?.let {
                ThreadUtils2.post { applyTitleLayout(fragment, index, it) }
            }
        }

        /**
         * Converts the SDK title size and position from project pixels into view pixels using
         * previewScale. For example, a 400x100 title at 0.5 becomes 200x50. The centre object is
         * scaled in place, and nothing happens if the size or the position is null.
         */
        private fun applyTitleLayout(fragment: EditorEffectsFragment, index: Int, it: LyricTextSticker) {
            val sizeF = fragment.editorHelper.getEditorServiceOrNull()?.getTitleSize(index)
            val center = fragment.editorHelper.getEditorServiceOrNull()?.getTitlePosition(index)
            val scale = it.stickerData.subtitleConfig.scale
            val rotation = it.stickerData.subtitleConfig.rotate
            if (sizeF != null && center != null) {
                val subWidth = sizeF.width * fragment.previewScale
                val subHeight = sizeF.height * fragment.previewScale
                center.x *= fragment.previewScale
                center.y *= fragment.previewScale
                it.updateSize(subWidth, subHeight, center, scale, rotation)
            }
        }
    }

    /**
     * Goes from SDK index to clipId to sticker, and returns null if either lookup misses.
     */
    private fun getStickerByIndex(requestStyle: Int): LyricTextSticker? {
        val clipId = mStickerIndex[requestStyle]
        return if (clipId != null) {
            mStickers[clipId]
        } else {
            null
        }
    }

    /**
     * Requires a preview controller with a helper; the !! throws otherwise.
     */
    override fun getHistoryManager(): PreviewCanvasHistory {
        return editorHelper.getPreviewControllerOrNull()?.getMusicHelper()!!
    }

    fun getCurrentSegmentInfo(): TimelineClip? {
        return curSticker?.stickerData
    }

    /**
     * Swaps in the new clip for the current sticker and re-sends its effect, as long as the
     * sticker has an id.
     */
    private fun updateCurrentStickerConfig(segment: TimelineClip) {
        if (curSticker != null && curSticker?.id != null) {
            curSticker?.setStickerData(segment)
            curSticker?.let { applyStickerTransform(it, false, null) }
        }
    }

    /**
     * Type 0 centres the sticker in the view. Other types centre it horizontally and leave its
     * bottom 20 dp above the view's bottom. For example, a 400x100 sticker in a 1080x1920 view
     * starts at (340, 910) for type 0.
     */
    private fun createStickerMatrix(sticker: Sticker, type: Int): Matrix {
        val matrix = Matrix()
        if (type == 0) {
            matrix.postTranslate((stickerView.width - sticker.width) / 2f,
                (stickerView.height - sticker.height) / 2f)
        } else {
            matrix.postTranslate((stickerView.width - sticker.width) / 2f,
                (stickerView.height - sticker.height - DimenUtils.dpToPxInContext(AppContextHolder.getContext(), 20.0f)).toFloat())
        }
        return matrix
    }

    private fun commitProject() {
        editorHelper.getEditorServiceOrNull()?.saveProject()
    }

    private fun setOperateVisible(visible: Boolean) {
        videoOperatorView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Resulting flags: IDLE locks stickers and disables the operate view. EDITING unlocks stickers
     * and disables the operate view. RESTORED locks stickers and enables the operate view.
     * SUSPENDED locks stickers and enables the operate view only when coming from EDITING or IDLE;
     * from any other state it changes nothing.
     */
    fun setEditState(state: Int) {
        when (state) {
            STATE_IDLE -> {
                disableStickerEdit()
                disableOperateView()
            }
            STATE_EDITING -> {
                enableStickerEdit()
                disableOperateView()
            }
            STATE_SUSPENDED -> {
                if (editState == STATE_EDITING || editState == STATE_IDLE) {
                    disableStickerEdit()
                }
            }
            STATE_RESTORED -> {
                disableStickerEdit()
                enableOperateView()
            }
        }
        editState = state
    }

    private fun disableOperateView() {
        videoOperatorView?.isEnabled = false
    }

    private fun enableOperateView() {
        videoOperatorView?.isEnabled = true
    }

    /**
     * Enabling the operate view is part of locking, so a caller that wants it off must disable it
     * afterwards, as STATE_IDLE does.
     */
    private fun disableStickerEdit() {
        stickerView.setLocked(true)
        stickerView.isEnabled = false
        enableOperateView()
    }

    private fun enableStickerEdit() {
        stickerView.setLocked(false)
        stickerView.isEnabled = true
        disableOperateView()
    }

    /**
     * Undoes the registrations made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        editorHelper?.removeBackup(this)
        stickerView?.removeOperationListener(stickerListener)
    }

    /**
     * Only PreviewCanvasHistoryNode is handled. Undo reapplies the node's previous asset transform
     * and redo its current one; the transform must be non-null. A clone of it is set on every
     * track asset, and then the project is saved.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node !is PreviewCanvasHistoryNode) {
            return
        }
        var transform = if (node.isUndo()) {
            node.getLastAssetTransform()
        } else {
            node.getAssetTransform()
        }

        transform = transform!!.clone()
        val project: EditorSdk2.VideoEditorProject? = editorHelper.getEditorServiceOrNull()?.getProject()
        if (project != null) {
            val assets = project.trackAssets()
            if (assets != null) {
                for (asset in assets) {
                    asset.setAssetTransform(transform)
                }
            }
        }
        commitProject()
    }

    /**
     * Registers or updates the clip's SDK subtitle effect. With updateConfig true, position, scale
     * and rotation are first read from the sticker matrix into subtitleConfig and a new
     * transformation is built. Otherwise the given transformation, which may be null, is sent.
     */
    fun applyStickerTransform(sticker: LyricTextSticker, updateConfig: Boolean,
                              transformation: SubTitleEffectFilter.Transformation?) {
        val clip = sticker.stickerData
        var apply = transformation
        if (updateConfig) {
            val center = sticker.mappedCenterPoint
            val width = EditorSdk2Utils.getComputedWidth(editorHelper.getEditorServiceOrNull()?.getProject())
            val height = EditorSdk2Utils.getComputedHeight(editorHelper.getEditorServiceOrNull()?.getProject())
            // Before the sticker view is measured, the subtitle is placed at the canvas centre.
            if (stickerView.width == 0 || stickerView.height == 0) {
                clip.subtitleConfig.textX = 0.0f
                clip.subtitleConfig.textY = 0.0f
                clip.subtitleConfig.normalizeX = 0.5f
                clip.subtitleConfig.normalizeY = 0.5f
            } else {
                // For example, a centre x of 270 in a 1080 px view on a 1920 px wide project gives
                // 270/1080*1920 - 960 = -480, with normalizeX 0.25.
                clip.subtitleConfig.textX = center.x / stickerView.width * width - width / 2f
                clip.subtitleConfig.textY = center.y / stickerView.height * height - height / 2f
                clip.subtitleConfig.normalizeX = center.x / stickerView.width
                clip.subtitleConfig.normalizeY = center.y / stickerView.height
            }
            clip.subtitleConfig.scale = MatrixUtils.getScale(sticker.matrix)
            clip.subtitleConfig.rotate = MatrixUtils.getRotation(sticker.matrix)
            apply = SubtitleEffectConverter.toTransformation(clip)
        }
        clip.subtitleConfig.transformChanged = true
        // The index returned by addSubtitleEffect replaces the stored one. The !! means an editor
        // service must be present here.
        clip.subtitleConfig.locationOnResource = editorHelper.getEditorServiceOrNull()?.addSubtitleEffect(clip.subtitleConfig.locationOnResource,
                SubtitleEffectConverter.toEffectConfig(clip), apply, SubtitleLayoutListener(sticker, this))!!

        // Maps the returned index back to the sticker's id, so SubtitleLayoutListener and
        // getStickerByIndex can resolve it.
        mStickerIndex[clip.subtitleConfig.locationOnResource] = sticker.id
        // A clip marked for animation calls seekTo with its index; any other clip calls
        // setRenderMode with its index.
        if (clip.subtitleConfig.isNeedPlayAnim) {
            editorHelper.getEditorServiceOrNull()?.seekTo(clip.subtitleConfig.locationOnResource)
        } else {
            editorHelper.getEditorServiceOrNull()?.setRenderMode(clip.subtitleConfig.locationOnResource)
        }
    }

    /**
     * Snapshots the current sticker's clip along with its view size. recordStickerHistory later
     * compares against this snapshot.
     */
    private fun copySegmentInfo() {
        val selectedSticker = curSticker
        selectedSticker?.let {
            segmentCopy = it.stickerData?.copy()
            segmentCopy?.let { segment ->
                segment.subtitleConfig?.stickerWidth = it.width
            }
            segmentCopy?.let { segment ->
                segment.subtitleConfig?.stickerHeight = it.height
            }
        }
    }

    /**
     * Copies the view sticker's width and height into the clip. If no sticker has that tag, the
     * clip is left unchanged.
     */
    override fun fetchStickerTransform(data: TimelineClip) {
        stickerView.findStickerByTag(data.clipId.toString())?.let { item ->
            data.subtitleConfig.stickerWidth = item.width
            data.subtitleConfig.stickerHeight = item.height
        }
    }

    /**
     * Handles touches on stickers. wasPlaying holds the player state from touch down, so playback
     * can resume on touch up.
     */
    private val stickerListener: EmptyStickerOperationListener = object : EmptyStickerOperationListener() {
        private var wasPlaying = false

        override fun onStickerClicked(sticker: Sticker) {
            videoOperatorView?.operation = VideoOperateView.Operation.NONE
            setOperateVisible(false)
            if (sticker is LyricTextSticker) {
                val item = sticker
                // Type 3 stickers and stickers without a clipId return before any selection, and
                // wasPlaying and segmentCopy are not reset for them.
                if (item.stickerData.subtitleConfig.subtitleType == 3 || TextUtils.isEmpty(item.stickerData.clipId)) {
                    return
                }
                curSticker = item
                item.stickerData?.also {
                    subtitleInteractHelper?.toggleSegment(it, true)
                }
            }
            wasPlaying = false
            segmentCopy = null
        }

        override fun onShowAssistLine(horizontal: Boolean, vertical: Boolean) {
            videoOperatorView?.operation = VideoOperateView.Operation.SUB_MOVE
            videoOperatorView?.setHandleStates(horizontal, vertical)
        }

        // Expects a LyricTextSticker, since the cast fails for other types. Stickers that were
        // never registered with the SDK are ignored; for the others, the controller is told and
        // both maps drop the entry.
        override fun onStickerDeleted(sticker: Sticker) {
            val item = sticker as LyricTextSticker
            val clip = item.stickerData
            if (clip == null || clip.subtitleConfig.locationOnResource < 0) {
                return
            }

            if (sticker == curSticker) {
                curSticker = null
            }
            editorHelper.getEditorServiceOrNull()?.isClipEnabled(clip.subtitleConfig.locationOnResource)
            subtitleInteractHelper?.deleteSubtitle(item.id, true)
            mStickers.remove(item.id)
            mStickerIndex.remove(clip.subtitleConfig.locationOnResource)
        }

        // Pauses playback while remembering whether it was playing, makes the sticker current and
        // snapshots its clip for history.
        override fun onStickerTouchedDown(sticker: Sticker) {
            setOperateVisible(true)
            wasPlaying = editorHelper.getEditorServiceOrNull()?.getPreviewPlayer()?.isPlaying() ?: false
            editOpCallback?.setVideoPlay(false)
            curSticker = sticker as LyricTextSticker
            copySegmentInfo()
        }

        override fun onStickerUnSelected() {
            curSticker?.let {
                val clip = it.stickerData
                if (clip != null) {
                    subtitleInteractHelper?.toggleSegment(clip, false)
                }
            }
        }

        // Stores the sticker's final size, publishes it and syncs the special track. It then
        // records a move against the touch-down snapshot and resumes playback if it was playing
        // before.
        override fun onStickerTouchedUp(sticker: Sticker) {
            videoOperatorView?.operation = VideoOperateView.Operation.NONE
            setOperateVisible(false)
            if (sticker == curSticker) {
                curSticker?.stickerData?.subtitleConfig?.stickerWidth = curSticker?.width ?: 0
                curSticker?.stickerData?.subtitleConfig?.stickerHeight = curSticker?.height ?: 0
                editorHelper?.getViewModelOrNull()?.musicEffectData?.value = curSticker?.stickerData
                curSticker?.stickerData?.let {
                    syncSpecialSubtitle(it)
                }
            }
            recordStickerHistory(sticker, segmentCopy)
            editOpCallback?.setVideoPlay(wasPlaying)
            wasPlaying = false
            segmentCopy = null
        }

        override fun onStickerDragFinished(sticker: Sticker) {
            super.onStickerDragFinished(sticker)
        }

        // Each zoom step recomputes the config from the matrix and re-sends the effect.
        override fun onStickerZoomChanged(sticker: Sticker) {
            updateSubtitleTransform(sticker)
        }

        override fun onStickerZoomDown(sticker: Sticker) {
        }

        override fun onStickerZoomFinished(sticker: Sticker) {
        }
    }

    /**
     * Sets effectType to "NONE" and then rebuilds the subtitle config from the sticker matrix
     * before sending it.
     */
    fun updateSubtitleTransform(sticker: Sticker) {
        val item = sticker as LyricTextSticker
        val clip = item.stickerData
        clip.subtitleConfig.effectType = "NONE"
        applyStickerTransform(item, true, null)
    }

    /**
     * The states accepted by setEditState; any other value only updates editState.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_EDITING = 1
        const val STATE_SUSPENDED = 2
        const val STATE_RESTORED = 3
    }
}
