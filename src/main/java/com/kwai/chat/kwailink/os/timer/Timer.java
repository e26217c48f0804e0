/*
 * Runs named repeating tasks on one shared handler thread, keyed by name in a concurrent map.
 * start() replaces any timer with the same name and posts a wrapper that records its run time,
 * runs the task, and reposts itself after the interval while it is still the map's entry.
 * refresh() and refreshAllTimers() repost pending wrappers with the delay that remains by elapsed
 * realtime, and restart() resets the countdown to the initial delay.
 */
package com.kwai.chat.kwailink.os.timer;

import android.os.SystemClock;

import com.kwai.chat.components.clogic.async.CustomHandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Timer {

    public static final String TAG = "Timer";
    public static final CustomHandlerThread handlerThread = new CustomHandlerThread(TAG);
    public static final Map<String, TimerInfo> timerMap = new ConcurrentHashMap<>();

    /**
     * 刷新定时器。按 [上一次执行时间 + 间隔]（未执行过则按 [启动时间 + 初始延迟]）重新计算剩余延迟。
     * */
    public static synchronized void refresh(String name) {
        TimerInfo timerInfo = timerMap.get(name);
        if (timerInfo != null && timerInfo.internalRunnable != null) {
            handlerThread.removeRunnable(timerInfo.internalRunnable);
            // Removing before posting keeps only one copy of the wrapper queued.
            long refreshDelay = calculateDelayWhenRefresh(timerInfo);
            handlerThread.postDelayed(timerInfo.internalRunnable, refreshDelay);
        }
    }

    /**
     * 刷新全部定时器。按 [上一次执行时间 + 间隔]（未执行过则按 [启动时间 + 初始延迟]）重新计算剩余延迟。
     * */
    public static synchronized void refreshAllTimers() {
        for (TimerInfo timerInfo : timerMap.values()) {
            if (timerInfo != null && timerInfo.internalRunnable != null) {
                handlerThread.removeRunnable(timerInfo.internalRunnable);
                long refreshDelay = calculateDelayWhenRefresh(timerInfo);
                handlerThread.postDelayed(timerInfo.internalRunnable, refreshDelay);
            }
        }
    }

    // 距下一次执行的剩余延迟
    private static long calculateDelayWhenRefresh(TimerInfo timerInfo) {
        long now = SystemClock.elapsedRealtime();
        if (timerInfo.lastTime == -1) {
            // Before any run: with delay 3000 and a start 1000 ms ago, this gives 2000. The result
            // is negative once the due time has passed, e.g. interval 60000 and a last run 90000
            // ms ago gives -30000.
            return timerInfo.delay - (now - timerInfo.startTime);
        }
        return timerInfo.interval - (now - timerInfo.lastTime);
    }

    /**
     * 重新开始计时：当前时间 + 初始延迟
     * */
    public static synchronized void restart(String name) {
        TimerInfo timerInfo = timerMap.get(name);
        if (timerInfo != null && timerInfo.internalRunnable != null) {
            handlerThread.removeRunnable(timerInfo.internalRunnable);
            timerInfo.startTime = SystemClock.elapsedRealtime();
            // Resetting to -1 makes a later refresh count from this new start time using the
            // initial delay.
            timerInfo.lastTime = -1;

            handlerThread.postDelayed(timerInfo.internalRunnable, timerInfo.delay);
        }
    }

    /**
     * 开启 Timer，间隔时间与初始延迟相同。
     *
     * @param interval 间隔。
     * */
    public static synchronized void start(String name, long interval, Runnable runnable) {
        start(name, interval, interval, runnable);
    }

    /**
     * 结束对应名字的 timer。
     * */
    public static synchronized void stop(String name) {
        TimerInfo timerInfo = timerMap.remove(name);
        if (timerInfo != null && timerInfo.internalRunnable != null) {
            handlerThread.removeRunnable(timerInfo.internalRunnable);
        }
    }

    /**
     * 启动 timer。如果同名且已经启动，先关闭再开启。
     * @param name 名。同名 timer 以此匹配。
     * @param delay 延时。距今第一次执行该 run 的间隔时间。
     * @param interval 间隔。除第一次之外的后续执行 run 间的间隔时间。
     * @param runnable 任务。需要加入执行队列的任务
     * */
    public static synchronized void start(String name, long delay, long interval, Runnable runnable) {
        // Removes the old entry and its pending wrapper first, so only one timer exists per name.
        stop(name);
        TimerInfo timerInfo = new TimerInfo();
        timerInfo.name = name;
        timerInfo.delay = delay;
        timerInfo.interval = interval;
        timerInfo.runnable = runnable;
        timerInfo.startTime = SystemClock.elapsedRealtime();
        timerInfo.internalRunnable = new Runnable() {
            @Override
            public void run() {
                // Taken before the task runs, so refresh measures from the start of the run, while
                // the repost below waits a full interval after the task ends.
                timerInfo.lastTime = SystemClock.elapsedRealtime();
                timerInfo.runnable.run();
                synchronized (Timer.class) {
                    // Identity check: if the timer was stopped or replaced during the run, this
                    // wrapper stops rescheduling.
                    if (timerMap.get(timerInfo.name) == timerInfo) {
                        handlerThread.postDelayed(timerInfo.internalRunnable, timerInfo.interval);
                    }
                }
            }
        };

        timerMap.put(timerInfo.name, timerInfo);
        handlerThread.postDelayed(timerInfo.internalRunnable, timerInfo.delay);
    }

}
