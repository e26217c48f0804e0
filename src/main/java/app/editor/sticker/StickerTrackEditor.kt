/*
 * Runs the sticker row of a multi-track timeline editor. Each clip is written into one TrackInfo,
 * which is created on the first insert, and is shown through a StickerItemViewProvider holder.
 * selectedStickerHolder marks the clip that resizeSelectedSticker is stretching.
 * releaseSelectedSticker ends that stretch by refreshing the clip through transformCallback and
 * posting a history event. Removing or updating a clip also scrolls the timeline and seeks the
 * player to a related time.
 */
package app.editor.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.ViewGroup
import app.editor.history.EditorHelperRegistry
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TimelineConfig
import app.editor.scroll.TrackStateListener
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.editor.transform.MultiTrackOpController
import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.event.SaveSubtitleManaulEditingHistoryEvent
import com.kwai.sun.hisense.ui.new_editor.multitrack.SegmentTrack
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditAdapter
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.track.StickerItemViewProvider
import com.velbeno.utility.TextUtils
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

class StickerTrackEditor(
    trackEditGroup: TrackEditGroup, scrollHandler: TrackStateListener,
    controller: MediaPlayerControl, historyFactory: EditorHelperRegistry, var transformCallback: MultiTrackOpController?
) : TrackEditAdapter(trackEditGroup, scrollHandler, controller, historyFactory) {

    /**
     * Set in insertItemData at the moment the track is added to trackList. Until the first insert
     * it is null, so removeSegmentData does nothing.
     */
    private var segmentTrack: TrackInfo? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun createItemHolder(context: Context, parent: ViewGroup): SegmentTrack {
        return StickerItemViewProvider(context)
    }

    override fun getTrackType(): Int {
        // The same type value is passed to TrackInfo.create when the track is built.
        return 1
    }

    // One sticker track, made on the first insert; no empty row for a new track.
    override val itemCount: Int
        get() = trackList.size

    /**
     * A sticker that is still selected is released first, with history saved, so only one clip is
     * stretched at a time. The clip's data goes into the track before its holder is added, and the
     * new holder becomes the selection.
     */
    override fun onSegmentSelected(segmentInfo: TimelineClip, isEditing: Boolean) {

        if (selectedStickerHolder != null) {
            releaseSelectedSticker(true)
        }
        insertItemData(segmentInfo)
        selectedStickerHolder = addSegmentTrack(segmentInfo, true) as StickerItemViewProvider
    }

    /**
     * Holder whose clip resizeSelectedSticker extends. It is null when nothing is being stretched.
     */
    private var selectedStickerHolder: StickerItemViewProvider? = null

    override fun onSegmentMoved(
        srcTrackIndex: Int,
        destTrackIndex: Int,
        segment: TimelineClip,
        srcMedia: Long,
        destMedia: Long
    ) {
    }

    override fun onMoving(track: SegmentTrack?, segmentId: Long, position: Int) {
    }

    /**
     * Searches trackList for the id and keeps the end time of the clip just before it. This stays
     * 0 when the clip is first or is not found. For example, with clips ending at 1000 and 3000,
     * removing the second scrolls and seeks to 1000.
     */
    override fun removeSegmentView(id: String, isEditing: Boolean) {
        var segmentIndex = 0L
        loop@ for (track in trackList) {
            for ((index, segment) in track.segments.withIndex()) {
                if (TextUtils.equals(segment.clipId, id)) {
                    if (index > 0) {
                        segmentIndex = track.segments[index - 1].sourceRange.getEnd()
                    }
                    break@loop
                }
            }
        }

        // Data and view are removed only when a holder with segment info exists. The scroll and
        // seek below run in either case.
        val holder = segmentHolders[id] as SegmentTrack?

        holder?.getSegmentInfo()?.let {
            removeSegmentData(it)
            trackEditGroup.removeTrackItem(holder!!, true)
            segmentHolders.remove(id)
        }

        // Scrolls by the target pixel minus the current scroll offset, so the view lands on
        // segmentIndex.
        scrollHandler.smoothScrollBy(
            TimelineConfig.INSTANCE.timeToPxInt(segmentIndex) - getTimelineScrollX(), false
        )
        controller.seekTo(segmentIndex)
    }

    override fun onSegmentClipped(
        segment: TimelineClip,
        oldRange: Long,
        newRange: Long,
        offset: Long
    ) {

    }

    /**
     * Draws the track background as one rounded rectangle starting at halfScreenWidth and as wide
     * as videosLength. Its corner radius equals the line thickness.
     */
    override fun onDraw(canvas: Canvas) {

        canvas.save()
        paint.color = ResourcesHelper.getColor(R.color.color_manul_sub_bg)
        val left = halfScreenWidth.toFloat()
        val right = halfScreenWidth + trackEditGroup.videosLength.toFloat()
        rect.set(left, 0F, right, TrackEditAdapter.getTrackHeight().toFloat())
        canvas.drawRoundRect(
            rect,
            TrackEditAdapter.getLineThickness().toFloat(),
            TrackEditAdapter.getLineThickness().toFloat(),
            paint
        )
        canvas.restore()
    }

    private fun insertItemData(segment: TimelineClip) {
        if (trackList.isEmpty()) {
            // The clip is handed to insertWithNoCutStrategy at position 0, together with
            // transformCallback.
            segmentTrack = TrackInfo.create(0, getTrackType(), 3)
            trackList.add(segmentTrack!!)
        }
        //超出主视频长度时截断片段时长
        // If the clip runs past the main video, its duration is cut so it ends at mainVideo. For
        // example, start 2000 with mainVideo 5000 gives a duration of 3000.
        if (segment.sourceRange.getEnd() > trackEditGroup.mainVideo) {
            segment.duration = trackEditGroup.mainVideo - segment.sourceRange.start
        }
        segmentTrack?.insertWithNoCutStrategy(0, segment, transformCallback)
    }

    private fun removeSegmentData(segment: TimelineClip) {
        segmentTrack?.removeSegment(segment)
    }

    /**
     * If isEditing is true and a view is attached, the clip is refreshed through the SDK and a
     * history entry is saved. The selection is cleared in every case, so a second call saves
     * nothing.
     */
    fun releaseSelectedSticker(isEditing: Boolean) {
        if (selectedStickerHolder?.getItemView() != null) {
            if (isEditing) {
            val data =        selectedStickerHolder?.getItemView()?.getSegmentInfo()
                data?.let {
                    transformCallback?.onlyRefreshSdk(data)
                    saveEditingHistory(data)
                }
            }
        }
        selectedStickerHolder = null
    }

    fun resizeSelectedSticker(time: Double) {
        if (itemCount == 0) {
            return
        }
        // The time is converted, then capped at mainVideo so the clip can never be stretched past
        // the main video.
        val startRange = min(trackEditGroup.mainVideo, TimelineConfig.INSTANCE.secondsToMs(time).toLong())

        if (selectedStickerHolder != null && selectedStickerHolder!!.getItemView() != null) {
            val data = selectedStickerHolder?.getItemView()?.getSegmentInfo()
            data?.let {
                // The clip only grows: its end moves to startRange only when startRange lies
                // beyond the current end. For example, start 1000, end 2000 and a time giving 3500
                // produce a length of 2500. Once the end reaches mainVideo, the sticker is
                // released.
                if (startRange > data.sourceRange.getEnd()) {
                    data.resetRange(data.sourceRange.start, startRange - it.sourceRange.start)
                    selectedStickerHolder?.getItemView()?.requestLayout()
                    if (data.sourceRange.getEnd() >= trackEditGroup.mainVideo) {
                        releaseSelectedSticker(true)
                    }
                }
            }
        }
    }

    override fun clearAllTracks() {
        super.clearAllTracks()
    }

    fun updateSegment2(itemData: TimelineClip) {
        // The end is read before insertItemData can shorten the clip's duration.
        val time = itemData.sourceRange.getEnd()
        val holder = getSegmentHolder(itemData.clipId)
        val segment2 = holder?.getSegmentInfo()
        // Without a holder that has data, the clip is added as the new selection. Otherwise only
        // its subtitleConfig is copied in and the group is laid out again.
        if (holder == null || segment2 == null) {
            insertItemData(itemData)
            selectedStickerHolder = addSegmentTrack(itemData, true) as StickerItemViewProvider
        } else {
            segment2.subtitleConfig?.copyFrom(itemData.subtitleConfig)
            trackEditGroup.requestLayout()
        }
        scrollHandler.smoothScrollBy(
            TimelineConfig.INSTANCE.timeToPxInt(time) - getTimelineScrollX(), false
        )
        controller.seekTo(time)
    }

    private fun saveEditingHistory(data: TimelineClip) {
        // The sticker transform is fetched through transformCallback before the event is built,
        // and the event carries data.copy() rather than data itself.
        transformCallback?.fetchStickerTransform(data)
        EventBus.getDefault().post(
            SaveSubtitleManaulEditingHistoryEvent(
                data.copy()
            )
        )
    }

}
