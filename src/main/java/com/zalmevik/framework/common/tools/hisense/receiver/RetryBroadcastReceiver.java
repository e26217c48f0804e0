/*
 * Base receiver that registers itself on the application context and, if registration throws,
 * tries again after one second via ThreadUtils2. The counter allows three retries per instance:
 * failures one to three are retried and the fourth stops, for four attempts in all. retryCount is
 * never reset, so later registerWithRetry calls on the same instance share that budget.
 */
package com.zalmevik.framework.common.tools.hisense.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.kwai.robust.PatchProxy;

import app.util8.ThreadUtils2;

import app.util8.AppContextHolder;

public abstract class RetryBroadcastReceiver extends BroadcastReceiver {
    public int retryCount;

    private void retryRegister(IntentFilter intentFilter) {
        registerWithRetry(intentFilter);
    }

    public final boolean hasExceededRetries() {
        // Increments before comparing, so the first three calls return false.
        return ++retryCount > 3;
    }

    public void registerWithRetry(IntentFilter intentFilter) {
        if (PatchProxy.applyVoidOneRefs(intentFilter, RetryBroadcastReceiver.this, RetryBroadcastReceiver.class, "1")) {
            return;
        }
        try {
            AppContextHolder.getAppContext().registerReceiver(this, intentFilter);
        } catch (Throwable e) {
            e.printStackTrace();
            if (hasExceededRetries()) {
                return;
            }
            //noinspection UnnecessaryLocalVariable
            final RetryBroadcastReceiver broadcastReceiver = RetryBroadcastReceiver.this;
            ThreadUtils2.postDelayed(() -> {
                broadcastReceiver.retryRegister(intentFilter);
            }, 1000);
        }
    }

}
