/*
 * Runs one call from page JavaScript on the UI thread and can call back into the page. request
 * marks the call for a host check and passes the JSON to dispatchJson, which stores it and hands
 * this task to ThreadUtils2.runOnUiThread. onExecute then checks the web view's URL against
 * TrustedHostUtil, parses the JSON into the subclass's type argument, and calls handleParams and
 * then onHandled. callJsFunction builds a javascript: URL that calls a function in the page's
 * jsBridgeRouter and loads it into the same view. Each PatchProxy check runs first; when it
 * reports the call as handled, the method returns early.
 */
package com.velbeno.drabelia.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.MainThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util8.ThreadUtils2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import app.net.host.TrustedHostUtil;
import app.task2.ContextAwareTask;
import app.util6.JsonUtils;

public abstract class JsBridgeHandler<T extends Serializable> extends ContextAwareTask<Context> {
    /**
     * Held weakly so the handler does not keep the view alive. Once the view is collected, getView
     * returns null, no URL check can pass, and no script is loaded.
     */
    public final WeakReference<View> viewRef;
    public String jsonParams;
    /**
     * Set by request and cleared only after a non-empty URL passes the check. dispatchJson on its
     * own leaves the flag as it is, so a call that failed the check keeps it set.
     */
    public boolean pendingUrlCheck;
    public static final String FUNCTION_PLACEHOLDER = "%F%";
    public static final String PARAM_PLACEHOLDER = "%P%";

    /**
     * Calls the function only if jsBridgeRouter has it: name cb and param x give
     * jsBridgeRouter['cb']&&jsBridgeRouter['cb']('x').
     */
    public static final String CALL_WITH_PARAM_SCRIPT = "javascript:jsBridgeRouter['" + FUNCTION_PLACEHOLDER
        + "']&&jsBridgeRouter['" + FUNCTION_PLACEHOLDER + "']('" + PARAM_PLACEHOLDER + "')";

    public static final String CALL_NO_PARAM_SCRIPT = "javascript:jsBridgeRouter['" + FUNCTION_PLACEHOLDER
        + "']&&jsBridgeRouter['" + FUNCTION_PLACEHOLDER + "']()";

    public JsBridgeHandler(Context c, View view) {
        super(c);
        viewRef = new WeakReference<View>(view);
    }

    public void request(String params) {
        if (PatchProxy.applyVoidOneRefs(params, this, JsBridgeHandler.class, "3")) {
            return;
        }

        // verify the page host before handling
        pendingUrlCheck = true;

        dispatchJson(params);
    }

    public View getView() {
        Object result = PatchProxy.apply(null, this, JsBridgeHandler.class, "6");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return viewRef != null ? viewRef.get() : null;
    }

    public void dispatchJson(String json) {
        if (PatchProxy.applyVoidOneRefs(json, this, JsBridgeHandler.class, "2")) {
            return;
        }
        jsonParams = json;
        ThreadUtils2.runOnUiThread(this);
    }

    @MainThread
    public abstract void handleParams(T params) throws Exception;

    public boolean isValidName(String str) {
        Object result = PatchProxy.applyOneRefs(str, this, JsBridgeHandler.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Accepts one or more ASCII letters and digits only. A valid name therefore cannot leave
        // the ['...'] quotes, and it cannot carry $ or \ into the replacement text passed to
        // replaceAll.
        return Pattern.compile("[a-zA-Z0-9]+").matcher(str).matches();
    }

    public void onHandled(T params, String rawParams) {
    }

    @Override
    public final void onExecute() {
        if (PatchProxy.applyVoid(null, this, JsBridgeHandler.class, "1")) {
            return;
        }
        try {
            if (pendingUrlCheck) {
                View view = getView();
                String url = null;
                if (view instanceof KwaiWebView) {
                    url = ((KwaiWebView) view).getUrl();
                } else if (view instanceof WebView) {
                    url = ((WebView) view).getUrl();
                }
                // An empty URL or an untrusted host drops the call and leaves pendingUrlCheck set.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (!shouldSkipUrlCheck() && !TrustedHostUtil.isTrustedHost(url)) {
                    return;
                }

                pendingUrlCheck = false;
            }
            T params = null;
            // Null or empty JSON gives null params, and handleParams still runs with them.
            if (!TextUtils.isEmpty(jsonParams)) {
                // T is read from the runtime class's direct superclass, so the handler must
                // directly extend JsBridgeHandler with a concrete type, as in extends
                // JsBridgeHandler<Foo>. Otherwise the cast throws and the catch below swallows the
                // exception.
                Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                params = JsonUtils.getGson().fromJson(jsonParams, clazz);
            }
            handleParams(params);
            onHandled(params, jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A subclass returns true to accept calls from pages on any host.
     */
    public boolean shouldSkipUrlCheck() {
        return false;
    }

    public void callJsFunction(String functionName, Object param) {
        if (PatchProxy.applyVoidTwoRefs(functionName, param, this, JsBridgeHandler.class, "5")) {
            return;
        }
        // An empty name, a name that is not alphanumeric, or a dead context ends the call with
        // nothing sent.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (!isValidName(functionName)) {
            return;
        }
        if (!isContextAlive()) {
            return;
        }
        String script;
        if (param instanceof CharSequence || param instanceof Number) {
            // Numbers go in as their decimal text without escaping.
            String text = String.valueOf(param);
            // Backslashes are doubled first, so the backslashes added for quotes and line breaks
            // are not doubled a second time. URLEncoder writes a space as +, which is then turned
            // into %20. For example, a b'c becomes a b\'c, which encodes to a%20b%5C%27c.
            if (param instanceof CharSequence) {
                try {
                    // Escaped to fit inside a single-quoted JS string, then URL-encoded for the
                    // javascript: URL.
                    text = URLEncoder.encode(
                        text.replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r"),
                        "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If encoding fails, the page receives an empty string.
                    text = "";
                }
            }
            // Both %F% occurrences are replaced; the pattern has no regex metacharacters, so
            // replaceAll matches it literally.
            script = CALL_WITH_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName).replace(PARAM_PLACEHOLDER, text);
        } else if (param != null) {
            // Stays empty if encoding fails, and the page then receives an empty string.
            String paramString = "";
            try {
                // The JSON goes inside a single-quoted argument, and each double quote gets a
                // backslash, so {"a":1} is written as {\"a\":1} and the page reads back {"a":1}.
                paramString = URLEncoder.encode(
                    JsonUtils.getGson().toJson(param)
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\"")
                        .replace("'", "\\'"),
                    "UTF-8");
                paramString = paramString
                    .replace("+", "%20")
                    .replace("%2b", "+");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            script = CALL_WITH_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName).replace(PARAM_PLACEHOLDER, paramString);
        } else {
            // A null param calls the function with no argument.
            script = CALL_NO_PARAM_SCRIPT.replaceAll(FUNCTION_PLACEHOLDER, functionName);
        }

        // The script is loaded into whichever of the two web view types the view is; a collected
        // view loads nothing.
        View rawView = getView();
        if (rawView instanceof KwaiWebView) {
            ((KwaiWebView) rawView).loadUrl(script);
        }
        if (rawView instanceof WebView) {
            ((WebView) rawView).loadUrl(script);
        }
    }
}
