/*
 * Reads the int checkClickNoResponseReportInterval on each call, defaulting to 600 when storage or
 * the key is missing.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object CheckCLickNoResponseReportIntervalProvider: (() -> Int) {


    override fun invoke(): Int {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getInt("checkClickNoResponseReportInterval", 600)
        } ?: 600
    }
}
