/*
 * Returns the KrnEnableTextCutReport switch from the configHolder's kvStorage, off by default.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableTextCutReport : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableTextCutReport::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // Only a stored true enables it; a null kvStorage falls through to false.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KrnEnableTextCutReport", false) ?: false

    }
}
