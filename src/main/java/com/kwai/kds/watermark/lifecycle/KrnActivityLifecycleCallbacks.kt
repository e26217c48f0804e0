/*
 * Tracks the most recently created or resumed Activity in one process-wide object that registers
 * itself as the application's lifecycle callback. After registerActivityLifecycleCallbacks runs,
 * onActivityCreated and onActivityResumed write mCurActivity, and getCurrentActivity reads it.
 * Each method first asks PatchProxy whether it handles the call, and returns early if so.
 */
package com.kwai.kds.watermark.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.annotation.Keep

import com.kuaishou.krn.utils.Weak
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import kotlin.jvm.JvmStatic

@Keep
object KrnActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Written only by the create and resume callbacks; no callback here resets it, so it keeps the
     * last value written.
     */
    var mCurActivity: Activity? by Weak<Activity>()

    @JvmStatic
    fun registerActivityLifecycleCallbacks(application: Application?) {
        if (PatchProxy.applyVoidOneRefs(application, null, KrnActivityLifecycleCallbacks::class.java, "3")) {
            return
        }
        // A null application means no registration.
        application?.registerActivityLifecycleCallbacks(KrnActivityLifecycleCallbacks)
    }

    fun getCurrentActivity(): Activity? {
        val result = PatchProxy.apply(null, this, KrnActivityLifecycleCallbacks::class.java, "4")
        // The PatchProxyResult class marks "not handled"; any other result, null included, is
        // returned as the activity.
        if (result != PatchProxyResult::class.java) {
            return result as Activity?
        }

        return mCurActivity
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnActivityLifecycleCallbacks::class.java, "8")) {
            return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnActivityLifecycleCallbacks::class.java, "7")) {
            return
        }
        // Resuming makes this activity current again, for example on returning from another one.
        mCurActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnActivityLifecycleCallbacks::class.java, "6")) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnActivityLifecycleCallbacks::class.java, "11")) {
            return
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.applyVoidTwoRefs(activity, outState, this, KrnActivityLifecycleCallbacks::class.java, "10")) {
            return
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, KrnActivityLifecycleCallbacks::class.java, "5")) {
            return
        }
        mCurActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, KrnActivityLifecycleCallbacks::class.java, "9")) {
            return
        }
    }

}
