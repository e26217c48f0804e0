/*
 * Returns the KRNReportT1ByBusinessKey switch from the configHolder's kvStorage, on by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableReportT1Native : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableReportT1Native::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // The storage key differs from the object's name, so changing the stored value means using
        // KRNReportT1ByBusinessKey.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KRNReportT1ByBusinessKey", true) ?: true

    }
}
