// Stand-in for the TK engine's bundle query (com.zalnedex.core.utility.AnalyticsTracker, a shortened name in
// the outside engine): part of an outside engine that no registry serves and that is not rebuilt here. It asks
// a running bundle of that name and version for an int through one of its methods; the stand-in engine runs
// no bundle, so no bundle answers and the query gives 0.
package com.zalnedex.core.utility;

public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static int query(String bundleName, String bundleVersion, String method) {
        return 0;
    }
}
