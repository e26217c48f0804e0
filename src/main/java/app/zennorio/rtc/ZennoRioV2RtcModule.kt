/*
 * Wraps an RTC engine to start, update and stop a mixed live publish, logging and reporting each
 * call and passing engine publish callbacks on to registered listeners. onEngineReady must run
 * first; until then engine calls yield -1. startPublishMix stores channelId and mixContent,
 * reportStatus edits and re-sends that stored content, and stopPublishMix clears it. Server
 * parameters given to reportStatus before publishing are saved, and startPublishMix replays them.
 */
package app.zennorio.rtc

import com.kwai.video.krtc.Arya
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngine
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import java.util.concurrent.CopyOnWriteArrayList

class ZennoRioV2RtcModule : RtcEngineCallback, RtcPublisher {
    companion object {
        private const val TAG = "CloudGameV2RtcModule"
    }

    /**
     * Copy-on-write, so a listener can be added or removed from inside a callback while forEach is
     * iterating, without a ConcurrentModificationException.
     */
    private var handlers: MutableList<RoomEventListener> = CopyOnWriteArrayList()
    private var rtcEngine: RtcEngine? = null
    private var aryaRtcManager: AryaRtcManager? = null
    /**
     * Null means no publish is running; reportStatus uses this to choose between saving parameters
     * and sending an update.
     */
    private var mixContent: Arya.LivePublishMixContent? = null
    /**
     * Stays empty until startPublishMix runs; while empty, the stop in onDestroy returns -1
     * without touching the engine.
     */
    private var channelId: String = ""
    /**
     * Pending server parameters saved by reportStatus before publishing; an empty ip stops
     * startPublishMix from replaying them.
     */
    var ktpServerIp = ""
    var ktpServerPort = 0
    var sessionId = ""

    /**
     * Attached to the engine in onEngineReady and detached in onDestroy. Success callbacks report
     * status 1, and failures report status 2 with the engine's code and message.
     */
    private val eventHandler = object : IRtcEngineEventHandler {
        override fun onStartLivePublishSuccess(channelId: String) {
            IxreNixLogger.logWithTag(TAG, "onStartLivePublishSuccess channelId:$channelId")
            KtvRtcStatsReporter.instance.reportZennoRioApi("start", 1, 0, "")
            handlers.forEach {
                it.onStart(channelId)
            }
        }

        override fun onStartLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {
            IxreNixLogger.logWithTag(TAG, "onStartLivePublishFailed channelId:$channelId  errCode:$errCode  errMsg:$errMsg")
            KtvRtcStatsReporter.instance.reportZennoRioApi("start", 2, errCode, errMsg)

            handlers.forEach {
                it.onJoin(channelId, errCode, errMsg)
            }
        }

        override fun onStopLivePublishSuccess(channelId: String) {
            IxreNixLogger.logWithTag(TAG, "onStopLivePublishSuccess channelId:$channelId")
            KtvRtcStatsReporter.instance.reportZennoRioApi("stop", 1, 0, "")

            handlers.forEach {
                it.onLeave(channelId)
            }
        }

        override fun onStopLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {
            IxreNixLogger.logWithTag(TAG, "onStopLivePublishFailed channelId:$channelId  errCode:$errCode  errMsg:$errMsg")
            KtvRtcStatsReporter.instance.reportZennoRioApi("stop", 2, errCode, errMsg)

            handlers.forEach {
                it.onPublishStop(channelId, errCode, errMsg)
            }
        }

        override fun onUpdateLivePublishSuccess(channelId: String) {
            IxreNixLogger.logWithTag(TAG, "onUpdateLivePublishSuccess channelId:$channelId")
            KtvRtcStatsReporter.instance.reportZennoRioApi("update", 1, 0, "")

            handlers.forEach {
                it.onError(channelId)
            }
        }

        override fun onUpdateLivePublishFailed(channelId: String, errCode: Int, errMsg: String) {
            IxreNixLogger.logWithTag(TAG, "onUpdateLivePublishFailed channelId:$channelId  errCode:$errCode  errMsg:$errMsg")
            KtvRtcStatsReporter.instance.reportZennoRioApi("update", 2, errCode, errMsg)

            handlers.forEach {
                it.onSubscribeStop(channelId, errCode, errMsg)
            }
        }

        override fun onRtmpStreamingStateChanged(
            channelId: String, rtmpUrl: String?, state: Int, errCode: Int, errMsg: String?
        ) {
            IxreNixLogger.logWithTag(TAG, "onRtmpStreamingStateChanged channelId:$channelId  rtmpUrl:$rtmpUrl  state:$state  errCode:$errCode  errMsg:$errMsg")
            // 直推上报支持
            KtvRtcStatsReporter.instance.reportZennoRioState("rtmp", state, errCode)

            handlers.forEach {
                it.onPublish(channelId, rtmpUrl, state, errCode)
            }
        }

        // This callback is only logged and forwarded; nothing is sent to the stats reporter.
        override fun onExtraKtpStreamingStateChanged(
            channelId: String, rtmpUrl: String, state: Int, errCode: Int, errMsg: String?
        ) {
            IxreNixLogger.logWithTag(TAG, "onExtraKtpStreamingStateChanged channelId:$channelId  rtmpUrl:$rtmpUrl  state:$state  errCode:$errCode  errMsg:$errMsg")
            handlers.forEach {
                it.onSubscribe(channelId, rtmpUrl, state, errCode)
            }
        }
    }

    override fun onEngineReady(rtcEngine: RtcEngine, aryaRtcManager: AryaRtcManager) {
        this.rtcEngine = rtcEngine
        this.aryaRtcManager = aryaRtcManager
        this.rtcEngine?.addHandler(eventHandler)
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    override fun removeListener(handler: RoomEventListener) {
        if (handlers.contains(handler)) {
            handlers.remove(handler)
        }
    }

    /**
     * Duplicate registration is ignored, so each listener receives each event once.
     */
    override fun addListener(handler: RoomEventListener) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    override fun startPublishMix(channelId: String, aryaConfig: String, publishUrl: String, mixContent: Arya.LivePublishMixContent, extraContent: String): Int {
        this.channelId = channelId
        this.mixContent = mixContent
        val ret = rtcEngine?.startLivePublish(channelId, aryaConfig, publishUrl, mixContent, extraContent) ?: -1
        IxreNixLogger.logWithTag(TAG, "startLivePublish result:$ret")
        // 推流开始上报支持
        KtvRtcStatsReporter.instance.reportZennoRioApi("start", 0, ret, "")
        // Example: reportStatus saved an ip earlier and the engine returns 0, so the saved ip,
        // port and session are applied with isPushBackground false. That sets contentType to 1 and
        // sends an update. A non-zero result or an empty ip skips this.
        val canReportStatus = ktpServerIp.isNotEmpty()
        if (ret == 0 && canReportStatus) {
            reportStatus(ktpServerIp, ktpServerPort, sessionId, false, extraContent)
        }
        return ret
    }

    /**
     * Does not replace the stored mixContent, so a later reportStatus updates the object given to
     * startPublishMix, not this one.
     */
    override fun updatePublishMix(channelId: String, mixContent: Arya.LivePublishMixContent, extraContent: String): Int {
        val ret = rtcEngine?.updateLivePublish(channelId, mixContent, extraContent) ?: -1
        IxreNixLogger.logWithTag(TAG, "updateLivePublish 111 result:$ret")
        // 推流更新上报支持
        KtvRtcStatsReporter.instance.reportZennoRioApi("update", 0, ret, "")
        return ret
    }

    override fun stopPublishMix(channelId: String): Int {
        // An empty channel returns -1 before any engine call or report.
        if (channelId.isEmpty()) return -1
        val ret = rtcEngine?.stopLivePublish(channelId) ?: -1
        // Cleared whatever the engine returns, so later reportStatus calls go back to saving
        // parameters.
        mixContent = null
        IxreNixLogger.logWithTag(TAG, "stopLivePublish result:$ret")
        // 推流停止上报支持
        KtvRtcStatsReporter.instance.reportZennoRioApi("stop", 0, ret, "")
        return ret
    }

    override
    fun reportStatus(ktpServerIp: String?, ktpServerPort: Int, sessionId: String, isPushBackground: Boolean, extraContent: String) {
        val content = mixContent
        if (content == null) {
            // 推流尚未开始，先保存参数，开始推流后再更新
            this.ktpServerIp = ktpServerIp ?: ""
            this.ktpServerPort = ktpServerPort
            this.sessionId = sessionId
            return
        } else {
            // Mutates the same object held since startPublishMix, so the new server fields carry
            // into later updates.
            content.ktpServerIp = ktpServerIp
            content.ktpServerPort = ktpServerPort
            content.ktpSessionId = sessionId
            // 更新直推地址和接口
            content.contentType = if (isPushBackground) 0 else 1
            // Uses the channel stored by startPublishMix, not a parameter.
            val ret = rtcEngine?.updateLivePublish(channelId, content, extraContent) ?: -1
            // 推流更新上报支持
            KtvRtcStatsReporter.instance.reportZennoRioApi("update", 0, ret, "")
            IxreNixLogger.logWithTag(TAG, "updateLivePublish 222 result:$ret" + " ip:" + ktpServerIp + "  port:" + ktpServerPort + "  isPushBackground:" + isPushBackground)
        }
    }

    override fun onDestroy() {
        // Listeners are cleared before stopping, so no listener is left to receive the result of
        // this stop.
        handlers.clear()
        rtcEngine?.removeHandler(eventHandler)
        // Uses the saved channel; if no publish was ever started, this returns -1.
        stopPublishMix(channelId)
        rtcEngine = null
        aryaRtcManager = null
    }

}
