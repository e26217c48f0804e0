/*
 * Returns the KdsEnablePreloadImmediatelyOpt switch from the configHolder's kvStorage, which stays
 * false unless it is set to true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnablePreloadImmediatelyOpt : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnablePreloadImmediatelyOpt::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // A missing key and a null kvStorage both yield false, so only a stored true enables it.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KdsEnablePreloadImmediatelyOpt", false) ?: false

    }
}
