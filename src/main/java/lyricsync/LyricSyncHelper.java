package lyricsync;

import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util8.ThreadUtils2;

/**
 * Keeps a room lyric view moving between the sparse play positions the room player reports: the
 * last reported position is the base, and a 30 ms tick adds the time passed since, capped at the
 * report interval, and hands the estimate to the view. While recording with a Bluetooth headset
 * and offset adjusting on, positions run the Bluetooth offset behind.
 */
public class LyricSyncHelper {

    /** The view the estimates go to. */
    public interface LyricViewCallback {
        void onProgressed(int timeMs);

        /** The first estimate at or past the lyric start time has been handed out. */
        default void onLyricsStart() {
        }
    }

    /** Says whether playback is paused; while it is, the last estimate is repeated. */
    public interface PauseCallback {
        boolean isPaused();
    }

    public static final int TICK_MS = 30;
    public static final int DEFAULT_MAX_ELAPSED_MS = 1000;
    public static final int DEFAULT_BLUETOOTH_OFFSET_MS = 250;

    private final LyricViewCallback view;
    private final AtomicBoolean running = new AtomicBoolean(false);
    private final TickTask tickTask = new TickTask(this);
    private PauseCallback pauseCallback;
    private volatile int baseProgress;
    private volatile int lyricStartTime;
    private volatile long baseTimeMillis;
    private int maxElapsedMillis = DEFAULT_MAX_ELAPSED_MS;
    private int lastPosition = -1;
    private boolean recordingMode;
    private boolean enableAdjustingOffset = true;
    private int blueToothOffset = DEFAULT_BLUETOOTH_OFFSET_MS;

    public LyricSyncHelper(LyricViewCallback view) {
        this.view = view;
    }

    public void setPauseCallback(PauseCallback callback) {
        this.pauseCallback = callback;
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

    /**
     * Starts ticking from baseProgress: estimates before lyricStartTime are -1, and the time added
     * to the base is capped at maxElapsedMillis (0 or less keeps the cap). A call while ticking is
     * ignored; stop() first to start again from another position.
     */
    public void setTimeRange(int lyricStartTime, int baseProgress, int maxElapsedMillis) {
        if (running.getAndSet(true)) {
            return;
        }
        this.lyricStartTime = lyricStartTime;
        this.baseProgress = baseProgress;
        if (maxElapsedMillis > 0) {
            this.maxElapsedMillis = maxElapsedMillis;
        }
        this.baseTimeMillis = System.currentTimeMillis();
        scheduleTick();
    }

    /** Ticks again from the last base after stop(), when a position was reported before. */
    public void resume() {
        if (baseProgress > 0 && !running.getAndSet(true)) {
            baseTimeMillis = System.currentTimeMillis();
            scheduleTick();
        }
    }

    /**
     * Takes a reported play position: only forward moves change the base and restart the elapsed
     * clock. Returns the base with the Bluetooth offset taken off.
     */
    public int adjustTime(int timeMs) {
        if (timeMs > baseProgress) {
            baseProgress = timeMs;
            baseTimeMillis = System.currentTimeMillis();
        }
        return baseProgress - currentOffset();
    }

    /** The estimate now: the last one while paused, -1 when stopped or before the lyric start. */
    public int getCurPosition() {
        PauseCallback callback = pauseCallback;
        if (callback != null && callback.isPaused() && baseProgress > 0) {
            return lastPosition;
        }
        if (!running.get() || baseTimeMillis <= 0L) {
            return -1;
        }
        int elapsed = (int) Math.min(System.currentTimeMillis() - baseTimeMillis, maxElapsedMillis);
        int position = baseProgress + elapsed - currentOffset();
        return position >= lyricStartTime ? position : -1;
    }

    /** The last estimate handed to the view. */
    public int getLastPosition() {
        return lastPosition;
    }

    public boolean isRunning() {
        return running.get();
    }

    public void stop() {
        running.set(false);
        cancelTick();
    }

    public void reset() {
        running.set(false);
        cancelTick();
        baseProgress = 0;
        baseTimeMillis = 0L;
        lastPosition = -1;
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
        int previous = lastPosition;
        lastPosition = getCurPosition();
        if (view != null) {
            if (previous < 0 && lastPosition >= 0) {
                view.onLyricsStart();
            }
            view.onProgressed(lastPosition);
        }
        scheduleTick();
    }

    /** Held weakly, so a pending tick does not keep the helper alive. */
    private static class TickTask implements Runnable {
        private final WeakReference<LyricSyncHelper> helperRef;

        TickTask(LyricSyncHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void run() {
            LyricSyncHelper helper = helperRef.get();
            if (helper != null) {
                helper.tick();
            }
        }
    }
}
