package com.kwai.sun.hisense.ui.record.media

/**
 * 记录用户的camera设置
 */
data class CameraSettings(
    var aeUIProgress: Float = 50f,
    var useCameraFront: Boolean = true,
    var useBeauty: Boolean = true,
    var useCamera: Boolean = false
)
