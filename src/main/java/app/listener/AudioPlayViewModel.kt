/*
 * Plays the audio of one feed item through a shared VideoPlayer and reports its state to that
 * item's OnItemPlayStateListener. playFeed either toggles the item it already holds or stops the
 * old item, tells the old listener, and switches feedInfo and playStateListener to the new item
 * before toggling. Player events reach the two inner listeners. They drop an event when isStale
 * says so and forward it only when its itemId matches both feedInfo and the player's videoId. The
 * listeners are attached in init and detached in onCleared, which also clears the held item and
 * listener.
 */
package app.listener

import androidx.lifecycle.ViewModel
import app.bridge6.VideoPlayer
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.feed.ui.CynoZoFeedAdapter.OnItemPlayStateListener
import player.listener.PlayerEventListener
import player.listener.ProgressListener as ProgressListenerBase
import service.ServiceLocator
import app.ui.util.isNotNullOrEmpty

class AudioPlayViewModel : ViewModel() {

    /**
     * init calls getPlayer, so the lazy lookup runs as soon as the view model is built.
     */
    private val player: Lazy<VideoPlayer> = lazy {
        ServiceLocator.get(VideoPlayer::class.java)
    }

    private val playerListener = PlayerListener()
    private val progressListener = ProgressListener()

    var autoPlay = true
    var feedInfo: BaseFeedInfo? = null
    var playStateListener: OnItemPlayStateListener? = null

    init {
        getPlayer().addListener(playerListener)
        getPlayer().addCallback(progressListener)
    }

    fun getPlayer(): VideoPlayer = player.value

    fun playFeed(
        feedInfo: CynoZoFeedInfo,
        playStateListener: OnItemPlayStateListener
    ) {
        // The same item id and the same audio URL mean the held item was tapped again, so playback
        // is toggled rather than restarted.
        if (this.feedInfo?.itemId == feedInfo.itemId && this.feedInfo?.audioInfo?.audioUrl == feedInfo.audioInfo?.audioUrl) {
            togglePlayback()
            return
        }

        getPlayer().stop()
        // This runs before feedInfo is replaced, so the previous listener is told about the
        // previous item id.
        this.feedInfo?.let { info ->
            this.playStateListener?.onStopped(info.itemId)
        }

        this.feedInfo = feedInfo
        this.playStateListener = playStateListener

        togglePlayback()
    }

    /**
     * With no itemId, isStale is true when feedInfo, its audioInfo or its audioUrl is null, so
     * nothing plays without an audio URL.
     */
    private fun togglePlayback() {
        if (isStale()) return

        if (getPlayer().isPlaying()) {
            getPlayer().stop()
        } else {
            startPlayback()
        }
    }

    private fun startPlayback() {
        if (isStale()) return
        // If the player is already playing this item, it only re-announces onPlaying instead of
        // restarting.
        if (getPlayer().isPlaying() && getPlayer().videoId() == feedInfo?.itemId) {
            playStateListener?.onPlaying(feedInfo?.itemId)
            return
        }

        // The isStale check above returned false, which means feedInfo.audioInfo is non-null, so
        // feedInfo cannot be null here.
        getPlayer().setFeedInfo(feedInfo!!)
        getPlayer().start()
    }

    /**
     * It reports a stop, then progress 0 against the item's duration, or 0 when the duration is
     * unknown.
     */
    private fun resetProgress() {
        playStateListener?.onStopped(feedInfo?.itemId)
        playStateListener?.onProgress(feedInfo?.itemId, 0L, feedInfo?.audioInfo?.duration?.toLong() ?: 0L)
    }

    fun resetOrStop() {
        if (isStale()) return

        // When the player is idle (neither playing nor buffering), only the UI is reset. Otherwise
        // the player is stopped.
        if (!getPlayer().isPlaying() &&  !getPlayer().isBuffering()) {
            resetProgress()
        } else {
            getPlayer().stop()
        }
    }

    fun isStale(itemId: String? = null): Boolean {
        // For example, itemId "a" against a held id "b" gives true. A null or empty itemId skips
        // the id test, so only the presence of the audio decides.
        return (itemId.isNotNullOrEmpty() && feedInfo?.itemId != itemId) || feedInfo?.audioInfo == null || feedInfo?.audioInfo?.audioUrl == null
    }

    private fun isCurrentItem(itemId: String?): Boolean {
        // All three must agree: the event id, the held item and the item the player reports.
        return feedInfo != null && itemId == feedInfo?.itemId && feedInfo?.itemId == getPlayer().videoId()
    }

    override fun onCleared() {
        super.onCleared()
        getPlayer().removeListener(playerListener)
        getPlayer().removeCallback(progressListener)
        feedInfo = null
        playStateListener = null
    }

    inner class ProgressListener : ProgressListenerBase {
        override fun onProgress(itemId: String?, progress: Long, duration: Long) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                // Progress is forwarded only for the item the player is actually on, so a previous
                // item's late ticks are ignored.
                playStateListener?.onProgress(itemId, progress, duration)
            }
        }
    }

    inner class PlayerListener : PlayerEventListener {
        override fun onPrepared(itemId: String?) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                // Once the player reports this item as prepared, startPlayback runs again. If it
                // is already playing the same id, it only notifies onPlaying.
                startPlayback()
            }
        }

        override fun onPreparing(itemId: String?) {
            //no-op
        }

        override fun onError(itemId: String?, errorCode: Int, errorMessage: String?) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                // On an error for the current item, its UI falls back to stopped at 0 and a
                // failure toast is shown.
                resetProgress()
                ToastUtil.showToast("播放失败")
            }
        }

        override fun onPlaying(itemId: String?) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                playStateListener?.onPlaying(itemId)
            }
        }

        override fun onPaused(itemId: String?) {
            //no-op
        }

        override fun onStopped(itemId: String?) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                resetProgress()
            }
        }

        override fun onRelease(itemId: String?) {
            if (isStale(itemId)) return

            if (isCurrentItem(itemId)) {
                // A release of the current item is handled like a user stop: the player stops if
                // it is active, otherwise only the UI resets.
                resetOrStop()
            }
        }
    }
}
