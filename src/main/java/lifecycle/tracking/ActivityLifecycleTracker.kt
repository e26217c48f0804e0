/*
 * Turns the platform's activity lifecycle callbacks into FrameworkTracker events: each callback
 * closes the previous phase with a post event and opens the next with a pre event. isCreated tells
 * ActivityLifecycleTrackingInstrumentation whether these callbacks are already reporting.
 */
package lifecycle.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker

class ActivityLifecycleTracker(private val tracker: FrameworkTracker) : Application.ActivityLifecycleCallbacks {
    /**
     * Bundle from the latest onActivityCreated, replayed by onActivityStarted for the post-created
     * event.
     */
    private var savedInstanceState: Bundle? = null
    var isCreated: Boolean = false
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        isCreated = true
        tracker.onActivityPreCreated(activity, savedInstanceState)
        tracker.onActivityCreated(activity, savedInstanceState)
        this.savedInstanceState = savedInstanceState
    }

    override fun onActivityStarted(activity: Activity) {
        tracker.onActivityPostCreated(activity, savedInstanceState)
        tracker.onActivityPreStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        tracker.onActivityPostStarted(activity)
        tracker.onActivityPreResumed(activity)
        activity.runOnUiThread { tracker.onActivityPostResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Only the post-destroy event is reported; pause, stop and save-state produce nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        tracker.onActivityPostDestroyed(activity)
    }
}
