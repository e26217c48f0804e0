package app.ktv.common

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import cache2.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * The cache key is constant because the output depends only on the input bitmap, so all instances
 * can share cached results.
 */
class GrayscalePostprocessor : BasePostprocessor() {
    override fun getPostprocessorCacheKey(): CacheKey {
        return SimpleCacheKey("FastGrayScale")
    }

    override fun process(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        // This holds one ARGB int per pixel, stored row-major.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in 0 until width) {
            for (j in 0 until height) {
                // Row-major index: pixel (x=i, y=j) sits at j*width + i.
                val index = i + j * width
                pixels[index] = grayscalePixel(pixels[index])
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    // 输入像素值，返回该像素点灰度化结果
    fun grayscalePixel(pixel: Int): Int {
        // 灰度化计算公式：0.2126*R + 0.7152*G + 0.0722*B
        val red = pixel shr 16 and 0xff
        val green = pixel shr 8 and 0xff
        val blue = pixel and 0xff

        // The weights sum to 1.0, so gray stays within 0..255 and is truncated. Example: R=128,
        // G=64, B=32 gives 27.2+45.8+2.3 = 75.
        val gray = (0.2126 * red + 0.7152 * green + 0.0722 * blue).toInt()

        // Alpha is kept, and gray is written to all three channels. 0xFF804020 becomes 0xFF4B4B4B.
        return pixel and -0x1000000 or (gray shl 16) or (gray shl 8) or gray
    }
}
