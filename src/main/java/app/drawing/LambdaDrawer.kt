/*
 * Adapts a (Paint, Canvas) function into a PaintCanvasDrawer. draw first offers the call to
 * PatchProxy, and it runs the wrapped function only when PatchProxy returns false.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint

import com.kwai.robust.PatchProxy

/**
 * 将Lambda表达式包装为Canvas绘制器
 */
class LambdaDrawer(
    private val drawAction: (Paint, Canvas) -> Unit
) : PaintCanvasDrawer {

    override fun draw(paint: Paint, canvas: Canvas) {
        if (PatchProxy.applyVoidTwoRefs(paint, canvas, this, LambdaDrawer::class.java, "1")) {
            return
        }
        
        drawAction.invoke(paint, canvas)
    }
}
