/*
 * Relays the start and stop of whatever lifecycle this observer is added to into StannisUtil
 * foreground and background notifications. The lifecycle calls onStateChanged, which routes
 * ON_START to onForeground and ON_STOP to onBackground. Each of the three methods first asks
 * PatchProxy whether it has taken over the call, and returns at once if it has.
 */
package com.zalmevik.component.feature.record.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.kwai.robust.PatchProxy;

import app.music2.StannisUtil;

public class StannisScreenBroadcastReceiver implements LifecycleEventObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        if (PatchProxy.applyVoid(null, this, StannisScreenBroadcastReceiver.class, "2")) {
            return;
        }
        StannisUtil.notifyBackground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        if (PatchProxy.applyVoid(null, this, StannisScreenBroadcastReceiver.class, "1")) {
            return;
        }
        StannisUtil.notifyForeground();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (PatchProxy.applyVoidTwoRefs(source, event, this, StannisScreenBroadcastReceiver.class, "3")) {
            return;
        }
        // Only ON_START and ON_STOP do anything; every other lifecycle event falls through
        // unhandled.
        if (event == Lifecycle.Event.ON_START) {
            onForeground();
        } else if (event == Lifecycle.Event.ON_STOP) {
            onBackground();
        }
    }

}
