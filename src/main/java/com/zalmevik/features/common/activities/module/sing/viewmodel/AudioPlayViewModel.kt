/*
 * Plays audio through a lazily created CommonMediaPlayer and reports it on playState as (state,
 * progress) pairs. Calling setSeekState before play makes the listener seek once the media is
 * prepared and pause once progress passes a loop position; finish or error clears both. A second
 * play for the track already playing only stops it.
 */
package com.zalmevik.features.common.activities.module.sing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.component.component.player.CommonMediaPlayer
import com.zalmevik.framework.dataclick.service.ServiceManager

import ux.PlayerConfigService

class AudioPlayViewModel : ViewModel() {

    companion object {
        const val STATE_PLAYING = 1
        const val STATE_PROGRESS = 2
        const val STATE_STOPPED = 3
    }

    /**
     * Progress is non-zero only with STATE_PROGRESS; setting value must happen on the main thread.
     */
    val playState = MutableLiveData<Pair<Int, Long>>() // state, progress

    private var pendingSeek = 0
    /**
     * Values below 1 disable the pause.
     */
    private var loopStart = 0

    fun setSeekState(seek: Int, loop: Int) {
        pendingSeek = seek
        loopStart = loop
    }

    private val playerListener = object : CommonMediaPlayer.Listener {
        override fun onPrepared() {
            if (pendingSeek > 0) {
                // Cleared after use so a later prepare does not seek again.
                player.seekTo(pendingSeek)
                pendingSeek = 0
            }
        }

        override fun onPlay() {
            playState.value = Pair(STATE_PLAYING, 0L)
        }

        override fun onProgressed(progress: Int) {
            playState.value = Pair(STATE_PROGRESS, progress.toLong())
            // Pause once playback has passed the requested position.
            if (loopStart >= 1 && loopStart < progress) {
                player.pause()
                // Reset so the pause happens once: loopStart 5000 pauses at progress 5100, and
                // later progress plays on.
                loopStart = 0
            }
        }

        override fun onPause() {
            playState.value = Pair(STATE_STOPPED, 0L)
        }

        override fun onStop() {
            playState.value = Pair(STATE_STOPPED, 0L)
        }

        override fun onFinish() {
            pendingSeek = 0
            loopStart = 0
            playState.value = Pair(STATE_STOPPED, 0L)
        }

        override fun onError(what: Int, extra: Int) {
            pendingSeek = 0
            loopStart = 0
            playState.value = Pair(STATE_STOPPED, 0L)
        }
    }

    private val player by lazy { CommonMediaPlayer(playerListener) }

    fun getDuration(): Long = player.getDuration()

    fun isCurrentTrack(videoDuration: Long): Boolean {
        // A track is matched only by duration, and only while the player is playing.
        return videoDuration == getDuration() && player.isPlaying()
    }

    fun play(audioUrl: String, videoDuration: Long) {
        if (isCurrentTrack(videoDuration)) {
            stopPlayback()
        } else {
            stopPlayback()
            player.setDuration(videoDuration)
            val playerConfig = ServiceManager.getInstance().getService(PlayerConfigService::class.java).getPlayerConfig()
            player.play(audioUrl, playerConfig)
        }
    }

    fun stopPlayback(stopState: Boolean = false) {
        if (stopState) {
            // Only observers hear of the stop; the player is left untouched.
            playState.value = Pair(STATE_STOPPED, 0L)
        } else {
            player.stop()
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }
}
