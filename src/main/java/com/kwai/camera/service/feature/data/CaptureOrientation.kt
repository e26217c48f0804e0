/*
 * Maps each way of holding the device to a signed rotation in degrees and sorts the four
 * orientations into a portrait pair and a landscape pair.
 */
package com.kwai.camera.service.feature.data

/**
 * The way the device is held when a frame is captured.
 */
enum class CaptureOrientation {
    PORTRAIT, LANDSCAPE_LEFT, LANDSCAPE_RIGHT, PORTRAIT_REVERSE
}

val CaptureOrientation.rotateDegree: Int
        get() = when (this) {
            CaptureOrientation.PORTRAIT -> 0
            CaptureOrientation.LANDSCAPE_LEFT -> 90
            // Rotations are signed, so LANDSCAPE_RIGHT gives -90 rather than 270, and the values
            // span -90 to 180.
            CaptureOrientation.LANDSCAPE_RIGHT -> -90
            CaptureOrientation.PORTRAIT_REVERSE -> 180
        }

fun CaptureOrientation.isLandscape(): Boolean {
    return this == CaptureOrientation.LANDSCAPE_LEFT || this == CaptureOrientation.LANDSCAPE_RIGHT
}

fun CaptureOrientation.isPortrait(): Boolean {
    return this == CaptureOrientation.PORTRAIT || this == CaptureOrientation.PORTRAIT_REVERSE
}
