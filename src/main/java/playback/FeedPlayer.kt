package playback

import com.kwai.sun.hisense.util.player.listener.PlayerStateListener
import com.velbeno.plugin.media.player.VideoPlayer
import com.zalmevik.components.feed.common.model.FeedInfo
import listener.PlayStateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays one feed at a time on the shared player and tells its listeners by the feed's item id.
 * A switch (play of a feed, stop) is told before the player prepares, so listeners know what is
 * meant to play when "prepared" comes.
 */
class FeedPlayer(private val player: VideoPlayer) {

    fun interface SwitchListener {
        fun onSwitch(oldVideoId: String?, newVideoId: String, isPlaying: Boolean)
    }

    private val stateListeners = CopyOnWriteArrayList<PlayStateListener>()
    private val switchListeners = CopyOnWriteArrayList<SwitchListener>()
    private var currentVideoId: String? = null

    init {
        player.addListener(object : PlayerStateListener {
            override fun onPrepared(url: String?) = stateListeners.forEach { it.onPrepared(currentVideoId) }
            override fun onPlaying(url: String?) = stateListeners.forEach { it.onPlaying(currentVideoId) }
            override fun onPaused(url: String?) = stateListeners.forEach { it.onPaused(currentVideoId) }
            override fun onStopped(url: String?) = stateListeners.forEach { it.onStopped(currentVideoId) }
            override fun onCompletion(url: String?) = stateListeners.forEach { it.onCompleted(currentVideoId) }
            override fun onError(url: String?, errorType: Int, message: String?) =
                stateListeners.forEach { it.onError(currentVideoId, errorType, message) }
        })
    }

    fun addPlayStateListener(listener: PlayStateListener) {
        stateListeners.add(listener)
    }

    fun addProgressListener(listener: VideoPlayer.PlayProgressListener) {
        player.addPlayProgressListener(listener)
    }

    fun addSwitchListener(listener: SwitchListener) {
        switchListeners.add(listener)
    }

    /** Switches to the feed and prepares its media; autoPlay is what the switch tells as playing. */
    fun play(feedInfo: FeedInfo, autoPlay: Boolean) {
        val oldVideoId = currentVideoId
        currentVideoId = feedInfo.itemId
        switchListeners.forEach { it.onSwitch(oldVideoId, feedInfo.itemId, autoPlay) }
        player.prepare(feedInfo.itemId, feedInfo.videoInfo?.url)
    }

    fun start() = player.start()

    fun pause(byUser: Boolean) = player.pause()

    /**
     * Drops the current feed: the switch tells that nothing plays while the feed is still held, then
     * the player goes idle.
     */
    fun stop() {
        val oldVideoId = currentVideoId ?: return
        switchListeners.forEach { it.onSwitch(oldVideoId, oldVideoId, false) }
        currentVideoId = null
        player.resetPlay()
    }

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun isPlaying(): Boolean = currentVideoId != null && player.isPlaying

    fun isPrepared(): Boolean = currentVideoId != null && player.isPrepared

    fun getCurrentVideoId(): String? = currentVideoId

    fun getCurrentPosition(): Int = player.currentPosition.toInt()
}
