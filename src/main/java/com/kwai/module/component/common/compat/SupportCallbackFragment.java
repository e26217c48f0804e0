/*
 * AndroidX counterpart of the platform callback fragment. After setParams, execute attaches it to
 * a FragmentActivity, and onAttach starts the pending Intent. The fragment removes itself before
 * the result is passed to the callback. Failures report RESULT_CANCELED with null data.
 */
package com.kwai.module.component.common.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.utility.b.a_2;

public class SupportCallbackFragment extends Fragment {
    Intent pendingIntent;
    a_2 callback;

    public void setParams(Intent intent, a_2 callback) {
        this.pendingIntent = intent;
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the platform version, a null Intent is reported as cancelled right away instead
        // of being handed to startActivityForResult.
        if (pendingIntent == null) {
            dismiss();
            if (callback != null) {
                callback.onActivityResult(Activity.RESULT_CANCELED, null);
            }
        } else {
            try {
                // The request code 367 is not checked in onActivityResult, which forwards every
                // result.
                startActivityForResult(pendingIntent, 367);
            } catch (Exception e) {
                dismiss();
                if (callback != null) {
                    callback.onActivityResult(Activity.RESULT_CANCELED, null);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        dismiss();
        if (callback != null) {
            callback.onActivityResult(resultCode, intent);
        }
    }

    /**
     * If attaching throws, onAttach never runs, so the cancellation is reported here instead.
     */
    public void execute(FragmentActivity activity) {
        try {
            activity.getSupportFragmentManager().a().a(this, "callback").c();
        } catch (Exception e) {
            if (callback != null) {
                callback.onActivityResult(Activity.RESULT_CANCELED, null);
            }
        }
    }

    private void dismiss() {
        try {
            getFragmentManager().a().a(this).c();
        } catch (Exception ignored) {
        }
    }
}
