/*
 * A headless platform fragment that launches a stored intent for a result once it is attached to
 * an Activity. It passes the result code and data to an ActivityCallback and then removes itself.
 * setParams must run before execute, because onAttach reads pendingIntent. If adding the fragment
 * or starting the intent fails, the callback gets result code 0 with null data.
 */
package com.kwai.module.component.common.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.kwai.robust.PatchProxy;

import com.velbeno.utility.callback.ActivityCallback;

public class CallbackFragment extends Fragment {
    public ActivityCallback callback;
    public Intent pendingIntent;

    public final void dismiss() {
        if (PatchProxy.applyVoid(null, this, CallbackFragment.class, "4")) {
            return;
        }
        try {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state; any exception here is swallowed.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    public void execute(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, CallbackFragment.class, "3")) {
            return;
        }
        try {
            // Added with the tag "callback" and no view; the launch happens when onAttach runs.
            activity.getFragmentManager().beginTransaction().add(this, "callback").commitAllowingStateLoss();
        } catch (Exception unused) {
            ActivityCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onActivityResult(0, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // requestCode is not checked, so any result delivered to this fragment is forwarded.
        if (PatchProxy.isSupport(CallbackFragment.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, intent, this, CallbackFragment.class, "2")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // The fragment is removed before the callback runs, so each instance serves a single
        // launch.
        dismiss();
        ActivityCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onActivityResult(resultCode, intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, CallbackFragment.class, "1")) {
            return;
        }
        super.onAttach(context);
        try {
            // 367 is a fixed request code that onActivityResult does not compare.
            startActivityForResult(this.pendingIntent, 367);
        } catch (Exception unused) {
            ActivityCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onActivityResult(0, null);
            }
        }
    }

    public void setParams(Intent intent, ActivityCallback loginCallback) {
        this.pendingIntent = intent;
        this.callback = loginCallback;
    }
}
