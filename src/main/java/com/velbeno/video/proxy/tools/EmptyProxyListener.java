/*
 * A listener whose seven callbacks all do nothing. It suits places that need a ProxyEventListener
 * but have no reaction to events, such as CacheFetchTask, which calls its listener without a null
 * check.
 */
package com.velbeno.video.proxy.tools;

import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.ProxyEventListener;

public class EmptyProxyListener implements ProxyEventListener {
    @Override
    public void onCompleted(CacheReceipt receipt) {

    }

    @Override
    public void onFailed(Throwable error, CacheReceipt receipt) {

    }

    @Override
    public void onCancelled(CacheReceipt receipt) {

    }

    @Override
    public void onStarted(CacheReceipt receipt) {

    }

    @Override
    public void onError(Throwable error, CacheReceipt receipt) {

    }

    @Override
    public void onProgress(long progress, long speedBytes, CacheReceipt receipt) {

    }

    @Override
    public void onFinished(CacheReceipt receipt) {

    }
}
