/*
 * Reads the Long KdsPreloadDelayTimeMs from key-value storage on each call, with 500 as the
 * default when storage or the key is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 * Kds预加载延迟时间，单位毫秒
 */
internal object KdsPreloadDelayTimeMsProvider: (() -> Long) {

    override fun invoke(): Long {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getLong("KdsPreloadDelayTimeMs", 500L)
        } ?: 500L
    }
}
