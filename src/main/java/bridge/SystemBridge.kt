/*
 * Declares the "system" bridge namespace, whose getPageLoadData call returns page launch timing as
 * a LaunchTimingRecord.
 */
package bridge

import bridge2.BridgeModule
import com.kwai.bridge.annotation.Bridge
import kds.BridgeContext
import app.metrics.LaunchTimingRecord

interface SystemBridge : BridgeModule {

    override fun getNameSpace(): String = "system"

    @Bridge("getPageLoadData")
    fun pageLoadData(bridgeContext: BridgeContext): LaunchTimingRecord
}
