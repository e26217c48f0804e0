/*
 * Wraps one RTC engine for a karaoke room and drives it in both directions. The room calls in to
 * create the engine, join or leave the channel, switch role, start and stop the song mix, and
 * start, pause, resume or stop channel relays. The engine calls back through eventHandler, whose
 * callbacks update this object's fields and pass events on to the registered RtcEventListener and
 * AudioCallback2 lists. Shared state ties the parts together: playStatus and fadingOut decide
 * isPlaying, which picks the AEC mode, the recording and pre-process volumes and in-ear
 * monitoring; currentRole and requestRole track the client role; the relay flags gate relay calls.
 * Engine calls made before createEngine, or after destroyEngine, are silently skipped because
 * every call goes through rtcEngine?.
 */
package com.kwai.hisense.live.component.controller.impl.arya

import app.ktv.mic.AbnormalMicDetector
import android.os.CountDownTimer
import android.os.SystemClock
import app.analytics.KanasReporter
import app.audio.AudioCallback2
import app.audio.RtcEventListener
import app.audioeffect.AudioEffectItem
import app.audioeffect.HeadsetInfo
import app.arya.model.AryaMediaRelayInfo
import app.audio.soundcard.SoundCardUtils
import app.audio.settings.HeadphoneMonitorChecker
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.filter2.RoomEventReporter
import app.filter2.VocalGainCalculator
import app.ktv.room2.IxreNixState
import app.music2.StannisUtil
import app.music3.MusicCacheFiles
import app.privacy3.LaunchPrefs
import app.task3.EarbackSettings
import app.task3.Task2
import app.userinfo2.UserInfoProvider
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import app.zennorio.rtc.RtcPublisher
import audio.stats.AudioVolumeInfo
import audio.stats.RemoteAudioStatsInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.async.Async
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.video.krtc.ChannelSummaryInfo
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.observers.AryaRawAudioFrameObserver
import com.kwai.video.krtc.observers.RawAudioObserver
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import com.kwai.video.krtc.rtcengine.RtcEngineConfig
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt
import com.kwai.video.stannis.Stannis
import config.StereoConfig
import display.FileUtils2
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import singing.MusicBigCircleHelper

/**
 * The room's Arya RTC manager: one process-wide engine that joins the room channel, switches the
 * client role, mixes the song (with karaoke scoring, vocal/BGM alignment, AEC and in-ear monitoring)
 * and relays audio to other rooms. The room drives it as its RTC controller (IxreNixController,
 * handed out by RtcEngineProvider for RtcType.ARYA) and as the sing engine (IxreNixState).
 */
class AryaIRtcManager private constructor() : IxreNixState {

    companion object {
        /**
         * Lazy with SYNCHRONIZED, so only one manager is built per process even if several threads
         * touch instance first. The init block below therefore configures engine logging once,
         * before any engine is created.
         */
        val instance: AryaIRtcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AryaIRtcManager() }
    }

    /**
     * Changed only by onLocalAudioMixingStateChanged, and reset to IDLE by destroyEngine.
     * isPlaying and isPaused read it, and most volume and AEC decisions depend on it.
     */
    private var playStatus = AudioStatus.IDLE
    /**
     * Both volumes stay -1 until the room sets them. If a song plays before setVocalVolume runs,
     * adjustPreProcessVolume computes -1 * 2 / 100 = -0.02, which is clamped to 0.
     */
    private var vocalVolume = -1
    private var musicVolume = -1

    private var rtcEngine: RtcEngineExt? = null
    private var channelId: String? = null
    private var audioEffectPreset = 0
    private var disableAec = false
    private var audioMixingPitch = 0
    /**
     * A null currentRole means no role is known yet; joinRoom and destroyEngine clear it. Values
     * come from toClientRole: 1 for OWNER or GUEST, 2 for AUDIENCE. requestRole holds the most
     * recent role asked for in audience mode, so a role-change callback can retry it.
     */
    private var currentRole: Int? = null
    private var requestRole: Int? = null
    private var defaultEffects: ArrayList<AudioEffectItem>? = null
    private var deesserEffects: ArrayList<AudioEffectItem>? = null
    private var workshopCallback: Task2? = null
    private var fadeTimer: CountDownTimer? = null
    private var soundCardOptimize = false
    /**
     * The last state from onConnectionStateChanged. It decides which transitions get reported, and
     * getConnectionState returns 0 while it is null.
     */
    private var lastJoinState: Int? = null
    private var previewMixing = false
    private var audioObserverRegistered = false
    private var musicInfo: MusicInfo? = null
    private var accompanimentOnly = false
    /**
     * Makes sure startVocalBgmSync runs only once per song, on the first progress callback past
     * the start threshold. stopAudioMixing clears it.
     */
    private var vocalSyncStarted = false
    private var headphoneMonitorEnabled = false
    private var relayRetryCount = 0

    /**
     * Starts as true, so adjustRecordingVolume and adjustPreProcessVolume do nothing until
     * openMicrophone clears it. closeMicrophone and destroyEngine set it again.
     */
    private var muteSpeaker = AtomicBoolean(true)
    private var eventBusRegistered = AtomicBoolean(false)
    /**
     * Guards joinRoom against being entered twice. A failed joinChannel, errors 19 or 50,
     * connection state 5 and leaveRoom clear it, but a successful join does not. After a join
     * succeeds, further joinRoom calls return 0 without doing anything until leaveRoom runs.
     */
    private var joiningChannel = AtomicBoolean(false)
    private var audioProfile = -1
    /**
     * Copy-on-write, so engine callbacks can loop over the listeners while the room adds or
     * removes them, without a ConcurrentModificationException.
     */
    private var handlers: MutableList<RtcEventListener> = CopyOnWriteArrayList()
    private var audioQualityMode = AudioQualityMode.UNKNOWN.value
    private var headsetState = HeadsetState.UNSET
    private var fadingOut = AtomicBoolean(false)
    /**
     * -1 means no soft AEC mode has been applied. Every comparison in updateAecMode then fails, so
     * the next call always pushes a mode to Stannis. joinRoom sets it back to -1 after each
     * successful join.
     */
    private var aecMode = -1
    private var joinStartTime: Long = -1L
    /**
     * Used only in audience mode. setRoleCalling is true while a setClientRole call waits for its
     * callback, so a second call is not sent. joinChannelCalling is true while joinChannel is
     * pending, so doSetRole only records requestRole until the join succeeds, fails or hits state
     * 5.
     */
    private var setRoleCalling = AtomicBoolean(false)
    private var joinChannelCalling = AtomicBoolean(false)
    /**
     * Read once when the singleton is built. Changing the config later has no effect until the
     * process restarts.
     */
    private val useAudienceMode =
        SystemConfigHelper.getInstance().isUseAryaAudience()
    /**
     * The preStart passed to startAudioMixing. Vocal/BGM sync starts once the progress position is
     * past preStart - 300. For example, preStart 5000 starts it at the first position above 4700.
     * At -1 the threshold is -301, so the first progress callback starts it.
     */
    private var musicStartPosition = -1
    /**
     * relayStarting covers the gap from startChannelMediaRelay until event 0 or 1. relayActive and
     * relayPaused copy the engine's steady state. relayOperating blocks overlapping pause and
     * resume calls until events 4 to 7 arrive or the call fails at once.
     */
    private var relayStarting = AtomicBoolean(false)
    private var relayActive = AtomicBoolean(false)
    private var relayPaused = AtomicBoolean(false)
    private var relayOperating = AtomicBoolean(false)
    private var relayTargetRoomId = ""
    /**
     * Scales the microphone gain while no song is playing: adjustRecordingVolume sends 200 *
     * factor. The factor is clamped to the range 0.5 to 2.0, so the gain goes from 100 to 400.
     */
    private var chatVolumeFactor = 1.0f
    private val minChatVolume = 0.5f
    private val maxChatVolume = 2.0f
    private var musicCallbacks: MutableList<AudioCallback2> = CopyOnWriteArrayList()
    /**
     * Set by enterChorusMode to whether setWallClockTime returned 0, and cleared by
     * exitChorusMode.
     */
    private var clockSyncFinished = false
    /** The choristers' user id to RTC uid, and the lead singer's user id, while in chorus mode. */
    private var aryaUserMap: Map<String, Long>? = null
    private var leadSingerId: String? = null

    /**
     * Runs once, when the singleton is built. It sets the log file size and count and picks the
     * log level: 1 on first launch, otherwise 4 when location is enabled or playback is paused,
     * else 1. Logs go to K_LOG_DIR/arya_engine_log under the external cache path on first launch,
     * or under the app cache dir otherwise.
     */
    init {
        RtcEngineExt.setLogFileSize(5120)
        RtcEngineExt.setLogFileNum(10)
        val logRootDir = File(
            if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
                File(FileUtils2.getExternalCachePath())
            } else {
                AppContextHolder.getAppContext().cacheDir
            },
            "K_LOG_DIR"
        )
        val logDir = File(logRootDir, "arya_engine_log")
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
            RtcEngineExt.setLogLevel(1)
        } else {
            RtcEngineExt.setLogLevel(
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isLocationEnabled() ||
                    ServiceLocator.getProvider(AppFeatureApi::class.java).get().isPlaybackPaused()
                ) 4 else 1
            )
        }
        RtcEngineExt.setLogFile(logDir.absolutePath + File.separator + "rtc_console.log")
    }

    /**
     * Labels that buildVocalOffsetParams puts into HeadsetInfo. Any state other than BLUETOOTH_ON
     * or WIRED_ON, including UNSET, is reported as OFF.
     */
    private val headsetOff = "OFF"
    private val headsetWired = "WIRED_ON"
    private val headsetBluetooth = "BLUETOOTH_ON"
    /**
     * Set when mixing first reaches PLAY and cleared in stopAudioMixing. While it is set,
     * buildVocalOffsetParams reads the BGM and vocal levels from Stannis instead of passing nulls.
     */
    private var autoMixEnabled = AtomicBoolean(false)

    /**
     * Receives every engine callback for the engine built by createEngine, which puts it in the
     * config as mHandler. doSetRole also calls its onClientRoleChanged directly when audience mode
     * is off, to fake the role change locally.
     */
    private val eventHandler = object : IRtcEngineEventHandler() {
        // AbnormalMicDetector gets the raw array on every callback, even when no listener is
        // registered. Null entries are dropped, and listeners are called only when at least one
        // entry is left.
        override fun onAudioVolumeIndication(infos: Array<RtcEngineAudioVolumeInfo?>?, totalVolume: Int) {
            infos?.let { AbnormalMicDetector.onAudioVolume(it) }
            if (handlers.isNotEmpty() && !(infos == null || infos.isEmpty())) {
                val volumeInfoList = ArrayList<AudioVolumeInfo>()
                for (info in infos) {
                    if (info == null) {
                        continue
                    }
                    volumeInfoList.add(AudioVolumeInfo(info))
                }
                if (volumeInfoList.isNotEmpty()) {
                    for (handler in handlers) {
                        handler.onSpeakersUpdated(volumeInfoList, totalVolume)
                    }
                }
            }
        }

        override fun onChannelMediaRelayEvent(event: Int, fromRoomID: String?, toRoomID: String?, currSteadyState: Int, reason: String?) {
            handleRelayEvent(event, fromRoomID, toRoomID, currSteadyState, reason)
        }

        override fun onClientRoleChangeFailed(channelId: String?, reason: Int, clientRole: Int) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "onClientRoleChangeFailed  reason:$reason  mRequestRole:$requestRole   mCurrentRole:$currentRole  mUseAudienceMode:$useAudienceMode")
            KtvRtcStatsReporter.reportAryaRoleState(false, clientRole, requestRole ?: -1, reason)
            // A role requested while a setClientRole call was in flight is only stored in
            // requestRole. After a failure, the latest request is retried only if it differs from
            // currentRole; otherwise currentRole takes the role the engine reports.
            val request = requestRole
            setRoleCalling.set(false)
            if (request != null && request != currentRole) {
                doSetRole(request)
            } else {
                currentRole = clientRole
            }
        }

        // In audience mode, a role requested while the earlier change was in flight is sent now
        // and listeners wait for that change to finish. Otherwise the new role is accepted, the
        // audio quality is re-chosen and resetAudioRouting either refreshes AEC (role 1) or stops
        // the mix. toRoleFor reports any role other than 2 as GUEST, so listeners never see OWNER
        // here.
        override fun onClientRoleChanged(channelId: String?, oldRole: Int, newRole: Int) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "onClientRoleChanged $oldRole $newRole  mRequestRole:$requestRole   mCurrentRole:$currentRole  mUseAudienceMode:$useAudienceMode")
            KtvRtcStatsReporter.reportAryaRoleState(true, oldRole, newRole)

            if (useAudienceMode) {
                setRoleCalling.set(false)

                val request = requestRole
                if (request != null && request != currentRole) {
                    doSetRole(request)
                } else {
                    currentRole = newRole
                    updateAudioQuality()
                    resetAudioRouting()

                    val preRole = toRoleFor(oldRole)
                    val newRole = toRoleFor(newRole)
                    for (handler in handlers) {
                        handler.onRoleSwitched(preRole, newRole)
                    }
                }
            } else {
                // Audience mode is off, so there is nothing to retry. doSetRole calls this path
                // itself with the opposite role as oldRole, for example (2, 1) when becoming a
                // broadcaster.
                currentRole = newRole
                updateAudioQuality()

                val preRole = toRoleFor(oldRole)
                val newRole = toRoleFor(newRole)
                for (handler in handlers) {
                    handler.onRoleSwitched(preRole, newRole)
                }
            }
        }

        override fun onConnectionLost(channelId: String?) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "onConnectionLost  channelId:$channelId")
            KtvRtcStatsReporter.reportAryaConnectLost()
        }

        override fun onConnectionStateChanged(channelId: String, state: Int, reason: Int) {
            IxreNixLogger.logText("AryaIRtcManager onConnectionStateChanged channelId:$channelId  state:$state  reason:$reason  role:$currentRole")
            handleConnectionStateFor(state, channelId, reason)
        }

        override fun onError(channelId: String, error: Int) {
            IxreNixLogger.logText("AryaIRtcManager onError  channelId:$channelId  error:$error")
            // Only these two codes go down the join-failure path. Every other error is just
            // logged.
            if (error == 19 || error == 50) {
                handleJoinErrorFor(channelId, error)
            }
        }

        // Publishing audio while in role 2 is reported as ARYA_AUDIO_STATE_ERROR and then stopped.
        // In audience mode resetAudioRouting sees role 2 and stops the mix; otherwise local audio
        // capture is turned off.
        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
            if (currentRole == 2) {
                val params = hashMapOf("room_id" to (channelId ?: ""))
                KanasReporter.reportCustomStatWithMap("ARYA_AUDIO_STATE_ERROR", params, false)
                IxreNixLogger.logWithTag("AryaIRtcManager", "onFirstLocalAudioFramePublished  elapsed:$elapsed")

                if (useAudienceMode) {
                    resetAudioRouting()
                } else {
                    rtcEngine?.disableLocalAudio()
                }
            }
        }

        override fun onGetAudioInfo(audioInfo: MutableMap<Int, Float>?) {
            super.onGetAudioInfo(audioInfo)
            for (c in musicCallbacks) {
                c.onGetAudioInfo(audioInfo)
            }
        }

        // Joins and rejoins both go through handleJoinSuccessFor, so the profile reset and the
        // listener notice run after every reconnect too.
        override fun onJoinChannelSuccess(channelId: String?, source: String?, elapsed: Int) {
            "onJoinChannelSuccess $channelId $source $elapsed"
            handleJoinSuccessFor(channelId, source, elapsed)
        }

        override fun onKaraokeScoreUpdated(
            userId: String?,
            score: Int,
            singerScore: Int,
            accomScore: Int,
            lineIndex: Int,
            wordIndex: Int
        ) {
            super.onKaraokeScoreUpdated(userId, score, singerScore, accomScore, lineIndex, wordIndex)
            for (c in musicCallbacks) {
                c.onMixingStateChanged(userId, score, singerScore, accomScore, lineIndex, wordIndex)
            }
        }

        // Listeners hear leaving the channel as onMusicFinished.
        override fun onLeaveChannel(info: ChannelSummaryInfo?) {
            "onLeaveChannel $info"
            for (handler in handlers) {
                handler.onMusicFinished()
            }
        }

        override fun onLocalAudioMixingFinished(channelId: String?) {
            for (handler in handlers) {
                handler.onAudioStatusChanged(AudioStatus.COMPLETED, 0)
            }
        }

        // Progress is ignored unless isPlaying, so nothing is reported while paused or during a
        // fade-out. Listeners run on the Async cache pool, not on this callback's thread, so each
        // listener must handle being called from a pool thread.
        override fun onLocalAudioMixingProgress(position: Float, duration: Float) {
            if (isPlaying()) {
                if (!vocalSyncStarted && position > musicStartPosition - 300) {
                    IxreNixLogger.logWithTag("AryaIRtcManager", "onLocalAudioMixingProgress position:$position duration:$duration")
                    vocalSyncStarted = true
                    musicInfo?.let { startVocalBgmSync(it) }
                }

                Async.getCacheThreadPoolExecutor().execute {
                    for (handler in handlers) {
                        handler.onMusicStarted(position.toInt())
                    }
                }
            }
        }

        // Listeners are told only when the mapped status changes, so repeated engine states are
        // dropped. A preview changes playStatus as well, but it only restores the song volume when
        // it ends and never reaches the listeners.
        override fun onLocalAudioMixingStateChanged(state: Int, errorCode: Int) {
            val newStatus = toAudioStatus(state)
            if (playStatus != newStatus) {
                IxreNixLogger.logText("AryaIRtcManager onLocalAudioMixingStateChanged RoomPlayMusic state:$state  error:$errorCode status:$newStatus")
                playStatus = newStatus
                if (previewMixing) {
                    if (playStatus == AudioStatus.COMPLETED || playStatus == AudioStatus.STOPPED) {
                        previewMixing = false
                        setAudioMixingVolumes(musicVolume)
                    }
                } else {
                    // The volumes depend on isPlaying, so they are recomputed right after
                    // playStatus changes. Leaving PLAY moves AEC back to its non-singing mode;
                    // entering PLAY starts auto-mix, which the singing volumes and HeadsetInfo
                    // levels rely on.
                    adjustRecordingVolume()
                    adjustPreProcessVolume()

                    if (playStatus != AudioStatus.PLAY) {
                        updateAecMode(false)
                    } else {
                        startAutoMixProcess()
                    }
                    for (handler in handlers) {
                        handler.onAudioStatusChanged(newStatus, errorCode)
                    }
                }
            }
        }

        // Logs only this user's own quality, where source is "0" or the own user id, but every
        // source is passed to listeners as onPlayerError with a null source sent as "".
        override fun onNetworkQuality(channelId: String?, source: String?, txQuality: Int, rxQuality: Int) {
            if (source == "0" || source.toString() == UserInfoProvider.getUserId()) {
                IxreNixLogger.logWithTag("AryaIRtcManager", "onNetworkQuality channelId:$channelId  txQuality:$txQuality  rxQuality:$rxQuality")
            }
            for (handler in handlers) {
                handler.onPlayerError(source ?: "", txQuality, rxQuality)
            }
        }

        override fun onPlayAudioStarted(uri: String?, effectId: String?, startPts: Long) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "onPlayAudioStarted startPts:$startPts")
        }

        override fun onRejoinChannelSuccess(channelId: String?, source: String?, elapsed: Int) {
            "onRejoinChannelSuccess $channelId $source $elapsed"
            handleJoinSuccessFor(channelId, source, elapsed)
        }

        // Progress from the PK target user is dropped. Otherwise only a source whose userId equals
        // the channel id is passed on, as ProgressStreamData with a fixed 1000 ms interval.
        override fun onRemoteAudioMixingProgressUpdate(userId: String?, percent: Int, position: Int) {
            val targetUserId = IxreNixManager.instance.roomInfo?.pkInfo?.targetUser?.userId
            if (userId == targetUserId) return

            if (userId == channelId) {
                val data = ProgressStreamData()
                data.position = position
                data.interval = 1000L
                for (handler in handlers) {
                    handler.onProgressUpdated(data)
                }
            }
        }

        override fun onRemoteAudioStats(stats: KWAryaStats.KWAryaRemoteAudioStats?) {
            if (stats != null) {
                val statsInfo = RemoteAudioStatsInfo(stats)
                for (handler in handlers) {
                    handler.onSongChanged(statsInfo)
                }
            }
        }

        // A uid longer than 12 characters is logged as a shadow user; otherwise the callback only
        // logs.
        override fun onUserJoined(channelId: String?, uid: String?, elapsed: Int) {
            if ((uid?.length ?: 0) > 12) {
                IxreNixLogger.logWithTag("AryaIRtcManager", "onUserJoined channelId:$channelId shadow userId:$uid  elapsed:$elapsed")
            } else {
                IxreNixLogger.logWithTag("AryaIRtcManager", "onUserJoined channelId:$channelId  userId:$uid  elapsed:$elapsed")
            }
        }

        // Listeners receive a user going offline through onStreamMessage, with a null uid sent as
        // "".
        override fun onUserOffline(channelId: String?, uid: String?, reason: Int) {
            "$uid Leave Room $channelId"
            for (handler in handlers) {
                handler.onStreamMessage(uid ?: "", reason)
            }
        }

        override fun onWarning(channelId: String?, warning: Int) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "onWarning channelId:$channelId  warning:$warning")
        }

        override fun onLocalAudioStats(stats: KWAryaStats.KWAryaLocalAudioStats?) {
        }

        override fun onPlayAudioProgressed(uri: String?, effectId: String?, progressTime: Float, speed: Float) {
        }
    }

    /**
     * w turns sound-card mode on or off. b tells updateAecMode whether a song is starting, and
     * null means "use isPlaying". When on, effects are turned off, AEC is forced to mode 2 and
     * audio profile 4 is applied. When off, the stored preset comes back only while a song plays,
     * and profile 2 is applied. The profile cache is cleared first, so the profile is always
     * re-sent.
     */
    fun setSoundCardOptimize(w: Boolean, b: Boolean?) {
        IxreNixLogger.logText("AryaIRtcManager setSoundCardOptimize  soundCardOptimize:$w startPlay:$b")

        soundCardOptimize = w
        if (w) {
            disableAudioEffect()
            adjustRecordingVolume()
            adjustPreProcessVolume()
            disableAec()
            resetAudioProfile()
        } else {
            if (isPlaying()) {
                setAudioEffectPreset(audioEffectPreset)
            }
            adjustRecordingVolume()
            adjustPreProcessVolume()
            updateAecMode(b ?: isPlaying())
            resetAudioProfile()
        }
    }

    fun stopAllSoundEffects() {
        rtcEngine?.stopAllAudioEffects()
    }

    /**
     * Only role 1 can stop a relay, and only while one is active. The flags are not cleared here;
     * handleRelayEvent clears them when event 2 or 10 arrives.
     */
    fun stopChannelMediaRelay(targetRoomId: String) {
        if (currentRole != 1) return

        if (relayActive.get() && targetRoomId.isNotEmpty()) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "stopChannelMediaRelay targetRoomId:$targetRoomId")
            val ret = rtcEngine?.stopChannelMediaRelay(targetRoomId)
            KtvRtcStatsReporter.reportMediaRelayState(targetRoomId, "stopping", ret)
        }
    }

    /**
     * Picks a soft AEC mode in this order. Sound-card mode with a song playing or starting forces
     * mode 2. Bluetooth or disableAec also forces mode 2. When singing: a wired sound-card user
     * gets 2, everyone else gets 7 with the karaoke AEC level. When not singing: wired gets 8,
     * else 1. The cached aecMode skips repeated Stannis calls. Example: not singing, wired,
     * aecMode 7 calls onSoftAecDisabled, then applies mode 8.
     */
    private fun updateAecMode(startPlay: Boolean) {
        IxreNixLogger.logWithTag("AryaIRtcManager", "updateAecMode start mAecMode：${aecMode} startPlay:${startPlay}  isBluetoothOn:${HeadsetBroadcastReceiver.isBluetoothOn()} mDisableAec:$disableAec  isPlaying():${isPlaying()}  isWiredOn:${HeadsetBroadcastReceiver.isWiredOn()}  isSoundCardOptimize:$soundCardOptimize")

        if (soundCardOptimize && (startPlay || isPlaying())) {
            disableAec()
            return
        }

        if (HeadsetBroadcastReceiver.isBluetoothOn() || disableAec) {
            disableAec()
        } else {
            if (startPlay || isPlaying()) {
                if (HeadsetBroadcastReceiver.isWiredOn()) {
                    if (SoundCardUtils.isSoundCardUser()) {
                        if (aecMode == 7) {
                            ServiceLocator.getProvider(AppFeatureApi::class.java).get().onSoftAecDisabled()
                        }

                        if (aecMode != 2) {
                            ServiceLocator.getProvider(AppFeatureApi::class.java).get().onSoftAecDisabled()
                            Stannis.getInstance().setSoftAecMode(2)
                            aecMode = 2
                        }
                    } else {
                        if (aecMode != 7) {
                            setKaraokeAecLevel()
                            Stannis.getInstance().setSoftAecMode(7)
                            aecMode = 7
                        }
                    }
                } else {
                    if (aecMode != 7) {
                        setKaraokeAecLevel()
                        Stannis.getInstance().setSoftAecMode(7)
                        aecMode = 7
                    }
                }
            } else {
                // Mode 7 is the only mode paired with onSoftAecEnabled in setKaraokeAecLevel, so
                // leaving it must call onSoftAecDisabled.
                if (aecMode == 7) {
                    ServiceLocator.getProvider(AppFeatureApi::class.java).get().onSoftAecDisabled()
                }
                if (HeadsetBroadcastReceiver.isWiredOn()) {
                    if (aecMode != 8) {
                        Stannis.getInstance().setSoftAecMode(8)
                        aecMode = 8
                    }
                } else {
                    if (aecMode != 1) {
                        Stannis.getInstance().setSoftAecMode(1)
                        aecMode = 1
                    }
                }
            }
        }

        IxreNixLogger.logText("AryaIRtcManager updateAecMode end mAecMode:$aecMode")
    }

    fun getHandlers(): List<RtcEventListener> {
        return handlers
    }

    /**
     * Monitoring is on only when the vendor and Stannis both support it, a wired headset is on,
     * the user switch is on and a song is playing or starting. startAudioMixing passes true
     * because playStatus has not reached PLAY at that point.
     */
    private fun updateHeadphoneMonitor(startPlay: Boolean? = null) {
        if (isRtcSupportHeadphoneMonitor() && isSupportHeadphoneMonitor() &&
            HeadsetBroadcastReceiver.isWiredOn() &&
            isHeadphoneMonitorSwitchOn() && (startPlay ?: isPlaying())
        ) {
            enableHeadphoneMonitor()
        } else {
            disableHeadphoneMonitor()
        }
    }

    /**
     * Only role 1 can relay. If a relay is already starting or active for a different room, this
     * call stops the relay named by the room's own id and does not start the new target. The
     * caller has to call again once event 2 has cleared the flags. Calling again for the same
     * target does nothing.
     */
    fun startChannelMediaRelay(targetUserId: String, targetRoomId: String) {
        if (currentRole != 1) return

        if (relayStarting.get() || relayActive.get()) {
            if (relayTargetRoomId != targetRoomId) {
                stopChannelMediaRelay(IxreNixManager.instance.getRoomId())
            }
        } else {
            relayStarting.set(true)
            relayTargetRoomId = targetRoomId

            val channelMediaRelayConfiguration = RtcEngine.ChannelMediaRelayConfiguration()
            channelMediaRelayConfiguration.setSourceChannelId(channelId)

            val channelMediaInfo = RtcEngine.ChannelMediaInfo(targetRoomId, targetUserId)
            channelMediaRelayConfiguration.setDestinationInfo(targetRoomId, channelMediaInfo)

            val ret = rtcEngine?.startChannelMediaRelay(channelMediaRelayConfiguration) ?: -1
            IxreNixLogger.logWithTag("AryaIRtcManager", "startChannelMediaRelay targetUserId:$targetUserId  targetRoomId:$targetRoomId  result:$ret")

            KtvRtcStatsReporter.reportMediaRelayState(targetRoomId, "connecting", ret)

            // A synchronous failure returns the relay to idle, so a later call can try again. If
            // the call succeeds, event 0 or 1 in handleRelayEvent clears relayStarting instead.
            if (ret < 0) {
                relayStarting.set(false)
                relayTargetRoomId = ""
            }
        }
    }

    /**
     * Returns 0 without doing anything while a join is pending or after a successful join.
     * Otherwise it returns the engine's joinChannel code. channelId is set before the engine call,
     * so isInChannel is already true during the join, and it is cleared again on failure. The
     * engine is created if missing.
     */
    fun joinRoom(token: String, channelName: String, role: IxreNixUserRole): Int {
        if (joiningChannel.getAndSet(true)) {
            return 0
        }

        IxreNixLogger.logText("AryaIRtcManager joinRoom $channelName")

        if (rtcEngine == null) {
            createEngine()
        }

        val joinChannelParam = RtcEngine.JoinChannelParam()
        joinChannelParam.channelProfile = 2
        joinChannelParam.token = token
        joinChannelParam.channelId = channelName
        joinChannelParam.isAudioOnly = true
        this.channelId = channelName
        currentRole = null

        // In audience mode the role is sent with setClientRole before joining, since channelId is
        // already set and no join is marked as pending yet. Without audience mode the role is
        // applied only after joinChannel returns 0, through the local enable/disable path in
        // doSetRole.
        if (useAudienceMode) {
            setRole(role)
            joinChannelCalling.set(true)
        }

        val ret = rtcEngine!!.joinChannel(joinChannelParam)
        if (ret == 0) {
            setRoleCalling.set(false)
            rtcEngine?.enableAudio()
            // Volume indication interval is 500 on low-end devices and 200 on others; the other
            // two arguments are passed unchanged.
            if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isLowDevice()) {
                rtcEngine?.enableAudioVolumeIndication(500, 3, true)
            } else {
                rtcEngine?.enableAudioVolumeIndication(200, 3, true)
            }
            aecMode = -1
            if (!useAudienceMode) {
                setRole(role)
            }
        } else {
            // Undoes the join state so the next joinRoom can try again.
            this.channelId = null
            joiningChannel.set(false)
            if (useAudienceMode) {
                joinChannelCalling.set(false)
            }
        }

        IxreNixLogger.logText("AryaIRtcManager joinRoom ret $ret")
        return ret
    }

    /**
     * A preview plays only locally: full playout volume and nothing published. For a song, when
     * FeatureFlags is not supported the volume is scaled to 3/5 with integer division, so 80
     * becomes 48 and 50 becomes 30. The same value is then used for both playout and publish.
     */
    private fun setAudioMixingVolumes(volume: Int) {
        var mixingVolume = volume
        if (previewMixing) {
            rtcEngine?.adjustAudioMixingPlayoutVolume(100)
            rtcEngine?.adjustAudioMixingPublishVolume(0)
        } else {
            if (ServiceLocator.get(FeatureFlags::class.java).isSupported.not()) {
                mixingVolume = (mixingVolume * 3) / 5
            }

            rtcEngine?.adjustAudioMixingPlayoutVolume(mixingVolume)
            rtcEngine?.adjustAudioMixingPublishVolume(mixingVolume)
        }
    }

    fun addHandler(handler: RtcEventListener) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    /**
     * Skips the engine call when the profile is unchanged. resetAudioProfile sets the cache to -1
     * so that its next call always goes through.
     */
    private fun applyAudioProfile(profile: Int) {
        if (audioProfile != profile) {
            audioProfile = profile
            rtcEngine?.setAudioProfile(profile)
        }
    }

    /**
     * Returns 1 when mixing started and -1 otherwise; it does not return the engine code. preStart
     * is where playback seeks to and where vocal sync begins. selectEnd bounds the recording.
     * UserInfoProvider.getUserId() must be numeric, because bgmId is set with toInt(), which
     * throws on any other string.
     */
    fun startAudioMixing(musicInfo: MusicInfo, preStart: Int, selectPos: Int, selectEnd: Int, accompanimentOnly: Boolean): Int {
        IxreNixLogger.logText("AryaIRtcManager startAudioMixing  musicInfo:{ id:${musicInfo.id}  name:${musicInfo.name} selectPos:$selectPos} selectEnd:$selectEnd bgDrmInfo:${musicInfo.bgDrmInfo?.taskId}  singDrmInfo:${musicInfo.singDrmInfo?.taskId}  vocal_offset:${RecordModeController.instance.getAlignOffset()}")
        if (app.util6.AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("openSL采集?:${RecordModeController.instance.isUseToBDevice()}  应用对齐值是:${RecordModeController.instance.getAlignOffset()}")
        }

        val paths = StannisUtil.getSingAndBackingPaths(musicInfo)
        if (paths == null || paths.isEmpty()) return -1

        // With two paths, index 0 is dropped for accompaniment-only, so only the other track is
        // mixed.
        if (paths.size == 2 && accompanimentOnly) {
            paths.removeAt(0)
        }

        musicStartPosition = preStart
        this.musicInfo = musicInfo
        this.accompanimentOnly = accompanimentOnly
        fadingOut.set(false)
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().prepareAudioMixing()

        val param = RtcEngine.AudioMixingParam(0, paths, false, 0, 1000, 0)
        val bgDrmInfo = musicInfo.bgDrmInfo
        // DRM keys are fetched only when both tracks have a non-zero taskId. They are trimmed
        // exactly like the paths, so each key still lines up with its path.
        if (bgDrmInfo != null && bgDrmInfo.taskId != 0L) {
            val singDrmInfo = musicInfo.singDrmInfo
            if (singDrmInfo != null && singDrmInfo.taskId != 0L) {
                param.keyList = ServiceLocator.getProvider(AppFeatureApi::class.java).get().getDrmKeys(musicInfo)
                if (param.keyList.size == 2 && accompanimentOnly) {
                    param.keyList.removeAt(0)
                }
                param.keyList?.forEach {
                    IxreNixLogger.logWithTag("AryaIRtcManager", "startAudioMixing key set")
                }
            } else {
                IxreNixLogger.logWithTag("AryaIRtcManager", "startAudioMixing key is null，no drm")
            }
        } else {
            IxreNixLogger.logWithTag("AryaIRtcManager", "startAudioMixing key is null，no drm")
        }

        param.bgmId = UserInfoProvider.getUserId().toInt()
        param.publishBgmOffset = true

        rtcEngine?.setVocalBgmDelay(RecordModeController.instance.getAlignOffset())
        val ret = rtcEngine?.startAudioMixing(param) ?: -1

        IxreNixLogger.logText("AryaIRtcManager startAudioMixing ret:$ret musicId:${musicInfo.id}")

        // Run in this order after a successful start. setSoundCardOptimize, the monitor update and
        // updateAecMode all get startPlay true, because isPlaying is still false until the PLAY
        // state arrives. The seek to preStart follows, and scoring and recording run only when
        // vocals are sung.
        if (ret >= 0) {
            setSoundCardOptimize(soundCardOptimize, true)

            if (accompanimentOnly.not()) {
                startKaraokeScoring(musicInfo, preStart, selectPos, selectEnd)
            }

            updateHeadphoneMonitor(true)
            updateAecMode(true)
            rtcEngine?.setAudioMixingPosition(preStart)

            if (accompanimentOnly.not()) {
                AryaAudioRecorder.startRecording(musicInfo, preStart.toLong(), selectEnd.toLong())
            }

            MusicBigCircleHelper.onSingStart(musicInfo)
            return 1
        }

        return -1
    }

    fun addScoreCallback(callback: AudioCallback2) {
        if (!musicCallbacks.contains(callback)) {
            musicCallbacks.add(callback)
        }
    }

    override fun setRole(role: IxreNixUserRole) {
        doSetRole(toClientRole(role))
    }

    /**
     * Does nothing while the microphone is muted. While singing, the gain is vocalVolume / 100 in
     * sound-card mode and vocalVolume * 2 / 100 otherwise, never below 0. For example, 50 gives
     * 0.5 or 1.0. When not singing the gain is 1.0.
     */
    private fun adjustPreProcessVolume() {
        IxreNixLogger.logText("AryaIRtcManager adjustAudioPreProcessVolume mMuteSpeaker:${muteSpeaker.get()}  isPlaying():${isPlaying()}  isSoundCardOptimize:$soundCardOptimize")
        if (muteSpeaker.get()) return

        if (isPlaying()) {
            if (soundCardOptimize) {
                rtcEngine?.setAudioPreProcessVolume((vocalVolume * 1.0f / 100).coerceAtLeast(0.0f))
            } else {
                rtcEngine?.setAudioPreProcessVolume((vocalVolume * 2.0f / 100).coerceAtLeast(0.0f))
            }
        } else {
            rtcEngine?.setAudioPreProcessVolume(1.0f)
        }
    }

    fun playAudioEffect(soundId: Int, url: String?) {
        if (currentRole != 1) return

        val ret = rtcEngine?.startPlayAudio(soundId.toString(), url, true, true)
        IxreNixLogger.logText("AryaIRtcManager playAudioEffect startPlayAudio ret:$ret soundId:$soundId url:$url")
    }

    /**
     * Does nothing while muted. While singing the value is 100 in sound-card mode, otherwise
     * VocalGainCalculator's average times 100, so an average of 1.2 gives 120. When not singing it
     * is 200 * chatVolumeFactor, so a factor of 0.8 gives 160.
     */
    private fun adjustRecordingVolume() {
        IxreNixLogger.logText("AryaIRtcManager adjustRecordingVolume mMuteSpeaker:${muteSpeaker.get()}  isPlaying():${isPlaying()}  isSoundCardOptimize:$soundCardOptimize   chatVolumeFactor:$chatVolumeFactor")
        if (muteSpeaker.get()) return

        if (isPlaying()) {
            if (soundCardOptimize) {
                rtcEngine?.adjustRecordingVolume(100)
            } else {
                rtcEngine?.adjustRecordingVolume((VocalGainCalculator.currentAverage() * 100).toInt())
            }
        } else {
            rtcEngine?.adjustRecordingVolume((200 * chatVolumeFactor).toInt())
        }
    }

    /**
     * Collects the values handed to AryaAudioRecorder.stopRecording. stopAudioMixing calls this
     * before stopAutoMixProcess, so the auto-mix levels can still be read.
     */
    private fun buildVocalOffsetParams(): HeadsetInfo {
        val bgmLevel: Float?
        val vocalLevel: Float?
        if (autoMixEnabled.get()) {
            // autoMixFeature[0][0] is read as the BGM level and [1][0] as the vocal level.
            val autoMixFeature = Stannis.getInstance().autoMixFeature
            bgmLevel = autoMixFeature[0][0]
            vocalLevel = autoMixFeature[1][0]
        } else {
            bgmLevel = null
            vocalLevel = null
        }
        val vocalOffset = RecordModeController.instance.getAlignOffset()
        val headset = when (headsetState) {
            HeadsetState.BLUETOOTH_ON -> headsetBluetooth
            HeadsetState.WIRED_ON -> headsetWired
            else -> headsetOff
        }
        // The align offset is negated, so an offset of 120 is recorded as -120. The headset label
        // comes from headsetState, which startVocalBgmSync sets and a headset change resets to
        // UNSET.
        return HeadsetInfo(bgmLevel, vocalLevel, -vocalOffset.toLong(), audioMixingPitch, headset)
    }

    /**
     * Resumes only a relay that is active and paused, with no other pause or resume pending.
     * relayPaused itself changes only when a later relay event reports the steady state.
     */
    fun resumeChannelMediaRelay(targetRoomId: String) {
        if (targetRoomId.isNotEmpty()) {
            if (relayOperating.get().not() && relayActive.get() && relayPaused.get()) {
                relayOperating.set(true)
                val ret = rtcEngine?.resumeAllChannelMediaRelay(targetRoomId) ?: -1
                IxreNixLogger.logWithTag("AryaIRtcManager", "resumeAllChannelMediaRelay targetRoomId:$targetRoomId  result:$ret")

                KtvRtcStatsReporter.reportMediaRelayState(targetRoomId, "resumeing", ret)

                if (ret < 0) {
                    relayOperating.set(false)
                }
            }
        }
    }

    /**
     * Takes the vocal loudness from auto-mix and applies it only when isValidVolume accepts it.
     * For example, -20 is applied and then the recording volume is recomputed, while -60 or 0 are
     * ignored.
     */
    private fun updateAutoMixVolume() {
        val loudness = Stannis.getInstance().autoMixFeature[1][0]
        if (isValidVolume(loudness)) {
            VocalGainCalculator.applyVolume(loudness)
            adjustRecordingVolume()
        }
    }

    fun isAccompanimentOnly(): Boolean = accompanimentOnly

    /**
     * Resolves the cached paths of both encrypted MIDI files before checking midiFileIsReady. It
     * captures the headset state at sync start, which stopAudioMixing later uses to decide whether
     * to read the measured offset. Nothing starts if the MIDI is not ready or cannot be loaded.
     */
    private fun startVocalBgmSync(info: MusicInfo) {
        info.cryptMidMidiPath = MusicCacheFiles.getCacheFilePath(info.id, info.cryptMidMidiUrl, true)
        info.cryptMelMidiPath = MusicCacheFiles.getCacheFilePath(info.id, info.cryptMelMidiUrl, true)
        IxreNixLogger.logWithTag("AryaIRtcManager", "vocal_offset start  isReady:${info.midiFileIsReady()} headsetState:${ServiceLocator.getProvider(AppFeatureApi::class.java).get().getHeadsetState()}")
        if (info.midiFileIsReady()) {
            headsetState = ServiceLocator.getProvider(AppFeatureApi::class.java).get().getHeadsetState()
            val midiInfo = MusicCacheFiles.loadMidiFromInfo(info)
            if (midiInfo != null) {
                val stannis = Stannis.getInstance()
                val data = midiInfo.data
                stannis.startVocalBgmSync(data, data.size, midiInfo.format)
            }
        }
    }

    /**
     * Reads the measured vocal/BGM shift only when StannisUtil.isInstanceChanged(workshopCallback)
     * holds and the song is still playing. It corrects the align diff with it and then stops the
     * sync. stopAudioMixing calls it before any fade starts, so isPlaying can still be true at
     * that point.
     */
    private fun updateVocalBgmOffset() {
        if (StannisUtil.isInstanceChanged(workshopCallback) && isPlaying()) {
            val stannis = Stannis.getInstance()
            val vocalBgmShiftMs = stannis.vocalBgmShiftMs
            if (app.util6.AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("openSL采集？:${RecordModeController.instance.isUseToBDevice()}  获取到对齐值:$vocalBgmShiftMs")
            }
            IxreNixLogger.logWithTag("AryaIRtcManager", "vocal_offset checkNeedUpdate vocal_offset:$vocalBgmShiftMs")
            RecordModeController.instance.correctAutoAlignDiff(vocalBgmShiftMs)
            stannis.stopVocalBgmSync()
        }
    }

    fun pauseAudioMixing(): Int {
        return rtcEngine?.pauseAudioMixing() ?: -1
    }

    private fun isNearlyEqual(f1: Float, f2: Float): Boolean {
        return Math.abs(f1 - f2) < 1e-5
    }

    /**
     * Forces soft AEC mode 2, first calling onSoftAecDisabled when leaving mode 7. The karaoke
     * score AEC level is set to 0 on every call, even if the mode was already 2.
     */
    private fun disableAec() {
        IxreNixLogger.logText("AryaIRtcManager disableAec mAecMode:$aecMode")
        if (aecMode == 7) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().onSoftAecDisabled()
        }

        if (aecMode != 2) {
            Stannis.getInstance().setSoftAecMode(2)
            aecMode = 2
        }

        rtcEngine?.setKaraokeScoreAecLevel(0)

        IxreNixLogger.logText("AryaIRtcManager updateAecMode disableAec end mAecMode:$aecMode")
    }

    /**
     * Any role other than 1 sets the chat volume factor back to 1.0.
     */
    private fun doSetRole(clientRole: Int) {
        if (clientRole != 1) {
            chatVolumeFactor = 1.0f
        }

        // In audience mode the role is always stored as requestRole. The engine is called only if
        // no join is pending, the role differs, a channel is set and no setClientRole is in
        // flight. When the call succeeds at once, currentRole is updated right away, while
        // setRoleCalling stays true until a role callback clears it.
        if (useAudienceMode) {
            requestRole = clientRole
            IxreNixLogger.logText("AryaIRtcManager doSetRole $clientRole mUseAudienceMode:$useAudienceMode  mCurrentRole:$currentRole  mJoinChannelCalling：${joinChannelCalling.get()} mChannelId:$channelId  mSetRoleCalling:${setRoleCalling.get()}")
            if (joinChannelCalling.get().not()) {
                if (clientRole != currentRole && channelId != null && setRoleCalling.getAndSet(true).not()) {
                    val result = rtcEngine?.setClientRole(channelId, clientRole) ?: -1
                    if (result < 0) {
                        IxreNixLogger.logText("AryaIRtcManager setRole $clientRole  failed result:$result")
                        setRoleCalling.set(false)
                    } else {
                        IxreNixLogger.logText("AryaIRtcManager setRole $clientRole  success")
                        currentRole = clientRole
                    }
                }
            }
        } else {
            // Without audience mode the engine role never changes. Broadcasting is just local
            // audio on or off, followed by a faked role-change callback; switching to audience
            // also stops the song mix.
            if (clientRole == currentRole) return
            IxreNixLogger.logText("AryaIRtcManager doSetRole $clientRole mUseAudienceMode:$useAudienceMode")
            if (1 == clientRole) {
                rtcEngine?.enableLocalAudio()
                eventHandler.onClientRoleChanged(channelId, 2, clientRole)
                updateAecMode(false)
            } else {
                rtcEngine?.disableLocalAudio()
                eventHandler.onClientRoleChanged(channelId, 1, clientRole)
                stopAudioMixing(false)
            }
        }
    }

    /**
     * Steps up by 0.1 below 1.0 and by 0.2 from 1.0 upward. Steps down by 0.2 above 1.0 and by 0.1
     * from 1.0 downward. So 1.0 up gives 1.2, 1.2 down gives 1.0, and 1.0 down gives 0.9. The new
     * gain takes effect at once only when no song is playing.
     */
    fun adjustChatVolume(volumeUp: Boolean) {
        IxreNixLogger.logWithTag("AryaIRtcManager", "adjustChatVolume  volumeUp:$volumeUp")
        if (volumeUp) {
            chatVolumeFactor = if (chatVolumeFactor < 1.0) {
                chatVolumeFactor + 0.1f
            } else {
                chatVolumeFactor + 0.2f
            }
        } else {
            chatVolumeFactor = if (chatVolumeFactor > 1.0) {
                chatVolumeFactor - 0.2f
            } else {
                chatVolumeFactor - 0.1f
            }
        }

        // Clamps the factor to 0.5 to 2.0, so a step down from 0.5 stays at 0.5.
        chatVolumeFactor = Math.min(Math.max(chatVolumeFactor, minChatVolume), maxChatVolume)

        IxreNixLogger.logWithTag("AryaIRtcManager", "adjustChatVolume  volumeUp:$volumeUp  chatVolumeFactor:$chatVolumeFactor")

        adjustRecordingVolume()
    }

    /**
     * An UNKNOWN mode sends no parameter, so the engine keeps whatever latency setting it had
     * before.
     */
    private fun updateAudioQuality() {
        // 非主播默认用最高音质，主播根据设置更新音质
        val mode = if (currentRole == 1) audioQualityMode else AudioQualityMode.HIGH_QUALITY.value

        if (mode == AudioQualityMode.HIGH_QUALITY.value) {
            rtcEngine?.setParameters("{\"ktv_low_latency\":false}")
        } else if (mode == AudioQualityMode.MIN_DELAY.value) {
            rtcEngine?.setParameters("{\"ktv_low_latency\":true}")
        }
    }

    /**
     * Pauses only a relay that is active, not paused and has no pause or resume pending. Events 4
     * or 5, or an immediate failure, release relayOperating.
     */
    fun pauseChannelMediaRelay(targetRoomId: String) {
        if (targetRoomId.isNotEmpty()) {
            if (relayOperating.get().not() && relayActive.get() && relayPaused.get().not()) {
                relayOperating.set(true)
                val ret = rtcEngine?.pauseAllChannelMediaRelay(targetRoomId) ?: -1
                IxreNixLogger.logWithTag("AryaIRtcManager", "pauseAllChannelMediaRelay targetRoomId:$targetRoomId  result:$ret")

                KtvRtcStatsReporter.reportMediaRelayState(targetRoomId, "pauseing", ret)

                if (ret < 0) {
                    relayOperating.set(false)
                }
            }
        }
    }

    /**
     * Always paired with soft AEC mode 7: sets karaoke score AEC level 6 with the deep model path
     * and tells the app that soft AEC is on.
     */
    private fun setKaraokeAecLevel() {
        rtcEngine?.setKaraokeScoreAecLevel(6, StannisUtil.getDeepAecModelPath())
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().onSoftAecEnabled()
    }

    /**
     * Runs only one fade at a time: fadingOut is set here, and isPlaying becomes false at once.
     * The timer is built on the UI thread and lasts 300 ms plus the align offset, ticking every 20
     * ms. When it finishes it zeroes the volume, stops mixing, turns monitoring off and clears the
     * flag.
     */
    private fun scheduleFadeOut(z: Boolean) {
        if (!fadingOut.getAndSet(true)) {
            ThreadUtils2.runOnUiThread {
                val vocalOffset = RecordModeController.instance.getAlignOffset().toLong()
                RecordModeController.instance.logRecordInfo(0f)
                val timer = object : CountDownTimer(300 + vocalOffset, 20L) {
                    var ratio = 1.0f

                    override fun onFinish() {
                        setAudioMixingVolumes(0)
                        rtcEngine?.stopAudioMixing()
                        disableHeadphoneMonitor()
                        fadeTimer = null
                        fadingOut.set(false)
                    }

                    // The volume is musicVolume * ratio * max(0, remaining - offset - 20) / 300,
                    // and ratio shrinks by 0.85 each tick. With musicVolume 100, offset 0 and 300
                    // ms left, this gives 100 * 0.85 * 280 / 300 = 79.
                    override fun onTick(millisUntilFinished: Long) {
                        ratio *= 0.85f
                        setAudioMixingVolumes(
                            (musicVolume * ratio * (millisUntilFinished - vocalOffset - 20).coerceAtLeast(0L) / 300).toInt()
                        )
                    }
                }
                fadeTimer = timer
                timer.start()
            }
        }
    }

    /**
     * Looks the preset up by its start value in the de-esser list. It returns null when that list
     * has no such entry.
     */
    private fun findEffectByPreset(preset: Int): AudioEffectItem? {
        for (item in deesserEffectsList()) {
            if (preset == item.start) {
                return item
            }
        }
        return null
    }

    private fun toClientRole(role: IxreNixUserRole): Int {
        return when (role) {
            IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> 1
            IxreNixUserRole.AUDIENCE -> 2
        }
    }

    private fun toAudioStatus(state: Int): AudioStatus {
        return when (state) {
            0 -> AudioStatus.PLAY
            1 -> AudioStatus.PAUSED
            2 -> AudioStatus.STOPPED
            3 -> AudioStatus.ERROR
            else -> AudioStatus.UNKNOWN
        }
    }

    /**
     * Built lazily, and rebuilt if found empty. It has the same presets as getAudioEffects but
     * with the de-esser off. STAIRS and WHISPER appear only when their params exist, so list
     * indexes do not match preset numbers, which is why lookups compare start.
     */
    fun deesserEffectsList(): ArrayList<AudioEffectItem> {
        if (deesserEffects.isNullOrEmpty()) {
            deesserEffects = ArrayList()
            deesserEffects?.let {
                it.add(AudioEffectItem(1, SoundEffect.ORIGIN).also { item -> item.rtcEffectParam.enableDeesser = false })
                it.add(AudioEffectItem(0, SoundEffect.NATURE).also { item -> item.rtcEffectParam.enableDeesser = false })
                it.add(AudioEffectItem(5, SoundEffect.KTV).also { item -> item.rtcEffectParam.enableDeesser = false })
                it.add(AudioEffectItem(4, SoundEffect.RECORD).also { item -> item.rtcEffectParam.enableDeesser = false })
                it.add(AudioEffectItem(3, SoundEffect.BATHROOM).also { item -> item.rtcEffectParam.enableDeesser = false })
                if (SoundEffect.STAIRS.effectParam != null) {
                    it.add(AudioEffectItem(2, SoundEffect.STAIRS).also { item -> item.rtcEffectParam.enableDeesser = false })
                }
                it.add(AudioEffectItem(7, SoundEffect.FAIRYISM).also { item -> item.rtcEffectParam.enableDeesser = false })
                if (SoundEffect.WHISPER.effectParam != null) {
                    it.add(AudioEffectItem(8, SoundEffect.WHISPER).also { item -> item.rtcEffectParam.enableDeesser = false })
                }
            }
        }

        return deesserEffects!!
    }

    /**
     * Sends user id "0" when none is known. Audio dumps are enabled only on first launch or when
     * Stannis dumps are turned on in the system config.
     */
    private fun createEngineConfig(): RtcEngineConfig {
        val config = RtcEngineConfig()
        config.mContext = AppContextHolder.getAppContext()
        config.mAppId = AryaConstants.appId
        val userId = UserInfoProvider.getUserId()
        config.mUserId = if (userId.isEmpty()) "0" else userId
        config.mAppName = "IMV_Arya"
        config.mAppVersion = "1.0.0"
        config.httpRetryCount = 3
        config.mHandler = eventHandler

        // Dumps use flag 65535 and go to externalCacheDir/arya_dump. If something that is not a
        // directory sits at that path, it is deleted and the directory is created.
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch() ||
            SystemConfigHelper.getInstance().isEnableStannisDump()
        ) {
            val desensitizedAudioDir = File(AppContextHolder.getAppContext().externalCacheDir, "arya_dump")
            if (!desensitizedAudioDir.exists()) {
                desensitizedAudioDir.mkdirs()
            }
            config.dumpEnableFlag = 65535
            val dumpPath = desensitizedAudioDir.absolutePath
            val dumpLogDir = File(dumpPath)
            if (!dumpLogDir.isDirectory) {
                dumpLogDir.delete()
            }
            if (!dumpLogDir.exists()) {
                dumpLogDir.mkdirs()
            }
            config.dumpPath = dumpPath
        }

        return config
    }

    /**
     * Any role other than 2 is reported as GUEST.
     */
    private fun toRoleFor(clientRole: Int): IxreNixUserRole {
        return if (clientRole == 2) IxreNixUserRole.AUDIENCE else IxreNixUserRole.GUEST
    }

    /**
     * Sets the muted flag before muting the signal, so later volume adjustments leave the engine
     * alone. It also reports the on-mic duration if one was started.
     */
    fun closeMicrophone() {
        IxreNixLogger.logText("AryaIRtcManager closeMicrophone mMuteSpeaker:${muteSpeaker.get()}")
        muteSpeaker.set(true)
        rtcEngine?.muteRecordingSignal()
        RoomEventReporter.reportOnMikeDurationIfStarted()
    }

    /**
     * True from the start of joinRoom, before the join result is known, until the join fails or
     * leaveRoom runs.
     */
    override fun isInChannel(): Boolean {
        return !channelId.isNullOrEmpty()
    }

    /**
     * Returns 0 whenever isPlaying is false, which includes paused and fading out.
     */
    fun getAudioMixingPosition(): Int {
        return if (isPlaying()) {
            rtcEngine?.audioMixingCurrentPosition ?: 0
        } else {
            0
        }
    }

    /**
     * Clearing the cache makes applyAudioProfile send the profile even if it is unchanged: 4 in
     * sound-card mode, 2 otherwise.
     */
    private fun resetAudioProfile() {
        audioProfile = -1

        if (soundCardOptimize) {
            applyAudioProfile(4)
        } else {
            applyAudioProfile(2)
        }
    }

    fun setVocalVolume(volume: Int) {
        if (vocalVolume == volume) return

        IxreNixLogger.logText("AryaIRtcManager setVocalVolume  volume:$volume mVocalVolume:$vocalVolume")
        vocalVolume = volume

        adjustPreProcessVolume()
    }

    private fun isFadingOut(): Boolean = fadingOut.get()

    /**
     * Turns off the first default effect (ORIGIN, preset 1). On ToB devices it also turns off the
     * de-esser variant on the monitor path.
     */
    fun disableAudioEffect() {
        rtcEngine?.setAudioEffectParam(false, getAudioEffects()[0].rtcEffectParam)
        if (RecordModeController.instance.isUseToBDevice()) {
            rtcEngine?.setHeadphoneMonitorAudioEffectParam(false, deesserEffectsList()[0].rtcEffectParam)
        }
    }

    /**
     * Treats loudness within 1e-5 of 0, or at or below -48, as invalid.
     */
    private fun isValidVolume(volume: Float): Boolean {
        return !isNearlyEqual(volume, 0.0f) && volume > -48.0f
    }

    /**
     * A positive answer is stored in EarbackSettings per Stannis version, so later calls return
     * true without asking Stannis. A negative answer is not stored and is asked again on every
     * call.
     */
    fun isSupportHeadphoneMonitor(): Boolean {
        if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().stannisVersion).not()) {
            val result = Stannis.getInstance().isSupportHeadphoneMonitor()
            if (result) {
                EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().stannisVersion)
            }
            return result
        } else {
            return true
        }
    }

    /**
     * Updates the steady-state flags first (0 idle, 1 active, 2 active and paused), then handles
     * the event and reports its label along with the steady state.
     */
    private fun handleRelayEvent(event: Int, fromRoomId: String?, toRoomId: String?, currSteadyState: Int, reason: String?) {
        when (currSteadyState) {
            0 -> {
                relayActive.set(false)
                relayPaused.set(false)
            }
            1 -> {
                relayActive.set(true)
                relayPaused.set(false)
            }
            2 -> {
                relayActive.set(true)
                relayPaused.set(true)
            }
        }

        val state = when (event) {
            0 -> {
                relayStarting.set(false)
                relayPaused.set(false)
                relayRetryCount = 0
                for (handler in handlers) {
                    handler.onChannelMediaRelayEvent(event, fromRoomId, toRoomId, reason)
                }
                "start_success"
            }
            // Start failures are only counted until three have been counted. With the count
            // starting at 0, failures one to three give "start_fail", and the fourth reaches the
            // listeners as "start_fail_end". This method does not start a retry itself.
            1 -> {
                relayStarting.set(false)
                if (relayRetryCount >= 3) {
                    for (handler in handlers) {
                        handler.onChannelMediaRelayEvent(event, fromRoomId, toRoomId, reason)
                    }
                    "start_fail_end"
                } else {
                    relayRetryCount += 1
                    "start_fail"
                }
            }
            // A successful stop and an error both clear every relay flag and the target room, so a
            // new startChannelMediaRelay can run.
            2 -> {
                resetRelayFlags()
                "stop_success"
            }
            3 -> "stop_fail"
            4 -> {
                relayOperating.set(false)
                "pause_success"
            }
            5 -> {
                relayOperating.set(false)
                "pause_fail"
            }
            6 -> {
                relayOperating.set(false)
                "resume_success"
            }
            7 -> {
                relayOperating.set(false)
                "resume_fail"
            }
            8 -> "warning"
            9 -> "restore"
            10 -> {
                resetRelayFlags()
                "error"
            }
            else -> ""
        }
        IxreNixLogger.logWithTag("AryaIRtcManager", "onChannelMediaRelayEvent event:$event-$state  currSteadyState:$currSteadyState reason:$reason")
        KtvRtcStatsReporter.reportMediaRelayState(toRoomId.orEmpty(), state, description = reason, steadyState = currSteadyState)
    }

    /**
     * z true mutes remote playback (volume 0); false restores it to 100.
     */
    fun mutePlayback(z: Boolean) {
        if (z) {
            rtcEngine?.adjustPlaybackVolume(0)
        } else {
            rtcEngine?.adjustPlaybackVolume(100)
        }
    }

    /**
     * State 5 counts as a failed join: the join flags are cleared, the room is left and
     * RoomJoinChannelFailedModel is posted on EventBus.
     */
    private fun handleConnectionStateFor(state: Int, channelId: String, reason: Int) {
        if (state == 5) {
            if (useAudienceMode) {
                joinChannelCalling.set(false)
            }
            joiningChannel.set(false)
            leaveRoom()
            EventBus.getDefault().post(RoomJoinChannelFailedModel(channelId))
        }
        // Only changes of state are reported: entering 4 or 5, or going from 4 to 3.
        val lastState = lastJoinState
        if (lastState == null || state != lastState) {
            // 记录连接中、失败以及从连接中进入已连接的状态
            if (state == 4 || state == 5 || (state == 3 && lastJoinState == 4)) {
                // A duration is measured only when the previous state was 4. For example, 4 at
                // t=1000 followed by 3 at t=3500 reports 2500. In every other case -1 is reported.
                val duration = if (joinStartTime > 0L && lastJoinState == 4) {
                    System.currentTimeMillis() - joinStartTime
                } else {
                    -1L
                }
                ThreadUtils2.runOnUiThread { KtvRtcStatsReporter.reportAryaReconnectState(state, duration, reason) }
            }
            // The clock starts only when state 4 is entered; any other state clears it.
            joinStartTime = if (state == 4) System.currentTimeMillis() else -1L
            lastJoinState = state
        }
    }

    /**
     * Resets playback, role and volume state and releases the shared engine. The listener lists
     * are kept, so a later createEngine reports to the same listeners. channelId is not cleared
     * here, and leaveRoom uses rtcEngine!! when a channel is set, so leaveRoom has to run before
     * this.
     */
    fun destroyEngine() {
        IxreNixLogger.logText("AryaIRtcManager destroyEngine")

        vocalVolume = -1
        audioProfile = -1
        chatVolumeFactor = 1.0f
        playStatus = AudioStatus.IDLE
        muteSpeaker.set(true)
        currentRole = null
        requestRole = null
        rtcEngine?.clearAllPlayAudio()
        rtcEngine?.removeHandler(eventHandler)
        unregisterAudioObserver()
        rtcEngine = null
        RtcEngineExt.destroy()
        resetRelayFlags()
        // App state is reset only if StannisUtil still holds the Task2 that createEngine
        // installed.
        if (workshopCallback == StannisUtil.instance) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        }
        audioObserverRegistered = false
        workshopCallback = null
        headphoneMonitorEnabled = false

        if (eventBusRegistered.getAndSet(false)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getDuration(): Int {
        return rtcEngine?.audioMixingDuration ?: 0
    }

    /**
     * The preset is stored even in sound-card mode, so setSoundCardOptimize(false) can apply it
     * again while a song plays.
     */
    fun setAudioEffectPreset(preset: Int) {
        IxreNixLogger.logText("AryaIRtcManager setAudioEffectPreset  preset:$preset isSoundCardOptimize:$soundCardOptimize")

        audioEffectPreset = preset
        if (soundCardOptimize) return

        for (item in getAudioEffects()) {
            if (item.start == preset) {
                rtcEngine?.setAudioEffectParam(true, item.rtcEffectParam)
                if (RecordModeController.instance.isUseToBDevice()) {
                    // On ToB devices the monitor path gets the de-esser-off variant; presets with
                    // no such entry are skipped.
                    val item = findEffectByPreset(preset) ?: continue
                    rtcEngine?.setHeadphoneMonitorAudioEffectParam(true, item.rtcEffectParam)
                }
            }
        }
    }

    /**
     * Role 1 gets its AEC refreshed; a null role or any other role stops the song mix.
     */
    private fun resetAudioRouting() {
        when (currentRole) {
            null -> stopAudioMixing(false)
            1 -> updateAecMode(false)
            else -> stopAudioMixing(false)
        }
    }

    /**
     * Engine calls and join flags are handled only while a channel is set. The quality mode goes
     * back to UNKNOWN, so the next updateAudioQualityMode always applies its mode.
     */
    fun leaveRoom() {
        IxreNixLogger.logText("AryaIRtcManager leaveRoom ${this.channelId}")
        onRoomLeft()
        AbnormalMicDetector.reset()

        audioQualityMode = AudioQualityMode.UNKNOWN.value
        val channelId = this.channelId
        if (channelId != null) {
            rtcEngine!!.disableAudioVolumeIndication()
            rtcEngine!!.leaveChannel(channelId)
            joiningChannel.set(false)
            setRoleCalling.set(false)
            joinChannelCalling.set(false)
            requestRole = null
            this.channelId = null
            previewMixing = false
        }

        // The timer is cancelled first so its onFinish cannot run later. If a fade was in
        // progress, mixing and monitoring stop at once instead.
        fadeTimer?.cancel()
        fadeTimer = null
        if (fadingOut.getAndSet(false)) {
            rtcEngine?.stopAudioMixing()
            disableHeadphoneMonitor()
        }
        RoomEventReporter.reportOnMikeDurationIfStarted()
    }

    /**
     * Posts the failure only if a join was pending, so a second error for the same join is not
     * reported twice.
     */
    private fun handleJoinErrorFor(channelId: String, error: Int) {
        if (useAudienceMode) {
            joinChannelCalling.set(false)
        }
        if (joiningChannel.getAndSet(false)) {
            ThreadUtils2.runOnUiThread { KtvRtcStatsReporter.reportJoinChannel(false, error.toString()) }
            EventBus.getDefault().post(RoomJoinChannelFailedModel(channelId))
        }
    }

    override fun isPaused(): Boolean {
        return playStatus == AudioStatus.PAUSED
    }

    /**
     * Returns false during a fade-out even though the engine is still mixing. Progress, volume,
     * AEC and position logic therefore treat a fading song as already stopped.
     */
    override fun isPlaying(): Boolean {
        return playStatus == AudioStatus.PLAY && isFadingOut().not()
    }

    /**
     * Built lazily and rebuilt if found empty. Index 0 is always ORIGIN (preset 1), which
     * disableAudioEffect relies on.
     */
    fun getAudioEffects(): ArrayList<AudioEffectItem> {
        if (defaultEffects.isNullOrEmpty()) {
            val list = ArrayList<AudioEffectItem>()
            list.add(AudioEffectItem(1, SoundEffect.ORIGIN))
            list.add(AudioEffectItem(0, SoundEffect.NATURE))
            list.add(AudioEffectItem(5, SoundEffect.KTV))
            list.add(AudioEffectItem(4, SoundEffect.RECORD))
            list.add(AudioEffectItem(3, SoundEffect.BATHROOM))
            if (SoundEffect.STAIRS.effectParam != null) {
                list.add(AudioEffectItem(2, SoundEffect.STAIRS))
            }
            list.add(AudioEffectItem(7, SoundEffect.FAIRYISM))
            if (SoundEffect.WHISPER.effectParam != null) {
                list.add(AudioEffectItem(8, SoundEffect.WHISPER))
            }
            defaultEffects = list
        }
        return defaultEffects!!
    }

    fun clearHandlers() {
        handlers.clear()
    }

    /**
     * The audio profile is reset on every join and rejoin.
     */
    private fun handleJoinSuccessFor(channelId: String?, uid: String?, elapsed: Int) {
        if (useAudienceMode) {
            joinChannelCalling.set(false)
        }
        resetAudioProfile()
        for (handler in handlers) {
            // Listeners get the uid as an Int, so the engine must report a non-null channel id and
            // a numeric uid; otherwise this throws.
            handler.onJoinSuccess(channelId!!, uid?.toInt()!!, elapsed)
        }
        ThreadUtils2.runOnUiThread { KtvRtcStatsReporter.reportJoinChannel(true, null) }
    }

    fun isRtcSupportHeadphoneMonitor(): Boolean {
        return HeadphoneMonitorChecker.INSTANCE.isVendorHeadphoneSupported()
    }

    /**
     * Always sends the volume to the engine, but logs only when the value changed.
     */
    fun setMusicVolume(volume: Int) {
        if (musicVolume != volume) {
            IxreNixLogger.logText("AryaIRtcManager setMusicVolume  volume:$volume")
        }

        musicVolume = volume
        setAudioMixingVolumes(volume)
    }

    fun removeScoreCallback(callback: AudioCallback2) {
        if (musicCallbacks.contains(callback)) {
            musicCallbacks.remove(callback)
        }
    }

    /**
     * Order matters here: app state is reset and a fresh Task2 is installed as the StannisUtil
     * instance before the engine exists. The same object is kept so that destroyEngine and
     * updateVocalBgmOffset can compare against it. The recorder is chosen before the shared engine
     * is built.
     */
    fun createEngine() {
        IxreNixLogger.logText("AryaIRtcManager createEngine")
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        // workshopCallback remembers this instance for the identity checks in destroyEngine and
        // updateVocalBgmOffset.
        val callback = Task2(2)
        StannisUtil.setInstance(callback)
        workshopCallback = callback

        val enableVendorSupport = WhaleSharePreference.instance.getBoolean("KEY_WORK_SHOP_VENTOR_SUPPORT", true)
        Stannis.getInstance().setEnableKTVVendorSupport(enableVendorSupport)

        RecordModeController.instance.selectRecorder()

        rtcEngine = RtcEngineExt.sharedInstance(createEngineConfig(), null)
        // Without privacy consent, or in guest mode, the open API is turned off through a JSON
        // parameter.
        if (!LaunchPrefs.isPrivacyAgreed() || ServiceLocator.getProvider(AppFeatureApi::class.java).get().isGuestMode()) {
            rtcEngine?.setParameters("{\"enable_open_api\":false}")
        }

        // Without audience mode, local audio starts off, and doSetRole(1) turns it on.
        if (useAudienceMode.not()) {
            rtcEngine?.disableLocalAudio()
        }

        if (StereoConfig.isEnabled()) {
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

        // 441 samples at 44100 Hz is 10 ms of stereo audio per raw frame callback; the 0 is passed
        // unchanged.
        rtcEngine?.setRecordingRawAudioFrameParameters(44100, 2, 0, 441)

        if (eventBusRegistered.getAndSet(true).not()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Counts as on when EarbackSettings has no stored value.
     */
    fun isHeadphoneMonitorSwitchOn(): Boolean {
        return EarbackSettings.isEarbackOpened() ?: true
    }

    private fun resetRelayFlags() {
        relayStarting.set(false)
        relayActive.set(false)
        relayPaused.set(false)
        relayOperating.set(false)
        relayTargetRoomId = ""
        relayRetryCount = 0
    }

    /**
     * Called on the main thread by EventBus and ignored during a preview. Monitoring, mix volume,
     * AEC and recording volume are recomputed for the new headset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        if (previewMixing) return

        IxreNixLogger.logText("AryaIRtcManager HeadSetChangeEvent  event:${event.headsetState.name}  isRtcSupportHeadphoneMonitor:${isRtcSupportHeadphoneMonitor()}")

        updateHeadphoneMonitor()
        setAudioMixingVolumes(musicVolume)
        updateAecMode(false)
        // Clearing headsetState makes stopAudioMixing skip the vocal offset update for a song
        // whose headset changed part-way through.
        headsetState = HeadsetState.UNSET
        adjustRecordingVolume()
    }

    fun getMusicInfo(): MusicInfo? {
        return musicInfo
    }

    /**
     * Only the first observer is registered. The flag is cleared only by destroyEngine, not by
     * unregisterAudioObserver.
     */
    fun registerAudioFrameObserver(observer: AryaRawAudioFrameObserver) {
        if (!audioObserverRegistered) {
            audioObserverRegistered = true
            rtcEngine?.registerAudioFrameObserver(observer)
        }
    }

    /**
     * Marks monitoring as on even when the engine call fails; the return value is true only for a
     * non-negative result.
     */
    override fun enableHeadphoneMonitor(): Boolean {
        headphoneMonitorEnabled = true
        val ret = rtcEngine?.enableInEarMonitoring()
        IxreNixLogger.logWithTag("AryaIRtcManager", "enableHeadphoneMonitor  result:$ret")
        return (ret ?: -1) >= 0
    }

    /**
     * Turns auto-mix on only once per song; stopAutoMixProcess clears the flag.
     */
    private fun startAutoMixProcess() {
        if (!autoMixEnabled.getAndSet(true)) {
            Stannis.getInstance().setEnableAutoMixProcess(true, 0)
        }
    }

    /**
     * Always calls the engine, but logs only if monitoring had been turned on.
     */
    fun disableHeadphoneMonitor() {
        val result = rtcEngine?.disableInEarMonitoring()
        if (headphoneMonitorEnabled) {
            IxreNixLogger.logWithTag("AryaIRtcManager", "disableHeadphoneMonitor result:$result")
        }
        headphoneMonitorEnabled = false
    }

    /**
     * AEC is off for the whole section scoring until stopSongSectionScoring turns it back on. The
     * workshop is loaded before the start/end times are set and scoring starts.
     */
    fun startSongSectionScoring(midiInfo: MusicCacheFiles.MidiData2, startEndTimes: IntArray, callback: RawAudioObserver?) {
        disableAec = true
        updateAecMode(false)
        val data = midiInfo.data
        rtcEngine?.startSongSectionScoreWorkshop(midiInfo.format, data, data.size)
        rtcEngine?.setSongSectionStartEndTime(startEndTimes)
        rtcEngine?.startSongSectionScore()
        if (callback != null) {
            rtcEngine?.addAudioBypassDataObserver(callback, 1)
        }
    }

    /**
     * Clears the song state right away. Scoring stops, and recording stops while still counted as
     * playing, using the offset params read before auto-mix ends.
     */
    fun stopAudioMixing(z: Boolean) {
        musicInfo = null
        musicStartPosition = -1
        vocalSyncStarted = false

        // Read before scoring stops so the sing length reflects this song.
        val singDuration = MusicBigCircleHelper.getSingDuration()
        stopKaraokeScoring()

        if (isPlaying()) {
            IxreNixLogger.logText("AryaIRtcManager stopAudioMixing $z vocal_offset mHeadsetState:$headsetState  singDuration:$singDuration")
            AryaAudioRecorder.stopRecording(buildVocalOffsetParams())
        }

        // Reads the measured vocal offset only when the headset was known at sync start and the
        // song lasted over 20 s, or the headset was off. For example, 15 s on a wired headset
        // skips it.
        if (headsetState != HeadsetState.UNSET) {
            if (singDuration > 20 * 1000 || headsetState == HeadsetState.OFF) {
                updateVocalBgmOffset()
            }
        }

        // Auto-mix stops after the recorder has read its levels, applying the final loudness
        // first.
        stopAutoMixProcess()
        // A song with vocals fades out. Accompaniment-only, or anything not playing, stops at
        // once, unless a fade already running will stop it.
        if (isPlaying() && accompanimentOnly.not()) {
            scheduleFadeOut(z)
        } else if (isFadingOut().not()) {
            rtcEngine?.stopAudioMixing()
            disableHeadphoneMonitor()
        }

        accompanimentOnly = false
    }

    /**
     * Returns true without starting anything while a song is playing. previewMixing is set before
     * the volumes, so the local-only levels apply. The preview uses bgmId 0 and does not publish
     * its offset. A failed start clears the flag, and the state callback clears it when the
     * preview ends.
     */
    fun playPreviewMusic(musicPath: String): Boolean {
        if (isPlaying()) {
            return true
        }
        previewMixing = true
        setAudioMixingVolumes(musicVolume)
        val paths = ArrayList<String>()
        paths.add(musicPath)
        val param = RtcEngine.AudioMixingParam(0, paths, false, 0, 1000, 0)
        param.bgmId = 0
        param.publishBgmOffset = false
        val ret = rtcEngine?.startAudioMixing(param) ?: -1
        if (ret < 0) {
            previewMixing = false
        }
        return ret >= 0
    }

    /**
     * Returns 1 only when the engine returned 0, and -1 otherwise, including when there is no
     * engine. The pitch also goes to scoring and the callbacks and is kept for HeadsetInfo.
     */
    override fun setAudioMixingPitch(pitch: Int): Int {
        audioMixingPitch = pitch
        val result = rtcEngine?.setAudioMixingPitch(pitch)
        rtcEngine?.setKaraokeScorePitch(pitch)
        for (callback in musicCallbacks) {
            callback.setAudioMixingPitch(pitch)
        }
        return if (result == 0) 1 else -1
    }

    /**
     * Sends 1 and 1 when z is true, and 0 and 0 otherwise.
     */
    fun updateAudioMixingLocalIndex(z: Boolean) {
        rtcEngine?.updateAudioMixingLocalIndex(if (z) 1 else 0, if (z) 1 else 0)
    }

    /**
     * Scoring starts only when the MIDI loads. Turning on the audio info observer is what makes
     * the engine call onGetAudioInfo, which is passed on to musicCallbacks.
     */
    private fun startKaraokeScoring(musicInfo: MusicInfo, preStart: Int, selectPos: Int, selectEnd: Int) {
        // No scoring while the room plays music (bgm) rather than sung orders.
        if (IxreNixManager.instance.isPlaySongMode()) return

        val result = MusicCacheFiles.loadMidiFromInfo(musicInfo)
        if (result != null) {
            rtcEngine?.setRegisterAudioInfoObserver(true)
            rtcEngine?.startKaraokeScore(0L, "", musicInfo.id, "", result.data, musicInfo.lyricPath ?: "", 0, 0, result.data.size, 30, 1)
        }
    }

    /**
     * The signal is unmuted and the pre-process gain applied only when the microphone was muted,
     * but the on-mic start time is marked on every call.
     */
    fun openMicrophone() {
        IxreNixLogger.logText("AryaIRtcManager openMicrophone mMuteSpeaker:${muteSpeaker.get()}")
        if (muteSpeaker.getAndSet(false)) {
            rtcEngine?.unmuteRecordingSignal()
            adjustPreProcessVolume()
        }

        RoomEventReporter.markStartTime()
    }

    fun playLocalAudioEffect(url: String?) {
        rtcEngine?.playAudioEffect(url)
    }

    fun removeHandler(handler: RtcEventListener) {
        if (handlers.contains(handler)) {
            handlers.remove(handler)
        }
    }

    private fun unregisterAudioObserver() {
        rtcEngine?.registerAudioFrameObserver(null)
    }

    /**
     * Stores the flag and recomputes AEC right away. startPlay false still counts as singing while
     * isPlaying is true.
     */
    fun setAecEnabled(enable: Boolean) {
        if (enable) {
            disableAec = false
            updateAecMode(false)
        } else {
            disableAec = true
            updateAecMode(false)
        }
    }

    /**
     * Applies the last loudness reading before turning auto-mix off, so the recording volume keeps
     * it.
     */
    private fun stopAutoMixProcess() {
        if (autoMixEnabled.getAndSet(false)) {
            updateAutoMixVolume()
            Stannis.getInstance().setEnableAutoMixProcess(false)
        }
    }

    fun updateAudioQualityMode(mode: Int) {
        if (this.audioQualityMode == mode) return

        IxreNixLogger.logText("AryaIRtcManager updateAudioQualityMode mode:$mode")

        this.audioQualityMode = mode
        updateAudioQuality()
    }

    /**
     * Scores are read before scoring and the workshop stop, and AEC is turned back on afterwards.
     * Returns null when needScore is false or there is no engine.
     */
    fun stopSongSectionScoring(needScore: Boolean, removeObservers: Boolean): FloatArray? {
        if (removeObservers) {
            rtcEngine?.removeAllAudioBypassDataObserver()
        }
        var scores: FloatArray? = null
        if (needScore) {
            scores = rtcEngine?.songSectionScore
        }
        rtcEngine?.stopSongSectionScore()
        rtcEngine?.stopSongSectionScoreWorkshop()
        disableAec = false
        updateAecMode(false)
        return scores
    }

    fun getConnectionState(): Int {
        return lastJoinState ?: 0
    }

    /**
     * Stops mixing only when something is playing and it is a preview, so a sung song is never
     * stopped here.
     */
    fun stopPreviewMusic() {
        if (!isPlaying()) {
            return
        }
        if (previewMixing) {
            rtcEngine?.stopAudioMixing()
        }
    }

    fun resumeAudioMixing(): Int {
        return rtcEngine?.resumeAudioMixing() ?: -1
    }

    private fun stopKaraokeScoring() {
        rtcEngine?.setRegisterAudioInfoObserver(false)
        rtcEngine?.stopKaraokeScore()
    }

    fun prepareAudioEffect(url: String?) {
    }

    fun updateProgressStreamData(data: ProgressStreamData) {
    }

    fun renewToken(token: String) {
    }

    fun isAvailable(): Boolean {
        return true
    }

    fun onRoomLeft() {
    }

    /** True while an engine exists, from createEngine until destroyEngine. */
    fun isActive(): Boolean = rtcEngine != null

    // The room calls this manager through its controller (IxreNixController, IxreNixState) in the
    // names below; each is the manager's own member of the same job, as the room's other engines
    // (ZennoRioRtcManager, AgoraRtcManager) name them.
    override fun addListener(listener: RtcEventListener) = addHandler(listener)
    override fun removeListener(listener: RtcEventListener) = removeHandler(listener)
    override fun getListeners(): List<RtcEventListener> = getHandlers()
    override fun stop() = clearHandlers()
    override fun addAudioCallback(callback: AudioCallback2) = addScoreCallback(callback)
    override fun removeAudioCallback(callback: AudioCallback2) = removeScoreCallback(callback)
    override fun resetState() = createEngine()
    override fun pause() = destroyEngine()
    override fun joinChannel(channelName: String, token: String, role: IxreNixUserRole): Int =
        joinRoom(token, channelName, role)
    override fun resume() = leaveRoom()
    override fun setToken(token: String) = renewToken(token)
    override fun destroy() = openMicrophone()
    override fun release() = closeMicrophone()
    override fun setMicMute(muted: Boolean) = setAecEnabled(muted)
    override fun isMuted(): Boolean = isInChannel()
    override fun isLocalMuted(): Boolean = muteSpeaker.get()
    override fun startSong(musicInfo: MusicInfo, startPosition: Int, endPosition: Int, mode: Int, chorus: Boolean): Int =
        startAudioMixing(musicInfo, startPosition, endPosition, mode, chorus)
    override fun setAccompanying(enabled: Boolean) = stopAudioMixing(enabled)
    override fun getPlayVolume(): Int = pauseAudioMixing()
    override fun getCurrentPosition(): Int = resumeAudioMixing()
    override fun getProgress(): Int = getAudioMixingPosition()
    override fun setPlayPosition(position: Int) {
        rtcEngine?.setAudioMixingPosition(position)
    }
    override fun getCurrentMusic(): MusicInfo? = getMusicInfo()
    override fun isAccompanimentOn(): Boolean = isAccompanimentOnly()
    override fun getPlaylist(): ArrayList<AudioEffectItem> = getAudioEffects()
    override fun setVolume(volume: Int) = setAudioEffectPreset(volume)
    override fun reset() = disableAudioEffect()
    override fun seekTo(position: Int) = setMusicVolume(position)
    override fun setPlaybackVolume(volume: Int) = setVocalVolume(volume)
    override fun getVoiceVolume(): Int = vocalVolume
    override fun getMicVolume(): Int = 0
    override fun setEarMonitor(enabled: Boolean) = mutePlayback(enabled)
    override fun playEffect(effectId: Int, path: String?, loop: Boolean) = playAudioEffect(effectId, path)
    override fun playMusic(musicId: Int, path: String?, loop: Boolean) = playLocalAudioEffect(path)
    override fun enableLocalAudio(enabled: Boolean) = updateAudioMixingLocalIndex(enabled)
    override fun reportProgress(progressStreamData: ProgressStreamData) = updateProgressStreamData(progressStreamData)
    override fun setAudioProfile(profile: Int) = applyAudioProfile(profile)
    override fun getRtcType(): RtcType = RtcType.ARYA
    override fun isInRoom(): Boolean = isInChannel()
    /**
     * True only when the last reported connection state is 3.
     */
    override fun isConnected(): Boolean = getConnectionState() == 3
    override fun isEchoCancelEnabled(): Boolean = !disableAec
    override fun enableEarback() {
        enableHeadphoneMonitor()
    }

    override fun isReadyForStart(): Boolean = rtcEngine != null
    override fun isBroadcaster(): Boolean = currentRole == 1
    /**
     * True when a song is set but neither playing nor paused, which includes the time before PLAY
     * arrives and a fade-out.
     */
    override fun isPreparing(): Boolean = musicInfo != null && !isPlaying() && !isPaused()
    override fun isEarbackOn(): Boolean = headphoneMonitorEnabled
    override fun isHeadphoneMonitorSupported(): Boolean = isSupportHeadphoneMonitor()
    override fun isHeadphoneMonitorAvailable(): Boolean =
        isRtcSupportHeadphoneMonitor() && isSupportHeadphoneMonitor() && HeadsetBroadcastReceiver.isWiredOn()
    override fun isHeadphoneMonitorEnabled(): Boolean = isHeadphoneMonitorSwitchOn()
    override fun setEarMonitorVolume(volume: Int) {
        rtcEngine?.setInEarMonitoringVolume(volume)
    }
    override fun setSoundCardOptimize(enabled: Boolean) = setSoundCardOptimize(enabled, null)
    override fun getAudioMixingPitch(): Int = audioMixingPitch
    override fun setSoundQualityMode(mode: Int) = updateAudioQualityMode(mode)
    override fun setImmersive(enabled: Boolean, config: String?) {
        // As the cloud game's arya_config, the config goes in as raw JSON ("{}" when none).
        rtcEngine?.setParameters("{\"ktv_immersive\":$enabled,\"ktv_immersive_config\":${if (config.isNullOrEmpty()) "{}" else config}}")
    }

    // Chorus mode: the choristers' accompaniments play in step on one clock. Entering hands the
    // engine this device's wall clock; the sync has finished once the engine took it, and the
    // listeners and the chorus clock sync report hear how it went.
    override fun enterChorusMode(chorusInfo: KtvChorusInfoModel?) {
        IxreNixLogger.logWithTag("AryaIRtcManager", "enterChorusMode duet:${chorusInfo?.duet} singers:${chorusInfo?.chorusSingerCount}")
        updateAryaUserMap(chorusInfo?.aryaUserMap, leadSingerId)
        // Keeps the current lead singer while swapping in the chorus user map. The time spent in
        // setWallClockTime is reported as the sync cost.
        val syncStart = SystemClock.elapsedRealtime()
        // The sync counts as finished only when the engine returns 0, and counts as failed when
        // there is no engine.
        clockSyncFinished = rtcEngine?.setWallClockTime(System.currentTimeMillis()) == 0
        val cost = SystemClock.elapsedRealtime() - syncStart
        KtvRtcStatsReporter.reportChorusClockSyncState(clockSyncFinished, cost, 0L, true)
        for (handler in handlers) {
            handler.onClockSyncFinished(channelId, clockSyncFinished, cost)
        }
    }

    /**
     * Clears the sync result and both chorus mappings.
     */
    override fun exitChorusMode() {
        IxreNixLogger.logWithTag("AryaIRtcManager", "exitChorusMode")
        clockSyncFinished = false
        aryaUserMap = null
        leadSingerId = null
    }

    override fun isClockSyncFinished(): Boolean = clockSyncFinished

    /**
     * Replaces both values, including with null.
     */
    override fun updateAryaUserMap(aryaUserMap: Map<String, Long>?, leadSingerId: String?) {
        IxreNixLogger.logWithTag("AryaIRtcManager", "updateAryaUserMap users:${aryaUserMap?.size} leadSinger:$leadSingerId")
        this.aryaUserMap = aryaUserMap
        this.leadSingerId = leadSingerId
    }

    // Controller calls for what this engine does not do here (stream publishing by URL or id,
    // pushed frames and covers, lyrics, recording, Agora-side settings): as in the controller's
    // defaults, they do nothing and report false, null, -1 or an empty URL.
    override fun selectMusic(musicId: String?) {}
    override fun leave() {}
    override fun setMicMuted(muted: Boolean) {}
    override fun setRecording(recording: Boolean) {}
    override fun buildMusicUrl(baseUrl: String?, musicInfo: MusicInfo, startPosition: Int, endPosition: Int, mode: Int,
                               chorus: Boolean, accompany: Boolean): String = ""
    override fun cleanupRoom() {}
    override fun disconnect() {}
    override fun getLyrics(): RtcPublisher? = null
    override fun isPublishing(): Boolean = false
    override fun isRecording(): Boolean = false
    override fun isSpeakerOn(): Boolean = false
    override fun joinRoom() {}
    override fun publishStream(url: String, streamId: String, token: String, audioOnly: Boolean) {}
    override fun pushAudioFrame(data: ByteArray?, sampleRate: Int, channels: Int, samples: Int, timestamp: Long) {}
    override fun pushAudioFrame(data: ByteArray, length: Int, sampleRate: Int, channelCount: Int, mute: Boolean,
                                isLocal: Boolean, isMix: Boolean, timestamp: Long) {}
    override fun pushEncodedFrame(buffer: ByteBuffer, offset: Int, length: Int, format: Int, flags: Int, timestamp: Long) {}
    override fun pushVideoFrame(rtcEngineVideoFrame: RtcEngineVideoFrame) {}
    override fun sendCoverBitmap(bitmap: android.graphics.Bitmap) {}
    override fun getStreamIndex(streamId: String): Int = -1
    override fun setAudioScenario(scenario: Int) {}
    override fun setChannelName(channelName: String) {}
    override fun setChannelParams(key: String, value: String) {}
    override fun setLyricUrl(url: String) {}
    override fun setMusicList(list: List<AryaMediaRelayInfo>) {}
    override fun setMusicState(state: Int) {}
    override fun setRoomName(roomName: String) {}
    override fun setRoomToken(token: String) {}
    override fun setRtmpUrl(url: String?, streamKey: String?) {}
    override fun setSongStatus(playing: Boolean, songId: String) {}
    override fun setSpeakerphone(enabled: Boolean, force: Boolean?) {}
    override fun setStreamUrl(url: String?) {}
    override fun setStreamUrl2(url: String) {}
    override fun setUserInfo(userId: String, userName: String) {}
    override fun setUserState(userId: String, state: String) {}
    override fun setVideoParams(key: String, value: String) {}
    override fun setVolumeLevel(level: Int) {}
    override fun startAudio() {}
    override fun startRecord() {}
    override fun updateStats(stats: Map<String, Long>?, tag: String?) {}
}
