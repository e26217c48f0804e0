/*
 * Shared bodies for ConfigStore's scalar getters, each taking the store as its first argument.
 * Unscoped helpers call the store's scoped method with a null region; scoped helpers call getTyped
 * with the matching class and unbox the result.
 */
package app.services;

public final class ConfigStoreHelpers {
    public static boolean getBooleanScoped(ConfigStore configStore, String extra, String sKey, boolean defValue) {
        // getTyped must not return null here, since unboxing null throws NullPointerException; the
        // int and long helpers need the same.
        return configStore.getTyped(extra, sKey, Boolean.TYPE, defValue).booleanValue();
    }

    public static boolean getBoolean(ConfigStore configStore, String sKey, boolean defValue) {
        return configStore.getBooleanScoped(null, sKey, defValue);
    }

    public static int getInt(ConfigStore configStore, String sKey, int defValue) {
        return configStore.getIntScoped(null, sKey, defValue);
    }

    public static int getIntScoped(ConfigStore configStore, String extra, String sKey, int defValue) {
        return configStore.getTyped(extra, sKey, Integer.TYPE, defValue).intValue();
    }

    public static long getLong(ConfigStore configStore, String sKey, long defValue) {
        return configStore.getLongScoped(null, sKey, defValue);
    }

    public static long getLongScoped(ConfigStore configStore, String extra, String sKey, long defValue) {
        return configStore.getTyped(extra, sKey, Long.TYPE, defValue).longValue();
    }

    public static String getString(ConfigStore configStore, String sKey, String defValue) {
        return configStore.getStringScoped(null, sKey, defValue);
    }

    public static String getStringScoped(ConfigStore configStore, String extra, String sKey, String defValue) {
        // Strings are not unboxed, so a null from getTyped passes through.
        return configStore.getTyped(extra, sKey, String.class, defValue);
    }
}
