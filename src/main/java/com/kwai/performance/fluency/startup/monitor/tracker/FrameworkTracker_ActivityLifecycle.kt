/*
 * Connects activity lifecycle events to a FrameworkTracker, choosing the mechanism from the API
 * level and two flags. From Android Q on, it registers callbacks that forward the platform's pre
 * and post steps. Below Q, it either registers ActivityLifecycleTracker callbacks or uses
 * reflection to swap the ActivityThread's Instrumentation for a tracking wrapper, either inline or
 * on a runAsync task. Each path reports the mechanism it ended with through trackEvent under
 * "ACTIVITY_LIFECYCLE_MONITOR_TYPE", and the async path shares the callback object's isCreated
 * flag with the swap.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.Build
import app.monitor.ApplicationHolder
import com.kwai.performance.monitor.base.runAsync
import lifecycle.tracking.ActivityLifecycleTracker
import lifecycle.tracking.ActivityLifecycleTrackingInstrumentation

/**
 * Wraps the process's current Instrumentation and writes the wrapper back into the hidden
 * ActivityThread field. Any reflection failure, including a failed cast, is thrown to the caller,
 * which decides what to report and whether to fall back.
 */
@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
private fun replaceInstrumentation(
    tracker: FrameworkTracker,
    lifecycleTracker: ActivityLifecycleTracker? = null
) {
    val activityThreadClass = Class.forName("android.app.ActivityThread")
    val activityThreadField = activityThreadClass
        .getDeclaredField("sCurrentActivityThread").apply { isAccessible = true }
    // The field is static, so it is read with a null receiver.
    val sCurrentActivityThread = activityThreadField.get(null)

    val instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation").apply {
        isAccessible = true
    }

    val mInstrumentation = instrumentationField.get(
        sCurrentActivityThread
    ) as android.app.Instrumentation

    val trackingInstrumentation =
        ActivityLifecycleTrackingInstrumentation(
            mInstrumentation,
            tracker,
            lifecycleTracker
        )

    // When the callback object already reports isCreated, the wrapper built above is dropped and
    // the original Instrumentation stays in place. When lifecycleTracker is null, the comparison
    // is false and the swap always goes ahead.
    if (lifecycleTracker?.isCreated == true) {
        // callback created, not replace
        return
    }
    instrumentationField.set(sCurrentActivityThread, trackingInstrumentation)
}

internal fun registerActivityLifecycle(
    tracker: FrameworkTracker,
    mEnableInstrumentation: Boolean,
    mEnableAsyncInstrumentationInject: Boolean
) {
    // On API 29 and up, both flags are ignored and no reflection is attempted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ApplicationHolder.getApplication()
            .registerActivityLifecycleCallbacks(ActivityTrackLifecycleCallbacksAndroidQ(tracker))
        tracker.trackEvent(
            "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
            "Callbacks"
        )
        return
    }

    if (mEnableInstrumentation) {
        val activityLifecycleCallbacks =
            ActivityLifecycleTracker(tracker)
        // The callbacks are registered before the background swap, so activities created while the
        // swap is pending are still seen, and isCreated can then stop the swap.
        if (mEnableAsyncInstrumentationInject) {
            tracker.trackEvent(
                "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                "AsyncCallbacks"
            )
            ApplicationHolder.getApplication()
                .registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            runAsync {
                try {
                    replaceInstrumentation(tracker, activityLifecycleCallbacks)
                    // A true flag here takes the same condition under which replaceInstrumentation
                    // skips the swap, so the callbacks are reported as the working source.
                    if (activityLifecycleCallbacks.isCreated) {
                        // instrumentation can't work, and callback will work.
                        tracker.trackEvent(
                            "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                            "InvalidInstrumentation"
                        )
                        return@runAsync
                    }
                    tracker.trackEvent(
                        "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                        "AsyncInstrumentation"
                    )
                } catch (e: Throwable) {
                    // The callbacks registered above stay active, so only the fallback is
                    // reported.
                    tracker.trackEvent(
                        "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                        "AsyncFallbackCallbacks"
                    )
                }
            }
        } else {
            try {
                // In the inline path, no callback object is passed, so the swap is attempted
                // without the isCreated check. The callbacks are registered only if the swap
                // throws.
                replaceInstrumentation(tracker)
                tracker.trackEvent(
                    "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                    "Instrumentation"
                )
            } catch (e: Throwable) {
                ApplicationHolder.getApplication()
                    .registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                tracker.trackEvent(
                    "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
                    "FallbackCallbacks"
                )
            }
        }
    } else {
        // With instrumentation disabled, a fresh callback tracker is the only source of events.
        ApplicationHolder.getApplication()
            .registerActivityLifecycleCallbacks(
                ActivityLifecycleTracker(
                    tracker
                )
            )
        tracker.trackEvent(
            "ACTIVITY_LIFECYCLE_MONITOR_TYPE",
            "Callbacks"
        )
    }
}

/**
 * From Android Q on, the platform reports the pre and post steps of each activity callback, so
 * they go to the tracker as they happen.
 */
internal class ActivityTrackLifecycleCallbacksAndroidQ(private val tracker: FrameworkTracker) :
    android.app.Application.ActivityLifecycleCallbacks {

    override fun onActivityPreCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
        tracker.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
        tracker.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityPostCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
        tracker.onActivityPostCreated(activity, savedInstanceState)
    }

    override fun onActivityPreStarted(activity: android.app.Activity) {
        tracker.onActivityPreStarted(activity)
    }

    /**
     * Of the start and resume steps, only the pre and post callbacks are forwarded. Pause, stop,
     * save-state and destroy are ignored, except onActivityPostDestroyed.
     */
    override fun onActivityStarted(activity: android.app.Activity) {}

    override fun onActivityPostStarted(activity: android.app.Activity) {
        tracker.onActivityPostStarted(activity)
    }

    override fun onActivityPreResumed(activity: android.app.Activity) {
        tracker.onActivityPreResumed(activity)
    }

    override fun onActivityResumed(activity: android.app.Activity) {}

    override fun onActivityPostResumed(activity: android.app.Activity) {
        tracker.onActivityPostResumed(activity)
    }

    override fun onActivityPaused(activity: android.app.Activity) {}

    override fun onActivityStopped(activity: android.app.Activity) {}

    override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}

    override fun onActivityDestroyed(activity: android.app.Activity) {}

    override fun onActivityPostDestroyed(activity: android.app.Activity) {
        tracker.onActivityPostDestroyed(activity)
    }
}
