package com.zalmevik.features.feed.main.trending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.plugin.media.player.FeedPlayer
import com.zalmevik.framework.common.tools.barrage.extension.isNotNullOrEmpty
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.main.PlayProgressListener
import listener.PlayStateListener
import playback.PlayerManager

class AudioPlayerViewModel : ViewModel() {

    enum class AudioPlayState {
        PLAYING,
        PAUSED,
        STOPPED
    }

    /**
     * One player instance is shared through PlayerManager, so its callbacks can belong to other
     * items; each handler filters them with isStaleItem.
     */
    private val player: FeedPlayer = PlayerManager.getInstance().getPlayer()

    // 播放状态
    val playState = MutableLiveData<AudioPlayState>()
    val progress = MutableLiveData<Pair<Int, Long>>()

    var wasPlaying: Boolean = true
    private var feedInfo: FeedInfo? = null

    fun togglePlayback() {
        if (isStaleItem()) return
        if (player.isPlaying()) {
            player.pause()
        } else {
            startPlayback()
        }
    }

    fun setFeedInfo(feedInfo: FeedInfo) {
        this.feedInfo = feedInfo
    }

    private val playerListener = object : PlayStateListener {
        override fun onPrepared(itemId: String?) {
            if (isStaleItem(itemId)) return
            // Playback starts as soon as the matching item is prepared.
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
            // Progress resets to 0% with the full duration as remaining time.
            progress.value = 0 to (feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
        }

        override fun onPlayNext(itemId: String?) {
        }

        override fun onError(itemId: String?, error: Int, errormsg: String?) {
            if (isStaleItem(itemId)) return
            playState.value = AudioPlayState.STOPPED
            progress.value = 0 to (feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
            ToastUtil.showToast("播放失败")
        }

        override fun onSeek(itemId: String?) {
        }
    }

    private val playProgressListener = object : PlayProgressListener {
        override fun onProgress(itemId: String?, progress: Long, duration: Long) {
            if (isStaleItem(itemId)) return

            // For example, progress 30000 and duration 120000 give 25% and 90000 remaining.
            val progressPercentage = (progress.toFloat() / duration * 100).toInt()
            val remainingTime = duration - progress
            // The qualified name is needed because the parameter progress hides the LiveData.
            this@AudioPlayerViewModel.progress.value = progressPercentage to remainingTime
        }
    }

    init {
        player.addPlayStateListener(playerListener)
        player.setProgressListener(playProgressListener)
    }

    // itemId 与当前 feedInfo 不一致，或当前 feedInfo 没有音频地址时返回 true
    fun isStaleItem(itemId: String? = null) = itemId.isNotNullOrEmpty() && feedInfo?.itemId != itemId || feedInfo?.audioInfo?.audioUrl == null

    fun saveWasPlaying() {
        if (isStaleItem()) return
        wasPlaying = player.isPlaying()
    }

    fun resumePlayback() {
        // With no playable item, the shared player is stopped instead of resumed.
        if (isStaleItem()) {
            player.stop()
        } else {
            startPlayback()
        }
    }

    fun startPlayback() {
        if (isStaleItem()) return
        // If this item is already playing, only the state is re-published, so playback is not
        // restarted.
        if (player.isPlaying() && player.getCurrentItemId() == feedInfo?.itemId) {
            playState.value = AudioPlayState.PLAYING
            return
        }

        // A non-stale result means audioUrl is non-null, which requires feedInfo to be non-null.
        player.setDataSource(feedInfo!!)
        player.start()
    }

    override fun onCleared() {
        super.onCleared()
        player.removePlayStateListener(playerListener)
    }
}
