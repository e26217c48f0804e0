/*
 * Wraps a shared RTC engine instance to pull a remote stream: it builds the engine, joins, updates
 * or leaves a channel, binds a video view, and toggles audio-only or video-only playback. Engine
 * events arrive on RtmEventListener, which updates the join flags and posts most outcomes to the
 * main thread for the public callbacks. Private audio data skips the main thread and goes straight
 * to audioDataCallback. constructEngine must run first, since every engine call is skipped while
 * rtmEngine is null, and each state change is reported as a custom stat.
 */
package rtm.player

import android.view.View
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.component.controller.impl.arya.AryaConstants
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.camera.KVideoCanvas
import com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting
import com.kwai.video.krtc.rtcengine.rtm.IRtcEngineRtmEventHandler
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtm
import com.kwai.video.krtc.rtcengine.rtm.RtcEngineRtmConfig
import app.netscore.ProcessInitHelper
import app.logging2.Logger2
import java.nio.ByteBuffer
import app.bridge6.AppFeatureApi
import app.music2.StannisUtil
import app.util6.AppContextHolder as DebugUtils
import app.util6.JsonUtils
import app.userinfo2.UserInfoProvider
import app.util8.AppContextHolder
import service.ServiceLocator
import app.analytics.KanasReporter
import app.task3.Task2

/**
 * 拉流：连接本身、流媒体数据回调(私有数据)
 * */
class RtmPlayer {
    /**
     * Null until constructEngine runs and again after destroy.
     */
    private var rtmEngine: RtcEngineRtm? = null
    /**
     * Created on the first bindCanvas and reused until unbindCanvas clears it.
     */
    private var canvas: KVideoCanvas? = null
    /**
     * Gets copies of private audio payloads on the engine callback thread; a null argument means
     * the buffer was read-only.
     */
    var audioDataCallback: ((ByteArray?) -> Unit)? = null

    /**
     * True from a join or data source request until the engine reports success, error or
     * disconnect, or leaveChannel runs; together with joined it makes joinRtmChannel ignore repeat
     * calls.
     */
    @Volatile
    private var joining: Boolean = false

    @Volatile
    private var joined: Boolean = false

    /**
     * Counts join and rejoin successes, so an error task can tell whether a success came after its
     * error.
     */
    @Volatile
    private var joinEpoch = 0

    /**
     * Tags stats sent before the first debug info report after a join; each join, update or join
     * success sets it back to true.
     */
    @Volatile
    private var firstReport = true
    /**
     * Empty until the first join or update; afterwards it is the id used for mute, leave and every
     * stat.
     */
    private var channelId = ""
    /**
     * Turns engine callbacks into flag changes, main-thread tasks and stat reports; the tasks hold
     * the player, so they invoke whatever callbacks are set when they run, not when they were
     * posted.
     */
    private class RtmEventListener(private val player: RtmPlayer) : IRtcEngineRtmEventHandler() {

        override fun onRtmJoinChannelSuccess(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmJoinChannelSuccess:$streamName $i")
            player.joining = false
            // The epoch and joined change together under the player lock, so RtmErrorTask's
            // compare-and-clear cannot interleave with a success.
            synchronized(player) { player.joinEpoch++; player.joined = true }
            getMainHandler().post(JoinSuccessTask(player))

            player.firstReport = true
            val map = hashMapOf("status" to "1")
            player.reportStats("ROOM_RTM_JOIN_CHANNEL", map)
        }

        /**
         * A rejoin updates the epoch and joined like a first join, but it keeps firstReport and
         * does not mute guests.
         */
        override fun onRtmRejoinChannelSuccess(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmRejoinChannelSuccess:$streamName $i")
            player.joining = false
            synchronized(player) { player.joinEpoch++; player.joined = true }
            getMainHandler().post(RejoinSuccessTask(player))

            val map = hashMapOf("status" to "1", "reason" to i.toString())
            player.reportStats("ROOM_RTM_RECONNECT_CHANNEL", map)
        }

        override fun onRtmRenderFirstVideoFrame(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmRenderFirstVideoFrame:$streamName $i")
            getMainHandler().post(FirstFrameTask(player))
        }

        override fun onRtmReconnecting(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmReconnecting:$streamName $i")

            // Status 0 marks a reconnect in progress; onRtmRejoinChannelSuccess reports the same
            // stat with status 1.
            val map = hashMapOf("status" to "0", "reason" to i.toString())
            player.reportStats("ROOM_RTM_RECONNECT_CHANNEL", map)
        }

        override fun onRtmLeaveChannel(streamName: String?) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmLeaveChannel:$streamName")
        }

        override fun onRtmError(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmError:$streamName $i")
            player.joining = false
            getMainHandler().post(RtmErrorTask(i, player))
        }

        override fun onRtmAacPrivateData(streamName: String?, buffer: ByteBuffer?) {
            if (buffer != null) {
                // Runs directly on the engine thread, and readBuffer consumes the buffer's
                // remaining bytes.
                player.audioDataCallback?.invoke(player.readBuffer(buffer))
            }
        }

        override fun onRtmNetworkQuality(streamName: String?, i: Int) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmNetworkQuality:$streamName $i")
        }


        override fun onRtmDebugInfo(info: KWAryaStats.RtcEngineRtmDebugInfo?) {
            if (info != null) {
                if (DebugUtils.isDebuggable()) {
                    Logger2.ImLogger.log(
                        "RTMQoS",
                        "Level:${player.rtmEngine?.currentRtmResolution?.name} " +
                                "RecvLant:${info.video?.receivedDelay} RendLant:${info.video?.renderDelay} FirstDelay:${info.video?.firstDelay}"
                    )
                }
                // The whole debug info object is serialized into one qos field, and later stats
                // are no longer tagged as first.
                val map = hashMapOf("qos" to JsonUtils.toJson(info))
                player.reportStats("ROOM_RTM_STAT_INFO", map)
                player.firstReport = false
            }
        }

        /**
         * Clears both flags so a later joinRtmChannel is accepted.
         */
        override fun onRtmDisconnect(streamName: String?, streams: Array<String>?, reconnect: Boolean) {
            Logger2.ImLogger.log("RTMPlayer", "onRtmDisconnect:$streamName $reconnect")
            player.joining = false
            player.joined = false
            getMainHandler().post(RtmDisconnectTask(player, streams, reconnect))
        }

        private class RtmDisconnectTask(
            private val player: RtmPlayer,
            private val streams: Array<String>?,
            private val reconnect: Boolean,
        ) : Runnable {
            /**
             * Status 3 with err_code -1 is the disconnect entry of the join channel stat.
             */
            override fun run() {
                player.disconnectCallback?.invoke(streams, reconnect)
                val map = hashMapOf("status" to "3", "err_code" to "-1")
                player.reportStats("ROOM_RTM_JOIN_CHANNEL", map)
            }
        }

        private class JoinSuccessTask(private val player: RtmPlayer) : Runnable {
            override fun run() {
                player.joinSuccessCallback?.invoke()
                // Guests switch to video-only playback right after joining.
                if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.GUEST) {
                    Logger2.ImLogger.log("RTMPlayer", "join mute because guest")
                    player.mute()
                }
            }
        }

        private class RejoinSuccessTask(private val player: RtmPlayer) : Runnable {
            override fun run() {
                player.joinSuccessCallback?.invoke()
            }
        }

        private class FirstFrameTask(private val player: RtmPlayer) : Runnable {
            override fun run() {
                player.firstFrameCallback?.invoke()
            }
        }

        private class RtmErrorTask(
            private val errorCode: Int,
            private val player: RtmPlayer,
        ) : Runnable {
            /**
             * Read on the engine callback thread when the task is built, before it waits in the
             * main queue.
             */
            private val epoch = player.joinEpoch

            override fun run() {
                // engine error 174 keeps the join state; 173 and 61 are passed on as true
                if (errorCode != 174) {
                    player.joinFailCallback?.invoke(
                        errorCode == 173
                                || errorCode == 61
                    )
                    // Example: an error is raised at epoch 3, then a join success moves the epoch
                    // to 4 before this runs, so joined stays true.
                    synchronized(player) { if (player.joinEpoch == epoch) player.joined = false }
                }
                val map = hashMapOf("status" to "2", "err_code" to errorCode.toString())
                player.reportStats("ROOM_RTM_JOIN_CHANNEL", map)
            }
        }

    }

    var joinSuccessCallback: (() -> Unit)? = null
    var firstFrameCallback: (() -> Unit)? = null
    var disconnectCallback: ((Array<String>?, Boolean) -> Unit)? = null
    var joinFailCallback: ((Boolean) -> Unit)? = null

    /**
     * Unlike joinRtmChannel, there is no joining or joined guard here; status is 4 when the id is
     * unchanged and 0 otherwise, so A to A reports 4 and A to B reports 0.
     */
    fun updateDataSource(param: RtcEngineRtm.JoinRtmChannelSignalParam) {
        val same = channelId == param.channelId
        Logger2.ImLogger.log("RTMPlayer", "updateRtmDataSource:${param.channelId} $same")
        rtmEngine?.updateRtmDataSource(param)
        joining = true
        channelId = param.channelId
        firstReport = true
        val map = hashMapOf("status" to if (same) "4" else "0")
        reportStats("ROOM_RTM_JOIN_CHANNEL", map)
    }

    /**
     * The canvas keeps the channelId it was created with, so a view bound before joining keeps the
     * empty id until unbindCanvas; render mode 0 is reapplied on every bind.
     */
    fun bindCanvas(view: View, userId: String) {
        Logger2.ImLogger.log("RTMPlayer", "bindCanvas")
        if (canvas == null) {
            Logger2.ImLogger.log("RTMPlayer", "bindCanvas is null construct")
            canvas = KVideoCanvas(view, 0, userId, channelId, 0)
        }
        rtmEngine?.bindRtmVideoView(canvas)
        rtmEngine?.setRtmRenderMode(0)
        Logger2.ImLogger.log("RTMPlayer", "bindCanvas end")
    }

    fun unbindCanvas() {
        Logger2.ImLogger.log("RTMPlayer", "unbindCanvas")
        if (canvas != null) {
            rtmEngine?.unbindRtmVideoView(canvas!!)
        }
        // Cleared even without an engine, so the next bind builds a fresh canvas with the current
        // channelId.
        canvas = null
    }

    /**
     * Turns video-only mode on for the current channel id; unmute turns it off.
     */
    fun mute() {
        Logger2.ImLogger.log("RTMPlayer", "mute")
        rtmEngine?.setRtmVideoOnly(channelId, true)
    }

    fun unmute() {
        Logger2.ImLogger.log("RTMPlayer", "unMute")
        rtmEngine?.setRtmVideoOnly(channelId, false)
    }

    /**
     * Audio-only mode is keyed by the given stream name, while mute uses channelId.
     */
    fun startAudioOnly(streamName: String) {
        Logger2.ImLogger.log("RTMPlayer", "startAudioOnlyMode")
        rtmEngine?.setRtmAudioOnly(streamName, true)
    }

    fun stopAudioOnly(streamName: String) {
        Logger2.ImLogger.log("RTMPlayer", "stopAudioOnlyMode")
        rtmEngine?.setRtmAudioOnly(streamName, false)
    }

    /**
     * Installs Task2(3) as the StannisUtil instance when none exists or the current one is in
     * state one or two; in state one it resets the feature state first. destroy inspects the
     * instance again.
     */
    fun constructEngine() {
        Logger2.ImLogger.log("RTMPlayer", "constructEngine")
        val current = StannisUtil.instance
        if (current == null || current.isStateOne || current.isStateTwo) {
            if (current != null && current.isStateOne) {
                Logger2.ImLogger.log("StannisUtil", "clearStannis because player")
                ServiceLocator.get(AppFeatureApi::class.java).resetState()
            }
            val listener = Task2(3)
            StannisUtil.setInstance(listener)
            Logger2.ImLogger.log("StannisUtil", "set StannisConfig rtm")
        }
        // The shared instance gets this player's handler through buildConfig, so its events reach
        // RtmEventListener.
        rtmEngine = RtcEngineRtm.sharedRtmInstance(buildConfig(), RtcEngineInnerSetting())
        rtmEngine?.setMergeDebugInfo(true)
        rtmEngine?.setIntervalDebugInfo(10000)
        rtmEngine?.registerMediaFrameObserver(RtmMediaFrameObserver(), 2072)
    }

    /**
     * Sizes the array to the remaining bytes, e.g. position 4 and limit 20 give 16. get then moves
     * the position to the limit; a read-only buffer yields null instead of a copy.
     */
    private fun readBuffer(buffer: ByteBuffer): ByteArray? {
        val bytes = ByteArray(buffer.limit() - buffer.position())
        if (buffer.isReadOnly) {
            return null
        }
        buffer.get(bytes)
        return bytes
    }

    /**
     * Initialized while the player is constructed, before any constructEngine call can reach
     * buildConfig, so the config's handler is never null.
     */
    private val eventHandler = RtmEventListener(this)

    private fun buildConfig(): RtcEngineRtmConfig {
        val config = RtcEngineRtmConfig()
        config.mContext = AppContextHolder.getContext()
        config.mAppId = AryaConstants.appId
        // An empty user id is sent as 0.
        config.mUserId = UserInfoProvider.getUserId().ifEmpty { "0" }
        config.mAppName = "IMV_Arya"
        config.mAppVersion = "1.0.0"
        config.httpRetryCount = 3
        config.mHandler = eventHandler
        // Audio recording is enabled only for guests.
        config.enableAudioRecord = IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.GUEST
        return config
    }

    fun isJoined() = joined

    fun isJoining() = joining

    /**
     * Ignored while a join is pending or done, e.g. a second call before onRtmJoinChannelSuccess
     * only logs. The wall clock time is handed to the engine before the join.
     */
    fun joinRtmChannel(param: RtcEngineRtm.JoinRtmChannelSignalParam) {
        if (joining || joined) {
            Logger2.ImLogger.log("RTMPlayer", "joinRtmChannel ignore:$joining $joined")
        } else {
            Logger2.ImLogger.log("RTMPlayer", "joinRtmChannel:${param.channelId}")
            rtmEngine?.setWallClockTime(System.currentTimeMillis())
            joining = true
            rtmEngine?.joinRtmChannel(param)
            channelId = param.channelId
            firstReport = true
            val map = hashMapOf("status" to "0")
            reportStats("ROOM_RTM_JOIN_CHANNEL", map)
        }
    }

    /**
     * Clears both flags at once instead of waiting for onRtmLeaveChannel, which only logs.
     */
    fun leaveChannel() {
        Logger2.ImLogger.log("RTMPlayer", "leaveRtmChannel:$channelId")
        rtmEngine?.leaveRtmChannel(channelId)
        joining = false
        joined = false
    }

    fun destroy() {
        Logger2.ImLogger.log("RTMPlayer", "destroy")
        leaveChannel()
        rtmEngine = null
        RtcEngineRtm.destroy()
        // For state three, guests get Task2(2) installed, and other roles get a feature state
        // reset.
        val current = StannisUtil.instance
        if (current != null && current.isStateThree) {
            if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.GUEST) {
                Logger2.ImLogger.log("StannisUtil", "not clearStannis because guest")
                StannisUtil.setInstance(Task2(2))
            } else {
                Logger2.ImLogger.log("StannisUtil", "clearStannis because isAryaWithRtmConfig is true")
                ServiceLocator.get(AppFeatureApi::class.java).resetState()
            }
        }
        // The callbacks are nulled last, so tasks already queued on the main thread later invoke
        // nothing, though they still report stats.
        joinSuccessCallback = null
        firstFrameCallback = null
        disconnectCallback = null
        joinFailCallback = null
        audioDataCallback = null
    }

    /**
     * Adds the stream name, first-report flag and network score to the caller's map in place
     * before sending it.
     */
    private fun reportStats(state: String, params: MutableMap<String, String>) {
        params["stream_name"] = channelId
        params["first_report"] = if (firstReport) "1" else "0"
        params["net_score"] = ProcessInitHelper.getNetScore().toString()
        KanasReporter.reportCustomStatWithMap(state, params, false)
        if (DebugUtils.isDebuggable()) {
            Logger2.ImLogger.log("RTMQoS", "$state:${JsonUtils.toJson(params)}")
        }
    }

    companion object
}
