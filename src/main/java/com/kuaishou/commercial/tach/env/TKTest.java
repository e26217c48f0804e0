/*
 * Test-environment helper that pulls bundle metadata over HTTP and reinstalls that bundle.
 * fetchBundleInfo requests JSON from the given host on port 9292 and parses it into an
 * InnerBundleInfo. It then asks OfficialPresenter to remove that bundle and installs it again from
 * a BundleConfig built from the same info. Every result reaches the TKTestListener through
 * notifyFinishOnMain, which posts onFinish to the main looper. The one-line public methods only
 * forward to these steps.
 */
package com.kuaishou.commercial.tach.env;

import bridge.BridgeEvent;

import android.os.Handler;
import android.os.Looper;

import zalnedex.log.ZalnedexLog;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;

import bundle.OfficialPresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import app.util8.ThreadUtils2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kop.bundle.BundleConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util6.JsonUtils;

/**
 * TK 测试环境支持类
 */
public class TKTest {
    public static final String TAG = "TKTest";

    public static String getTag() {
        return TAG;
    }

    /**
     * Thin forwarders used by the callbacks below: notifyFinish, releaseBundle, installAndNotify
     * and notifyCompleted each call a single step directly.
     */
    public static void notifyFinish(TKTestListener listener, boolean success) {
        notifyFinishOnMain(listener, success);
    }

    public static void releaseBundle(InnerBundleInfo info) {
        deleteBundle(info);
    }

    public static void installAndNotify(InnerBundleInfo info, TKTestListener listener) {
        installBundle(info, listener);
    }

    public static void notifyCompleted(TKTestListener listener) {
        notifySuccess(listener);
    }

    public static void notifySuccess(TKTestListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, TKTest.class, "2")) {
            return;
        }
        notifyFinishOnMain(listener, true);
    }

    /**
     * OkHttp enqueue callbacks arrive on a background thread, so onFinish is posted to the main
     * looper; a null listener is skipped and nothing is reported.
     */
    public static void notifyFinishOnMain(TKTestListener listener, boolean success) {
        if (PatchProxy.isSupport(TKTest.class) && PatchProxy.applyVoidTwoRefs(listener, success,
                null, TKTest.class, "3")) {
            return;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    listener.onFinish(success);
                }
            });
        }
    }

    public static void deleteBundle(InnerBundleInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, TKTest.class, "4")) {
            return;
        }
        // A null info is ignored; the removal result and any removal error are both dropped, so
        // the caller never learns how removal went.
        if (info == null) return;
        OfficialPresenter.getInstance().removeBundle(info.bundleId).subscribe(result -> { }, error -> { });
    }

    /**
     * 异步获取最新的 bundle 信息后安装生效
     */
    public static void fetchBundleInfo(String host, final String bundleId, final TKTestListener listener) {
        if (PatchProxy.applyVoidThreeRefs(host, bundleId, listener, null, TKTest.class, "1")) {
            return;
        }
        // The URL is http to the given host on port 9292 with path /bundle_id/ and the bundleId,
        // e.g. bundleId b1 ends in /bundle_id/b1.
        String url = "http://" + host + ":9292/bundle_id/" + bundleId;
        ZalnedexLog.debug("Container", TAG, "getBundleInfo: " + url);
        final Request request = new Request.Builder().url(url).get().build();
        // A new client with 10-second connect, read and write timeouts is built for each call, and
        // enqueue runs the request asynchronously.
        new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                            return;
                        }
                        ZalnedexLog.error("Container", getTag(),
                                "getBundleInfo: onFailure " + bundleId, e);
                        notifyFinish(listener, false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                            return;
                        }
                        // A parse failure shows a toast naming the bundle on the UI thread, logs
                        // the error and reports false without touching the installed bundle.
                        String result = response.body().string();
                        InnerBundleInfo bundleInfo;

                        try {
                            bundleInfo = JsonUtils.fromJson(result, InnerBundleInfo.class);
                        } catch (Exception e) {
                            String error = "未下载到:【" + bundleId + "】";
                            ThreadUtils2.runOnUiThread(() -> showToast(error));
                            ZalnedexLog.error("Container", getTag(),
                                    "getBundleInfo: onResponse data Exception " + bundleId, e);
                            notifyFinish(listener, false);
                            return;
                        }
                        // The old bundle is removed before the new one is installed; any exception
                        // thrown synchronously by either step reports false.
                        try {
                            releaseBundle(bundleInfo);
                            installAndNotify(bundleInfo, listener);
                        } catch (Exception ex) {
                            ZalnedexLog.error("Container", getTag(),
                                    "getBundleInfo: onResponse Exception " + bundleId, ex);
                            notifyFinish(listener, false);
                        }
                    }

                    private void showToast(String error) {
                        ToastUtil.showToast(error);
                    }
                });
    }

    public static void installBundle(InnerBundleInfo info, TKTestListener listener) {
        if (PatchProxy.applyVoidTwoRefs(info, listener, null, TKTest.class, "5")) {
            return;
        }
        // A null info reports failure instead of building a config.
        if (info == null) {
            notifyFinish(listener, false);
            return;
        }
        // The config copies bundleId, versionCode, version, url and md5 from the fetched info,
        // with null as the last argument.
        BundleConfig bundleConfig = new BundleConfig(info.bundleId, info.versionCode,
                info.version, info.url, info.md5,null);
        OfficialPresenter.getInstance()
                .installBundle(bundleConfig)
                .subscribe(new SingleObserver<BridgeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Success reaches the listener as true through notifyCompleted and
                    // notifySuccess; onError reports false.
                    @Override
                    public void onSuccess(BridgeEvent bridgeEvent) {
                        if (PatchProxy.applyVoidOneRefs(bridgeEvent, this, getClass(), "1")) {
                            return;
                        }
                        ZalnedexLog.debug("Container", getTag(),
                                "installBundle: onSuccess " + info.bundleId);
                        notifyCompleted(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "2")) {
                            return;
                        }
                        ZalnedexLog.error("Container", getTag(),
                                "installBundle: onError " + info.bundleId, e);
                        notifyFinish(listener, false);
                    }
                });
    }

    /**
     * Receives one boolean per result, always on the main thread, since every call goes through
     * notifyFinishOnMain.
     */
    public interface TKTestListener {
        void onFinish(boolean success);
    }
}
