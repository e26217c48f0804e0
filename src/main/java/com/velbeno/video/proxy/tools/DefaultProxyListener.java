/*
 * Implements every ProxyListener callback as an empty method, so a subclass can override only the
 * events it needs and inherit no-ops for the rest.
 */
package com.velbeno.video.proxy.tools;

import com.velbeno.video.proxy.ProxyListener;
import com.velbeno.video.proxy.ProxyTask;

public class DefaultProxyListener implements ProxyListener {
    @Override // com.velbeno.video.proxy.ProxyListener
    public void onProgress(long cachedSize, long totalSize, ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onCompleted(ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onFailed(Throwable t, ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onCancelled(ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchCompleted(ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchFailed(Throwable t, ProxyTask task) {
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchCancelled(ProxyTask task) {
    }
}
