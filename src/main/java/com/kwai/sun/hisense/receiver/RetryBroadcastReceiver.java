/*
 * Registers a receiver with the application context and, when registration throws, tries again
 * after one second through ThreadUtils2 until failures exceed three.
 */
package com.kwai.sun.hisense.receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.kwai.sun.hisense.HisenseApplication;

import app.util8.ThreadUtils2;

public abstract class RetryBroadcastReceiver extends BroadcastReceiver {

    private int failureCount;

    /**
     * Counts this failure and returns true on the fourth, so at most three retries follow the
     * first attempt; the count is never reset.
     */
    private boolean shouldGiveUp() {
        failureCount++;
        // 最多尝试3次
        return failureCount > 3;
    }

    public void register(IntentFilter filter) {
        try {
            HisenseApplication.getAppContext().registerReceiver(this, filter);
        } catch (Throwable e) {
            e.printStackTrace();
            if (shouldGiveUp()) {
                return;
            }
            ThreadUtils2.postDelayed(() -> retryRegister(filter), 1000L);
        }
    }

    private void retryRegister(IntentFilter filter) {
        register(filter);
    }
}
