/*
 * Keeps a reusable Path and Paint for filling a corner of a track item, with a 4dp radius
 * converted to pixels.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.editor.scroll.TrackItemView

class CornerFixPainter( trackItemView: TrackItemView) {
    private val trackItemView : TrackItemView
    private val cornerRadius : Int // 4dp
    private val paint : Paint= Paint()
    private val path = Path()
    /**
     * Resets the shared path before each use. For x=0, y=0, w=h=8, the path runs from (0,0) to
     * (8,0), curves toward (0,0) on its way down to (0,8), and then closes, filling the wedge
     * between the corner and the curve.
     */
    private val cornerDrawer: (Canvas, Float, Float, Float, Float) -> Unit = { canvas, x, y, w, h ->
        // 使用二次贝塞尔曲线填充角落区域
        path.reset()
        // 起点（左顶点）
        path.moveTo(x, y)
        // 水平线到右侧端点
        path.lineTo(x + w, y)
        // 以起点为控制点，用二次曲线连到下方端点
        path.quadTo(x, y, x, y + h)
        path.close()
        canvas.drawPath(path, paint)
    }
    init {
        cornerRadius = DisplayUtils.dp2px(4.0f) // 4dp
        this.trackItemView = trackItemView
    }
}
