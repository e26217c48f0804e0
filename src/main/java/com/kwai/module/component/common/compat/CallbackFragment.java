/*
 * Headless platform fragment that launches a pending Intent for a result and passes the result
 * code and data to a callback. Call setParams, then execute to attach it to an Activity. onAttach
 * starts the activity, and onActivityResult removes the fragment before notifying the callback.
 * Any failure to attach or start reports RESULT_CANCELED with null data.
 */
package com.kwai.module.component.common.compat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.b.a_2;

public class CallbackFragment extends Fragment {
    Intent pendingIntent;
    a_2 callback;

    public void setParams(Intent intent, a_2 callback) {
        this.pendingIntent = intent;
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // This is a fixed request code; onActivityResult forwards whatever request code
            // arrives, since this fragment issues only this one.
            startActivityForResult(pendingIntent, 367);
        } catch (Exception e) {
            dismiss();
            if (callback != null) {
                callback.onActivityResult(Activity.RESULT_CANCELED, null);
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

    public void execute(Activity activity) {
        try {
            activity.getFragmentManager().beginTransaction().add(this, "callback").commitAllowingStateLoss();
        } catch (Exception e) {
            if (callback != null) {
                callback.onActivityResult(Activity.RESULT_CANCELED, null);
            }
        }
    }

    private void dismiss() {
        try {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }
}
