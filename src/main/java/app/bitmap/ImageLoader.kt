/*
 * Fetches an image by URL through the Fresco pipeline and hands a private copy of the decoded
 * bitmap to an ImageResultListener. loadUrl parses the URL and starts the fetch. Pipeline results
 * reach ImageFetchSubscriber on the UI thread, which copies the bitmap and sends success through
 * postResult. Failure and cancellation go straight to the listener. One shared instance serves all
 * callers through getInstance.
 */
package app.bitmap

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.datasource.DataSource
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

class ImageLoader {

    /**
     * An empty url returns silently, so the listener is never called. Any exception thrown while
     * parsing or starting the fetch is reported as onFailure instead of reaching the caller.
     */
    fun loadUrl(url: String, callback: ImageResultListener<Bitmap>) {
        if (url.isEmpty()) {
            return
        }
        try {
            val uri = Uri.parse(url)
            fetchBitmap(uri, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            val uri = Uri.parse(url)
            callback.onFailure(uri, e)
        }
    }

    private fun fetchBitmap(uri: Uri, listener: ImageResultListener<Bitmap>) {
        val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)
        // Subscriber callbacks run through UiThreadImmediateExecutorService: immediately when the
        // result is already on the UI thread, otherwise posted to it.
        dataSource.subscribe(
            ImageFetchSubscriber(
                listener,
                this@ImageLoader,
                uri,
                dataSource
            ), UiThreadImmediateExecutorService.getInstance()
        )
    }

    /**
     * Success is always posted to the handler from getMainHandler, so it arrives on a later
     * message after the pipeline callback has returned. Failure and cancellation, by contrast, are
     * delivered synchronously.
     */
    private fun <T> postResult(resp: T, uri: Uri, callback: ImageResultListener<T>) {
        getMainHandler().post(Runnable { callback.onSuccess(uri, resp) })
    }


    /**
     * Bridges pipeline events to a single listener, and a null listener makes every event a no-op.
     * The subscribed dataSource is stored so onFailureImpl can read the failure cause from the
     * request's own source.
     */
    private class ImageFetchSubscriber(
        private val listener: ImageResultListener<Bitmap>?,
        private val loader: ImageLoader,
        private val uri: Uri,
        private val dataSource: DataSource<CloseableReference<CloseableImage>>?,
    ) : BaseBitmapDataSubscriber() {

        /**
         * The copy runs here, before returning, while the pipeline still holds the bitmap.
         * copyAndDeliver also checks whether it is recycled.
         */
        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (null == listener) {
                return
            }
            copyAndDeliver(
                bitmap,
                loader,
                uri,
                listener
            )
            // 返回解析出来的bitmap
        }


        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            if (null == listener) {
                return
            }
            // 返回失败的异常
            listener.onFailure(uri, this.dataSource?.failureCause)
        }

        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // super runs before the null check, so the base subscriber's cancellation handling
            // happens even when there is no listener.
            super.onCancellation(dataSource)
            if (null == listener) {
                return
            }
            // 返回取消
            listener.onCancel(uri)
        }

        companion object {
            /**
             * When the bitmap is null or recycled, has no config, or the copy returns null, the
             * listener gets no callback of any kind; if the copy throws, the listener gets onFailure.
             */
            private fun copyAndDeliver(
                bitmap: Bitmap?,
                loader: ImageLoader,
                uri: Uri,
                listener: ImageResultListener<Bitmap>
            ) {
                try {
                    if (bitmap != null && !bitmap.isRecycled) {
                        val config = bitmap.config ?: return
                        // The copy keeps the original's config and mutability but owns its own
                        // pixels, so it stays valid after the pipeline releases the decoded
                        // bitmap.
                        val config1 = bitmap.copy(config, bitmap.isMutable)
                        if (config1 != null && !config1.isRecycled) {
                            // 回调复制的Bitmap
                            loader.postResult(config1, uri, listener)
                        }
                    }
                } catch (e: Throwable) {
                    // 复制抛出异常时回调失败
                    listener.onFailure(uri, e)
                }
            }
        }
    }

    companion object {

        /**
         * Created eagerly, so every caller shares one loader.
         */
        private val instance = ImageLoader()

        fun getInstance(): ImageLoader {
            return instance
        }
    }
}
