/*
 * Carries per-request framework values: business id and name, retry count, optional JSON data,
 * response type and an Android Bundle. All are fixed at construction except retryCount. A
 * concurrent attribute map carries extra pass-through values. getAttributes and getBundle first
 * consult PatchProxy, then return a copy or a non-null Bundle.
 */
package kds.network.util;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 统一处理框架参数
 */
public class RequestContext {
    public static final String EXTRA_INFO_KEY = "kdsKrnExtraInfoForLogger";
    public final String bizId;
    public final String bizName;
    public final JSONObject jsonData;
    public final Bundle bundle;
    public final Type responseType;
    /**
     * The -1 initializer is always overwritten by the constructor, so the field holds whatever the
     * caller passed.
     */
    public int retryCount = -1;
    // 许多参数透传，需要支持扩展属性，手动添加
    public final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    public RequestContext(String bizId, String bizName, int retryCount, @Nullable JSONObject data, Type responseType, Bundle bundle) {
        this.bizId = bizId;
        this.bizName = bizName;
        this.retryCount = retryCount;
        this.jsonData = data;
        this.responseType = responseType;
        this.bundle = bundle;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public String getBizName() {
        return bizName;
    }

    public int getRetryCount() {
        return retryCount;
    }


    public String getBizId() {
        return bizId;
    }

    /**
     * 用于透传参数。
     */
    public void putAttribute(String key, Object value) {
        // When PatchProxy returns true, the put is skipped and the map is left untouched.
        if (PatchProxy.applyVoidTwoRefs(key, value, this, RequestContext.class, "3")) {
            return;
        }
        // ConcurrentHashMap rejects null keys and values with NullPointerException, and a repeated
        // key replaces the earlier value.
        attributes.put(key, value);
    }

    public Map<String, Object> getAttributes() {
        Object result = PatchProxy.apply(null, this, RequestContext.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // Returns a HashMap snapshot, so the caller's edits never reach the shared attributes, and
        // later puts do not show up in it.
        Map<String, Object> map = new HashMap<>();
        map.putAll(this.attributes);
        return map;
    }

    public Bundle getBundle() {
        Object result = PatchProxy.apply(null, this, RequestContext.class, "1");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        // A missing bundle yields a new empty Bundle on every call, so values put into it are not
        // kept.
        return this.bundle != null ? this.bundle : new Bundle();
    }

    public Type getResponseType() {
        return responseType;
    }

}
