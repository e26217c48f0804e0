/*
 * Path and transform helpers for ScaledRenderView that divide incoming coordinates by the view's
 * scale before passing them on, so callers draw in unscaled units. With scale 2, scaleLineTo(100f,
 * 40f) calls lineTo(50f, 20f).
 */
package app.ui.layout

// Scale that the coordinates passed to the helpers below are divided by
val ScaledRenderView.scaleFactor: Float
    get() = scale

/**
 * Center and radius are scaled; angles and direction pass through unchanged.
 */
fun ScaledRenderView.scaleArcTo(
    x: Float,
    y: Float,
    radius: Float,
    startAngle: Float,
    sweepAngle: Float,
    clockwise: Boolean
) = arcTo(
    x / scaleFactor,
    y / scaleFactor,
    radius / scaleFactor,
    startAngle,
    sweepAngle,
    clockwise)

fun ScaledRenderView.scaleCubicTo(
    x1: Float, y1: Float,
    x2: Float, y2: Float,
    x3: Float, y3: Float
) = cubicTo(x1 / scaleFactor, y1 / scaleFactor, x2 / scaleFactor, y2 / scaleFactor, x3 / scaleFactor, y3 / scaleFactor)

fun ScaledRenderView.scaleMoveTo(x: Float, y: Float) = moveTo(x / scaleFactor, y / scaleFactor)

fun ScaledRenderView.scaleHorizontal(x: Float) = horizontalTo(x / scaleFactor)

fun ScaledRenderView.scaleLineTo(x: Float, y: Float) = lineTo(x / scaleFactor, y / scaleFactor)

fun ScaledRenderView.scaleQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) =
    quadTo(x1 / scaleFactor, y1 / scaleFactor, x2 / scaleFactor, y2 / scaleFactor)

fun ScaledRenderView.scaleRelativeQuadTo(x1: Float, y1: Float, x2: Float, y2: Float) =
    relativeQuadTo(x1 / scaleFactor, y1 / scaleFactor, x2 / scaleFactor, y2 / scaleFactor)

fun ScaledRenderView.scaleTranslate(x: Float, y: Float) = translate(x / scaleFactor, y / scaleFactor)

fun ScaledRenderView.scaleMatrix(array: FloatArray) {
    // Entries other than 2 and 5 keep their values, and the caller's array is left as it was
    // because setMatrix receives the copy.
    val scale = scaleFactor
    // 参数校验
    if (array.size < 6) {
        throw IllegalArgumentException("The array must have at least 6 elements.")
    }
    // 创建一个新的数组，复制原始数组的内容
    val newArray = array.copyOf(array.size)
    // 修改索引为2和5的值
    newArray[2] = array[2] / scale
    newArray[5] = array[5] / scale
    setMatrix(newArray)
}
