/*
 * Static empty bodies that PlayerEventListener's default methods delegate to, each taking the
 * listener and the player id. Each one does nothing, so a listener that overrides no method
 * ignores every event. onCompletion has its own empty default instead of a helper here.
 */
package player.listener;

public final class PlayerEventDefaults {
    public static void onPreparing(PlayerEventListener listener, String playerId) {
    }

    public static void onPrepared(PlayerEventListener listener, String playerId) {
    }

    public static void onFirstFrameRendered(PlayerEventListener listener, String playerId) {
    }

    public static void onPlaying(PlayerEventListener listener, String playerId) {
    }

    public static void onPaused(PlayerEventListener listener, String playerId) {
    }

    public static void onStopped(PlayerEventListener listener, String playerId) {
    }

    public static void onError(PlayerEventListener listener, String playerId, int errorCode, String message) {
    }

    public static void onRelease(PlayerEventListener listener, String playerId) {
    }
}
