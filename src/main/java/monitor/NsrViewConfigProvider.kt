package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Tells the startup trackers when the process goes to the foreground or background, and which
 * activity is resumed at that moment.
 */
object NsrViewConfigProvider {

  private var resumed: WeakReference<Activity>? = null
  private var tracking = false

  private val resumedTracker = object : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
      resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
      if (resumed?.get() === activity) {
        resumed = null
      }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
  }

  /** Adds the observer to the process lifecycle, and starts noting the resumed activity. */
  fun registerLifecycleObserver(application: Application, observer: LifecycleEventObserver) {
    if (!tracking) {
      tracking = true
      application.registerActivityLifecycleCallbacks(resumedTracker)
    }
    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
  }

  /** The activity resumed now, or null when none is (or nothing was noted yet). */
  fun getResumedActivity(application: Application): Activity? = resumed?.get()
}
