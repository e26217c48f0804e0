package blur

import android.graphics.Bitmap
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter

/** Box blur of a bitmap, scaled to the given width first; the mini player's background. */
object BlurUtil {
    @JvmStatic
    fun blur(bitmap: Bitmap, width: Int, radius: Int): Bitmap {
        val scaled = if (bitmap.width == width) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(scaled, 1, radius)
        return scaled
    }
}
