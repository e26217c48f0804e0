/*
 * Static helpers for a debug bridge: string constants, JSON conversion through one shared Gson
 * instance, lenient typed lookups in untyped maps, and delivery of replies to a
 * FrogCommandResponseListener. Each method first offers the call to PatchProxy and returns
 * whatever PatchProxy supplies; otherwise the method's own body runs. Lookups and parsing fall
 * back to a default or null rather than throwing, and reply delivery is skipped for a null
 * listener.
 */
package frog;

import com.ralnetra.engine.FrogCommandResponseListener;
import com.ralnetra.engine.internal.BaseCommandHandler;
import com.ralnetra.engine.jsobject.FrogJSObject;
import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONObject;

public class FrogDebugBridge {

    public static final String SEND_PACKET = "ks.sendPacketToKDS";

    public static final String SAVE_WARMUP = "ks.saveWarmupResourceToFSPath";


    public static final String RECEIVE_PACKET = "ks.onReceiveKDSPacket";

    public static final String SP_NAME = "sp_frog_chrome_debug";


    /**
     * Shared mutable static, so reassigning it changes parsing and serialization for every caller
     * of fromJson and toJson.
     */
    public static Gson GSON = new GsonBuilder().create();


    public static void sendResponse(FrogCommandResponseListener listener, int code, String message) {
        // The body runs when PatchProxy is not supported for this class or declines the call. The
        // reply is a two-key object holding code and msg, and a null listener silently drops it.
        if (!PatchProxy.isSupport(FrogDebugBridge.class) || !PatchProxy.applyVoidThreeRefs(listener, code, message, null, FrogDebugBridge.class, "8")) {
            if (listener != null) {
                FrogJSObject response = new FrogJSObject();
                response.put("code", code);
                response.put("msg", message);
                listener.onResponse(response);
            }
        }
    }

    public static void sendJsonResponse(FrogCommandResponseListener listener, JSONObject response) {
        if (PatchProxy.applyVoidTwoRefs(listener, response, null, FrogDebugBridge.class, "9")) {
            return;
        }
        if (listener != null) {
            FrogJSObject frogJSObject = new FrogJSObject();
            // The payload is wrapped by buildResponse with code 1 and an empty message, and the
            // result is copied into the fresh FrogJSObject before delivery.
            FrogJSObject.fromJSObject(BaseCommandHandler.buildResponse(1, "", response), frogJSObject);

            listener.onResponse(frogJSObject);
        }
    }


    public static <T> T fromJson(String json, Class<T> klass) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(json, klass, null, FrogDebugBridge.class, "6");
        // PatchProxyResult.class is the sentinel for "not handled"; any other value, null
        // included, becomes the result.
        if (applyTwoRefs != PatchProxyResult.class) {
            return (T) applyTwoRefs;
        }
        try {
            // Any exception from Gson, such as malformed JSON, becomes a null result, so callers
            // cannot tell a failed parse from a JSON null.
            return GSON.fromJson(json, klass);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(Map data, String key, int defaultValue) {
        if (PatchProxy.isSupport(FrogDebugBridge.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(data, key, Integer.valueOf(defaultValue), null, FrogDebugBridge.class, "3");
            if (applyThreeRefs != PatchProxyResult.class) {
                return ((Number) applyThreeRefs).intValue();
            }
        }
        if (data == null) {
            return defaultValue;
        }
        Object value = data.get(key);
        // Any Number is accepted and narrowed by intValue, so 3.9 becomes 3. A numeric string such
        // as "3" is not a Number and yields defaultValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }


    public static String getString(Map data, String key) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, key, null, FrogDebugBridge.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        // A missing, null or non-String value becomes the empty string here.
        return getStringOrDefault(data, key, "");
    }


    public static String getStringOrDefault(Map data, String key, String defaultValue) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(data, key, defaultValue, null, FrogDebugBridge.class, "2");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (String) applyThreeRefs;
        }
        if (data == null) {
            return defaultValue;
        }
        Object value = data.get(key);
        // Only real String values count, so an Integer 5 stored under the key returns defaultValue
        // rather than "5".
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    public static String toJson(Object data) {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, FrogDebugBridge.class, "5");
        // Serialization uses the shared GSON instance, which was built with default GsonBuilder
        // settings.
        return applyOneRefs != PatchProxyResult.class ? (String) applyOneRefs : GSON.toJson(data);
    }
}
