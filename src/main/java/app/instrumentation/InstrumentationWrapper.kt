package app.instrumentation

import android.app.Activity
import android.app.Instrumentation
import android.os.Bundle

/**
 * An Instrumentation that hands each activity callback on to the one it replaces.
 */
open class InstrumentationWrapper(private val base: Instrumentation) : Instrumentation() {

  override fun callActivityOnCreate(activity: Activity?, icicle: Bundle?) {
    base.callActivityOnCreate(activity, icicle)
  }

  override fun callActivityOnDestroy(activity: Activity?) {
    base.callActivityOnDestroy(activity)
  }

  override fun callActivityOnResume(activity: Activity?) {
    base.callActivityOnResume(activity)
  }

  override fun callActivityOnStart(activity: Activity?) {
    base.callActivityOnStart(activity)
  }
}
