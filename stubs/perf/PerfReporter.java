// Stand-in for the Tachikoma (TK) engine's container performance config, perf.PerfReporter: part of an outside
// engine that no registry serves and that is not rebuilt here. It keeps the tracker that marks the container's
// load steps; the stand-in engine loads no page, so it marks none.
package perf;

import analytics.AnalyticsTracker;

public class PerfReporter {

    public final AnalyticsTracker tracker;

    public PerfReporter(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
