/*
 * Reads KdsEnableBackgroundDecorView from key-value storage on every call; a missing storage or
 * key yields false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object EnableBackgroundDecorViewProvider: (() -> Boolean) {


    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("KdsEnableBackgroundDecorView", false)
        } ?: false
    }
}
