package com.kwai.hisense.live.component.controller.impl.arya

/**
 * The room's sound quality mode, as the room info (soundQualityMode) and the change-audio-mode
 * request carry it. Only a singer on the mic uses the room's mode; HIGH_QUALITY turns the RTC
 * engine's low latency off, MIN_DELAY turns it on, UNKNOWN sends nothing.
 */
enum class AudioQualityMode(val value: Int) {
    UNKNOWN(-1),
    HIGH_QUALITY(1),
    MIN_DELAY(2)
}
