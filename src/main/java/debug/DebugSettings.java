package debug;

/**
 * The switch of the app's debug tools. RecordComponentInitModule turns it on at app creation when
 * the app is debuggable; release builds leave it off. While on, ToastUtil keeps each toast on
 * screen for 30 seconds.
 */
public final class DebugSettings {
    public static final DebugSettings INSTANCE = new DebugSettings();

    private static volatile boolean enabled;

    private DebugSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        enabled = debugEnabled;
    }
}
