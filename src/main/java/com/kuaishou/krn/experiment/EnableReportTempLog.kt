/*
 * Returns the kdsEnableReportTempLog switch from the configHolder's kvStorage, on by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableReportTempLog : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableReportTempLog::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Only a stored false turns it off; a missing key or a null kvStorage leaves it true.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("kdsEnableReportTempLog", true) ?: true

    }
}
