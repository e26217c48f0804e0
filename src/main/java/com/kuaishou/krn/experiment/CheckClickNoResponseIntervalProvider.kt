/*
 * Reads the int checkClickNoResponseInterval on each call, with 5 as the default when storage or
 * the key is absent.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object CheckClickNoResponseIntervalProvider: (() -> Int) {


    override fun invoke(): Int {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getInt("checkClickNoResponseInterval", 5)
        } ?: 5
    }
}
