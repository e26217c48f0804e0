/*
 * Returns the kdsEnableSamplePSS switch from the configHolder's kvStorage, off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableSamplePSS : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableSamplePSS::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // A missing key and a null kvStorage both give false.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("kdsEnableSamplePSS", false) ?: false

    }
}
