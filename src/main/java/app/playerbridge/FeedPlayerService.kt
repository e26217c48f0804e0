package app.playerbridge

import app.feed.state.ForegroundTracker
import app.feed.switchable.Switchable
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager
import app.bridge6.VideoPlayer
import com.didi.drouter.annotation.Service
import com.zalmevik.features.feed.main.plugin.media.player.WhaleVodPlayer
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import player.WhalePlayer
import player.listener.PlayerEventListener
import player.listener.ProgressListener

/**
 * Registered under both VideoPlayer and Switchable, so a lookup of either interface reaches this
 * class.
 */
@Service(
    cache = 2,
    function = [VideoPlayer::class, Switchable::class]
)
/**
 * Session methods read the tracker's session afresh on every call, so they act on whichever
 * session is current then. No session is cached here.
 */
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

    override fun isPlaying(): Boolean = ForegroundTracker.getInstance().session.isPlaying

    override fun isBuffering(): Boolean = ForegroundTracker.getInstance().session.isBuffering

    override fun videoId(): String? = ForegroundTracker.getInstance().session.videoId

    override fun setLooping(loop: Boolean) {
        ForegroundTracker.getInstance().session.setLooping(loop)
    }

    override fun setStartPosition(positionMs: Long) {
        ForegroundTracker.getInstance().session.stopAudioClip(positionMs)
    }

    override fun setBarrageMode(mode: NativeVideoPlayer.BarragePlayMode) {
        ForegroundTracker.getInstance().session.setBarragePlayMode(mode)
    }

    override fun setFeedInfo(feedInfo: BaseFeedInfo) {
        // Feed info goes through the WhalePlayer helper rather than a setter on the session.
        WhalePlayer.setVideoInfoWithDefaults(ForegroundTracker.getInstance().session, feedInfo)
    }

    override fun addListener(playerCallback: PlayerEventListener) {
        ForegroundTracker.getInstance().session.addListener(playerCallback)
    }

    override fun removeListener(playerCallback: PlayerEventListener) {
        ForegroundTracker.getInstance().session.removeListener(playerCallback)
    }

    override fun addCallback(processListener: ProgressListener) {
        ForegroundTracker.getInstance().session.addCallback(processListener)
    }

    override fun removeCallback(processListener: ProgressListener) {
        ForegroundTracker.getInstance().session.removeCallback(processListener)
    }

    /**
     * With no session this does nothing.
     */
    override fun setMutedState(muted: Boolean) {
        ForegroundTracker.getInstance().session?.setMutedState(muted)
    }

    /**
     * Reports not prepared when there is no session.
     */
    override fun isPrepared(): Boolean = ForegroundTracker.getInstance().session?.isPrepared ?: false

    override fun seekTo(positionMs: Long) {
        // Skipped when there is no session.
        ForegroundTracker.getInstance().session?.seekTo(positionMs)
    }

    /**
     * Volume and speed go to WhaleVodPlayer, not to the current session.
     */
    override fun setVolume(volume: Float) {
        WhaleVodPlayer.setVolume(volume)
    }

    override fun setPlaybackSpeed(speed: Float) {
        WhaleVodPlayer.setPlaybackSpeed(speed)
    }

    /**
     * Scale mode is set on GlobalPlayerManager, not on the session.
     */
    override fun setScaleMode(mode: Int) {
        GlobalPlayerManager.getInstance().setMode(mode)
    }
}
