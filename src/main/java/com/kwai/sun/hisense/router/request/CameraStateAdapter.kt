/*
 * Implements CameraFragment.OnCameraStateListener with bodies that have no effect, so it can be
 * passed wherever a listener is required but no camera event needs handling.
 */
package com.kwai.sun.hisense.router.request

import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.record.media.CameraFragment

class CameraStateAdapter : CameraFragment.OnCameraStateListener {
    override fun onRecordVideoSuccess(videoPath: String, duration: Long) {
        // Only the PatchProxy check runs here, and the method ends the same way whatever that
        // check returns.
        if (PatchProxy.isSupport(CameraStateAdapter::class.java) && PatchProxy.applyVoidTwoRefs(videoPath, duration, this, CameraStateAdapter::class.java, "1")) {
            return
        }
    }

    override fun onRecordVideoProgress(duration: Long) {
    }

    override fun onRecordVideoFail() {
    }

    override fun onCameraOpenChanged(isOpen: Boolean) {
    }

    override fun onCameraOpenChangedDefault(isOpen: Boolean) {
        // Defers to the interface's own default body instead of overriding it.
        super.onCameraOpenChangedDefault(isOpen)
    }

    override fun onCameraFaceChanged(isFront: Boolean) {
    }
}
