/*
 * Supplies the krnRemoveV8LiteDelayNum long from config key-value storage, with a PatchProxy
 * result taking precedence.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object KrnRemoveV8LiteDelayNum : Function0<Long> {

    override fun invoke(): Long {
        val result = PatchProxy.apply(null, this, KrnRemoveV8LiteDelayNum::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            // Any Number is converted, so an Int 5 becomes 5L.
            return (result as Number).toLong()
        }
        return KrnInternalManager.instance.configHolder.kvStorage?.getLong("krnRemoveV8LiteDelayNum", 0L) ?: 0L
    }
}
