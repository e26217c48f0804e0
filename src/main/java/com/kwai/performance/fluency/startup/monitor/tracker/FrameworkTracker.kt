/*
 * Records app startup milestones: application attach and create timestamps, then lifecycle
 * timestamps of the first non-ignored activity up to its first drawn frame. Application hooks
 * start a "COLD" track and register activity lifecycle callbacks, while onActivityPreCreated
 * starts a "WARM" track whenever no activity is alive. Two weak-reference lists, shared across the
 * callbacks, decide which activity counts as first. Tracking ends on the first frame, on a
 * 30-second timeout posted at first creation, or when checkForeground reports unavailable or
 * unknown after application creation.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.startup.DebugLogger
import app.startup.checkForeground
import app.startup.getStartupInfo
import app.startup.locked
import app.startup.modeFirst
import app.startup.modeSecond
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.utils.FirstFrameView
import lifecycle.track.LifecycleTrackSender
import lifecycle.track.TrackListener
import lifecycle.track.TrackMonitor
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FrameworkTracker : Tracker(), TrackListener, TrackMonitor by LifecycleTrackSender() {

  companion object {
    const val TAG = "FrameworkTracker"

    /**
     * 30 seconds (30000 ms) after the first activity is created, mTimeoutRunnable forces the track
     * to finish.
     */
    val TIMEOUT_FINISH_TRACK = TimeUnit.SECONDS.toMillis(30)
  }

  private val mMainHandler = Handler(Looper.getMainLooper())
  /**
   * Records a TIMEOUT time before finishing so the result shows why tracking stopped;
   * onFinishTrack removes it so it cannot fire after a normal finish.
   */
  private val mTimeoutRunnable = Runnable {
    trackTime("TIMEOUT")
    finishTrack("TIMEOUT")
  }
  /**
   * Only activities not marked ignored; a size of 0 or 1 gates runIfNoneActivity and
   * runIfFirstActivity.
   */
  private val mWithoutIgnoredActivityList = ArrayList<WeakReference<Activity>>()
  /**
   * Every created activity; when it is empty in onActivityPreCreated, the creation is treated as
   * the start of a warm launch.
   */
  private val mTotalActivityList = ArrayList<WeakReference<Activity>>()

  override fun onResetTrack(mode: String) {
    super.onResetTrack(mode)
    DebugLogger.log(TAG, "call onResetTrack(${mode})")
    // A warm start keeps the application-level events but drops every activity-level and
    // startup-source event, so the next first activity can record them again.
    if (mode == "WARM") {
      removeEvent("FIRST_ACTIVITY_PRE_CREATE")
      removeEvent("FIRST_ACTIVITY_POST_CREATE")
      removeEvent("FIRST_ACTIVITY_PRE_START")
      removeEvent("FIRST_ACTIVITY_POST_START")
      removeEvent("FIRST_ACTIVITY_PRE_RESUME")
      removeEvent("FIRST_ACTIVITY_POST_RESUME")
      removeEvent("FIRST_ACTIVITY_FULLY_DRAWN")
      removeEvent("TIMEOUT")
      removeEvent("FIRST_CREATED_ACTIVITY")
      removeEvent("FIRST_RESUMED_ACTIVITY")
      removeEvent("STARTUP_SOURCE")
      removeEvent("STARTUP_DETAILS")
      removeEvent("STARTUP_PUSH_ID")
    }
  }

  override fun onFinishTrack(reason: String) {
    super.onFinishTrack(reason)
    DebugLogger.log(TAG, "call onFinishTrack(${reason})")
    mMainHandler.removeCallbacks(mTimeoutRunnable)
  }

  override fun onApplicationPreAttachContext() {
    // The pre-attach time and the session id (wall-clock millis) are recorded only when resetTrack
    // accepts COLD mode.
    if (resetTrack("COLD")) {
      trackTime("APPLICATION_PRE_ATTACH_CONTEXT")
      trackEvent("SESSION_ID", System.currentTimeMillis())
    }
  }

  override fun onApplicationPostAttachContext() {
    trackTime("APPLICATION_POST_ATTACH_CONTEXT")
    registerActivityLifecycle(this, monitorConfig.registerLifecycleMode, monitorConfig.registerLifecycleOption)
  }

  override fun onApplicationPreCreate() {
    trackTime("APPLICATION_PRE_CREATE")
  }

  override fun onApplicationPostCreate() {
    trackTime("APPLICATION_POST_CREATE")
    try {
      // onAvailable only sets modeFirst; the other two outcomes set modeSecond and finish with
      // distinct reasons. Any Throwable is printed and swallowed, so tracking goes on.
      checkForeground(
        commonConfig.getApplication(),
        onAvailable = {
          modeFirst = true
        },
        onUnavailable = {
          modeSecond = true
          finishTrack("APPLICATION_CREATE_UNOWNED_ACTIVITY")
        },
        onUnknown = {
          modeSecond = true
          finishTrack("APPLICATION_CREATE_NONE_ACTIVITY")
        }
      )
    } catch (thr: Throwable) {
      thr.printStackTrace()
    }
  }

  internal fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (mTotalActivityList.isEmpty()) {
      resetTrack("WARM")
      val startupInfo = activity.getStartupInfo(
        pushDetailInvoker = monitorConfig.pushDetailInvoker,
        pushIdInvoker = monitorConfig.pushIdInvoker
      )
      // Source, details and push id are recorded only when getStartupInfo returns non-null,
      // followed by notifyTrack(1).
      if (startupInfo != null) {
        trackEvent("STARTUP_SOURCE", startupInfo.startupSource)
        trackEvent("STARTUP_DETAILS", startupInfo.startupDetails)
        trackEvent("STARTUP_PUSH_ID", startupInfo.startupPushId)
        notifyTrack(1)
      }
    }
    // Pre-create runs before onActivityCreated adds the activity, so here the first activity is
    // the one arriving while the non-ignored list is still empty.
    activity.runIfNoneActivity {
      trackTime("FIRST_ACTIVITY_PRE_CREATE")
    }
  }

  internal fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
    // By post-create, onActivityCreated has added the activity, so a list size of 1 marks it as
    // the first.
    activity.runIfFirstActivity {
      trackTime("FIRST_ACTIVITY_POST_CREATE")
    }
  }

  internal fun onActivityPreStarted(activity: Activity) {
    activity.runIfFirstActivity {
      trackTime("FIRST_ACTIVITY_PRE_START")
    }
  }

  internal fun onActivityPostStarted(activity: Activity) {
    activity.runIfFirstActivity {
      trackTime("FIRST_ACTIVITY_POST_START")
    }
  }

  internal fun onActivityPreResumed(activity: Activity) {
    activity.runIfFirstActivity {
      trackTime("FIRST_ACTIVITY_PRE_RESUME")
    }
  }

  internal fun onActivityPostResumed(activity: Activity) {
    activity.runIfFirstActivity {
      // The && short-circuits, so FIRST_RESUMED_ACTIVITY is stored only when trackTime returns
      // true.
      trackTime("FIRST_ACTIVITY_POST_RESUME") &&
          trackEvent("FIRST_RESUMED_ACTIVITY", WeakReference(activity))
    }
  }

  internal fun onActivityPostDestroyed(activity: Activity) {
    mTotalActivityList
      .removeAll { it.get() == null || it.get() == activity }
    // index is non-null only when the destroyed activity is not ignored and the non-ignored list
    // is then empty. For example, destroying the last non-ignored activity sets locked and
    // modeSecond, while destroying an ignored one leaves both unchanged.
    val index = activity
      .takeIf { !monitorConfig.isIgnoredActivity(it) }
      ?.let {
        mWithoutIgnoredActivityList.removeAll { ref -> ref.get() == null || ref.get() == activity }
      }
      .takeIf { mWithoutIgnoredActivityList.isEmpty() }
    if (index != null) {
      locked = true
      modeSecond = true
    }
  }

  internal fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    val ref = WeakReference(activity)
    mTotalActivityList.add(ref)
    if (!monitorConfig.isIgnoredActivity(activity)) {
      mWithoutIgnoredActivityList.add(ref)
    }
    // Only the first non-ignored activity starts the timeout and attaches a FirstFrameView to its
    // decor view.
    activity.runIfFirstActivity {
      trackEvent("FIRST_CREATED_ACTIVITY", ref)
      timeoutFinishTrack()
      val view = FirstFrameView(activity)
      (it.window.decorView as ViewGroup).addView(view)
      // A non-target activity ends the track at once. A target activity ends it only if
      // finishTrackOnFullyDrawn is set; otherwise the track waits for another finish or the
      // timeout.
      view.setOnFirstFrameListener { drawnView ->
        (it.window.decorView as ViewGroup).removeView(drawnView)
        trackTime("FIRST_ACTIVITY_FULLY_DRAWN")
        if (!monitorConfig.isTargetActivity(it)) {
          finishTrack("OTHER_PAGE_CREATE_FINISH")
        } else if (monitorConfig.finishTrackOnFullyDrawn) {
          finishTrack("ACTIVITY_FULLY_DRAWN")
        }
      }
    }
  }

  // Runs the block only for the single non-ignored activity tracked so far.
  private fun <R> Activity.runIfFirstActivity(block: (Activity) -> R): R? {
    // The size check comes before the ignore check, so an ignored activity arriving while exactly
    // one non-ignored activity is listed gets null.
    return this
      .takeIf { mWithoutIgnoredActivityList.size == 1 }
      ?.let { item ->
        if (monitorConfig.isIgnoredActivity(item)) null else item
      }
      ?.let {
        block(it)
      }
  }

  // Runs the block only while no non-ignored activity is tracked.
  private fun <R> Activity.runIfNoneActivity(block: (Activity) -> R): R? {
    return this
      .takeIf { mWithoutIgnoredActivityList.isEmpty() }
      ?.let { item ->
        if (monitorConfig.isIgnoredActivity(item)) null else item
      }
      ?.let {
        block(it)
      }
  }

  private fun timeoutFinishTrack() {
    // The runnable is posted on the main looper; if the track finishes first, onFinishTrack
    // removes it.
    mMainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_FINISH_TRACK)
  }
}
