/*
 * Wraps an Instrumentation to report FrameworkTracker pre and post events around each base create,
 * start, resume and destroy call. Once the shared ActivityLifecycleTracker has seen a creation,
 * every method only delegates, so the events come from the callbacks; otherwise this class reports
 * them itself.
 */
package lifecycle.tracking

import android.app.Activity
import android.app.Instrumentation
import android.os.Bundle
import app.instrumentation.InstrumentationWrapper
import app.monitor.ApplicationHolder
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker

class ActivityLifecycleTrackingInstrumentation(
        base: Instrumentation,
        private val tracker: FrameworkTracker,
        private val lifecycleCallbacks: ActivityLifecycleTracker?
) : InstrumentationWrapper(
        base) {

    override fun callActivityOnCreate(activity: Activity?, bundle: Bundle?) {
        if (lifecycleCallbacks?.isCreated == true) {
            super.callActivityOnCreate(activity, bundle)
            return
        }
        // Unregisters the callbacks so the same creation is not reported again through them; with
        // lifecycleCallbacks null, the check above is always false and this class always reports.
        ApplicationHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // Pre events go before the base call and post events after it; a null activity throws
        // here.
        tracker.onActivityPreCreated(activity!!, bundle)
        tracker.onActivityCreated(activity, bundle)
        super.callActivityOnCreate(activity, bundle)
        tracker.onActivityPostCreated(activity, bundle)
    }

    override fun callActivityOnDestroy(activity: Activity?) {
        if (lifecycleCallbacks?.isCreated == true) {
            super.callActivityOnDestroy(activity)
            return
        }
        super.callActivityOnDestroy(activity)
        tracker.onActivityPostDestroyed(activity!!)
    }

    override fun callActivityOnResume(activity: Activity?) {
        if (lifecycleCallbacks?.isCreated == true) {
            super.callActivityOnResume(activity)
            return
        }
        tracker.onActivityPreResumed(activity!!)
        super.callActivityOnResume(activity)
        tracker.onActivityPostResumed(activity)
    }

    override fun callActivityOnStart(activity: Activity?) {
        if (lifecycleCallbacks?.isCreated == true) {
            super.callActivityOnStart(activity)
            return
        }
        tracker.onActivityPreStarted(activity!!)
        super.callActivityOnStart(activity)
        tracker.onActivityPostStarted(activity)
    }

}
