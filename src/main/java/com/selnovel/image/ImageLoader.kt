package com.selnovel.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.bitmap2.BitmapLoader
import app.bitmap2.UriCallback
import app.image.ImageLoadListener
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Loads pictures that are not an image view's content.
 */
object ImageLoader {

    /**
     * Fetches the picture at the URL through BitmapLoader (Fresco's pipeline; it hands a copy of the
     * bitmap to the main thread) and sets it as the view's background. An empty URL leaves the
     * background as it is.
     */
    @JvmStatic
    fun loadBackground(view: View, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        BitmapLoader.getInstance().loadBitmap(url, object : UriCallback<Bitmap> {
            override fun onStart(uri: Uri) {
            }

            override fun onSuccess(uri: Uri, result: Bitmap) {
                view.background = BitmapDrawable(view.resources, result)
            }

            override fun onFailure(uri: Uri, throwable: Throwable?) {
            }
        })
    }

    /**
     * Fetches the request's decoded picture through Fresco's pipeline and hands the listener a
     * copy of it, as a bitmap and as a drawable, on the main thread (the pipeline's own bitmap is released after the
     * call); a failed fetch reaches onError.
     */
    @JvmStatic
    fun load(request: ImageRequest, listener: ImageLoadListener) {
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(
            object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    val copy = bitmap?.takeIf { !it.isRecycled }
                        ?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                    listener.onCompletedBitmap(copy)
                    listener.onCompletedDrawable(copy?.let { BitmapDrawable(Resources.getSystem(), it) })
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    listener.onError(Exception(dataSource.failureCause))
                }
            },
            UiThreadImmediateExecutorService.getInstance()
        )
    }

    /**
     * Fetches the request's decoded picture through Fresco's pipeline and writes it as a JPEG to
     * path (folders made as needed), on the thread that delivers the result; the callback hears
     * true once it is written, false for no request or an empty result, or the error.
     */
    @JvmStatic
    fun saveImage(context: Context?, request: ImageRequest?, path: String, callback: LoadCallback) {
        if (request == null) {
            callback.onResult(false)
            return
        }
        Fresco.getImagePipeline().fetchDecodedImage(request, context).subscribe(
            object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap == null || bitmap.isRecycled) {
                        callback.onResult(false)
                        return
                    }
                    try {
                        val file = File(path)
                        file.parentFile?.mkdirs()
                        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        callback.onResult(true)
                    } catch (e: IOException) {
                        callback.onError(e)
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    callback.onError(dataSource.failureCause)
                }
            },
            CallerThreadExecutor.getInstance()
        )
    }

    interface LoadCallback {
        fun onResult(result: Boolean)

        fun onError(throwable: Throwable?)
    }

    /** An image load's event, as ImageEventHelper.logEvent takes it. */
    interface Event
}
