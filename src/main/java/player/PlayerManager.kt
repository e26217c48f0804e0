package player

import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import playback.FeedPlayer

/** Hands out the feed player, which drives the one player the detail screens share. */
class PlayerManager private constructor() {

    val player = FeedPlayer(DetailPlaybackManager.getInstance().player)

    companion object {
        private val holder by lazy { PlayerManager() }

        @JvmStatic
        fun getInstance(): PlayerManager = holder
    }
}
