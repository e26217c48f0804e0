/*
 * Holds message fields in a HashMap and copies them into native memory on demand. serialize()
 * turns the entries into JSON through toJsonString() and keeps the id returned by
 * V8.serializeMapIntoNative in mSerialId. An id of 0 means nothing is stored natively yet. When
 * the object is finalized, V8.releaseSerializeMap is called with that id.
 */
package com.gardatro.v8.serializer;

import android.os.Looper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.BuildConfig;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8Trace;

import json.ChatAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Serializer消息基类
 * 调用serialize接口序列化到native，对象被gc时会释放native中对应的数据
 */
public class SerializableMap extends HashMap {
    // 消息缓存对应容器的id
    public long mSerialId = 0;

    /**
     * 获取序列化Id
     */
    public long getSerialId() {
        return mSerialId;
    }

    public boolean hasValidSerializerData() {
        return mSerialId != 0;
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, SerializableMap.class, "3")) {
            return;
        }
        super.finalize();
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logI("SerializableMap", "finalize: " + mSerialId);
        }
        V8.releaseSerializeMap(mSerialId);
    }

    /**
     * 数据立即序列化，已序列化过时直接返回已有的id
     */
    public long serialize() {
        Object $new = PatchProxy.apply(null, this, SerializableMap.class, "2");
        if ($new != PatchProxyResult.class) {
            return ((Number) $new).longValue();
        }
        // Once an id exists it is returned as is, so entries added or changed after the first
        // successful call never reach native memory.
        if (mSerialId != 0) {
            return mSerialId;
        }
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            try {
                // Performance-analysis builds refuse to serialize on the main thread and return 0
                // without storing it, so a later call off the main thread still serializes; if the
                // main looper can't be read, serialization goes ahead.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    V8Trace.logI("SerializableMap", "run on main thread !!!");
                    return 0;
                }
            } catch (Throwable e) {
                V8Trace.logI("SerializableMap", "get getMainLooper exception");
            }
            V8Trace.logI("SerializableMap", "serialize: " + this);
        }

        mSerialId = V8.serializeMapIntoNative(toJsonString());

        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logI("SerializableMap", "serialize: " + mSerialId);
        }

        return mSerialId;
    }

    public final String toJsonString() {
        Object $new = PatchProxy.apply(null, this, SerializableMap.class, "1");
        if ($new != PatchProxyResult.class) {
            return (String) $new;
        }
        // An empty map yields an empty string rather than "{}".
        if (isEmpty()) {
            return "";
        }

        JsonObject jsonObject = new JsonObject();
        for (Object keyObject : this.keySet()) {
            // Keys must be Strings; any other key type throws ClassCastException here.
            String key = (String) keyObject;
            Object value = super.get(keyObject);
            if (value == null) {
                jsonObject.add(key, ChatAdapter.INSTANCE);
            } else if (value instanceof Character) {
                jsonObject.addProperty(key, (Character) value);
            } else if (value instanceof String) {
                jsonObject.addProperty(key, (String) value);
            } else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            } else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            } else if (value instanceof JsonElement) {
                jsonObject.add(key, (JsonElement) value);
            } else {
                // Values of other types are logged and left out, e.g. {n=3, s="x", o=new Object()}
                // gives {"n":3,"s":"x"}; key order follows HashMap iteration.
                V8Trace.logI("SerializableMap", "unSupport key: " + key + ", " + value.getClass());
            }
        }

        return jsonObject.toString();
    }
}
