/*
 * Drives one shared real-time audio engine for duet karaoke rooms. It creates and destroys the
 * engine, joins and leaves a channel, switches the client between broadcaster and audience, and
 * plays a song's backing track through the engine's audio mixing, with scoring, vocal-to-track
 * sync and chorus turn switching. The code needs an engine before channel calls (joinRoom creates
 * one if missing) and a joined channel before role requests reach the engine. Engine events arrive
 * in rtcEventHandler, which updates shared fields such as currentRole, audioStatus and
 * playPosition and forwards results to the registered DuetRtcHandler and DuetRtcCallback lists.
 * Echo cancellation, monitoring, volume and latency settings are recomputed from that shared state
 * whenever role, playback or headset state changes.
 */
package com.zalmevik.features.ktv.duet.component.rtc

import android.os.CountDownTimer
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.ktv.duet.component.rtc.event.DuetRoomConnectFailedEvent
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.extension.runInCoroutine
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.tools.modules.base.util.PathUtil
import com.zalmevik.framework.dataclick.service.DataClickService
import com.kwai.video.krtc.ChannelSummaryInfo
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import com.kwai.video.krtc.rtcengine.RtcEngineConfig
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt
import com.kwai.video.stannis.Stannis
import cp.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import app.runtime.AppContext
import app.util8.ThreadUtils2
import hh.RtcLog
import hh.RtcReport
import ic.KaraokeAecConfig
import id.LiveRoomService
import md.ErrorHandler
import mh.AppIdProvider
import mh.DuetRtcCallback
import mh.DuetRtcHandler
import mh.DuetRtcManagerApi
import mh.SingDurationRecorder
import mh.SoundEffectItem
import nh.RemoteAudioStatsWrapper
import nh.VolumeInfoWrapper
import nm.StereoConfig
import oc.MusicUtils
import wi.UserInfoManager
import xm.AudioSession
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reachable only through the companion's instance, so every field below is process-wide state for
 * the single engine and channel this object manages.
 */
class AryaDuetRtcManager private constructor() : DuetRtcManagerApi {
    /**
     * Name of the joined channel. joinRoom sets it before joining, and it is cleared on join
     * failure and in leaveRoom. Null means not in a channel, which doSetRole and leaveRoom check
     * before calling the engine.
     */
    @Volatile
    private var channelId: String? = null
    /**
     * Last vocal level, in percent, applied through setVocalVolume. -1 means nothing has been set
     * yet, so any first value counts as a change; destroyEngine resets it to -1.
     */
    private var vocalVolume: Int = -1
    /**
     * Preset id from getSoundEffects that setSoundCardOptimize re-applies while a song plays.
     */
    private var audioEffectPreset = 0
    private var musicInfo: MusicInfo? = null
    /**
     * Last requested backing-track volume, before the scaling in adjustMusicVolume; the headset
     * handler re-applies it.
     */
    private var musicVolume: Int = -1
    /**
     * Cache for setAudioProfile so the engine is called only on a change; -1 lets the next value
     * through.
     */
    private var audioProfile = -1
    /**
     * True while the microphone signal is muted. It starts muted, so both volume adjusters return
     * early until openMicrophone flips it.
     */
    private var muteSpeaker: AtomicBoolean = AtomicBoolean(true)
    /**
     * Null before createEngine and after destroyEngine. This is why most engine calls below use ?.
     * and become no-ops without an engine.
     */
    @Volatile
    private var rtcEngine: RtcEngineExt? = null
    /**
     * Makes createEngine register with EventBus only once, and destroyEngine unregister only if
     * registered.
     */
    private var eventBusRegistered: AtomicBoolean = AtomicBoolean(false)

    /**
     * Listeners for room, role, progress and stats events. The list is copy-on-write, so dispatch
     * iterates a snapshot and adding or removing a handler during dispatch does not throw.
     */
    private var handlers: MutableList<DuetRtcHandler> = CopyOnWriteArrayList()
    private var countDownTimer: CountDownTimer? = null
    /**
     * The session this manager installed in createEngine. destroyEngine releases the provider's
     * session only when it is still this one.
     */
    private var audioSession: AudioSession? = null
    /**
     * Previous connection state. handleConnectionState uses it to drop repeated states and to time
     * how long state 4 lasted.
     */
    private var lastConnectionState: Int? = null
    /**
     * Time at which state 4 was entered, or -1. handleConnectionState subtracts it to report the
     * length of that state.
     */
    private var connectStartTime: Long = -1
    /**
     * Role the engine is taken to hold (1 or 2, as in roleToValue), or null when unknown, as right
     * after joinRoom or after a failed role change.
     */
    private var currentRole: Int? = null
    /**
     * Latest role asked for in audience mode. Role callbacks compare it with currentRole so that a
     * request recorded while another was in flight still gets sent.
     */
    private var requestRole: Int? = null
    /**
     * Read once at construction. It chooses between two role strategies: engine client roles
     * through setClientRole, or toggling local audio and invoking the role callback directly.
     */
    private var useAudienceMode: Boolean = ServiceLocator.getProvider(
        ErrorHandler::class.java
    ).get().useAudienceMode()
    /**
     * Set by setUseOriginSing and by startChorusInTurn. During mixing without a wired headset, it
     * selects AEC mode 11 instead of 7.
     */
    private var useOriginSing: Boolean = false
    /**
     * True while a setClientRole request is pending. doSetRole returns early while it is set, and
     * the role callbacks clear it.
     */
    private var setRoleCalling: AtomicBoolean = AtomicBoolean(false)
    /**
     * In audience mode, true from just before joinChannel until join success, error, a terminal
     * connection state or leave. While it is set, doSetRole only records requestRole.
     */
    private var joinChannelCalling: AtomicBoolean = AtomicBoolean(false)
    /**
     * Makes enableAutoMix and disableAutoMix act only on a real transition.
     */
    private var autoMixEnabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Built on first use by getSoundEffects and then kept.
     */
    private var soundEffects: ArrayList<SoundEffectItem>? = null
    /**
     * Pitch, score and audio-info listeners; copy-on-write like handlers.
     */
    private var callbacks: MutableList<DuetRtcCallback> = CopyOnWriteArrayList()

    /**
     * Whether in-ear monitoring was last enabled. Here it only decides whether
     * disableHeadphoneMonitor writes its log line.
     */
    private var headphoneMonitor = false
    /**
     * Latency choice that applyLatencyMode uses for broadcasters. UNKNOWN leaves the engine
     * parameter untouched; leaveRoom resets it to UNKNOWN.
     */
    private var audioQualityMode = AudioQualityMode.UNKNOWN.value
    /**
     * Last soft AEC mode given to Stannis, cached so updateAecMode applies a mode only when it
     * changes. -1, set in joinRoom, makes the next call apply one.
     */
    private var aecMode = -1
    /**
     * Headset state captured when vocal-to-track sync starts. UNSET means no offset measurement is
     * pending, and stopAudioMixing then skips the offset check.
     */
    private var headsetState = HeadsetState.UNSET
    /**
     * Last mixing status reported by the engine. The state callback acts only when the status
     * changes.
     */
    private var audioStatus: DuetAudioStatus = DuetAudioStatus.IDLE
    /**
     * Last remote track offset in ms for the picked song. 0 means no remote progress has arrived
     * yet for it, which arms the resume-and-seek in the remote progress callback.
     */
    @Volatile
    private var playPosition: Int = 0
    /**
     * Position in ms the current song started from, or -1 when no song is current. The local
     * progress callback starts vocal sync 300 ms before it.
     */
    private var startPosition: Int = -1
    /**
     * Set once vocal-to-track sync has started for the current song; stopAudioMixing clears it.
     */
    private var audioMixingFlag = false
    /**
     * Blocks joinRoom from re-entering. It is cleared on join failure, on engine errors 19 or 50,
     * on connection state 5 and in leaveRoom.
     */
    private var joinCalling = AtomicBoolean(false)
    private var disableAecFlag = false
    /**
     * Music id of the current song as a string, or empty. Remote progress carrying any other bgm
     * id is ignored.
     */
    private var pickedMusicId: String = ""
    /**
     * True from a successful startAudioMixing until stopAudioMixing. It gates the scoring
     * callbacks and selects the AEC branch.
     */
    private var audioMixing = false
    /**
     * isPlaying requires this to be false; startAudioMixing clears it.
     */
    private var mixingStopped = AtomicBoolean(false)
    /**
     * Set by a successful pause; cleared by a successful resume and by stopAudioMixing.
     */
    private var paused = false
    /**
     * First argument to the engine's startChorusInTurn, sent along with the switch time list.
     */
    private val chorusInterval = 500

    /**
     * Registered through engineConfig's handler field and removed in destroyEngine. Most callbacks
     * update the shared fields above and forward results to handlers or callbacks.
     */
    private val rtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(channelId: String?, shadowId: String?, elapsed: Int) {
            // Ids longer than 12 characters are logged as shadow ids. Either way the event is only
            // logged.
            if ((shadowId?.length ?: 0) > 12) {
                RtcLog.info(
                    "AryaIRtcManager",
                    "onUserJoined channelId:$channelId shadow userId:$shadowId  elapsed:$elapsed"
                )
            } else {
                RtcLog.info(
                    "AryaIRtcManager",
                    "onUserJoined channelId:$channelId  userId:$shadowId  elapsed:$elapsed"
                )
            }
        }

        override fun onFirstLocalAudioFramePublished(elapse: Int) {
            // A first published local frame while currentRole is 2 is reported as an audio state
            // error. It is then corrected either by handleRoleResult, which stops mixing for any
            // non-broadcaster, or, in the other role strategy, by disabling local audio.
            if (currentRole != null && currentRole == 2) {
                Analytics.reportEvent(
                    "ARYA_AUDIO_STATE_ERROR",
                    hashMapOf("room_id" to (channelId ?: "")),
                    false
                )
                RtcLog.info("AryaIRtcManager", "onFirstLocalAudioFramePublished  elapsed:$elapse")
                if (useAudienceMode) {
                    handleRoleResult()
                } else {
                    rtcEngine?.disableLocalAudio()
                }
            }
        }

        override fun onPlayAudioProgressed(
            channelId: String?,
            bgmId: String?,
            pts: Float,
            duration: Float
        ) {
        }

        override fun onNetworkQuality(channelId: String?, userId: String?, tx: Int, rx: Int) {
            // Only the local user's quality (id "0" or the own user id) is logged, but every
            // user's quality is forwarded to handlers.
            if (userId == "0" || userId.toString() == UserInfoManager.getUserId()) {
                RtcLog.info(
                    "AryaIRtcManager",
                    "onNetworkQuality channelId:$channelId  txQuality:$tx  rxQuality:$rx"
                )
            }
            handlers.forEach { handler -> handler.onNetworkQuality(userId ?: "", tx, rx) }
        }

        override fun onWarning(it: String?, warning: Int) {
            RtcLog.info("AryaIRtcManager", "onWarning channelId:$it  warning:$warning")
        }

        override fun onError(channelId: String, error: Int) {
            RtcLog.log("AryaIRtcManager onError  channelId:$channelId  error:$error")
            // Only errors 19 and 50 end the pending join attempt; other errors are only logged.
            if (error == 19 || error == 50) {
                handleError(channelId, error)
            }
        }

        override fun onPlayAudioStarted(channelId: String?, bgmId: String?, startPts: Long) {
            RtcLog.info("AryaIRtcManager", "onPlayAudioStarted startPts:$startPts")
        }

        override fun onRemoteAudioMixingProgressUpdate(
            channelId: String?,
            bgmId: Int,
            bgmOffsetMs: Int
        ) {
            // Progress for a song other than the picked one is dropped before playPosition is
            // touched.
            if (pickedMusicId != bgmId.toString()) {
                RtcLog.warn(
                    "AryaIRtcManager",
                    "onRemoteAudioMixingProgressUpdate  bgmId不相等  mAudioStatus:" +
                            "$audioStatus isPaused:${isPaused()}  pickedMusicId:$pickedMusicId" +
                            " bgmId:$bgmId   channelId:$channelId  bgmOffsetMs:$bgmOffsetMs"
                )
                return
            } else if (playPosition == 0 && isPaused() && pickedMusicId == bgmId.toString()) {
                RtcLog.log(
                    "AryaIRtcManager onRemoteAudioMixingProgressUpdate resumeAudioMixing " +
                            " seekBgm channelId:$channelId  bgmOffsetMs:$bgmOffsetMs"
                )
                resumeAudioMixing()
                rtcEngine?.seekBgm(bgmOffsetMs)
            } else if (playPosition == 0) {
                RtcLog.warn(
                    "AryaIRtcManager",
                    "onRemoteAudioMixingProgressUpdate  mAudioStatus:$audioStatus  " +
                            "isPaused:${isPaused()}  pickedMusicId:$pickedMusicId" +
                            " bgmId:$bgmId   channelId:$channelId  bgmOffsetMs:$bgmOffsetMs"
                )
            }
            // Recorded for the picked song on any channel, but forwarded to handlers only when the
            // event is for the joined channel.
            playPosition = bgmOffsetMs
            if (channelId == this@AryaDuetRtcManager.channelId) {
                handleProgressUpdate(bgmOffsetMs)
            }
        }

        override fun onLocalAudioMixingProgress(position: Float, duration: Float) {
            // Ignored unless mixing was started and has not been marked stopped.
            if (!isPlaying()) return
            // Starts vocal-to-track sync once per song, 300 ms before the start position. With
            // startPosition 30000, sync starts on the first progress above 29700.
            if (!audioMixingFlag && position > startPosition - 300) {
                RtcLog.info(
                    "AryaIRtcManager",
                    "onLocalAudioMixingProgress position:$position duration:$duration"
                )
                audioMixingFlag = true
                musicInfo?.let { startVocalBgm(it) }
            }
            // The position is truncated to whole ms before it reaches handlers.
            runInCoroutine {
                handlers.forEach { handler -> handler.onPlayProgress(position.toInt()) }
            }
        }

        override fun onLocalAudioMixingFinished(filePath: String?) {
            // Forwards COMPLETED with error 0 to every handler; no local field changes here.
            handlers.forEach { handler -> handler.onAudioStatusChanged(DuetAudioStatus.COMPLETED, 0) }
        }

        override fun onLocalAudioMixingStateChanged(state: Int, error: Int) {
            // Engine states 0 to 3 map to PLAY, PAUSED, STOPPED and ERROR; any other value maps to
            // UNKNOWN.
            val status = toAudioStatus(state)
            // Repeated states are ignored, so volumes and AEC are recomputed only on a real
            // transition.
            if (audioStatus != status) {
                RtcLog.log(
                    "AryaIRtcManager onLocalAudioMixingStateChanged RoomPlayMusic state:$state" +
                            "  error:$error status:$status"
                )
                audioStatus = status
                adjustRecordingVolume()
                adjustAudioPreProcessVolume()
                // Leaving PLAY recomputes AEC; entering PLAY turns on auto mix, and autoMixEnabled
                // keeps that to once.
                if (audioStatus != DuetAudioStatus.PLAY) {
                    updateAecMode()
                } else {
                    enableAutoMix()
                }
                handlers.forEach { handler -> handler.onAudioStatusChanged(status, error) }
            }
        }

        override fun onConnectionStateChanged(channelId: String, state: Int, reason: Int) {
            RtcLog.log("AryaIRtcManager onConnectionStateChanged channelId:$channelId  state:$state  reason:$reason  role:$currentRole")
            handleConnectionState(state, channelId, reason)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) {
            // handleJoinSuccess also notifies handlers and reports the join.
            handleJoinSuccess(channel, uid, elapsed)
        }

        override fun onLeaveChannel(stats: ChannelSummaryInfo?) {
            handlers.forEach { handler -> handler.onLeaveChannel() }
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) {
            // A rejoin is handled exactly like a first join, so handlers see onJoinChannelSuccess
            // again.
            handleJoinSuccess(channel, uid, elapsed)
        }

        override fun onConnectionLost(channelId: String?) {
            RtcLog.info("AryaIRtcManager", "onConnectionLost  channelId:$channelId")
            reportConnectionLost()
        }

        override fun onClientRoleChanged(
            channelId: String?,
            oldRole: Int,
            newRole: Int
        ) {
            RtcLog.info(
                "AryaIRtcManager",
                "onClientRoleChanged $oldRole $newRole  mRequestRole:$requestRole" +
                        "   mCurrentRole:$currentRole  mUseAudienceMode:$useAudienceMode"
            )
            reportClientRole(true, oldRole, newRole)
            // In audience mode this callback completes a pending request: it clears the in-flight
            // flag and, if a different role was asked for meanwhile, sends that instead of
            // committing. Example: request 1 is in flight and request 2 arrives and is only
            // recorded; this callback then sees requestRole 2 != currentRole 1 and calls
            // doSetRole(2).
            if (useAudienceMode) {
                setRoleCalling.set(false)
                val mRole = requestRole
                if (mRole != null && mRole != currentRole) {
                    doSetRole(mRole)
                } else {
                    // currentRole is committed first because applyLatencyMode and handleRoleResult
                    // both read it.
                    this@AryaDuetRtcManager.currentRole = newRole
                    applyLatencyMode()
                    handleRoleResult()
                    handlers.forEach { handler ->
                        handler.onRoleChanged(toKtvRole(oldRole), toKtvRole(newRole))
                    }
                }
            } else {
                // In the other strategy doSetRole invokes this method itself after toggling local
                // audio, so the new role is committed directly.
                this@AryaDuetRtcManager.currentRole = newRole
                applyLatencyMode()
                handlers.forEach { handler ->
                    handler.onRoleChanged(toKtvRole(oldRole), toKtvRole(newRole))
                }
            }
        }

        override fun onClientRoleChangeFailed(
            channelId: String?,
            reason: Int,
            role: Int
        ) {
            RtcLog.info(
                "AryaIRtcManager",
                "onClientRoleChangeFailed  reason:$reason" +
                        "  mRequestRole:$requestRole   mCurrentRole:$currentRole  mUseAudienceMode:$useAudienceMode"
            )
            // On failure, the requested role is sent again if it still differs from currentRole.
            // Otherwise currentRole becomes null, so the next doSetRole is not skipped as a
            // duplicate.
            reportClientRole(false, role, requestRole ?: -1, reason)
            val mRole = requestRole
            setRoleCalling.set(false)
            if (mRole != null && mRole != currentRole) {
                doSetRole(mRole)
            } else {
                this@AryaDuetRtcManager.currentRole = null
            }
        }

        override fun onLocalAudioStats(stats: KWAryaStats.KWAryaLocalAudioStats?) {}
        override fun onAudioVolumeIndication(
            speakers: Array<out RtcEngineAudioVolumeInfo?>?,
            totalVolume: Int
        ) {
            // Nothing is built when no handler listens or the engine reports no speakers. Null
            // entries are dropped, and an array holding only nulls sends nothing.
            if (handlers.isEmpty() || speakers.isNullOrEmpty()) return
            val result = ArrayList<VolumeInfoWrapper>()
            speakers.forEach {
                if (it != null) {
                    result.add(VolumeInfoWrapper(it))
                }
            }
            if (result.isNotEmpty()) {
                handlers.forEach { handler ->
                    handler.onAudioVolumeIndication(result, totalVolume)
                }
            }
        }

        override fun onRemoteKaraokeInfoUpdate(channelId: String?, it: RtcEngine.AudioKaraokeInfo?) {
            if (it == null) return
            // Pitch and score updates reach callbacks only while a song is mixing.
            if (!audioMixing) return
            callbacks.forEach { callback ->
                callback.onPitchUpdate(it.rowIndex, it.pitch)
                callback.onScoreUpdate(
                    it.bestPitchScore, it.bestTimeScore,
                    it.bestMeanScore, it.bestScore, it.rowIndex
                )
            }
        }

        override fun onRemoteAudioStats(it: KWAryaStats.KWAryaRemoteAudioStats?) {
            if (null != it) {
                // Wrapped once and shared by every handler.
                val wrapper = RemoteAudioStatsWrapper(it)
                handlers.forEach { handler ->
                    handler.onRemoteAudioStats(wrapper)
                }
            }
        }

        override fun onKaraokeScoreUpdated(
            channelId: String?, pitchScore: Int, timeScore: Int, bestPitchScore: Int,
            bestTimeScore: Int, bestScore: Int
        ) {
            if (!audioMixing) return
            callbacks.forEach { callback ->
                callback.onKaraokeScoreUpdated(
                    channelId, pitchScore, timeScore, bestPitchScore,
                    bestTimeScore, bestScore
                )
            }
        }

        override fun onChannelMediaRelayEvent(
            code: Int,
            fromChannel: String?,
            srcChannelId: String?,
            toUserId: Int,
            msg: String?
        ) {
        }

        override fun onUserOffline(channelId: String?, uid: String?, reason: Int) {
            handlers.forEach { handler ->
                handler.onUserOffline(uid ?: "", reason)
            }
        }

        override fun onGetAudioInfo(audioInfo: MutableMap<Int, Float>?) {
            // The base implementation runs first; then the map, which may be null, goes to every
            // callback.
            super.onGetAudioInfo(audioInfo)
            callbacks.forEach { callback ->
                callback.onGetAudioInfo(audioInfo)
            }
        }
    }

    /**
     * Builds a new config on every read; createEngine reads it once per engine. The user id falls
     * back to "0" when unknown. Debug builds also enable engine dumps into an arya_dump folder
     * under the external cache directory.
     */
    private val engineConfig: RtcEngineConfig
        get() {
            val config = RtcEngineConfig()
            config.mContext = AppContext.getContext()
            config.mAppId = AppIdProvider.getAppId()
            config.mUserId = UserInfoManager.getUserId().ifEmpty { "0" }
            config.mAppName = "IMV_Arya"
            val appVersion = "1.0.0"
            config.mAppVersion = appVersion
            config.httpRetryCount = 3
            config.mHandler = rtcEventHandler
            if (ServiceLocator.getProvider(
                    ErrorHandler::class.java
                ).get().isDebug()
            ) {
                val dumpLogFolder = File(AppContext.getContext().externalCacheDir, "arya_dump")
                if (!dumpLogFolder.exists()) {
                    dumpLogFolder.mkdirs()
                }
                config.dumpEnableFlag = 65535
                var dumpPath = dumpLogFolder.absolutePath
                val dumpLogFolderPath = File(dumpPath)
                if (!dumpLogFolderPath.isDirectory) {
                    dumpLogFolderPath.delete()
                }
                if (!dumpLogFolderPath.exists()) {
                    dumpLogFolderPath.mkdirs()
                }
                config.dumpPath = dumpPath
            }
            return config
        }

    /**
     * Pushes a profile to the engine only when it differs from the cache. resetAudioProfile clears
     * the cache first so the profile is sent again.
     */
    private fun setAudioProfile(profile: Int) {
        if (audioProfile != profile) {
            audioProfile = profile
            rtcEngine?.setAudioProfile(profile)
        }
    }

    private fun toAudioStatus(state: Int): DuetAudioStatus {
        return when (state) {
            0 -> DuetAudioStatus.PLAY
            1 -> DuetAudioStatus.PAUSED
            2 -> DuetAudioStatus.STOPPED
            3 -> DuetAudioStatus.ERROR
            else -> DuetAudioStatus.UNKNOWN
        }
    }

    /**
     * Sync starts only when the song's MIDI file is ready and the provider returns sync data. The
     * headset state is recorded at that moment, so stopAudioMixing knows a measurement is pending.
     */
    private fun startVocalBgm(musicInfo: MusicInfo) {
        RtcLog.info(
            "AryaIRtcManager",
            "vocal_offset start  isReady:${musicInfo.midiFileIsReady()} headsetState:${ServiceLocator.getProvider(
                ErrorHandler::class.java
            ).get().getHeadsetState()}"
        )
        if (musicInfo.midiFileIsReady()) {
            headsetState = ServiceLocator.getProvider(ErrorHandler::class.java).get().getHeadsetState()
            val kg = ServiceLocator.getProvider(ErrorHandler::class.java).get()
                .getVocalBgmSyncData(musicInfo)
            kg?.let {
                Stannis.getInstance().startVocalBgmSync(it.data, it.data.size, kg.mode)
            }
        }
    }

    /**
     * A null answer from the provider counts as allowed.
     */
    override fun isAudioAllowed(): Boolean {
        return ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().getAudioAllowed() ?: true
    }

    /**
     * Maps the room role to an engine value and applies it with whichever role strategy is active.
     */
    override fun setRole(targetRole: IxreNixUserRole) {
        val role = roleToValue(targetRole)
        doSetRole(role)
    }

    // Client role values: 1 is broadcaster, 2 is audience
    private fun roleToValue(targetRole: IxreNixUserRole): Int {
        return when (targetRole) {
            IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> 1
            IxreNixUserRole.AUDIENCE -> 2
        }
    }

    /**
     * Starts the song and pauses it straight away when the start succeeded, returning
     * startAudioMixing's 1 or -1. The remote progress callback later resumes a paused song on its
     * first remote offset.
     */
    override fun startMixingPaused(
        musicInfo: MusicInfo,
        playStartPosition: Int,
        selectStartPosition: Int,
        selectEndPosition: Int,
        musicId: String
    ): Int {
        val result = startAudioMixing(
            musicInfo, playStartPosition, selectStartPosition,
            selectEndPosition, musicId
        )
        if (result >= 0) {
            pauseAudioMixing()
        }
        return result
    }

    /**
     * Returns -1 without touching any state when the provider has no track paths. Otherwise it
     * records the song as current, sets DRM keys and the vocal delay, and starts mixing. On
     * success it applies effects, scoring, monitoring, AEC and the start position, and returns 1
     * rather than the engine's code.
     */
    override fun startAudioMixing(
        musicInfo: MusicInfo,
        playStartPosition: Int,
        selectStartPosition: Int,
        selectEndPosition: Int,
        musicId: String
    ): Int {
        RtcLog.log(
            "AryaIRtcManager startAudioMixing " +
                    " musicInfo:{ id:${musicInfo.getId()}  name:${musicInfo.getName()} " +
                    "selectPos:$selectStartPosition} selectEnd:$selectEndPosition" +
                    " bgDrmInfo:${musicInfo.bgDrmInfo?.taskId}" +
                    "  singDrmInfo:${musicInfo.singDrmInfo?.taskId}  pickedMusicId:$musicId" +
                    "  vocal_offset:${ServiceLocator.getService(
                        LiveRoomService::class.java
                    ).getVocalOffset()}"
        )
        val audioUrls =
            ServiceLocator.getProvider(ErrorHandler::class.java)
                .get().getAudioMixingPaths(musicInfo)
        if (audioUrls.isNullOrEmpty()) {
            return -1
        }
        // Stores local paths for both crypt MIDI URLs on the music info before mixing starts.
        musicInfo.setCryptMidMidiPath(
            ServiceLocator.getProvider(ErrorHandler::class.java)
                .get().getCryptMidiPath(
                    musicInfo.getId(),
                    musicInfo.getCryptMidMidiUrl(), true
                )
        )
        musicInfo.setCryptMelMidiPath(
            ServiceLocator.getProvider(ErrorHandler::class.java)
                .get().getCryptMidiPath(
                    musicInfo.getId(),
                    musicInfo.getCryptMelMidiUrl(), true
                )
        )
        // Per-song state is reset before the engine starts; playPosition 0 re-arms the
        // resume-and-seek in the remote progress callback.
        this.pickedMusicId = musicId
        this.playPosition = 0
        this.startPosition = playStartPosition
        this.musicInfo = musicInfo
        mixingStopped.set(false)
        ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().prepareAudioMixing()
        val param = RtcEngine.AudioMixingParam(
            0,
            audioUrls,
            false,
            0,
            1000,
            4
        )
        val bgDrmInfo = musicInfo.bgDrmInfo
        val singDrmInfo = musicInfo.singDrmInfo
        // Keys are requested only when both the backing and the singing DRM info have a nonzero
        // task id. Otherwise mixing starts without keys.
        if (bgDrmInfo == null || bgDrmInfo.taskId == 0L) {
            RtcLog.info("AryaIRtcManager", "startAudioMixing key is null，no drm")
        } else if (singDrmInfo != null && singDrmInfo.taskId != 0L) {
            val keyList =
                ServiceLocator.getProvider(ErrorHandler::class.java)
                    .get().getDrmKeys(musicInfo)
            param.keyList = keyList
            // Writes one log line per key without printing the key.
            keyList?.forEach {
                RtcLog.info("AryaIRtcManager", "startAudioMixing key set")
            }
        } else {
            RtcLog.info("AryaIRtcManager", "startAudioMixing key is null，no drm")
        }
        // musicId must be numeric, because toInt throws NumberFormatException otherwise. The same
        // id returns as bgmId in remote progress, where it is compared with pickedMusicId.
        param.bgmId = musicId.toInt()
        param.publishBgmOffset = true
        // The vocal offset that checkVocalOffset saved after an earlier song is applied before
        // this one starts.
        rtcEngine?.setVocalBgmDelay(
            ServiceLocator.getService(
                LiveRoomService::class.java
            ).getVocalOffset()
        )
        // Also -1 when no engine exists.
        val result = rtcEngine?.startAudioMixing(param) ?: -1
        RtcLog.log("AryaIRtcManager startAudioMixing ret:$result musicId:${musicInfo.getId()}")
        if (result >= 0) {
            // audioMixing is set before the follow-up calls, so isPlaying is already true for the
            // effects, volumes, monitoring and AEC they compute.
            audioMixing = true
            setSoundCardOptimize(false, true)
            startKaraokeScoring(
                musicInfo,
                playStartPosition, selectStartPosition, selectEndPosition
            )
            updateHeadphoneMonitor(isPlaying = true)
            updateAecMode()
            rtcEngine?.setAudioMixingPosition(playStartPosition)
            SingDurationRecorder.start(musicInfo)
            return 1
        }
        return -1
    }

    /**
     * Builds switch times between consecutive duet groups. For a gap longer than 750 ms it uses
     * the gap's midpoint, otherwise 120 ms after the previous group's end, then adds 20 ms. Groups
     * [0–5000], [6000–9000] and [9100–12000] give 20, 5520 (gap 1000 → 5000+500+20) and 9140 (gap
     * 100 → 9000+120+20). The first player gets a leading 0, giving [0, 20, 5520, 9140]. The
     * non-first player has useOriginSing set.
     */
    override fun startChorusInTurn(duetGroups: ArrayList<DuetMusicInfo.Group>, isFirstPlayer: Boolean) {
        val timeList = ArrayList<Int>()
        var prevGroup: DuetMusicInfo.Group? = null
        duetGroups.forEach { group ->
            var timeMs = group.start
            prevGroup?.run {
                val diff = group.start - this.end
                timeMs = (if (diff > 750L) diff / 2 else 120L) + this.end
            }
            timeList.add((timeMs + 20).toInt())
            prevGroup = group
        }
        // Sorted before the optional leading 0 is inserted.
        timeList.sort()

        if (isFirstPlayer) {
            timeList.add(0, 0)
        }
        useOriginSing = !isFirstPlayer
        RtcLog.info(
            "AryaIRtcManager",
            "startChorusInTurn  switchTimesList:$timeList  isFirstPlayer:$isFirstPlayer"
        )
        rtcEngine?.startChorusInTurn(
            chorusInterval,
            timeList.toIntArray()
        )
    }

    override fun addCallback(callback: DuetRtcCallback) {
        callbacks.add(callback)
    }

    /**
     * Returns 0 and does nothing while joinCalling is still set from an earlier call. Otherwise it
     * creates the engine if needed and returns the engine's join result.
     */
    override fun joinRoom(
        token: String,
        channelName: String,
        role: IxreNixUserRole
    ): Int {
        if (!joinCalling.getAndSet(true)) {
            RtcLog.log("AryaIRtcManager joinRoom $channelName")
            if (rtcEngine == null) {
                createEngine()
            }
            val joinChannelParam = RtcEngine.JoinChannelParam()
            joinChannelParam.channelProfile = 2
            joinChannelParam.token = token
            joinChannelParam.channelId = channelName
            joinChannelParam.isAudioOnly = true
            // Channel and role state are set before joining, so role requests made during the join
            // see this channel.
            channelId = channelName
            currentRole = null
            // In audience mode the role is requested before joining. joinChannelCalling is set
            // afterwards, so later role requests are only recorded until the join finishes.
            if (useAudienceMode) {
                setRole(role)
                joinChannelCalling.set(true)
            }
            val ret = rtcEngine!!.joinChannel(joinChannelParam)
            // On success the pending-role flag is cleared, audio is enabled and volume indication
            // is turned on, with 500 instead of 200 as the first argument on low-performance
            // devices. aecMode is reset so the next updateAecMode applies a mode again.
            if (ret == 0) {
                setRoleCalling.set(false)
                rtcEngine?.enableAudio()
                if (ServiceLocator.getProvider(
                        ErrorHandler::class.java
                    ).get().isLowPerformanceDevice()
                ) {
                    rtcEngine?.enableAudioVolumeIndication(500, 3, true)
                } else {
                    rtcEngine?.enableAudioVolumeIndication(200, 3, true)
                }
                aecMode = -1
                // In the local-audio strategy the role is applied only after the join succeeded.
                if (!useAudienceMode) {
                    setRole(role)
                }
            } else {
                // A failed join rolls back the channel and both join flags, so joinRoom can be
                // called again.
                channelId = null
                joinCalling.set(false)
                if (useAudienceMode) {
                    joinChannelCalling.set(false)
                }
            }
            RtcLog.log("AryaIRtcManager joinRoom ret $ret")
            return ret
        }
        return 0
    }

    /**
     * resetRoomState runs first. The channel teardown expects the engine to exist whenever
     * channelId is set, and it clears every join and role flag so the next joinRoom starts fresh.
     */
    override fun leaveRoom() {
        RtcLog.log("AryaIRtcManager leaveRoom $channelId")
        resetRoomState()
        audioQualityMode = AudioQualityMode.UNKNOWN.value
        if (channelId != null) {
            rtcEngine!!.disableAudioVolumeIndication()
            rtcEngine!!.leaveChannel(channelId)
            joinCalling.set(false)
            setRoleCalling.set(false)
            joinChannelCalling.set(false)
            requestRole = null
            channelId = null
        }
        // The timer is cancelled even when not in a channel.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Ignored; progress reaches handlers from the engine's remote mixing callback instead.
     */
    override fun onDuetProgress(data: DuetProgressStreamData) {
    }

    override fun removeCallback(callback: DuetRtcCallback) {
        callbacks.remove(callback)
    }

    override fun getMusicInfo(): MusicInfo? {
        return musicInfo
    }

    /**
     * Playing means a successful start not yet followed by stopAudioMixing, so a paused song still
     * counts as playing.
     */
    override fun isPlaying(): Boolean {
        return audioMixing && !mixingStopped.get()
    }

    override fun isPaused(): Boolean {
        return audioMixing && paused
    }

    fun isMixingStopped(): Boolean {
        return mixingStopped.get()
    }

    /**
     * 0 when nothing plays or when there is no engine.
     */
    override fun getPlaybackPosition(): Int {
        if (!isPlaying()) {
            return 0
        }
        return rtcEngine?.audioMixingCurrentPosition ?: 0
    }

    override fun getDuration(): Int {
        return rtcEngine?.audioMixingDuration ?: 0
    }

    /**
     * AEC is recomputed only on an actual change.
     */
    override fun setUseOriginSing(useOrigin: Boolean) {
        if (useOrigin == useOriginSing) return
        useOriginSing = useOrigin
        updateAecMode()
    }

    /**
     * Sends the same index as both arguments: 1 for original, 0 otherwise.
     */
    override fun updateOriginSing(useOrigin: Boolean) {
        RtcLog.info("AryaIRtcManager", "useOriginSing  updateDuetUserId  useOriginSing:$useOrigin")
        rtcEngine?.updateAudioMixingLocalIndex(
            if (useOrigin) 1 else 0, if (useOrigin) 1 else 0
        )
    }

    /**
     * Acts only on a muted-to-unmuted transition, then re-applies the vocal pre-process volume,
     * which is skipped while muted.
     */
    override fun openMicrophone() {
        RtcLog.log("AryaIRtcManager openMicrophone mMuteSpeaker:${muteSpeaker.get()}")
        if (muteSpeaker.getAndSet(false)) {
            rtcEngine?.unmuteRecordingSignal()
            adjustAudioPreProcessVolume()
        }
    }

    override fun closeMicrophone() {
        RtcLog.log("AryaIRtcManager closeMicrophone mMuteSpeaker:${muteSpeaker.get()}")
        // The flag is set before muting, so the volume adjusters stop touching the engine.
        muteSpeaker.set(true)
        rtcEngine?.muteRecordingSignal()
    }

    /**
     * An unchanged value does nothing. A new one is applied through adjustAudioPreProcessVolume,
     * which has no effect while the mic is muted.
     */
    override fun setVocalVolume(volume: Int) {
        if (vocalVolume != volume) {
            RtcLog.log("AryaIRtcManager setVocalVolume  volume:$volume mVocalVolume:$vocalVolume")
            vocalVolume = volume
            adjustAudioPreProcessVolume()
        }
    }

    /**
     * Applies even when the value is unchanged; only the log depends on a change.
     */
    override fun setMusicVolume(volume: Int) {
        if (musicVolume != volume) {
            RtcLog.log("AryaIRtcManager setMusicVolume  volume:$volume")
        }
        musicVolume = volume
        adjustMusicVolume(musicVolume)
    }

    /**
     * Without sound-card optimization the volume is scaled to three fifths with integer math: 100
     * → 60 and 33 → 19. The same value goes to local playout and to the published mix.
     */
    private fun adjustMusicVolume(vol: Int) {
        var volume = vol
        if (!ServiceLocator.getProvider(ErrorHandler::class.java).get().isSoundCardOptimize()) {
            volume = volume * 3 / 5
        }
        rtcEngine?.adjustAudioMixingPlayoutVolume(volume)
        rtcEngine?.adjustAudioMixingPublishVolume(volume)
    }

    /**
     * While playing, vocal gain is vocalVolume percent times 2.0 with a headset or 3.8 without,
     * floored at 0. vocalVolume 50 gives 1.0 or 1.9, and the unset -1 gives 0. When not playing
     * the gain is 1.0. Nothing is applied while muted.
     */
    private fun adjustAudioPreProcessVolume() {
        RtcLog.log(
            "AryaIRtcManager adjustAudioPreProcessVolume " +
                    "mMuteSpeaker:${muteSpeaker.get()}  isPlaying():${isPlaying()} "
        )
        if (muteSpeaker.get()) return
        if (isPlaying()) {
            val magicNumber = if (HeadsetBroadcastReceiver.isHeadsetOn()) 2.0f else 3.8f
            rtcEngine?.setAudioPreProcessVolume(
                (vocalVolume * magicNumber / 100).coerceAtLeast(0f)
            )
        } else {
            rtcEngine?.setAudioPreProcessVolume(1.0f)
        }
    }

    /**
     * Builds the list only when it is null or empty. Index 0 is always ORIGIN, which
     * clearAudioEffect relies on. STAIRS and WHISPER are added only when their effect parameters
     * exist. Each integer is the preset id that setAudioEffectPreset matches.
     */
    override fun getSoundEffects(): ArrayList<SoundEffectItem> {
        if (soundEffects.isNullOrEmpty()) {
            soundEffects = arrayListOf()
            soundEffects?.add(
                SoundEffectItem(
                    1,
                    SoundEffect.ORIGIN
                )
            )
            soundEffects?.add(
                SoundEffectItem(
                    0,
                    SoundEffect.NATURE
                )
            )
            soundEffects?.add(
                SoundEffectItem(
                    5,
                    SoundEffect.KTV
                )
            )
            soundEffects?.add(
                SoundEffectItem(
                    4,
                    SoundEffect.RECORD
                )
            )
            soundEffects?.add(
                SoundEffectItem(
                    3,
                    SoundEffect.BATHROOM
                )
            )
            if (SoundEffect.STAIRS.effectParam != null) {
                soundEffects?.add(
                    SoundEffectItem(
                        2,
                        SoundEffect.STAIRS
                    )
                )
            }
            soundEffects?.add(
                SoundEffectItem(
                    7,
                    SoundEffect.FAIRYISM
                )
            )
            if (SoundEffect.WHISPER.effectParam != null) {
                soundEffects?.add(
                    SoundEffectItem(
                        8,
                        SoundEffect.WHISPER
                    )
                )
            }
        }
        return soundEffects!!
    }

    /**
     * The preset is stored even when no item matches, so setSoundCardOptimize can re-apply it
     * later. Only the matching item's parameters reach the engine.
     */
    override fun setAudioEffectPreset(preset: Int) {
        RtcLog.log("AryaIRtcManager setAudioEffectPreset  preset:$preset")
        audioEffectPreset = preset
        getSoundEffects().forEach {
            if (it.getPreset() == preset) {
                rtcEngine?.setAudioEffectParam(true, it.getEffectParam())
                return@forEach
            }
        }
    }

    override fun clearAudioEffect() {
        // Sends ORIGIN's parameters with the enable flag off.
        rtcEngine?.setAudioEffectParam(false, getSoundEffects()[0].getEffectParam())
    }

    override fun stopChorusInTurn() {
        rtcEngine?.stopChorusInTurn()
    }

    override fun isRtcSupportHeadphoneMonitor(): Boolean {
        return ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().isRtcSupportHeadphoneMonitor()
    }

    /**
     * A positive answer from the provider returns at once. Otherwise Stannis is queried and only a
     * true result is stored back, so a false answer is asked for again next time.
     */
    override fun isHeadphoneMonitorSupported(): Boolean {
        if (ServiceLocator.getProvider(ErrorHandler::class.java)
                .get().isHeadphoneMonitorSupported()
        ) return true
        val result = Stannis.getInstance().isSupportHeadphoneMonitor()
        if (result) {
            ServiceLocator.getProvider(
                ErrorHandler::class.java
            ).get().setHeadphoneMonitorSupported(true)
        }
        return result
    }

    /**
     * The flag is set even if enabling fails; the method returns true only for a non-negative
     * engine result.
     */
    override fun enableHeadphoneMonitor(): Boolean {
        headphoneMonitor = true
        val ret = rtcEngine?.enableInEarMonitoring()
        RtcLog.info("AryaIRtcManager", "enableHeadphoneMonitor  result:$ret")
        return (ret ?: -1) >= 0
    }

    override fun disableHeadphoneMonitor() {
        // The engine is always called; the log is written only if monitoring had been enabled.
        val ret = rtcEngine?.disableInEarMonitoring()
        if (headphoneMonitor) {
            RtcLog.info("AryaIRtcManager", "disableHeadphoneMonitor result:$ret")
        }
        headphoneMonitor = false
    }

    /**
     * Clearing the cache makes profile 2 go out even if it was already set.
     */
    fun resetAudioProfile() {
        audioProfile = -1
        setAudioProfile(2)
    }

    /**
     * Resets cached volume, profile, status, mute and role so a later engine starts from defaults.
     * The event handler is removed before the shared engine instance is destroyed.
     */
    override fun destroyEngine() {
        RtcLog.log("AryaIRtcManager destroyEngine")
        vocalVolume = -1
        audioProfile = -1
        audioStatus = DuetAudioStatus.IDLE
        muteSpeaker.set(true)
        currentRole = null
        requestRole = null
        rtcEngine?.clearAllPlayAudio()
        rtcEngine?.removeHandler(rtcEventHandler)
        rtcEngine = null
        RtcEngineExt.destroy()
        // Releases the shared audio session only when the provider still holds the one created
        // here, so a session set by other code is left alone.
        if (audioSession == ServiceLocator.getProvider(
                ErrorHandler::class.java
            ).get().getAudioSession()
        ) {
            ServiceLocator.getProvider(
                ErrorHandler::class.java
            ).get().releaseAudioSession()
        }
        audioSession = null
        headphoneMonitor = false
        pickedMusicId = ""
        useOriginSing = false
        // Unregisters only if createEngine registered.
        if (eventBusRegistered.getAndSet(false)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Replaces any audio session the provider held with a new one owned by this manager and
     * prepares audio. It then creates the shared engine from engineConfig and configures it for
     * audio only. joinRoom calls this when no engine exists.
     */
    override fun createEngine() {
        RtcLog.log("AryaIRtcManager createEngine")
        ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().releaseAudioSession()
        val session = AudioSession(2)
        ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().setAudioSession(session)
        audioSession = session
        // Vendor support defaults to enabled when the preference was never written.
        val vendorKey =
            WhaleSharePreference.getInstance().getBoolean("KEY_WORK_SHOP_VENTOR_SUPPORT", true)
        Stannis.getInstance().setEnableKTVVendorSupport(vendorKey)
        ServiceLocator.getProvider(LiveRoomService::class.java)
            .get().prepareAudio()
        rtcEngine = RtcEngineExt.sharedInstance(engineConfig, null)
        // In restricted or privacy mode the engine's open API is switched off.
        if (DataClickService.getInstance().isRestrictedMode() ||
            DataClickService.getInstance().isPrivacyMode()
        ) {
            rtcEngine?.setParameters("{\"enable_open_api\":false}")
        }
        // The local-audio strategy starts with local audio off; doSetRole(1) turns it on.
        if (!useAudienceMode) {
            rtcEngine?.disableLocalAudio()
        }
        if (StereoConfig.isStereoEnabled()) {
            val options = RtcEngineAudioAdvancedOptions()
            options.audioProcessingChannels =
                RtcEngineAudioAdvancedOptions.AudioProcessChannels.AUDIO_STEREO_PROCESSING
            rtcEngine?.setAdvancedAudioOptions(options)
        }
        rtcEngine?.disableLocalVideo()
        rtcEngine?.disableVideo()
        rtcEngine?.disableInEarMonitoring()
        rtcEngine?.setAudioTeamMode(1)
        rtcEngine?.unsubscribeRemoteVideoStreamByDefault()
        rtcEngine?.setRecordingRawAudioFrameParameters(
            44100,
            2,
            0,
            441
        )
        // Registers for headset events once per engine lifetime.
        if (!eventBusRegistered.getAndSet(true)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on the main thread per the subscription. It re-evaluates monitoring, music volume
     * scaling and AEC. It then drops any pending vocal-offset measurement by resetting
     * headsetState, and re-applies recording volume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        RtcLog.log(
            "AryaIRtcManager HeadSetChangeEvent " +
                    " event:${event.headsetState.name}  isRtcSupportHeadphoneMonitor:" +
                    "${isRtcSupportHeadphoneMonitor()}"
        )
        updateHeadphoneMonitor()
        adjustMusicVolume(musicVolume)
        updateAecMode()
        headsetState = HeadsetState.UNSET
        adjustRecordingVolume()
    }

    /**
     * While playing, recording volume is the room's microphone volume times 100, truncated: 1.5
     * gives 150. Otherwise it is 200. Skipped while muted.
     */
    private fun adjustRecordingVolume() {
        RtcLog.log(
            "AryaIRtcManager adjustRecordingVolume " +
                    "mMuteSpeaker:${muteSpeaker.get()}  isPlaying():${isPlaying()}"
        )
        if (muteSpeaker.get()) return
        if (isPlaying()) {
            val microphoneVolume = (ServiceLocator.getService(
                LiveRoomService::class.java
            ).getMicrophoneVolume() * 100).toInt()
            rtcEngine?.adjustRecordingVolume(microphoneVolume)
        } else {
            rtcEngine?.adjustRecordingVolume(200)
        }
    }

    /**
     * Monitoring is enabled only when the RTC and the device both support it, a wired headset is
     * on, audio is allowed and playback is active; if any condition fails it is disabled. A
     * non-null isPlaying argument replaces the current playback state.
     */
    private fun updateHeadphoneMonitor(isPlaying: Boolean? = null) {
        if (isRtcSupportHeadphoneMonitor() && isHeadphoneMonitorSupported() &&
            ServiceLocator.getProvider(ErrorHandler::class.java).get().isWiredOn() &&
            isAudioAllowed() && (isPlaying ?: this.isPlaying())
        ) {
            enableHeadphoneMonitor()
        } else {
            disableHeadphoneMonitor()
        }
    }

    /**
     * Clears per-song state and reads the sing duration before scoring stops. The offset check
     * runs while audioMixing is still true, because checkVocalOffset needs isPlaying. The check
     * happens only if sync had started (headsetState not UNSET) and either the song ran over 20000
     * ms or the headset was off. Auto mix is turned off, applying its loudness, before the engine
     * stops mixing.
     */
    override fun stopAudioMixing(playCompleted: Boolean) {
        this.musicInfo = null
        startPosition = -1
        audioMixingFlag = false
        playPosition = 0
        pickedMusicId = ""
        val singDuration = SingDurationRecorder.getSingDuration()
        stopKaraokeScoring()
        // Logged only if a song was active.
        if (isPlaying() || isPaused()) {
            RtcLog.log(
                "AryaIRtcManager stopAudioMixing " +
                        "$playCompleted vocal_offset mHeadsetState:$headsetState  " +
                        "singDuration:$singDuration"
            )
        }
        if (headsetState != HeadsetState.UNSET) {
            if (singDuration > 20 * 1000 || headsetState == HeadsetState.OFF) {
                checkVocalOffset()
            }
        }
        disableAutoMix()
        adjustMusicVolume(0)
        rtcEngine?.stopAudioMixing()
        disableHeadphoneMonitor()
        audioMixing = false
        paused = false
    }

    private fun enableAutoMix() {
        // Enables Stannis auto mix only on the first call after a disable.
        if (!autoMixEnabled.getAndSet(true)) {
            Stannis.getInstance().setEnableAutoMixProcess(true, 0)
        }
    }

    private fun disableAutoMix() {
        // On disable, the measured loudness is applied to the microphone volume before auto mix is
        // switched off.
        if (autoMixEnabled.getAndSet(false)) {
            applyAutoMixFeature()
            Stannis.getInstance().setEnableAutoMixProcess(false)
        }
    }

    /**
     * Scoring starts only when score data exists for the song. The audio info observer is
     * registered and the data is passed along with its length.
     */
    private fun startKaraokeScoring(
        musicInfo: MusicInfo,
        startPosition: Int, startPosition1: Int, endPosition: Int
    ) {
        val bytes = MusicUtils.getKaraokeScoreData(musicInfo)
        bytes?.let {
            rtcEngine?.setRegisterAudioInfoObserver(true)
            rtcEngine?.startKaraokeScore(
                0L, "", musicInfo.getId(), "",
                it.bytes, musicInfo.getLyricPath() ?: "",
                0, 0, it.bytes.size, 30, 1
            )
        }
    }

    /**
     * Takes element [1][0] of the auto mix feature. When it is a valid loudness, it is stored as
     * the room's microphone volume and recording volume is applied again.
     */
    private fun applyAutoMixFeature() {
        val value = Stannis.getInstance().getAutoMixFeature()[1][0]
        if (isValidLoudness(value)) {
            ServiceLocator.getService(
                LiveRoomService::class.java
            ).setMicrophoneVolume(value)
            adjustRecordingVolume()
        }
    }

    /**
     * Valid means not zero within 1e-5 and above -48: -20 passes, while -50 and 0.000001 fail.
     */
    private fun isValidLoudness(value: Float): Boolean {
        return !floatEquals(value, 0.0f) && value > -48.0f
    }

    private fun floatEquals(first: Float, second: Float): Boolean {
        return abs(first - second).toDouble() < 1e-05
    }

    private fun stopKaraokeScoring() {
        // Unregisters the observer that startKaraokeScoring registered, then stops scoring.
        rtcEngine?.setRegisterAudioInfoObserver(false)
        rtcEngine?.stopKaraokeScore()
    }

    /**
     * paused changes only on a non-negative engine result; without an engine the result is -1.
     */
    open fun pauseAudioMixing(): Int {
        val result = rtcEngine?.pauseAudioMixing() ?: -1
        if (result >= 0) {
            paused = true
        }
        RtcLog.info("AryaIRtcManager", "pauseAudioMixing  result:$result")
        return result
    }

    /**
     * paused is cleared only when the engine accepted the resume.
     */
    open fun resumeAudioMixing(): Int {
        val result = rtcEngine?.resumeAudioMixing() ?: -1
        if (result >= 0) {
            paused = false
        }
        RtcLog.info("AryaIRtcManager", "resumeAudioMixing  result:$result")
        return result
    }

    /**
     * While playing, re-applies the stored effect preset. It then recomputes recording and vocal
     * volumes, AEC and the audio profile from the current state.
     */
    open fun setSoundCardOptimize(
        soundCardOptimize: Boolean,
        startPlay: Boolean?
    ) {
        RtcLog.log(
            "AryaIRtcManager setSoundCardOptimize  " +
                    "soundCardOptimize:$soundCardOptimize startPlay:$startPlay"
        )
        if (isPlaying()) {
            setAudioEffectPreset(audioEffectPreset)
        }
        adjustRecordingVolume()
        adjustAudioPreProcessVolume()
        updateAecMode()
        resetAudioProfile()
    }

    /**
     * Picks a soft AEC mode from output and playback state and applies it only if it differs from
     * aecMode. Bluetooth or the disable flag leads to disableAec (mode 2). Mixing with a wired
     * headset gives 2 when the provider uses soft AEC, else 7. Mixing without a wired headset
     * gives 11 if useOriginSing, else 7. Not mixing gives 8 when wired and 1 otherwise. Leaving 7
     * calls exitAecMode, pairing with the enterAecMode done in setKaraokeAecLevel.
     */
    private fun updateAecMode() {
        RtcLog.info(
            "AryaIRtcManager",
            "updateAecMode start mAecMode：$aecMode" +
                    " isAudioMixing:$audioMixing  " +
                    "isBluetoothOn:${ServiceLocator.getProvider(
                        ErrorHandler::class.java
                    ).get().isBluetoothOn()}" +
                    " mDisableAec:$disableAecFlag  isPlaying():${isPlaying()}" +
                    "  isWiredOn:${ServiceLocator.getProvider(
                        ErrorHandler::class.java
                    ).get().isWiredOn()}"
        )
        if (ServiceLocator.getProvider(ErrorHandler::class.java).get().isBluetoothOn() || disableAecFlag) {
            disableAec()
        } else {
            if (audioMixing) {
                if (ServiceLocator.getProvider(ErrorHandler::class.java).get().isWiredOn()) {
                    if (ServiceLocator.getProvider(ErrorHandler::class.java).get().useSoftAec()) {
                        if (aecMode == 7) {
                            ServiceLocator.getProvider(
                                ErrorHandler::class.java
                            ).get().exitAecMode()
                        }
                        if (aecMode != 2) {
                            ServiceLocator.getProvider(
                                ErrorHandler::class.java
                            ).get()
                                .exitAecMode()
                            Stannis.getInstance()
                                .setSoftAecMode(2)
                            aecMode = 2
                        }
                    } else {
                        if (aecMode != 7) {
                            setKaraokeAecLevel()
                            Stannis.getInstance()
                                .setSoftAecMode(7)
                            aecMode = 7
                        }
                    }
                } else {
                    if (useOriginSing) {
                        if (aecMode != 11) {
                            setKaraokeAecLevel()
                            Stannis.getInstance()
                                .setSoftAecMode(11)
                            aecMode = 11
                        }
                    } else {
                        if (aecMode != 7) {
                            setKaraokeAecLevel()
                            Stannis.getInstance()
                                .setSoftAecMode(7)
                            aecMode = 7
                        }
                    }
                }
            } else {
                if (aecMode == 7) {
                    ServiceLocator.getProvider(ErrorHandler::class.java).get().exitAecMode()
                }
                if (ServiceLocator.getProvider(ErrorHandler::class.java).get().isWiredOn()) {
                    if (aecMode != 8) {
                        Stannis.getInstance()
                            .setSoftAecMode(8)
                        aecMode = 8
                    }
                } else {
                    if (aecMode != 1) {
                        Stannis.getInstance()
                            .setSoftAecMode(1)
                        aecMode = 1
                    }
                }
            }
        }
        RtcLog.log("AryaIRtcManager updateAecMode end mAecMode:$aecMode")
    }

    /**
     * Used on the way into modes 7 and 11: sets the karaoke score AEC level and tells the provider
     * that AEC mode was entered.
     */
    private fun setKaraokeAecLevel() {
        rtcEngine?.setKaraokeScoreAecLevel(
            6,
            KaraokeAecConfig.getAecParams()
        )
        ServiceLocator.getProvider(
            ErrorHandler::class.java
        ).get().enterAecMode()
    }

    /**
     * Moves to mode 2, calling exitAecMode when coming from 7. It sets the karaoke score AEC level
     * to 0 on every call, even when already in mode 2.
     */
    private fun disableAec() {
        RtcLog.log("AryaIRtcManager disableAec mAecMode:$aecMode")
        if (aecMode == 7) {
            ServiceLocator.getProvider(ErrorHandler::class.java).get().exitAecMode()
        }
        if (aecMode != 2) {
            Stannis.getInstance().setSoftAecMode(2)
            aecMode = 2
        }
        rtcEngine?.setKaraokeScoreAecLevel(0)
        RtcLog.log("AryaIRtcManager updateAecMode disableAec end mAecMode:$aecMode")
    }

    override fun addHandler(handler: DuetRtcHandler) {
        // Duplicates are ignored, so a handler receives each event once.
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    override fun removeHandler(handler: DuetRtcHandler) {
        if (handlers.contains(handler)) {
            handlers.remove(handler)
        }
    }

    /**
     * Empties only the handler list; DuetRtcCallback registrations stay.
     */
    override fun clearCallbacks() {
        handlers.clear()
    }

    private fun reportConnectionLost() {
        RtcReport.reportConnectionLost()
    }

    private fun reportClientRole(
        isSuccess: Boolean,
        oldRole: Int,
        newRole: Int,
        reasonCode: Int = 0
    ) {
        RtcReport.reportRoleChange(isSuccess, oldRole, newRole, reasonCode)
    }

    private fun reportJoinSuccess() {
        RtcReport.reportJoinResult(true, null)
    }

    private fun reportRoomStatus(code: Int) {
        RtcReport.reportJoinResult(false, code.toString())
    }

    /**
     * State 5 is handled as a failed connection before the duplicate check: the join flags are
     * cleared, the room is left and DuetRoomConnectFailedEvent is posted, even when 5 repeats.
     * Repeats of any state are then dropped. States 4, 5, and 3 coming from 4 are reported, with
     * the time spent in 4 when leaving it: 4 at t=1000 then 3 at t=4000 reports period 3000, and
     * entering 4 itself reports -1.
     */
    private fun handleConnectionState(state: Int, channel: String, reason: Int) {
        if (state == 5) {
            if (useAudienceMode) {
                joinChannelCalling.set(false)
            }
            joinCalling.set(false)
            leaveRoom()
            EventBus.getDefault().post(
                DuetRoomConnectFailedEvent(channel)
            )
        }
        if (lastConnectionState != null && state == lastConnectionState) return
        if (state == 4 || state == 5 || (state == 3 && lastConnectionState == 4)) {
            val period = if (connectStartTime > 0 &&
                lastConnectionState == 4
            ) {
                System.currentTimeMillis() - connectStartTime
            } else {
                -1L
            }

            ThreadUtils2.post {
                reportConnectionState(state, period, reason)
            }
        }
        // Only state 4 starts the timer; any other state clears it.
        connectStartTime = if (state == 4) {
            System.currentTimeMillis()
        } else {
            -1
        }
        lastConnectionState = state
    }

    private fun reportConnectionState(state: Int, period: Long, reason: Int) {
        RtcReport.reportConnectionState(state, period, reason)
    }

    /**
     * Reports the failure once per join attempt, since only the first error after joinRoom finds
     * joinCalling still set.
     */
    private fun handleError(channelId: String?, error: Int) {
        if (useAudienceMode) {
            joinChannelCalling.set(false)
        }
        if (joinCalling.getAndSet(false)) {
            ThreadUtils2.post {
                reportRoomStatus(error)
            }
        }
    }

    /**
     * Wraps a remote offset as progress data with a fixed 1000 ms interval.
     */
    private fun handleProgressUpdate(bgmOffsetMs: Int) {
        val duetProgressEvent = DuetProgressStreamData()
        duetProgressEvent.setPosition(bgmOffsetMs)
        duetProgressEvent.setInterval(1000L)
        handlers.forEach { handler -> handler.onProgressStreamData(duetProgressEvent) }
    }

    /**
     * Also runs on rejoin. channel must be non-null and uid a numeric string, because both are
     * unwrapped with !! and uid is parsed with toInt.
     */
    private fun handleJoinSuccess(channel: String?, uid: String?, elapsed: Int) {
        if (useAudienceMode) {
            joinChannelCalling.set(false)
        }
        // The audio profile is sent again after every join and rejoin.
        resetAudioProfile()
        handlers.forEach { handler ->
            handler.onJoinChannelSuccess(channel!!, uid?.toInt()!!, elapsed)
        }
        ThreadUtils2.post {
            reportJoinSuccess()
        }
    }

    private fun handleRoleResult() {
        // A broadcaster (1) gets AEC re-evaluated; any other or unknown role stops mixing.
        if (currentRole == 1) {
            updateAecMode()
            return
        }
        stopAudioMixing(playCompleted = false)
    }

    /**
     * Skipped when the audio session is busy or nothing plays. Otherwise the shift Stannis
     * measured is saved to the room service, where startAudioMixing reads it as the next song's
     * vocal delay, and sync is stopped.
     */
    private fun checkVocalOffset() {
        if (ServiceLocator.getProvider(
                ErrorHandler::class.java
            ).get().isSessionBusy(audioSession) || !isPlaying()
        ) {
            return
        }
        val offset = Stannis.getInstance().vocalBgmShiftMs
        RtcLog.info("AryaIRtcManager", "vocal_offset checkNeedUpdateVocalOffset:$offset")
        ServiceLocator.getService(
            LiveRoomService::class.java
        ).setVocalOffset(offset)
        Stannis.getInstance().stopVocalBgmSync()
    }

    /**
     * In audience mode the request is recorded, then sent only if no join is pending, the role
     * differs from currentRole, a channel exists and no other request is in flight. A request sent
     * successfully is committed to currentRole at once; a failed send clears the in-flight flag.
     * The other strategy toggles local audio and calls the event handler's role-change method
     * itself, with the opposite role as the old one; becoming audience also stops mixing.
     */
    private fun doSetRole(role: Int) {
        if (useAudienceMode) {
            requestRole = role
            RtcLog.log(
                "AryaIRtcManager doSetRole $role " +
                        "mUseAudienceMode:$useAudienceMode  mCurrentRole:$currentRole  " +
                        "mJoinChannelCalling：${joinChannelCalling.get()} " +
                        "mChannelId:$channelId  mSetRoleCalling:${setRoleCalling.get()}"
            )
            if (joinChannelCalling.get()) return
            if (this.currentRole != null && role == this.currentRole) return
            if (channelId == null) return
            if (setRoleCalling.getAndSet(true)) return
            val result = rtcEngine?.setClientRole(channelId, role) ?: -1
            if (result < 0) {
                RtcLog.log("AryaIRtcManager setRole $role  failed result:$result")
                setRoleCalling.set(false)
            } else {
                RtcLog.log("AryaIRtcManager setRole $role  success")
                currentRole = role
            }
        } else {
            if (currentRole != null && role == currentRole) return
            RtcLog.log("AryaIRtcManager doSetRole $role mUseAudienceMode:$useAudienceMode")
            if (1 == role) {
                rtcEngine?.enableLocalAudio()
                rtcEventHandler.onClientRoleChanged(
                    channelId,
                    2, role
                )
                updateAecMode()
            } else {
                rtcEngine?.disableLocalAudio()
                rtcEventHandler.onClientRoleChanged(
                    channelId,
                    1, role
                )
                stopAudioMixing(playCompleted = false)
            }
        }
    }

    /**
     * Non-broadcasters always get HIGH_QUALITY, which turns low latency off. Broadcasters use
     * audioQualityMode, and any value other than HIGH_QUALITY or MIN_DELAY leaves the parameter
     * unchanged.
     */
    private fun applyLatencyMode() {
        val value = if (currentRole != 1) {
            AudioQualityMode.HIGH_QUALITY.value
        } else {
            audioQualityMode
        }
        if (value == AudioQualityMode.HIGH_QUALITY.value) {
            rtcEngine?.setParameters("{\"ktv_low_latency\":false}")
        } else if (value == AudioQualityMode.MIN_DELAY.value) {
            rtcEngine?.setParameters("{\"ktv_low_latency\":true}")
        }
    }

    /**
     * 2 maps to AUDIENCE and every other value to GUEST, so OWNER is never produced.
     */
    private fun toKtvRole(role: Int): IxreNixUserRole {
        return if (role == 2) IxreNixUserRole.AUDIENCE
        else IxreNixUserRole.GUEST
    }

    /**
     * Empty hook called at the start of leaveRoom.
     */
    open fun resetRoomState() {
    }

    companion object {
        /**
         * The synchronized lazy initializer builds a single manager even when several threads ask
         * for it first at the same time.
         */
        val instance: AryaDuetRtcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AryaDuetRtcManager()
        }
    }

    /**
     * Runs after all property initializers above and sets up engine logging before any engine
     * exists: 10 files of size 1024 * 5 each, under K_LOG_DIR/arya_engine_log. Debug builds use
     * the external root path and other builds the app cache directory. Log level is 4 for release
     * and pre-release builds, and 1 for debug and every other build.
     */
    init {
        RtcEngineExt.setLogFileSize(1024 * 5)
        RtcEngineExt.setLogFileNum(10)
        val logPath =
            File(
                if (ServiceLocator.getProvider(ErrorHandler::class.java)
                        .get().isDebug()
                ) File(PathUtil.getExternalRootPath()) else AppContext.getContext().cacheDir,
                "K_LOG_DIR"
            )
        val rtcLogPath = File(logPath, "arya_engine_log")
        if (!rtcLogPath.exists()) {
            rtcLogPath.mkdirs()
        }
        if (ServiceLocator.getProvider(ErrorHandler::class.java).get().isDebug()) {
            RtcEngineExt.setLogLevel(1)
        } else {
            RtcEngineExt.setLogLevel(
                if (ServiceLocator.getProvider(
                        ErrorHandler::class.java
                    ).get().isReleaseBuild() || ServiceLocator.getProvider(
                        ErrorHandler::class.java
                    ).get().isPreReleaseBuild()
                ) 4 else 1
            )
        }
        RtcEngineExt.setLogFile("${rtcLogPath.absolutePath}${File.separator}rtc_console.log")
    }
}
