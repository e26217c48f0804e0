/*
 * Answers a Boolean switch read from the configHolder's kvStorage under the key
 * krnNeedReportJsMapAndPreMap, returning true unless storage says otherwise.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableNeedReportJsMapAndPreMap : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableNeedReportJsMapAndPreMap::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Past the patch check, only a stored false gives false; a missing key and a null
        // kvStorage both fall back to true.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("krnNeedReportJsMapAndPreMap", true) ?: true

    }
}
