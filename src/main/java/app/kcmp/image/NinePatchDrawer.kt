package app.kcmp.image

import android.graphics.Canvas

import kotlin.jvm.JvmStatic

/**
 *  // | A | B | C |
 *  // | D | E | F |
 *  // | G | H | I |
 */
object NinePatchDrawer {

    @JvmStatic
    fun <T> drawNinePatch(
        canvas: Canvas,
        func: (Canvas, T) -> Unit,
        drawableRes: T,
        originalWidth: Int,
        originalHeight: Int,
        pxs: Float,
        targetLeft: Int,
        targetWidth: Int,
        insets: NinePatchInsets,
    ) {
        val b1 = insets.left + 0
        val b2 = insets.top + 0
        val b3 = insets.right
        val b4 = insets.bottom
        // targetLeft is used as the full target width and targetWidth as the full target height,
        // so these are the inner edges of the right column and bottom row.
        val rightEdge = targetLeft - b3
        val bottomEdge = targetWidth - b4

        // Insets converted from target pixels to image units; for example, a left inset of 30 with
        // pxs 3 gives 10.
        val sc = b1 / pxs
        val ec = b3 / pxs
        val sr = b2 / pxs
        val er = b4 / pxs
        val imgWidth = originalWidth.toFloat()
        val imgHeight = originalHeight.toFloat()

        // Vertical stretch of the middle band. With bottomEdge 300 and top inset 30, the target
        // band is 270; with image height 100 and 10 trimmed at top and bottom, the source band is
        // 80, so hScale is 3.375.
        val hScale = (bottomEdge - b2) / (imgHeight - sr - er)

        val widthRatio = (rightEdge - b1) / (imgWidth - sc - ec)

        // A
        canvas.save()
        canvas.clipRect(0, 0, b1, b2)
        canvas.scale(pxs, pxs)
        func(canvas, drawableRes)
        canvas.restore()

        // C
        canvas.save()
        canvas.clipRect(rightEdge, 0, targetLeft, b2)
        canvas.scale(pxs, pxs, rightEdge.toFloat(), 0f)
        // Relative to the rightEdge pivot, this shift maps image column imgWidth − ec to
        // rightEdge, so the image's right border fills cell C.
        canvas.translate(ec + rightEdge - imgWidth, 0f)
        func(canvas, drawableRes)
        canvas.restore()

        // G
        canvas.save()
        canvas.clipRect(0, bottomEdge, b1, targetWidth)
        canvas.scale(pxs, pxs, 0f, bottomEdge.toFloat())
        canvas.translate(0f, er + bottomEdge - imgHeight)
        func(canvas, drawableRes)
        canvas.restore()

        // I
        canvas.save()
        canvas.clipRect(rightEdge, bottomEdge, targetLeft, targetWidth)
        canvas.scale(pxs, pxs, rightEdge.toFloat(), bottomEdge.toFloat())
        canvas.translate(ec + rightEdge - imgWidth, er + bottomEdge - imgHeight)
        func(canvas, drawableRes)
        canvas.restore()

        // D
        canvas.save()
        canvas.clipRect(0, b2, b1, bottomEdge)
        canvas.scale(pxs, hScale, 0f, b2.toFloat())
        // With the pivot at b2, shifting by b2 − sr maps image row sr to target row b2, so the
        // stretched band starts just below the top border.
        canvas.translate(0f, b2 - sr)
        func(canvas, drawableRes)
        canvas.restore()

        // F
        canvas.save()
        canvas.clipRect(rightEdge, b2, targetLeft, bottomEdge)
        canvas.scale(pxs, hScale, rightEdge.toFloat(), b2.toFloat())
        canvas.translate(ec + rightEdge - imgWidth, b2 - sr)
        func(canvas, drawableRes)
        canvas.restore()

        // B
        canvas.save()
        canvas.clipRect(b1, 0, rightEdge, b2)
        canvas.scale(widthRatio, pxs, b1.toFloat(), 0f)
        canvas.translate(b1 - sc, 0f)
        func(canvas, drawableRes)
        canvas.restore()

        // H
        canvas.save()
        canvas.clipRect(b1, bottomEdge, rightEdge, targetWidth)
        canvas.scale(widthRatio, pxs, b1.toFloat(), bottomEdge.toFloat())
        canvas.translate(b1 - sc, er + bottomEdge - imgHeight)
        func(canvas, drawableRes)
        canvas.restore()

        // E
        canvas.save()
        canvas.clipRect(b1, b2, rightEdge, bottomEdge)
        // Both axes stretch, and the two shifts align the image's inner corner (sc, sr) with the
        // target's inner corner (b1, b2).
        canvas.scale(widthRatio, hScale, b1.toFloat(), b2.toFloat())
        canvas.translate(b1 - sc, b2 - sr)
        func(canvas, drawableRes)
        canvas.restore()
    }
}
