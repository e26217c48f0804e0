/*
 * On each tick, sends a heartbeat stamped with Timestamps.current, and the tick value itself is
 * ignored.
 */
package com.kwai.yoda.kernel.dev

import com.kwai.middleware.azeroth.Azeroth2
import io.reactivex.functions.Consumer
import time.Timestamps

internal object HeartbeatConsumer : Consumer<Long> {
    override fun accept(t: Long) {
        YodaDevTool.instance.sendHeartbeat(Timestamps.current(Azeroth2.context()))
    }

}
