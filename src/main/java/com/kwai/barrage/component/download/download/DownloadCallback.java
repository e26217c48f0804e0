/*
 * Base for callbacks that receive a request's result, with the generic argument captured at
 * construction so HttpClient knows what to turn the response text into. EMPTY ignores every event
 * and is used when a caller passes no callback.
 */
package com.kwai.barrage.component.download.download;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

public abstract class DownloadCallback<T> {
    public static final DownloadCallback<String> EMPTY;

    static {
        EMPTY = new DownloadCallback<String>() {
            @Override
            public void onSuccess(String url, String response, boolean fromCache) {
            }

            @Override
            public void onCancel(String url, Request request) {
            }

            @Override
            public void onFailure(String url, Request request, Exception e, long time) {
            }
        };
    }

    public Type type;

    public DownloadCallback() {
        type = resolveTypeArgument(getClass());
    }

    /**
     * Reads the first type argument of the runtime class's generic superclass, so an anonymous new
     * DownloadCallback<String>(){} yields String; a subclass that extends it raw has a plain Class
     * there and throws.
     */
    static Type resolveTypeArgument(Class<?> callback) {
        Type type = callback.getGenericSuperclass();
        ParameterizedType parameterizedType;
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            parameterizedType = (ParameterizedType) type;
            return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        }
    }

    public void onStart(Request request) {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(String url, T response, boolean fromCache);

    public abstract void onCancel(String url, Request request);

    public abstract void onFailure(String url, Request request, Exception e, long time);
}
