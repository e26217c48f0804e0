/*
 * SocketFactory that builds plain sockets and, once a receive buffer size has been set, gives each
 * new socket a receive buffer of half that size. The size lives in a static volatile field shared
 * by all instances. It is set by initReceiveBufferSize at most once while it is still 0. Each
 * createSocket overload first checks for a patch, then constructs a Socket with the same arguments
 * and passes it through configureSocket.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

public class BufferedSocketFactory extends SocketFactory {


    /**
     * 0 means unset, and configureSocket leaves sockets untouched while it stays 0.
     */
    public static volatile int receiveBufferSize;

    public static int getReceiveBufferSize() {

        return receiveBufferSize;
    }

    /**
     * Returns early if a size is already set or maxMemory is below 1048576; otherwise the size is
     * always 524288 whatever maxMemory is, so concurrent callers store the same value.
     */
    public static void initReceiveBufferSize(int maxMemory) {
        if (receiveBufferSize != 0 || maxMemory < 1024 * 1024) {
            return;
        }
        int free = 512 * 1024;
        receiveBufferSize = free;
    }

    public final Socket configureSocket(Socket socket) {
        Object patchResult = PatchProxy.applyOneRefs(socket, this, BufferedSocketFactory.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (Socket) patchResult;
        }


        if (receiveBufferSize > 0) {

            try {
                // Shifting right by one halves the stored size, e.g. 524288 >> 1 gives 262144
                // bytes. A SocketException is only printed, and the socket is returned with its
                // default buffer.
                socket.setReceiveBufferSize(receiveBufferSize >> 1);
            } catch (SocketException e) {
                e.printStackTrace();

            }
        }
        return socket;
    }

    @Override
    public Socket createSocket() {
        Object patchResult = PatchProxy.apply(null, this, BufferedSocketFactory.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Socket) patchResult;
        }


        // The no-argument Socket is not yet connected, so the buffer size is applied before any
        // connection is made.
        return configureSocket(new Socket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // These overloads check isSupport before calling applyTwoRefs or applyFourRefs, while
        // createSocket() and configureSocket call PatchProxy directly.
        if (PatchProxy.isSupport(BufferedSocketFactory.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(host, port, this, BufferedSocketFactory.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Socket) patchResult;
            }

        }


        // This Socket constructor connects at once, so the receive buffer size is applied only
        // after the connection exists.
        return configureSocket(new Socket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        if (PatchProxy.isSupport(BufferedSocketFactory.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(host, port, this, BufferedSocketFactory.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (Socket) patchResult;
            }

        }


        return configureSocket(new Socket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        if (PatchProxy.isSupport(BufferedSocketFactory.class)) {
            Object patchResult = PatchProxy.applyFourRefs(host, port, localHost, localPort, this, BufferedSocketFactory.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (Socket) patchResult;
            }

        }


        return configureSocket(new Socket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        if (PatchProxy.isSupport(BufferedSocketFactory.class)) {
            Object patchResult = PatchProxy.applyFourRefs(address, port, localAddress, localPort, this, BufferedSocketFactory.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (Socket) patchResult;
            }

        }


        return configureSocket(new Socket(address, port, localAddress, localPort));
    }
}
