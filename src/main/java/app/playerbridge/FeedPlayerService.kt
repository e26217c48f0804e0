/*
 * Implements the feed's VideoPlayer and Switchable interfaces by forwarding each call to the
 * session of the ForegroundTracker singleton. The session is fetched again on every call, so this
 * class holds no state and always acts on whichever session is current at call time. Volume and
 * speed go to static WhaleVodPlayer setters, and scale mode goes to the GlobalPlayerManager
 * singleton instead of the session. Other code gets this class through service lookup, such as
 * SourceAppOverlayController.pausePlayback.
 */
package app.playerbridge

import app.feed.state.ForegroundTracker
import app.feed.switchable.Switchable
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager
import app.bridge6.VideoPlayer
import com.didi.drouter.annotation.Service
import com.zalmevik.features.feed.main.plugin.media.player.WhaleVodPlayer
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import player.listener.PlayerEventListener
import player.listener.ProgressListener

/**
 * One registration serves lookups by both interfaces listed in function.
 */
@Service(
    cache = 2,
    function = [VideoPlayer::class, Switchable::class]
)
class FeedPlayerService : VideoPlayer, Switchable {

    override fun pause() {
        ForegroundTracker.getInstance().session.pause()
    }

    override fun start() {
        ForegroundTracker.getInstance().session.play()
    }

    override fun stop() {
        ForegroundTracker.getInstance().session.stop()
    }

    /**
     * Playing, buffering and the video id are read live from the session, never cached here.
     */
    override fun isPlaying(): Boolean = ForegroundTracker.getInstance().session.isPlaying()

    override fun isBuffering(): Boolean = ForegroundTracker.getInstance().session.isBuffering

    override fun videoId(): String? = ForegroundTracker.getInstance().session.videoId

    override fun setLooping(loop: Boolean) {
        ForegroundTracker.getInstance().session.isLooping = loop
    }

    override fun setStartPosition(positionMs: Long) {
        ForegroundTracker.getInstance().session.stopAudioClip(positionMs)
    }

    override fun setBarrageMode(mode: NativeVideoPlayer.BarragePlayMode) {
        ForegroundTracker.getInstance().session.updateBarragePlayMode(mode)
    }

    override fun setFeedInfo(feedInfo: BaseFeedInfo) {
        // The session takes the feed info with its defaults (not played by itself).
        ForegroundTracker.getInstance().session.setVideoInfo(feedInfo)
    }

    /**
     * The listener joins the session that is current now, so removeListener must run while that
     * same session is still current, or it goes to a different session.
     */
    override fun addListener(playerCallback: PlayerEventListener) {
        ForegroundTracker.getInstance().session.addPlayerListener(playerCallback)
    }

    override fun removeListener(playerCallback: PlayerEventListener) {
        ForegroundTracker.getInstance().session.removePlayerListener(playerCallback)
    }

    /**
     * Progress listeners follow the same rule: add and remove against the same current session.
     */
    override fun addCallback(processListener: ProgressListener) {
        ForegroundTracker.getInstance().session.addProgressListener(processListener)
    }

    override fun removeCallback(processListener: ProgressListener) {
        ForegroundTracker.getInstance().session.removeProgressListener(processListener)
    }

    override fun setMutedState(muted: Boolean) {
        // If session is null, the safe call skips the mute and nothing happens.
        ForegroundTracker.getInstance().session?.setMute(muted)
    }

    /**
     * A null session or a null prepared flag both report false.
     */
    override fun isPrepared(): Boolean = ForegroundTracker.getInstance().session?.prepared ?: false

    /**
     * A seek with no session is silently dropped.
     */
    override fun seekTo(positionMs: Long) {
        ForegroundTracker.getInstance().session?.seekTo(positionMs)
    }

    /**
     * Volume and speed go to WhaleVodPlayer, not to the current session: SystemConfigHelper hands
     * the server's low and high buffer ratios through them, which players read when they prepare.
     */
    override fun setVolume(volume: Float) {
        WhaleVodPlayer.setLowWaterRatio(volume)
    }

    override fun setPlaybackSpeed(speed: Float) {
        WhaleVodPlayer.setHighWaterRatio(speed)
    }

    /**
     * The mode int is passed unchanged to the global manager, independent of which session is
     * current.
     */
    override fun setScaleMode(mode: Int) {
        GlobalPlayerManager.getInstance().setMode(mode)
    }
}
