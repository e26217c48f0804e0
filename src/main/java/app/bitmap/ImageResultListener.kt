package app.bitmap

import android.net.Uri

/**
 * Result of one ImageLoader.loadUrl request: exactly one of the three is called for a started
 * fetch (success on the main thread with a copied bitmap).
 */
interface ImageResultListener<T> {
    fun onSuccess(uri: Uri, result: T)

    fun onFailure(uri: Uri, throwable: Throwable?)

    fun onCancel(uri: Uri)
}
