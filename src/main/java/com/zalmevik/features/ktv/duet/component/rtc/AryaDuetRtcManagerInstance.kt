/*
 * A singleton factory that builds a new AryaDuetRtcManager each time it is invoked.
 */
package com.zalmevik.features.ktv.duet.component.rtc

object AryaDuetRtcManagerInstance : () -> AryaDuetRtcManager {
    override fun invoke(): AryaDuetRtcManager = AryaDuetRtcManager()
}
