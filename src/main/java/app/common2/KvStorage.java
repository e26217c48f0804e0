/*
 * Configuration lookups that return a caller-given default as fallback, offered in typed, Gson
 * JsonElement and reflective Type forms. Each lookup exists with and without a namespace, and
 * observeValue adds change notification through ValueObserver.
 */
package app.common2;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * KvStorage
 * 通用存储
 */
public interface KvStorage {
    /**
     * 获取string类型的value
     */
    String getString(String key, String defaultValue);

    /**
     * 获取long类型的value
     */
    long getLong(String key, long defaultValue);

    /**
     * 获取int类型的value
     */
    int getInt(String key, int defaultValue);

    /**
     * 获取boolean类型的value
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Returns the value as a Gson JsonElement tree, so callers can read structured data without
     * binding it to a class.
     */
    JsonElement getModel(String key, JsonElement defaultValue);

    <T> T getValue(String key, Type type, T defaultValue);

    <T> void observeValue(String key, Type type, T defaultValue, ValueObserver<T> observer);

    /**
     * Namespaced variants; KvStorageKt implements the un-namespaced getters by calling these with
     * a null namespace.
     */
    JsonElement getModelFor(String namespace, String key, JsonElement defaultValue);

    long getLongValue(String namespace, String key, long defaultValue);

    int getIntValue(String namespace, String key, int defaultValue);

    boolean getBooleanValue(String namespace, String key, boolean defaultValue);

    String getStringValue(String namespace, String key, String defaultValue);

    <T> T getValueOf(String namespace, String key, Type type, T defaultValue);
}
