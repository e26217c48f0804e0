/*
 * Resets touch tracking to the active curve, zeroing the down coordinates, disabling movement and
 * reapplying the canvas size.
 */
package com.kwai.kcmp.compose.foundation.kcmp.curvecanvas

import androidx.compose.runtime.MutableState
import app.canvas.CanvasSizeUpdater
import app.canvas.CanvasStateUtil
import kotlin.jvm.internal.Ref

/**
 * 将触摸状态重置为当前激活曲线的数据
 */
fun resetCurveTouch(
    curveList: List<AdjustCurvePointData>,
    activeIndex: Int,
    downX: Ref.FloatRef,
    downY: Ref.FloatRef,
    canMove: Ref.BooleanRef,
    controller: CanvasSizeUpdater,
    immediateCurrPointData: MutableState<AdjustCurvePointData>
) {
    // A data-class copy is shallow, so list and cacheData stay shared with the curveList entry.
    CanvasStateUtil.updateState(immediateCurrPointData, curveList[activeIndex].copy())
    downX.element = 0F
    downY.element = 0F
    canMove.element = false
    controller.applySize()
}
