/*
 * Implements every ProxyListener callback as an empty method. Callers that must supply a listener
 * but ignore progress, start, stop, success, cancel, error and failure events can pass one of
 * these.
 */
package com.velbeno.video.proxy.tools;

import com.velbeno.video.proxy.ProxyListener;
import com.velbeno.video.proxy.ProxyStats;

public class NoOpProxyListener implements ProxyListener {

    @Override
    public void onProgress(long percent, long cachedSize, ProxyStats stats) {
    }

    @Override
    public void onSuccess(ProxyStats stats) {
    }

    @Override
    public void onError(Throwable e, ProxyStats stats) {
    }

    @Override
    public void onCancel(ProxyStats stats) {
    }

    @Override
    public void onFailure(Throwable e, ProxyStats stats) {
    }

    @Override
    public void onStart(ProxyStats stats) {
    }

    @Override
    public void onStop(ProxyStats stats) {
    }
}
