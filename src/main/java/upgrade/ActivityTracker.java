/*
 * Keeps a weak reference to the activity most recently created, started or resumed, so callers can
 * reach it without keeping it alive. The constructor sets the first reference and registers
 * application-wide lifecycle callbacks. Stop, state-save and destroy events clear the reference
 * only while it still points at that same activity. getActivity returns the activity only if it is
 * a FragmentActivity, and release must be called to unregister the callbacks.
 */
package upgrade;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 共享的Activity对象
 */
public class ActivityTracker implements ActivityProvider {

    /**
     * The anonymous callbacks hold a reference to this tracker, so the application keeps the
     * tracker reachable until release unregisters them.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public WeakReference<Activity> activityRef;

    public ActivityTracker(FragmentActivity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // 注册生命周期回调，追踪activity的生命状态
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if(PatchProxy.applyVoidTwoRefs(activity, savedInstanceState,this,getClass(),"1")) {
                    return;
                }
                setActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if(PatchProxy.applyVoidOneRefs(activity,this,getClass(),"2")) {
                    return;
                }
                setActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if(PatchProxy.applyVoidOneRefs(activity,this,getClass(),"3")) {
                    return;
                }
                setActivity(activity);
            }

            // Pausing leaves the reference unchanged, so an activity that is paused but not yet
            // stopped is still returned.
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if(PatchProxy.applyVoidOneRefs(activity,this,getClass(),"4")) {
                    return;
                }
                clearActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if(PatchProxy.applyVoidTwoRefs(activity, outState,this,getClass(),"5")) {
                    return;
                }
                clearActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(PatchProxy.applyVoidOneRefs(activity,this,getClass(),"6")) {
                    return;
                }
                clearActivity(activity);
            }
        };
        // Precondition: UpgradeGlobals.setApplication must have been called, since a null
        // application makes this call fail.
        UpgradeGlobals.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public FragmentActivity getActivity() {
        Object applyResult = PatchProxy.apply(null, this, ActivityTracker.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (FragmentActivity) applyResult;
        }
        if (activityRef == null) {
            return null;
        }
        Activity activity = activityRef.get();
        // A tracked activity that has been garbage collected, or that is not a FragmentActivity,
        // yields null.
        if (activity instanceof FragmentActivity) {
            return (FragmentActivity) activity;
        }
        return null;
    }

    public final void setActivity(Activity activity) {
        if(PatchProxy.applyVoidOneRefs(activity,this,ActivityTracker.class,"1")) {
            return;
        }
        // A new reference is made only when the target differs, which includes the case where the
        // old target has been collected.
        if (activityRef == null || activityRef.get() != activity) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    public final void clearActivity(Activity activity) {
        if(PatchProxy.applyVoidOneRefs(activity,this,ActivityTracker.class,"2")) {
            return;
        }
        // The identity check keeps a newer activity: moving from A to B starts B before A stops,
        // so A's stop finds B tracked and leaves it in place.
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }

    public void release() {
        if(PatchProxy.applyVoid(null,this,ActivityTracker.class,"4")) {
            return;
        }
        if (lifecycleCallbacks != null) {
            UpgradeGlobals.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Nulling the field makes a second release do nothing; the activity reference itself
            // is not cleared.
            lifecycleCallbacks = null;
        }
    }
}
