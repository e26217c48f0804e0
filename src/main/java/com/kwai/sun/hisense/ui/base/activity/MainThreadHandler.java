/*
 * Handler that sends every message arriving on the given looper to the activity's handleUiMessage,
 * on the thread that owns that looper.
 */
package com.kwai.sun.hisense.ui.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadHandler extends Handler {
    final BaseActivity activity;

    MainThreadHandler(BaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleUiMessage(msg);
    }
}
