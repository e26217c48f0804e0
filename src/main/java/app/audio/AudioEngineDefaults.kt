/*
 * Provides fallback MusicPlayer controls and queries that take the player but never read it. Every
 * setter, play call and handler call does nothing, and every query returns 0, false or a new empty
 * list.
 */
package app.audio

object AudioEngineDefaults {

    /**
     * Each call creates a fresh mutable list, so callers may add to it without affecting any other
     * caller.
     */
    fun createEmptyList(player: app.audio.MusicPlayer): MutableList<Any> = mutableListOf()

    fun addEventHandler(player: MusicPlayer, handler: RtcEventListener) {
    }

    fun setMuted(player: MusicPlayer, muted: Boolean) {}

    fun getVolume(player: MusicPlayer): Int = 0

    fun getPlayoutVolume(player: MusicPlayer): Int = 0

    fun isMusicPlaying(player: MusicPlayer): Boolean = false

    fun isMixingEnabled(player: MusicPlayer): Boolean = false

    fun getMixingVolume(player: MusicPlayer): Int = 0

    fun playMusicFile(player: MusicPlayer, id: Int, path: String?, loop: Boolean) {}

    fun removeEventHandler(player: MusicPlayer, handler: RtcEventListener) {
    }

    fun getPlayPosition(player: MusicPlayer): Int = 0

    fun setLoopback(player: MusicPlayer, enabled: Boolean) {}

    fun setEarMonitoring(player: MusicPlayer, enabled: Boolean) {}

    fun setSpeakerphone(player: MusicPlayer, enabled: Boolean) {}
}
