/*
 * Sends one FEED_INTERFACE_RESPONSE_TIME custom stat per call, covering the network state,
 * outcome, interface name and cost of a feed request.
 */
package app.feed3

import com.kwai.robust.PatchProxy
import app.util8.AppContextHolder
import xy.NetworkUtil
import app.analytics.KanasReporter

object InterfaceTimeReporter {

    fun reportResponseTime(success: Boolean, interfaceName: String, cost: Long, reason: String?) {
        if (PatchProxy.isSupport(InterfaceTimeReporter::class.java) && PatchProxy.applyVoidFourRefs(success, interfaceName, cost, reason, this, InterfaceTimeReporter::class.java, "1")) {
            return
        }
        val map = HashMap<String, String>()
        // Both flags are inverted: "0" means the network is available or the call succeeded, and
        // "1" means the opposite.
        map["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "0" else "1"
        map["success_state"] = if (success) "0" else "1"
        map["interface"] = interfaceName
        map["cost"] = cost.toString()
        // The reason key is sent only on failure, and a null reason is sent as an empty string.
        if (!success) {
            map["reason"] = reason ?: ""
        }
        KanasReporter.reportCustomStatWithMap("FEED_INTERFACE_RESPONSE_TIME", map, false)
    }
}
