/*
 * Bridge context contract that exposes an optional activity host; krnContext and launchModel are
 * derived from it and are null whenever the host is null.
 */
package kds.bridge

import bridge.context.BaseBridgeContext
import com.kuaishou.krn.model.LaunchModel
import container.KrnActivityHost

interface BridgeContext : BaseBridgeContext {
    companion object BridgeContextConstants {
        const val key = "KDS_BRIDGE_CONTEXT"
    }

    val host: KrnActivityHost?
    val krnContext: Any?
        get() = host?.krnContext
    val launchModel: LaunchModel?
        get() = host?.launchModel
}
