/*
 * Keeps one shared video player, created on first request and reused until releasePlayer stops and
 * clears it. After that, the next getOrCreatePlayer builds a new player.
 */
package app.music.voice

import app.player2.PureVodPlayerWrapper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object PlayerHolder {
  @JvmField
  var player: PureVodPlayerWrapper? = null

  @JvmStatic
  fun getOrCreatePlayer(): PureVodPlayerWrapper {
    val patchResult = PatchProxy.apply(null, null, PlayerHolder::class.java, "1")
    if (patchResult !== PatchProxyResult::class.java) {
      return patchResult as PureVodPlayerWrapper
    }
    if (player == null) {
      player = PureVodPlayerWrapper()
    }
    return player!!
  }

  @JvmStatic
  fun releasePlayer() {
    if (PatchProxy.applyVoid(null, null, PlayerHolder::class.java, "2")) {
      return
    }
    player?.stopPlayer()
    player = null
  }
}
