/*
 * Loads the krnEnableTextCutFix2 PageSwitchConfig from config key-value storage and logs the value
 * on each read not served by PatchProxy.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.krn2.KrnLogger
import com.google.gson.reflect.TypeToken as TypeToken2
import app.krn.config.PageSwitchConfig

/**
 * 文本截断修复配置:
 * krnEnableTextCutFix2
 */
internal object TextCutFix2Config : Function0<PageSwitchConfig> {
    override fun invoke(): PageSwitchConfig {
        val result = PatchProxy.apply(null, this, TextCutFix2Config::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as PageSwitchConfig
        }
        // A fresh PageSwitchConfig() is the fallback both for getValue and when kvStorage is null;
        // the TypeToken subclass supplies the target type.
        val value = KrnInternalManager.instance.configHolder.kvStorage?.getValue(
            "krnEnableTextCutFix2", object :
                TypeToken2<PageSwitchConfig>() {}.type, PageSwitchConfig()
        )
            ?: PageSwitchConfig()
        KrnLogger.i("key=krnEnableTextCutFix2 value=$value")
        return value
    }
}
