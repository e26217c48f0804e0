/*
 * Reads the int checkClickNoResponseMinInterval on each call, falling back to 2 when storage or
 * the key is absent.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object CheckClickNoResponseMinIntervalProvider: (() -> Int) {


    override fun invoke(): Int {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getInt("checkClickNoResponseMinInterval", 2)
        } ?: 2
    }
}
