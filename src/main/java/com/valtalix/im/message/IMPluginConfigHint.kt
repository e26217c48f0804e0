/*
 * Supplies a fixed setup hint text wherever a () -> String message supplier is accepted.
 */
package com.valtalix.im.message

internal object IMPluginConfigHint : () -> String {
    override fun invoke() = "请检查是否调用了 IMPlugin.config 方法对IM进行初始化配置"
}
