/*
 * Turns an image file into a 16:9 blurred-background JPEG. resolve decodes the file and picks a
 * 16:9 target size. It then has BlurBitmapRenderer draw into a new bitmap and saves that bitmap at
 * the path built by buildBlurOutputPath. When decoding fails or the image is already at least as
 * tall as 16:9, the input path is returned unchanged.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.bitmap.BitmapUtils
import app.digest.HashUtils
import display.ScreenUtils
import app.gallery.StringResolver
import app.task3.CacheDirs
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class BlurImageProcessor : StringResolver {
    override fun resolve(sourcePath: String): String? {
        val proxy = PatchProxy.applyOneRefs(
            sourcePath,
            this,
            BlurImageProcessor::class.java,
            "1"
        )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String?
        }
        val bitmap = BitmapFactory.decodeFile(sourcePath)
        if (bitmap == null) {
            return sourcePath
        }
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // 1.7777778 is 16/9, so a 1080x1920 image, for example, is returned as is.
        if (bitmapWidth == 0 || bitmapHeight == 0 || bitmapHeight.toFloat() / bitmapWidth.toFloat() >= 1.7777778f) {
            return sourcePath
        }
        val screenShortSide = ScreenUtils.getScreenShortSide()
        // 根据宽度，生成16:9的目标大小
        var targetWidth = bitmapWidth
        var targetHeight = bitmapWidth * 16 / 9
        // Narrow images are widened to the screen's short side. Example: a 720-wide image on a
        // 1080 short side gets a 1080x1920 target.
        if (bitmapWidth <= screenShortSide) {
            targetWidth = screenShortSide
            targetHeight = screenShortSide * 16 / 9
        }
        val blurredBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val offset = ScreenUtils.dpToPx(60.0f)
        BlurBitmapRenderer.drawBlurredBackground(bitmap, blurredBitmap, offset)
        // Two calls within the same millisecond produce the same output path.
        val output = buildBlurOutputPath(System.currentTimeMillis().toString())
        BitmapUtils.saveJpeg(blurredBitmap, output)
        return output
    }

    fun buildBlurOutputPath(caseTime: String): String {
        val proxy = PatchProxy.applyOneRefs(
            caseTime,
            this,
            BlurImageProcessor::class.java,
            "2"
        )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as String
        }
        val cacheDir = CacheDirs.getCacheDir()
        val prefix = "blur_"
        val suffix = ".jpg"
        // The result is the cache directory, then "/blur_", then the safeMd5Hex digest of
        // caseTime, then ".jpg".
        return cacheDir.absolutePath + "/" + prefix + HashUtils.safeMd5Hex(caseTime) + suffix
    }
}
