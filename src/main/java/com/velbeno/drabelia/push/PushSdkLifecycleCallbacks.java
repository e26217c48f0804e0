/*
 * Watches activity lifecycles to attach target activities to PushManager after a configured delay
 * and detach them on destroy. It also watches app lifecycle events to flip the background flag.
 * Activity work runs on a main-looper handler. Foreground and background work is posted to
 * PushManager's own handler, where the push status and the manager both get the same flag.
 * Returning to the foreground also clears the app badge when the config asks for it.
 */
package com.velbeno.drabelia.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.velbeno.drabelia.push.badge.BadgeHelper;

/**
 * The suppression is needed because GenericLifecycleObserver is restricted to the androidx library
 * group.
 */
@SuppressLint("RestrictedApi")
class PushSdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, GenericLifecycleObserver {
    /**
     * Main-thread handler that holds pending attach runnables, each tagged with its activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Attaching is deferred by the configured delay; each runnable is posted with its activity
        // as token so destroy can cancel it.
        if (PushManager.getInstance().getConfig().isTargetActivity(activity) && !activity.isFinishing()) {
            Runnable hideRunnable = () -> {
                refreshActivity(activity);
            };
            handler.postAtTime(hideRunnable, activity,
                    SystemClock.uptimeMillis() + PushManager.getInstance().getConfig().getActivityDelayMillis());
        }
    }

    private static void refreshActivity(Activity activity) {
        // Checked again because the activity may have started finishing during the delay.
        if (!activity.isFinishing()) {
            PushManager.getInstance().attachActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PushManager.getInstance().getConfig().isTargetActivity(activity)) {
            // Cancels any attach still pending for this activity before detaching, so a delayed
            // attach cannot run after destroy.
            handler.removeCallbacksAndMessages(activity);
            PushManager.getInstance().detachActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_START and ON_STOP are acted on; other events fall through and are ignored.
        switch (event) {
            case ON_START:
                onAppForeground();
                break;
            case ON_STOP:
                onAppBackground();
                break;
        }
    }

    private void onAppForeground() {
        PushManager.getInstance().getHandler().post(() -> runForegroundTasks());
    }

    private static void runForegroundTasks() {
        PushManager.getInstance().getPushStatus().setInBackground(false);
        PushManager.getInstance().setInBackground(false);

        // When enabled, the badge is cleared on every return to the foreground, after both flags
        // are reset.
        if (PushManager.getInstance().getConfig().shouldClearBadge()) {
            BadgeHelper.clearBadge(PushManager.getInstance().getConfig().getContext());
        }
    }

    private void onAppBackground() {
        PushManager.getInstance().getHandler().post(() -> runBackgroundTasks());
    }

    private static void runBackgroundTasks() {
        // Sets the same flag on both holders so they stay in step; the badge is left alone when
        // going to the background.
        PushManager.getInstance().getPushStatus().setInBackground(true);
        PushManager.getInstance().setInBackground(true);
    }
}
