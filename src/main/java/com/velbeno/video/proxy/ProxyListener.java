/*
 * Callbacks that report a ProxyTask's two progress counts and its cancelled, completed or failed
 * outcome, each in a normal and a prefetch form.
 */
package com.velbeno.video.proxy;

public interface ProxyListener {
    void onCancelled(ProxyTask proxyTask);

    void onCompleted(ProxyTask proxyTask);

    void onFailed(Throwable th, ProxyTask proxyTask);

    void onPrefetchCancelled(ProxyTask proxyTask);

    void onPrefetchCompleted(ProxyTask proxyTask);

    void onPrefetchFailed(Throwable th, ProxyTask proxyTask);

    void onProgress(long j, long j2, ProxyTask proxyTask);
}
