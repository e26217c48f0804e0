/*
 * Estimates a lyric position: start sets a base, updateLastPosition feeds player positions, and a
 * self-rescheduling tick calls notifyProgress, which sends getCurPosition to the listener. The
 * caller and the tick share state through volatile fields and the running flag; stop or reset ends
 * the tick chain.
 */
package com.kwai.sun.hisense.ui.record.ktv.lyric;

import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util8.ThreadUtils2;

/**
 * Estimates the lyric position between sparse player updates by adding elapsed wall-clock time to
 * the last reported position, ticking every 30 ms through ThreadUtils2.
 */
public class LyricProgressHelper {
    /**
     * Lowest position getCurPosition reports; estimates below it come back as -1.
     */
    public volatile int minPosition;
    public volatile int basePosition;
    public volatile long lastUpdateTime;
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Cap on how far elapsed time may push the estimate past basePosition.
     */
    public int maxInterpolation = 1000;
    public ProgressRunnable progressRunnable;
    public IProgressed progressListener;
    public boolean recordingMode = true;

    public LyricProgressHelper(IProgressed progressListener) {
        progressRunnable = new ProgressRunnable(this);
        this.progressListener = progressListener;
    }

    /**
     * Unlike stop, also clears base and timestamp, so the next updateLastPosition accepts any
     * positive position.
     */
    public void reset() {
        running.set(false);
        cancelTick();
        lastUpdateTime = 0;
        basePosition = 0;
    }

    public void setRecordingMode(boolean isRecording) {
        this.recordingMode = isRecording;
    }

    public void start(int minPosition, int basePosition) {
        start(minPosition, basePosition, -1);
    }

    public void stop() {
        running.set(false);
        cancelTick();
    }

    /**
     * Only forward moves are taken: with base 5000, a report of 4800 keeps 5000 and returns 5000,
     * or 4750 with the recording headset shift.
     */
    public int updateLastPosition(int position) {
        if (position > basePosition) {
            basePosition = position;
            lastUpdateTime = System.currentTimeMillis();
        }
        int off = 0;
        if (recordingMode && HeadsetBroadcastReceiver.isAnyHeadsetOn()) {
            off = 250;
        }
        return basePosition - off;
    }

    public void start(int minPosition, int basePosition, int maxInterpolation) {
        // getAndSet makes a second start a no-op, so no second tick chain is posted and the base
        // is kept.
        if (running.getAndSet(true)) {
            return;
        }

        this.basePosition = basePosition;
        this.minPosition = minPosition;
        // The two-argument start passes -1, which keeps the current cap (1000 unless set earlier).
        if (maxInterpolation > 0) {
            this.maxInterpolation = maxInterpolation;
        }
        lastUpdateTime = System.currentTimeMillis();
        scheduleNextTick();
    }

    public final void cancelTick() {
        ThreadUtils2.removeCallbacks(progressRunnable);
    }

    public final void scheduleNextTick() {
        ThreadUtils2.postDelayed(progressRunnable, 30);
    }

    /**
     * Example: base 10000, 1400 ms elapsed and cap 1000 give 11000, or 10750 with the headset
     * shift.
     */
    public int getCurPosition() {
        if (!running.get() || lastUpdateTime <= 0) {
            return -1;
        }

        int intpln = (int) (System.currentTimeMillis() - lastUpdateTime);
        int mis = basePosition + Math.min(intpln, maxInterpolation);
        if (recordingMode && HeadsetBroadcastReceiver.isAnyHeadsetOn()) {
            mis -= 250;
        }
        return mis >= minPosition ? mis : -1;
    }

    public static void onTimerTick(LyricProgressHelper progressHelper) {
        progressHelper.notifyProgress();
    }

    /**
     * The next tick is posted only after a report, so a cleared running flag or a null listener
     * ends the chain.
     */
    public final void notifyProgress() {
        if (!running.get() || progressListener == null) {
            return;
        }
        int pos = getCurPosition();
        progressListener.onProgressed(pos);
        scheduleNextTick();
    }

    /**
     * Holds the helper weakly so a pending post does not keep it reachable; once it is collected,
     * run does nothing and the chain stops.
     */
    public static class ProgressRunnable implements Runnable {

        public WeakReference<LyricProgressHelper> helperRef;

        public ProgressRunnable(LyricProgressHelper helper) {
            helperRef = new WeakReference<LyricProgressHelper>(helper);
        }

        @Override
        public void run() {
            LyricProgressHelper helper = helperRef.get();
            if (helper != null) {
                onTimerTick(helper);
            }
        }
    }

    public interface IProgressed {
        void onProgressed(int pos);
    }
}
