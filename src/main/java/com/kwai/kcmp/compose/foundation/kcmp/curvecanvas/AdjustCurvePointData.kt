package com.kwai.kcmp.compose.foundation.kcmp.curvecanvas

import app.canvas.CanvasCommandRecorder

/**
 * 曲线调节页点数据
 */
data class AdjustCurvePointData(
    /** 当前点所属曲线的颜色 */
    val color: String,
    /** 某一曲线的点坐标数据 */
    var list: List<Any>,
    /** 某一曲线的初始化点坐标数据 */
    val initList: List<Any>,
    /** 是否点跟随手指移动而曲线也跟着点变 为true */
    val change: Boolean,
    /**  当前是第几号移动点(会改变) */
    var touchPointIndex: Int,
    /**  当前点所属的指令集缓存(会改变) */
    var cacheData: CanvasCommandRecorder?
)
