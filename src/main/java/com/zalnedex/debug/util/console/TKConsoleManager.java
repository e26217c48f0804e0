/*
 * Keeps a WebSocket to a local debug service on port 9999, at the host from AppEnvironment, and
 * tracks whether it is up. The inner listener sets the connected flag on open and clears it on
 * close and failure. A failure, unless reconnectDisabled is set, posts reconnectTask to the main
 * looper for 30 seconds later, and that task calls reconnect. reconnect needs httpClient to be
 * assigned first and does nothing while connected. Messages received from the server are passed to
 * the base listener only.
 */
package com.zalnedex.debug.util.console;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import valtevex.AppEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import zalnedex.log.ZalnedexLog;

public class TKConsoleManager {
    public static final String TAG = "TKConsoleManager";
    public OkHttpClient httpClient;
    public WebSocket webSocket;
    public Gson gson;
    public LogWebSocketListener listener = new LogWebSocketListener();
    public boolean connected = false;
    public boolean stopped = false;
    public boolean reconnectDisabled = false;
    /**
     * 30 seconds in milliseconds, the delay passed to postDelayed.
     */
    public static final int RECONNECT_DELAY_MS = 30 * 1000; // 断了多久后重连
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one object so that every removeCallbacks call can cancel a pending post of it.
     */
    public final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
            reconnect();
        }
    };
    public class LogWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (PatchProxy.applyVoidTwoRefs(webSocket, response, this, LogWebSocketListener.class, "1")) {
                return;
            }
            super.onOpen(webSocket, response);
            ZalnedexLog.debug("Container", "TKConsoleManager", "onOpen 连接本地服务成功");
            connected = true;
            // A successful open cancels any reconnect still pending from an earlier failure.
            mainHandler.removeCallbacks(reconnectTask);
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            if (PatchProxy.applyVoidTwoRefs(webSocket, text, this, LogWebSocketListener.class, "2")) {
                return;
            }
            super.onMessage(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (PatchProxy.isSupport(LogWebSocketListener.class) && PatchProxy.applyVoidThreeRefs(webSocket, code, reason, this, LogWebSocketListener.class, "5")) {
                return;
            }
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (PatchProxy.isSupport(LogWebSocketListener.class) && PatchProxy.applyVoidThreeRefs(webSocket, code, reason, this, LogWebSocketListener.class, "3")) {
                return;
            }
            super.onClosed(webSocket, code, reason);
            ZalnedexLog.debug("Container", "TKConsoleManager", "onClosed " + code + " " + reason);
            connected = false;
            // A close clears the pending reconnect and schedules none, unlike onFailure.
            mainHandler.removeCallbacks(reconnectTask);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (PatchProxy.applyVoidThreeRefs(webSocket, t, response, this, LogWebSocketListener.class, "4")) {
                return;
            }
            super.onFailure(webSocket, t, response);
            connected = false;
            // Removing first keeps at most one delayed reconnect queued, even after repeated
            // failures.
            mainHandler.removeCallbacks(reconnectTask);
            if (!reconnectDisabled) {
                mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
            }
        }
    }

    public Request buildRequest() {
        Object result = PatchProxy.apply(null, this, TKConsoleManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Request) result;
        }
        String host = AppEnvironment.getInstance().getLocalSeverIP();
        // Without a configured host no request is built, and reconnect treats null as nothing to
        // connect to.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String url = "http://" + host + ":9999";

        return new Request.Builder().url(url).build();
    }

    public void reconnect() {
        if (PatchProxy.applyVoid(null, this, TKConsoleManager.class, "5")) return;
        if (connected) {
            return;
        }
        if (httpClient == null) {
            return;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(reconnectTask);
        }
        // Pending calls and the old socket are torn down before a new socket is opened, so
        // attempts do not pile up.
        httpClient.dispatcher().cancelAll();

        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }

        Request request = buildRequest();
        if (request == null) {
            return;
        }

        webSocket = httpClient.newWebSocket(request, listener);
    }
}
