package com.zalmevik.framework.common.tools.media

/**
 * 音量调节事件
 */
data class VolumeAdjustEvent(val volumeRatio: Float)
