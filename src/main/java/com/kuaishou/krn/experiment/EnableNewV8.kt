/*
 * Combines the kdsEnableV8Upgrade flag from the configHolder's kvStorage with the configHolder's
 * isV8UpgradeDisabled setting into one Boolean answer.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableNewV8 : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableNewV8::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean;
        }
        // The elvis binds tighter than &&, so this reads as (stored ?: false) && !disabled: stored
        // true with disabled true gives false, and a null kvStorage gives false.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("kdsEnableV8Upgrade", false) ?: false && !KrnInternalManager.instance.configHolder.isV8UpgradeDisabled

    }
}
