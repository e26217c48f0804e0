package engine;

/**
 * Which TK script engine TKLoader starts: 2 = the full runtime (the library the loader downloads),
 * 1 = the lite runtime, 0 = none. No config key in the app names these switches, so the full
 * runtime is chosen and the lite fallback stays off.
 */
public final class EngineSwitchConfig {

    public static final int ENGINE_FULL = 2;

    private EngineSwitchConfig() {
    }

    public static int getEngineType() {
        return ENGINE_FULL;
    }

    public static boolean isLiteEngineEnabled() {
        return false;
    }
}
