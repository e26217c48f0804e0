/*
 * Measures how long a TCP (type 0) or QUIC (any other type) connection takes to open, blocking the
 * caller until a callback reports the outcome or the timeout passes. A worker thread stamps the
 * start time and starts the connect. Callbacks and the waiting caller all end in onConnectFinish,
 * which keeps only the first outcome and wakes the caller.
 */
package com.kwai.chat.kwailink.probe;

import android.os.SystemClock;

import com.kwai.chat.kwailink.connect.IConnection;
import com.kwai.chat.kwailink.connect.IConnectionCallback;
import com.kwai.chat.kwailink.connect.QuicConnection;
import com.kwai.chat.kwailink.connect.TcpConnection;

public class Connect {

    public static long connect(int type, final String ip, final int port, final int timeout) {
        // One-element arrays let the callback and the worker thread write these values; ret also
        // serves as the lock and wait monitor.
        final boolean[] connecting = new boolean[1];
        connecting[0] = true;
        final long[] ret = {0};
        final long[] start = new long[1];
        start[0] = 0;

        final IConnection connection;
        IConnectionCallback callback = new IConnectionCallback() {

            @Override
            public boolean onStart() {
                return false;
            }

            @Override
            public boolean onTimeOut(int i, int i1) {
                onConnectFinish(false, connecting, ret, start);
                return false;
            }

            @Override
            public boolean onError(int i) {
                onConnectFinish(false, connecting, ret, start);
                return false;
            }

            @Override
            public boolean onRecv(byte[] bytes) {
                return false;
            }

            @Override
            public boolean onSendBegin(int i) {
                return false;
            }

            @Override
            public boolean onSendEnd(int i) {
                return false;
            }

            @Override
            public boolean onConnect(boolean b, int i) {
                // Success reports the elapsed time, e.g. a start of 1000 and a callback at 1045
                // give 45.
                onConnectFinish(b, connecting, ret, start);
                return false;
            }

            @Override
            public boolean onDisconnect() {
                onConnectFinish(false, connecting, ret, start);
                return false;
            }
        };

        if (type == 0) {
            connection = new TcpConnection(callback, 0);
        } else {
            connection = new QuicConnection(callback, 0);
        }
        if (!connection.start()) {
            onConnectFinish(false, connecting, ret, start);
            return -1;
        }
        IConnection checkConnection = connection;
        new Thread(new Runnable() {
            @Override
            public void run() {
                start[0] = SystemClock.elapsedRealtime();
                connection.connect(ip, port, null, 0, timeout, 0);
            }
        }).start();

        // Checking connecting under the lock keeps the caller from waiting for a notify that
        // already fired before it reached wait; a timeout of 0 makes Object.wait block until
        // notified.
        synchronized (ret) {
            if (connecting[0]) {
                try {
                    ret.wait(timeout);
                } catch (InterruptedException e) {
                }
            }
        }
        // A timed-out, interrupted or otherwise unnotified wait ends here as -1; if a callback
        // already finished, this call changes nothing.
        onConnectFinish(false, connecting, ret, start);

        checkConnection.disconnect();
        return ret[0];
    }

    public static void onConnectFinish(boolean isOk, boolean[] connecting, long[] ret, long[] start) {
        synchronized (ret) {
            // Only the first caller records a result, so later callbacks cannot overwrite it.
            if (connecting[0] == true) {
                connecting[0] = false;
                ret[0] = isOk ? (SystemClock.elapsedRealtime() - start[0]) : -1;
                ret.notifyAll();
            }
        }
    }
}
