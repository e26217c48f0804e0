/*
 * Runs AnrDetector against the main thread on each tick, at config.syncBarrierDetectInterval.
 * Sampling is always on and prepare has no work. The constructor captures the AnrMonitor singleton
 * and its message queue once, so every tick reads that same queue.
 */
package app.anr;

import android.os.Build;
import android.os.MessageQueue;

import com.kwai.performance.stability.crash.monitor.anr.AnrDetector;
import com.kwai.performance.stability.crash.monitor.anr.AnrMonitor;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;

/**
 * 检测 anr 是否因为 barrier 造成
 */
public class AnrBarrierMonitor extends AnrMonitorBase {

    public final AnrMonitor monitor;
    public final MessageQueue queue;
    public final AnrMonitorConfig config;

    public AnrBarrierMonitor(
            AnrMonitorConfig anrMonitorConfig) {
        this.config = anrMonitorConfig;
        this.monitor = AnrMonitor.getInstance();
        queue = monitor.getMessageQueue();
        setName("AnrBarrierFound");
    }

    @Override
    public void prepare() {
    }

    @Override
    public long getSamplingInterval() {
        return config.syncBarrierDetectInterval;
    }

    @Override
    public boolean isSamplingEnabled() {
        return true;
    }

    @Override
    public void onMonitor(long start, long last) {
        // MessageQueue.isIdle exists only from API 23. Below that, this early exit never happens
        // and detection runs on every tick. An idle queue has nothing pending, so there is nothing
        // to inspect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && queue.isIdle()) {
            return;
        }
        AnrDetector.detect(monitor.getMainThread(), config);
    }
}
