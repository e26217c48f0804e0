/*
 * Exposes a WebSocket object to the script runtime, backed by an OkHttp socket. A url passed as
 * the first constructor argument connects at once; setUrl only stores the url. Scripts register
 * handlers through the onopen/onmessage/onerror/onclose properties or through addEventListener,
 * and each handler is held as a JsValueRef. The inner WebSocketEventListener receives OkHttp's
 * events, updates the closed and connected flags, and routes each event to its handler through
 * invokeCallback, which posts the script call with ThreadUtils2.post. Destroying the module closes
 * any socket it created.
 */
package com.zalnedex.debug.component.socket;

import v8util.JsRefUtil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import config.DebugConfig;
import app.diagnostic.ExceptionReporter2;
import app.util8.ThreadUtils2;
import zalnedex.log.ZalnedexLog;
import bridge.BridgeContext;

import com.kwai.robust.PatchProxy;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.annotation.TK_EXPORT_PROPERTY;
import com.zalnedex.core.component.TKBaseNativeModule;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@TK_EXPORT_CLASS("WebSocket")
public class TKWebSocket extends TKBaseNativeModule {

    /**
     * Each setter releases and replaces its ref, and invokeCallback reads the current ref when an
     * event arrives, so a handler registered late still receives later events.
     */
    public JsValueRef<V8Function> onErrorRef;
    public JsValueRef<V8Function> onMessageRef;
    public JsValueRef<V8Function> onCloseRef;
    public JsValueRef<V8Function> onOpenRef;


    /**
     * Created with the module so connect can pass the same listener to OkHttp every time.
     */
    public final WebSocketEventListener eventListener = new WebSocketEventListener();
    public WebSocket socket;

    /**
     * closed is set both by close() and by the listener's onClosed, which OkHttp calls on its own
     * threads, so the flag is volatile to keep it visible across threads.
     */
    public volatile boolean closed = false;
    public boolean connected = false;

    @TK_EXPORT_PROPERTY(method = "setUrl", value = "url")
    public String url;

    public TKWebSocket(@NonNull BridgeContext context) {
        super(context);
        // A non-null args array must hold at least one element, and its first element must be a
        // String, or the index or the cast throws.
        final Object[] args = context.args;
        if (args != null) {
            url = (String) args[0];
            connect();
        }
    }

    public final void connect() {
        if (PatchProxy.applyVoid(null, this, TKWebSocket.class, "1")) {
            return;
        }
        // With a null or empty url, connect does nothing and no error callback fires.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A read timeout of 0 disables read timeouts, so an idle socket is not dropped; the
        // connect timeout limits the handshake to 2000 ms.
        final OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(2000, TimeUnit.MILLISECONDS).readTimeout(0, TimeUnit.MILLISECONDS).build();
        try {
            // newWebSocket returns at once and connects in the background, so success and network
            // failure arrive through eventListener rather than here.
            socket = client.newWebSocket(new Request.Builder().url(url).build(), eventListener);
            client.dispatcher().executorService().shutdown();
        } catch (Exception e) {
            // Only exceptions thrown while building the request, such as an unparseable url, reach
            // onerror from this catch.
            invokeCallback(onErrorRef, e.getMessage());
        }
    }

    /**
     * 发送消息
     *
     * @param message 发送消息
     */
    @TK_EXPORT_METHOD("send")
    public void send(String message) {
        if (PatchProxy.applyVoidOneRefs(message, this, TKWebSocket.class, "2")) {
            return;
        }
        // socket is assigned only in connect, so send needs a url to have been supplied and
        // connect to have run.
        socket.send(message);
    }

    /**
     * 关闭当前连接
     */
    @TK_EXPORT_METHOD("close")
    public void close() {
        if (PatchProxy.applyVoid(null, this, TKWebSocket.class, "3")) {
            return;
        }
        // The flag makes repeated calls, and calls made after the server has closed the socket,
        // return without touching it.
        if (closed) {
            return;
        }
        closed = true;
        // 1000 is the normal-closure status code; the onclose handler runs later, when the
        // listener's onClosed fires.
        socket.close(1000, null);
    }

    @TK_EXPORT_PROPERTY(method = "onClose", value = "onclose")
    public V8Function monCloseFunction;

    /**
     * 关闭回调
     *
     * @param callback 回调
     */
    public void onClose(V8Function callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKWebSocket.class, "4")) {
            return;
        }
        // The function is named only in debug builds and only when it is non-null.
        if (DebugConfig.DEBUG && callback != null) {
            callback.setFunctionName("WebSocket_onClose");
        }
        // The old reference is released before the new one is made, so each event keeps a single
        // handler and registering again replaces it. onOpen, onMessage and onError below follow
        // the same steps.
        JsRefUtil.release(onCloseRef);
        onCloseRef = JsRefUtil.createRef(callback, this);
        monCloseFunction = onCloseRef.get();
    }

    @TK_EXPORT_PROPERTY(method = "onOpen", value = "onopen")
    public V8Function mOnOpenFunction;

    /**
     * Socket 已经建立的回调
     *
     * @param callback 回调
     */
    public void onOpen(V8Function callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKWebSocket.class, "5")) {
            return;
        }
        if (DebugConfig.DEBUG && callback != null) {
            callback.setFunctionName("WebSocket_onOpen");
        }
        JsRefUtil.release(onOpenRef);
        onOpenRef = JsRefUtil.createRef(callback, this);
        mOnOpenFunction = onOpenRef.get();
    }


    @TK_EXPORT_PROPERTY(method = "onMessage", value = "onmessage")
    public V8Function monMessageFunction;

    /**
     * Socket 接受消息的回调
     *
     * @param callback 回调
     */
    public void onMessage(V8Function callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKWebSocket.class, "6")) {
            return;
        }
        if (DebugConfig.DEBUG && callback != null) {
            callback.setFunctionName("WebSocket_onMessage");
        }
        JsRefUtil.release(onMessageRef);
        onMessageRef = JsRefUtil.createRef(callback, this);
        monMessageFunction = onMessageRef.get();
    }

    @TK_EXPORT_PROPERTY(method = "onError", value = "onerror")
    public V8Function monErrorFunction;

    /**
     * Socket 错误回调
     *
     * @param callback 回调
     */
    public void onError(V8Function callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TKWebSocket.class, "7")) {
            return;
        }
        if (DebugConfig.DEBUG && callback != null) {
            callback.setFunctionName("WebSocket_onError");
        }
        JsRefUtil.release(onErrorRef);
        onErrorRef = JsRefUtil.createRef(callback, this);
        monErrorFunction = onErrorRef.get();
    }

    @TK_EXPORT_METHOD("addEventListener")
    public void addEventListener(String type, V8Function callback) {
        if (PatchProxy.applyVoidTwoRefs(type, callback, this, TKWebSocket.class, "8")) {
            return;
        }
        // Type matching ignores case, and an unknown type is silently ignored. Because each type
        // holds one handler, a second listener for "message" replaces the first instead of being
        // added.
        if ("error".equalsIgnoreCase(type)) {
            onError(callback);
        } else if ("message".equalsIgnoreCase(type)) {
            onMessage(callback);
        } else if ("close".equalsIgnoreCase(type)) {
            onClose(callback);
        } else if ("open".equalsIgnoreCase(type)) {
            onOpen(callback);
        }
    }

    public final void invokeCallback(JsValueRef<V8Function> method, Object value) {
        if (PatchProxy.applyVoidTwoRefs(method, value, this, TKWebSocket.class, "10")) {
            return;
        }
        // A missing, null or released function is skipped, so events that arrive before a handler
        // is registered are dropped.
        if (method != null && method.get() != null && !method.get().isReleased()) {
            ThreadUtils2.post(() -> callFunction(method, value));
        }
    }

    private void callFunction(JsValueRef method, Object value) {
        final V8Object func = (V8Object) method.get();
        // Validity is checked again when the posted task runs, because the function may have been
        // released after it was queued.
        if (JsRefUtil.isValid(func)) {
            try {
                ((V8Function) method.get()).call(null, value);
            } catch (Exception e) {
                // An exception thrown by a script handler is reported against this module's
                // context and goes no further.
                ExceptionReporter2.reportContextError(getTKContext(), e);
            }
        }
    }

    public void setUrl(String url) {
        // Changing the url does not reconnect; connect reads url only when it runs.
        this.url = url;
    }

    @Override
    public void onDestroy(DestroyReason reason, boolean isReloading) {
        if (PatchProxy.isSupport(TKWebSocket.class) && PatchProxy.applyVoidTwoRefs(reason, Boolean.valueOf(isReloading), this, TKWebSocket.class, "9")) {
            return;
        }
        super.onDestroy(reason, isReloading);
        // close runs whether or not onOpen has fired, so a socket that is still connecting is
        // closed here too.
        if (socket != null) {
            close();
        }
    }

    /**
     * As a non-static inner class, it sets the enclosing module's flags and reads its handler refs
     * when each event fires.
     */
    public class WebSocketEventListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (PatchProxy.applyVoidTwoRefs(webSocket, response, this, WebSocketEventListener.class, "3")) {
                return;
            }
            super.onOpen(webSocket, response);
            ZalnedexLog.info("Container", "TKWebSocket", "onOpen");
            connected = true;
            // The onopen handler receives null as its argument.
            invokeCallback(onOpenRef, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (PatchProxy.applyVoidTwoRefs(webSocket, text, this, WebSocketEventListener.class, "1")) {
                return;
            }
            super.onMessage(webSocket, text);
            ZalnedexLog.debug("Container", "TKWebSocket", "onMessage " + text);
            // The text is wrapped in a map under "data" before it is passed to the handler, so a
            // frame "hi" arrives as a map with data mapped to "hi".
            final Map event = new HashMap<String, String>();
            event.put("data", text);
            invokeCallback(onMessageRef, event);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (PatchProxy.applyVoidThreeRefs(webSocket, t, response, this, WebSocketEventListener.class, "2")) {
                return;
            }
            super.onFailure(webSocket, t, response);
            ZalnedexLog.info("Container", "TKWebSocket", "onFailure " + t.getMessage());
            // onerror receives only the throwable's message string, not the response.
            invokeCallback(onErrorRef, t.getMessage());
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (PatchProxy.isSupport(WebSocketEventListener.class) && PatchProxy.applyVoidThreeRefs(webSocket, Integer.valueOf(code), reason, this, WebSocketEventListener.class, "4")) {
                return;
            }
            super.onClosed(webSocket, code, reason);
            ZalnedexLog.info("Container", "TKWebSocket", "onClosed " + code + " " + reason);
            // Setting closed here makes a later close() return early instead of closing a socket
            // that has already ended.
            closed = true;
            connected = false;
            // onclose receives null; the close code and reason are only logged.
            invokeCallback(onCloseRef, null);
        }
    }
}
