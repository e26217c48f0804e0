package app.live.render

import android.graphics.Rect

/**
 * Every field is var, so equals and hashCode change whenever a part is mutated.
 */
data class LiveGLRenderPart(
    var partKey: String,         // 每个Part都有一个唯一的 partKey
    var rect: Rect,              // 渲染的目标区域
    var hierarchy: Int,          // 每个Part 所在 Z 轴层级，数值越大，相对图层越靠上
    var isFit: Boolean,          // false 表示撑满渲染区域，true 表示按比例填充在渲染区域
    var enableRender: Boolean,   // 可开启关闭该区域的渲染
)
