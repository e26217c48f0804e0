/*
 * Downloads bundle metadata from a local debug server and reinstalls that bundle. loadBundle seeds
 * a per-bundle attempt counter and requests port 9292. A network failure or an unparsable body
 * moves on to the next port until the counter passes MAX_RETRY_COUNT, and then a toast and a false
 * result follow. A parsed body removes the installed copy and installs the new one through
 * OfficialPresenter. Results reach the listener on the main thread through postResult. The
 * counters and the lazily built OkHttpClient are static and shared by every load.
 */
package com.zalnedex.debug.util.test;

import bridge.BridgeEvent;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import zalnedex.log.ZalnedexLog;

import com.google.gson.Gson;
import com.kuaishou.tachikoma.api.TachikomaApi;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;

import bundle.OfficialPresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import app.util8.ThreadUtils2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kop.bundle.BundleConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ValteVexTest {

    public static final String TAG = "ValteVexTest";
    /**
     * Counter values 1 through 5 still allow a retry, so six requests go out in total, to ports
     * 9292 through 9297, before giving up.
     */
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Built on the first fetch with 10 second connect, read and write timeouts, then reused for
     * every later request.
     */
    public static OkHttpClient httpClient = null;
    /**
     * Synchronized because OkHttp callbacks update it from background threads; it is keyed by
     * bundle id, so loads of the same id share one counter.
     */
    public static final Map<String, Integer> retryCounts = Collections.synchronizedMap(new HashMap<>());

    public static void loadBundle(String host, final String bundleId, final ValteVexTest.TKTestListener listener) {
        // Resetting to 1 here restarts the attempt budget even if an earlier load of the same id
        // is still retrying.
        retryCounts.put(bundleId, 1);
        fetchBundleInfo(host, 9292, bundleId, listener);
    }

    public static String getTag() {
        return TAG;
    }

    public static Map getRetryCounts() {
        return retryCounts;
    }

    /**
     * These four public methods only forward to postResult, deleteBundle, installBundle and
     * notifySuccess, which the HTTP callback and install observer call through them.
     */
    public static void notifyFinish(ValteVexTest.TKTestListener listener, boolean success) {
        postResult(listener, success);
    }

    public static void removeBundle(InnerBundleInfo bundleInfo) {
        deleteBundle(bundleInfo);
    }

    public static void installAndNotify(InnerBundleInfo bundleInfo, ValteVexTest.TKTestListener listener) {
        installBundle(bundleInfo, listener);
    }

    public static void reportSuccess(ValteVexTest.TKTestListener listener) {
        notifySuccess(listener);
    }

    public interface TKTestListener {
        void onFinish(boolean success);
    }

    public static void notifySuccess(TKTestListener listener) {
        postResult(listener, true);
    }

    public static void postResult(final TKTestListener listener, final boolean success) {
        // A null listener means the result is dropped; otherwise onFinish always runs on the main
        // looper, even when the result comes from an HTTP thread.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(success);
                }
            });
        }
    }

    public static void deleteBundle(InnerBundleInfo bundle) {
        if (bundle == null) {
            return;
        }
        // The removal's result and any error are both ignored, so a failed removal does not stop
        // the install that follows.
        OfficialPresenter.getInstance().removeBundle(bundle.bundleId).subscribe(result -> { }, error -> { });
    }

    public static void fetchBundleInfo(final String host, final int port, final String bundleId, final TKTestListener listener) {
        String url = "http://" + host + ":" + port + "/bundle_id/" + bundleId;
        ZalnedexLog.debug("Container", TAG, "getBundleInfo: " + url);
        Request request = new Request.Builder().url(url).get().build();
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZalnedexLog.error("Container", ValteVexTest.getTag(), "getBundleInfo: onFailure " + bundleId, e);
                retry();
            }

            // tries the next port until the attempt limit for this bundle is reached
            private void retry() {
                // If the counter is missing, for instance because notFound already removed it, the
                // chain stops instead of retrying.
                if (ValteVexTest.getRetryCounts().containsKey(bundleId)) {
                    int retryCount = (int) ValteVexTest.getRetryCounts().get(bundleId);
                    if (retryCount <= MAX_RETRY_COUNT) {
                        ValteVexTest.getRetryCounts().put(bundleId, retryCount + 1);
                        // The port goes up by one from the request that just failed, not from
                        // 9292.
                        ValteVexTest.fetchBundleInfo(host, port + 1, bundleId, listener);
                    } else {
                        notFound();
                    }
                } else {
                    notFound();
                }
            }

            private void notFound() {
                // Clearing the counter ends the retry state for this id, so a later load starts
                // fresh.
                ValteVexTest.getRetryCounts().remove(bundleId);
                final String notFoundTips = "未下载到:【" + bundleId + "】";
                // The toast is posted instead of shown directly because this code runs on the HTTP
                // callback thread.
                ThreadUtils2.post(() -> showToast(notFoundTips));
                notifyFinish(listener, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is only logged, so a non-success reply is still handed to Gson.
                String data = response.body().string();
                ZalnedexLog.debug("Container", ValteVexTest.getTag(), "getBundleInfo onResponse: " + data + ", " + response.code());
                InnerBundleInfo bundleInfo;
                try {
                    // An empty body makes Gson return null rather than throw, and installBundle
                    // then reports false.
                    bundleInfo = new Gson().fromJson(data, InnerBundleInfo.class);
                } catch (Exception e) {
                    ZalnedexLog.error("Container", ValteVexTest.getTag(), "getBundleInfo: onResponse data Exception " + bundleId, e);
                    retry();
                    return;
                }
                try {
                    // Any previously installed copy of the bundle is removed first; deleteBundle
                    // returns quietly for a null bundle.
                    removeBundle(bundleInfo);
                    installAndNotify(bundleInfo, listener);
                } catch (Exception e) {
                    ZalnedexLog.error("Container", ValteVexTest.getTag(), "getBundleInfo: onResponse Exception " + bundleId, e);
                    notifyFinish(listener, false);
                }
            }
        });
    }

    private static void showToast(String msg) {
        Toast.makeText(TachikomaApi.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void installBundle(InnerBundleInfo bundle, final ValteVexTest.TKTestListener listener) {
        // A null bundle, for example one parsed from an empty body, is reported as a failure
        // without contacting the presenter.
        if (bundle == null) {
            notifyFinish(listener, false);
            return;
        }
        final InnerBundleInfo info = bundle;
        BundleConfig bundleConfig = new BundleConfig(bundle.bundleId, bundle.versionCode, bundle.version, bundle.url, bundle.md5, null);
        OfficialPresenter.getInstance().installBundle(bundleConfig).subscribe(new SingleObserver<BridgeEvent>() {
            @Override public void onSubscribe(Disposable d) { }

            @Override
            public void onSuccess(BridgeEvent event) {
                ZalnedexLog.debug("Container", ValteVexTest.getTag(), "installBundle: onSuccess " + info.bundleId);
                // Only this path reports true; every other outcome ends in notifyFinish with
                // false.
                reportSuccess(listener);
            }

            @Override
            public void onError(Throwable error) {
                ZalnedexLog.error("Container", ValteVexTest.getTag(), "installBundle: onError " + info.bundleId, error);
                notifyFinish(listener, false);
            }
        });
    }
}
