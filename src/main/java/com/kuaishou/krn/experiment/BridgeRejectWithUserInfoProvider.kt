/*
 * Reads the krnBridgeRejectWithUserInfo flag from key-value storage on each call, defaulting to
 * true.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

/**
 * 写成对象实现单例
 */
internal object BridgeRejectWithUserInfoProvider: (() -> Boolean) {


    override fun invoke(): Boolean{
        // If storage is missing, the result is also true.
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            getBoolean("krnBridgeRejectWithUserInfo", true)
        } ?: true
    }
}
