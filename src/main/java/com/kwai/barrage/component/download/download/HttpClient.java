/*
 * Lazily created singleton holding the shared OkHttpClient, a Gson and a Handler on the main
 * looper. enqueue2 runs a request asynchronously and turns the response text into the callback's
 * type, passing raw text when that type is String; FileDownloadRequest calls dispatchSuccess and
 * dispatchError directly. Both post delivery to the main thread, where onSuccess, onFailure or
 * onCancel runs and then onFinish.
 */
package com.kwai.barrage.component.download.download;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HttpClient instance;
    private OkHttpClient client;
    private Gson gson;
    private Handler handler;

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .a(50000, TimeUnit.MILLISECONDS)
                .b(50000, TimeUnit.MILLISECONDS)
                .c(50000, TimeUnit.MILLISECONDS)
                .c(true)
                .b();

        handler = new Handler(Looper.getMainLooper());

        // API 23 and newer build Gson through GsonBuilder with the FINAL, TRANSIENT and STATIC
        // modifiers; older versions use a default Gson.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gson = new GsonBuilder()
                    .a(new int[]{
                            Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC
                    })
                    .c();
        } else {
            gson = new Gson();
        }
    }

    public static HttpClient getInstance() {
        // The unlocked check skips synchronization once the instance exists; the locked recheck
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    OkHttpClient getClient() {
        return client;
    }

    public void enqueue2(final String url, final Request request, final DownloadCallback callback) {
        // A null callback becomes EMPTY so later code needs no null checks; onStart runs on the
        // calling thread before the call is queued.
        final DownloadCallback cb = callback == null ? DownloadCallback.EMPTY : callback;
        cb.onStart(request);
        client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                notifyError(url, request, e, call.isCanceled(), cb);
            }

            @Override
            public void onResponse(Call call, final Response response) {

                // A response.b() value from 400 to 599 inclusive is an error whose
                // RuntimeException message is the body text; if reading that text fails, the
                // IOException is reported instead with response.a() as the request.
                if (response.b() >= 400 && response.b() <= 599) {
                    try {
                        notifyError(url, request, new RuntimeException(response.g().string()), call.isCanceled(), cb);
                    } catch (IOException e) {
                        e.printStackTrace();
                        notifyError(url, response.a(), e, call.isCanceled(), cb);
                    }
                    return;
                }

                try {
                    String json = response.g().string();
                    // Identity check against String.class: String callbacks get the text
                    // unchanged, others get the result of gson.a on the text and cb.type; a read
                    // IOException or JsonParseException goes to notifyError.
                    if (cb.type == String.class) {
                        dispatchSuccess(url, json, cb, false);
                    } else {
                        Object data = gson.a(json, (Type) cb.type);
                        dispatchSuccess(url, data, cb, false);
                    }

                } catch (IOException e) {
                    notifyError(url, response.a(), e, call.isCanceled(), cb);
                } catch (JsonParseException e) {
                    notifyError(url, response.a(), e, call.isCanceled(), cb);
                }
            }
        });
    }

    private void notifyError(final String url, final Request request, final Exception e, final boolean isCanceled,
                             final DownloadCallback callback) {
        dispatchError(url, request, e, isCanceled, 0, callback);
    }

    void dispatchError(final String url, final Request request, final Exception e, final boolean isCanceled,
                       final long time, final DownloadCallback callback) {
        // Without a callback nothing is posted; otherwise the lambda captures every argument and
        // delivery happens later on the main thread.
        if (callback == null) {
            return;
        }

        handler.post(() -> deliverError(isCanceled, callback, url, request, e, time));
    }

    private static void deliverError(final boolean canceled, final DownloadCallback callback, final String url,
                                     final Request request, final Exception e, final long time) {

        // canceled selects onCancel over onFailure and drops the exception and time; onFinish
        // follows either way.
        if (canceled) {
            callback.onCancel(url, request);
        } else {
            callback.onFailure(url, request, e, time);
        }
        callback.onFinish();
    }

    void dispatchSuccess(final String url, final Object response, final DownloadCallback callback,
                         final boolean fromCache) {
        if (callback == null) {
            return;
        }

        handler.post(() -> deliverSuccess(callback, url, response, fromCache));
    }

    private static void deliverSuccess(final DownloadCallback callback, final String url, final Object response,
                                       final boolean fromCache) {
        callback.onSuccess(url, response, fromCache);
        callback.onFinish();
    }
}
