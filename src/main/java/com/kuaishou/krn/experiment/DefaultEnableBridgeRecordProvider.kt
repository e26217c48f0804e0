/*
 * Reads the krnDefaultEnableBridgeRecord flag each time it is invoked, so the result is false
 * unless storage exists and holds the key as true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object DefaultEnableBridgeRecordProvider: (() -> Boolean) {


    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("krnDefaultEnableBridgeRecord", false)
        } ?: false
    }
}
