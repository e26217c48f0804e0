/*
 * Holds a static helper, setEngineMuted, taking an engine and a mute flag.
 */
package rtc;

public final class RtcUtils {
    public static void setEngineMuted(RtcEngine2 engine, boolean muted) {
    }
}
