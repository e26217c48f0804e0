/*
 * Static entry points for the debug websocket server and for trace uploads. startServer starts the
 * shared KdsWebsocketServer once. The tracing helpers and addNetWorkInfoStr do nothing unless that
 * server holds a client address. Traces are sent by posting a delayed task that calls
 * TracingManager.k and then uploadTraceJsonFile, which uploads to the connected client's host in
 * the background. Each method opens with a PatchProxy guard that returns early when the proxy
 * reports the call handled.
 */
package com.kuaishou.krn.debug.devtools;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.facebook.base.tracing.TracingManager;
import com.kuaishou.krn.KrnInternalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

/**
 * Description: kds websocket manager class
 */


@Keep
public class KdsWebsocketManager {

    /**
     * The isStarted check makes repeat calls no-ops. setReuseAddr must come before start(). The
     * started flag is set right after start() returns, not from the server's onStart callback.
     */
    public static void startServer() {
        if (PatchProxy.applyVoid(null, null, KdsWebsocketManager.class, "1")) {
            return;
        }
        KdsWebsocketServer server = KdsWebsocketServer.getInstance();
        if (server.isStarted()) {
            return;
        }
        server.setReuseAddr(true);
        server.start();
        server.setStarted(true);
    }


    /**
     * When a client is connected, this calls TracingManager.p and B only if u() is false. Ten
     * seconds (10000 ms) later it re-checks u(), then calls k and uploads.
     */
    public static void tryStartTracing() {
        if (PatchProxy.applyVoid(null, null, KdsWebsocketManager.class, "2")) {
            return;
        }
        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        boolean isConnect = websocketServer.isConnected();
        if (!isConnect) {
            return;
        }

        if (!TracingManager.u()) {
            TracingManager.p(KrnInternalManager.getContext());
            TracingManager.B(TracingManager.TracingType.DEBUG);
        }

        // The no-argument Handler uses the calling thread's looper, so the delayed task runs on
        // that thread.
        new Handler().postDelayed(
                () -> {
                    if (!TracingManager.u()) {
                        return;
                    }
                    TracingManager.k();
                    uploadTraceJsonFile();
                },
                10000L
        );
    }

    /**
     * 延迟n 秒后停止tracing色，上传traceJson
     */
    public static void uploadTraceJsonFileOnT3() {
        if (PatchProxy.applyVoid(null, null, KdsWebsocketManager.class, "3")) {
            return;
        }
        // This does not start tracing itself. The delay is read from
        // KdsWebsocketUtils.closeDelayMs at call time, so a new "pageLoadTrace.closeDelayTimeMs"
        // value only affects later calls.
        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        boolean isConnect = websocketServer.isConnected();
        if (!isConnect) {
            return;
        }

        new Handler().postDelayed(
                () -> {
                    if (!TracingManager.u()) {
                        return;
                    }
                    TracingManager.k();
                    uploadTraceJsonFile();
                },
                KdsWebsocketUtils.closeDelayMs
        );
    }

    /**
     * The upload targets the host that opened the server connection, on KdsWebsocketUtils.port.
     * The request is posted to a background task.
     */
    public static void uploadTraceJsonFile() {
        if (PatchProxy.applyVoid(null, null, KdsWebsocketManager.class, "4")) {
            return;
        }
        KdsWebsocketUtils.getInstance().uploadTraceAsync(KrnInternalManager.getContext(), KdsWebsocketServer.getInstance().getClientAddress());
    }

    /**
     * broadcast map data --> websocket
     */
    public static void broadcastMapData(Map<String, Object> broadcastMap) {
        if (PatchProxy.applyVoidOneRefs(broadcastMap, null, KdsWebsocketManager.class, "5")) {
            return;
        }
        // An empty map is dropped. Otherwise broadcastMessage adds "id" and sends only if a client
        // is connected.
        if (broadcastMap.isEmpty()) {
            return;
        }
        KdsWebsocketUtils.broadcastMessage(broadcastMap);
    }

    /**
     * TextUtils.isEmpty also treats null as empty. Values are stored under the "networks" key and
     * are only sent when reportCommonInfo runs on "exitPage".
     */
    public static void addNetWorkInfoStr(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, KdsWebsocketManager.class, "6")) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }

        KdsWebsocketServer websocketServer = KdsWebsocketServer.getInstance();
        if (websocketServer.isConnected()) {
            addCommonInfoByMethodKey("networks", str);
        }
    }

    /**
     * addCommonInfo repeats the connection check itself, so calling this while disconnected stores
     * nothing.
     */
    public static void addCommonInfoByMethodKey(String key,String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, null, KdsWebsocketManager.class, "7")) {
            return;
        }
        KdsWebsocketUtils.addCommonInfo(key, value);

    }

    /**
     * This reports the debugging flag that "open_uri" sets and "exitPage" clears, not the socket
     * state. It can be false while a client is connected.
     */
    public static boolean hasWebSocketConnected () {
        Object result = PatchProxy.apply(null, null, KdsWebsocketManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return KdsWebsocketUtils.isDebugging();
    }
}
