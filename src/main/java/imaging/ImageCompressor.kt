package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Image helpers that callers reach as ImageCompressor.
 */
object ImageCompressor {

    /** Decodes the image file at path at full size; null when the file is missing or not an image. */
    @JvmStatic
    fun decodeBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
