package com.kwai.hisense.live.component.controller

/**
 * The real-time audio engine a room runs on, with the code the server sends for it (a room's
 * createType): 0 unknown, 1 Agora, 2 Arya (the same codes as the engine SDK's ProviderID).
 */
enum class RtcType(val value: Int) {
    UNKNOWN(0),
    AGORA(1),
    ARYA(2)
}
