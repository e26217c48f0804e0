/*
 * Contract for rendering either a Bitmap or a View with a screen type, a scale and a full-screen
 * flag. The outcome is reported through a RenderCallback as completion, cancellation or error.
 */
package sdk.callback

import android.graphics.Bitmap
import android.view.View

interface BitmapRenderer {

    fun renderBitmap(
        bitmap: Bitmap,
        screenType: Int,
        scale: Float,
        fullScreen: Boolean,
        renderCallback: RenderCallback
    );

    fun renderView(
        view: View,
        screenType: Int,
        scale: Float,
        fullScreen: Boolean,
        renderCallback: RenderCallback
    );



    interface RenderCallback {
        fun onComplete(success: Boolean, uploadBitmap: Bitmap?)
        fun onCancel(message: String)
        fun onError(errorMsg: String)
    }

    /**
     * Adds progress updates, each carrying the latest bitmap, which may be null.
     */
    interface ProgressRenderCallback : RenderCallback {
        fun onProgress(progress: Double, lastBitmap: Bitmap?)
    }


}
