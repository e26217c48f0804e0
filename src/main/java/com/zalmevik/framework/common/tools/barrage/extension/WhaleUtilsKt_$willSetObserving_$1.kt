package com.zalmevik.framework.common.tools.barrage.extension

/**
 * 将要设置属性观察者
 * 检测到新值后尚未设置好
 * @param boolParam 监听值变化的bool
 * @param willSet 已经设置新值，即将刷新
 * @param didSet 已经设置新值，已经刷新
 */
inline fun willSetObserving(boolParam: Boolean, willSet: () -> Unit = {}, didSet: () -> Unit) {
    // The branching matches didSetObserving. Only the defaulted parameter differs.
    if (boolParam) {
        willSet.invoke()
    } else {
        didSet.invoke()
    }
}
