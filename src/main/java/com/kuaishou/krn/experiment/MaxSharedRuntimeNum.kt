/*
 * Returns the shared runtime count limit from KdsMaxSharedRuntimeNum in config key-value storage,
 * PatchProxy result first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * JS线程资源共享，同宿主最大共享版本个数
 */
internal object MaxSharedRuntimeNum : Function0<Int> {

    override fun invoke(): Int {
        val result = PatchProxy.apply(null, this, MaxSharedRuntimeNum::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Default is 3, used both as getInt's fallback and when kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getInt("KdsMaxSharedRuntimeNum", 3) ?: 3
    }
}
