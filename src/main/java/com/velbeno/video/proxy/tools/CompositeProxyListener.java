/*
 * Fans every proxy event out to each listener in the given list, in list order. Each call is
 * handed as a lambda to ThreadUtils2.runOnUiThread instead of being made directly. All seven
 * callbacks use the same loop.
 */
package com.velbeno.video.proxy.tools;

import com.velbeno.utility.ThreadUtils2;
import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.ProxyEventListener;

import java.util.List;

public class CompositeProxyListener implements ProxyEventListener {

    private final List<ProxyEventListener> listeners;

    public CompositeProxyListener(List<ProxyEventListener> listeners) {
        // The list must not be null. It is stored as given, so later changes by its owner decide
        // which listeners receive later events.
        this.listeners = listeners;
    }

    @Override
    public void onCompleted(CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            // The lambda captures the receipt reference, so a listener reads the receipt's fields
            // as they are when the lambda runs, not when the event fired.
            ThreadUtils2.runOnUiThread(() -> listener.onCompleted(receipt));
        }
    }

    @Override
    public void onFailed(Throwable error, CacheReceipt receipt) {

        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onFailed(error, receipt));
        }
    }

    @Override
    public void onCancelled(CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onCancelled(receipt));
        }
    }

    @Override
    public void onStarted(CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onStarted(receipt));
        }
    }

    @Override
    public void onError(Throwable error, CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onError(error, receipt));
        }
    }

    @Override
    public void onProgress(long progress, long speedBytes, CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onProgress(progress, speedBytes, receipt));
        }
    }

    @Override
    public void onFinished(CacheReceipt receipt) {
        for (ProxyEventListener listener : listeners) {
            ThreadUtils2.runOnUiThread(() -> listener.onFinished(receipt));
        }
    }
}
