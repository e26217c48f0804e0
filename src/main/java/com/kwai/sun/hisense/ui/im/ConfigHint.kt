/*
 * A function object that returns a fixed Chinese hint asking to check that IMPlugin.config was
 * called.
 */
package com.kwai.sun.hisense.ui.im

internal object ConfigHint: () -> String {
    override fun invoke(): String {
        return "请检查是否调用了 IMPlugin.config 方法对IM进行初始化配置"
    }
}
