/*
 * Drives the shared heartbeat helper from lifecycle events: foreground mode plus a running timer
 * on start, background mode with the timer cancelled on stop.
 */
package com.kwai.imsdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ApplicationObserver implements LifecycleObserver {
    /**
     * Runs only once this observer is added to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        KwaiChannelHeartHelper.getInstance().enterForeground();
        KwaiChannelHeartHelper.getInstance().startTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        KwaiChannelHeartHelper.getInstance().enterBackground();
        KwaiChannelHeartHelper.getInstance().cancelTimer();
    }
}
