/*
 * Drives the editor's preview player: a preview event adapter registered at construction caches
 * each reported play time and forwards it to one optional listener. Clip seeks sum each track
 * asset's display duration in order and compare the running sum with the cached time. Play, pause
 * and state queries delegate to the video edit service.
 */
package com.kwai.sun.hisense.ui.new_editor.play_control

import app.audio.effect.AudioEffectHelper
import com.kwai.editor.video_edit.listener.PreviewEventAdapter
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.PreviewPlayer

class PlaybackController(private val editService: VideoEditService) {
    private var playTime = 0.0
    /**
     * setListener replaces the single listener; updates arriving before one is set are only
     * cached.
     */
    private var listener: OnPlayTimeChangeListener? = null
    fun setListener(listener: OnPlayTimeChangeListener) {
        this.listener = listener
    }

    init {
        editService.setExportListener(object : PreviewEventAdapter() {
            override fun onTimeUpdate(player: PreviewPlayer?, time: Double) {
                super.onTimeUpdate(player, time)
                playTime = time
                listener?.onPlayTimeChange(playTime)
            }
        })
    }

    fun rewind() {
        playTime = 0.0
        editService.previewPlayer.seek(0.0)
    }

    fun clampPlayTime(start: Double, end: Double) {
        if (playTime in start..end) {
            // 当前播放时间在[start, end]区间内
            return
        }

        // Example: start 2, end 5 and playTime 7 set playTime to 5 and seek there; a time inside
        // the range causes no seek.
        if (playTime < start) {
            // 当前播放时间小于start
            playTime = start
            editService.previewPlayer.seek(playTime)
        } else if (playTime > end) {
            // 当前播放时间大于end
            playTime = end
            editService.previewPlayer.seek(playTime)
        }
    }

    fun seekToPreviousClip() {
        val project = editService.project
        val trackList = project.trackAssets

        var startTime = 0.0
        var previousIndex = 0
        for (i in trackList.indices) {
            startTime = AudioEffectHelper.addPrecise(
                startTime,
                EditorSdk2Utils.getTrackAssetDisplayDuration(trackList[i])
            )
            // Stops at the first clip whose end reaches playTime; comparing as Float lets Double
            // values that differ only slightly count as equal. Durations 3, 4, 5 with playTime 5
            // stop at index 1 with sum 7, and 7 − 4 seeks to 3.
            if (startTime.toFloat() >= playTime.toFloat()) {
                previousIndex = i
                break
            }
        }

        if (previousIndex > 0) {
            startTime = AudioEffectHelper.subtractPrecise(
                startTime,
                EditorSdk2Utils.getTrackAssetDisplayDuration(trackList[previousIndex])
            )
            editService.previewPlayer.seek(startTime)
        } else {
            editService.previewPlayer.seek(0.0)
        }
    }

    fun seekToNextClip() {
        val project = editService.project
        val trackList = project.trackAssets

        var startTime = 0.0
        var nextIndex = 0
        for (i in trackList.indices) {
            startTime = AudioEffectHelper.addPrecise(
                startTime,
                EditorSdk2Utils.getTrackAssetDisplayDuration(trackList[i])
            )
            // The strict comparison skips a clip ending exactly at playTime. The same durations
            // with playTime 5 seek to 7; a match in the last clip, or an empty list, seeks to the
            // computed project duration.
            if (startTime.toFloat() > playTime.toFloat()) {
                nextIndex = i
                break
            }
        }

        if (nextIndex < trackList.size - 1) {
            editService.previewPlayer.seek(startTime)
        } else {
            editService.previewPlayer.seek(EditorSdk2Utils.getComputedDuration(editService.project))
        }
    }


    fun pause() {
        editService.pausePlayback()
    }

    fun play() {
        editService.startPlayback()
    }

    val isPlaying: Boolean
        get() {
            return editService.previewPlayer.isPlaying
        }

    val currentTime: Double
        get() {
            return editService.projectDuration
        }
}
