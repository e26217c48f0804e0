/*
 * Supplies the ConfigSet stored under krnCVConfigOnTextCut, read with the generic type held by
 * CaptureViewConfigType.
 */
package com.kuaishou.krn.experiment

import app.mediaconfig.ConfigSet
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.apm.screencapture.ScreenCaptureToolbox

/**
 * 写成对象实现单例
 */
internal object CaptureViewConfigProvider: (() -> ConfigSet) {


    override fun invoke(): ConfigSet {
        // ScreenCaptureToolbox.defaultConfig() is the fallback both when storage is missing and
        // when getValue returns null, so the result is non-null.
        return KrnInternalManager.instance.configHolder.kvStorage?.run {
            val configKey = "krnCVConfigOnTextCut"
            getValue<ConfigSet?>(configKey, CaptureViewConfigType().type, ScreenCaptureToolbox.defaultConfig())
        } ?: ScreenCaptureToolbox.defaultConfig()
    }
}
