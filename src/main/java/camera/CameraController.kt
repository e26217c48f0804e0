package camera

import android.graphics.Bitmap
import com.kwai.camerasdk.models.FaceData

/**
 * The camera page's frame processing, as its implementer (DaenerysProcessor) offers it: set up the
 * recorder's processors, hand one frame with its faces to [extractFaceData]'s callback, release.
 */
interface CameraController {
    fun setup()

    fun extractFaceData(callback: (Bitmap?, List<FaceData>?) -> Unit)

    fun release()
}
