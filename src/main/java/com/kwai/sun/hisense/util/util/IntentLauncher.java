/*
 * Starts an activity from any Context and reports back through an ActivityCallback. The launcher
 * used depends on the context's type. A plain Context gets FLAG_ACTIVITY_NEW_TASK, which Android
 * requires outside an Activity. Its callback is invoked at once with result code 0 and no data,
 * since no result can return to a non-Activity context.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.sun.hisense.util.widget.launcher.ActivityLauncher;
import com.kwai.sun.hisense.util.widget.launcher.FragmentActivityLauncher;
import com.velbeno.utility.Consumer;
import com.velbeno.utility.activity.ActivityCallback;

public class IntentLauncher {

    private static void startActivityOrFallback(
            Context context, Intent intent, Bundle options,
            ActivityCallback result,
            Consumer<? super Throwable> rejector) {
        try {
            if (context instanceof android.support.v4.app.v) {
                FragmentActivityLauncher launcher = new FragmentActivityLauncher();
                launcher.init(intent, result);
                launcher.start((android.support.v4.app.v) context);
            } else if (context instanceof Activity) {
                ActivityLauncher launcher = new ActivityLauncher();
                launcher.init(intent, result);
                launcher.start((Activity) context);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                android.support.v4.app.a_2.a(context, intent, options);
                result.onActivityResult(0, null);
            }
        } catch (Throwable e) {
            if (rejector != null) {
                rejector.accept(e);
            }
        }
    }

    public static void startActivity(Context context, Intent intent, ActivityCallback callback) {
        startActivityOrFallback(context, intent, null, callback, null);
    }
}
