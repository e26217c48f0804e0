/*
 * Tracks whether the app is in the foreground by observing a Lifecycle. ON_START and ON_STOP flip
 * isBackground, log the change, post an OnForegroundEvent or OnBackgroundEvent on the default
 * EventBus, and notify the main module. Because the class implements LifecycleEventObserver, the
 * Lifecycle delivers events through onStateChanged, which dispatches to the two handlers and
 * ignores every other event.
 */
package com.kwai.sun.hisense.receiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent;
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.HisenseApplication;

import app.logging2.Logger2;

import org.greenrobot.eventbus.EventBus;

public class ScreenBroadcastReceiver implements LifecycleEventObserver {

  /**
   * Starts as true, so isForeground() reports false until the first ON_START arrives.
   */
  public boolean isBackground = true;

  public boolean isForeground() {
    return !isBackground;
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
  public final void onForeground() {
    if (PatchProxy.applyVoid(null, this, ScreenBroadcastReceiver.class, "1")) {
      return;
    }
    // The flag changes first, so it already reads foreground when the event is posted and the main
    // module is resumed.
    isBackground = false;
    Logger2.ImLogger.log("AppState", "ScreenReceiver onForeground");
    EventBus.getDefault().post(new OnForegroundEvent());
    HisenseApplication.getMainModule().onResume();
  }

  @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
  public final void onBackground() {
    if (PatchProxy.applyVoid(null, this, ScreenBroadcastReceiver.class, "2")) {
      return;
    }
    // The flag is set back to background before the event is posted and before the main module
    // hears of the change.
    isBackground = true;
    Logger2.ImLogger.log("AppState", "ScreenReceiver onBackground");
    EventBus.getDefault().post(new OnBackgroundEvent());
    HisenseApplication.getMainModule().onBackgroundStart();
  }

  @Override
  public void onStateChanged(@NonNull LifecycleOwner source,
      @NonNull Lifecycle.Event event) {
    if (PatchProxy.applyVoidTwoRefs(source, event, this, ScreenBroadcastReceiver.class, "3")) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      onForeground();
    } else if (event == Lifecycle.Event.ON_STOP) {
      onBackground();
    }
  }
}
