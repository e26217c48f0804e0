/*
 * Typed key lookups, each taking a fallback default; getValue reads the value as any reflected
 * Type.
 */
package zalnedex.host;

import java.lang.reflect.Type;

public interface KeyValueStore {
    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    <T> T getValue(String key, Type type, T defaultValue);
}
