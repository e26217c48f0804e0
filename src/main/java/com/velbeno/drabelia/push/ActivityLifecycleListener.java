/*
 * Turns activity lifecycle events into push-manager state. A count of started activities drives
 * the manager's background flag. A matching home activity is reported to the channels after it is
 * created and when it is destroyed. Pause and resume schedule or cancel the delayed message that
 * turns background notifications back on.
 */
package com.velbeno.drabelia.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

  final KwaiPushManager manager;

  /**
   * Started minus stopped activities, never below zero; zero means background. Example: A starts
   * (1), B starts (2), A stops (1, still foreground), B stops (0, background).
   */
  private int startedCount;

  ActivityLifecycleListener(KwaiPushManager manager) {
    this.manager = manager;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Waits 5 seconds before notifying channels. The activity class is read when the runnable
    // runs, and nothing is notified if the activity was destroyed in the meantime.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (activity.isDestroyed()) {
        return;
      }
      Class<?> homeActivityClass = manager.config.getActivityClass();
      // isAssignableFrom also matches subclasses of the configured class; a null class turns off
      // both the created and the destroyed notifications.
      if (homeActivityClass != null && homeActivityClass.isAssignableFrom(activity.getClass())) {
        manager.notifyActivityCreated(activity);
      }
    }, 5000);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Class<?> homeActivityClass = manager.config.getActivityClass();
    if (homeActivityClass != null && homeActivityClass.isAssignableFrom(activity.getClass())) {
      manager.notifyActivityDestroyed(activity);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    startedCount++;
    manager.inBackground = false;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    if (!manager.config.isNotifyOnForegroundDisabled(true)) {
      return;
    }
    // Cancels a re-enable still pending from a recent pause, so a quick pause then resume never
    // turns background notifications on.
    manager.handler.removeMessages(0);
    manager.enableBackgroundNotify(false);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (!manager.config.isNotifyOnForegroundDisabled(true)) {
      return;
    }
    // The handler re-enables notifications after the configured timeout unless a resume removes
    // the message first. Example: with a 3000 ms timeout, a resume at 1000 ms cancels it.
    manager.handler.sendEmptyMessageDelayed(0, manager.config.getTimeoutMillis());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (--startedCount <= 0) {
      startedCount = 0;
      manager.inBackground = true;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }
}
