/*
 * Reads its flag from key-value storage with a default of true, so it is on unless storage exists
 * and stores false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object EnableCatalystCleanupFixProvider: (() -> Boolean) {


    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("KdsEnableCatalystCleanupFix", true)
        } ?: true
    }
}
