/*
 * Returns the KdsEnableRemoveChildShadowNode switch from the configHolder's kvStorage, off unless
 * it is stored as true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object EnableRemoveChildShadowNode : Function0<Boolean> {
    public override fun invoke(): Boolean {
        // a hot patch may supply the result instead
        val patchProxyResult: Any? = PatchProxy.apply(null, this, EnableRemoveChildShadowNode::class.java, "1");
        if (patchProxyResult != PatchProxyResult::class.java) {
            // The cast expects any patched answer to be a Boolean; a value of another type makes
            // this line throw.
            return patchProxyResult as Boolean;
        }
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("KdsEnableRemoveChildShadowNode", false) ?: false

    }
}
