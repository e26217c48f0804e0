/*
 * Loads an image from a URL string through Fresco's pipeline and hands a private copy of the
 * decoded bitmap to a UriCallback on the main thread. loadBitmap parses the string and calls
 * fetchBitmap, which subscribes a DecodeCallback to the decoded-image data source. On a new
 * result, the subscriber copies the bitmap and submits a task to the single worker thread, and
 * that task posts onSuccess through the main-looper handler. Failures reach onFailure with the
 * data source's failure cause, and cancellation calls onStart.
 */
package app.bitmap2

import com.facebook.datasource.DataSource
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.common.executors.UiThreadImmediateExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Shared singleton. Decoded bitmaps are copied when delivered, passed through one worker thread, and
 * results are posted to the main looper.
 */
class BitmapLoader {

    /**
     * Bound to the main looper, so work posted by deliverResult runs on the main thread whichever
     * thread posts it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a single thread, tasks run one at a time in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()

    companion object {
        // Created once with the companion object, so every getInstance caller shares one worker
        // thread and one handler.
        private val INSTANCE = BitmapLoader()

        fun getInstance(): BitmapLoader {
            return INSTANCE
        }
    }

    fun loadBitmap(url: String, callback: UriCallback<Bitmap>) {
        // An empty URL returns at once, and the callback gets neither success nor failure.
        if (url.isEmpty()) return
        try {
            val uri = Uri.parse(url)
            fetchBitmap(uri, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            // The string is parsed again so that onFailure receives a Uri for the request that
            // failed.
            val uri = Uri.parse(url)
            callback.onFailure(uri, e)
        }
    }

    fun fetchBitmap(uri: Uri, callback: UriCallback<Bitmap>) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val imagePipeline = Fresco.getImagePipeline()
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, null)
        val subscriber = DecodeCallback(callback, this, uri, dataSource)
        // With this executor, the subscriber methods run on the UI thread, immediately if that is
        // already the current thread.
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * The returned Future is discarded by the only caller, so task results and exceptions are not
     * observed.
     */
    private fun <T> submitTask(callable: Callable<T>): Future<T> {
        return executor.submit(callable)
    }

    private fun <T> deliverResult(result: T, uri: Uri, callback: UriCallback<T>) {
        // Posting instead of calling directly moves onSuccess off the worker thread onto the main
        // thread.
        mainHandler.post { invokeCallback(callback, uri, result) }
    }

    private fun <T> invokeCallback(callback: UriCallback<T>, uri: Uri, result: T) {
        callback.onSuccess(uri, result)
    }

    /**
     * Keeps the request's Uri and data source so each outcome can name its request; a null
     * callback makes every handler return without doing anything.
     */
    private class DecodeCallback(
        val callback: UriCallback<Bitmap>?,
        val loader: BitmapLoader,
        val uri: Uri,
        val dataSource: DataSource<CloseableReference<CloseableImage>>
    ) : BaseBitmapDataSubscriber() {

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (callback == null) return
            if (bitmap != null && !bitmap.isRecycled) {
                // The copy is made here and then handed to the main thread via the worker thread
                val copy = try {
                    // A bitmap with no config yields no copy and no callback.
                    val config = bitmap.config ?: return
                    // The pipeline releases the decoded bitmap after onNewResultImpl returns, so a
                    // copy is needed for it to outlive this call.
                    bitmap.copy(config, bitmap.isMutable)
                } catch (e: Exception) {
                    // If copying throws, the result is dropped and no callback is invoked.
                    return
                }
                loader.submitTask(Callable {
                    try {
                        if (copy != null && !copy.isRecycled) {
                            loader.deliverResult(copy, uri, callback)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                })
            }
        }

        override fun onFailureImpl(source: DataSource<CloseableReference<CloseableImage>>) {
            if (callback == null) return
            // The cause comes from the data source stored at construction, which is the one this
            // subscriber was attached to.
            callback.onFailure(uri, dataSource.failureCause)
        }

        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // The super call keeps the base subscriber's own cancellation handling before the
            // callback is notified.
            super.onCancellation(dataSource)
            if (callback == null) return
            callback.onStart(uri)
        }
    }
}
