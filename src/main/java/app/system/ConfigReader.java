/*
 * Reads typed values from a Gson JsonObject, falling back to the caller's default when the key is
 * missing or holds the wrong kind of element. Each method first passes its arguments to PatchProxy
 * and returns that result unless it is the PatchProxyResult.class sentinel. getElement differs
 * from the rest by re-parsing primitive values, so JSON stored inside a string comes back as a
 * tree.
 */
package app.system;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class ConfigReader {
    /**
     * Shared parser that getElement uses to turn a primitive's text back into a JSON tree.
     */
    public static final JsonParser gson = new JsonParser();

    /**
     * Returns null when the key is absent or holds JSON null; a primitive element is re-parsed
     * from its string through the parser.
     */
    public static JsonElement getElement(JsonObject jsonObject, String key) {
        Object result = PatchProxy.applyTwoRefs(jsonObject, key, null, ConfigReader.class, "2");
        if (result != PatchProxyResult.class) {
            return (JsonElement) result;
        }
        if (!jsonObject.has(key)) {
            return null;
        }
        JsonElement element = jsonObject.get(key);
        if (element.isJsonNull()) {
            return null;
        }
        if (element instanceof JsonPrimitive) {
            // For example, a key holding the string "{\"a\":1}" returns a JsonObject with member
            // a, and the number 5 is re-parsed from "5" into a primitive again.
            return gson.parse(element.getAsString());
        }
        return element;
    }

    public static int getInt(JsonObject jsonObject, String key, int defaultValue) {
        // Unlike getElement and getString, the patch lookup here is skipped entirely unless
        // isSupport reports the class as patchable.
        if (PatchProxy.isSupport(ConfigReader.class)) {
            Object result = PatchProxy.applyThreeRefs(jsonObject, key, Integer.valueOf(defaultValue), null, ConfigReader.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        JsonElement element = jsonObject.get(key);
        // The default is used when the key yields null, r() is false, or w() is false on the JsonPrimitive
        // view.
        if (element == null || !element.isJsonPrimitive() || !((JsonPrimitive) element).isNumber()) {
            return defaultValue;
        }
        // A quoted "42" fails isNumber and gets the default; an unquoted 3.7 passes and getAsInt
        // truncates it to 3.
        return element.getAsInt();
    }

    public static long getLong(JsonObject jsonObject, String key, long defaultValue) {
        if (PatchProxy.isSupport(ConfigReader.class)) {
            Object result = PatchProxy.applyThreeRefs(jsonObject, key, Long.valueOf(defaultValue), null, ConfigReader.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        JsonElement element = jsonObject.get(key);
        // Same rule as getInt: only unquoted JSON numbers are read, and anything else, including
        // JSON null, yields defaultValue.
        if (element == null || !element.isJsonPrimitive() || !((JsonPrimitive) element).isNumber()) {
            return defaultValue;
        }
        return element.getAsLong();
    }

    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        Object result = PatchProxy.applyThreeRefs(jsonObject, key, defaultValue, null, ConfigReader.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        JsonElement element = jsonObject.get(key);
        // Any primitive is accepted and rendered as text, so true becomes "true" and 5 becomes
        // "5"; objects, arrays and JSON null give the default.
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        return element.getAsString();
    }
}
