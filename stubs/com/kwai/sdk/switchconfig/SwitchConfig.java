/*
 * Stand-in for the maker's switch-config SDK (com.kwai.sdk.switchconfig), which is not in
 * src/main/java and no registry serves: one switch's value, kept as JSON and read as the type the
 * caller asks for.
 */
package com.kwai.sdk.switchconfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class SwitchConfig {

    private static final Gson GSON = new Gson();

    private final JsonElement value;

    public SwitchConfig(JsonElement value) {
        this.value = value;
    }

    /** The value as the JSON it arrived in; null where there is none. */
    public JsonElement getValue() {
        return value;
    }

    /** The value as the given type, or defaultValue where there is none or it does not read as that type. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Type type, T defaultValue) {
        if (value == null || value.isJsonNull()) {
            return defaultValue;
        }
        try {
            T result = (T) GSON.fromJson(value, type);
            return result != null ? result : defaultValue;
        } catch (RuntimeException e) {
            SwitchConfigConstant.b();
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
