/*
 * Builds the page-load timing record from timestamps in the host's launch options.
 */
package bridge

import kds.bridge.BridgeContext
import app.metrics.LaunchTimingRecord

class SystemBridgeImpl : SystemBridge {
    override fun pageLoadData(bridgeContext: BridgeContext): LaunchTimingRecord {
        // Each timestamp falls back to 0 when the host, launch model, options map or key is
        // missing. A present value is cast to Number and widened, so an Int 1200 becomes 1200L,
        // while a non-numeric value makes the cast throw.
        return LaunchTimingRecord(
            state = 1,
            startTimestamp = ((bridgeContext.host?.launchModel?.launchOptions?.get("startTimestamp")
                    ?: 0L) as Number).toLong(),
            createTimestamp = ((bridgeContext.host?.launchModel?.launchOptions?.get("onCreateTimestamp")
                    ?: 0L) as Number).toLong(),
            loadBundleTimestamp = ((bridgeContext.host?.launchModel?.launchOptions?.get("onLoadBundleTimestamp")
                    ?: 0L) as Number).toLong()
        )
    }
}
