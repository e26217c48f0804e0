package com.kwai.camerasdk;

/**
 * How the config a Daenerys is made with compares with the one the app first asked for, as
 * Daenerys reports it to the stats holder; and how a page's camera config takes the default
 * config's values where it leaves them unset.
 */
public final class DaenerysParameterUtils {
    /** The corrected config equals the one asked for. */
    public static final int CONFIG_SAME = 0;
    /** Both are the SDK's default config. */
    public static final int CONFIG_DEFAULT = 1;
    /** The app asked for the default and got a config filled from the encoder's defaults. */
    public static final int CONFIG_FROM_ENCODE_DEFAULT = 2;
    /** The app asked for its own config and got the default back. */
    public static final int CONFIG_FROM_AZEROTH_DEFAULT = 3;
    /** Both are custom and differ. */
    public static final int CONFIG_NOT_SAME = 4;

    private DaenerysParameterUtils() {
    }

    /** A config value left unset (-1) takes the default config's value; a set one stays. */
    public static int mergeIntDefaultValue(int value, int defaultValue) {
        return value == -1 ? defaultValue : value;
    }

    /** An empty config string takes the default config's value. */
    public static String mergeStringDefaultValue(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
