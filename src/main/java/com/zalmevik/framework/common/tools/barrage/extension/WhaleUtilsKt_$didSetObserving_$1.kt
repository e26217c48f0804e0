package com.zalmevik.framework.common.tools.barrage.extension

/**
 * 设置属性观察者
 * 检测到新值后观察设置成功
 * @param boolParam 监听值变化的bool
 * @param willSet 已经设置新值，即将刷新
 * @param didSet 已经设置新值，已经刷新
 */
inline fun didSetObserving(boolParam: Boolean, willSet: () -> Unit, didSet: () -> Unit = {}) {
    // Exactly one callback runs: willSet when true, didSet otherwise.
    if (boolParam) {
        willSet.invoke()
    } else {
        didSet.invoke()
    }
}
