/*
 * The AndroidX version of CallbackFragment, for a FragmentActivity. Once added through the support
 * fragment manager, it launches the stored intent for a result, forwards the result code and data
 * to an ActivityCallback, and removes itself. Unlike the platform version, it checks for a missing
 * intent, and both failure paths in onAttach remove the fragment. It can also apply a custom
 * transition taken from two intent extras. setParams must run before execute.
 */
package com.kwai.module.component.common.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.robust.PatchProxy;

import com.velbeno.utility.callback.ActivityCallback;

public class SupportCallbackFragment extends Fragment {
    public ActivityCallback callback;
    public Intent pendingIntent;

    public final void dismiss() {
        if (PatchProxy.applyVoid(null, this, SupportCallbackFragment.class, "4")) {
            return;
        }
        try {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    public void execute(FragmentActivity fragmentActivity) {
        if (PatchProxy.applyVoidOneRefs(fragmentActivity, this, SupportCallbackFragment.class, "3")) {
            return;
        }
        try {
            // If adding fails, onAttach will never run, so the callback is told at once with
            // result 0 and null data.
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(this, "callback").commitAllowingStateLoss();
        } catch (Exception unused) {
            ActivityCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onActivityResult(0, null);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // requestCode is ignored, so whatever result reaches this fragment is passed on.
        if (PatchProxy.isSupport(SupportCallbackFragment.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, intent, this, SupportCallbackFragment.class, "2")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        dismiss();
        ActivityCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onActivityResult(resultCode, intent);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, SupportCallbackFragment.class, "1")) {
            return;
        }
        super.onAttach(context);
        // A null intent launches nothing: the fragment removes itself and reports result 0 with
        // null data.
        if (this.pendingIntent == null) {
            dismiss();
            ActivityCallback loginCallback = this.callback;
            if (loginCallback != null) {
                loginCallback.onActivityResult(0, null);
                return;
            }
            return;
        }
        try {
            startActivityForResult(this.pendingIntent, 367);
            // The extras default to -1 and both must be positive, so for example anim_in 5 with
            // anim_out unset leaves the default transition.
            int animIn = this.pendingIntent.getIntExtra(AppUtil.EXTRA_ANIM_IN, -1);
            int animOut = this.pendingIntent.getIntExtra(AppUtil.EXTRA_ANIM_OUT, -1);
            if (animIn > 0 && animOut > 0) {
                // The override runs right after startActivityForResult, so it applies to the
                // transition into the activity just launched.
                getActivity().overridePendingTransition(animIn, animOut);
            }
        } catch (Exception unused) {
            // An exception from either the launch or the transition override removes the fragment
            // and reports result 0 with null data.
            dismiss();
            ActivityCallback loginCallback2 = this.callback;
            if (loginCallback2 != null) {
                loginCallback2.onActivityResult(0, null);
            }
        }
    }

    public void setParams(@NonNull Intent intent, ActivityCallback loginCallback) {
        this.pendingIntent = intent;
        this.callback = loginCallback;
    }
}
