/*
 * Bridges a web page and the native app in both directions. Most @JavascriptInterface methods take
 * a JSON string from the page and return early unless the weakly held host is still alive. They
 * then pass the string to an anonymous JsBridgeHandler, whose handleParams gets the parsed
 * parameter object and usually answers through callJsFunction under the callback name the page
 * supplied. Native-to-page calls go through postScript, which moves to the UI thread, and
 * loadScript, which escapes the payload and loads a javascript: URL that calls a named function on
 * the page's jsBridgeRouter. Lifecycle and payment notices reach the page only under callback
 * names it registered earlier through addNotificationObserver in the shared callbacks map.
 * Page-initiated HTTP requests and auth params are served only when the view's current URL passes
 * TrustedHostUtil.isTrustedHost, which is read on the main thread.
 */
package com.kwai.sun.hisense.ui.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.zalmevik.feature.apis.common.model.CloseWebViewEvent;
import com.zalmevik.feature.apis.common.model.WebViewCloseGameEvent;
import com.zalmevik.feature.apis.common.model.WebViewKeycodeEvent;
import com.zalmevik.feature.apis.common.model.WebViewOpenGameEvent;
import com.kwai.hisense.framework.model.event.TagListUpdateEvent;
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.GroupInfo;
import com.zalmevik.framework.common.model.userinfo.UpdateTaskResult;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment;
import com.kwai.async.Async;
import com.kwai.hisense.feature.h5.WebViewDialogFragment;
import com.kwai.hisense.feature.h5.WebViewInsetFragment;
import com.kwai.hisense.feature.h5.yoda.ImvWebViewFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.ui.webView.data.RxApiService;
import com.kwai.sun.hisense.ui.webView.model.GroupBridgeParams;
import com.kwai.sun.hisense.ui.webView.model.JsActionParam;
import com.kwai.sun.hisense.ui.webView.model.JsCalenderReminderParam;
import com.kwai.sun.hisense.ui.webView.model.JsZennoRioItemParams;
import com.kwai.sun.hisense.ui.webView.model.JsDialogParam;
import com.kwai.sun.hisense.ui.webView.model.JsDownloadImageParam;
import com.kwai.sun.hisense.ui.webView.model.JsEmptyParam;
import com.kwai.sun.hisense.ui.webView.model.JsHapticsParam;
import com.kwai.sun.hisense.ui.webView.model.JsJoinTeamParams;
import com.kwai.sun.hisense.ui.webView.model.JsJoinTopicModalParam;
import com.kwai.sun.hisense.ui.webView.model.JsKeyboardCodeParams;
import com.kwai.sun.hisense.ui.webView.model.JsLocalStorageParam;
import com.kwai.sun.hisense.ui.webView.model.JsLogParam;
import com.kwai.sun.hisense.ui.webView.model.JsOpenParam;
import com.kwai.sun.hisense.ui.webView.model.JsOpenRealNameVerificationParam;
import com.kwai.sun.hisense.ui.webView.model.JsOpenRechargePanelParam;
import com.kwai.sun.hisense.ui.webView.model.JsOpenVIPPanelParam;
import com.kwai.sun.hisense.ui.webView.model.JsOpenWithdrawParam;
import com.kwai.sun.hisense.ui.webView.model.JsOutsideInterceptTouchParams;
import com.kwai.sun.hisense.ui.webView.model.JsPageLifeCycleParam;
import com.kwai.sun.hisense.ui.webView.model.JsRefreshCommentSkinParam;
import com.kwai.sun.hisense.ui.webView.model.JsRequestPayParam;
import com.kwai.sun.hisense.ui.webView.model.JsResultParam;
import com.kwai.sun.hisense.ui.webView.model.JsSendEmotionMessageParam;
import com.kwai.sun.hisense.ui.webView.model.JsSendTextMessageParam;
import com.kwai.sun.hisense.ui.webView.model.JsSetDrabeFenTagListParam;
import com.kwai.sun.hisense.ui.webView.model.JsShareParam;
import com.kwai.sun.hisense.ui.webView.model.JsToastParams;
import com.kwai.sun.hisense.ui.webView.model.JsWebUrlParams;
import com.kwai.sun.hisense.ui.webView.model.RadarGraphParam;
import com.kwai.sun.hisense.ui.webView.model.RefreshHeadWidgetParam;
import com.velbeno.drabelia.webview.JsSuccessResult;
import com.velbeno.drabelia.webview.JsBridgeHandler;
import com.velbeno.drabelia.webview.KwaiWebView;

import app.analytics.KanasReporter;

import analytics.tracker.RetrofitClientManager;

import xy.NetworkUtil;

import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.PendingResult;
import app.bridge6.UserProfileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.net.host.TrustedHostUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jsbridge.AuthParamCache;
import jsbridge.JoinTopicHandler;
import jsbridge.MedalWidgetUpdater;
import jsbridge.OpenRealNameVerificationHandler;
import jsbridge.OpenRechargePanelByFromHandler;
import jsbridge.OpenRechargePanelHandler;
import jsbridge.OpenVipPanelHandler;
import jsbridge.OpenWithdrawHandler;
import jsbridge.ProfileRelationsNotifier;
import jsbridge.SendEmotionMessageHandler;
import jsbridge.SendTextMessageHandler;
import jsbridge.ShowStringPanelHandler;

import app.util6.JsonUtils;

import com.kwai.sun.hisense.ui.webView.model.JsDataResult;

import notification.prompt.NotificationPopup;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import service.ServiceLocator;


import app.util8.ThreadUtils2;

import app.ui.util.ViewBackgroundKt;

import webhost.WebViewHost;

public class WebViewJsBridge {
    public static final String NATIVE_OBJECT_NAME = "WebViewNative";

    /**
     * The && guard makes a call to a name the page never put on jsBridgeRouter evaluate to
     * undefined instead of throwing a TypeError. %F% is replaced by the function name and %P% by
     * the already escaped argument. That argument sits inside single quotes, so the page function
     * always receives it as a string, never as a number or object.
     */
    public static final String CALL_WITH_PARAM_SCRIPT =
            "javascript:jsBridgeRouter['%F%']&&jsBridgeRouter['%F%']('%P%')";
    /**
     * Used when the payload is null, so the page function is called with no arguments at all.
     */
    public static final String CALL_NO_PARAM_SCRIPT = "javascript:jsBridgeRouter['%F%']&&jsBridgeRouter['%F%']()";
    public static final String FUNCTION_PLACEHOLDER = "%F%";
    public static final String PARAM_PLACEHOLDER = "%P%";

    /**
     * Event names a page passes to addNotificationObserver. Each is the key under which the page's
     * callback name is stored in callbacks and later looked up by the matching notify method.
     */
    public static final String EVENT_VIEW_WILL_APPEAR = "webView.viewWillAppear";
    public static final String EVENT_VIEW_DID_APPEAR = "webView.viewDidAppear";
    public static final String EVENT_VIEW_WILL_DISAPPEAR = "webView.viewWillDisappear";
    public static final String EVENT_VIEW_DID_DISAPPEAR = "webView.viewDidDisappear";
    public static final String EVENT_RENDER_DATA = "webView.renderData";
    public static final String EVENT_RECHARGE_SUCCESS = "diamond.rechargeSuccess";
    public static final String EVENT_RECHARGE_FAIL = "diamond.rechargeFail";
    public static final String EVENT_VIP_BUY_SUCCESS = "vip.buySuccess";
    public static final String EVENT_VIP_BUY_FAIL = "vip.buyFail";
    /**
     * Maps an event name to the page function registered for it. A second registration under the
     * same name replaces the first, and nothing in this class removes entries, so a registration
     * lasts as long as the bridge.
     */
    public final HashMap<String, String> callbacks = new HashMap<>();

    /**
     * Held weakly so the bridge does not keep a closed page's host reachable. Every use re-reads
     * get() because the referent can be cleared between any two calls.
     */
    public WeakReference<WebViewHost> hostRef;

    public WebViewJsBridge(WebViewHost host) {
        this.hostRef = new WeakReference<>(host);
    }

    /**
     * 回调JS
     *
     * @param functionName 函数名
     * @param params       发送数据
     */
    private void loadScript(String functionName, Object params) {
        // An empty name means there is nowhere to send the result. For example, a notify method
        // whose event has no entry in callbacks passes null here, and the call ends without
        // touching the view.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }

        // Stops once the host is gone or its activity is finishing, so no script is loaded into a
        // page that is being torn down.
        if (!isHostAlive()) {
            return;
        }

        String script;
        // Three payload shapes. Text and numbers are inserted directly, with text escaped first.
        // Any other non-null object is serialized to JSON. Null produces a call with no argument.
        if (params instanceof CharSequence || params instanceof Number) {
            String text = String.valueOf(params);
            if (params instanceof CharSequence) {
                // Example: the text it's becomes it\'s after the JS escapes, then it%5C%27s after
                // URLEncoder, giving jsBridgeRouter['cb']('it%5C%27s'). URLEncoder writes a space
                // as '+', so '+' is rewritten to %20. A literal plus in the text was already
                // encoded as %2B and is left alone.
                try {
                    // Escaped to fit inside a single-quoted JS string, then URL-encoded for the
                    // javascript: URL.
                    text = URLEncoder.encode(text.replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r"), "UTF-8").replace("+", "%20");
                } catch (Exception e) {
                    // If encoding fails, the page still gets its callback, but with an empty
                    // string as the argument.
                    e.printStackTrace();
                    text = "";
                }
            }
            // replaceAll treats the function name as a regex replacement string, so a '$' or
            // backslash in a callback name is interpreted rather than copied. The payload goes in
            // through plain replace. Numbers skip escaping entirely, so 42 is sent as ('42').
            script = CALL_WITH_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName)
                    .replace(PARAM_PLACEHOLDER, text);
        } else if (params != null) {
            // Stays empty if serialization or encoding throws, in which case the callback receives
            // ''.
            String json = "";
            try {
                // Gson output has its backslashes, double quotes and single quotes escaped before
                // percent-encoding. For example, {"a":"b"} becomes {\"a\":\"b\"}, and those quotes
                // and backslashes are then written as %22 and %5C.
                json = URLEncoder.encode(JsonUtils.getGson().toJson(params)
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\"")
                        .replace("'", "\\'"), "UTF-8");
                // Same space handling as the text branch: URLEncoder's '+' for a space becomes
                // %20.
                json = json.replace("+", "%20").replace("%2b", "+");
            } catch (Exception e) {
                e.printStackTrace();
            }
            script = CALL_WITH_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName)
                    .replace(PARAM_PLACEHOLDER, json);
        } else {
            script = CALL_NO_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName);
        }

        // The view is tested against KwaiWebView and android WebView in two separate ifs. A view
        // of neither type receives no script.
        if (hostRef.get() != null) {
            View webView = hostRef.get().getWebView();
            if (webView instanceof KwaiWebView) {
                ((KwaiWebView) webView).loadUrl(script);
            }
            if (webView instanceof WebView) {
                ((WebView) webView).loadUrl(script);
            }
        }
    }

    /**
     * Wraps the response map as the data field of a JsObjectResult and posts it to the callback
     * named in the original request.
     */
    private void onGetSuccess(JsNetworkParam bridgeParam, LinkedHashMap data) throws Exception {
        JsObjectResult result = new JsObjectResult();
        result.data = data;
        postScript(bridgeParam.callback, result);
    }

    /**
     * Answers the page with a JsErrorResult carrying the throwable's message. An ApiError keeps
     * its own error code; any other throwable is reported with code 412.
     */
    private void onGetError(JsNetworkParam bridgeParam, Throwable throwable) throws Exception {
        new StringBuilder().append("doGet error   ").append(Log.getStackTraceString(throwable));
        if (throwable instanceof ApiError) {
            ApiError apiError = (ApiError) throwable;
            postScript(bridgeParam.callback, new JsErrorResult(apiError.getErrorCode(), throwable.getMessage()));
        } else {
            postScript(bridgeParam.callback, new JsErrorResult(412L, throwable.getMessage()));
        }
    }

    /**
     * POST counterpart of onGetSuccess, so the page sees the same result shape for both methods.
     */
    private void onPostSuccess(JsNetworkParam bridgeParam, LinkedHashMap data) throws Exception {
        JsObjectResult result = new JsObjectResult();
        result.data = data;
        postScript(bridgeParam.callback, result);
    }

    /**
     * POST counterpart of onGetError, with the same code rule: the ApiError's own code, otherwise
     * 412.
     */
    private void onPostError(JsNetworkParam bridgeParam, Throwable throwable) throws Exception {
        new StringBuilder().append("doPost error   ").append(Log.getStackTraceString(throwable));
        if (throwable instanceof ApiError) {
            ApiError apiError = (ApiError) throwable;
            postScript(bridgeParam.callback, new JsErrorResult(apiError.getErrorCode(), throwable.getMessage()));
        } else {
            postScript(bridgeParam.callback, new JsErrorResult(412L, throwable.getMessage()));
        }
    }

    /**
     * Sets the host's title from the "text" field. A missing field gives an empty title because
     * optString returns "". Unlike most entry points, it checks only that the host reference is
     * non-null, not isHostAlive. Malformed JSON is printed and otherwise ignored.
     */
    @JavascriptInterface
    public void setTitlebarText(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String titleBarText = object.optString("text");
            if (hostRef.get() != null) {
                hostRef.get().setTitle(titleBarText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry for HTTP requests started by the page. JavascriptInterface methods run on a WebView
     * background thread, so the call first hops to the main thread to read the view's URL for
     * isValidWebUrl. The request itself then runs on the cached thread pool, keeping network work
     * off the UI thread.
     */
    @JavascriptInterface
    public void requestDataByNative(String rawJson) {
        if (!isHostAlive()) {
            return;
        }
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                // Requests from a page whose current URL fails the host check are dropped without
                // any callback.
                if (isValidWebUrl()) {
                    Async.getCacheThreadPoolExecutor().execute(
                            () -> handleNetworkRequest(rawJson)
                    );
                }
            }
        });
    }

    // Sends the page's request through the app's API client and answers via the page's callback
    @SuppressLint("CheckResult")
    public final void handleNetworkRequest(String rawJson) {
        // A null or empty rawJson makes Gson return null, and the call then ends silently, since
        // there is no callback name to answer.
        JsNetworkParam bridgeParam = JsonUtils.getGson()
                .fromJson(rawJson, JsNetworkParam.class);
        if (bridgeParam == null) {
            return;
        }
        // Without a network, the page gets error code 105 at once and no request is made.
        if (!NetworkUtil.isNetworkAvailable(null)) {
            postScript(bridgeParam.callback, new JsErrorResult(105L,
                    "请检查网络连接"));
            return;
        }
        // Any method other than exactly "GET", including a missing one, is sent as a POST.
        if ("GET".equals(bridgeParam.method)) {
            Map<String, String> params;
            Map<String, String> getParams;

            // Both maps are parsed as String-to-String. A missing source field yields null, which
            // is replaced by an empty map so that doGet always receives non-null maps.
            Type type = new com.google.gson.reflect.TypeToken<Map<String, String>>() {
            }.getType();
            params = JsonUtils.getGson().fromJson(bridgeParam.parameters, type);
            getParams = JsonUtils.getGson().fromJson(bridgeParam.getParameters, type);

            if (params == null) {
                params = new HashMap<>();
            }
            if (getParams == null) {
                getParams = new HashMap<>();
            }
            // The response is cast to LinkedHashMap before being handed on. Success and failure
            // both end in postScript to the request's callback.
            RetrofitClientManager.getInstance().createService(RxApiService.class)
                    .doGet(bridgeParam.urlString, params, getParams)
                    .subscribe(data -> onGetSuccess(bridgeParam, (LinkedHashMap) data),
                            throwable -> onGetError(bridgeParam, throwable));

        } else {
            // For POST, only the query map is parsed; the body parameters go to doPost exactly as
            // the page sent them.
            Map<String, String> getParams = JsonUtils.getGson().fromJson(bridgeParam.getParameters, Map.class);
            if (getParams == null) {
                getParams = new HashMap<>();
            }
            RetrofitClientManager.getInstance().createService(RxApiService.class)
                    .doPost(bridgeParam.urlString, bridgeParam.parameters, getParams)
                    .subscribe(data -> onPostSuccess(bridgeParam, (LinkedHashMap) data),
                            throwable -> onPostError(bridgeParam, throwable));

        }
    }

    /**
     * Needs the main thread because WebView URL reads must happen there; requestDataByNative and
     * getTempLoginCookie reach it via ThreadUtils2.post. Returns false when the host or its view
     * is gone. Otherwise it returns the TrustedHostUtil result for the URL currently loaded.
     */
    @MainThread
    public boolean isValidWebUrl() {
        if (hostRef.get() == null || hostRef.get().getWebView() == null) {
            return false;
        }

        String url = null;
        View webView = hostRef.get().getWebView();
        if (webView instanceof KwaiWebView) {
            url = ((KwaiWebView) webView).getUrl();
        }
        // These are separate ifs, so a view matching both types ends with the WebView getUrl
        // value. A view of neither type leaves url null for the host check.
        if (webView instanceof WebView) {
            url = ((WebView) webView).getUrl();
        }
        return TrustedHostUtil.isTrustedHost(url);
    }

    /**
     * A host counts as alive when it is still referenced and either has no activity or has an
     * activity that is not finishing. A host with no activity therefore counts as alive.
     */
    public boolean isHostAlive() {
        WebViewHost host = hostRef.get();

        return host != null && (host.getActivity() == null || !host.getActivity()
                .isFinishing());
    }

    /**
     * Flattens a JSON object into string extras for analytics. Primitives keep their raw text,
     * while arrays, objects and JSON null keep JSON text. Example:
     * {"id":5,"name":"a","tags":["x"]} gives id="5", name="a" and tags="["x"]". A null object
     * yields an empty Bundle. An exception stops the loop but still returns the keys added so far.
     */
    public Bundle toBundle(JsonObject o) {
        Bundle bundle = new Bundle();
        if (o == null) {
            return bundle;
        }
        try {
            Set<String> keys = o.keySet();
            for (String key : keys) {
                JsonElement element = o.get(key);
                String value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                bundle.putString(key, value);

            }
        } catch (Exception e) {
            //noop
        }
        return bundle;
    }

    /**
     * Public path for native code to call a page function. loadUrl has to run on the UI thread, so
     * the call is posted there, and loadScript then repeats the empty-name and host checks at run
     * time.
     */
    public void postScript(String functionName, Object params) {
        ThreadUtils2.runOnUiThread(() -> loadScript(functionName, params));
    }

    /**
     * 分享功能
     */
    @JavascriptInterface
    public void share(String json) {
        // This guard appears in almost every entry point: a dead host drops the call without
        // answering the page.
        if (!isHostAlive()) {
            return;
        }

        // The host is captured once here and read again inside handleParams. A host that has lost
        // its context by then makes the share a no-op, and the page gets no answer.
        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsShareParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsShareParam param) throws Exception {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new JsShareHandler(context, param).shareToPlatform();
            }
        }.request(json);

    }

    /**
     * Tells the page whether the follow intro has been shown, as the result field of a
     * ShowFollowResult placed in data.
     */
    @JavascriptInterface
    public void showFollowIntroIfNeed(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsWebUrlParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsWebUrlParams params) {
                boolean result = ServiceLocator.INSTANCE.get(AppFeatureApi.class).isFollowIntroShown();
                JsObjectResult callback = new JsObjectResult();
                ShowFollowResult showFollowResult = new ShowFollowResult();
                showFollowResult.setResult(result);
                callback.data = showFollowResult;
                callJsFunction(params.callback, callback);
            }
        }.request(json);
    }

    /**
     * Opens the URL in a separate WebViewActivity with empty title arguments; the page gets no
     * callback.
     */
    @JavascriptInterface
    public void openURLInNewWebView(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsWebUrlParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsWebUrlParams urlParams) {
                WebViewActivity.show(host.getContext(), urlParams.url, "", "");
            }
        }.request(json);
    }

    /**
     * Shows the URL in a WebViewDialogFragment over the current screen; the page gets no callback.
     */
    @JavascriptInterface
    public void openURLInHalfScreenWebView(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsWebUrlParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsWebUrlParams urlParams) {
                WebViewDialogFragment.Companion.show(host.getContext(), urlParams.url, "");
            }
        }.request(json);
    }

    /**
     * Hands the parsed params to AppFeatureApi.joinDrabeFen. The page's callback gets
     * JsResultParam 1 on success and 0 on failure once the provider reports.
     */
    @JavascriptInterface
    public void joinGroupModal(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsJoinTeamParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsJoinTeamParams jsJoinTeamParams) {
                Context context = host.getContext();
                if (context == null) {
                    return;
                }
                AppFeatureApi provider = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
                provider.joinDrabeFen(context, jsJoinTeamParams, isSuccess -> {
                    callJsFunction(jsJoinTeamParams.getCallback(), new JsResultParam(isSuccess ? 1 : 0));
                    return null;
                });
            }
        }.request(json);
    }

    /**
     * Closes whichever container shows this page: a dialog fragment is dismissed, an activity is
     * finished, and an inset fragment is left open.
     */
    @JavascriptInterface
    public void close(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsActionParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsActionParam result) {
                final Fragment fragment = host.getParentFragment();
                final Context context = host.getContext();

                // a Yoda web view fragment sits inside the real container
                Fragment parentFragment =
                        fragment instanceof ImvWebViewFragment ? fragment.getParentFragment() :
                                fragment;
                // Inset containers are left as they are; this call gives the page no way to close
                // them.
                if (parentFragment instanceof WebViewInsetFragment) {
                    return;
                }
                // The dialog check comes before the activity fallback, so a page shown in a dialog
                // dismisses only that dialog and not the activity under it.
                if (parentFragment instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) parentFragment).dismiss();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }.dispatchJson(json);
    }

    /**
     * Posts a CloseWebViewEvent carrying this host's hashCode, so subscribers can compare it
     * against their own host. What gets closed is decided by the subscribers.
     */
    @JavascriptInterface
    public void closeOther(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        if (host == null) {
            return;
        }
        Context c = host.getContext();

        new JsBridgeHandler<JsActionParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsActionParam result) {
                // The hashCode is taken from the host captured at call time, not re-read from
                // hostRef.
                EventBus.getDefault().post(new CloseWebViewEvent(host.hashCode()));
            }
        }.dispatchJson(json);
    }

    /**
     * Vibrates for the page's duration in milliseconds, or 80 ms when no param was parsed. Devices
     * without a vibrator are skipped silently.
     */
    @JavascriptInterface
    public void hapticsFeedbackAndroid(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        final Context context = host.getContext();

        new JsBridgeHandler<JsHapticsParam>(context, host.getWebView()) {
            @Override
            public void handleParams(JsHapticsParam result) {
                if (context != null) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null && vibrator.hasVibrator()) {
                        vibrator.vibrate(result != null ? result.duration : 80L);
                    }

                }
            }
        }.request(json);
    }

    /**
     * Forwards the parsed item to subscribers of WebViewOpenGameEvent; the page gets no answer.
     */
    @JavascriptInterface
    public void openGame(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        final Context context = host.getContext();

        new JsBridgeHandler<JsZennoRioItemParams>(context, host.getWebView()) {
            @Override
            public void handleParams(JsZennoRioItemParams result) throws Exception {
                EventBus.getDefault().post(new WebViewOpenGameEvent(result.item));
            }
        }.request(json);
    }

    /**
     * Asks the user to confirm before the game ends. The dialog uses the context captured when the
     * bridge call arrived.
     */
    @JavascriptInterface
    public void closeGame(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        final Context context = host.getContext();

        new JsBridgeHandler<JsZennoRioItemParams>(host.getContext(), host.getWebView()) {
            @Override
            public void handleParams(JsZennoRioItemParams result) throws Exception {
                ((AlertDialog.Builder) new AlertDialog.Builder(context).setTitle("确认结束玩法？")
                        .setMessage("进行中的玩法将强制结束")
                        .setPositiveButton("确认", (dialog, which) -> {
                            // On confirm, the page gets success before the close event is posted,
                            // so page-side cleanup starts ahead of native subscribers. On cancel,
                            // the page gets error code 0 and no event is posted.
                            callJsFunction(result.callback, new JsSuccessResult());
                            EventBus.getDefault().post(new WebViewCloseGameEvent(result.item));
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            callJsFunction(result.callback, new JsErrorResult(0L, ""));
                        }))
                        .show();
            }
        }.request(json);
    }

    /**
     * Shows the page's text as a native toast.
     */
    @JavascriptInterface
    public void toast(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsToastParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsToastParams result) throws Exception {
                ToastUtil.showToast(result.text);
            }
        }.request(json);
    }

    /**
     * Routes page analytics by type, compared case-insensitively. CLICK and SHOW report the action
     * with data converted to a Bundle. PAGE reports page entry only for ENTER or RESUME actions.
     * CUSTOM sends data's JSON text and requires data. Any other type is ignored. Example:
     * {type:"page",action:"resume",page:"p"} reports entry to page p.
     */
    @JavascriptInterface
    public void sendLog(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();

        new JsBridgeHandler<JsLogParam>(host.getContext(), host.getWebView()) {
            @Override
            public void handleParams(JsLogParam param) throws Exception {
                if ("CLICK".equalsIgnoreCase(param.type)) {
                    KanasReporter.reportOperationTaskWithParams(param.action, WebViewJsBridge.this.toBundle(param.data));
                } else if ("SHOW".equalsIgnoreCase(param.type)) {
                    KanasReporter.reportElementShowWithBundle(param.action, WebViewJsBridge.this.toBundle(param.data));
                } else if ("PAGE".equalsIgnoreCase(param.type)) {
                    if ("ENTER".equalsIgnoreCase(param.action) || "RESUME".equalsIgnoreCase(param.action)) {
                        KanasReporter.enterPageWithParams(param.page, WebViewJsBridge.this.toBundle(param.data));
                    }
                } else if ("CUSTOM".equalsIgnoreCase(param.type) && param.data != null) {
                    Kanas.get().addCustomStatEvent(param.action, param.data.toString());
                }
            }
        }.request(json);
    }

    /**
     * A user who is already a member gets code -1 immediately. Otherwise ContextTask.runIfNeeded
     * runs with the host context, and the page gets code 1 only when that task invokes its
     * completion lambda.
     */
    @JavascriptInterface
    public void login(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsActionParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsActionParam param) throws Exception {
                UserProfileProvider provider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                if (provider.isMember()) {
                    JsErrorResult result = new JsErrorResult(-1L, "user had login");
                    callJsFunction(param.callback, result);
                } else {
                    ContextTask contextHandler = ServiceLocator.INSTANCE.get(ContextTask.class);
                    contextHandler.runIfNeeded(host.getContext(), () -> {
                        JsErrorResult result = new JsErrorResult(1L, "user login success");
                        callJsFunction(param.callback, result);
                        return null;
                    });
                }
            }
        }.dispatchJson(json);
    }

    /**
     * Hands the cached auth params to the page, but only after the main-thread host check passes.
     * A failing check drops the call with no answer.
     */
    @JavascriptInterface
    public void getTempLoginCookie(String json) {
        if (!isHostAlive()) {
            return;
        }

        ThreadUtils2.post(() -> {
            if (!isValidWebUrl()) {
                return;
            }

            // isValidWebUrl has just returned true, which needs a non-null host and view, so
            // reading the host again here finds it present.
            WebViewHost host = hostRef.get();
            Context c = host.getContext();

            new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
                @Override
                public void handleParams(JsEmptyParam result) {
                    JsObjectResult data = new JsObjectResult();
                    data.data = AuthParamCache.INSTANCE.getAuthParams();
                    callJsFunction(result.callback, data);
                }
            }.request(json);
        });
    }

    /**
     * Reads the value stored under name from LocalStorage and returns it as data.
     */
    @JavascriptInterface
    public void getStorage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsLocalStorageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsLocalStorageParam param) throws Exception {
                JsObjectResult data = new JsObjectResult();
                data.data = LocalStorage.getInstance().get(param.name);
                callJsFunction(param.callback, data);
            }
        }.request(json);
    }

    /**
     * Stores value under name in LocalStorage and answers code 1.
     */
    @JavascriptInterface
    public void setStorage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsLocalStorageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsLocalStorageParam param) throws Exception {
                LocalStorage.getInstance().put(param.name, param.value);
                JsErrorResult result = new JsErrorResult(1L, "save storage success");
                callJsFunction(param.callback, result);
            }
        }.request(json);
    }

    /**
     * Removes the single entry under name and answers code 1.
     */
    @JavascriptInterface
    public void removeStorage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsLocalStorageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsLocalStorageParam param) throws Exception {
                LocalStorage.getInstance().remove(param.name);
                JsErrorResult result = new JsErrorResult(1L, "remove storage success");
                callJsFunction(param.callback, result);
            }
        }.dispatchJson(json);
    }

    /**
     * Clears every LocalStorage entry, not only a given name, then answers code 1.
     */
    @JavascriptInterface
    public void clearStorage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsLocalStorageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsLocalStorageParam param) throws Exception {
                LocalStorage.getInstance().clear();
                JsErrorResult result = new JsErrorResult(1L, "clear storage success");
                callJsFunction(param.callback, result);
            }
        }.dispatchJson(json);
    }

    /**
     * Broadcasts the page's tag and interest tag as a TagListUpdateEvent and answers code 1.
     */
    @JavascriptInterface
    public void setGroupTag(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsSetDrabeFenTagListParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsSetDrabeFenTagListParam param) throws Exception {
                EventBus.getDefault().post(new TagListUpdateEvent(param.tag, param.interestTag));

                JsErrorResult result = new JsErrorResult(1L, "clear storage success");
                callJsFunction(param.callback, result);
            }
        }.dispatchJson(json);
    }

    /**
     * Writes the new skin URL into the cached author object in place. When no author is cached,
     * nothing changes, yet the page still gets code 1.
     */
    @JavascriptInterface
    public void refreshCommentSkin(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsRefreshCommentSkinParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsRefreshCommentSkinParam param) throws Exception {
                UserProfileProvider userProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                AuthorInfo author = userProvider.getAuthor();
                if (author != null) {
                    author.skinUrl = param.url;
                }

                JsErrorResult result = new JsErrorResult(1L, "clear storage success");
                callJsFunction(param.callback, result);
            }
        }.dispatchJson(json);
    }

    /**
     * The parsed UpdateTaskResult itself becomes the event payload; the page gets no answer.
     */
    @JavascriptInterface
    public void needUpdateProfile(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<UpdateTaskResult>(c, host.getWebView()) {
            @Override
            public void handleParams(UpdateTaskResult param) throws Exception {
                EventBus.getDefault().post(new UserProfileTaskUpdateEvent(param));
            }
        }.dispatchJson(json);
    }

    /**
     * Passes param.open to UserProfileProvider.setPrivate. The page gets 1 or 0 once the provider
     * reports whether the change succeeded.
     */
    @JavascriptInterface
    public void setSignTaskReminderStatus(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenParam param) {
                UserProfileProvider userProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                userProvider.setPrivate(param.open, success -> {
                    JsErrorResult result = new JsErrorResult(success ? 1L : 0L, "");
                    callJsFunction(param.callback, result);
                    return Unit.INSTANCE;
                });
            }
        }.dispatchJson(json);
    }

    /**
     * Answers 1 or 0 from UserProfileProvider.isPlayingNow.
     */
    @JavascriptInterface
    public void getSignTaskReminderStatus(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
                boolean result = userProfileProvider.isPlayingNow();
                JsErrorResult errorResult = new JsErrorResult(result ? 1L : 0L, "");
                callJsFunction(param.callback, errorResult);
            }
        }.dispatchJson(json);
    }

    /**
     * Always reports true as data, whatever the params.
     */
    @JavascriptInterface
    public void isShowDiamond(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                JsObjectResult errorResult = new JsObjectResult();
                errorResult.data = Boolean.TRUE;
                callJsFunction(param.callback, errorResult);
            }
        }.dispatchJson(json);
    }

    /**
     * Reports AppFeatureApi.isTeenagerMode as data.
     */
    @JavascriptInterface
    public void isTeenagerMode(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                JsObjectResult errorResult = new JsObjectResult();
                errorResult.data = ServiceLocator.INSTANCE.get(AppFeatureApi.class).isTeenagerMode();
                callJsFunction(param.callback, errorResult);
            }
        }.dispatchJson(json);
    }

    /**
     * Starts payment through JsRequestPayProcessor with the host fragment.
     */
    @JavascriptInterface
    public void rechargeDiamond(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsRequestPayParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsRequestPayParam param) {
                new JsRequestPayProcessor(host.getHostFragment(), param).requestPay(
                        new JsRequestPayProcessor.PayResultListener() {
                    @Override
                    public void onSuccess() {
                        notifyRechargeSuccess();
                    }

                    @Override
                    public void onFail() {
                        notifyRechargeFail();
                    }
                });
                // The callback is answered with code 1 as soon as the request is started. The
                // payment outcome reaches the page later, and only through diamond.rechargeSuccess
                // or diamond.rechargeFail observers it registered.
                callJsFunction(param.callback, new JsErrorResult(1L, "recharge diamond success"));
            }
        }.request(json);
    }

    /**
     * Opens the recharge panel through OpenRechargePanelByFromHandler; the page gets no answer.
     */
    @JavascriptInterface
    public void openRechargePanel(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenRechargePanelParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenRechargePanelParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new OpenRechargePanelByFromHandler(context, param).open();
            }
        }.request(json);
    }

    /**
     * Sends the sticker, then answers based on network availability at this moment: error 0 when
     * offline, success otherwise. The answer depends only on NetworkUtil, not on any result from
     * send().
     */
    @JavascriptInterface
    public void sendSticker(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsSendEmotionMessageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsSendEmotionMessageParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new SendEmotionMessageHandler(context, param).send();
                callJsFunction(param.callback, !NetworkUtil.isNetworkAvailable(null) ? new JsErrorResult(0L, "") :
                        new JsSuccessResult());
            }
        }.request(json);
    }

    /**
     * Same flow as sendSticker, but for text: the answer comes from NetworkUtil only.
     */
    @JavascriptInterface
    public void sendTextMessage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsSendTextMessageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsSendTextMessageParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new SendTextMessageHandler(context, param).send();
                callJsFunction(param.callback, !NetworkUtil.isNetworkAvailable(null) ? new JsErrorResult(0L, "") :
                        new JsSuccessResult());
            }
        }.request(json);
    }

    /**
     * Opens the VIP panel through OpenVipPanelHandler; the page gets no answer here.
     */
    @JavascriptInterface
    public void openVIPPanel(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenVIPPanelParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenVIPPanelParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new OpenVipPanelHandler(context, param).open();
            }
        }.request(json);
    }

    /**
     * Takes the same param type as openRechargePanel but opens through OpenRechargePanelHandler
     * instead of the by-from handler.
     */
    @JavascriptInterface
    public void openFirstChargeGift(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenRechargePanelParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenRechargePanelParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new OpenRechargePanelHandler(context, param).open();
            }
        }.request(json);
    }

    /**
     * handleParams is empty because the panel needs the raw JSON string. The work happens in
     * onHandled, which receives rawJson alongside the parsed NONE.
     */
    @JavascriptInterface
    public void openTaskBox(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<NONE>(c, host.getWebView()) {
            @Override
            public void handleParams(NONE param) {
            }

            @Override
            public void onHandled(NONE param, String rawJson) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new ShowStringPanelHandler(context, rawJson).show();
            }
        }.request(json);
    }

    /**
     * Opens real-name verification through OpenRealNameVerificationHandler; the page gets no
     * answer.
     */
    @JavascriptInterface
    public void openRealNameVerification(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenRealNameVerificationParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenRealNameVerificationParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new OpenRealNameVerificationHandler(context, param).open();
            }
        }.request(json);
    }

    /**
     * The handler's message callback answers the page with code 1 and that message. The page hears
     * nothing until the handler invokes the callback.
     */
    @JavascriptInterface
    public void openWithdraw(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsOpenWithdrawParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsOpenWithdrawParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new OpenWithdrawHandler(context, param, message -> {
                    callJsFunction(param.callback, new JsErrorResult(1L, message));
                    return Unit.INSTANCE;
                }).withdraw2();
            }
        }.request(json);
    }

    /**
     * Renders the radar graph. Once saveBitmap reports, the returned graph value is sent as data
     * in a JsDataResult.
     */
    @JavascriptInterface
    public void radarGraph(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<RadarGraphParam>(c, host.getWebView()) {
            @Override
            public void handleParams(RadarGraphParam param) throws Exception {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new RadarGraphProcessor(context, param).saveBitmap(graph -> {
                    JsDataResult result = new JsDataResult();
                    result.data = graph;
                    callJsFunction(param.callback, result);
                    return null;
                });
            }
        }.request(json);
    }

    /**
     * Shows a native dialog built from the page's params. The page gets success or error code 0,
     * depending on the boolean the helper reports.
     */
    @JavascriptInterface
    public void dialog(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsDialogParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsDialogParam param) throws Exception {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new JsDialogHelper(context, param).showDialog(success -> {
                    if (success) {
                        callJsFunction(param.callback, new JsSuccessResult());
                    } else {
                        callJsFunction(param.callback, new JsErrorResult(0L, ""));
                    }
                    return null;
                });
            }
        }.request(json);
    }

    /**
     * Opens the system notification settings and answers success at once, not after the user
     * returns. It uses the context captured at call time rather than re-reading the host.
     */
    @JavascriptInterface
    public void openNotificationSwitch(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                final Context context = c;
                if (context == null) {
                    return;
                }
                NotificationPopup.openNotificationSettings(context);
                callJsFunction(param.callback, new JsSuccessResult());
            }
        }.dispatchJson(json);
    }

    /**
     * Reports NotificationPopup.areNotificationsEnabled as a boolean data value.
     */
    @JavascriptInterface
    public void getPushPermissionStatus(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                boolean result = NotificationPopup.areNotificationsEnabled();
                JsObjectResult callback = new JsObjectResult();
                callback.data = result;
                callJsFunction(param.callback, callback);
            }
        }.dispatchJson(json);
    }

    /**
     * Requests write permission and answers success or error code 0 from the reported grant
     * result.
     */
    @JavascriptInterface
    public void retrieveStoragePermission(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) throws Exception {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new WritePermissionHelper()
                        .requestWritePermission(success -> {
                            if (success) {
                                callJsFunction(param.callback, new JsSuccessResult());
                            } else {
                                callJsFunction(param.callback, new JsErrorResult(0L, ""));
                            }
                            return null;
                        });
            }
        }.request(json);
    }

    /**
     * Saves the image through DownloadImageHandler.saveImageWithPermission and answers success or
     * error code 0 from its result.
     */
    @JavascriptInterface
    public void downloadImage(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsDownloadImageParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsDownloadImageParam param) throws Exception {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new DownloadImageHandler(context, param).saveImageWithPermission(
                        isSuccess -> {
                            if (isSuccess) {
                                callJsFunction(param.callback, new JsSuccessResult());
                            } else {
                                callJsFunction(param.callback, new JsErrorResult(0L, ""));
                            }
                            return null;
                        });
            }
        }.request(json);
    }

    /**
     * Registers a page function for a native event. For example,
     * {name:"webView.viewDidAppear",callback:"onShow"} stores onShow, and the next
     * notifyViewDidAppear calls jsBridgeRouter['onShow'] with a JsPageLifeCycleParam. Any name is
     * accepted, but this class looks up only the EVENT_ keys.
     */
    @JavascriptInterface
    public void addNotificationObserver(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsPageLifeCycleParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsPageLifeCycleParam param) throws Exception {
                if (param != null) {
                    // A null param skips registration. A repeated name overwrites the earlier
                    // callback.
                    callbacks.put(param.name, param.callback);
                }
            }
        }.request(json);
    }

    /**
     * Answers success when the reminder described by the params is already set, otherwise error
     * code 0.
     */
    @JavascriptInterface
    public void checkCalenderReminder(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsCalenderReminderParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsCalenderReminderParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                CalendarReminderHandler handler = new CalendarReminderHandler(context, param);

                callJsFunction(param.callback, handler.isReminderSet() ? new JsSuccessResult() :
                        new JsErrorResult(0L, ""));
            }
        }.dispatchJson(json);
    }

    /**
     * Adds the reminder and answers through onReminderResult once the handler reports.
     */
    @JavascriptInterface
    public void addCalenderReminder(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsCalenderReminderParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsCalenderReminderParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                CalendarReminderHandler handler = new CalendarReminderHandler(context, param);

                handler.addReminder(isSuccess -> onReminderResult(param, isSuccess));
            }

            // Maps true to success and false to error code 0. It returns Unit.INSTANCE to satisfy
            // the Kotlin function type the handler expects.
            private Unit onReminderResult(JsCalenderReminderParam param, Boolean isSuccess) {
                callJsFunction(param.callback, isSuccess ? new JsSuccessResult() :
                        new JsErrorResult(0L, ""));
                return Unit.INSTANCE;
            }
        }.dispatchJson(json);
    }

    /**
     * Answers from the result reported by handler.checkReminder, using the same success/error-0
     * mapping as addCalenderReminder.
     */
    @JavascriptInterface
    public void delCalenderReminder(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsCalenderReminderParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsCalenderReminderParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                CalendarReminderHandler handler = new CalendarReminderHandler(context, param);

                handler.checkReminder(isSuccess -> onReminderResult(param, isSuccess));
            }

            private Unit onReminderResult(JsCalenderReminderParam param, Boolean isSuccess) {
                callJsFunction(param.callback, isSuccess ? new JsSuccessResult() :
                        new JsErrorResult(0L, ""));
                return Unit.INSTANCE;
            }

        }.dispatchJson(json);
    }

    /**
     * Posts the page's key code, action, button name and button function as a WebViewKeycodeEvent;
     * the page gets no answer.
     */
    @JavascriptInterface
    public void keyboardEvent(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsKeyboardCodeParams>(c, host.getWebView()) {
            @Override
            public void handleParams(JsKeyboardCodeParams param) throws Exception {
                EventBus.getDefault().post(new WebViewKeycodeEvent(
                        param.keycode,
                        param.action,
                        param.buttonName,
                        param.buttonFunction));
            }
        }.request(json);
    }

    /**
     * Only applies when the host is a WebViewFragment; any other host ignores the call.
     */
    @JavascriptInterface
    public void setOutsideDisallowInterceptTouch(String json) {
        if (!isHostAlive()) {
            return;
        }

        if (!(hostRef.get() instanceof WebViewFragment)) {
            return;
        }
        WebViewFragment fragment = (WebViewFragment) hostRef.get();
        Context c = fragment.getContext();

        new JsBridgeHandler<JsOutsideInterceptTouchParams>(c, fragment.getWebView()) {
            @Override
            public void handleParams(JsOutsideInterceptTouchParams params) {
                final Context context = fragment.getContext();
                if (context == null) {
                    return;
                }
                // Only the exact string "1" turns it on. "0", any other value or a missing field
                // sets false, since TextUtils.equals accepts null.
                fragment.getWebView().disallowIntercept = TextUtils.equals(params.enable, "1");
            }
        }.request(json);
    }

    /**
     * Posts a relations-changed notice through ProfileRelationsNotifier; the params are not read.
     */
    @JavascriptInterface
    public void refreshProfileRelations(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsEmptyParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsEmptyParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new ProfileRelationsNotifier().postRelationsChanged();
            }
        }.request(json);
    }

    /**
     * Applies the page's widget data to the medal through MedalWidgetUpdater.
     */
    @JavascriptInterface
    public void refreshHeadWidget(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<RefreshHeadWidgetParam>(c, host.getWebView()) {
            @Override
            public void handleParams(RefreshHeadWidgetParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new MedalWidgetUpdater(param).applyWidgetToMedal();
            }
        }.request(json);
    }

    /**
     * Completes the PendingResult obtained from ServiceLocator; the page gets no answer.
     */
    @JavascriptInterface
    public void refreshHongTopicList(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<BaseItem>(c, host.getWebView()) {
            @Override
            public void handleParams(BaseItem param) {
                host.getContext();
                ServiceLocator.INSTANCE.get(PendingResult.class).complete();
            }
        }.request(json);
    }

    /**
     * Starts the topic join flow with JoinTopicHandler; the page gets no answer.
     */
    @JavascriptInterface
    public void joinTopicModal(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<JsJoinTopicModalParam>(c, host.getWebView()) {
            @Override
            public void handleParams(JsJoinTopicModalParam param) {
                final Context context = host.getContext();
                if (context == null) {
                    return;
                }
                new JoinTopicHandler(context, param).join();
            }
        }.request(json);
    }

    /**
     * Needs both a context and group data. joinGroup receives the activity found from the context,
     * the official flag and the group.
     */
    @JavascriptInterface
    public void openGroupPopup(String json) {
        if (!isHostAlive()) {
            return;
        }

        WebViewHost host = hostRef.get();
        Context c = host.getContext();

        new JsBridgeHandler<GroupBridgeParams>(c, host.getWebView()) {
            @Override
            public void handleParams(GroupBridgeParams param) {
                final Context context = host.getContext();
                GroupInfo groupInfo = param.getData();
                if (context == null || groupInfo == null) {
                    return;
                }
                AppFeatureApi provider = ServiceLocator.INSTANCE.get(AppFeatureApi.class);

                provider.joinGroup(com.kwai.barrage.extension.CommonExtensionsKtKt.findActivity(context), param.isOfficial(), param.getData());

            }
        }.request(json);
    }

    /**
     * Sends a data map to the page's webView.renderData observer as JSON. The early return needs
     * both a dead host and no observer. When only one of these holds, postScript still runs, and
     * loadScript's own checks end the call.
     */
    public void notifyRenderData(Map<String, Object> result) {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_RENDER_DATA))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_RENDER_DATA), result);
    }

    /**
     * Looks up the page's callback for webView.viewWillAppear and posts a JsPageLifeCycleParam
     * named after the event, serialized as JSON. With no registration, the lookup is null and
     * loadScript returns.
     */
    public void notifyViewWillAppear() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_VIEW_WILL_APPEAR))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_VIEW_WILL_APPEAR), new JsPageLifeCycleParam(EVENT_VIEW_WILL_APPEAR));
    }

    /**
     * Same shape for webView.viewDidAppear: the registered callback receives a param whose name is
     * that event.
     */
    public void notifyViewDidAppear() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_VIEW_DID_APPEAR))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_VIEW_DID_APPEAR), new JsPageLifeCycleParam(EVENT_VIEW_DID_APPEAR));
    }

    /**
     * Same shape for webView.viewWillDisappear.
     */
    public void notifyViewWillDisappear() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_VIEW_WILL_DISAPPEAR))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_VIEW_WILL_DISAPPEAR), new JsPageLifeCycleParam(EVENT_VIEW_WILL_DISAPPEAR));
    }

    /**
     * Same shape for webView.viewDidDisappear.
     */
    public void notifyViewDidDisappear() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_VIEW_DID_DISAPPEAR))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_VIEW_DID_DISAPPEAR), new JsPageLifeCycleParam(EVENT_VIEW_DID_DISAPPEAR));
    }

    /**
     * Posts an empty NONE object to the vip.buySuccess observer. It goes through loadScript's JSON
     * branch, so the callback receives an argument rather than none.
     */
    public void notifyVipBuySuccess() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_VIP_BUY_SUCCESS))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_VIP_BUY_SUCCESS), new NONE());
    }

    /**
     * Called from the pay listener that rechargeDiamond installs. The page learns of success only
     * if it registered diamond.rechargeSuccess.
     */
    public void notifyRechargeSuccess() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_RECHARGE_SUCCESS))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_RECHARGE_SUCCESS), new NONE());
    }

    /**
     * Failure counterpart from the same listener, delivered to the diamond.rechargeFail observer
     * with a NONE payload.
     */
    public void notifyRechargeFail() {
        if (!isHostAlive() && TextUtils.isEmpty(callbacks.get(EVENT_RECHARGE_FAIL))) {
            return;
        }

        WebViewHost host = hostRef.get();
        postScript(callbacks.get(EVENT_RECHARGE_FAIL), new NONE());
    }
}
