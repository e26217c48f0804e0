package facedetect

import android.content.Context
import com.kwai.camerasdk.face.FaceDetectorContext
import com.kwai.camerasdk.models.FaceDetectType

/**
 * The camera SDK's built-in face detector that DaenerysManager creates: one FaceDetectorContext,
 * given the detection model path (e.g. "file://asset/face_detect") once at creation.
 */
class FaceDetectorImpl(context: Context, modelPath: String) {
    val detectorContext: FaceDetectorContext = FaceDetectorContext(context, FaceDetectType.kYcnnFaceDetect)

    init {
        detectorContext.setData(FaceDetectType.kYcnnFaceDetect, modelPath)
    }
}
