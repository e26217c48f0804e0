/*
 * Plays the audio of one feed item at a time through a VideoPlayer and reports its state to an
 * OnItemPlayStateListener. play() stores the item and listener, then togglePlay, startPlayback and
 * stopPlayback act only while that item has an audio url. The player is looked up lazily from
 * ServiceLocator; init registers the event and progress listeners, and onCleared removes them. The
 * handled events are passed on only when their id matches both the stored item and the player's
 * videoId(), so events for other items are dropped. Most methods first ask PatchProxy and return
 * its value when it supplies one.
 */
package feed.topcard

import androidx.lifecycle.ViewModel
import app.bridge6.VideoPlayer
import app.ui.util.isNotNullOrEmpty
import com.zalmevik.features.feed.main.feed.picfeed.OnItemPlayStateListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import player.listener.PlayerEventListener
import player.listener.ProgressListener
import service.ServiceLocator

class AudioPlayViewModel : ViewModel() {
    /**
     * Lazy, so the ServiceLocator lookup happens on the first read of player, which init triggers
     * during construction.
     */
    private val playerDelegate = lazy { createPlayer() }

    private val player: VideoPlayer
        get() {
            // Any value other than the PatchProxyResult class object replaces the lazily created
            // player.
            val p = PatchProxy.apply(null, this, AudioPlayViewModel::class.java, "1")
            if (p != PatchProxyResult::class.java) {
                return p as VideoPlayer
            }
            return playerDelegate.value
        }

    private var feedInfo: BaseFeedInfo? = null
    private var playStateListener: OnItemPlayStateListener? = null
    private var autoPlay = true

    fun togglePlay() {
        if (PatchProxy.applyVoid(null, this, AudioPlayViewModel::class.java, "8")) return
        // Needs a stored item with an audio url; isPlaying() here is not checked against the item
        // id.
        if (isNotCurrentItem()) return
        if (player.isPlaying()) {
            player.stop()
        } else {
            startPlayback()
        }
    }

    fun isNotCurrentItem(id: String? = null): Boolean {
        val p = PatchProxy.applyOneRefs(id, this, AudioPlayViewModel::class.java, "4")
        if (p != PatchProxyResult::class.java) {
            return p as Boolean
        }
        // A non-empty id that differs from the stored itemId counts as not current; a null or
        // empty id, the default, skips this and leaves only the audio url check, e.g. with item
        // "a" stored, isNotCurrentItem("b") is true and isNotCurrentItem() is false.
        if (id.isNotNullOrEmpty() && feedInfo?.itemId != id) {
            return true
        }
        // An item without an audio url is never treated as the current one
        return feedInfo?.audioInfo == null || feedInfo?.audioInfo?.audioUrl == null
    }

    private fun isPlayingCurrent(id: String?): Boolean {
        val p = PatchProxy.applyOneRefs(id, this, AudioPlayViewModel::class.java, "3")
        if (p != PatchProxyResult::class.java) {
            return p as Boolean
        }
        // False when nothing is stored; the id must match the stored item and also the id the
        // player reports, so a stale event for a previous item is ignored.
        return feedInfo != null && feedInfo?.itemId == id && feedInfo?.itemId == player.videoId()
    }

    fun play(feedInfo: BaseFeedInfo, playStateListener: OnItemPlayStateListener) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, playStateListener, this, AudioPlayViewModel::class.java, "11")) {
            return
        }
        // Same item with the same audio url just toggles; a new item or a changed url stops the
        // player and tells the old listener about the old item before the pair is replaced, so the
        // old listener still gets its onStopped.
        if (this.feedInfo?.itemId == feedInfo.itemId && this.feedInfo?.audioInfo?.audioUrl == feedInfo.audioInfo?.audioUrl) {
            togglePlay()
        } else {
            player.stop()
            this.feedInfo?.let {
                this.playStateListener?.onStopped(it.itemId)
            }
            this.feedInfo = feedInfo
            this.playStateListener = playStateListener
            togglePlay()
        }
    }

    private val playerListener = object : PlayerEventListener {
        override fun onPrepared(videoId: String?) {
            if (PatchProxy.applyVoidOneRefs(videoId, this, javaClass, "1")) {
                return
            }
            if (!isNotCurrentItem(videoId)) {
                if (isPlayingCurrent(videoId)) {
                    // Starts once the player has prepared the stored item.
                    startPlayback()
                }
            }
        }

        override fun onPlaying(videoId: String?) {
            if (PatchProxy.applyVoidOneRefs(videoId, this, javaClass, "2")) {
                return
            }
            if (!isNotCurrentItem(videoId)) {
                if (isPlayingCurrent(videoId)) {
                    playStateListener?.onPlaying(videoId)
                }
            }
        }

        override fun onStopped(videoId: String?) {
            if (PatchProxy.applyVoidOneRefs(videoId, this, javaClass, "3")) {
                return
            }
            if (!isNotCurrentItem(videoId)) {
                if (isPlayingCurrent(videoId)) {
                    resetProgress()
                }
            }
        }

        override fun onError(videoId: String?, error: Int, message: String?) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(videoId, error, message, this, javaClass, "5")) {
                return
            }
            if (!isNotCurrentItem(videoId)) {
                if (isPlayingCurrent(videoId)) {
                    // Clears the UI the same way as a normal stop before showing the failure
                    // toast.
                    resetProgress()
                    ToastUtil.showToast("播放失败")
                }
            }
        }

        override fun onRelease(videoId: String?) {
            if (PatchProxy.applyVoidOneRefs(videoId, this, javaClass, "4")) {
                return
            }
            if (!isNotCurrentItem(videoId)) {
                if (isPlayingCurrent(videoId)) {
                    // Goes through stopPlayback, which stops a playing or buffering player or
                    // otherwise resets progress directly.
                    stopPlayback()
                }
            }
        }

        override fun onPaused(videoId: String?) {}

        override fun onPreparing(videoId: String?) {}
    }

    private val progressListener = object : ProgressListener {
        override fun onProgress(videoId: String?, currentPosition: Long, duration: Long) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(videoId, currentPosition, duration, this, javaClass, "1")) {
                return
            }
            if (isNotCurrentItem(videoId)) return
            if (isPlayingCurrent(videoId)) {
                playStateListener?.onProgress(videoId, currentPosition, duration.toLong())
            }
        }
    }

    /**
     * Runs after playerListener and progressListener are initialised because initialisers run in
     * declaration order; moved above them, null listeners would be registered.
     */
    init {
        player.addListener(playerListener)
        player.addCallback(progressListener)
    }

    companion object {
        private fun createPlayer(): VideoPlayer {
            val p = PatchProxy.applyWithListener(null, null, AudioPlayViewModel::class.java, "12")
            if (p != PatchProxyResult::class.java) {
                return p as VideoPlayer
            }
            val player = ServiceLocator.instance.get(VideoPlayer::class.java)
            PatchProxy.onMethodExit(AudioPlayViewModel::class.java, "12")
            return player
        }
    }


    private fun startPlayback() {
        if (PatchProxy.applyVoid(null, this, AudioPlayViewModel::class.java, "5")) return
        if (isNotCurrentItem()) return
        // Already playing this item: only report onPlaying again instead of restarting.
        if (player.isPlaying() && player.videoId() == feedInfo?.itemId) {
            playStateListener?.onPlaying(feedInfo?.itemId)
            return
        }
        // Not null here, since isNotCurrentItem() returned false, which needs feedInfo.audioInfo
        // to be present.
        player.setFeedInfo(feedInfo!!)
        player.start()
    }

    /**
     * reset ui
     */
    private fun resetProgress() {
        if (PatchProxy.applyVoid(null, this, AudioPlayViewModel::class.java, "2")) return
        // Progress is reported as 0 of the item's audio duration, or 0 of 0 when unknown.
        playStateListener?.onStopped(this.feedInfo?.itemId)
        playStateListener?.onProgress(
            feedInfo?.itemId,
            0,
            (feedInfo?.audioInfo?.duration ?: 0).toLong()
        )
    }

    /**
     * stop audio and video
     */
    fun stopPlayback() {
        if (PatchProxy.applyVoid(null, this, AudioPlayViewModel::class.java, "9")) return
        if (isNotCurrentItem()) return
        // A stopped player fires onStopped, which resets progress; when nothing is playing the
        // reset is done here so the UI still clears.
        if (player.isPlaying() || player.isBuffering()) {
            player.stop()
        } else {
            resetProgress()
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, AudioPlayViewModel::class.java, "10")) return
        super.onCleared()
        // Unregisters so the player no longer calls into this cleared model, then drops the item
        // and listener references.
        player.removeListener(playerListener)
        player.removeCallback(progressListener)
        feedInfo = null
        playStateListener = null
    }

}
