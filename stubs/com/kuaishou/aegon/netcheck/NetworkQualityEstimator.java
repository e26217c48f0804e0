/*
 * Stand-in for the Aegon networking SDK's network quality estimator, which no registry serves.
 * There is no native network stack behind it, so nothing is ever measured: the score and every
 * metric stay unknown (-1), which callers treat as "no estimate".
 */
package com.kuaishou.aegon.netcheck;

public final class NetworkQualityEstimator {
    private static final Metrics UNKNOWN = new Metrics();

    private NetworkQualityEstimator() {
    }

    public static int getScore() {
        return -1;
    }

    public static Metrics getMetrics() {
        return UNKNOWN;
    }

    public static final class Metrics {
        public int downstreamThroughputKbps = -1;
        public int signalStrength = -1;
    }
}
