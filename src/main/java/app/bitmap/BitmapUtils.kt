/*
 * Loads, shapes, scales and saves bitmaps. Loading goes through ImageLoader with one of two
 * listener adapters: BitmapCallback passes the decoded bitmap on, while FileSaveCallback writes it
 * as a JPEG into the temp directory via saveJpeg and reports the path. cropCircle passes its
 * result to scaleBitmap. scaleBitmap, resizeBitmap and scaleByFactor take ownership of their input
 * and recycle it when they produce a new bitmap or fail. Saved files can be announced to the media
 * scanner or written straight into the shared image collection.
 */
package app.bitmap

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.storage.TempDirectory
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

object BitmapUtils {


    /**
     * An empty url makes ImageLoader.loadUrl return without calling either callback, and a decoded
     * bitmap that cannot be copied also ends with neither callback being called.
     */
    fun saveUrlToFile(url: String, successCallback: (String) -> Unit, error: (() -> Unit)?) {
        ImageLoader.getInstance().loadUrl(url, FileSaveCallback(successCallback, error))
    }

    fun loadBitmap(url: String, successCallback: (Bitmap) -> Unit, error: (() -> Unit)?) {
        ImageLoader.getInstance().loadUrl(url, BitmapCallback(successCallback, error))
    }

    /**
     * Maps the three listener outcomes to two: failure and cancellation both call error, and a
     * null error means those outcomes are simply ignored.
     */
    class BitmapCallback(private val successBlockInner: (Bitmap) -> Unit, private val error: (() -> Unit)?) :
        ImageResultListener<Bitmap> {
        override fun onSuccess(uri: Uri, bm: Bitmap) {
            successBlockInner.invoke(bm)
        }

        override fun onFailure(uri: Uri, throwable: Throwable?) {
            error?.invoke()
        }

        override fun onCancel(uri: Uri) {
            error?.invoke()
        }

    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap; a view with zero
     * width or height makes createBitmap throw instead of returning null.
     */
    fun captureView(view: View): Bitmap? {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    /**
     * Returns a circular crop that is bitmapSize pixels across, or null on null input or any
     * error. The input bitmap is never recycled here and stays the caller's.
     */
    fun cropCircle(bitmap: Bitmap?, bitmapSize: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return try {
            // Takes the centred square of the shorter side: a 300x200 bitmap gives size 200 and a
            // crop offset of (50, 0).
            val size = Math.min(bitmap.width, bitmap.height)
            val square = Bitmap.createBitmap(
                bitmap,
                (bitmap.width - size) / 2,
                (bitmap.height - size) / 2, size, size
            )
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, size, size)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.WHITE
            canvas.drawOval(rectF, paint)
            // The white oval was drawn first as a mask; with SRC_IN the square's pixels are kept
            // only where the oval is opaque, which leaves the corners transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(square, rect, rect, paint)
            // Scales by bitmapSize/size, e.g. 100/200 = 0.5. scaleBitmap recycles output whenever
            // it makes a new bitmap, so only the scaled result survives.
            scaleBitmap(output, bitmapSize.toFloat() / size)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 保存jpg格式图片
     */
    fun saveJpeg(bitmap: Bitmap, strFilePath: String): String {
        // Writes at JPEG quality 100, and use closes the stream even if compress throws.
        try {
            FileOutputStream(strFilePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The path is returned even when the file could not be opened, which is why
        // FileSaveCallback checks that the file exists before treating it as saved.
        return strFilePath
    }


    /**
     * Reports through action on the calling thread. The result is true only when a gallery row was
     * created and compress reported success writing the JPEG into it.
     */
    fun saveToGallery(context: Context, toBitmap: Bitmap, action: (Boolean) -> Unit) {
        val resolver = context.contentResolver
        val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())

        try {
            // If the insert or openOutputStream yields null, action is called with false.
            imageUri?.let { uri ->
                val outputStream: OutputStream? = resolver.openOutputStream(uri, "rw")
                // use closes the stream after compress and yields compress's Boolean result; that
                // value stays null when no stream was opened.
                val saved = outputStream?.use {
                    toBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                action(saved == true)
            } ?: action(false)
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here. Other exceptions from openOutputStream or
            // compress, and any from the insert above, reach the caller without action being
            // called.
            action(false)
            e.printStackTrace()
        }
    }

    /**
     * Turns a loaded bitmap into a JPEG file in the temp directory and reports its path. Failure,
     * cancellation, and a file that is missing after saving all call error.
     */
    class FileSaveCallback(
        private val successBlockInner: (String) -> Unit,
        private val error: (() -> Unit)?,
    ) :
        ImageResultListener<Bitmap> {
        /**
         * Runs inside the Runnable that ImageLoader.postResult posts, so the JPEG is written on
         * that handler's thread. The file name is the current time in milliseconds.
         */
        override fun onSuccess(uri: Uri, bm: Bitmap) {
            // 保存图片
            val strPath = TempDirectory
                .instance
                .getFilePath(System.currentTimeMillis().toString(), WhaleFileType.FILE_TYPE_JPG)
            val savedPath = saveJpeg(bm, strPath)
            if (File(savedPath).exists()) {
                successBlockInner.invoke(savedPath)
            } else {
                error?.invoke()
            }
        }


        override fun onFailure(uri: Uri, throwable: Throwable?) {
            error?.invoke()
        }

        override fun onCancel(uri: Uri) {
            error?.invoke()
        }

    }


    /**
     * Scales both axes by factor and takes ownership of the input: it is recycled when a different
     * bitmap is returned and also when scaling fails, which returns null. A null or already
     * recycled input gives null.
     */
    fun scaleBitmap(bitmap: Bitmap?, factor: Float): Bitmap? {
        if (bitmap == null) {
            return null
        }
        try {
            val oldWidth = bitmap.width
            val oldHeight = bitmap.height
            val matrix = Matrix()
            matrix.preScale(factor, factor)
            if (bitmap.isRecycled) return null
            val outputBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false)
            // createBitmap can hand back the source itself, for example at factor 1 on an
            // immutable bitmap; recycling it then would destroy the result.
            if (outputBitmap == bitmap) {
                // 返回的就是原图，不能回收
            } else {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            return outputBitmap
        } catch (t: Throwable) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return null
    }

    /**
     * Stretches to exactly destWidth by destHeight, so the aspect ratio changes when the two
     * scales differ. For example, 400x200 to 100x100 gives scaleW 0.25 and scaleH 0.5.
     */
    fun resizeBitmap(bitmap: Bitmap?, destWidth: Int, destHeight: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val scaledBitmap: Bitmap
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        val scaleW = destWidth.toFloat() / bitmapWidth
        val scaleH = destHeight.toFloat() / bitmapHeight
        // Only an exact size match returns the input itself, unrecycled; every later path recycles
        // the input, including the failure path.
        if (scaleH == 1f && scaleW == 1f) {
            return bitmap
        }
        try {
            val m = Matrix()
            m.postScale(scaleW, scaleH)
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, m, false)
        } catch (t: Throwable) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return null
        }
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        return scaledBitmap
    }

    /**
     * Scales like scaleBitmap but with filtered sampling, and truncates the new size: 101 px at
     * factor 0.5 becomes 50. A factor that yields a zero dimension makes createScaledBitmap throw,
     * which recycles the input and returns null.
     */
    fun scaleByFactor(bitmap: Bitmap?, factor: Float): Bitmap? {
        if (bitmap == null) {
            return null
        }
        try {
            val w = bitmap.width
            val h = bitmap.height
            if (bitmap.isRecycled) return null
            val newBitmap =
                Bitmap.createScaledBitmap(
                    bitmap,
                    (w * factor).toInt(),
                    (h * factor).toInt(),
                    true
                )
            // createScaledBitmap returns the source when the size is unchanged, so the input is
            // recycled only when a new bitmap was made.
            if (newBitmap != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return newBitmap
        } catch (t: Throwable) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return null
    }


    /**
     * Asks the media scanner to index one existing file by broadcasting through the top activity
     * from ActivityStack. Empty paths and files that don't exist are skipped.
     */
    fun notifyMediaScanner(mediaFilePath: String) {
        if (TextUtils.isEmpty(mediaFilePath)) {
            return
        }
        val mediaFile = File(mediaFilePath)
        if (!mediaFile.exists()) {
            return
        }
        val intent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(mediaFile))
        ActivityStack.getInstance().topActivity.sendBroadcast(intent)
    }
}
