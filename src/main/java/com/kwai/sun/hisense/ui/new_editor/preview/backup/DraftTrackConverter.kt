/*
 * Rebuilds timeline data from a saved VideoEditDraftInfo by changing it in place. convert first
 * sets each video clip's clipTimeRange from its stored start and duration. It then turns every
 * TrackItemData into a Track2 whose segments come from its SubtitleTextEffectConfig entries, and
 * stores those tracks under key 0 of mMultiTrackMap. The object keeps no state of its own, so each
 * call depends only on the draft passed in.
 */
package com.kwai.sun.hisense.ui.new_editor.preview.backup

import com.kwai.sun.hisense.ui.new_editor.SubtitleAlignmentConverter
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig
import com.kwai.sun.hisense.ui.new_editor.model.TrackItemData
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.multitrack.TimelineScale
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Track2
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.util.util.CollectionUtils

/**
 * 草稿数据转换器
 * 将 VideoEditDraftInfo 中的 subtitleTrackList 转换为 mMultiTrackMap
 */
object DraftTrackConverter {

    /**
     * Returns nothing; both results are written back into draftInfo, and any earlier
     * mMultiTrackMap is replaced.
     */
    fun convert(draftInfo: VideoEditDraftInfo) {
        applyClipTimeRanges(draftInfo.videoFrameConfigList)
        // A null or empty subtitleTrackList still yields an empty list, so key 0 is always present
        // after conversion.
        val tracks = buildTracks(draftInfo.subtitleTrackList)
        draftInfo.mMultiTrackMap = linkedMapOf(
            0 to tracks
        )
    }

    /**
     * A null list is skipped; each clip's clipTimeRange is overwritten from clipStartTime and
     * clipDuration, both passed through TimelineScale.secondsToMs.
     */
    private fun applyClipTimeRanges(videoFrameConfigList: List<VideoTrackData>?) {
        videoFrameConfigList?.forEach { config ->
            config.clipTimeRange = TimeRange(
                TimelineScale.secondsToMs(config.clipStartTime),
                TimelineScale.secondsToMs(config.clipDuration)
            )
        }
    }

    /**
     * Track order follows the input list order.
     */
    private fun buildTracks(trackItemDataList: List<TrackItemData>?): List<Track2> {
        val tracks = mutableListOf<Track2>()
        if (!CollectionUtils.isEmpty(trackItemDataList)) {
            trackItemDataList?.forEach { trackItemData ->
                val stickerTrack = Track2.FACTORY.create(trackItemData.index, 0, trackItemData.type)
                stickerTrack.id = trackItemData.trackId

                // When no default config was saved, the track keeps whatever the factory gave it.
                trackItemData.defaultConfig?.let { defaultConfig ->
                    stickerTrack.defaultConfig = defaultConfig.toItemModel()
                }

                // Segments are appended in saved order; this nested list is not null-checked here.
                trackItemData.trackItemDataList.forEach { itemData ->
                    stickerTrack.segments.add(itemData.toItemModel())
                }
                tracks.add(stickerTrack)
            }
        }
        return tracks
    }

    private fun SubtitleTextEffectConfig.toItemModel(): Segment {
        // Both ranges start empty; timing comes only from replaceRange below.
        val segment = Segment.FACTORY.create(
            id = id,
            trackId = trackId,
            trackIndex = trackIndex,
            extendConfig = TimeRange(0, 0),
            videoSourceTimeRange = TimeRange(0, 0),
        )
        // Applies the saved startTime and duration as the segment's timeline range.
        segment.replaceRange(startTime, duration)
        segment.subtitleConfigInfo.apply {
            subtitleType = this@toItemModel.type
            text = this@toItemModel.text
            textFontPath = this@toItemModel.textFontPath
            textColor = this@toItemModel.textColor
            textStrokeColor = this@toItemModel.textStrokeColor
            textStrokeWidth = this@toItemModel.textStrokeWidth
            shadowRadius = this@toItemModel.shadowRadius
            shadowOffsetX = this@toItemModel.shadowOffsetX
            shadowOffsetY = this@toItemModel.shadowOffsetY
            textShadowColor = this@toItemModel.textShadowColor
            // Stored alignment is mapped through SubtitleAlignmentConverter rather than copied
            // directly.
            textAlignment = SubtitleAlignmentConverter.toTextAlignment(this@toItemModel.textAlignment)
            // Enum values for direction and effect type are kept as their name strings.
            textDirection = this@toItemModel.textDirection.name
            isStrokeStyle = this@toItemModel.isStrokeStyle
            textSize = this@toItemModel.textSize
            visible = this@toItemModel.isVisible
            effectType = this@toItemModel.effectType.name
            textX = this@toItemModel.x
            textY = this@toItemModel.y
            scale = this@toItemModel.scale
            rotate = this@toItemModel.rotate
            staticLayoutWidth = this@toItemModel.staticLayoutWidth
            lineSpacingMultiplier = this@toItemModel.lineSpacingMultiplier
            lineSpacingExtra = this@toItemModel.lineSpacingExtra
            enterAnimTime = this@toItemModel.enterAnimTime
            outAnimTime = this@toItemModel.outAnimTime
            looper = this@toItemModel.isLooper
            // Copied as a two-element x, y array only when present; otherwise the segment's
            // existing centerPoint stays.
            if (this@toItemModel.centerPoint != null) {
                centerPoint = floatArrayOf(
                    this@toItemModel.centerPoint.x, this@toItemModel.centerPoint.y
                )
            }
            normalizeX = this@toItemModel.normalizeX
            normalizeY = this@toItemModel.normalizeY
            stickerWidth = this@toItemModel.stickerWidth
            stickerHeight = this@toItemModel.stickerHeight
        }
        return segment
    }

}
