package com.selnovel.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Loads pictures that are not an image view's content.
 */
object ImageLoader {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Fetches the picture at the URL through Fresco's pipeline and sets a copy of it as the view's
     * background. An empty URL leaves the background as it is.
     */
    @JvmStatic
    fun loadBackground(view: View, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), view)
        source.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline recycles its bitmap once the source closes, so the view gets a copy.
                val copy = bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return
                mainHandler.post { view.background = BitmapDrawable(view.resources, copy) }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, { command -> command.run() })
    }
}
