/*
 * Reads typed values from a List<Object> decoded from JSON, and converts between JSONArray and
 * nested List/Map trees, recursing through JsonObjectUtils for objects. Every method first asks
 * PatchProxy and returns its result unless it is the PatchProxyResult.class sentinel. The getters
 * don't throw on a position at or past the end but return a default of false, 0 or null; a
 * negative position reaches list.get, and a null list throws NullPointerException. Conversion to
 * lists is lenient and prints errors, while conversion to JSONArray wraps failures in
 * IllegalArgumentException.
 */
package app.json;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONArray转换为java类型
 */
public class JsonArrayUtils {
    public static boolean getBoolean(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "6");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean value = false;
        if (list.size() > position) {
            Object obj = list.get(position);
            // Only a Boolean true yields true; the string "true", a number or a missing element
            // all give false.
            if (obj instanceof Boolean && ((Boolean) obj).booleanValue()) {
                value = true;
            }
        }
        return value;
    }

    public static double getDouble(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        double value = 0.0d;
        if (list.size() > position) {
            Object o = list.get(position);
            // Any Number counts, so Integer 3 reads as 3.0, while a numeric string such as "3"
            // reads as 0.
            if (o instanceof Number) {
                value = ((Number) o).doubleValue();
            }

        }
        return value;
    }

    public static float getFloat(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        float value = 0.0f;
        if (list.size() > position) {
            Object o = list.get(position);
            if (o instanceof Number) {
                // The stored value is narrowed, so a Double keeps only float precision.
                value = ((Number) o).floatValue();
            }
        }
        return value;
    }

    public static int getInt(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int value = 0;
        if (list.size() > position) {
            Object o = list.get(position);
            // intValue truncates and narrows: Double 2.9 gives 2, and a Long beyond the int range
            // keeps only its low 32 bits.
            if (o instanceof Number) {
                value = ((Number) o).intValue();
            }
        }
        return value;
    }

    public static long getLong(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        long value = 0;
        if (list.size() > position) {
            Object o = list.get(position);
            if (o instanceof Number) {
                // Works like getInt but narrows to long, so Double 2.9 gives 2.
                value = ((Number) o).longValue();
            }
        }
        return value;
    }

    public static String getString(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "5");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (list.size() > position) {
            Object o = list.get(position);
            // Any non-null element is turned into a string, so Integer 5 gives "5"; a missing
            // element or a Java null gives null.
            if (o != null) {
                return String.valueOf(o);
            }
        }
        return null;
    }


    public static Map<String, Object> getMap(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "8");
            if (result != PatchProxyResult.class) {
                return (Map) result;
            }
        }

        // A negative position makes list.get throw; here the exception is printed and null is
        // returned, whereas getList lets it propagate.
        try {
            if (list.size() > position) {

                Object o = list.get(position);
                return o instanceof Map ? (Map) o : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<Object> getList(List<Object> list, int position) {
        if (PatchProxy.isSupport(JsonArrayUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(list, position, null, JsonArrayUtils.class, "7");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        if (list.size() > position) {
            Object o = list.get(position);
            // Only List elements pass, so a JSONArray still held as a JSONArray is not a List and
            // yields null.
            return o instanceof List ? (List) o : null;
        }
        return null;
    }

    /**
     * json字符串转List<Object>
     */
    public static List<Object> parseList(String jsoArrayString) {
        Object result = PatchProxy.applyOneRefs(jsoArrayString, null, JsonArrayUtils.class, "10");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }

        // A null string yields an empty list, and so does malformed JSON, whose exception is
        // printed.
        List<Object> list = new ArrayList<>();
        if (jsoArrayString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsoArrayString);

                list = toList(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;


    }


    /**
     * Json数组转换list
     */
    public static List<Object> toList(JSONArray jsonArray) {
        Object result = PatchProxy.applyOneRefs(jsonArray, null, JsonArrayUtils.class, "11");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }

        List<Object> list = new ArrayList<>();
        // Null or empty input returns a fresh empty list.
        if (jsonArray == null || jsonArray.length() == 0) {
            return list;
        }

        try {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                Object value = jsonArray.opt(i);
                // opt returns JSONObject.NULL rather than null for a JSON null, so such elements
                // fall through to the last branch and stay JSONObject.NULL; getString on one of
                // them gives "null".
                if (value == null) {
                    list.add(null);
                } else if (value instanceof JSONObject) {
                    // Nested objects become maps and nested arrays become lists, recursively, so
                    // the result holds only maps, lists and leaf values.
                    list.add(JsonObjectUtils.toMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(toList((JSONArray) value));
                } else {
                    list.add(value);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * list转json数组
     */
    public static JSONArray toJsonArray(List<Object> list) {
        Object result = PatchProxy.applyOneRefs(list, null, JsonArrayUtils.class, "12");
        if (result != PatchProxyResult.class) {
            return (JSONArray) result;
        }
        JSONArray array = new JSONArray();
        // A null list throws NullPointerException here, and an empty one gives an empty array.
        if (list.size() == 0) {
            return array;
        }
        try {
            for (Object obj : list) {
                // Maps and lists are converted back recursively; other values, including
                // JSONObject.NULL, are put as they are.
                if (obj instanceof Map) {
                    array.put(JsonObjectUtils.toJsonObject((Map) obj));
                } else if (obj instanceof List) {
                    array.put(toJsonArray((List) obj));
                } else {
                    array.put(obj);
                }
            }
        } catch (Exception e) {
            // A failure, such as a map holding a NaN, makes the conversion throw.
            throw new IllegalArgumentException(e);
        }

        return array;
    }

}
