/*
 * Drives a shared AudioPlayer for one bound feed item and passes its state on to an
 * OnItemPlayStateListener. The two listeners registered in init hear about every id the player
 * handles; each callback first drops ids of other items, or items without an audio URL, through
 * isInvalid, then acts only when the player is on the bound item. bindFeedInfo is the entry point:
 * the same item and URL toggles playback, otherwise it stops the player, tells the old listener
 * that its item stopped, swaps item and listener and starts. onCleared removes both listeners
 * added in init.
 */
package com.zalmevik.features.feed.main.feed.picfeed.viewmodel

import androidx.lifecycle.ViewModel
import audio.AudioPlayer
import com.zalmevik.features.feed.main.feed.picfeed.OnItemPlayStateListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.main.PlayProgressListener
import playback.PlayStateListener
import service.ServiceLocator

class AudioPlayerViewModel : ViewModel() {

    /**
     * The init block reads player, so the service lookup happens during construction.
     */
    private val playerLazy = lazy {
        ServiceLocator.getService(AudioPlayer::class.java)
    }

    private val player: AudioPlayer
        get() = playerLazy.value

    private val playStateListener = object : PlayStateListener {
        override fun onStarted(videoId: String?) {
            if (isInvalid(videoId)) return

            if (videoId.isCurrentPlaying()) {
                playOrResume()
            }
        }

        override fun onPlaying(videoId: String?) {
            if (isInvalid(videoId)) return

            if (videoId.isCurrentPlaying()) {
                listener?.onPlaying(videoId)
            }
        }

        override fun onStopped(videoId: String?) {
            if (isInvalid(videoId)) return

            if (videoId.isCurrentPlaying()) {
                resetPlayback()
            }
        }

        override fun onCompletion(videoId: String?) {
            if (isInvalid(videoId)) return

            if (videoId.isCurrentPlaying()) {
                // On completion the player is stopped if it is still playing or preparing;
                // otherwise the listener is reset to stopped with zero progress.
                stopOrReset()
            }
        }

        override fun onError(videoId: String?, errorId: Int, errorInfo: String?) {
            if (isInvalid(videoId)) return

            if (videoId.isCurrentPlaying()) {
                resetPlayback()
                ToastUtil.showToast("播放失败")
            }
        }

        override fun onPaused(videoId: String?) {}

        override fun onBuffering(videoId: String?) {}
    }

    private val progressListener = object : PlayProgressListener {
        override fun onProgress(id: String?, progress: Long, duration: Long) {
            if (isInvalid(id)) return

            if (id.isCurrentPlaying()) {
                listener?.onProgress(id, progress, duration)
            }
        }
    }

    private var autoPlay = true

    private var listener: OnItemPlayStateListener? = null

    private var feedInfo: BaseFeedInfo? = null

    // True when the id belongs to another item or the bound item has no audio to play
    fun isInvalid(videoId: String? = null): Boolean {
        val currentId = feedInfo?.itemId
        // With bound item "b", isInvalid("a") is true; internal callers pass no id, so only the
        // audio URL check applies.
        if (videoId.isNotNull() && currentId != videoId) return true

        return feedInfo?.audioInfo?.audioUrl == null
    }

    // True when the id is the bound item and the player is currently on that item
    private fun String?.isCurrentPlaying(): Boolean {
        // All three must match, for example the argument "x", the bound itemId "x" and
        // player.videoId() "x".
        return feedInfo != null && this == feedInfo?.itemId && feedInfo?.itemId == player.videoId()
    }

    init {
        player.addPlayStateListener(playStateListener)
        player.addProgressListener(progressListener)
    }

    fun bindFeedInfo(feedInfo: BaseFeedInfo, playStateListener: OnItemPlayStateListener) {
        // Rebinding the same item with the same URL only toggles, so a second tap on a playing
        // item stops it.
        if (this.feedInfo?.itemId == feedInfo.itemId && this.feedInfo?.audioInfo?.audioUrl == feedInfo.audioInfo?.audioUrl) {
            togglePlayback()
            return
        }

        player.stop()
        // The previous listener is told first, so the old item's UI leaves its playing state
        // before the listener is replaced.
        this.feedInfo?.let { listener?.onStopped(it.itemId) }
        this.feedInfo = feedInfo
        listener = playStateListener
        togglePlayback()
    }

    private fun playOrResume() {
        if (isInvalid()) return

        val isPlayingCurrent = player.isPlaying() && player.videoId() == feedInfo?.itemId
        if (isPlayingCurrent) {
            listener?.onPlaying(feedInfo?.itemId)
            return
        }
        // Because isInvalid() returned false, feedInfo has an audio URL and is therefore non-null
        // here.
        player.setDataSource(feedInfo!!)
        player.start()
    }

    private fun resetPlayback() {
        listener?.onStopped(feedInfo?.itemId)
        // Progress goes back to 0, with the duration taken from the audio info, or 0 when it is
        // missing.
        listener?.onProgress(feedInfo?.itemId, 0L, feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
    }

    fun togglePlayback() {
        if (isInvalid()) return
        if (player.isPlaying() && player.videoId() == feedInfo?.itemId) {
            player.stop()
        } else {
            playOrResume()
        }
    }

    fun stopOrReset() {
        if (isInvalid()) return
        if (player.isPlaying() || player.isPreparing()) {
            player.stop()
        } else {
            resetPlayback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.removePlayStateListener(playStateListener)
        player.removeProgressListener(progressListener)
        // Dropping both references means no callbacks reach the item or listener after clearing.
        feedInfo = null
        listener = null
    }

}
