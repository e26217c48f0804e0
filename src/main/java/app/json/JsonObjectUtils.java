/*
 * Converts between JSONObject and Map<String, Object> in both directions, recursing with
 * JsonArrayUtils so nested objects become maps and arrays become lists. toMap is lenient: it gives
 * an empty map for null and prints errors, while toJsonObject wraps any failure in
 * IllegalArgumentException. Both methods ask PatchProxy first and return its result unless it is
 * the PatchProxyResult.class sentinel.
 */
package app.json;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonObjectUtils {

    /**
     * JsonObject转化成Map
     */

    public static Map<String, Object> toMap(JSONObject object) {
        Object result = PatchProxy.applyOneRefs(object, null, JsonObjectUtils.class, "10");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // This is a HashMap, so the source key order is not kept.
        Map<String, Object> data = new HashMap<>();
        if (object == null) {
            return data;
        }

        try {
            /**
             * 查找元对象的子元素
             */
            Iterator<?> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                Object value = object.opt(key);
                // isNull is true for a JSON null, which is stored as a Java null value; the key
                // itself stays present in the map.
                if (object.isNull(key)) {
                    data.put(key, null);
                } else if (value instanceof JSONObject) {
                    data.put(key, toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    data.put(key, JsonArrayUtils.toList((JSONArray) value));
                } else {
                    data.put(key, value);
                }

            }

        } catch (Exception e) {
            // Entries converted before the failure stay in the returned map.
            e.printStackTrace();
        }

        return data;


    }

    /**
     * 将map转换成 jsonObject
     */

    public static JSONObject toJsonObject(Map<String, Object> map) {
        Object result = PatchProxy.applyOneRefs(map, null, JsonObjectUtils.class, "11");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject object = new JSONObject();
        // A null map throws NullPointerException here, and an empty map gives an empty object.
        if (map.size() == 0) {
            return object;
        }

        Set<Map.Entry<String, Object>> entrySets = map.entrySet();
        Iterator<Map.Entry<String, Object>> iter = entrySets.iterator();

        Map.Entry<String, Object> entry = null;
        String key = null;

        try {

            while (iter.hasNext()) {
                entry = iter.next();
                key = entry.getKey();

                // Nested maps need String keys; another key type fails the assignment to key
                // inside the nested call and the conversion throws.
                if (entry.getValue() instanceof Map) {
                    object.put(key, toJsonObject((Map<String, Object>) entry.getValue()));
                } else if (entry.getValue() instanceof List) {
                    object.put(key, JsonArrayUtils.toJsonArray((List) entry.getValue()));
                } else {
                    // JSONObject.put removes the key when the value is null, so null entries are
                    // dropped; a NaN or infinite number makes the conversion throw.
                    object.put(key, entry.getValue());
                }
            }
        } catch (Exception e) {
            // Failures such as a JSONException from put are wrapped, so callers deal with one
            // unchecked exception type.
            throw new IllegalArgumentException(e);
        }
        return object;

    }


}
