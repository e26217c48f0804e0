/*
 * Implements the camera fragment's state listener with no behavior. Every callback body is empty
 * except onRecordVideoSuccess, which only queries PatchProxy and then returns or falls through to
 * an empty end either way.
 */
package app.hub

import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.record.media.CameraFragment

/**
 * 相机状态监听器
 */
class CameraStateListener : CameraFragment.OnCameraStateListener {

    // @brief 录制完成回调
    override fun onRecordVideoSuccess(videoPath: String, videoDuration: Long) {
        // The && short-circuits, so applyVoidTwoRefs runs only when isSupport returns true for
        // this class.
        if (PatchProxy.isSupport(CameraStateListener::class.java) && PatchProxy.applyVoidTwoRefs(videoPath, videoDuration, this, CameraStateListener::class.java, "1")) {
            return
        }
    }

    // @brief 录制失败回调
    override fun onRecordVideoFail() {
    }

    // @brief 录制中duration
    override fun onRecordVideoProgress(duration: Long) {
    }

    override fun onCameraOpenChanged(open: Boolean) {
    }

    override fun onCameraFaceChanged(faceBack: Boolean) {
    }
}
