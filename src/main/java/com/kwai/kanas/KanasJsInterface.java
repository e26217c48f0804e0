/*
 * Bridges JavaScript in a WebView to Kanas logging. Each of the three script-exposed methods
 * passes its JSON string to dispatchParams, along with a target class and a static report method.
 * dispatchParams first extracts only the callback name, then parses the full type and runs the
 * report method. It answers the page through reportSuccess or reportError, which build a JsResult
 * that runCallback serializes into a javascript: URL. The webView field, set in the constructor,
 * is the only instance state.
 */
package com.kwai.kanas;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.js.JsElement;
import com.kwai.kanas.js.JsPage;
import com.kwai.kanas.js.JsParams;
import com.kwai.kanas.js.JsResult;
import com.kwai.kanas.js.JsTask;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Locale;

import utils.StringUtils2;

/**
 * 用于 WebView 的 JS 调用接口，提供当前页面设置、元素曝光和任务事件三种与打点相关方法。
 *
 * <p>参数均以 JSON 传递，结果通过 JSON 中的 callback 函数回传。
 *
 * @see Kanas
 */
@Deprecated
public class KanasJsInterface {
    public static final String NAME = "Kanas";
    public static final int ERROR_CODE = 412;
    public static final int MAX_ERROR_LENGTH = 1000;
    public static final String LOG_TAG = "KanasJsInterface";
    /**
     * The first placeholder is the callback function name and the second is the JSON argument;
     * callback cb with a success result gives javascript:cb({"result":1}).
     */
    public static final String JS_CALL_FORMAT = "javascript:%s(%s)";
    public static final Gson GSON = new Gson();
    public WebView webView;

    public KanasJsInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * Copies the page fields into a Page, passing the parameter and content strings through
     * StringUtils2.normalize, and makes it the current page of the Kanas singleton.
     */
    public static void reportPage(JsPage baseParams) {
        Kanas.get().setCurrentPage(
                Page.builder()
                        .name(baseParams.page)
                        .status(baseParams.status)
                        .params(StringUtils2.normalize(baseParams.pageParams))
                        .details(StringUtils2.normalize(baseParams.content))
                        .pageType(2)
                        .build());
    }

    public static void reportElement(JsElement baseParams) {
        Kanas.get().addElementShowEvent(
                Element.builder()
                        .action(baseParams.action)
                        .params(StringUtils2.normalize(baseParams.elementParams))
                        .details(StringUtils2.normalize(baseParams.content))
                        .build());
    }

    /**
     * Unlike reportElement, this also carries task type, status, operation type and session id,
     * and sends the result to addTaskEvent.
     */
    public static void reportTask(JsTask baseParams) {
        Kanas.get().addTaskEvent(
                Task.builder()
                        .action(baseParams.action)
                        .type(baseParams.taskType)
                        .status(baseParams.status)
                        .operationType(baseParams.operationType)
                        .sessionId(baseParams.sessionId)
                        .params(StringUtils2.normalize(baseParams.elementParams))
                        .details(StringUtils2.normalize(baseParams.content))
                        .build());
    }

    public final void reportSuccess(@Nullable String callback) {
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body; the same pattern opens every non-static method here.
        if (PatchProxy.applyVoidOneRefs(callback, this, KanasJsInterface.class, "1")) {
            return;
        }
        // A null callback means the page named no function, so no reply is sent at all.
        if (callback == null) {
            return;
        }
        JsResult result = new JsResult();
        result.result = 1;
        runCallback(callback, result);
    }

    public final void reportError(@Nullable String callback, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(callback, throwable, this, KanasJsInterface.class, "2")) {
            return;
        }
        if (callback == null) {
            return;
        }
        JsResult result = new JsResult();
        result.result = ERROR_CODE;
        // The reply carries ERROR_CODE and the stack trace text, which is cut by
        // StringUtils2.truncate with MAX_ERROR_LENGTH as the limit.
        result.error_msg = StringUtils2.truncate(Log.getStackTraceString(throwable), MAX_ERROR_LENGTH);
        runCallback(callback, result);
    }

    public final <T extends JsParams> void dispatchParams(@NonNull String params, Type type, @NonNull JsCallback<T> jsCallback) {
        if (PatchProxy.applyVoidThreeRefs(params, type, jsCallback, this, KanasJsInterface.class, "3")) {
            return;
        }
        // 先按基础参数解析出回调函数名，再按具体类型解析完整参数
        String callback = null;
        try {
            JsParams baseParams = GSON.fromJson(params, JsParams.class);
            callback = baseParams == null ? null : baseParams.callback;
        } catch (JsonSyntaxException ignored) {
            // 无法解析基础参数时没有回调函数，下方按具体类型解析时记录错误
        }
        // A missing callback is only logged: the report still runs, and reportSuccess or
        // reportError then return early without replying.
        if (callback == null) {
            Azeroth2.INSTANCE.getLogger().e(LOG_TAG, "Missing callback function: " + params);
        }

        try {
            T object = GSON.fromJson(params, type);
            // Gson yields null for empty input, so this is turned into a format error and the page
            // gets the same error reply as for malformed JSON.
            if (object == null) {
                throw new JsonSyntaxException(params);
            }
            jsCallback.call(object);
            reportSuccess(callback);
        } catch (JsonSyntaxException exception) {
            Azeroth2.INSTANCE.getLogger().e(LOG_TAG, "Invalid parameter format: " + params);
            reportError(callback, exception);
        } catch (Throwable throwable) {
            Azeroth2.INSTANCE.getLogger().e(LOG_TAG, "Unhandled exception : ", throwable);
            reportError(callback, throwable);
        }
    }

    public final void runCallback(@NonNull String callback, Object argument) {
        if (PatchProxy.applyVoidTwoRefs(callback, argument, this, KanasJsInterface.class, "4")) {
            return;
        }
        // A null argument produces empty parentheses, for example javascript:cb().
        String arg = argument == null ? "" : GSON.toJson(argument);
        final String url = String.format(Locale.US, JS_CALL_FORMAT, callback, arg);
        // Methods called from JavaScript do not run on the UI thread, and WebView calls must, so
        // loading is posted through the view.
        webView.post(() -> webView.loadUrl(url));
    }

    /**
     * Script-callable entry point: the JSON is parsed as JsPage and handed to reportPage.
     */
    @JavascriptInterface public void setCurrentPage(@NonNull String params) {
        if (PatchProxy.applyVoidOneRefs(params, this, KanasJsInterface.class, "5")) {
            return;
        }
        dispatchParams(params, JsPage.class, KanasJsInterface::reportPage);
    }

    @JavascriptInterface public void showElement(@NonNull String params) {
        if (PatchProxy.applyVoidOneRefs(params, this, KanasJsInterface.class, "6")) {
            return;
        }
        dispatchParams(params, JsElement.class, KanasJsInterface::reportElement);
    }

    @JavascriptInterface public void addTask(@NonNull String params) {
        if (PatchProxy.applyVoidOneRefs(params, this, KanasJsInterface.class, "7")) {
            return;
        }
        dispatchParams(params, JsTask.class, KanasJsInterface::reportTask);
    }

    /**
     * Receives the parsed, non-null parameters; anything it throws becomes an error reply to the
     * page.
     */
    public interface JsCallback<T> {
        void call(T params);
    }

}
