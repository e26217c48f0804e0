/*
 * Exposes one feed item's audio playback, run on a player shared through PlayerManager, as
 * play-state and progress LiveData. The play-state and progress listeners are registered on that
 * player in init and removed in onCleared. Because the player is shared, every callback first
 * checks isStale and drops events whose key is not the current feed's itemId. setCurrentFeed must
 * be called before togglePlayPause, resumePlayback or refreshPlayState do anything: without a feed
 * that has an audioUrl, isStale is true and they return early. When playback completes, the item
 * starts again, so the audio loops.
 */
package com.kwai.sun.hisense.ui.trending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import audio.AudioPlayer

import com.kwai.barrage.extension.isNotNull
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.feed.model.FeedInfo

import com.kwai.sun.hisense.ui.main.PlayProgressListener
import playback.PlayStateListener

import player.PlayerManager

class AudioPlayerViewModel : ViewModel() {

    /**
     * Taken from the PlayerManager singleton rather than created here, so other screens may be
     * playing different items on it.
     */
    private val player: AudioPlayer = PlayerManager.getInstance().getPlayer()
    private var currentFeed: FeedInfo? = null

    enum class AudioPlayState { PLAYING, PAUSED, STOPPED }

    private val playState = MutableLiveData<AudioPlayState>()
    /**
     * First value is the played percentage (0–100); second is the time remaining, in the player's
     * units.
     */
    private val progress = MutableLiveData<Pair<Int, Long>>()

    private val listener = object : PlayStateListener {
        override fun onPlaying(playKey: String?) {
            if (isStale(playKey)) {
                return
            }
            playState.value = AudioPlayState.PLAYING
        }

        override fun onPaused(playKey: String?) {
            if (isStale(playKey)) {
                return
            }
            playState.value = AudioPlayState.PAUSED
        }

        override fun onStopped(playKey: String?) {
            if (isStale(playKey)) {
                return
            }
            playState.value = AudioPlayState.STOPPED
            // Resets progress to 0 percent with the full duration remaining; the remaining part
            // falls back to 0 when the feed or its audio info is missing.
            progress.value = Pair(0, currentFeed?.audioInfo?.duration?.toLong() ?: 0)
        }

        override fun onBuffering(playKey: String?) {
        }

        override fun onCompleted(playKey: String?) {
            if (isStale(playKey)) {
                return
            }
            // The player is no longer playing this item here, so startPlayback sets the source
            // again and restarts it.
            startPlayback()
        }

        override fun onPrepared(playKey: String?) {
        }

        override fun onError(playKey: String?, code: Int, message: String?) {
            if (isStale(playKey)) {
                return
            }
            playState.value = AudioPlayState.STOPPED
            progress.value = Pair(0, currentFeed?.audioInfo?.duration?.toLong() ?: 0)
            ToastUtil.showToast("播放失败")
        }
    }

    private val progressListener = object : PlayProgressListener {
        override fun onProgress(playKey: String?, current: Long, duration: Long) {
            if (isStale(playKey)) {
                return
            }
            // Example: current 30000 and duration 120000 give (30000 / 120000 * 100) = 25, so the
            // pair is (25, 90000).
            progress.value =
                Pair(
                    (current.toFloat() / duration * 100).toInt(),
                    duration - current
                )
        }
    }

    init {
        player.addPlayStateListener(listener)
        player.addProgressListener(progressListener)
    }

    fun getPlayState(): MutableLiveData<AudioPlayState> {
        return playState
    }

    fun getProgress(): MutableLiveData<Pair<Int, Long>> {
        return progress
    }

    override fun onCleared() {
        super.onCleared()
        player.removePlayStateListener(listener)
        player.removeProgressListener(progressListener)
    }

    fun setCurrentFeed(feedInfo: FeedInfo) {
        this.currentFeed = feedInfo
    }

    fun togglePlayPause() {
        if (isStale()) {
            return
        }
        // Pauses only when the shared player is playing this very item; if it is idle or playing
        // another item, this item is started instead.
        if (player.isPlaying() && player.currentPlayKey() == currentFeed?.itemId) {
            player.pause()
        } else {
            startPlayback()
        }
    }

    fun resumePlayback() {
        if (isStale()) {
            // With no playable current feed, stopping keeps audio from another item from carrying
            // on behind this screen.
            player.stop()
            return
        }
        startPlayback()
    }

    private fun startPlayback() {
        if (isStale()) {
            return
        }
        // No new listener event would come for an item that is already playing, so PLAYING is
        // published directly instead of restarting it.
        if (player.isPlaying() && player.currentPlayKey() == currentFeed?.itemId) {
            playState.value = AudioPlayState.PLAYING
            return
        }
        // currentFeed cannot be null here, because isStale returns true whenever
        // currentFeed?.audioInfo is null.
        player.setDataSource(currentFeed!!)
        player.start()
    }

    fun refreshPlayState() {
        if (isStale()) {
            return
        }
        // Maps any state other than "playing this item" to PAUSED; this method never publishes
        // STOPPED.
        playState.value =
            if (player.isPlaying() && player.currentPlayKey() == currentFeed?.itemId) {
                AudioPlayState.PLAYING
            } else {
                AudioPlayState.PAUSED
            }
    }

    // True for events of another item, or when the current feed has no playable audio.
    fun isStale(playKey: String? = null): Boolean {
        if (playKey.isNotNull() && currentFeed?.itemId != playKey) {
            return true
        }
        if (currentFeed?.audioInfo == null) {
            return true
        }
        return currentFeed?.audioInfo?.audioUrl == null
    }
}
