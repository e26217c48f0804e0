/*
 * Handles the Kwai.openKSWebView bridge: it reads a url from the JSON params and opens it through
 * ServiceLocator's router, using the held activity as context or falling back to the web view's
 * context. handle wraps openWebView so that onBridgeFinish reports 1 on success or -1 on any
 * exception, which is then rethrown.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;
import android.content.Context;

import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.BaseYodaFunction;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import biometric.BiometricLogger;
import service.ServiceLocator;

/*
 * {
 * "url": "string"  // 页面链接
 * }
 */
public class OpenKsWebViewFunction extends BaseYodaFunction {

    public static final String OPEN_KS_WEBVIEW_NAME = "Kwai.openKSWebView";
    public final WeakReference<Activity> activityRef;
    public final OnVerifyResultListener resultListener;

    public OpenKsWebViewFunction(Activity activity, OnVerifyResultListener onVerifyResultListener) {
        activityRef = new WeakReference<>(activity);
        resultListener = onVerifyResultListener;
    }

    @Override
    public void handle(YodaBaseWebView webView, String url, String eventTag, String params,
                       String callbackId) throws Exception {
        if (PatchProxy.isSupport(OpenKsWebViewFunction.class) && PatchProxy.applyVoid(new Object[]{webView, url, eventTag, params, callbackId}, this, OpenKsWebViewFunction.class, "1")) {
            return;
        }
        resultListener.onBridgeStart();
        try {
            openWebView(webView, params);
        } catch (Exception e) {
            resultListener.onBridgeFinish(OPEN_KS_WEBVIEW_NAME, String.valueOf(-1));
            // Rethrown after the -1 report so the caller of handle still receives the original
            // exception.
            throw e;
        }
        resultListener.onBridgeFinish(OPEN_KS_WEBVIEW_NAME, String.valueOf(1));
    }

    public final void openWebView(YodaBaseWebView webView, String params) throws YodaException {
        // There is no isSupport guard here; applyVoidTwoRefs alone decides whether a patch
        // replaces this method.
        if (PatchProxy.applyVoidTwoRefs(webView, params, this, OpenKsWebViewFunction.class, "2")) {
            return;
        }
        if (webView == null) {
            throw new YodaException(125008, "client status error: webview is null.");
        }
        if (TextUtils.isEmpty(params)) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        }

        // A parse failure is only printed; jsonObject stays null and the check below turns it into
        // the same 125007 error as empty params, e.g. for params "abc".
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        }

        // optString yields "" for a missing key, so {} and {"url":""} both fail with the [url]
        // message.
        String openUrl = jsonObject.optString("url");

        if (TextUtils.isEmpty(openUrl)) {
            throw new YodaException(125007,
                    String.format("The Input is invalid: [%s].", "url"));
        }

        // The activity is used while still reachable; otherwise the web view's context, already
        // null-checked above, is used.
        Context context = activityRef != null && activityRef.get() != null ?
                activityRef.get() : webView.getContext();

        BiometricLogger.log("openKsWebview: " + openUrl);

        // The target URL travels as the router_request_build_uri extra on a fixed router link;
        // opening the page is left to whatever handles that route.
        ServiceLocator.INSTANCE.build("hisense://app/link").withString("router_request_build_uri", openUrl).start(context);
    }
}
