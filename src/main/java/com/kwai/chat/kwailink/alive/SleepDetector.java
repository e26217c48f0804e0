/*
 * Detects device sleep by ticking once a second on its own handler thread and measuring, by
 * elapsed realtime, how late each tick arrives. A tick at least five seconds late calls an
 * immediate session race with reason sleep and then refreshes every Timer timer. start() and
 * stop() flip the shared running flag under the class lock, and the task takes the same lock
 * before it queues its next run, so no run is queued after stop() returns.
 */
package com.kwai.chat.kwailink.alive;

import android.os.SystemClock;

import com.kwai.chat.kwailink.constants.PingReason;
import com.kwai.chat.kwailink.debug.KwaiLinkLog;
import com.kwai.chat.kwailink.os.timer.Timer;
import com.kwai.chat.kwailink.session.SessionManager;
import com.kwai.chat.kwailink.utils.CustomHandlerThread;

/**
 * 检测设备进入 sleep 的方案
 * 定时检查两次 SystemClock.elapsedRealtime 的间隔是否远超检查周期来检测进入了 sleep
 */
public class SleepDetector {

    public static final String TAG = "SleepDetector";
    public static final long CHECK_INTERVAL = 1 * 1000; // 1s
    public static final long DELAY_THRESHOLD = 5 * 1000; // 5s

    /**
     * start() sets this, so the first check measures from the start time and not from zero.
     */
    public static long lastCheckTime;

    private static boolean running;

    public static final CustomHandlerThread handlerThread = new CustomHandlerThread(TAG);
    public static final Runnable task = new Runnable() {
        @Override
        public void run() {
            check();
            // While started, each run queues the next one; scheduleCheck() first removes any
            // pending copy, so at most one task is queued.
            synchronized (SleepDetector.class) {
                if (running) {
                    scheduleCheck();
                }
            }
        }
    };

    public static void check() {
        long now = SystemClock.elapsedRealtime();
        // Lateness beyond the expected one-second gap: last at 10000 and now at 16500 gives
        // 16500-10000-1000 = 5500, which meets the 5000 threshold; an on-time tick gives about 0.
        long delay = now - lastCheckTime - CHECK_INTERVAL;
        lastCheckTime = now;
        if (delay >= DELAY_THRESHOLD) {
            KwaiLinkLog.w(TAG, "It seems we have slept for over " + delay + "ms, call mayRaceImmediately now!");
            SessionManager.getInstance().mayRaceImmediately(PingReason.sleep);

            // 恢复所有的定时器
            Timer.refreshAllTimers();
        }
    }

    public static void cancelCheck() {
        handlerThread.removeRunnable(task);
    }

    public static void scheduleCheck() {
        cancelCheck();
        handlerThread.postDelayed(task, CHECK_INTERVAL);
    }

    public static synchronized void start() {
        KwaiLinkLog.i(TAG, "start");
        running = true;
        lastCheckTime = SystemClock.elapsedRealtime();
        scheduleCheck();
    }

    public static synchronized void stop() {
        KwaiLinkLog.i(TAG, "stop");
        running = false;
        cancelCheck();
    }

}
