package com.zalmevik.framework.common.tools.barrage.extension

/**
 * 根据布尔表达式决定是否执行闭包，之后设置新值
 * @param needSetNewValue 是否设置新值的布尔表达式
 * @param firstBlock 布尔表达式为true时的闭包
 * @param secondBlock 设置新值闭包
 */
inline fun observing(
    needSetNewValue: Boolean,
    firstBlock: () -> Unit,
    secondBlock: () -> Unit = {}
) {
    if (needSetNewValue) {
        firstBlock.invoke()
    }
    // This runs whatever the condition, and after firstBlock when that runs.
    secondBlock.invoke()
}
