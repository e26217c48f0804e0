package imageutils

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Colour helpers over bitmaps: the KTV record screen tints its theme from the dominant colour of
 * its background picture.
 */
object ImageCompressor {

    private const val HUE_BUCKETS = 36
    private const val SAMPLE_GRID = 48
    private const val MIN_SATURATION = 0.15f
    private const val MIN_VALUE = 0.15f

    /**
     * The hue seen most often in the bitmap (sampled on a grid, 10-degree buckets, nearly grey,
     * black or transparent pixels skipped), returned with the given saturation and value.
     * A bitmap with no coloured pixel gives Color.TRANSPARENT.
     */
    @JvmStatic
    fun getDominantColor(bitmap: Bitmap, saturation: Float, value: Float): Int {
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) return Color.TRANSPARENT
        val counts = IntArray(HUE_BUCKETS)
        val hueSums = FloatArray(HUE_BUCKETS)
        val hsv = FloatArray(3)
        val stepX = maxOf(1, width / SAMPLE_GRID)
        val stepY = maxOf(1, height / SAMPLE_GRID)
        var y = 0
        while (y < height) {
            var x = 0
            while (x < width) {
                val pixel = bitmap.getPixel(x, y)
                if (Color.alpha(pixel) >= 128) {
                    Color.colorToHSV(pixel, hsv)
                    if (hsv[1] >= MIN_SATURATION && hsv[2] >= MIN_VALUE) {
                        val bucket = (hsv[0] / 360f * HUE_BUCKETS).toInt().coerceIn(0, HUE_BUCKETS - 1)
                        counts[bucket]++
                        hueSums[bucket] += hsv[0]
                    }
                }
                x += stepX
            }
            y += stepY
        }
        var best = -1
        for (i in 0 until HUE_BUCKETS) {
            if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) best = i
        }
        if (best < 0) return Color.TRANSPARENT
        return Color.HSVToColor(floatArrayOf(hueSums[best] / counts[best], saturation, value))
    }
}
