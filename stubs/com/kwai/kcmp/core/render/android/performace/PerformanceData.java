/*
 * Stand-in for part of the cross-platform render engine that the Kcmp pages run on (outside code,
 * not in src/main/java, served by no registry). It renders nothing; it only lets the project's
 * render host code run. Called members only.
 */
package com.kwai.kcmp.core.render.android.performace;

/** The measurements of one page: launch costs and memory at init; either may be missing. */
public class PerformanceData {
    public String pageName;
    public LaunchCost launchData;
    public MemoryUse memoryData;

    public static class LaunchCost {
        public long renderCost;
        public long newCost;
    }

    public static class MemoryUse {
        public long initPss;
        public long initJavaHeap;
    }

    @Override
    public String toString() {
        return "PerformanceData{" + pageName + "}";
    }
}
