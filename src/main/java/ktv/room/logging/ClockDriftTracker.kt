/*
 * Collects delivery delay statistics for room push messages and reports them through
 * KtvRtcStatsReporter once more than 30 seconds have passed. On first use it registers listeners
 * on IxreNixManager: room start and room close both reset the counters. The first publish-state
 * change stores the absolute elapsed value as clockDiff, and that listener then removes itself.
 * onRoomPushMsg counts every message, counts those stamped before the room start as late, and
 * updates the average, minimum and maximum delay.
 */
package ktv.room.logging

import app.audio.RtcEventListener
import app.logging2.Logger2
import app.logging2.ModuleLogger
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.proto.common.RoomPushMsg
import kotlin.math.abs

/**
 * Evaluates msgcount and msgdiff
 */
object ClockDriftTracker {

    private const val STATS_INTERVAL_MS = 30000
    private var lastReportTime: Long = System.currentTimeMillis()
    private var msgCount = 0
    private var lateCount = 0
    private var avgDelay = 0f
    private var maxDelay = 0f
    private var minDelay = 0f
    /**
     * Zero until the first publish-state callback, and resetStats does not clear it.
     */
    private var clockDiff: Long = 0L
    private var lastTimestamp: Long = 0L

    init {
        IxreNixManager.getInstance().addStartIxreNixListener(object: OnStartIxreNixListener {
            override fun onStartIxreNix(roomId: String): Unit = resetStats()
        })
        IxreNixManager.getInstance().addRoomClosedListener(object: OnIxreNixClosedListener {
            override fun onIxreNixClosed(roomId: String): Unit = resetStats()
        })

        IxreNixManager.getInstance().addRoomEventListener(object : RtcEventListener {
            override fun onPublishStateChanged(channelId: String?, isPublished: Boolean, elapsed: Long) {
                ModuleLogger.log(Logger2.ImLogger, "WaynePlayerController", "clockDiff:$elapsed")
                // Because the listener removes itself, only the first publish event after
                // initialization sets clockDiff.
                IxreNixManager.getInstance().removeRoomEventListener(this)
                this@ClockDriftTracker.clockDiff = abs(elapsed)
            }
        })
    }

    fun onRoomPushMsg(message: RoomPushMsg) {
        msgCount++
        if (message.timestamp < IxreNixManager.getInstance().startTimestamp) {
            lateCount++
        } else {
            lastTimestamp = message.timestamp
        }
        // Messages without a positive timestamp are counted but add no delay and never trigger a
        // report.
        if (message.timestamp > 0) {
            // For example, now 10000, clockDiff 200 and timestamp 9900 give 300, which exceeds 200
            // and so is counted.
            val timeDifference = System.currentTimeMillis() + clockDiff - message.timestamp
            if (timeDifference > clockDiff) {// only delays beyond the measured clock difference are counted
                val timeDiff = timeDifference.toFloat()
                // A zero average means there has been no sample since the last reset, so the first
                // sample seeds all three values.
                if (avgDelay <= 0) {
                    avgDelay = timeDiff
                    minDelay = avgDelay
                    maxDelay = minDelay
                } else {
                    // This is not a true mean: each new sample halves the weight of earlier ones.
                    // For example, 300 then 500 gives 400, and a following 200 gives 300.
                    avgDelay = (avgDelay + timeDiff) / 2
                }
                maxDelay = Math.max(maxDelay, timeDiff)
                minDelay = Math.min(minDelay, timeDiff)
            }

            // The interval is checked only when a message arrives, so a room that stops receiving
            // messages sends no report.
            if ((System.currentTimeMillis() - lastReportTime) > STATS_INTERVAL_MS) {
                KtvRtcStatsReporter.reportKlinkMsgStatus(msgCount, lateCount,
                    avgDelay.toInt(), maxDelay.toInt(), minDelay.toInt(), clockDiff);
                resetStats();
            }
        }
    }

    /**
     * Resets the message statistics and restarts the reporting interval.
     */
    private fun resetStats() {
        lastReportTime = System.currentTimeMillis()
        msgCount = 0
        lateCount = 0
        avgDelay = 0f
        maxDelay = 0f
        minDelay = 0f
    }
}
