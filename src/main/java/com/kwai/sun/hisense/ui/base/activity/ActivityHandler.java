/*
 * Forwards each message handled on the given looper's thread to the owning activity's onUiMessage,
 * so that work runs on that thread.
 */
package com.kwai.sun.hisense.ui.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onUiMessage(msg);
    }
}
