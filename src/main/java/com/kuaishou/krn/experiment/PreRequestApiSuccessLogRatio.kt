/*
 * Reads the API success log sampling ratio stored as KrnApiSuccessLogRatio, converting any
 * PatchProxy Number result to Float.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 请求API成功日志采样率
 */
object PreRequestApiSuccessLogRatio : Function0<Float> {
    override fun invoke(): Float {
        val result = PatchProxy.apply(null, this, PreRequestApiSuccessLogRatio::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }
        // Default 0.0001f, one in ten thousand, applies when unset or when kvStorage is null.
        return KrnInternalManager.instance.configHolder.kvStorage?.getValue("KrnApiSuccessLogRatio", Float::class.java, 0.0001f) ?: 0.0001f
    }
}
