/*
 * Default bodies for KvStorage members, each taking the storage as its first argument. The
 * un-namespaced getters forward to the namespaced ones with a null namespace. The typed namespaced
 * getters all go through the generic getValueOf with a class token and unbox its result. The
 * observe, model and generic namespaced defaults ignore the storage: they return the given default
 * or do nothing.
 */
package app.common2;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * KvStorageKt
 */
public final class KvStorageKt {
    /**
     * Example: getLongDefault(s, "k", 5L) becomes s.getLongValue(null, "k", 5L), so a null
     * namespace must be accepted by the implementation.
     */
    public static long getLongDefault(KvStorage storage, String key, long defaultValue) {
        return storage.getLongValue((String)null, key, defaultValue);
    }

    public static int getIntDefault(KvStorage storage, String key, int defaultValue) {
        return storage.getIntValue((String)null, key, defaultValue);
    }

    public static boolean getBooleanDefault(KvStorage storage, String key, boolean defaultValue) {
        return storage.getBooleanValue((String)null, key, defaultValue);
    }

    public static JsonElement getModelDefault(KvStorage storage, String key, JsonElement defaultValue) {
        return storage.getModelFor((String)null, key, defaultValue);
    }

    public static String getStringDefault(KvStorage storage, String key, String defaultValue) {
        return storage.getStringValue((String)null, key, defaultValue);
    }

    public static <T> T getValueDefault(KvStorage storage, String key, Type type, T defaultValue) {
        return (T)storage.getValueOf((String)null, key, type, defaultValue);
    }

    public static boolean getBooleanValueDefault(KvStorage storage, String namespace, String key, boolean defaultValue) {
        // The boolean default is autoboxed, so T is Boolean; if getValueOf returns null, the
        // booleanValue call throws NullPointerException.
        return storage.getValueOf(namespace, key, boolean.class, defaultValue).booleanValue();
    }

    public static int getIntValueDefault(KvStorage storage, String namespace, String key, int defaultValue) {
        // Same path with int.class and Integer unboxing; a null result throws in the same way.
        return storage.getValueOf(namespace, key, int.class, defaultValue).intValue();
    }

    public static long getLongValueDefault(KvStorage storage, String namespace, String key, long defaultValue) {
        // Same path with long.class; the boxed Long from getValueOf is unboxed before returning.
        return storage.getValueOf(namespace, key, long.class, defaultValue).longValue();
    }

    /**
     * No unboxing here, so a null from getValueOf is passed straight to the caller.
     */
    public static String getStringValueDefault(KvStorage storage, String namespace, String key, String defaultValue) {
        return storage.getValueOf(namespace, key, String.class, defaultValue);
    }

    /**
     * Empty body: the observer is never registered or called.
     */
    public static <T> void observeValueDefault(KvStorage storage, String key, Type type, T defaultValue, ValueObserver<T> observer) {
    }

    /**
     * Ignores storage, namespace and key and returns defaultValue unchanged.
     */
    public static JsonElement getModelForDefault(KvStorage storage, String namespace, String key, JsonElement defaultValue) {
        return defaultValue;
    }

    /**
     * Ignores every lookup argument; defaultValue comes back as is, including null.
     */
    public static <T> T getValueOfDefault(KvStorage storage, String namespace, String key, Type type, T defaultValue) {
        return defaultValue;
    }
}
