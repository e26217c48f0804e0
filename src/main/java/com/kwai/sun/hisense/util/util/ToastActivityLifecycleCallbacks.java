package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows, once, the text that ToastUtils.registerActivityText registered for an activity class when
 * such an activity comes to the front; the text registered without a class ("emptyString") is
 * shown for the next activity that does.
 */
class ToastActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        ToastConfig config = ToastUtils.toastConfigs.remove(activity.getClass().getName());
        if (config == null) {
            config = ToastUtils.toastConfigs.remove("emptyString");
        }
        if (config != null) {
            ToastUtils.showText(config.message);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
