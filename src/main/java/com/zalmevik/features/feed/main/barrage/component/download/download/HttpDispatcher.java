/*
 * Keeps one shared OkHttpClient, a main-looper Handler and a Gson instance, created lazily by
 * getInstance. enqueue2 runs a request asynchronously, turns 4xx/5xx responses and read or parse
 * errors into failures, and hands other bodies over as a String or as an object that Gson builds
 * for the callback's type. postFailure and postSuccess are the shared delivery path, which
 * FileDownloadRequest also uses: both post to the main thread and finish with callback.onStart.
 * dispatchFailure is postFailure with id fixed at 0.
 */
package com.zalmevik.features.feed.main.barrage.component.download.download;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.network4.Callback2;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 声明： 网络请求调度类
 */
public class HttpDispatcher {

    public OkHttpClient client;
    /**
     * Bound to the main looper, so every callback that postFailure and postSuccess deliver runs on
     * the UI thread.
     */
    public Handler handler;
    public Gson gson;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * dispatcher to other threads.
     */
    public static volatile HttpDispatcher instance;
    public HttpDispatcher() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each of connect, read and write may take 50000 ms, which is 50 seconds;
        // retryOnConnectionFailure lets OkHttp retry a failed connection.
        client = builder
                .connectTimeout(50000, TimeUnit.MILLISECONDS)
                .readTimeout(50000, TimeUnit.MILLISECONDS)
                .writeTimeout(50000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
        handler = new Handler(Looper.getMainLooper());
        // On API 23 and above the Gson builder skips final, transient and static fields.
        // Older releases use a default Gson.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new GsonBuilder().excludeFieldsWithModifiers(
                    Modifier.FINAL,
                    Modifier.TRANSIENT,
                    Modifier.STATIC).create();
        } else {
            gson = new Gson();
        }
    }

    public static HttpDispatcher getInstance() {
        Object result = PatchProxy.apply(null, null, HttpDispatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (HttpDispatcher) result;
        }
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads from both creating one.
        if (instance == null) {
            synchronized (HttpDispatcher.class) {
                if (instance == null) {
                    instance = new HttpDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 异步http请求
     *
     * @param url      网络地址
     * @param request  请求request数据
     * @param callback 回调监听器
     */
    public void enqueue2(final String url, final Request request, final Callback2 callback) {
        if (PatchProxy.applyVoidThreeRefs(url, request, callback, this, HttpDispatcher.class, "2")) {
            return;
        }
        final Callback2 finalCallback;
        // A null callback is swapped for Callback2.EMPTY, so the code below can call it without
        // null checks.
        if (callback == null) {
            finalCallback = Callback2.EMPTY;
        } else {
            finalCallback = callback;
        }
        // onRequest fires on the calling thread before the call is enqueued, not on the main
        // looper.
        finalCallback.onRequest(request);
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                            return;
                        }
                        dispatchFailure(
                                url,
                                request,
                                e,
                                call.isCanceled(),
                                finalCallback);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response r) {
                        if (PatchProxy.applyVoidTwoRefs(call, r, this, getClass(), "2")) {
                            return;
                        }
                        // Only codes 400 to 599 count as errors, so 1xx and 3xx bodies go to the
                        // success branch; a 404 whose body reads "not found" fails with
                        // RuntimeException("not found").
                        if (r.code() >= 400 && r.code() <= 599) {
                            try {
                                dispatchFailure(
                                        url,
                                        request,
                                        new RuntimeException(r.body().string()),
                                        call.isCanceled(),
                                        finalCallback);
                            } catch (IOException e) {
                                // If the error body cannot be read, the failure carries the
                                // IOException and r.request() instead.
                                e.printStackTrace();
                                dispatchFailure(
                                        url,
                                        r.request(),
                                        e,
                                        call.isCanceled(),
                                        finalCallback);
                            }
                        } else {
                            try {
                                // string() consumes the body, so it can be read only once.
                                String body = r.body().string();
                                // A callback typed as String gets the raw text without Gson.
                                if (finalCallback.type == String.class) {
                                    postSuccess(url, body, finalCallback, false);
                                } else {
                                    // Other types are filled from JSON by Gson; only IOException
                                    // and JsonParseException are turned into failures here, and
                                    // other exceptions are not caught.
                                    Object bean = gson.fromJson(body, finalCallback.type);
                                    postSuccess(url, bean, finalCallback, false);
                                }
                            } catch (IOException e) {
                                dispatchFailure(
                                        url,
                                        r.request(),
                                        e,
                                        call.isCanceled(),
                                        finalCallback);
                            } catch (JsonParseException e2) {
                                dispatchFailure(
                                        url,
                                        r.request(),
                                        e2,
                                        call.isCanceled(),
                                        finalCallback);
                            }
                        }
                    }
                });
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The canceled flag picks the callback: onRequestStart for a cancelled call, onError with e
     * and id otherwise, with onStart following in both cases. A null callback is dropped without
     * posting.
     */
    public void postFailure(String url,
                     Request request,
                     Exception e,
                     boolean canceled,
                     long id,
                     Callback2 callback) {
        // isSupport is checked first, so the argument array is only built when a patch may apply.
        if (PatchProxy.isSupport(HttpDispatcher.class)
                && PatchProxy.applyVoid(new Object[]{url, request, e, canceled, id, callback}, this, HttpDispatcher.class, "5")) {
            return;
        }
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            if (canceled) {
                callback.onRequestStart(url,request);
            } else {
                callback.onError(url,request,e,id);
            }
            callback.onStart();
        });
    }

    public final void dispatchFailure(String url,
                                 Request request,
                                 Exception e,
                                 boolean canceled,
                                 Callback2 callback) {
        if (PatchProxy.isSupport(HttpDispatcher.class)
                && PatchProxy.applyVoid(new Object[]{url, request, e, canceled, callback}, this, HttpDispatcher.class, "4")) {
            return;
        }
        this.postFailure(url, request, e, canceled, 0, callback);
    }

    /**
     * Posts onSuccess and then onStart to the main thread, passing isFromCache through unchanged;
     * a null callback is ignored.
     */
    public void postSuccess(String url, Object bean, Callback2 callback, boolean isFromCache) {
        if (PatchProxy.isSupport(HttpDispatcher.class)
                && PatchProxy.applyVoidFourRefs(url, bean, callback, isFromCache, this, HttpDispatcher.class, "6")) {
            return;
        }
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            callback.onSuccess(url, bean, isFromCache);
            callback.onStart();
        });
    }

}
