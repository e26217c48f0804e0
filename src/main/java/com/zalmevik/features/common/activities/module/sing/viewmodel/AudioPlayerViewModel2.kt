/*
 * Wraps one lazily created CommonMediaPlayer and reports its state through playState as pairs of a
 * state code and a progress value. playAudio toggles: a call whose position matches the player's
 * stored position while it is playing only resets the player; any other call resets it, stores the
 * position and starts the URL. restorePendingState must run before the player prepares, because
 * onPrepared consumes the seek offset and onProgressed stops playback once progress passes the
 * countdown. Finish and error clear both pending values.
 */
package com.zalmevik.features.common.activities.module.sing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.player.CommonMediaPlayer
import analytics.tracker.TrackerRegistry
import analytics.tracker.UserConfig

class AudioPlayerViewModel2 : ViewModel() {
    companion object {
        const val STATE_PLAYING = 1
        const val STATE_PROGRESS = 2
        const val STATE_STOPPED = 3
    }

    /**
     * The second element carries progress only for STATE_PROGRESS; every other state posts 0.
     */
    val playState = MutableLiveData<Pair<Int, Long>>()
    private var pendingSeekPosition = 0
    private var playCountdown = 0
    private val playerListener = PlayerListener()
    private val player: CommonMediaPlayer by lazy {
        CommonMediaPlayer(playerListener)
    }

    /**
     * Returns the position that playAudio last stored, so isPlayingAudio compares against the last
     * requested position.
     */
    val duration: Long
        get() = player.position

    fun isPlayingAudio(position: Long): Boolean {
        return (position == duration && player.isPlaying())
    }

    fun playAudio(audioUrl: String, position: Long) {
        if (isPlayingAudio(position)) {
            stopOrPause()
        } else {
            // Resetting first keeps a new URL from playing over the previous one.
            stopOrPause()
            player.position = position
            player.play(audioUrl, TrackerRegistry.getInstance().getTracker(UserConfig::class.java).channel)
        }
    }

    /**
     * A countdown of 0 disables the stop check, and a seek of 0 skips seeking.
     */
    fun restorePendingState(position: Int, countdown: Int) {
        pendingSeekPosition = position
        playCountdown = countdown
    }

    /**
     * With completed true, only STATE_STOPPED is posted and the player is left alone. Otherwise
     * the player is reset, and any state change comes from its listener.
     */
    fun stopOrPause(completed: Boolean = false) {
        if (completed) {
            playState.value = Pair(STATE_STOPPED, 0)
        } else {
            player.reset()
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }

    private inner class PlayerListener : CommonMediaPlayer.Listener {
        override fun onPrepared() {
            // Zeroing the offset after use makes the seek happen once per restore.
            if (pendingSeekPosition > 0) {
                player.seekTo(pendingSeekPosition)
                pendingSeekPosition = 0
            }
        }

        override fun onPlay() {
            playState.value = Pair(STATE_PLAYING, 0)
        }

        override fun onPause() {
            playState.value = Pair(STATE_STOPPED, 0)
        }

        override fun onStop() {
            playState.value = Pair(STATE_STOPPED, 0)
        }

        override fun onFinish() {
            pendingSeekPosition = 0
            playCountdown = 0
            playState.value = Pair(STATE_STOPPED, 0)
        }

        override fun onError(what: Int, extra: Int) {
            // Clearing both values means a later play starts without a stale seek or stop point.
            pendingSeekPosition = 0
            playCountdown = 0
            playState.value = Pair(STATE_STOPPED, 0)
        }

        override fun onProgressed(progress: Int) {
            playState.value = Pair(STATE_PROGRESS, progress.toLong())
            // Example: countdown 30000 with progress 30500 stops playback. Progress 30000 does
            // not, because the range excludes its end.
            if (playCountdown in 1 until progress) {
                // stop once playback has passed the requested end point
                player.stop()
                playCountdown = 0
            }
        }
    }
}
