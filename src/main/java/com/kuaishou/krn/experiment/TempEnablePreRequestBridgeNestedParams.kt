/*
 * Reads the tempEnablePreRequestBridgeNestedParams flag from config key-value storage, with
 * PatchProxy able to supply the value instead.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object TempEnablePreRequestBridgeNestedParams : Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.apply(null, this, TempEnablePreRequestBridgeNestedParams::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // False when the key is unset or kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getBoolean("tempEnablePreRequestBridgeNestedParams", false) ?: false
    }
}
