/*
 * Static helpers that take an AudioMixingPlayer as their first argument; as written, each getter
 * returns a constant 0 or false and each setter has an empty body, so none reads or changes the
 * player.
 */
package ktv.audio;

public final class AudioPlayerHelper {
    public static int getPosition(AudioMixingPlayer _this) {
        return 0;
    }

    public static int getVolume(AudioMixingPlayer _this) {
        return 0;
    }

    public static boolean isMuted(AudioMixingPlayer _this) {
        return false;
    }

    public static void setLooping(AudioMixingPlayer _this, boolean looping) {
    }

    public static void setMuted(AudioMixingPlayer _this, boolean muted) {
    }

    public static void setPlaybackState(AudioMixingPlayer _this, boolean playing, Boolean changed) {
    }

    public static void setVolume(AudioMixingPlayer _this, int volume) {
    }
}
