/*
 * Estimates the current playback time between real updates and reports it to a listener about
 * every 30 ms. start records a base time and a wall-clock mark. Each tick adds the elapsed wall
 * time to the base, capped at maxElapsedMillis, so the estimate cannot drift far without a fresh
 * sync. syncProgress moves the base forward when a real time arrives. When compensation is on and
 * a Bluetooth headset is active, both paths subtract 250 ms. Ticks keep rescheduling themselves
 * only while running is set.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui;

import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util8.ThreadUtils2;

public class LyricProgressTracker {

    public interface ProgressListener {
        void onProgressed(int timeMillis);
    }
    public static final int COMPENSATION_MS = 250;

    public static final int DEFAULT_MAX_ELAPSED_MS = 1000;

    public ProgressListener listener;

    public KtvLyricView.PauseCallback pauseCallback;

    /**
     * Set by start and cleared by stop or reset, which also ends the tick chain at the next
     * dispatch.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * The volatile fields make each write visible to any thread that runs a tick or a sync.
     */
    public volatile int baseProgress;

    public volatile int startThreshold;

    public volatile long startTimeMillis;

    public int maxElapsedMillis = DEFAULT_MAX_ELAPSED_MS;
    public boolean compensateHeadset = true;
    /**
     * The last value sent to the listener; it is repeated while paused.
     */
    public int lastProgress = -1;

    public LyricProgressTracker(ProgressListener listener) {
        this.listener = listener;
    }

    public static void dispatch(LyricProgressTracker tracker) {
        tracker.dispatchProgress();
    }

    public void setPauseCallback(KtvLyricView.PauseCallback checker) {
        this.pauseCallback = checker;
    }

    public void setCompensateHeadset(boolean on) {
        this.compensateHeadset = on;
    }

    public void start(int lyricStartTime, int baseProgress, int maxElapsedMillis) {
        if (PatchProxy.isSupport(LyricProgressTracker.class) && PatchProxy.applyVoidThreeRefs(lyricStartTime, baseProgress, maxElapsedMillis, this, LyricProgressTracker.class, "2")) {
            return;
        }
        // A second start while running is ignored, including its arguments.
        if (running.getAndSet(true)) {
            return;
        }
        this.baseProgress = baseProgress;
        this.startThreshold = lyricStartTime;
        // Zero or negative keeps the previous cap, which starts at 1000 ms.
        if (maxElapsedMillis > 0) {
            this.maxElapsedMillis = maxElapsedMillis;
        }
        this.startTimeMillis = System.currentTimeMillis();
        scheduleTick();
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, LyricProgressTracker.class, "3")) {
            return;
        }
        // Clears the flag and cancels the pending tick.
        running.set(false);
        cancelTick();
    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, LyricProgressTracker.class, "4")) {
            return;
        }
        running.set(false);
        cancelTick();
        startTimeMillis = 0L;
        baseProgress = 0;
    }

    public int syncProgress(int timeMillis) {
        if (PatchProxy.isSupport(LyricProgressTracker.class)) {
            Object r = PatchProxy.applyOneRefs(timeMillis, this, LyricProgressTracker.class, "5");
            if (r != PatchProxyResult.class) return ((Number) r).intValue();
        }
        // The base only moves forward: an earlier time is ignored and the wall clock is not reset.
        // For example, with base 5000, a sync at 4800 returns 5000, or 4750 with compensation.
        if (timeMillis > baseProgress) {
            baseProgress = timeMillis;
            startTimeMillis = System.currentTimeMillis();
        }
        int progress = baseProgress;
        if (compensateHeadset && HeadsetBroadcastReceiver.isBluetoothOn()) {
            progress -= COMPENSATION_MS;
        }
        return progress;
    }

    public int getBaseProgress() {
        return baseProgress;
    }

    public int computeProgress() {
        Object r = PatchProxy.apply(null, this, LyricProgressTracker.class, "6");
        if (r != PatchProxyResult.class) return ((Number) r).intValue();

        KtvLyricView.PauseCallback callback = pauseCallback;
        // While paused after progress has begun, the last dispatched value is reported again,
        // freezing the display.
        if (callback != null && callback.isPaused() && baseProgress > 0) {
            return lastProgress;
        }
        if (running.get() && startTimeMillis > 0L) {
            // For example, base 5000 with 1300 ms elapsed is capped to 1000, giving 6000, or 5750
            // with compensation.
            int elapsed = Math.min((int)(System.currentTimeMillis() - startTimeMillis), maxElapsedMillis);
            if (compensateHeadset && HeadsetBroadcastReceiver.isBluetoothOn()) {
                elapsed -= COMPENSATION_MS;
            }
            int value = baseProgress + elapsed;
            // -1 is returned before the lyric start threshold, when not running, or when no start
            // time is set.
            if (value >= startThreshold) {
                return value;
            }
        }
        return -1;
    }

    public final void scheduleTick() {
        if (PatchProxy.applyVoid(null, this, LyricProgressTracker.class, "7")) {
            return;
        }
        ThreadUtils2.postDelayed(tickTask, 30L);
    }

    public final void cancelTick() {
        if (PatchProxy.applyVoid(null, this, LyricProgressTracker.class, "8")) {
            return;
        }
        ThreadUtils2.removeCallbacks(tickTask);
    }

    public final void dispatchProgress() {
        if (PatchProxy.applyVoid(null, this, LyricProgressTracker.class, "9")) {
            return;
        }
        if (running.get() && listener != null) {
            // The value is stored before dispatch so the pause path can report it again.
            lastProgress = computeProgress();
            listener.onProgressed(lastProgress);
            // Rescheduling only happens inside the running check, so one cleared flag ends the
            // loop.
            scheduleTick();
        }
    }

    public TickTask tickTask = new TickTask(this);

    public static class TickTask implements Runnable {
        /**
         * Held weakly, so a queued tick does not keep the tracker reachable; once the tracker is
         * collected, the tick does nothing.
         */
        public WeakReference<LyricProgressTracker> trackerRef;

        public TickTask(LyricProgressTracker tracker) {
            this.trackerRef = new WeakReference<>(tracker);
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, TickTask.class, "1")) {
                return;
            }
            LyricProgressTracker tracker = trackerRef.get();
            if (tracker != null) {
                LyricProgressTracker.dispatch(tracker);
            }
        }
    }
}
