package com.zalmevik.framework.common.tools.barrage.extension

/**
 * 新旧值都有，需要设置新值
 * @param oldValue 旧值
 * @param newValue 新值
 * @param firstBlock 新旧值不同闭包
 * @param secondBlock 设置新值闭包
 */
inline fun <T> observing(
    oldValue: T,
    newValue: T,
    firstBlock: () -> Unit,
    secondBlock: () -> Unit = {}
) {
    // equals is used, so two equal but distinct objects skip firstBlock.
    if (oldValue != newValue) {
        firstBlock.invoke()
    }
    secondBlock.invoke()
}
