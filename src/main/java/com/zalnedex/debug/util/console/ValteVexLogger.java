/*
 * Routes log lines from JS, native and container code to an in-memory console and to a local
 * WebSocket service on port 9982, keeping their order. log stores a ConsoleEvent per level when
 * the console is enabled and builds a JSON message. It sends the message if the socket is open, or
 * otherwise caches it by timestamp, and the next send first flushes the cache in timestamp order.
 * connect creates the OkHttp client and first socket, start either connects or reconnects, and
 * disconnect closes on user request. The listener tracks the connected flag, resets debug bundles
 * on each up or down transition, and schedules a reconnect 30 seconds after a failure unless the
 * user closed the link.
 */
package com.zalnedex.debug.util.console;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.google.gson.Gson;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8ScriptException;
import com.velbeno.utility.TextUtils;

import valtevex.AppEnvironment;

import app.util8.ThreadUtils2;

import app.zalnedex.container.DebugBundleManager;

import proxy.registry.ErrorLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

import zalnedex.log.ZalnedexLog;

/**
 * 保证js和native/container之间日志的有序性
 */
public class ValteVexLogger {
    public static final String TAG = "ValteVexLogger";
    /**
     * The per-level buffers are static, so every instance shares them; only addEvent fills them
     * and clearEvents empties all four.
     */
    public static final List<ConsoleEvent> debugEvents = new ArrayList<>();
    public static final List<ConsoleEvent> infoEvents = new ArrayList<>();
    public static final List<ConsoleEvent> warnEvents = new ArrayList<>();
    public static final List<ConsoleEvent> errorEvents = new ArrayList<>();

    public static final int RECONNECT_DELAY_MS  = 30 * 1000;
    /** 程序自己触发的正常关闭：不需要断线重连 */
    public static final int NORMAL_CLOSE_CODE = 1000;
    /**
     * Holds at most 100 unsent messages keyed by their millisecond timestamp; beyond that the
     * least recently used entries drop out, and a second message in the same millisecond replaces
     * the first.
     */
    public static final LruCache<Long,String> messageCache = new LruCache<>(100);
    /**
     * These are compile-time constants, which lets addEvent and getEvents use them as switch
     * labels; verboseLevel has no buffer.
     */
    public final String verboseLevel = "verbose";
    public final String debugLevel = "debug";
    public final String infoLevel = "info";
    public final String warnLevel = "warn";
    public final String errorLevel = "error";
    public OkHttpClient httpClient;
    public WebSocket webSocket;
    public Gson gson;
    public LogWebSocketListener listener = new LogWebSocketListener();
    public boolean connected = false;
    public boolean started = false;
    /**
     * Set by disconnect and cleared by connect or start; while it is true, a failure schedules no
     * reconnect.
     */
    public boolean userClosed = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
            reconnect();
        }
    };

    /**
     * The holder class is loaded on first access, so the single instance is created lazily, and
     * only once, by the class initialiser.
     */
    public static class InstanceHolder {
        public static final ValteVexLogger INSTANCE = new ValteVexLogger();
        public static ValteVexLogger getInstance() {
            return INSTANCE;
        }
    }
    public static ValteVexLogger getInstance() {
        Object result = PatchProxy.apply(null, null, ValteVexLogger.class, "1");
        if (result != PatchProxyResult.class) {
            return (ValteVexLogger) result;
        }
        return InstanceHolder.getInstance();
    }
    public class LogWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (PatchProxy.applyVoidTwoRefs(webSocket, response, this, LogWebSocketListener.class, "1")) {
                return;
            }
            super.onOpen(webSocket, response);
            // This log runs while connected is still false, so its message goes to the cache and
            // is sent by the next log call after the open.
            log("Container", "debug", "ValteVexLogger","onOpen 连接本地服务成功", null);
            ThreadUtils2.post(() -> {
                ToastUtil.showToast("KDS-Native本地服务连接已成功", 0);
            });
            /**
             * 延迟重连任务
             */
            mainHandler.removeCallbacks(reconnectTask);
            // Debug bundles are reset only on the change from disconnected to connected, not on a
            // repeated open.
            if (!connected) {
                DebugBundleManager.resetDebugBundles(httpClient);
            }
            connected = true;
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
            ZalnedexLog.info("Container", "ValteVexLogger","onClosed " + code + " " + reason);
            mainHandler.removeCallbacks(reconnectTask);
            // A close resets debug bundles only if the link was up, and it schedules no reconnect.
            if (connected) {
                DebugBundleManager.resetDebugBundles(httpClient);
            }
            connected = false;

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (PatchProxy.applyVoidThreeRefs(webSocket, t, response, this, LogWebSocketListener.class, "4")) {
                return;
            }
            super.onFailure(webSocket, t, response);
            ZalnedexLog.info("Container", "ValteVexLogger", "onFailure " + response);
            mainHandler.removeCallbacks(reconnectTask);
            // Any pending reconnect is replaced by a single new one 30 seconds out, unless
            // disconnect was called.
            if (!userClosed) {
                mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
            }
            if (connected) {
                DebugBundleManager.resetDebugBundles(httpClient);
            }

            connected = false;
        }
    }

    public void addEvent(String level, ConsoleEvent event){
        if (PatchProxy.applyVoidTwoRefs(level, event, this, ValteVexLogger.class, "2")) {
            return;
        }
        // Unknown levels, including verbose, are dropped without error; a null level throws from
        // the String switch.
        switch (level){
            case  debugLevel:
                debugEvents.add(event);
                break;
            case  infoLevel:
                infoEvents.add(event);
                break;
            case  warnLevel:
                warnEvents.add(event);
                break;
            case  errorLevel:
                errorEvents.add(event);
                break;
        }
    }
    public List<ConsoleEvent> getEvents(String level){
        Object result = PatchProxy.applyOneRefs(level, this, ValteVexLogger.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        switch (level){
            case  debugLevel:
                return debugEvents;
            case  infoLevel:
                return infoEvents;
            case  warnLevel:
                return warnEvents;
            case  errorLevel:
                return errorEvents;
            default:
                break;
        }
        // Any unmatched level falls back to the debug list.
        return debugEvents;
    }
    public List<String> getLevels(){
        Object result = PatchProxy.apply(null, this, ValteVexLogger.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // A new list is built on each call, in the order info, debug, warn, error.
        List<String> levels = new ArrayList<>();
        levels.add(infoLevel);
        levels.add(debugLevel);
        levels.add(warnLevel);
        levels.add(errorLevel);
        return levels;
    }
    public void clearEvents(){
        if (PatchProxy.applyVoid(null, this, ValteVexLogger.class, "5")) return;
        debugEvents.clear();
        infoEvents.clear();
        warnEvents.clear();
        errorEvents.clear();
    }

    public void connect() {
        if (PatchProxy.applyVoid(null, this, ValteVexLogger.class, "6")) return;

        // With no host configured nothing is created and started stays false, so a later start
        // tries connect again.
        Request request = buildRequest();
        if (request == null) {
            return;
        }
        // Connect attempts time out after 2 seconds; a read timeout of zero means none, so an idle
        // socket is not dropped for lack of reads.
        httpClient = new okhttp3.OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(2000, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();

        try {
            if (listener == null) {
                listener = new LogWebSocketListener();
            }
            webSocket = httpClient.newWebSocket(request, listener);
        } catch (Exception e) {
            ZalnedexLog.error("Container", TAG, e.getMessage(), null);
        }
        // started is set even if opening the socket threw, because the client exists and reconnect
        // can retry with it.
        started = true;
        userClosed = false;
    }
    public void disconnect() {
        if (PatchProxy.applyVoid(null, this, ValteVexLogger.class, "10")) return;
        // Setting userClosed before closing makes onFailure skip scheduling a reconnect; code 1000
        // is the normal WebSocket close.
        userClosed = true;
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSE_CODE, "用户主动关闭");
        }
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(reconnectTask);
        }
    }
    public boolean isStarted() {
        return started;
    }
    public void start() {
        if (PatchProxy.applyVoid(null, this, ValteVexLogger.class, "8")) return;
        // The first call connects; after that, start clears userClosed and reuses the existing
        // client through reconnect.
        if (!started) {
            connect();
            return;
        }else {
            userClosed = false;
            reconnect();
        }
    }
    public void reconnect() {
        if (PatchProxy.applyVoid(null, this, ValteVexLogger.class, "9")) return;
        // Does nothing while connected or before connect has created the client.
        if (connected) {
            return;
        }
        if (httpClient == null) {
            return;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(reconnectTask);
        }
        // In-flight calls, the old socket and any pending delayed task are cancelled before the
        // new socket opens, since this call replaces them.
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
    public final Request buildRequest() {
        Object result = PatchProxy.apply(null, this, ValteVexLogger.class, "7");
        if (result != PatchProxyResult.class) {
            return (Request) result;
        }
        String host = AppEnvironment.getInstance().getLocalSeverIP();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String url = "http://" + host + ":9982";
        return new Request.Builder().url(url).build();
    }
    public void log(String category, String type, String tag, String msg, Throwable throwable) {
        if (PatchProxy.isSupport(ValteVexLogger.class) && PatchProxy.applyVoid(new Object[] {category, type, tag, msg, throwable}, this, ValteVexLogger.class, "12")) {
            return;
        }
        // The console buffer is filled independently of the socket state.
        if (AppEnvironment.getInstance().isConsoleEnabled()) {
            ConsoleEvent event = new ConsoleEvent(tag, msg, throwable);
            addEvent(type, event);
        }
        try {
            JSONObject message = new JSONObject();
            message.put("category", category);
            if (!TextUtils.isEmpty(tag)) {
                message.put("tag", tag);
            }
            message.put("type", type);
            // type and level carry the same value.
            message.put("level", type);
            long timestamp = System.currentTimeMillis();
            message.put("timestamp", timestamp);

            message.put("muti", false);

            // Only V8 script errors add a structured exception, and an empty result from the
            // serializer adds nothing.
            if (throwable instanceof com.gardatro.v8.V8ScriptException) {
                String exc = serializeScriptException((com.gardatro.v8.V8ScriptException) throwable);
                if (!TextUtils.isEmpty(exc)) {
                    message.put("exception", exc);
                }
            }

            // data is a one-element array: the message, then a space and the throwable's message
            // when present; a null msg appears as the text null.
            StringBuilder dataBuilder = new StringBuilder();
            dataBuilder.append(msg);
            if (throwable != null) {
                dataBuilder.append(" ").append(throwable.getMessage());
            }
            JSONArray data = new JSONArray();
            data.put(dataBuilder.toString());
            message.put("data", data);

            String messageStr = message.toString();
            // The cache is flushed before the new send so the receiver sees older lines first.
            if (webSocket != null && connected) {
                // 先按时间顺序补发未连接时缓存的日志
                if (messageCache.size() > 0) {
                    List<Map.Entry<Long, String>> list = new ArrayList<>(messageCache.snapshot().entrySet());

                    Collections.sort(list, (m1,m2)->{
                        // Ascending by timestamp: keys 1005 and 1000 compare as 5, which puts 1000
                        // first; the long difference is cast to int.
                        return (int)(m1.getKey() - m2.getKey());
                    });

                    for (Map.Entry<Long, String> entry : list) {
                        webSocket.send(entry.getValue());
                    }
                    // The cache is cleared only after every entry has been handed to send.
                    messageCache.evictAll();
                }
                webSocket.send(messageStr);
            }else {
                // Cached under its own timestamp, the same value placed in the JSON.
                messageCache.put(timestamp, messageStr);
            }
        } catch (Throwable throwable1) {
            // Any failure while building or sending is printed and swallowed, so logging does not
            // throw to the caller.
            throwable1.printStackTrace();
        }
    }
    public String serializeScriptException(com.gardatro.v8.V8ScriptException exception) {
        Object result = PatchProxy.applyOneRefs(exception, this, ValteVexLogger.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (exception == null) {
            return "";
        }
        // Gson is created on first use and then reused.
        if (gson == null) {
            gson = new Gson();
        }
        if (TextUtils.isEmpty(exception.getFileName())) {
            return "";
        }
        // Only files loaded over http or https are serialized; other file names yield an empty
        // string, as do a null exception and an empty file name.
        if (!exception.getFileName().startsWith("http")) {
            return "";
        }
        ErrorLocation location = new ErrorLocation(exception.getLineNumber(),
                exception.getStartColumn(),
                exception.getJSMessage(),
                exception.getFileName(),
                exception.getJSStackTrace());
        // Line number, start column, JS message, file name and JS stack trace go into an
        // ErrorLocation, which Gson turns into JSON.
        return gson.toJson(location);
    }

}
