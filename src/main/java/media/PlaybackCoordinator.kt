package media

import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager

/** Hands the shared player over to the background player: whatever plays on it is paused first. */
object PlaybackCoordinator {
    @JvmStatic
    fun beforeStartPlay() {
        val player = DetailPlaybackManager.getInstance().player
        if (player.isPlaying) {
            player.pause()
        }
    }
}
