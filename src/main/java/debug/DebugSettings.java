package debug;

/**
 * The switch of the app's debug tools. Release builds have no debug panel that turns it on, so it
 * stays off; while on, ToastUtil keeps each toast on screen for 30 seconds.
 */
public final class DebugSettings {
    private static volatile boolean enabled;

    private DebugSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
