// Stand-in for the link SDK's network helpers (outside code, not served): ping(host) measures the
// round trip to a host as the time that a TCP connect to its HTTPS port takes, in milliseconds;
// -1 when the host can't be reached within the timeout.
package com.kwai.chat.kwailink.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetworkUtils {
    private static final int PORT = 443;
    private static final int TIMEOUT_MS = 3000;

    private NetworkUtils() {
    }

    public static long ping(String host) {
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        long start = SystemClock.elapsedRealtime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, PORT), TIMEOUT_MS);
            return SystemClock.elapsedRealtime() - start;
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
    }
}
