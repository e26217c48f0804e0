/*
 * Edits the ordered list of track assets in a VideoEditService project, and forwards preview
 * playback events to the play-time listener. Timeline positions are found by adding up the
 * clippedRange durations, in seconds, of the tracks before an index. Most edits copy the asset
 * array into a mutable list, change it, and write it back with setTrackAssets. They then call
 * clearTracks and pass a seek time to updateProjectAndSeek; that time is computed before the list
 * changes. A thumbnail provider is held in frameExtractor for preview frames and is freed by
 * release.
 */
package editor.track

import android.content.Context
import android.graphics.Bitmap
import app.crash.CrashReporter
import app.editor.scroll.TimelineConfig
import app.thumbnail.EditorBridge
import app.thumbnail.SingleThumbnailProvider
import app.thumbnail.ThumbnailRequest
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.kwai.sun.hisense.ui.new_editor.play_control.OnPlayTimeChangeListener
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TrackAsset
import com.velbeno.utility.TextUtils
import com.velbeno.drabelia.media.buffer.VideoBufferUtils
import com.kwai.editor.video_edit.listener.PreviewEventAdapter
import java.util.concurrent.TimeUnit

class TrackEditor(
    val editService: VideoEditService,
    val context: Context,
    val playTimeListener: OnPlayTimeChangeListener) {
    /**
     * Set in init when the service already has a project, otherwise created on the first
     * getPreviewFrame call; release frees it.
     */
    var frameExtractor: EditorBridge? = null

    init {
        (editService.project?.let {
            val thumbnailFactory = SingleThumbnailProvider(context, it);
            frameExtractor = thumbnailFactory
        })

        // Relays the player's play, pause and time-update callbacks straight to playTimeListener,
        // so the listener follows the preview without polling.
        editService.setExportListener(object: PreviewEventAdapter() {
            override fun onPlay(player: PreviewPlayer?) {
                playTimeListener.onPlay(player)
            }

            override fun onPause(player: PreviewPlayer?) {
                playTimeListener.onPause(player)
            }

            override fun onTimeUpdate(player: PreviewPlayer?, time: Double) {
                playTimeListener.onPlayTimeChange(time)
            }
        })
    }

    /**
     * The seek target is read before the insert, so it is the start of the slot the new tracks
     * fill. minOf clamps an index past the end to the track count, which seeks to the old timeline
     * end. For durations 2 and 3 with index 5, it clamps to 2 and seeks to 5.0.
     */
    fun insertTracks(index: Int, trackAssets: List<TrackAsset>) {
        if (trackAssets.isEmpty()) return
        val seekTime = getTrackStartTime(minOf(editService.project.trackAssetsSize(), index))
        editService.addTrackAssets(index, trackAssets)
        updateProjectAndSeek(seekTime)
    }

    /**
     * The deltas are taken before the range is overwritten. If the start is unchanged but the
     * duration changed (an end trim), the seek goes to the new end of this track, otherwise to the
     * current play position. For tracks 2 and 3, keeping track 1's start and setting its duration
     * to 2 seeks to 4.0. An out-of-range index changes nothing.
     */
    fun trimTrack(index: Int, start: Double, duration: Double) {
        val trackAssets = editService.project.trackAssets()
        val seekTime = editService.previewPlayer.currentTime
        if (index in 0 until trackAssets.size()) {
            val trackAsset = trackAssets[index]
            // A track without a clipped range gets a new one attached first, so the start and
            // duration set below are stored on the asset.
            var timeRange = trackAsset?.clippedRange()
            if (timeRange == null) {
                timeRange = EditorSdk2.TimeRange()
                trackAsset?.setClippedRange(timeRange)
            }

            val deltaStart = start - timeRange.start()
            val deltaDur = duration - timeRange.duration()
            timeRange.setStart(start)
            timeRange.setDuration(duration)

            val targetSeekTime = if (deltaStart == 0.0 && deltaDur != 0.0) {
                getTrackStartTime(index,true)
            } else {
                seekTime
            }
            editService.clearTracks()
            updateProjectAndSeek(targetSeekTime)
        }
    }

    fun copyTrackAsset(trackAsset: TrackAsset): TrackAsset {
        return trackAsset.clone()
    }

    /**
     * startTime is the start of the removed track's slot, which after removal is where the next
     * track begins. minOf clamps to the last index; on an empty list the index is -1 and the start
     * is 0. Returns the removed asset, or null without touching the project when the index is out
     * of range.
     */
    fun removeTrack(index: Int): TrackAsset? {
        var res: TrackAsset? = null
        val trackAssets = editService.project.trackAssets()
        val startTime = getTrackStartTime(minOf(index, trackAssets.size() - 1))
        if (index in 0 until trackAssets.size()) {
            val trackList = trackAssets.toMutableList()
            res = trackList.removeAt(index)
            editService.project.setTrackAssets(trackList.toTypedArray())
            editService.clearTracks()
            updateProjectAndSeek(startTime)
        }
        return res
    }

    /**
     * removeAll drops every project asset equal to any given asset. index is only used to pick the
     * seek time, so it need not match the removed positions.
     */
    fun removeTracks(index: Int, trackAssets: List<TrackAsset>) {
        if (trackAssets.isEmpty()) return
        val allTrackAssets = editService.project.trackAssets().toMutableList()
        val startTime = getTrackStartTime(minOf(allTrackAssets.size, index))
        allTrackAssets.removeAll(trackAssets)
        editService.project.setTrackAssets(allTrackAssets.toTypedArray())
        editService.clearTracks()
        updateProjectAndSeek(startTime)
    }

    /**
     * The original keeps trackStart/trackDuration and the clone takes
     * splitTrackStart/splitTrackDuration. The seek time is the split point: the track's start plus
     * trackDuration. For tracks 2 and 4, splitting track 1 with trackDuration 1.5 seeks to 3.5.
     */
    fun splitTrack(index: Int,
                   trackStart: Double,
                   trackDuration: Double,
                   splitTrackStart: Double,
                   splitTrackDuration: Double) {
        val trackList = editService.project.trackAssets().toMutableList()
        val seekTime = getTrackStartTime(minOf(index, trackList.size - 1)) + trackDuration
        if (index in 0 until trackList.size) {
            trackList[index]?.also { track ->
                val newTrack = track.clone()
                // A fresh random id keeps the two halves from sharing one asset id.
                newTrack.setAssetId(EditorSdk2Utils.getRandomID())

                // The second half sits right after the first, so later tracks shift by one index.
                trackList.add(index + 1, newTrack)

                val originRange = if (track.clippedRange() != null) {
                    track.clippedRange()
                } else {
                    val clippedRange = EditorSdk2.TimeRange()
                    track.setClippedRange(clippedRange)
                    clippedRange
                }

                originRange.setStart(trackStart)
                originRange.setDuration(trackDuration)

                val newRange = if (newTrack.clippedRange() != null) {
                    newTrack.clippedRange()
                } else {
                    val clippedRange = EditorSdk2.TimeRange()
                    newTrack.setClippedRange(clippedRange)
                    clippedRange
                }

                newRange.setStart(splitTrackStart)
                newRange.setDuration(splitTrackDuration)

                editService.project.setTrackAssets(trackList.toTypedArray())
                editService.clearTracks()
                updateProjectAndSeek(seekTime)
            }
        }
    }

    // 不计入空白帧素材的总时长
    fun getTotalDuration(): SmartTime {
        // Adds clipped durations in seconds but skips assets whose id is 4096. Tracks of 2 and 3
        // followed by a 1-second blank frame give 5.0, which can differ from getProjectDuration.
        var totalDuration = 0.0
        editService.project.trackAssets()?.let { trackAssets ->
            for (trackAsset in trackAssets) {
                if (trackAsset.assetId() != 4096L) {
                    totalDuration += trackAsset.clippedRange().duration()
                }
            }
        }
        return SmartTime(totalDuration, TimeUnit.SECONDS)
    }

    fun getProjectDuration(): SmartTime {
        return SmartTime(editService.projectDuration, TimeUnit.SECONDS)
    }

    /**
     * Re-binds the provider to the current project on every call, then asks for the frame at the
     * first track's clipped start, converted to milliseconds, at the project's computed size. An
     * empty list or a missing range falls back to time 0.
     */
    fun getPreviewFrame(): Bitmap? {
        frameExtractor = (frameExtractor ?: SingleThumbnailProvider(context, editService.project))
        frameExtractor?.setProject(editService.project)
        val start = editService.project.trackAssets()?.let {
            if (it.isNotEmpty()) {
                it[0].clippedRange()?.start()
            }else {
                0.0
            }
        } ?: 0.0
        val width = EditorSdk2Utils.getComputedWidth(editService.project)
        val height = EditorSdk2Utils.getComputedHeight(editService.project)
        val requestInfo = ThumbnailRequest(
            "", TimelineConfig.INSTANCE.secondsToMsLong(start), width, height)
        return frameExtractor?.createSession(requestInfo)?.bitmap
    }

    // 获取当前Track的开始时间
    fun getTrackStartTime(index: Int, offset: Boolean = false): Double {
        // Without offset it sums tracks 0 to index-1, giving the track's start; with offset it
        // also adds the track itself, giving its end. For durations 2, 3 and 4 with index 2, that
        // is 5.0, or 9.0 with offset. A negative index yields 0 either way.
        var startTime = 0.0
        editService.project.trackAssets().let { trackAssets ->
            if (!offset) {
                for (i in 0 until index) {
                    startTime += trackAssets[i].clippedRange().duration()
                }
            } else if (index >= 0) {
                for (i in 0..index) {
                    startTime += trackAssets[i].clippedRange().duration()
                }
            }
        }
        return startTime
    }

    /**
     * Emits one entry per track whose clipped duration is positive. Each entry keeps the track's
     * index in the full list, so skipped zero-length tracks leave gaps in the indices. The range
     * runs from 0 to the clipped duration in milliseconds.
     */
    fun getVideoTrackData(): List<VideoTrackData> {
        val trackData = arrayListOf<VideoTrackData>()
        editService.project.trackAssets()?.let { trackAssets ->
            for ((index, trackAsset) in trackAssets.withIndex()) {
                if (trackAsset.clippedRange().duration() > 0) {
                    // Images have no real file length, so their clipped duration is used instead
                    // of the probed file duration.
                    val fileDuration = if (isImageAsset(trackAsset)) {
                        trackAsset.clippedRange().duration()
                    }else {
                        trackAsset.probedAssetFile().duration()
                    }

                    val data = VideoTrackData(
                        index,
                        trackAsset.assetPath(),
                        TimeRange(0, TimelineConfig.INSTANCE.secondsToMsLong(trackAsset.clippedRange().duration())),
                        fileDuration)

                    val assetId = trackAsset.assetId()
                    // Assets with any other id are reported as type 1.
                    when(assetId) {
                        4352L -> data.videoType = 3
                        // 空白帧
                        4096L -> data.videoType = 4
                        else -> data.videoType = 1
                    }

                    trackData.add(data)
                }
            }
        }

        return trackData
    }

    // 没有探测到文件信息时按图片处理
    fun isImageAsset(trackAsset: TrackAsset): Boolean {
        // A probed file with a null format name counts as not an image. Otherwise it counts as an
        // image only when its format name contains "image" in any case.
        return if(trackAsset.probedAssetFile() != null) {
            return if (trackAsset.probedAssetFile() != null && trackAsset.probedAssetFile().formatName() != null) {
                trackAsset.probedAssetFile().formatName().contains("image", true)
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * Grows the track at index by the next track's duration and then removes nextIndex. The start
     * is unchanged, so only the clipped length grows. The seek time is the end of the track at
     * index before the merge: for tracks 2 and 3, merging 0 and 1 seeks to 2.0. If either range is
     * null the duration stays the same, but nextIndex is still removed.
     */
    fun mergeTracks(index: Int, nextIndex: Int) {
        val trackList = editService.project.trackAssets()?.toMutableList() ?: return
        val startTime = getTrackStartTime(minOf(index, trackList.size - 1), true)
        if (index in 0..trackList.size - 1 && nextIndex in 0..trackList.size - 1) {
            val track = trackList[index]
            val nextTrack = trackList[nextIndex]
            val trackRange = track.clippedRange()
            if (trackRange != null) {
                val nextTrackRange = nextTrack.clippedRange()
                if (nextTrackRange != null) {
                    trackRange.setDuration(trackRange.duration() + nextTrackRange.duration())
                }
            }
            trackList.removeAt(nextIndex)
            editService.project.setTrackAssets(trackList.toTypedArray())
            editService.clearTracks()
            updateProjectAndSeek(startTime)
        }
    }

    /**
     * toPos indexes the list after removal, so for [A,B,C] moving 0 to 2 gives [B,C,A]. The change
     * is saved through updateProject, with no seek.
     */
    fun moveTrack(fromPos: Int, toPos: Int) {
        val trackList = editService.project.trackAssets().toMutableList()
        if (fromPos in trackList.indices && toPos in trackList.indices) {
            trackList.add(toPos, trackList.removeAt(fromPos))
            editService.project.setTrackAssets(trackList.toTypedArray())
            editService.clearTracks()
            updateProject()
        }
    }
    
    fun release() {
        frameExtractor?.release()
    }

    /**
     * Milliseconds are divided by 1000 because the player seeks in seconds; any other unit throws.
     */
    fun seekTo(time: SmartTime) {
        when(time.unit) {
            TimeUnit.MILLISECONDS -> editService.previewPlayer.seek(time.time / 1000)
            TimeUnit.SECONDS -> editService.previewPlayer.seek(time.time)
            else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS or TimeUnit.MILLISECONDS time")
        }
    }

    /**
     * Stops summing at index, so an index at or past the end, or a negative one, seeks to the end
     * of the whole timeline.
     */
    fun seekToTrackStart(index: Int) {
        var startSeconds = 0.0
        editService.project.trackAssets()?.let { trackAssets ->
            for ((i, trackAsset) in trackAssets.withIndex()) {
                if (index == i) {
                    break
                } else {
                    startSeconds += trackAsset.clippedRange().duration()
                }
            }
        }
        val previewPlayer = editService.previewPlayer
        previewPlayer.seek(startSeconds)
    }

    // 获取某一个Track的尾部
    fun seekToTrackEnd(index: Int) {
        // Adds the target track's duration before breaking, so it seeks to that track's end. An
        // out-of-range index seeks to the timeline end.
        var startSeconds = 0.0
        editService.project.trackAssets()?.let { trackAssets ->
            for ((i, trackAsset) in trackAssets.withIndex()) {
                startSeconds += trackAsset.clippedRange().duration()
                if (index == i) {
                    break
                }
            }
        }
        val previewPlayer = editService.previewPlayer
        previewPlayer.seek(startSeconds)
    }

    /**
     * Only the last asset is changed, and only when its id is 4096. The current play time is
     * passed on so the playhead stays put. A negative duration is ignored.
     */
    fun updateBlankFrameDuration(duration: Double) {
        if (duration < 0) return
        val project = editService.project
        val trackAssets = project.trackAssets()
        if (trackAssets != null && trackAssets.isNotEmpty()) {
            val timelineStart = editService.previewPlayer.currentTime
            val lastAsset = trackAssets[trackAssets.size() - 1]
            if (lastAsset.assetId() == 4096L) {
                lastAsset.clippedRange().setDuration(duration)
                editService.setTimelineDuration(timelineStart)
                LogManager.debug("  blankframe duration : ${lastAsset.clippedRange().duration()}   duration:${duration}")
            }
        }
        // Logs the computed project duration next to getTotalDuration, which leaves out the 4096
        // tail.
        LogManager.debug(" blankframe total : ${EditorSdk2Utils.getComputedDuration(editService.project)}  ${getTotalDuration()}")
    }

    /**
     * Exceptions from saveProject are reported and swallowed, so callers always carry on.
     */
    fun updateProject() {
        try {
            editService.saveProject()
        } catch (e: Exception) {
            CrashReporter.report(CustomException("updateProject :$e"))
        }
    }

    /**
     * Exceptions from setTimelineDuration are reported and not rethrown; the edit already made to
     * the project stays.
     */
    fun updateProjectAndSeek(seekTime: Double) {
        try {
            editService.setTimelineDuration(seekTime)
        } catch (e: Exception) {
            CrashReporter.report(CustomException("updateProjectAndSeek :$e"))
        }
    }

    /**
     * A zero output width is replaced by the computed width and height from the assets before the
     * path changes. This runs even when the index is out of range. The play position is saved
     * first and restored afterwards.
     */
    fun replaceTrackPath(index: Int, newPath: String) {
        val trackAssets = editService.project.trackAssets()
        val seekTime = editService.previewPlayer.currentTime
        trackAssets?.let { it ->
            var projectOutputWidth = editService.project.projectOutputWidth()
            var projectOutputHeight = editService.project.projectOutputHeight()

            if (projectOutputWidth == 0) {
                projectOutputWidth = EditorSdk2Utils.getComputedWidth(editService.project)
                projectOutputHeight = EditorSdk2Utils.getComputedHeight(editService.project)
                editService.project.setProjectOutputWidth(projectOutputWidth)
                editService.project.setProjectOutputHeight(projectOutputHeight)
            }

            "updateTrack->${projectOutputWidth}, ${projectOutputHeight}"
            val editProject = it.toMutableList()
            if (index in 0..it.size() - 1) {
                val oldTrack = editProject[index]
                // The audio path is only kept for video paths.
                if (VideoBufferUtils.getVideoPattern().matcher(oldTrack.assetPath()).matches()) {
                    // 替换前把原路径保留为音频路径
                    if (!TextUtils.equals(oldTrack.assetAudioPath(), oldTrack.assetPath())) {
                        // Copied only when it differs, so a second replacement does not overwrite
                        // the kept audio path with the new path.
                        oldTrack.setAssetAudioPath(oldTrack.assetPath())
                    }
                }

                // The list holds the same asset objects as the project, so this change reaches the
                // project through setTrackAssets.
                oldTrack?.setAssetPath(newPath)
                editService.project.setTrackAssets(editProject.toTypedArray())
                updateProjectAndSeek(seekTime)
            }
        }
    }
}
