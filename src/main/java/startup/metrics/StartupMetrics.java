/*
 * Singleton that holds startup timestamps in a MetricsState, all starting at -1 to mean
 * unrecorded. recordLaunch stores the current wall-clock time in launchTime only when enabled is
 * nonzero and no positive time is there yet, so only the first call counts.
 */
package startup.metrics;

import com.kwai.robust.PatchProxy;

public class StartupMetrics {
    public static class MetricsState {
        public long appCreateTime = -1;
        public long attachTime = -1;
        public long contentTime = -1;
        public long resumeTime = -1;
        public long pageTime = -1;
        public long launchTime = -1;
        public long firstFrameTime = -1;
        /**
         * Zero turns recordLaunch into a no-op.
         */
        public int enabled = 1;
    }

    public static StartupMetrics instance = new StartupMetrics();
    public MetricsState state = new MetricsState();

    public static StartupMetrics getInstance() {
        return instance;
    }

    public void recordLaunch() {
        if (PatchProxy.applyVoid((Object[]) null, this, StartupMetrics.class, "5")) {
            return;
        } else if (state.enabled == 0) {
            return;
        } else if (state.launchTime > 0) {
            return;
        } else {
            state.launchTime = System.currentTimeMillis();
        }

    }
}
