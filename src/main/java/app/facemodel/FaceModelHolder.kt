package app.facemodel

import daenerys.DaenerysManager

/**
 * The face models that detection keeps loaded beyond the base detector. After a split-resource load
 * the detector is paused; release() then drops the video detector's models (rebuilt on next use).
 */
object FaceModelHolder {
    fun release() {
        DaenerysManager.faceDetector?.detectorContext?.resetVideoDetector()
    }
}
