/*
 * Runs a task repeatedly on the handler's thread. start posts message 0, and each handled message
 * runs the task and reposts itself after the interval. stop sets the flag and clears pending
 * messages, which ends the loop.
 */
package com.kwai.sun.hisense.ui.detail.player;

import android.os.Handler;
import android.os.Message;

import com.velbeno.utility.Log;

public class PeriodicHandler extends Handler {

    private final int intervalMillis;
    private final Runnable task;
    private boolean stopped = true;

    public PeriodicHandler(int intervalMillis, Runnable task) {
        this.intervalMillis = intervalMillis;
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checking the flag here also drops a message that reaches this method after stop, so no
        // extra run happens.
        if (!stopped) {
            task.run();
            sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    public void start() {
        Log.i("dev@test", "start" + hashCode() + " mStopped=" + stopped);
        // Only a stopped handler posts a message, so repeated start calls do not start parallel
        // loops.
        if (stopped) {
            stopped = false;
            sendEmptyMessage(0);
        }
    }

    public void stop() {
        Log.i("dev@test", "stop" + hashCode());
        stopped = true;
        removeMessages(0);
    }

    public boolean isRunning() {
        return !stopped;
    }
}
