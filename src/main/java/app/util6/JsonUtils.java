/*
 * Wraps one shared Gson, built with HTML escaping off, behind static helpers. The helpers convert
 * between JSON text, JsonElement trees and objects. The String and JsonElement parsers catch
 * failures and return null. fromJsonList and the writers let Gson's exceptions through.
 * fromJsonList and toJsonWithGson use the Gson passed in; the rest read the shared one through
 * getGson.
 */
package app.util6;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;


public class JsonUtils {
    /**
     * Created at class load, before any static helper can run, so getGson never sees a missing
     * field.
     */
    public static final JsonUtils INSTANCE = new JsonUtils();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }
    public final Gson gson;

    public JsonUtils() {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, @NonNull Class<T> cls) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(jsonElement, cls, null, JsonUtils.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (T) applyTwoRefs;
        }
        try {
            return (T) getGson().fromJson(jsonElement, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String str, @NonNull Class<T> cls) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, cls, null, JsonUtils.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (T) applyTwoRefs;
        }
        try {
            return (T) getGson().fromJson(str, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes a full Type, such as one from a TypeToken, so generic targets keep their element
     * types, which the Class overloads cannot express.
     */
    public static <T> T fromJsonType(String str, @NonNull Type type) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, type, null, JsonUtils.class, "5");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (T) applyTwoRefs;
        }
        try {
            return (T) getGson().fromJson(str, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(Gson gson, String str, Class<T> cls) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(gson, str, cls, null, JsonUtils.class, "1");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (List) applyThreeRefs;
        }
        // getParameterized builds the type List<cls>, so each element is made as cls rather than a
        // generic map. Parse errors are not caught here.
        return (List) gson.fromJson(str, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static Map<String, String> fromJsonMap(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, JsonUtils.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Map) applyOneRefs;
        }
        Map<String, String> map = null;
        TypeToken<Map<String, String>> typeToken = new TypeToken<Map<String, String>>() {
        };
        // Catches Throwable, so any failure, such as a value that is a nested object, yields null.
        try {
            Gson gson = getGson();
            Type type = typeToken.getType();
            map = (Map) gson.fromJson(str, type);
        } catch (Throwable th) {
        }
        return map;
    }

    public static Gson getGson() {
        return INSTANCE.gson;
    }

    public static JsonElement toJsonElement(Object obj, @NonNull Type type) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(obj, type, null, JsonUtils.class, "8");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (JsonElement) applyTwoRefs;
        }
        // The given type, not obj's runtime class, decides how obj is written, which matters for
        // generic values such as a List<T>.
        return getGson().toJsonTree(obj, type);
    }

    public static String toJsonWithGson(@NonNull Gson gson, Object obj) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(gson, obj, null, JsonUtils.class, "7");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        return gson.toJson(obj);
    }

    public static String toJson(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, null, JsonUtils.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Goes through the shared instance, so the output leaves HTML characters unescaped.
        return toJsonWithGson(getGson(), obj);
    }
}
