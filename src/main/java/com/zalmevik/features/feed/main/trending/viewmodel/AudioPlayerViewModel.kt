/*
 * Plays one feed item's audio on the shared foreground player and publishes play state and
 * progress as LiveData. Callers must set the item with setFeedInfo first: until an item with an
 * audio URL is set, the public actions return early, except resumePlayback, which stops the
 * player. Events and progress ticks reach this class through listeners registered in init, are
 * filtered by item id, and are mapped onto playState and progress.
 */
package com.zalmevik.features.feed.main.trending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import app.feed.state.ForegroundTracker
import app.ui.util.isNotNullOrEmpty
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import player.WhalePlayer
import player.listener.PlayerEventListener
import player.listener.ProgressListener

class AudioPlayerViewModel : ViewModel() {

    enum class AudioPlayState {
        PLAYING,
        PAUSED,
        STOPPED
    }

    /**
     * One player instance is shared (the foreground session), so its callbacks can belong to other
     * items; each handler filters them with isStaleItem.
     */
    private val player: WhalePlayer = ForegroundTracker.getInstance().getSession()

    // 播放状态
    val playState = MutableLiveData<AudioPlayState>()
    /**
     * Holds percent played and the time left, both derived from the player's progress callback.
     */
    val progress = MutableLiveData<Pair<Int, Long>>()

    /**
     * Starts as true, so the value reads as playing until saveWasPlaying has recorded the player's
     * real state.
     */
    var wasPlaying: Boolean = true
    private var feedInfo: FeedInfo? = null

    fun togglePlayback() {
        if (isStaleItem()) return
        // Pauses only when the shared player is playing this same item; in any other case playback
        // of this item starts.
        if (player.isPlaying() && player.currentItemId == feedInfo?.itemId) {
            player.pause()
        } else {
            startPlayback()
        }
    }

    fun setFeedInfo(feedInfo: FeedInfo) {
        this.feedInfo = feedInfo
    }

    private val playerListener = object : PlayerEventListener {
        override fun onPrepared(itemId: String?) {
            if (isStaleItem(itemId)) return
            startPlayback()
        }

        override fun onPaused(itemId: String?) {
            if (isStaleItem(itemId)) return
            playState.value = AudioPlayState.PAUSED
        }

        override fun onPlaying(itemId: String?) {
            if (isStaleItem(itemId)) return
            playState.value = AudioPlayState.PLAYING
        }

        override fun onStopped(itemId: String?) {
            if (isStaleItem(itemId)) return
            playState.value = AudioPlayState.STOPPED
            // Resets to zero percent, with the whole duration left, or 0 when the duration is
            // unknown.
            progress.value = 0 to (feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
        }

        override fun onError(itemId: String?, error: Int, errormsg: String?) {
            if (isStaleItem(itemId)) return
            playState.value = AudioPlayState.STOPPED
            progress.value = 0 to (feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
            ToastUtil.showToast("播放失败")
        }
    }

    private val playProgressListener = object : ProgressListener {
        override fun onProgress(itemId: String?, progress: Long, duration: Long) {
            if (isStaleItem(itemId)) return

            // For example, progress 30000 of duration 120000 gives 25 percent with 90000 left. A
            // zero duration gives a float NaN or infinity, which toInt turns into 0 or
            // Int.MAX_VALUE.
            val progressPercentage = (progress.toFloat() / duration * 100).toInt()
            val remainingTime = duration - progress
            this@AudioPlayerViewModel.progress.value = progressPercentage to remainingTime
        }
    }

    /**
     * The listener properties are declared above this block, so Kotlin has already initialized
     * them when they are registered here.
     */
    init {
        player.addPlayerListener(playerListener)
        player.addProgressListener(playProgressListener)
    }

    // itemId 与当前 feedInfo 不一致，或当前 feedInfo 没有音频地址时返回 true
    fun isStaleItem(itemId: String? = null) = itemId.isNotNullOrEmpty() && feedInfo?.itemId != itemId || feedInfo?.audioInfo?.audioUrl == null

    fun saveWasPlaying() {
        if (isStaleItem()) return
        wasPlaying = player.isPlaying()
    }

    fun resumePlayback() {
        // A stale item stops the shared player instead of leaving another item's audio running.
        if (isStaleItem()) {
            player.stop()
        } else {
            startPlayback()
        }
    }

    fun startPlayback() {
        if (isStaleItem()) return
        if (player.isPlaying() && player.currentItemId == feedInfo?.itemId) {
            playState.value = AudioPlayState.PLAYING
            return
        }

        // The non-null assertion holds because isStaleItem returned false, and that requires
        // feedInfo with a non-null audio URL.
        player.setVideoInfo(feedInfo!!)
        player.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches both listeners added in init, so the shared player stops calling back into this
        // cleared instance.
        player.removePlayerListener(playerListener)
        player.removeProgressListener(playProgressListener)
    }
}
