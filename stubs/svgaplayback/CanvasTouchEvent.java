/*
 * Stand-in for the SVGA player's sound control (the player library is published only on a
 * repository this project does not reach, and its renderer is not rebuilt). It keeps the volume the
 * room's gift preview asks for (0 mutes a gift with disableSound); nothing is played.
 */
package svgaplayback;

import com.opensource.svgaplayer.SVGAVideoEntity;

public final class CanvasTouchEvent {

    private static volatile float volume = 1.0f;

    private CanvasTouchEvent() {
    }

    /** Sets the volume (0..1) of the given animation's sounds, or of all when entity is null. */
    public static void setVolume(float value, SVGAVideoEntity entity) {
        volume = Math.max(0f, Math.min(1f, value));
    }

    public static float getVolume() {
        return volume;
    }
}
