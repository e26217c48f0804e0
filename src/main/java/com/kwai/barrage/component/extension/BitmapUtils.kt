/*
 * Scales and circle-crops bitmaps, returning null for a null input or any thrown error. Both
 * scaling methods recycle the source once a distinct new bitmap is produced, so callers must not
 * reuse the bitmap they passed in. cropToCircle hands its own intermediate output to
 * scaleBitmapByFactor, which recycles it when the result is a different bitmap.
 */
package com.kwai.barrage.component.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

object BitmapUtils {
    /**
     * 将指定图片缩放到制定宽高，生成一个新的图片
     *
     * @param bitmap 原图片
     *
     * @return 新的图片
     */
    fun scaleBitmap(bitmap: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (null == bitmap) return null
        var scaledBitmap: Bitmap? = null
        // 宽高无需缩放时直接返回原图，不回收
        var recycleSource = false
        try {
            val imgHeight = bitmap.height
            val imgWidth = bitmap.width
            // Per-axis factors. For example, 100x50 scaled to 200x100 gives wh=2 and hh=2.
            val hh = newHeight.toFloat() / imgHeight
            val wh = newWidth.toFloat() / imgWidth
            if (hh == 1f && wh == 1f) {
                return bitmap
            }
            recycleSource = true
            val matrix = Matrix()
            matrix.postScale(wh, hh)
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, false)
        } catch (throwable: Throwable) {
            return null
        } finally {
            // This runs on both success and failure, so once scaling is attempted the source is
            // recycled even when createBitmap throws and null is returned.
            if (recycleSource && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return scaledBitmap
    }

    /**
     * 将指定图片缩放 scale 倍数（宽高同比缩放），生成一个新的图片
     *
     * @param bitmap 原图片
     * @param scale  宽高缩放的倍数（同比）
     *
     * @return 新的图片
     */
    fun scaleBitmapByFactor(bitmap: Bitmap?, scale: Float): Bitmap? {
        if (null == bitmap) return null
        try {
            val bmpWidth = bitmap.width
            val bmpHeight = bitmap.height
            val matrix = Matrix()
            // Uniform factor. For example, 0.5 on a 200x100 bitmap yields 100x50.
            matrix.preScale(scale, scale)
            if (bitmap.isRecycled) {
                return null
            }
            val newBMPArray = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, false)
            val sameAsSource = (newBMPArray == bitmap)
            if (sameAsSource) {
                // createBitmap 可能直接返回原图，此时不能回收
                return newBMPArray
            }
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return newBMPArray
        } catch (throwable: Throwable) {
            // The source is recycled on failure too, so the input bitmap is unusable either way.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return null
    }

    fun cropToCircle(inputBitmap: Bitmap?, scaleSize: Int): Bitmap? {
        try {
            // Side of the largest centred square. A 300x200 input is cropped at x=50, y=0 to
            // 200x200.
            val minL = inputBitmap!!.width.coerceAtMost(inputBitmap.height)
            val squareBitmap = Bitmap.createBitmap(inputBitmap,
                    (inputBitmap.width - minL) / 2,
                    (inputBitmap.height - minL) / 2,
                    minL,
                    minL)
            // ARGB_8888 keeps an alpha channel, so the corners outside the circle can stay
            // transparent.
            val output = Bitmap.createBitmap(minL, minL, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            val src = Rect(0, 0, minL, minL)
            val rectf = RectF(src)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.WHITE
            canvas.drawOval(rectf, paint)
            // SRC_IN keeps bitmap pixels only where the white oval was drawn, which leaves the
            // corners transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(squareBitmap, src, src, paint)
            // The factor maps minL to scaleSize; for example, 200 to 100 gives 0.5. That call
            // recycles output if it produces a new bitmap.
            return scaleBitmapByFactor(output, 1f * scaleSize / minL)
        } catch (e: Throwable) {
            // 裁剪失败时返回 null
        }
        return null
    }
}
