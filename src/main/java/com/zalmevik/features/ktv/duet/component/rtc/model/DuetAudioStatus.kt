/*
 * Lists the nine playback states used for duet audio.
 */
package com.zalmevik.features.ktv.duet.component.rtc.model

enum class DuetAudioStatus{
    IDLE,
    PREPARING,
    PREPARED,
    PLAY,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR,
    UNKNOWN
}
