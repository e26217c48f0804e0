/*
 * Samples a long dispatch or idle period on each tick by reading a dispatch token and an idle
 * token from the AnrTracer, where -1 means that state is inactive. A new token resets its counter
 * to 0 without sampling. Each later tick with the same token adds one and may call the subclass
 * hook. prepare must run before isSamplingEnabled when disableSamplingWhenBlockEnable is set,
 * because threads is filled there.
 */
package app.anr;

import android.os.SystemClock;

import app.monitor.LooperMonitor;
import com.kwai.performance.stability.crash.monitor.anr.AnrTracer;
import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfig;

import java.util.Set;

public abstract class AnrSamplingMonitor extends AnrMonitorBase {

    public Set<String> threads;

    public final AnrTracer tracer;
    public final AnrMonitorConfig config;

    public AnrSamplingMonitor(
            AnrTracer anrTracer,
            AnrMonitorConfig anrMonitorConfig) {
        this.tracer = anrTracer;
        this.config = anrMonitorConfig;
    }

    @Override
    public void prepare() {
        threads = LooperMonitor.getTags();
    }

    @Override
    public long getSamplingInterval() {
        return config.samplingInterval;
    }

    @Override
    public boolean isSamplingEnabled() {
        // Sampling stays on unless the disable flag is set and two or more looper tags are
        // registered. With the flag off, threads is never read.
        return !config.disableSamplingWhenBlockEnable
                || threads.size() < 2;
    }

    public int dispatchCount = 0;
    public long lastDispatchToken = -1;

    public int idleCount = 0;
    public long lastIdleToken = -1;
    public boolean idleSampled = false;

    @Override
    public void onMonitor(long start, long last) {
        checkDispatchSampling(start, last);
        checkIdleSampling(start, last);
    }

    /**
     * 如果当前处于 dispatch 状态
     */
    public final void checkDispatchSampling(long start, long last) {
        if (!config.isEnableDispatchSampling) {
            return;
        }
        long currentDispatchToken = tracer.getDispatchToken();
        if (currentDispatchToken == -1) {
            return;
        }
        // Same dispatch as on the last tick. With steps {1, 3, 5}, the second, fourth and sixth
        // ticks of one dispatch reach counts 1, 3 and 5 and sample.
        if (currentDispatchToken == lastDispatchToken) {
            dispatchCount++;
            boolean shouldSampling =
                    isDispatchSamplingStep()
                    || isDispatchExploreDue();

            if (shouldSampling) {
                onDispatchSample(currentDispatchToken, start, last);
            }
            return;
        }
        lastDispatchToken = currentDispatchToken;
        dispatchCount = 0;
    }

    /**
     * 如果当前处于空闲状态
     */
    public final void checkIdleSampling(long start, long last) {
        if (!config.isEnableIdleSampling) {
            return;
        }
        long currentIdleToken = tracer.getIdleToken();
        if (currentIdleToken == -1) {
            return;
        }

        if (currentIdleToken == lastIdleToken) {
            idleCount++;
            boolean shouldSampling = isIdleSamplingStep();
            // After a sample that onIdleSample reported as taken, later ticks use only the repeat
            // interval instead of the step list. A false result puts the idle period back on the
            // step list.
            if (idleSampled) {
                shouldSampling = isIdleSamplingDue();
            }
            if (shouldSampling) {
                idleSampled = onIdleSample(currentIdleToken, start, last);
            }
            return;
        }
        lastIdleToken = currentIdleToken;
        idleCount = 0;
        idleSampled = false;
    }

    public boolean isIdleSampled() {
        return idleSampled;
    }


    public abstract void onDispatchSample(long token, long start, long last);

    public abstract boolean onIdleSample(long token, long start, long last);

    public final boolean isDispatchSamplingStep() {
        // dispatchSamplingStep must be non-empty. Counts above its last entry never match here,
        // which leaves only the explore rule.
        if (dispatchCount > config.dispatchSamplingStep[config.dispatchSamplingStep.length - 1]) {
            return false;
        }
        for (int i = 0; i < config.dispatchSamplingStep.length; ++i) {
            if (config.dispatchSamplingStep[i] == dispatchCount) {
                return true;
            }
        }
        return false;
    }

    public final boolean isDispatchExploreDue() {
        if (config.dispatchSamplingStepTimesInterval == 0) {
            return true;
        }
        // The dispatch token is subtracted from elapsedRealtime, so it is treated as the dispatch
        // start time on that clock. With a min wall of 2000 and an interval of 10, a dispatch
        // older than 2 s samples at counts 10, 20 and 30.
        long wallElapse = SystemClock.elapsedRealtime() - lastDispatchToken;
        if (config.dispatchSamplingExploreMinWall > 0
                && wallElapse > config.dispatchSamplingExploreMinWall) {
            return dispatchCount % config.dispatchSamplingStepTimesInterval == 0;
        }
        return false;
    }

    public final boolean isIdleSamplingStep() {
        if (idleCount > config.idleSamplingStep[config.idleSamplingStep.length - 1]) {
            return false;
        }
        for (int i = 0; i < config.idleSamplingStep.length; ++i) {
            if (config.idleSamplingStep[i] == idleCount) {
                return true;
            }
        }
        return false;
    }

    public final boolean isIdleSamplingDue() {
        // An interval of 0 samples on every tick, which also keeps the modulo below from dividing
        // by zero.
        if (config.idleSamplingStepTimesInterval == 0) {
            return true;
        }
        return idleCount % config.idleSamplingStepTimesInterval == 0;
    }
}
