/*
 * Adapts Kotlin lambdas to UriCallback and starts loads through the shared BitmapLoader. The
 * saving variant writes the delivered bitmap to a fixed file in CachePaths.CACHE_DIR and passes
 * both the bitmap and the path on, while the simple variant passes only the bitmap. In both
 * adapters, onFailure and onStart invoke the optional failure lambda. Results arrive on the main
 * thread, so the file write in SaveCallback runs there.
 */
package app.bitmap2

import android.graphics.Bitmap
import android.net.Uri
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * 图片保存工具类
 */
object ImageSaver {

    /**
     * 加载图片并保存到缓存目录
     */
    fun loadAndSave(
        url: String,
        successCallback: (Bitmap, String) -> Unit,
        onFailure: (() -> Unit)?
    ) {
        BitmapLoader.getInstance().loadBitmap(url, SaveCallback(successCallback, onFailure))
    }

    /**
     * 加载并回调（带 success / failure）
     */
    fun loadAndSaveSimple(
        url: String,
        successCallback: (Bitmap) -> Unit,
        onFailure: (() -> Unit)?
    ) {
        BitmapLoader.getInstance().loadBitmap(url, SimpleSaveCallback(successCallback, onFailure))
    }

    private class SaveCallback(
        private val successCallback: (Bitmap, String) -> Unit,
        private val onFailure: (() -> Unit)?
    ) : UriCallback<Bitmap> {

        override fun onSuccess(uri: Uri, result: Bitmap) {
            // Every save uses the same file name, so each successful load overwrites the previous
            // file.
            val path = CachePaths.CACHE_DIR + "qq.png"
            val filePath = saveAsJpeg(result, path)
            successCallback(result, filePath)
        }

        override fun onFailure(uri: Uri, throwable: Throwable?) {
            onFailure?.invoke()
        }

        /**
         * onStart is routed to the same failure lambda as onFailure.
         */
        override fun onStart(uri: Uri) {
            onFailure?.invoke()
        }
    }

    private class SimpleSaveCallback(
        private val successCallback: (Bitmap) -> Unit,
        private val onFailure: (() -> Unit)?
    ) : UriCallback<Bitmap> {

        override fun onSuccess(uri: Uri, result: Bitmap) {
            successCallback(result)
        }

        override fun onFailure(uri: Uri, throwable: Throwable?) {
            onFailure?.invoke()
        }

        override fun onStart(uri: Uri) {
            onFailure?.invoke()
        }
    }

    /**
     * 将 Bitmap 保存为 JPEG 文件
     */
    fun saveAsJpeg(bitmap: Bitmap, filePath: String): String {
        try {
            // use closes the stream after compress, whether compress returns or throws; a quality
            // of 100 is the highest JPEG quality.
            FileOutputStream(filePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here; other exceptions, such as an IOException
            // from closing the stream, propagate to the caller.
            e.printStackTrace()
        }
        // The path is returned unchanged whether or not the file was written, so SaveCallback
        // passes it on either way.
        return filePath
    }
}
