package app.system;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.g_2;
import json.i_2;
import json.j_2;

/**
 * Reads typed values from a parsed object, falling back to a caller default.
 */
public class ConfigReader {
    public static final com.google.gson.c_2 gson = new com.google.gson.c_2();

    /**
     * Returns null when C(key) is false or the element's o() is true; a j_2 element is re-parsed
     * from its m() string through gson.b.
     */
    public static g_2 getElement(i_2 jsonObject, String key) {
        Object result = PatchProxy.applyTwoRefs(jsonObject, key, null, ConfigReader.class, "2");
        if (result != PatchProxyResult.class) {
            return (g_2) result;
        }
        if (!jsonObject.C(key)) {
            return null;
        }
        g_2 element = jsonObject.y(key);
        if (element.o()) {
            return null;
        }
        if (element instanceof j_2) {
            return gson.b(element.m());
        }
        return element;
    }

    public static int getInt(i_2 jsonObject, String key, int defaultValue) {
        // Unlike getString, the patch hook runs only when isSupport allows it.
        if (PatchProxy.isSupport(ConfigReader.class)) {
            Object result = PatchProxy.applyThreeRefs(jsonObject, key, Integer.valueOf(defaultValue), null, ConfigReader.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        g_2 element = jsonObject.y(key);
        // The default is used when the key yields null, r() is false, or w() is false on the j_2
        // view.
        if (element == null || !element.r() || !((j_2) element).w()) {
            return defaultValue;
        }
        return element.g();
    }

    public static long getLong(i_2 jsonObject, String key, long defaultValue) {
        if (PatchProxy.isSupport(ConfigReader.class)) {
            Object result = PatchProxy.applyThreeRefs(jsonObject, key, Long.valueOf(defaultValue), null, ConfigReader.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        g_2 element = jsonObject.y(key);
        if (element == null || !element.r() || !((j_2) element).w()) {
            return defaultValue;
        }
        return element.k();
    }

    public static String getString(i_2 jsonObject, String key, String defaultValue) {
        Object result = PatchProxy.applyThreeRefs(jsonObject, key, defaultValue, null, ConfigReader.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        g_2 element = jsonObject.y(key);
        // Only r() is checked here, with no w() test, unlike the numeric readers.
        if (element == null || !element.r()) {
            return defaultValue;
        }
        return element.m();
    }
}
