/*
 * When invoked, this passes the stored mixing position, truncated to an Int, to every listener
 * returned by the manager's getListeners.
 */
package com.zalmevik.features.ktv.duet.component.rtc

class LocalAudioMixingProgress(
    private val aryaDuetRtcManager: AryaDuetRtcManager,
    private val position: Float,
) : () -> Unit {
    override fun invoke() {
        for (event in aryaDuetRtcManager.getListeners()) {
            event.onAudioMixingProgress(position.toInt())
        }
    }
}
