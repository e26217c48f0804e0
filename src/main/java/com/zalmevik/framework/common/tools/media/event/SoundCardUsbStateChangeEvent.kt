package com.zalmevik.framework.common.tools.media.event

/**
 * 声卡USB状态变化事件
 *
 * @param isUseSoundCard true表示当前使用USB声卡
 */
data class SoundCardUsbStateChangeEvent(
    val isUseSoundCard: Boolean = false
)
