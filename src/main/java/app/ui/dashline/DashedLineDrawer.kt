package app.ui.dashline

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.utils.ResourceUtils

/**
 * 中线两端的虚线
 */
class DashedLineDrawer(private val orientation: Int) {
    /**
     * Any orientation other than ORIENTATION_HORIZONTAL is drawn as vertical.
     */
    companion object {
        const val ORIENTATION_VERTICAL = 1
        const val ORIENTATION_HORIZONTAL = 0
    }

    private var visible = false

    private val rawDashLength = 50F
    private val rawStrokeWidth = 1F

    /**
     * Converted from dp to px; this is also the length of each end segment drawn.
     */
    private val dashLength = CommonUtil.dpToPx(rawDashLength).toFloat()
    private val strokeWidth = CommonUtil.dpToPx(rawStrokeWidth).toFloat()
    private val lineColor: Int = Color.WHITE
    private val path: Path = Path()
    private val paint: Paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        /**
         * dashLength// 绘制段的长度、空白的长度
         * 0f// 虚线偏移
         */
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, 0F), 0F)
        // With a gap of 0, the dash effect draws no breaks. The shadow blurs by 4 with no offset.
        paint.setShadowLayer(4F, 0F, 0F, ResourceUtils.getColor(R.color.black_30))
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun isVisible() = visible


    fun draw(canvas: Canvas, width: Float, height: Float) {
        // Reset comes before the visibility check, so a hidden drawer holds an empty path.
        path.reset()
        if (!visible) {
            return
        }
        // Only two segments of dashLength are drawn along the center line, one at each end. For
        // example, width 300 and dashLength 50 gives 0..50 and 250..300.
        if (orientation == ORIENTATION_HORIZONTAL) {
            val y = height / 2f
            path.moveTo(0f, y)
            path.lineTo(dashLength, y)
            canvas.drawPath(path, paint)

            path.reset()
            path.moveTo(width - dashLength, y)
            path.lineTo(width, y)
            canvas.drawPath(path, paint)
        } else {
            val x = width / 2f
            path.moveTo(x, 0f)
            path.lineTo(x, dashLength)
            canvas.drawPath(path, paint)

            path.reset()
            path.moveTo(x, height - dashLength)
            path.lineTo(x, height)
            canvas.drawPath(path, paint)
        }
    }
}
