/*
 * Wraps an OkHttp WebSocket for a native caller: connect builds a client and opens the socket with
 * this object as its listener, and send and disconnect act on that socket. The open, message,
 * closed and failure callbacks never call native code directly; each posts a Runnable to a private
 * HandlerThread. That thread forwards the event through the native methods, passing the stored
 * nativeCallBack handle and enum ordinals as ints. messageHandlerLock guards both messageHandler
 * and nativeCallBack, so release can cut off delivery while OkHttp is still calling back. Call
 * setTimeoutInterval and setNativeCallBack before connect, and release once when done.
 */
package com.kwai.video.krtccatelyn;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class OkHttpWebSocketClient extends WebSocketListener {
    /**
     * Only the ordinals of these enums reach native code, so the order of constants in
     * CallbackType, ReceiveType and WebSocketStatus fixes the integers the native methods receive;
     * OnCloseType, for instance, is sent as 2, and reordering or inserting changes that.
     */
    public enum CallbackType {
        OnConnectedType,  //连接完成
        OnFailType,   //连接失败
        OnCloseType,  //连接关闭
    }

    public enum ReceiveType {
        OkHttpWsReceiveTypeForMessage,
        OkHttpWsReceiveTypeForPing,
        OkHttpWsReceiveTypeForPong,
    }

    /**
     * Sent as ordinals; for example Timeout arrives as 5, Abnormal as 6 and NoNetWork as 8.
     */
    public enum WebSocketStatus {
        //statusCode: from本地事件回调
        OkHttpWsStatusUnKnown, //未知,默认
        OkHttpWsStatusConnected,  //websocket连接成功
        OkHttpWsStatusFailed,  //病态捕获:Failure(WebSocket webSocket, Throwable t, Response response)；
        OkHttpWsStatusClosedByServer, //server主动关闭
        OkHttpWsStatusClosedByUser,   //client主动关闭
        OkHttpWsStatusTimeout, //已超时
        OkHttpWsStatusAbnormal, //异常关闭：网络问题引起的断开
        OkHttpWsStatusConnectionRefuse, //拒绝连接
        OkHttpWsStatusNoNetWork,//无网络:java.net.UnknownHostException / java.net.SocketException
    }

    public String serverUrl;

    /**
     * Milliseconds, read only when connect builds the OkHttpClient, so later changes do not affect
     * a client already built; OkHttp treats 0 as no timeout.
     */
    public int timeoutInterval = 0;
    public static final int timeoutDefaultInterval = 5 * 1000;//5s

    /**
     * Set to null by release, after which every posting listener callback returns without posting.
     */
    public Handler messageHandler;
    /**
     * Held on OkHttp's threads while posting and on the handler thread while a native method runs,
     * so release waits for an in-flight native call and no callback after it sees a non-zero
     * handle.
     */
    public final Object messageHandlerLock = new Object(); // make sure messageHandler will not be null when using it
    public OkHttpClient client;
    /**
     * Null until connect; send and disconnect do nothing while it is null.
     */
    public WebSocket webSocket;

    public static final String THREAD_NAME = "OkHttpWebSocket";
    public static final String TAG = "OkHttpWebSocketClient";

    // CloseCodes as described in section 7.4.1 of RFC 6455
    public static final int StatusCodeNormal = 1000;
    public static final int StatusCodeGoingAway = 1001;
    public static final int StatusCodeProtocolError = 1002;
    public static final int StatusCodeUnhandledType = 1003;
    public static final int StatusNoStatusReceived = 1005;
    public static final int StatusCodeAbnormal = 1006;
    public static final int StatusCodeInvalidUTF8 = 1007;
    public static final int StatusCodePolicyViolated = 1008;
    public static final int StatusCodeMessageTooBig = 1009;
    public static final int StatusCodeMissingExtension = 1010;
    public static final int StatusCodeInternalError = 1011;
    public static final int StatusCodeServiceRestart = 1012;
    public static final int StatusCodeTryAgainLater = 1013;
    public static final int StatusCodeTLSHandshake = 1015;

    // native call back
    public long nativeCallBack;
    /**
     * Each call from this class passes nativeCallBack first and enum ordinals as ints, and runs on
     * the handler thread.
     */
    public final native void onStatusChange(long nativeData, int callbackType, int status, String statusMsg);
    public final native void onTextMessage(long nativeData, int type, String message);
    public final native void onDataMessage(long nativeData, int type, byte[] message);


    // 构造函数
    public OkHttpWebSocketClient() {
        timeoutInterval = timeoutDefaultInterval;
        // The thread lives until release quits its looper; a single looper means native callbacks
        // run one at a time, in the order they were posted.
        HandlerThread ht_ws = new HandlerThread(THREAD_NAME);
        ht_ws.start();
        // all message will be handled in ht_ws
        this.messageHandler = new Handler(ht_ws.getLooper());
    }


    // 连接
    public void connect(String wsUri) {
        // Skips the body when PatchProxy reports the call as handled; the other guarded methods
        // here follow the same pattern.
        if (PatchProxy.applyVoidOneRefs(wsUri, this, OkHttpWebSocketClient.class, "6")) return;
        //okhttp client创建
        this.client = new OkHttpClient.Builder().readTimeout(this.timeoutInterval, TimeUnit.MILLISECONDS)
                .connectTimeout(this.timeoutInterval, TimeUnit.MILLISECONDS) // 连接超时
                .retryOnConnectionFailure(true)
                .build();
        this.serverUrl = wsUri;
        // 参数构造
        Uri webSocketUri = Uri.parse(wsUri);
        // Origin keeps only the host with scheme http, dropping port and path: a wss URI for host
        // h on port 8443 yields an Origin with scheme http and authority h.
        String wsOrigin = new Uri.Builder().scheme("http").authority(webSocketUri.getHost()).build().toString();
        Request request = new Request.Builder().url(wsUri)
                .header("Origin", wsOrigin) // 设置请求头中的 Origin 参数
                .build();

        // OkHttp connects asynchronously; the outcome arrives later as onOpen or onFailure on an
        // OkHttp thread, not as a return value.
        webSocket = client.newWebSocket(request, this);
    }

    /**
     * 手动断开连接
     */
    public void disconnect() {
        if (PatchProxy.applyVoid(null, this, OkHttpWebSocketClient.class, "7")) return;
        if (webSocket != null) {
            // Starts the close handshake with code 1000; the outcome is reported later through
            // onClosed, or through onFailure if the socket breaks first.
            webSocket.close(StatusCodeNormal, "");
        }
    }

    /**
     * OkHttp WebSocket Callback
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (PatchProxy.applyVoidTwoRefs(webSocket, response, this, OkHttpWebSocketClient.class, "1")) return;
        // OkHttp runs this on its own thread; the lock keeps release from nulling messageHandler
        // between the null check and the post.
        synchronized (messageHandlerLock) {
            if (messageHandler == null) return;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    synchronized (messageHandlerLock) {
                        // Re-checked on the handler thread because release or setNativeCallBack(0)
                        // may have run after the event was posted.
                        if (nativeCallBack != 0)
                            onStatusChange(nativeCallBack, CallbackType.OnConnectedType.ordinal(), WebSocketStatus.OkHttpWsStatusConnected.ordinal(), "");
                    }
                }
            });
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (PatchProxy.applyVoidTwoRefs(webSocket, text, this, OkHttpWebSocketClient.class, "2")) return;
        synchronized (messageHandlerLock) {
            if (messageHandler == null) return;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    synchronized (messageHandlerLock) {
                        if (nativeCallBack != 0) {
                            // Text frames are reported with the Message receive type, ordinal 0.
                            onTextMessage(nativeCallBack, ReceiveType.OkHttpWsReceiveTypeForMessage.ordinal(), text);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (PatchProxy.applyVoidTwoRefs(webSocket, bytes, this, OkHttpWebSocketClient.class, "3")) return;
        synchronized (messageHandlerLock) {
            if (messageHandler == null) return;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    synchronized (messageHandlerLock) {
                        // toByteArray is called on the handler thread, so native code receives a
                        // plain Java byte array.
                        if (nativeCallBack != 0)
                            onDataMessage(nativeCallBack, ReceiveType.OkHttpWsReceiveTypeForMessage.ordinal(), bytes.toByteArray());
                    }
                }
            });
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answer the peer's close frame so that onClosed is delivered.
        webSocket.close(StatusCodeNormal, "");
    }

    /**
     * 连接正常断开
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        if (PatchProxy.isSupport(OkHttpWebSocketClient.class) && PatchProxy.applyVoidThreeRefs(webSocket, code, reason, this, OkHttpWebSocketClient.class, "4"))
            return;
        // Code 1000 maps to ClosedByUser and any other code, e.g. 1001, to Abnormal; the reason
        // string is passed through unchanged.
        int status = WebSocketStatus.OkHttpWsStatusClosedByUser.ordinal();
        if (code != StatusCodeNormal) {
            status = WebSocketStatus.OkHttpWsStatusAbnormal.ordinal();
        }
        synchronized (messageHandlerLock) {
            if (messageHandler == null) return;
            // Copied into effectively final locals so the anonymous Runnable can capture them.
            int finalStatus = status;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    synchronized (messageHandlerLock) {
                        if (nativeCallBack != 0)
                            onStatusChange(nativeCallBack, CallbackType.OnCloseType.ordinal(), finalStatus, reason);
                    }
                }
            });
        }
    }

    /**
     * 连接异常断开
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (PatchProxy.applyVoidThreeRefs(webSocket, t, response, this, OkHttpWebSocketClient.class, "5")) return;
        // Failed is the fallback status; reason stays empty when t is null, otherwise it is the
        // throwable's localized message, which may itself be null.
        int status = WebSocketStatus.OkHttpWsStatusFailed.ordinal();
        String reason = "";
        if (t != null) {
            reason = t.getLocalizedMessage();
            // Anything not matched below stays Failed. A refused connection (ConnectException) is
            // reported as ConnectionRefuse.
            if (t instanceof java.net.SocketTimeoutException) {
                status = WebSocketStatus.OkHttpWsStatusTimeout.ordinal();
            } else if (t instanceof java.net.ConnectException) {
                // ConnectException extends SocketException, so this branch must come before the
                // SocketException test below or refused connections would be reported as
                // NoNetWork.
                status = WebSocketStatus.OkHttpWsStatusConnectionRefuse.ordinal();
            } else if (t instanceof java.net.UnknownHostException || t instanceof java.net.SocketException) {
                // unconnected to internet
                status = WebSocketStatus.OkHttpWsStatusNoNetWork.ordinal();
            } else if (t instanceof java.io.EOFException) {
                // A stream that ended early is reported as Abnormal, the same status onClosed uses
                // for codes other than 1000.
                status = WebSocketStatus.OkHttpWsStatusAbnormal.ordinal();
            }
        }
        synchronized (messageHandlerLock) {
            if (messageHandler == null) return;
            int finalStatus = status;
            String finalReason = reason;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    synchronized (messageHandlerLock) {
                        if (nativeCallBack != 0)
                            onStatusChange(nativeCallBack, CallbackType.OnFailType.ordinal(), finalStatus, finalReason);
                    }
                }
            });
        }
    }

    // 释放
    public void release() {
        if (PatchProxy.applyVoid(null, this, OkHttpWebSocketClient.class, "10")) return;
        synchronized (messageHandlerLock) {
            // Cleared first, inside the lock, so runnables already queued see 0 and skip their
            // native calls even if they run before the looper quits.
            nativeCallBack = 0;
            if (messageHandler != null) {
                // Quitting discards pending messages and ends the thread; only the constructor
                // starts one, so a released client delivers no further events.
                messageHandler.getLooper().quit();
                messageHandler = null;
            }
        }
        if (webSocket != null) {
            // cancel drops the connection at once without a close handshake; any later listener
            // callback returns early because messageHandler is null.
            webSocket.cancel();
        }
    }

    public void send(String textMessage) {
        if (PatchProxy.applyVoidOneRefs(textMessage, this, OkHttpWebSocketClient.class, "8")) return;
        if (this.webSocket != null) {
            // No-op before connect; OkHttp queues the frame and writes it asynchronously.
            this.webSocket.send(textMessage);
        }
    }

    /**
     * Handle passed back as the first argument of every native call; 0 disables delivery. Set
     * under the lock so it never changes while a posted callback is reading it.
     */
    public void setNativeCallBack(long callBack) {
        synchronized (messageHandlerLock) {
            nativeCallBack = callBack;
        }
    }

    /**
     * Only affects clients built by later connect calls.
     */
    public void setTimeoutInterval(int intervalInMS) {
        this.timeoutInterval = intervalInMS;
    }

    public void send(byte[] binData) {
        if (PatchProxy.applyVoidOneRefs(binData, this, OkHttpWebSocketClient.class, "9")) return;
        if (this.webSocket != null) {
            // Sent as a binary frame, whereas send(String) sends a text frame.
            this.webSocket.send(ByteString.of(binData));
        }
    }

}
