/*
 * A process-wide websocket server listening on port 9595 that remembers one client host address.
 * onOpen stores the remote host and sends device info back. onClose and stopServer clear the
 * address, and isConnected reports whether an address is stored. Each incoming text message goes
 * to KdsWebsocketUtils.handleMessage with the app context and the server-side connection. That
 * class reads the stored address to pick upload targets and to decide whether to broadcast. The
 * started flag is never changed by the server's own callbacks; only setStarted and stopServer
 * write it.
 */
package com.kuaishou.krn.debug.devtools;

import androidx.annotation.Keep;

import com.kuaishou.krn.KrnInternalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.net.InetSocketAddress;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import app.krn2.KrnLogger;

@Keep
/**
 * Description: react nativewebsocket server
 */
public class KdsWebsocketServer extends WebSocketServer {


    /**
     * Holding the instance in a nested class delays creating and binding the server object until
     * INSTANCE is first read. JVM class initialization makes that creation happen once.
     */
    public static class ServerHolder {
        /**
         * InetSocketAddress with only a port uses the wildcard address, so the server accepts
         * connections on every interface.
         */
        public static final KdsWebsocketServer INSTANCE = new KdsWebsocketServer(new InetSocketAddress(9595));
    }

    public static KdsWebsocketServer getInstance() {
        Object result = PatchProxy.apply(null, null, KdsWebsocketServer.class, "1");
        if (result != PatchProxyResult.class) {
            return (KdsWebsocketServer) result;
        }
        return ServerHolder.INSTANCE;
    }

    public KdsWebsocketServer(InetSocketAddress address) {
        super(address);
    }

    /**
     * Written only through setStarted by KdsWebsocketManager.startServer, and reset by stopServer.
     */
    public boolean mIsStarted;
    /**
     * An empty string means no client. Only the latest client's host is kept, without its port, so
     * a second client replaces the first.
     */
    public String mClientAddress = "";

    public String getClientAddress() {
        return mClientAddress;
    }

    public boolean isConnected () {
        Object result = PatchProxy.apply(null, this, KdsWebsocketServer.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This reads the singleton's field rather than this object's field. Both are the same
        // object when the instance comes from getInstance.
        return !TextUtils.isEmpty(KdsWebsocketServer.getInstance().mClientAddress);
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (PatchProxy.applyVoidTwoRefs(conn, handshake, this, KdsWebsocketServer.class, "2")) {
            return;
        }
        this.mClientAddress = conn.getRemoteSocketAddress().getAddress().getHostAddress();
        KrnLogger.info("KdsWebsocketServer onOpen getHostAddress, 建连成功，Ip是: " + mClientAddress);
        // Passing null for the okhttp socket sends the device info only on this server connection.
        KdsWebsocketUtils.getInstance().sendDeviceInfo(conn,null);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        // Unlike the other callbacks, this checks isSupport before calling the four-argument
        // guard.
        if (PatchProxy.isSupport(KdsWebsocketServer.class) && PatchProxy.applyVoidFourRefs(conn, code, reason, remote, this, KdsWebsocketServer.class, "4")) {
            return;
        }
        KrnLogger.info("KdsWebsocketServer onClose getHostAddress:" + conn.getRemoteSocketAddress().getAddress().getHostAddress());
        // After this, isConnected is false and the manager's tracing and info methods become
        // no-ops until another client opens.
        this.mClientAddress = "";
    }

    @Override
    public void onMessage(WebSocket conn, String message) {

        if (PatchProxy.applyVoidTwoRefs(conn, message, this, KdsWebsocketServer.class, "3")) {
            return;
        }
        KrnLogger.info("KdsWebsocketServer onMessage getHostAddress:" + conn.getRemoteSocketAddress().getAddress().getHostAddress());
        // Passing conn and a null okhttp socket makes handleCommand use the server path.
        // "pageLoadTrace.stop" then uploads to mClientAddress, and "close.ws" calls stopServer.
        KdsWebsocketUtils.getInstance().handleMessage(conn, null,message,KrnInternalManager.getContext());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {

        if (PatchProxy.applyVoidTwoRefs(conn, ex, this, KdsWebsocketServer.class, "5")) {
            return;
        }
        // The try stops a failure while building the log line, such as a null connection or
        // address, from escaping the error callback.
        try {
            KrnLogger.log("KdsWebsocketServer onError getHostAddress:" + conn.getRemoteSocketAddress().getAddress().getHostAddress() +"errorMessage"+ ex.getLocalizedMessage());
        } catch (Throwable e) {
            KrnLogger.log("KdsWebsocketServer onError catch errorMessage: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, KdsWebsocketServer.class, "6")) {
            return;
        }
        KrnLogger.info("KdsWebsocketServer onStart");
    }


    /**
     * This is a no-op unless startServer ran. If stop() throws, the error is only logged and the
     * flag and address are still reset.
     */
    public void stopServer() {
        if (PatchProxy.applyVoid(null, this, KdsWebsocketServer.class, "7")) {
            return;
        }
        if (!mIsStarted) {
            return;
        }

        try {
            stop();
        } catch (Throwable e) {
            KrnLogger.log("KdsWebsocketServer stopServer error: " + e.getLocalizedMessage());
        }

        mIsStarted = false;
        mClientAddress = "";
    }

    public void setStarted(boolean started) {
        this.mIsStarted = started;
    }



}
