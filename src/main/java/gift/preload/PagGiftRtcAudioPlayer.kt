/*
 * Plays a local audio file through the room's RTC manager after a delay posted on the main
 * handler, and tracks one scheduled or playing sound at a time. Each play call and each stop first
 * cancels any pending task and stops the music.
 */
package gift.preload

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.component.room.IxreNixManager
import app.logging2.Logger2
import logging.log

internal class PagGiftRtcAudioPlayer {

    companion object {
        const val TAG = "PagGiftRtcAudioPlayer"
    }

    /**
     * Set when play schedules the task, not when playback starts, so stopSound calls stopMusic
     * even if the delayed task never ran.
     */
    private var soundId: Int? = null
    private var pendingTask: Runnable? = null

    fun play(soundId: Int, audioPath: String, delayMs: Long) {
        stopSound()
        this.soundId = soundId
        pendingTask = Runnable {
            playSound(soundId, audioPath, delayMs)
        }.also {
            // Negative delays are clamped to zero, so the task is still posted rather than run
            // synchronously.
            getMainHandler().postDelayed(it, delayMs.coerceAtLeast(0L))
        }
    }

    fun stop() {
        stopSound()
    }

    private fun stopSound() {
        pendingTask?.let { getMainHandler().removeCallbacks(it) }
        pendingTask = null
        soundId?.let { id ->
            Logger2.log(TAG, "stop soundId=$id")
            IxreNixManager.getInstance().getRtcManager()?.stopMusic()
        }
        soundId = null
    }

    private fun playSound(soundId: Int, path: String, delayMs: Long) {
        Logger2.log(TAG, "play soundId=$soundId path=$path delayMs=$delayMs")
        IxreNixManager.getInstance().getRtcManager()?.playMusic(soundId, path, true)
    }
}
