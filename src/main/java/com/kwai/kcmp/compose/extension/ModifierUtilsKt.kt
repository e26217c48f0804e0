/*
 * Layout helpers that compare bounds after truncating them to Int, detect a shadow anywhere in a
 * modifier chain, and scale bounds into an IntRect. Each first passes its arguments to PatchProxy
 * with the facade class from MethodHandles.lookup(), and a result other than the PatchProxyResult
 * class marker replaces the computed one.
 */
package com.kwai.kcmp.compose.extension

import app.layout.sync.KeyValueElement
import app.unit.IntOffsetUtils
import unit.IntRect
import unit.IntRectUtils
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.draw.ShadowElement
import com.kwai.kcmp.compose.ui.unit.IntSizeUtils
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.invoke.MethodHandles

/**
 * 布局边界判定
 * bounds 取整后相同就认为布局没有变化
 */
fun LayoutBounds.boundsEqual(other: LayoutBounds): Boolean {
    // lookupClass() 即本文件顶层函数所在的 facade 类
    val proxyResult = PatchProxy.applyTwoRefs(this, other, null, MethodHandles.lookup().lookupClass(), "1")
    if (proxyResult !== PatchProxyResult::class.java) {
        return proxyResult as Boolean
    }
    // toInt truncates toward zero, so an x of 10.2 and one of 10.9 both give 10 and count as
    // equal, while 10.9 and 11.0 do not.
    return (x().toInt() == other.x().toInt() &&
        y().toInt() == other.y().toInt() &&
        width().toInt() == other.width().toInt() &&
        height().toInt() == other.height().toInt())
}

/**
 * 识别 modifier 上是否存在阴影
 */
fun hasBoxShadow(modifier: Modifier): Boolean {
    val proxyResult = PatchProxy.applyOneRefs(modifier, null, MethodHandles.lookup().lookupClass(), "3")
    if (proxyResult !== PatchProxyResult::class.java) {
        return proxyResult as Boolean
    }
    var hasShadow = false
    // fold visits every element with no early exit. An empty modifier leaves false, and any
    // boxShadow key or ShadowElement makes it true.
    modifier.fold(Unit) { acc, element: Modifier.Element ->
        if (element is KeyValueElement) {
            hasShadow = hasShadow || element.key == "boxShadow"
        } else if (element is ShadowElement) {
            hasShadow = true
        }
        Unit
    }
    return hasShadow
}

/**
 * 根据 scaleRatio 缩放 LayoutBounds，结果取整为 IntRect
 */
fun LayoutBounds.scaleBounds(scaleRatio: Float): IntRect {
    if (PatchProxy.isSupport(MethodHandles.lookup().lookupClass())) {
        val proxyResult = PatchProxy.applyTwoRefs(this, scaleRatio, null, MethodHandles.lookup().lookupClass(), "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as IntRect
        }
    }
    // Each scaled value is truncated on its own. With x 3.0, width 5.0 and ratio 1.5 the results
    // are 4 and 7, whose sum of 11 differs from the truncated scaled sum of 12.
    return IntRectUtils.of(
        IntOffsetUtils.of((x() * scaleRatio).toInt(), (y() * scaleRatio).toInt()),
        IntSizeUtils.of((width() * scaleRatio).toInt(), (height() * scaleRatio).toInt())
    )
}
