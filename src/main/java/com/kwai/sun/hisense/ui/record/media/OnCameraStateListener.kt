/*
 * Callbacks for camera open and close events, plus a camera-usability check.
 */
package com.kwai.sun.hisense.ui.record.media

interface OnCameraStateListener {

    fun onOpenCamera()

    fun onCloseCamera()

    fun canUseCamera() : Boolean
}
