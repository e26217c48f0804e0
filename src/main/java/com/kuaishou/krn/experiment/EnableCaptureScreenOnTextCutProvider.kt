/*
 * Reads KrnEnableCSOnTextCut from key-value storage on each call, returning false when storage is
 * missing or the key is unset.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 * 是否在文本截断时截屏
 */
internal object EnableCaptureScreenOnTextCutProvider: (() -> Boolean) {

    override fun invoke(): Boolean {
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("KrnEnableCSOnTextCut", false)
        } ?: false
    }
}
