/*
 * Interface keyed by KrnContext for recording and reading the current bundle as an ID, a
 * BundleInfo and a string map of details.
 */
package krn.component;

import app.krn.context.KrnContext;

import java.util.HashMap;

public interface BundleRegistry {
    HashMap<String, String> getCurrentBundleInfo(KrnContext catalystInstance);

    String getCurrentBundleId(KrnContext catalystInstance);

    BundleInfo getCurrentBusinessBundleInfo(KrnContext catalystInstance);

    void addContextBundleIdMap(KrnContext catalystInstance, String bundleId);

    void addContextBundleInfoMap(KrnContext catalystInstance, BundleInfo bundleInfo);
}
