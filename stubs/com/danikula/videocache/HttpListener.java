/*
 * Stand-in for the AndroidVideoCache variant's error callback (not served): HttpProxyCacheServer
 * reports a failed source read or a proxy that could not start with its message.
 */
package com.danikula.videocache;

public interface HttpListener {
    void onError(String err);
}
