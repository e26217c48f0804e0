/*
 * Implements the camera state callbacks with empty bodies, except the default open-change
 * callback, which is passed to CameraStateBridge with this listener and the open flag.
 */
package com.kwai.sun.hisense.ui.record.media

import app.camera.face.CameraStateBridge

class SimpleCameraStateListener: CameraFragment.OnCameraStateListener {
    override fun onCameraOpenChanged(isOpen: Boolean) {

    }

    override fun onCameraOpenChangedDefault(isOpen: Boolean) {
        CameraStateBridge.handleCameraOpenChanged(this, isOpen)
    }

    override fun onCameraFaceChanged(isFrontCamera: Boolean) {

    }

    override fun onRecordVideoSuccess(videoPath: String, duration: Long) {

    }

    override fun onRecordVideoFail() {

    }

    override fun onRecordVideoProgress(duration: Long) {

    }

}
