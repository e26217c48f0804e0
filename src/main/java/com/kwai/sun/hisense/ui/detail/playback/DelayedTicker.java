package com.kwai.sun.hisense.ui.detail.playback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the given looper every intervalMs, the first run one interval after start(), until
 * stop(). start() on a running ticker restarts the interval.
 */
public class DelayedTicker {
    private final Handler handler;
    private final long intervalMs;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            if (running) {
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public DelayedTicker(Looper looper, long intervalMs, Runnable task) {
        this.handler = new Handler(looper);
        this.intervalMs = intervalMs;
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, intervalMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
