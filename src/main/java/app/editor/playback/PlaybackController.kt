/*
 * Controls preview playback of an edit project around a cached playback time. A listener
 * registered at construction stores every time the player reports and forwards it to one
 * OnPlayTimeChangeListener. The track seeks find the current track by adding up each asset's
 * display duration until the running end reaches that time.
 */
package app.editor.playback

import app.audio.effect.AudioEffectHelper
import com.kwai.editor.video_edit.listener.PreviewEventAdapter

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.play_control.OnPlayTimeChangeListener
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.PreviewPlayer

class PlaybackController(
    private val editService: VideoEditService
) {

    /**
     * Last known position in seconds. seekToStart and clampSeek set it themselves, so later seeks
     * use the new value before the player reports again.
     */
    private var currentTime: Double = 0.0
    private var playTimeListener: OnPlayTimeChangeListener? = null

    init {
        editService.setExportListener(object : PreviewEventAdapter() {
            override fun onTimeUpdate(previewPlayer: PreviewPlayer?, time: Double) {
                super.onTimeUpdate(previewPlayer, time)
                currentTime = time
                playTimeListener?.onPlayTimeChange(time)
            }
        })
    }

    /**
     * Seeks to the start of the track that holds currentTime, found as the first asset whose
     * running end is at or past it. With durations 3, 4, 5 and a time of 5, the end 7 matches at
     * index 1, so it seeks to 7 - 4 = 3. A time of exactly 3 matches index 0 and seeks to 0.
     */
    fun seekToTrackStart() {
        val project = editService.getProject()
        val trackAssets = project.trackAssets()
        var targetIndex = 0
        var targetTime = 0.0
        var accumulatedTime = 0.0

        // Times are compared at float precision
        for (i in 0 until trackAssets.size()) {
            val trackAsset = trackAssets[i]
            val displayDuration = EditorSdk2Utils.getTrackAssetDisplayDuration(trackAsset)
            accumulatedTime = AudioEffectHelper.addPrecise(accumulatedTime, displayDuration)

            if (accumulatedTime.toFloat() >= currentTime.toFloat()) {
                targetIndex = i
                targetTime = AudioEffectHelper.subtractPrecise(accumulatedTime, displayDuration)
                break
            }
        }

        // Index 0 covers the first track, an empty project and a time past the end, and each of
        // them seeks to 0.
        if (targetIndex > 0) {
            editService.getPreviewPlayer().seek(targetTime)
        } else {
            editService.getPreviewPlayer().seek(0.0)
        }
    }

    /**
     * Seeks to the end of the current track. The comparison is strict, so a time on a boundary
     * moves on: with durations 3, 4, 5 and a time of 3, index 1 matches and it seeks to 7. On the
     * last track, or with no tracks, it seeks to the computed project duration. If several tracks
     * exist and none passes the time, it seeks to their summed end.
     */
    fun seekToNextTrack() {
        val project = editService.getProject()
        val trackAssets = project.trackAssets()
        var accumulatedTime = 0.0
        var targetIndex = 0

        for (i in 0 until trackAssets.size()) {
            val trackAsset = trackAssets[i]
            val displayDuration = EditorSdk2Utils.getTrackAssetDisplayDuration(trackAsset)
            accumulatedTime = AudioEffectHelper.addPrecise(accumulatedTime, displayDuration)

            if (accumulatedTime.toFloat() > currentTime.toFloat()) {
                targetIndex = i
                break
            }
        }

        if (targetIndex < trackAssets.size() - 1) {
            editService.getPreviewPlayer().seek(accumulatedTime)
        } else {
            editService.getPreviewPlayer().seek(EditorSdk2Utils.getComputedDuration(editService.getProject()))
        }
    }

    fun getProjectDuration(): Double = editService.getProjectDuration()

    fun isPlaying(): Boolean = editService.getPreviewPlayer().isPlaying()

    fun play() {
        editService.startPlayback()
    }

    fun pause() {
        editService.pausePlayback()
    }

    fun seekToStart() {
        currentTime = 0.0
        editService.getPreviewPlayer().seek(0.0)
    }

    /**
     * Pulls the position back into the range from minSec to maxSec. With 2 and 10, a time of 12
     * seeks to 10; a time inside the range causes no seek.
     */
    fun clampSeek(minSec: Double, maxSec: Double) {
        if (currentTime < minSec || currentTime > maxSec) {
            val clampedTime = when {
                currentTime < minSec -> minSec
                currentTime > maxSec -> maxSec
                else -> return
            }
            currentTime = clampedTime
            editService.getPreviewPlayer().seek(clampedTime)
        }
    }

    fun setPlayTimeListener(listener: OnPlayTimeChangeListener) {
        playTimeListener = listener
    }
}
