/*
 * Plays the audio of one feed item at a time through an AudioPlayer obtained from ServiceLocator,
 * and passes its state on to that item's OnItemPlayStateListener. playFeed binds a feed and its
 * listener, then togglePlayback and playCurrentFeed start or stop the player. Player callbacks and
 * progress come back through two listeners registered in init. Each callback is ignored unless the
 * bound feed has an audio URL and both the event id and the player's current id match that feed.
 * onCleared unregisters both listeners and drops the bound feed and listener.
 */
package com.kwai.hisense.features.cynozo.feed.viewmodel

import androidx.lifecycle.ViewModel
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.ifNotNull
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.feed.ui.CynoZoFeedAdapter.OnItemPlayStateListener
import service.ServiceLocator
import com.kwai.sun.hisense.ui.main.PlayProgressListener
import playerlistener.PlayStateListener
import audioplayer.AudioPlayer

class AudioPlayerViewModel : ViewModel() {

    var feedInfo: BaseFeedInfo? = null
    var playbackEnabled: Boolean = true
    private var playStateListener: OnItemPlayStateListener? = null

    private val player: AudioPlayer by lazy {
        ServiceLocator.getService(AudioPlayer::class.java)
    }

    private val playbackListener = object : PlayStateListener {
        override fun onPrepared(itemId: String?) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                playCurrentFeed()
            }
        }

        override fun onPlaying(itemId: String?) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                playStateListener?.onPlaying(itemId)
            }
        }

        override fun onCompletion(itemId: String?) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                stopPlayback()
            }
        }

        override fun onStopped(itemId: String?) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                onPlaybackStopped()
            }
        }

        // An error is reported to the item listener as a stop with progress reset, and a failure
        // toast is shown.
        override fun onError(itemId: String?, code: Int, message: String?) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                onPlaybackStopped()
                ToastUtil.showToast("播放失败")
            }
        }

        override fun onPaused(itemId: String?) {}

        override fun onResumed(itemId: String?) {}
    }

    private val progressListener = object : PlayProgressListener {
        override fun onProgress(itemId: String?, position: Long, duration: Long) {
            if (isNotPlayable(itemId)) {
                return
            }
            if (isCurrentItem(itemId)) {
                playStateListener?.onProgress(itemId, position, duration)
            }
        }
    }

    /**
     * Registering here resolves the lazy player at construction; both listeners stay registered
     * until onCleared.
     */
    init {
        player.addPlayStateListener(playbackListener)
        player.addProgressListener(progressListener)
    }

    /**
     * When ifNotNull() holds for the given id, an id other than the bound feed's is unplayable.
     * Otherwise the result depends only on the bound feed having audioInfo with a non-null
     * audioUrl, so a null feed is always unplayable.
     */
    fun isNotPlayable(itemId: String? = null): Boolean {
        if (itemId.ifNotNull()) {
            if (feedInfo?.itemId != itemId) {
                return true
            }
        }
        if (feedInfo?.audioInfo != null && feedInfo?.audioInfo?.audioUrl != null) {
            return false
        }
        return true
    }

    private fun isCurrentItem(itemId: String?): Boolean {
        // The player's current id must match as well, so events for any other item the player
        // handles are dropped.
        return feedInfo != null && itemId == feedInfo?.itemId && feedInfo?.itemId == player.videoId()
    }

    fun playFeed(
        feedInfo: CynoZoFeedInfo,
        playStateListener: OnItemPlayStateListener
    ) {
        // Same item with the same audio URL toggles instead of rebinding: tapping item A while it
        // plays stops it, and tapping it again restarts it.
        if (this.feedInfo?.itemId == feedInfo.itemId && this.feedInfo?.audioInfo?.audioUrl == feedInfo.audioInfo?.audioUrl) {
            togglePlayback()
            return
        }
        // 切换新的Feed，需要先停止当前播放
        player.stop()
        // The old listener is told its item stopped before it is replaced, since it receives no
        // further events afterwards.
        if (this.feedInfo != null) {
            this.playStateListener?.onStopped(this.feedInfo?.itemId)
        }

        this.feedInfo = feedInfo
        this.playStateListener = playStateListener

        togglePlayback()
    }

    fun togglePlayback() {
        if (isNotPlayable()) {
            return
        }
        if (player.isPlaying() && player.videoId() == feedInfo?.itemId) {
            player.stop()
        } else {
            playCurrentFeed()
        }
    }

    private fun playCurrentFeed() {
        if (isNotPlayable()) {
            return
        }
        // Already playing this item, so the listener is only re-notified and the player is not
        // restarted; onPrepared also routes here.
        if (player.isPlaying() && player.videoId() == feedInfo?.itemId) {
            playStateListener?.onPlaying(feedInfo?.itemId)
            return
        }

        // feedInfo cannot be null here, because isNotPlayable returns true for a null feed.
        player.setFeedInfo(feedInfo!!)
        player.start()
    }

    private fun onPlaybackStopped() {
        playStateListener?.onStopped(feedInfo?.itemId)
        // Progress is reset to zero against the feed's duration: a duration of 30000 is reported
        // as (0, 30000), and a missing duration gives (0, 0).
        playStateListener?.onProgress(feedInfo?.itemId, 0L, feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        if (isNotPlayable()) {
            return
        }
        // Only a playing or preparing player is stopped; otherwise there is nothing to stop, so
        // listeners are told directly. onCompletion also ends up here.
        if (player.isPlaying() || player.isPreparing()) {
            player.stop()
        } else {
            onPlaybackStopped()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both listeners reference this ViewModel, so they are removed to keep player events from
        // reaching it after it is cleared.
        player.removePlayStateListener(playbackListener)
        player.removeProgressListener(progressListener)
        feedInfo = null
        playStateListener = null
    }
}
