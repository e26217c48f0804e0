package experiment;

/**
 * The extra experiment config and its on/off switch. GlobalConfigInitModule switches it off and
 * clears it at startup.
 */
public class ExtraConfig {

    public static volatile boolean enabled;

    public static volatile Object config;

    public static void setEnabled(boolean enabled) {
        ExtraConfig.enabled = enabled;
    }

    public static void setConfig(Object config) {
        ExtraConfig.config = config;
    }
}
