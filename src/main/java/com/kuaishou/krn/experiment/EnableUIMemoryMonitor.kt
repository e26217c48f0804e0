/*
 * Answers true when the kdsEnableUIMemoryMonitor switch in the configHolder's kvStorage is set, or
 * when DebugSettings has the KRN memory profile panel enabled.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import settings.DebugSettings

public object EnableUIMemoryMonitor : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableUIMemoryMonitor::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // The elvis binds tighter than ||, so this reads as (stored ?: false) || panelEnabled:
        // stored false with the panel on gives true, and the panel still counts when kvStorage is
        // null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("kdsEnableUIMemoryMonitor", false) ?: false ||
            DebugSettings.getInstance().isKrnMemoryProfilePanelEnabled;

    }
}
