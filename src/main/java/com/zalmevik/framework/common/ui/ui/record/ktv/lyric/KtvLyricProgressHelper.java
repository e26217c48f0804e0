package com.zalmevik.framework.common.ui.ui.record.ktv.lyric;

import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util8.ThreadUtils2;

/**
 * Drives a lyric view between the sparse play positions the player reports: each reported
 * position (adjustPosition) moves the base forward and starts a 30 ms tick that adds the time
 * passed since, capped at one second, and hands the estimate to the bound view and the progress
 * listener. In recording mode, with a Bluetooth headset and offset adjusting on, the estimate runs
 * the Bluetooth offset behind. Positions outside the time range, when one is set, report -1.
 */
public class KtvLyricProgressHelper {

    /** The view the estimates are handed to. */
    public interface KtvLyricViewCallback {
        void onProgressed(int progress);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public static final int MAX_INTERPOLATION_MS = 1000;
    public static final int TICK_MS = 30;
    public static final int DEFAULT_BLUETOOTH_OFFSET_MS = 250;

    private final AtomicBoolean running = new AtomicBoolean(false);
    private volatile int basePosition;
    private volatile long lastUpdateTime;
    private volatile int lastPosition = -1;
    private boolean recordingMode = true;
    private boolean enableAdjustingOffset = true;
    private int blueToothOffset = DEFAULT_BLUETOOTH_OFFSET_MS;
    private int startTime = -1;
    private int endTime = -1;
    private KtvLyricViewCallback callback;
    private ProgressListener progressListener;
    private final TickTask tickTask = new TickTask(this);

    public void setCallback(KtvLyricViewCallback callback) {
        this.callback = callback;
    }

    /** Binds the view the estimates go to (the same as setCallback). */
    public void bindView(KtvLyricViewCallback view) {
        setCallback(view);
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setRecordingMode(boolean recordingMode) {
        this.recordingMode = recordingMode;
    }

    public void setEnableAdjustingOffset(boolean enable) {
        this.enableAdjustingOffset = enable;
    }

    public void setBlueToothOffset(int offset) {
        this.blueToothOffset = offset;
    }

    /** Limits the reported positions to [startTime, endTime]; a negative end means no end. */
    public void setTimeRange(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Takes a play position from the player: only forward moves change the base. Starts the tick
     * when it is not running. Returns the base with the offset taken off.
     */
    public int adjustPosition(int position) {
        if (position > basePosition || lastUpdateTime <= 0) {
            basePosition = position;
            lastUpdateTime = System.currentTimeMillis();
        }
        if (!running.getAndSet(true)) {
            scheduleTick();
        }
        return basePosition - currentOffset();
    }

    /** The estimated position now, or -1 when stopped or outside the time range. */
    public int getCurPosition() {
        if (!running.get() || lastUpdateTime <= 0) {
            return -1;
        }
        int elapsed = (int) Math.min(System.currentTimeMillis() - lastUpdateTime, MAX_INTERPOLATION_MS);
        int position = basePosition + elapsed - currentOffset();
        if (startTime >= 0 && position < startTime) {
            return -1;
        }
        if (endTime >= 0 && position > endTime) {
            return -1;
        }
        return position;
    }

    /** The last position handed out by the tick. */
    public int getLastPosition() {
        return lastPosition;
    }

    public void stop() {
        running.set(false);
        cancelTick();
    }

    public void reset() {
        running.set(false);
        cancelTick();
        basePosition = 0;
        lastUpdateTime = 0;
        lastPosition = -1;
    }

    /** Stops and drops the view and the listener. */
    public void release() {
        stop();
        reset();
        callback = null;
        progressListener = null;
    }

    private int currentOffset() {
        if (recordingMode && enableAdjustingOffset && HeadsetBroadcastReceiver.isBluetoothOn()) {
            return blueToothOffset;
        }
        return 0;
    }

    private void scheduleTick() {
        ThreadUtils2.postDelayed(tickTask, TICK_MS);
    }

    private void cancelTick() {
        ThreadUtils2.removeCallbacks(tickTask);
    }

    private void tick() {
        if (!running.get()) {
            return;
        }
        int position = getCurPosition();
        lastPosition = position;
        KtvLyricViewCallback view = callback;
        if (view != null) {
            view.onProgressed(position);
        }
        ProgressListener listener = progressListener;
        if (listener != null) {
            listener.onProgress(position);
        }
        scheduleTick();
    }

    /** Held weakly, so a pending tick does not keep the helper alive. */
    private static class TickTask implements Runnable {
        private final WeakReference<KtvLyricProgressHelper> helperRef;

        TickTask(KtvLyricProgressHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void run() {
            KtvLyricProgressHelper helper = helperRef.get();
            if (helper != null) {
                helper.tick();
            }
        }
    }
}
