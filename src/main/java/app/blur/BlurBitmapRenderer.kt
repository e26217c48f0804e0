/*
 * Builds a tall background picture inside a target bitmap. drawBlurredBackground crops a landscape
 * source to a centred square, stretches it with scaleBitmap and blurs it in place. It then cuts a
 * strip from the top and one from the bottom of that blurred image. Next it draws the sharp
 * source, scaled to the target width, centred vertically. Last it lays the two strips over the top
 * and bottom edges, after applyTopGradient and applyBottomGradient have faded offset rows of each
 * strip, so the strips blend into the sharp image. All output goes into the caller's target bitmap
 * and nothing is kept between calls.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object BlurBitmapRenderer {
    fun drawBlurredBackground(sourceBitmap: Bitmap, targetBitmap: Bitmap, offset: Int) {
        // When PatchProxy reports the call as handled, nothing below runs.
        if (PatchProxy.isSupport(BlurBitmapRenderer::class.java) && PatchProxy.applyVoidThreeRefs(
                sourceBitmap,
                targetBitmap,
                Integer.valueOf(offset),
                this,
                BlurBitmapRenderer::class.java,
                "1"
            )
        ) {
            return
        }
        val bmp = sourceBitmap
        val width = bmp.width
        val height = bmp.height
        val bitmapWidth = targetBitmap.width
        val bitmapHeight = targetBitmap.height
        // A zero size would divide by zero in the scale factors and make createBitmap fail, so the
        // target is left untouched.
        if (width == 0 || height == 0 || bitmapWidth == 0 || bitmapHeight == 0) {
            return
        }

        // 宽大于等于高时，从中间裁剪出正方形
        var sourceCropBitmap = sourceBitmap
        // Example: a 1200x900 source gives cropX = 150 and a 900x900 centre square. A portrait
        // source is used uncropped.
        if (width >= height) {
            val cropWidth = height // 裁剪后的宽度
            val cropHeight = height // 裁剪后的高度
            val cropX = (width - cropWidth) / 2 // 裁剪后的X
            val cropY = 0 // 裁剪后Y

            sourceCropBitmap =
                Bitmap.createBitmap(sourceBitmap, cropX, cropY, cropWidth, cropHeight)
        }


        // 这里需要对图片进行拉伸，让长宽都大于等于要显示图片的大小
        // 原图的长或者宽小于要显示的框的大小，让长和宽都等于要显示的框的大小
        var scaleH = 1.0f
        var scaleW = 1.0f
        // 拉伸的长宽
        if (height < bitmapHeight) {
            // The factors come from the original source size, not from the crop. Continuing the
            // example with a 1200x2133 target, scaleH = 2133 / 900 ≈ 2.37 and scaleW stays 1.
            scaleH = bitmapHeight.toFloat() / height
        }
        if (width < bitmapWidth) {
            scaleW = bitmapWidth.toFloat() / width
        }
        // 拉伸后的图片
        var stretchBitmap: Bitmap? = sourceBitmap
        var stretchBitmapOld: Bitmap? = sourceCropBitmap
        // stretchBitmap is the sharp foreground: the whole source scaled uniformly by scaleW, so
        // its width reaches the target width. stretchBitmapOld becomes the background: the crop
        // scaled by scaleH. If either scaling fails, the target is left undrawn.
        if (scaleW > 1.0f) {
            stretchBitmap = scaleBitmap(sourceBitmap, scaleW)
            if (stretchBitmap == null) {
                return
            }
        }

        if (scaleH > 1.0f) {
            stretchBitmapOld = scaleBitmap(sourceCropBitmap, scaleH)
            if (stretchBitmapOld == null) {
                return
            }
        }

        // 对图片进行模糊
        NativeBlurFilter.iterativeBoxBlur(
            stretchBitmapOld!!,
            4,
            25
        )
        // 新的长宽
        val nHeight: Int = stretchBitmapOld!!.height
        // The lines above blurred the background in place with 4 box-blur passes of radius 25. In
        // the example the background is about 2133x2133.
        val nWidth: Int = stretchBitmapOld.width

        // 计算裁减的宽度和高度
        // 居中裁减
        val mCutHeight = (bitmapHeight - stretchBitmap!!.height) / 2 + offset
        val x = (nWidth - bitmapWidth) / 2
        // Both strips are bitmapWidth wide, so the background must be at least that wide and at
        // least 2 * mCutHeight tall for these crops to be valid.
        val topBitmap = Bitmap.createBitmap(stretchBitmapOld, x, 0, bitmapWidth, mCutHeight)
        val bottomBitmap =
            Bitmap.createBitmap(stretchBitmapOld, x, nHeight - mCutHeight, bitmapWidth, mCutHeight)

        val canvas = Canvas(targetBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // The foreground is drawn first, at y = 616 in the example. The strips drawn after it
        // cover its top and bottom offset rows.
        canvas.drawBitmap(
            stretchBitmap,
            0.0f,
            ((bitmapHeight - stretchBitmap.height) / 2).toFloat(),
            paint
        )
        // If applyTopGradient returns null, the unfaded strip is drawn instead.
        val bitmap1 = applyTopGradient(topBitmap, offset)
        canvas.drawBitmap(bitmap1 ?: topBitmap, 0.0f, 0.0f, paint)
        val bitmap2 = applyBottomGradient(bottomBitmap, offset)
        // The bottom strip is placed so that its lower edge meets the bottom of the target.
        canvas.drawBitmap(
            bitmap2 ?: bottomBitmap,
            0.0f,
            (bitmapHeight - bottomBitmap.height).toFloat(),
            paint
        )
        // Detaches targetBitmap from the canvas once drawing is finished.
        canvas.setBitmap(null)
    }

    /**
     * 顶部渐变
     *
     * @param sourceImg     图片
     * @param percentHeight 渐变的长度
     */
    fun applyTopGradient(sourceImg: Bitmap, percentHeight: Int): Bitmap? {
        if (PatchProxy.isSupport(
                BlurBitmapRenderer::class.java
            )
        ) {
            val proxy = PatchProxy.applyTwoRefs(
                sourceImg,
                Integer.valueOf(percentHeight),
                this,
                BlurBitmapRenderer::class.java,
                "3"
            )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as Bitmap?
            }
        }
        val bitmapWidth = sourceImg.width
        val bitmapHeight = sourceImg.height
        val bitmapLength = bitmapWidth * bitmapHeight
        val resultPixels = IntArray(bitmapLength)
        sourceImg.getPixels(
            resultPixels,
            0,
            sourceImg.width,
            0,
            0,
            sourceImg.width,
            sourceImg.height
        )
        var alpha = 100.0f
        var alphaValue = 255.0f * alpha / 100
        val step = 100.0f / percentHeight
        // Starts at the first pixel of the last percentHeight rows. percentHeight must not exceed
        // the bitmap height, or this index goes negative.
        var i: Int = bitmapLength - bitmapWidth * percentHeight
        while (i < bitmapLength) {
            if (i % bitmapWidth == 0) {
                // Alpha drops by step at the start of each row, so even the first faded row is
                // below full opacity and the last reaches 0. Example: percentHeight 180 gives step
                // ≈ 0.56, an alpha of about 253 in the first row and 0 in the last.
                alpha -= step
                alphaValue = 255.0f * alpha / 100
            }
            // 只替换透明度，保留原像素颜色
            resultPixels[i] = (alphaValue.toInt() shl 24) or (resultPixels[i] and 0xffffff)
            i++
        }
        // Rows above the fade keep their pixels. The result is a new ARGB_8888 bitmap, and
        // sourceImg itself is not changed.
        return Bitmap.createBitmap(
            resultPixels,
            sourceImg.width,
            sourceImg.height,
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * 底部渐变
     *
     * @param sourceImg     图片
     * @param percentHeight 渐变的长度
     */
    fun applyBottomGradient(sourceImg: Bitmap, percentHeight: Int): Bitmap? {
        if (PatchProxy.isSupport(
                BlurBitmapRenderer::class.java
            )
        ) {
            val proxy = PatchProxy.applyTwoRefs(
                sourceImg,
                Integer.valueOf(percentHeight),
                this,
                BlurBitmapRenderer::class.java,
                "4"
            )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as Bitmap?
            }
        }
        val bitmapLength: Int = sourceImg.width * sourceImg.height
        val resultPixels = IntArray(bitmapLength)
        sourceImg.getPixels(
            resultPixels,
            0,
            sourceImg.width,
            0,
            0,
            sourceImg.width,
            sourceImg.height
        )
        var alpha = 0.0f
        var alphaValue = 255.0f * alpha / 100
        val step = 100.0f / percentHeight
        var i = 0
        // Only the first percentHeight rows are rewritten. Alpha rises by step at each row start,
        // from step for the first row to 100 (255) for the last, so the strip fades in from
        // transparent at its top edge.
        val cursor = sourceImg.width * percentHeight
        while (i < cursor) {
            if (i % sourceImg.width == 0) {
                alpha += step
                alphaValue = 255.0f * alpha / 100
            }
            // 只替换透明度，保留原像素颜色
            resultPixels[i] = (alphaValue.toInt() shl 24) or (resultPixels[i] and 0xffffff)
            i++
        }
        return Bitmap.createBitmap(
            resultPixels,
            sourceImg.width,
            sourceImg.height,
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * 图片拉伸
     *
     * @param bitmap 源
     * @param scale  拉伸倍数
     * @return 拉伸之后的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap?, scale: Float): Bitmap? {
        if (PatchProxy.isSupport(
                BlurBitmapRenderer::class.java
            )
        ) {
            val proxy =
                PatchProxy.applyTwoRefs(
                    bitmap,
                    java.lang.Float.valueOf(scale),
                    this,
                    BlurBitmapRenderer::class.java,
                    "2"
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as Bitmap?
            }
        }
        // A null or recycled bitmap yields null, which makes drawBlurredBackground stop.
        if (bitmap == null) {
            return null
        }
        return try {
            val orgWidth = bitmap.width
            val orgHeight = bitmap.height
            val matrix = Matrix()
            matrix.preScale(scale, scale) // 长和宽放大缩小的比例
            if (bitmap.isRecycled) {
                return null
            }
            // Width and height are scaled by the same factor, and filter = false turns off
            // bilinear filtering.
            val resize = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                orgWidth,
                orgHeight,
                matrix,
                false
            )
            if (resize == bitmap) {
            }
            resize
        } catch (e: Throwable) {
            // Any Throwable raised during scaling, including an OutOfMemoryError, turns into a
            // null result.
            return null
        }
    }
}
