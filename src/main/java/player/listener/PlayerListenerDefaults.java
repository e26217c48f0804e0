/*
 * Empty static bodies behind ProgressListener's defaults, so progress and buffer updates are
 * dropped unless overridden.
 */
package player.listener;

public final class PlayerListenerDefaults {
    public static void dispatchBuffer(ProgressListener listener, String manifestId, long outer) {
    }

    public static void dispatchProgress(ProgressListener listener, String manifestId, long current, long duration) {
    }
}
