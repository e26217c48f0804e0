package com.selnovel.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.bitmap2.BitmapLoader
import app.bitmap2.UriCallback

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
}
