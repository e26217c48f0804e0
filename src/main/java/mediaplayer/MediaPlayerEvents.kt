package mediaplayer

import android.view.Surface

/**
 * What happens to a feed player from outside: its surface comes and goes, and the app loses audio
 * focus. WhaleVodPlayer implements it.
 */
interface MediaPlayerEvents {
    fun onSurfaceCreated(surface: Surface?, width: Int, height: Int)

    fun onSurfaceDestroyed(surface: Surface?)

    /** isLossTransient: the loss is expected to end soon (or, for WhalePlayer, the app is in the background). */
    fun onAudioFocusLost(isLossTransient: Boolean)
}
