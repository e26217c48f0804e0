package kg0

/**
 * Whether the music game screen may be launched: MusicPlayingMethodActivity turns it off while it is
 * shown and on again when it is destroyed.
 */
object MusicGameUtils {
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
