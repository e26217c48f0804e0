/*
 * Wraps a single shared RTC engine instance for duet karaoke rooms. It creates and destroys the
 * engine, joins and leaves one audio-only channel, and switches the client role. It plays the
 * accompaniment through the engine's audio mixing, and while a song runs it drives scoring,
 * vocal/BGM sync, echo cancellation, in-ear monitoring and volumes. Engine callbacks arrive on the
 * private eventHandler and are passed to the registered RtcEventListener and AudioEventListener
 * lists. The expected order is stop() to create the engine, joinRoom, preparePlaying or
 * startPlaying, setLooping to end the song, start() to leave the channel, and prepare() to destroy
 * the engine. Cached fields such as aecMode, audioProfile and currentRole let repeated calls skip
 * engine work when nothing changed.
 */
package com.zalmevik.features.ktv.duet.component.rtc

import app.music2.StannisUtil
import app.analytics.KanasReporter
import android.os.CountDownTimer
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.ktv.duet.component.rtc.event.DuetRoomConnectFailedEvent
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.video.krtc.ChannelSummaryInfo
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.observers.AryaRawAudioFrameObserver
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineAudioAdvancedOptions
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import com.kwai.video.krtc.rtcengine.RtcEngineConfig
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt
import com.kwai.video.stannis.Stannis
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import app.util6.AudioFeatureSwitch
import app.bridge6.AppFeatureApi
import display.FileUtils2
import audio.AudioGainUtils
import headset.HeadphoneMonitorSupport
import ktv.audio.AudioEventListener
import ktv.audio.AudioMixingPlayer
import ktv.audio.AudioPlayerHelper
import ktv.audio.HeadsetSnapshot
import ktv.audio.MusicTimerHolder
import ktv.audio.RtcEventListener
import ktv.audio.SoundEffectPreset
import locator.ServiceLocator
import analytics.tracker.RetrofitClientManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.duet4.DuetResourceReporter
import app.duet4.DuetRoomLogger
import app.ktv.IxreNixView
import score.KaraokeScoreResources
import ktv.stats.AudioVolumeInfo
import ktv.stats.RemoteAudioStats
import app.switchconfig.SwitchConfigManagerImpl
import app.task3.Task2
import com.kwai.sun.hisense.util.preference.UserInfoStore
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AryaRtcManager : AudioMixingPlayer {
    companion object {
        const val SAMPLE_RATE: Int = 44100
        const val CHANNELS: Int = 2
        // 10 ms of audio per raw frame callback
        const val FRAME_SAMPLES: Int = (SAMPLE_RATE * 10) / 1000
        const val TAG: String = "AryaIRtcManager"
        /**
         * The synchronized lazy builds the instance on the first getInstance() call, even when
         * several threads call it at once, so the init block's log setup runs once per process.
         */
        private val lazyInstance: Lazy<AryaRtcManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AryaRtcManager() }

        fun getInstance(): AryaRtcManager {
            return lazyInstance.value
        }
    }

    /**
     * Non-null from the moment joinRoom starts a join until the join fails or start() leaves.
     * doSetRole needs it for setClientRole, and isBuffering reports on it. Volatile makes each
     * thread read the latest write.
     */
    @Volatile
    private var channelId: String? = null
    private var token: String? = null
    @Volatile
    private var engine: RtcEngineExt? = null
    /**
     * Engine role code: 1 for OWNER and GUEST, 2 for AUDIENCE (see getClientRole). joinRoom clears
     * it to null so the first setRole call is never skipped as a duplicate.
     */
    private var currentRole: Int? = null
    /**
     * Last role asked for in audience mode. The role callbacks compare it with currentRole and
     * issue a new setClientRole when they differ.
     */
    private var requestRole: Int? = null
    private var joinStatus: Int = -1
    /**
     * Position passed to preparePlaying. Vocal sync starts once mixing progress passes
     * startPosition - 300, and -1 after setLooping.
     */
    private var startPosition: Int = -1
    /**
     * Kept as a string and compared with the bgmId of remote progress updates by string form, so
     * "0012" would never match bgmId 12.
     */
    private var pickedMusicId: String = ""
    /**
     * -1 until setPitch stores a value. adjustAudioPreProcessVolume clamps the negative product to
     * 0.
     */
    private var vocalVolume: Int = -1
    private var musicVolume: Int = -1
    @Volatile
    private var playPosition: Int = 0
    /**
     * Starts muted. The volume helpers do nothing while it is true, so a volume set before
     * openMicrophone is applied only when the mic opens.
     */
    private var micMuted: AtomicBoolean = AtomicBoolean(true)
    private var earBackVolume: Int = ServiceLocator.getService(IxreNixView::class.java).getScore()
    private var pitch: Int = 0
    private var currentMusicInfo: MusicInfo? = null
    private var audioEffectPreset: Int = 0
    /**
     * Chooses between two role mechanisms. True uses engine setClientRole with callback
     * bookkeeping. False toggles local audio and fakes the role-change callback.
     */
    private var useAudienceMode: Boolean = ServiceLocator.getProvider(AppFeatureApi::class.java).get().isInitialized()
    private var audioStatus: DuetAudioStatus = DuetAudioStatus.IDLE
    private var soundEffects: ArrayList<SoundEffectPreset>? = null
    private var audioMixingActive: Boolean = false
    /**
     * Buffer length handed to startChorusInTurn in setDuetGroups.
     */
    private val chorusBufferMs: Int = 500
    /**
     * Only preparePlaying writes it, setting it back to false, and isPlaying() requires it to be
     * false.
     */
    private var mixingStopped: AtomicBoolean = AtomicBoolean(false)
    private var vocalSyncStarted: Boolean = false
    private var paused: Boolean = false
    /**
     * Cache for applyAudioProfile. -1 matches no profile, so the next apply always reaches the
     * engine.
     */
    private var audioProfile: Int = -1
    private var headphoneMonitorEnabled: Boolean = false
    /**
     * Last soft AEC mode sent to Stannis. -1 (also set after each successful join) forces
     * updateAecMode to send a mode again.
     */
    private var aecMode: Int = -1
    /**
     * When true, updateAecMode takes the disableAec branch regardless of headset or mixing state.
     */
    private var aecDisabled: Boolean = false
    /**
     * Copy-on-write lists let callbacks iterate while listeners are added or removed. Each loop
     * sees the list as it was when the loop began.
     */
    private var handlers: CopyOnWriteArrayList<RtcEventListener> = CopyOnWriteArrayList<RtcEventListener>()
    /**
     * Set by joinRoom and cleared on join failure, connection state 5, a join error callback, or
     * start(). A successful join leaves it true, so later joinRoom calls return 0 without joining.
     */
    private var joinInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * True while a setClientRole call awaits its onClientRoleChanged or onClientRoleChangeFailed.
     * Further role requests are only recorded in requestRole until then.
     */
    private var setRoleCalling: AtomicBoolean = AtomicBoolean(false)
    /**
     * Audience mode only: true between joinChannel and its outcome. While it is set, doSetRole
     * records the role but sends nothing.
     */
    private var joinCalling: AtomicBoolean = AtomicBoolean(false)
    /**
     * Previous connection state from the engine, used to report each transition once and to time
     * the time spent in state 4.
     */
    private var lastConnectionState: Int? = null
    /**
     * Time of entry into connection state 4, or -1 in any other state.
     */
    private var connectStartTime: Long = -1
    private var audioQualityMode: Int = AudioQualityMode.UNKNOWN.value
    private var audioFrameObserverRegistered: Boolean = false
    /**
     * Listener object that stop() registers with the feature API. prepare() and checkVocalOffset
     * compare it with the API's current listener.
     */
    private var audioDevice: Task2? = null
    /**
     * Captured from the feature API when vocal sync starts. A headset change event resets it to
     * UNSET, which stops setLooping from checking the vocal offset for that song.
     */
    private var headsetState: HeadsetState = HeadsetState.UNSET
    /**
     * Guards the Stannis auto-mix switch so enable and disable reach Stannis only on a real
     * transition.
     */
    private var autoMixEnabled: AtomicBoolean = AtomicBoolean(false)
    private var chorusFirstPlayer: Boolean = false
    /**
     * True for the second chorus singer. While mixing without a wired headset, it selects soft AEC
     * mode 11 instead of 7.
     */
    private var chorusSecondPlayer: Boolean = false
    private var useOriginSing: Boolean = false
    /**
     * Ensures EventBus registration in stop() and unregistration in prepare() each happen only
     * once per pair.
     */
    private var eventBusRegistered: AtomicBoolean = AtomicBoolean(false)
    private var countDownTimer: CountDownTimer? = null
    private var audioListeners: CopyOnWriteArrayList<AudioEventListener> = CopyOnWriteArrayList<AudioEventListener>()

    /**
     * Read once when the singleton is built. Changes to the switch afterwards are not seen until
     * the process restarts.
     */
    private val apScoreOptimizeEnabled: Boolean = SwitchConfigManagerImpl.getInstance().getBoolean("enableApScoreOptimize", false)

    private val headsetOffLabel: String = "OFF"
    private val wiredLabel: String = "WIRED_ON"
    private val bluetoothLabel: String = "BLUETOOTH_ON"

    /**
     * Only role 1 honours the stored audioQualityMode, and every other role is forced to high
     * quality. For example, role 2 with MIN_DELAY sends ktv_low_latency false. UNKNOWN on role 1
     * sends nothing.
     */
    private fun applyAudioQualityMode() {
        val mode: Int = if (this.currentRole != 1) AudioQualityMode.HIGH_QUALITY.value else this.audioQualityMode
        if (mode == AudioQualityMode.HIGH_QUALITY.value) {
            this.engine?.setParameters("{\"ktv_low_latency\":false}")
        } else if (mode == AudioQualityMode.MIN_DELAY.value) {
            this.engine?.setParameters("{\"ktv_low_latency\":true}")
        }
    }

    /**
     * Skips the engine call when the mode equals the cached one. The cache is updated before the
     * call.
     */
    private fun applyAudioProfile(mode: Int) {
        if (this.audioProfile != mode) {
            this.audioProfile = mode
            this.engine?.setAudioProfile(mode)
        }
    }

    /**
     * Clearing the cache first makes profile 2 reach the engine even if it was already set.
     */
    private fun resetAudioProfile() {
        audioProfile = -1
        applyAudioProfile(2)
    }

    /**
     * getAndSet makes only the false-to-true transition call Stannis.
     */
    private fun enableAutoMixProcess() {
        if (!autoMixEnabled.getAndSet(true)) {
            Stannis.getInstance().setEnableAutoMixProcess(true, 0)
        }
    }

    /**
     * The auto-mix feature is read through updateAutoMixFeature while processing is still on, and
     * only then is it switched off.
     */
    private fun disableAutoMixProcess() {
        if (autoMixEnabled.getAndSet(false)) {
            updateAutoMixFeature()
            Stannis.getInstance().setEnableAutoMixProcess(false)
        }
    }

    /**
     * Sets the karaoke score AEC level with the deep AEC model path and then clears history on the
     * feature API. updateAecMode calls it only when entering mode 7 or 11.
     */
    private fun configureAecLevel() {
        engine?.setKaraokeScoreAecLevel(6, StannisUtil.getDeepAecModelPath())
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().clearHistory()
    }

    /**
     * Switches Stannis to soft AEC mode 2 unless that mode is already set. Leaving mode 7 first
     * calls logout on the feature API. The karaoke score AEC level is reset to 0 on every call.
     */
    private fun disableAec() {
        DuetRoomLogger.logContent("AryaIRtcManager disableAec mAecMode:" + this.aecMode)
        if (this.aecMode == 7) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().logout()
        }
        if (this.aecMode != 2) {
            Stannis.getInstance().setSoftAecMode(2)
            this.aecMode = 2
        }
        this.engine?.setKaraokeScoreAecLevel(0)
        DuetRoomLogger.logContent("AryaIRtcManager updateAecMode disableAec end mAecMode:" + this.aecMode)
    }

    /**
     * Snapshot handed to DuetAudioRecorder.finishRecording. BGM and vocal levels come from the
     * auto-mix feature only while auto-mix is on, otherwise null. The alignment is negated, so a
     * duration of 120 becomes -120L. The headset state is reduced to one of three labels, and
     * UNSET counts as OFF.
     */
    private fun buildDuetData(): HeadsetSnapshot {
        var bgmDb: Float? = null
        var vocalDb: Float? = null
        DuetRoomLogger.logContent("bgmdb:$bgmDb vocaldb$vocalDb")
        if (autoMixEnabled.get()) {
            val autoMixFeature = Stannis.getInstance().getAutoMixFeature()
            bgmDb = autoMixFeature[0][0]
            vocalDb = autoMixFeature[1][0]
        }
        DuetRoomLogger.logContent("bgmdb:$bgmDb vocaldb$vocalDb")

        val alignment: Int = ServiceLocator.getService(IxreNixView::class.java).getDuration()
        val headsetState = this.headsetState
        val snap: String = when (headsetState) {
            HeadsetState.BLUETOOTH_ON -> bluetoothLabel
            HeadsetState.WIRED_ON -> wiredLabel
            else -> headsetOffLabel
        }

        DuetRoomLogger.logContent("bgmdb:$bgmDb vocaldb$vocalDb alignment$alignment mPitch$pitch headsetState$snap")
        return HeadsetSnapshot(
            bgmDb,
            vocalDb,
            -alignment.toLong(), pitch, snap
        )
    }

    /**
     * While the mic is open and a song plays, the pre-process volume is vocalVolume scaled by 2.0
     * with a headset or 3.8 without, divided by 100. vocalVolume 50 gives 1.0 with a headset and
     * 1.9 without. When not playing it is reset to 1.0.
     */
    private fun adjustAudioPreProcessVolume() {
        DuetRoomLogger.logContent("AryaIRtcManager adjustAudioPreProcessVolume mMuteSpeaker:" + this.micMuted.get() + "  isPlaying():" + this.isPlaying() + " ")
        if (!this.micMuted.get()) {
            if (this.isPlaying()) {
                val f: Float = if (HeadsetBroadcastReceiver.isAnyHeadsetOn()) 2.0f else 3.8f
                this.engine?.setAudioPreProcessVolume(((this.vocalVolume * f) / 100).coerceAtLeast(0.0f))
            } else {
                this.engine?.setAudioPreProcessVolume(1.0f)
            }
        }
    }

    /**
     * The same value goes to local playout and to the published mix. When the feature API reports
     * not running, it is cut to three fifths, so 100 becomes 60 and 7 becomes 4 by integer
     * division.
     */
    private fun adjustMixingVolume(i: Int) {
        var adjustedVolume = i
        if (!ServiceLocator.getProvider(AppFeatureApi::class.java).get().isRunning()) {
            adjustedVolume = (i * 3) / 5
        }
        this.engine?.adjustAudioMixingPlayoutVolume(adjustedVolume)
        this.engine?.adjustAudioMixingPublishVolume(adjustedVolume)
    }

    /**
     * While playing, the recording volume is getVolume() * 100 truncated, so 1.5 gives 150. When
     * idle it is 200. Nothing changes while the mic is muted.
     */
    private fun adjustRecordingVolume() {
        DuetRoomLogger.logContent("AryaIRtcManager adjustRecordingVolume mMuteSpeaker:" + this.micMuted.get() + "  isPlaying():" + this.isPlaying())
        if (!this.micMuted.get()) {
            if (this.isPlaying()) {
                val f: Float = ServiceLocator.getService(IxreNixView::class.java).getVolume() * 100
                DuetRoomLogger.logContent("vocalFactor:$f")
                this.engine?.adjustRecordingVolume(
                    f.toInt()
                )
            } else {
                this.engine?.adjustRecordingVolume(200)
            }
        }
    }

    /**
     * Runs only while playing and while this manager's listener is not the feature API's current
     * one. It stores Stannis' measured vocal/BGM shift through setStatus and stops the sync.
     */
    private fun checkVocalOffset() {
        val featureApi = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
        if (!featureApi.isCurrentListener(audioDevice) && isPlaying()) {
            val stannis = Stannis.getInstance()
            val shiftMs = stannis.getVocalBgmShiftMs()
            DuetRoomLogger.logTagged(TAG, "vocal_offset checkNeedUpdateVocalOffset:" + shiftMs)
            ServiceLocator.getService(IxreNixView::class.java).setStatus(shiftMs)
            stannis.stopVocalBgmSync()
        }
    }

    private fun clearAudioFrameObserver() {
        this.engine?.registerAudioFrameObserver(null)
    }

    /**
     * In audience mode the request is always recorded, but setClientRole is sent only when no join
     * is pending, the role differs, a channel is set, and no other role call is outstanding. A
     * successful call sets currentRole at once, and setRoleCalling stays true until a callback
     * clears it. Otherwise the role is applied locally by enabling or disabling local audio.
     */
    private fun doSetRole(role: Int) {
        if (this.useAudienceMode) {
            this.requestRole = role
            DuetRoomLogger.logContent("AryaIRtcManager doSetRole " + role + " mUseAudienceMode:" + this.useAudienceMode + "  mCurrentRole:" + this.currentRole + "  mJoinChannelCalling：" + this.joinCalling.get() + " mChannelId:" + this.channelId + "  mSetRoleCalling:" + this.setRoleCalling.get())
            if (!this.joinCalling.get()) {
                if (this.currentRole == null || role != this.currentRole) {
                    if (this.channelId != null && !this.setRoleCalling.getAndSet(true)) {
                        val setClientRoleCode: Int = this.engine?.setClientRole(this.channelId, role) ?: -1
                        if (setClientRoleCode < 0) {
                            DuetRoomLogger.logContent("AryaIRtcManager setRole " + role + "  failed result:" + setClientRoleCode)
                            this.setRoleCalling.set(false)
                        } else {
                            DuetRoomLogger.logContent("AryaIRtcManager setRole " + role + "  success")
                            this.currentRole = role
                        }
                    }
                }
            }
        } else if (this.currentRole == null || role != this.currentRole) {
            DuetRoomLogger.logContent("AryaIRtcManager doSetRole " + role + " mUseAudienceMode:" + this.useAudienceMode)
            if (1 == role) {
                this.engine?.enableLocalAudio()
                // The engine sends no callback on this path, so the handler is invoked directly
                // with the opposite role as the old one. That updates currentRole, applies the
                // quality mode and notifies listeners.
                this.eventHandler.onClientRoleChanged(this.channelId, 2, role)
                updateAecMode()
            } else {
                this.engine?.disableLocalAudio()
                this.eventHandler.onClientRoleChanged(this.channelId, 1, role)
                // Dropping to audience stops any song in progress.
                setLooping(false)
            }
        }
    }

    private fun getClientRole(role: IxreNixUserRole): Int {
        return when (role) {
            IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> 1
            IxreNixUserRole.AUDIENCE -> 2
        }
    }

    /**
     * Reports the failure at most once per join attempt, because getAndSet clears the flag.
     */
    private fun handleJoinError(s: String, i: Int) {
        if (this.useAudienceMode) {
            this.joinCalling.set(false)
        }
        if (this.joinInProgress.getAndSet(false)) {
            ThreadUtils2.runOnWorker(Runnable { DuetResourceReporter.onTrack(false, i.toString()) })
        }
    }

    /**
     * Converts the uid with toLong and asserts the channel id non-null before notifying, so a
     * non-numeric uid or null channel throws here. joinInProgress is left set.
     */
    private fun handleJoinSuccess(s: String?, s1: String, i: Int) {
        if (this.useAudienceMode) {
            this.joinCalling.set(false)
        }
        resetAudioProfile()
        for (rtcEventListener in this.handlers) {
            rtcEventListener.onUserJoined(s!!, s1.toLong(), i)
        }
        ThreadUtils2.runOnWorker(Runnable { DuetResourceReporter.onTrack(true, null) })
    }

    /**
     * State 5 leaves the channel through start() and posts DuetRoomConnectFailedEvent. Each new
     * state is then reported once if it is 4 or 5, or 3 right after 4. The elapsed time counts
     * only from a preceding state 4: entering 4 at t=1000 and 3 at t=4000 reports 3000, while
     * entering 4 reports -1.
     */
    private fun handleConnectionState(i: Int, s: String, i1: Int) {
        if (i == 5) {
            if (this.useAudienceMode) {
                this.joinCalling.set(false)
            }
            this.joinInProgress.set(false)
            start()
            EventBus.getDefault().post(DuetRoomConnectFailedEvent(s))
        }
        if (this.lastConnectionState == null || i != this.lastConnectionState) {
            if (!(i != 4)
                || !(i != 5)
                || (i == 3 && this.lastConnectionState != null && this.lastConnectionState == 4)) {
                val elapsed: Long = if (this.connectStartTime > 0 && this.lastConnectionState == 4) System.currentTimeMillis() - this.connectStartTime else -1
                ThreadUtils2.runOnWorker(Runnable { DuetResourceReporter.onTimeout(i, elapsed, i1) })
            }
            if (i == 4) {
                this.connectStartTime = System.currentTimeMillis()
            } else {
                this.connectStartTime = -1
            }
            this.lastConnectionState = i
        }
    }

    private fun isMixingEnded(): Boolean {
        return this.mixingStopped.get()
    }

    /**
     * Non-singers have their song stopped, and singers get their AEC mode re-evaluated.
     */
    private fun refreshRoleState() {
        if (this.currentRole != 1) {
            setLooping(false)
        } else {
            updateAecMode()
        }
    }

    /**
     * Only the first observer since the last prepare() is passed to the engine. Later calls return
     * early even with a different observer.
     */
    fun registerAudioFrameObserver(observer: AryaRawAudioFrameObserver) {
        if (this.audioFrameObserverRegistered) {
            return
        }
        this.audioFrameObserverRegistered = true
        engine?.registerAudioFrameObserver(observer)
    }

    /**
     * Single handler given to the engine config. Its callbacks update the manager's state and fan
     * out to handlers or audioListeners.
     */
    private val eventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channelId: String?, uid: String, elapsed: Int) {
            handleJoinSuccess(channelId, uid, elapsed)
        }

        // Null entries are dropped. Listeners are called only when at least one entry remains and
        // at least one listener is registered.
        override fun onAudioVolumeIndication(
            kwAryaAudioVolumeInfos: Array<RtcEngineAudioVolumeInfo?>?,
            totalVolume: Int
        ) {
            if (this@AryaRtcManager.handlers.isNotEmpty()) {
                if (kwAryaAudioVolumeInfos != null && kwAryaAudioVolumeInfos.size > 0) {
                    val localAudioVolumeInfos = ArrayList<AudioVolumeInfo>()
                    val infos = kwAryaAudioVolumeInfos
                    val length = infos.size
                    var i = 0
                    while (i < length) {
                        val info = infos[i]
                        if (info != null) {
                            localAudioVolumeInfos.add(AudioVolumeInfo(info))
                        }
                        i++
                    }
                    if (localAudioVolumeInfos.isNotEmpty()) {
                        for (it in this@AryaRtcManager.handlers) {
                            it.onAudioVolumeIndication(localAudioVolumeInfos, totalVolume)
                        }
                    }
                }
            }
        }

        override fun onRemoteAudioStats(stats: KWAryaStats.KWAryaRemoteAudioStats?) {
            if (stats != null) {
                val remoteStats = RemoteAudioStats(stats)
                for (rtcEventListener in this@AryaRtcManager.handlers) {
                    rtcEventListener.onPlayerStateChanged(remoteStats)
                }
            }
        }

        override fun onLocalAudioStats(stats: KWAryaStats.KWAryaLocalAudioStats?) {
        }

        // Remote scoring data is forwarded only while this side's mixing is active. Each listener
        // gets the row/pitch update first and then the best scores.
        override fun onRemoteKaraokeInfoUpdate(identifier: String?, audioInfo: RtcEngine.AudioKaraokeInfo?) {
            if (audioInfo != null && this@AryaRtcManager.audioMixingActive) {
                for (audioEventListener in audioListeners) {
                    audioEventListener.onAudioVolume(audioInfo.rowIndex, audioInfo.pitch)
                    audioEventListener.onRemoteAudioStats(
                        audioInfo.bestPitchScore,
                        audioInfo.bestTimeScore,
                        audioInfo.bestMeanScore,
                        audioInfo.bestScore,
                        audioInfo.rowIndex
                    )
                }
            }
        }

        // A frame published while the role is 2 is reported as ARYA_AUDIO_STATE_ERROR with the
        // room id. In audience mode it is followed by refreshRoleState, and otherwise local audio
        // is switched off again.
        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
            if (this@AryaRtcManager.currentRole != null &&
                2 == this@AryaRtcManager.currentRole
            ) {
                val hashMap = HashMap<String, String>()
                hashMap["room_id"] = this@AryaRtcManager.channelId ?: ""
                KanasReporter.reportCustomStatWithMap("ARYA_AUDIO_STATE_ERROR", hashMap, false)
                DuetRoomLogger.logTagged(
                    TAG,
                    "onFirstLocalAudioFramePublished  elapsed:$elapsed"
                )
                if (this@AryaRtcManager.useAudienceMode) {
                    refreshRoleState()
                } else {
                    engine?.disableLocalAudio()
                }
            }
        }

        override fun onGetAudioInfo(audioInfo: Map<Int, Float>?) {
            super.onGetAudioInfo(audioInfo)
            for (audioEventListener in audioListeners) {
                audioEventListener.onGetAudioInfo(audioInfo)
            }
        }

        // A rejoin is handled exactly like a first join, including resetting the audio profile and
        // reporting success.
        override fun onRejoinChannelSuccess(channelId: String?, uid: String, elapsed: Int) {
            handleJoinSuccess(channelId, uid, elapsed)
        }

        override fun onChannelMediaRelayEvent(
            kwAryaChannelMediaRelayEvent: Int,
            i2: String?,
            i3: String?,
            T2: Int,
            i: String?
        ) {
        }

        // Every listener is told to rejoin, whatever the leave summary says.
        override fun onLeaveChannel(channelSummaryInfo: ChannelSummaryInfo?) {
            for (rtcEventListener in this@AryaRtcManager.handlers) {
                rtcEventListener.onRejoinNeeded()
            }
        }

        // Only codes 19 and 50 end the join attempt. All other codes are just logged.
        override fun onError(s: String, i: Int) {
            DuetRoomLogger.logContent("AryaIRtcManager onError  channelId:$s  error:$i")
            if (i == 19 || i == 50) {
                handleJoinError(s, i)
            }
        }

        // Uids longer than 12 characters are logged with a different label. No listener is
        // notified of joins here.
        override fun onUserJoined(channelId: String?, uid: String?, elapsed: Int) {
            if ((uid?.length ?: 0) > 12) {
                DuetRoomLogger.logTagged(
                    TAG,
                    "onUserJoined channelId:$channelId shadow userId:$uid  elapsed:$elapsed"
                )
            } else {
                DuetRoomLogger.logTagged(
                    TAG,
                    "onUserJoined channelId:$channelId  userId:$uid  elapsed:$elapsed"
                )
            }
        }

        // A null uid is passed on as an empty string.
        override fun onUserOffline(s: String?, uid: String?, i2: Int) {
            for (rtcEventListener in this@AryaRtcManager.handlers) {
                rtcEventListener.onUserOffline(uid ?: "", i2)
            }
        }

        override fun onWarning(s: String?, i: Int) {
            DuetRoomLogger.logTagged(TAG, "onWarning channelId:$s  warning:$i")
        }

        // A new code other than 2 maps to GUEST and triggers an AEC update. Without audience mode
        // the new role is adopted and listeners are told. In audience mode, if a different role
        // was asked for while this call was outstanding, that role is sent and listeners are not
        // told yet.
        override fun onClientRoleChanged(s: String?, oldRole: Int, newRole: Int) {
            DuetRoomLogger.logTagged(
                TAG,
                "onClientRoleChanged $oldRole $newRole  mRequestRole:" +
                    this@AryaRtcManager.requestRole +
                    "   mCurrentRole:" +
                    this@AryaRtcManager.currentRole +
                    "  mUseAudienceMode:" +
                    this@AryaRtcManager.useAudienceMode
            )
            DuetResourceReporter.onStateUpdate(true, oldRole, newRole)
            val oldUserRole = mapRoleFromCode(oldRole)
            val newUserRole = mapRoleFromCode(newRole)
            if (newUserRole == IxreNixUserRole.GUEST) {
                updateAecMode()
            }
            if (!useAudienceMode) {
                currentRole = newRole
                applyAudioQualityMode()
                for (rtcEventListener in handlers) {
                    rtcEventListener.onRoleChanged(oldUserRole, newUserRole)
                }
                return
            }
            setRoleCalling.set(false)
            val desiredRole = requestRole
            if (desiredRole != null && desiredRole != currentRole) {
                doSetRole(desiredRole)
                return
            }
            currentRole = newRole
            applyAudioQualityMode()
            refreshRoleState()
            for (rtcEventListener in handlers) {
                rtcEventListener.onRoleChanged(oldUserRole, newUserRole)
            }
        }

        // The currentRole parameter shadows the field. The field is overwritten with the
        // engine-reported role after the prior value is kept as failedRole. A retry happens only
        // when the requested role differs from that prior value; after a successful doSetRole call
        // they are equal, so that request gets no retry.
        override fun onClientRoleChangeFailed(s: String?, reason: Int, currentRole: Int) {
            DuetRoomLogger.logTagged(
                TAG,
                "onClientRoleChangeFailed  reason:$reason  mRequestRole:" +
                    this@AryaRtcManager.requestRole +
                    "   mCurrentRole:" +
                    this@AryaRtcManager.currentRole +
                    "  mUseAudienceMode:" +
                    this@AryaRtcManager.useAudienceMode
            )
            DuetResourceReporter.onStateUpdate(
                false,
                currentRole,
                this@AryaRtcManager.requestRole ?: -1,
                reason
            )
            val desiredRole = this@AryaRtcManager.requestRole
            val failedRole = this@AryaRtcManager.currentRole
            setRoleCalling.set(false)
            this@AryaRtcManager.currentRole = currentRole
            if (desiredRole != null && desiredRole != failedRole) {
                doSetRole(desiredRole)
            }
        }

        // Ignored unless playing. Vocal/BGM sync starts once per song when progress passes
        // startPosition - 300, so a start of 30000 triggers after 29700. Listeners receive the
        // truncated position inside launchTask.
        override fun onLocalAudioMixingProgress(position: Float, duration: Float) {
            if (!this@AryaRtcManager.isPlaying()) {
                return
            }
            if (!vocalSyncStarted && position > startPosition - 300) {
                DuetRoomLogger.logTagged(
                    TAG,
                    "onLocalAudioMixingProgress position:$position duration:$duration"
                )
                vocalSyncStarted = true
                val info = currentMusicInfo
                if (info != null) {
                    this@AryaRtcManager.startVocalOffsetSync(info)
                }
            }
            launchTask {
                for (rtcEventListener in this@AryaRtcManager.handlers) {
                    rtcEventListener.onRemoteSubscribeFallback(position.toInt())
                }
            }
        }

        // Acts only when the mapped status changes. Volumes are recomputed for the new playing
        // state, then PLAY turns auto-mix on and any other status re-evaluates AEC.
        override fun onLocalAudioMixingStateChanged(state: Int, error: Int) {
            val mappedAudioStatus = mapAudioStatus(state)
            if (audioStatus != mappedAudioStatus) {
                DuetRoomLogger.logContent(
                    "AryaIRtcManager onLocalAudioMixingStateChanged RoomPlayMusic " +
                        "state:" + state + "  error:" + error +
                        " status:" + mappedAudioStatus
                )
                audioStatus = mappedAudioStatus
                adjustRecordingVolume()
                adjustAudioPreProcessVolume()
                if (audioStatus != DuetAudioStatus.PLAY) {
                    updateAecMode()
                } else {
                    enableAutoMixProcess()
                }
                for (rtcEventListener in handlers) {
                    rtcEventListener.onAudioStatusChanged(mappedAudioStatus, error)
                }
            }
        }

        // Listeners get COMPLETED with error 0, but audioStatus itself is left unchanged.
        override fun onLocalAudioMixingFinished(s: String?) {
            for (rtcEventListener in this@AryaRtcManager.handlers) {
                rtcEventListener.onAudioStatusChanged(DuetAudioStatus.COMPLETED, 0)
            }
        }

        override fun onPlayAudioStarted(s: String?, s2: String?, l: Long) {
            DuetRoomLogger.logTagged(TAG, "onPlayAudioStarted startPts:$l")
        }

        override fun onPlayAudioProgressed(s: String?, s2: String?, position: Float, duration: Float) {
        }

        override fun onConnectionStateChanged(channelId: String, state: Int, reason: Int) {
            DuetRoomLogger.logContent(
                "AryaIRtcManager onConnectionStateChanged channelId:" + channelId +
                    "  state:" + state +
                    "  reason:" + reason +
                    "  role:" + this@AryaRtcManager.currentRole
            )
            handleConnectionState(state, channelId, reason)
        }

        // Only updates for uid "0" or the signed-in user are logged. Every update is forwarded to
        // listeners, with a null uid sent as an empty string.
        override fun onNetworkQuality(s: String?, s2: String?, i2: Int, i3: Int) {
            if (s2 == "0" || s2.toString() == UserInfoStore.getInstance().getUserId()) {
                DuetRoomLogger.logTagged(
                    TAG,
                    "onNetworkQuality channelId:$s  txQuality:$i2  rxQuality:$i3"
                )
            }
            for (rtcEventListener in handlers) {
                rtcEventListener.onStreamPublished(s2 ?: "", i2, i3)
            }
        }

        override fun onConnectionLost(channelId: String?) {
            DuetRoomLogger.logTagged(TAG, "onConnectionLost  channelId:$channelId")
            DuetResourceReporter.onStart()
        }

        // Local score updates are dropped while no song is mixing.
        override fun onKaraokeScoreUpdated(
            mediaId: String?,
            l2: Int,
            i3: Int,
            i4: Int,
            i5: Int,
            i6: Int
        ) {
            if (!audioMixingActive) {
                return
            }
            for (audioEventListener in audioListeners) {
                audioEventListener.onLocalAudioStats(mediaId, l2, i3, i4, i5, i6)
            }
        }

        // Updates for another song are ignored. The first update for this song after a paused
        // start resumes mixing and seeks to the remote offset. Every accepted update stores the
        // offset, and updates for the joined channel go to listeners with a 1000 interval.
        override fun onRemoteAudioMixingProgressUpdate(
            channelId: String?,
            bgmId: Int,
            bgmOffsetMs: Int
        ) {
            if (pickedMusicId != bgmId.toString()) {
                DuetRoomLogger.logDirect(
                    TAG,
                    "onRemoteAudioMixingProgressUpdate  bgmId不相等  mAudioStatus:" +
                        audioStatus +
                        " isPaused:" +
                        this@AryaRtcManager.isPaused() +
                        "  pickedMusicId:" +
                        pickedMusicId +
                        " bgmId:" +
                        bgmId +
                        "   channelId:" +
                        channelId +
                        "  bgmOffsetMs:" +
                        bgmOffsetMs
                )
                return
            }
            if (playPosition == 0 &&
                this@AryaRtcManager.isPaused() &&
                this@AryaRtcManager.pickedMusicId == bgmId.toString()
            ) {
                DuetRoomLogger.logContent(
                    "AryaIRtcManager onRemoteAudioMixingProgressUpdate resumeAudioMixing " +
                        " seekBgm channelId:" +
                        channelId +
                        "  bgmOffsetMs:" +
                        bgmOffsetMs
                )
                // This call resumes mixing (see getBufferedPosition) before the seek aligns it
                // with the remote side.
                getBufferedPosition()
                engine?.seekBgm(bgmOffsetMs)
            } else if (playPosition == 0) {
                DuetRoomLogger.logDirect(
                    TAG,
                    "onRemoteAudioMixingProgressUpdate  mAudioStatus:" +
                        audioStatus +
                        "  isPaused:" +
                        this@AryaRtcManager.isPaused() +
                        "  pickedMusicId:" +
                        this@AryaRtcManager.pickedMusicId +
                        " bgmId:" +
                        bgmId +
                        "   channelId:" +
                        channelId +
                        "  bgmOffsetMs:" +
                        bgmOffsetMs
                )
            }
            playPosition = bgmOffsetMs
            if (channelId == this@AryaRtcManager.channelId) {
                val streamData = DuetProgressStreamData()
                streamData.setPosition(bgmOffsetMs)
                streamData.setInterval(1000)
                for (rtcEventListener in this@AryaRtcManager.handlers) {
                    rtcEventListener.onProgressUpdate(streamData)
                }
            }
        }
    }

    /**
     * Engine logging must be configured before any engine exists, so it is done when the singleton
     * is built. The log directory is the external cache on first launch and the app cache
     * otherwise.
     */
    init {
        RtcEngineExt.setLogFileSize(5120)
        RtcEngineExt.setLogFileNum(10)
        val baseCacheDir = if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
            File(FileUtils2.getExternalCachePath())
        } else {
            AppContextHolder.getContext().cacheDir
        }
        val logDir = File(baseCacheDir, "K_LOG_DIR")
        val logEngineDir = File(logDir, "arya_engine_log")
        if (!logEngineDir.exists()) {
            logEngineDir.mkdirs()
        }
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
            RtcEngineExt.setLogLevel(0x01)
        } else {
            RtcEngineExt.setLogLevel(
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isLocationEnabled() ||
                    ServiceLocator.getProvider(AppFeatureApi::class.java).get().isPlaybackPaused()
                ) 0x04 else 0x01
            )
        }
        RtcEngineExt.setLogFile(logEngineDir.absolutePath + File.separator + "rtc_console.log")
    }

    /**
     * Returns -1 when the feature API has no local file for the song or the engine refuses to
     * start, and 1 on success. Song state is stored before starting so callbacks see it.
     * pickedMusicId must parse as a Long and is then narrowed to Int for bgmId.
     */
    override fun preparePlaying(
        info: MusicInfo,
        position: Int,
        startPos: Int,
        endPos: Int,
        pickedMusicId: String
    ): Int {
        DuetRoomLogger.logContent(
            "AryaIRtcManager startAudioMixing  musicInfo:{ id:${info.getId()}" +
                "  name:${info.getName()} selectPos:$startPos} selectEnd:$endPos" +
                " pickedMusicId:$pickedMusicId  vocal_offset:${ServiceLocator.getService(IxreNixView::class.java).getDuration()}"
        )
        val localPath: ArrayList<String>? = ServiceLocator.getProvider(AppFeatureApi::class.java).get().getMusicFilePaths(info)
        if (localPath == null || localPath.isEmpty()) {
            return -1
        }
        info.setCryptMidMidiPath(
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().getCachedFilePath(info.getId(), info.getCryptMidMidiUrl(), true)
        )
        info.setCryptMelMidiPath(
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().getCachedFilePath(info.getId(), info.getCryptMelMidiUrl(), true)
        )
        this.pickedMusicId = pickedMusicId
        this.playPosition = 0
        this.startPosition = position
        this.currentMusicInfo = info
        this.mixingStopped.set(false)
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().stopManually()
        val param = RtcEngine.AudioMixingParam(0, localPath, false, 0, 1000, 4)
        DuetRoomLogger.logTagged(TAG, "startAudioMixing key is null，no drm")
        param.bgmId = pickedMusicId.toLong().toInt()
        param.publishBgmOffset = true
        this.engine?.setVocalBgmDelay(ServiceLocator.getService(IxreNixView::class.java).getDuration())
        val startStatus = engine?.startAudioMixing(param) ?: -1
        DuetRoomLogger.logContent(
            "AryaIRtcManager startAudioMixing ret:$startStatus musicId:${info.getId()}"
        )
        // audioMixingActive is set first, so isPlaying() is true in the helpers that follow.
        // isAudioEffect then reapplies the preset and the playing-state volumes, and the AEC
        // update picks a mixing mode.
        if (startStatus >= 0) {
            this.audioMixingActive = true
            this.paused = false
            isAudioEffect(false, true)
            startKaraokeScore(info, position, startPos, endPos)
            updateHeadphoneMonitor(true)
            setEarBackVolume(earBackVolume)
            updateAecMode()
            // The seek to the requested position happens only after mixing has started and all
            // processing is configured.
            this.engine?.setAudioMixingPosition(position)
            DuetAudioRecorder.startRecording(info, position, endPos, chorusFirstPlayer)
            MusicTimerHolder.startTiming(info)
            return 1
        }
        return -1
    }

    override fun unmuteUser(s: String) {
        this.engine?.unmuteRemoteAudioStream(this.channelId, s)
    }

    /**
     * Stores the pitch for buildDuetData, applies it to mixing and scoring, and forwards it to
     * audio listeners. Returns 1 only when the engine returned 0, and -1 otherwise, including when
     * there is no engine.
     */
    override fun setAudioMixingPitch(h1: Int): Int {
        this.pitch = h1
        val completion: Int? = this.engine?.setAudioMixingPitch(h1)
        this.engine?.setKaraokeScorePitch(h1)

        for (listener in this.audioListeners) {
            listener.setAudioMixingPitch(h1)
        }

        return if (completion == null || completion != 0) -1 else 1
    }

    override fun updateProgress(data: DuetProgressStreamData) {
    }

    /**
     * The same index goes to both arguments: 1 when true, 0 when false.
     */
    override fun setAccompaniment(z: Boolean) {
        DuetRoomLogger.logTagged(
            TAG,
            "useOriginSing  updateDuetUserId  useOriginSing:" + z
        )
        this.useOriginSing = z
        this.engine?.updateAudioMixingLocalIndex(if (z) 1 else 0, if (z) 1 else 0)
    }

    /**
     * Resumes audio mixing and returns the engine code, or -1 without an engine. paused is cleared
     * only on a non-negative code.
     */
    override fun getBufferedPosition(): Int {
        val resumeAudioMixing = this.engine?.resumeAudioMixing() ?: -1
        if (resumeAudioMixing >= 0) {
            this.paused = false
        }
        DuetRoomLogger.logTagged(TAG, "resumeAudioMixing  result:" + resumeAudioMixing)
        return resumeAudioMixing
    }

    /**
     * Mirror of the resume path: paused is set only when the engine accepts the pause.
     */
    override fun pauseAudioMixing(): Int {
        val pauseAudioMixing = this.engine?.pauseAudioMixing() ?: -1
        if (pauseAudioMixing >= 0) {
            this.paused = true
        }
        DuetRoomLogger.logTagged(TAG, "pauseAudioMixing  result:" + pauseAudioMixing)
        return pauseAudioMixing
    }

    /**
     * Reads the engine position only while playing, and returns 0 otherwise.
     */
    override fun getProgress(): Int {
        return if (this.isPlaying()) {
            this.engine?.audioMixingCurrentPosition ?: 0
        } else {
            0
        }
    }

    override fun addAudioListener(u: AudioEventListener) {
        this.audioListeners.add(u)
    }

    override fun removeAudioListener(u: AudioEventListener) {
        this.audioListeners.remove(u)
    }

    /**
     * Mutes the given user's remote audio in the current channel.
     */
    override fun loadMusic(str: String) {
        this.engine?.muteRemoteAudioStream(this.channelId, str)
    }

    /**
     * Turns in-ear monitoring on. The flag is set before the engine answers, so a failed attempt
     * is still logged by skip() later. Returns true for a non-negative code.
     */
    override fun isStarted(): Boolean {
        this.headphoneMonitorEnabled = true
        val code = this.engine?.enableInEarMonitoring()
        DuetRoomLogger.logTagged(TAG, "enableHeadphoneMonitor  result:" + code)
        return (code ?: -1) >= 0
    }

    /**
     * Leaves the current channel and clears all join and role-request bookkeeping. currentRole and
     * lastConnectionState are left as they are. With no channel set, it only resets the quality
     * mode and timer.
     */
    override fun start() {
        DuetRoomLogger.logContent("AryaIRtcManager leaveRoom " + this.channelId)
        resetState()
        this.audioQualityMode = AudioQualityMode.UNKNOWN.value
        if (this.channelId != null) {
            this.engine!!.disableAudioVolumeIndication()
            this.engine!!.leaveChannel(this.channelId)
            this.joinInProgress.set(false)
            this.setRoleCalling.set(false)
            this.joinCalling.set(false)
            this.requestRole = null
            this.channelId = null
            this.token = null
        }
        if (this.countDownTimer != null) {
            this.countDownTimer!!.cancel()
            this.countDownTimer = null
        }
    }

    override fun resetState() {}

    /**
     * Only the RTC listeners are cleared. Audio listeners and the engine stay.
     */
    override fun release() {
        this.handlers.clear()
    }

    /**
     * Ends the current song. The looping argument is only logged. audioMixingActive is cleared
     * last, so isPlaying() still holds while the recording is finished and the vocal offset is
     * checked.
     */
    override fun setLooping(looping: Boolean) {
        this.currentMusicInfo = null
        this.startPosition = -1
        this.vocalSyncStarted = false
        this.playPosition = 0
        this.pickedMusicId = ""
        val singDuration = MusicTimerHolder.stopAndGetElapsedMs()
        removeKaraokeObserver()

        if (isPlaying() || isPaused()) {
            DuetRoomLogger.logContent(
                "AryaIRtcManager stopAudioMixing $looping" +
                    " vocal_offset mHeadsetState:$headsetState" +
                    "  singDuration:$singDuration"
            )
        }

        if (isPlaying()) {
            DuetRoomLogger.logContent(
                "AryaIRtcManager stopAudioMixing $looping" +
                    " vocal_offset mHeadsetState:$headsetState" +
                    "  singDuration:$singDuration"
            )
            DuetAudioRecorder.finishRecording(buildDuetData())
        }

        // The offset check needs a captured headset state and either more than 20000 ms sung or no
        // headset. 25000 ms wired checks, 10000 ms wired skips, and 10000 ms OFF checks.
        if (this.headsetState != HeadsetState.UNSET &&
            (singDuration > 20000L || this.headsetState == HeadsetState.OFF)
        ) {
            checkVocalOffset()
        }

        // Auto-mix is read and disabled before the mixing volume drops to 0 and mixing stops.
        // In-ear monitoring is switched off through skip().
        disableAutoMixProcess()
        adjustMixingVolume(0)
        this.engine?.stopAudioMixing()
        skip()
        this.audioMixingActive = false
    }

    override fun setRole(role: IxreNixUserRole) {
        doSetRole(getClientRole(role))
    }

    /**
     * Starts the song paused. The first matching remote progress update then resumes and seeks it
     * (see onRemoteAudioMixingProgressUpdate).
     */
    override fun startPlaying(info: MusicInfo, pos: Int, startPos: Int, endPos: Int, pickedMusicId: String): Int {
        val status = preparePlaying(info, pos, startPos, endPos, pickedMusicId)
        if (status >= 0) {
            pauseAudioMixing()
        }
        return status
    }

    override fun isLoaded(): Boolean {
        return true
    }

    /**
     * The ear-back factor scales vocalVolume as a fraction: vocal 80 and factor 50 give 0.8 * 0.5
     * = 0.4, which sliderToAmplitude converts and times 100 truncates to the engine value.
     */
    override fun setEarBackVolume(i: Int) {
        this.earBackVolume = i
        val vocal: Float = this.vocalVolume.toFloat()
        val adjusted: Float = vocal / 100 * (i / 100f)
        DuetRoomLogger.logContent(
            "AryaIRtcManager setEarBackVolume setInEarMonitoringVolume finalEarBackVolume:$adjusted" +
                "  earBackVolume:$earBackVolume  mVocalVolume:$vocalVolume"
        )
        this.engine?.setInEarMonitoringVolume((AudioGainUtils.sliderToAmplitude(adjusted) * 100).toInt())
    }

    /**
     * The id is stored even when no preset matches, and then nothing is applied. Every preset with
     * the id is applied, in list order.
     */
    override fun setAudioEffectPreset(i: Int) {
        val audioEffectPreset = i
        DuetRoomLogger.logContent("AryaIRtcManager setAudioEffectPreset  preset:$audioEffectPreset")
        this.audioEffectPreset = audioEffectPreset
        for (preset in getAudioEffectPresets()) {
            if (preset.getId() == audioEffectPreset) {
                this.engine?.setAudioEffectParam(true, preset.getAudioEffectParam())
            }
        }
    }

    /**
     * Both arguments are only logged. The call reapplies the stored preset when playing,
     * recomputes both volumes, updates AEC and forces audio profile 2.
     */
    override fun isAudioEffect(soundCardOptimize: Boolean, startPlay: Boolean?) {
        DuetRoomLogger.logContent(
            "AryaIRtcManager setSoundCardOptimize  soundCardOptimize:$soundCardOptimize startPlay:" + startPlay
        )
        if (this.isPlaying()) {
            setAudioEffectPreset(audioEffectPreset)
        }
        adjustRecordingVolume()
        adjustAudioPreProcessVolume()
        updateAecMode()
        resetAudioProfile()
    }

    override fun closeMicrophone() {
        DuetRoomLogger.logContent("AryaIRtcManager closeMicrophone mMuteSpeaker:" + this.micMuted.get())
        this.micMuted.set(true)
        this.engine?.muteRecordingSignal()
    }

    /**
     * Only a muted-to-open transition reaches the engine. The flag is cleared first, because
     * adjustAudioPreProcessVolume does nothing while muted.
     */
    override fun openMicrophone() {
        DuetRoomLogger.logContent("AryaIRtcManager openMicrophone mMuteSpeaker:" + this.micMuted.get())
        if (this.micMuted.getAndSet(false)) {
            this.engine?.unmuteRecordingSignal()
            adjustAudioPreProcessVolume()
        }
    }

    /**
     * Stops the turn-taking chorus started by setDuetGroups.
     */
    override fun pause() {
        this.engine?.stopChorusInTurn()
    }

    /**
     * Sends the first preset's parameters with the effect flag off; that is ORIGIN in a freshly
     * built list.
     */
    override fun resume() {
        this.engine?.setAudioEffectParam(false, getAudioEffectPresets()[0].getAudioEffectParam())
    }

    /**
     * After the helper runs, playback volume goes to 0 when true and 100 when false. Without an
     * engine only the helper runs.
     */
    override fun setPlayState(b: Boolean) {
        AudioPlayerHelper.setLooping(this, b)
        val engineLocal = engine ?: return
        if (b) {
            engineLocal.adjustPlaybackVolume(0)
        } else {
            engineLocal.adjustPlaybackVolume(100)
        }
    }

    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    override fun addListener(t: RtcEventListener) {
        if (!this.handlers.contains(t)) {
            this.handlers.add(t)
        }
    }

    override fun removeListener(t: RtcEventListener) {
        if (this.handlers.contains(t)) {
            this.handlers.remove(t)
        }
    }

    /**
     * Logs only on change, but always pushes the volume through adjustMixingVolume.
     */
    override fun setVolume(g: Int) {
        if (this.musicVolume != g) {
            DuetRoomLogger.logContent("AryaIRtcManager setMusicVolume  volume:$g")
        }
        this.musicVolume = g
        adjustMixingVolume(g)
    }

    /**
     * Returns 0 without doing anything when a join is already in progress, so a 0 does not prove a
     * new join. Creates the engine through stop() if needed. Otherwise returns the engine's
     * joinChannel code.
     */
    override fun joinRoom(token: String, channelId: String, role: IxreNixUserRole): Int {
        if (!this.joinInProgress.getAndSet(true)) {
            DuetRoomLogger.logContent("AryaIRtcManager joinRoom $channelId")
            this.joinStatus = -1
            if (engine == null) {
                stop()
            }
            val param: RtcEngine.JoinChannelParam = RtcEngine.JoinChannelParam()
            param.channelProfile = 2
            param.token = token
            param.channelId = channelId
            param.isAudioOnly = true
            this.channelId = channelId
            this.currentRole = null
            // In audience mode setRole runs before joinCalling is set, so the role request reaches
            // setClientRole ahead of joinChannel.
            if (this.useAudienceMode) {
                setRole(role)
                this.joinCalling.set(true)
            }
            val joinChannel: Int = this.engine!!.joinChannel(param)
            // On success, outstanding role bookkeeping is cleared, volume indication is enabled at
            // an interval the feature API picks, and the cached AEC mode is invalidated. Outside
            // audience mode, the role is applied only now.
            if (joinChannel == 0) {
                this.setRoleCalling.set(false)
                this.token = token
                this.engine?.enableAudio()
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().prefersSlowVolumeIndication()) {
                    this.engine?.enableAudioVolumeIndication(500, 3, true)
                } else {
                    this.engine?.enableAudioVolumeIndication(200, 3, true)
                }
                this.aecMode = -1
                if (!this.useAudienceMode) {
                    setRole(role)
                }
            } else {
                // A failed join frees the guards so joinRoom can be called again.
                this.channelId = null
                this.joinInProgress.set(false)
                if (this.useAudienceMode) {
                    this.joinCalling.set(false)
                }
            }
            DuetRoomLogger.logContent("AryaIRtcManager joinRoom ret " + joinChannel)
            return joinChannel
        }
        return 0
    }

    /**
     * Tears down the engine and resets the per-engine caches so the next stop() starts from
     * scratch. The handler is removed before the engine reference is dropped. The feature API is
     * reset only if this manager's listener is still its current one.
     */
    override fun prepare() {
        DuetRoomLogger.logContent("AryaIRtcManager destroyEngine")
        this.vocalVolume = -1
        this.audioProfile = -1
        this.audioStatus = DuetAudioStatus.IDLE
        this.micMuted.set(true)
        this.currentRole = null
        this.requestRole = null
        this.engine?.clearAllPlayAudio()
        this.engine?.removeHandler(eventHandler)
        this.engine = null
        RtcEngineExt.destroy()
        if (this.audioDevice == ServiceLocator.getProvider(AppFeatureApi::class.java).get().getCurrentListener()) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        }
        this.audioFrameObserverRegistered = false
        this.audioDevice = null
        this.headphoneMonitorEnabled = false
        clearAudioFrameObserver()
        this.pickedMusicId = ""
        this.chorusSecondPlayer = false
        if (this.eventBusRegistered.getAndSet(false)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getDuration(): Int {
        return this.engine?.audioMixingDuration ?: 0
    }

    /**
     * Builds the engine: a fresh listener goes to the feature API, vendor support comes from
     * preferences (default true), then an audio-only configuration with raw frame parameters.
     * Without audience mode, local audio starts disabled until a singer role enables it. EventBus
     * registration lets onEvent receive headset changes.
     */
    override fun stop() {
        DuetRoomLogger.logContent("AryaIRtcManager createEngine")
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        val device = Task2(2)
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().addListener(device)
        this.audioDevice = device
        val enableVendorSupport: Boolean = AppPreferences.getInstance().getBoolean(
            "KEY_WORK_SHOP_VENTOR_SUPPORT",
            true
        )
        Stannis.getInstance().setEnableKTVVendorSupport(enableVendorSupport)
        ServiceLocator.getProvider(IxreNixView::class.java).get().refresh()
        this.engine = RtcEngineExt.sharedInstance(buildEngineConfig(), null)
        Stannis.getInstance().enableAudioTrack(true)
        if (RetrofitClientManager.getInstance().isDebugMockEnabled() ||
            RetrofitClientManager.getInstance().isStagingEnv()
        ) {
            this.engine?.setParameters("{\"enable_open_api\":false}")
        }
        if (!this.useAudienceMode) {
            this.engine?.disableLocalAudio()
        }
        if (AudioFeatureSwitch.isStereoEnabled()) {
            val audioOptions = RtcEngineAudioAdvancedOptions()
            audioOptions.audioProcessingChannels =
                RtcEngineAudioAdvancedOptions.AudioProcessChannels.AUDIO_STEREO_PROCESSING
            this.engine?.setAdvancedAudioOptions(audioOptions)
        }
        this.engine?.disableLocalVideo()
        this.engine?.disableVideo()
        this.engine?.disableInEarMonitoring()
        this.engine?.setAudioTeamMode(1)
        this.engine?.unsubscribeRemoteVideoStreamByDefault()
        this.engine?.setRecordingRawAudioFrameParameters(SAMPLE_RATE, CHANNELS, 0, FRAME_SAMPLES)
        this.engine?.setEnableRemoteRawAudioFrameCallback(true)
        if (!this.eventBusRegistered.getAndSet(true)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * True only between a successful preparePlaying and setLooping, and a paused song still counts
     * as playing.
     */
    override fun isPlaying(): Boolean {
        return this.audioMixingActive && !isMixingEnded()
    }

    override fun setPlayer(b: Boolean) {
        AudioPlayerHelper.setPlayer(this, b)
    }

    override fun setLyricsUrl(url: String?) {
    }

    /**
     * Each part's switch point is computed from the previous part's raw end: halfway through gaps
     * over 750 ms, else 120 ms after it, plus 20. Parts 0–5000, 6000–9000, 9500–12000 give 20,
     * 5520 and 9140, and a first player gets a leading 0: [0, 20, 5520, 9140].
     */
    override fun setDuetGroups(groups: ArrayList<MusicInfo.DuetGroup>, isFirstPlayer: Boolean) {
        val switchTimesList = ArrayList<Int>()
        var previousGroup: MusicInfo.DuetGroup? = null
        this.chorusFirstPlayer = isFirstPlayer
        for (group in groups) {
            var beginTime: Long = group.beginTime
            if (previousGroup != null) {
                val endTime: Long = previousGroup.endTime
                val gap = beginTime - endTime
                // Switch in the middle of a long gap, shortly after the previous part otherwise
                beginTime = (if (gap > 750L) gap / 2 else 120L) + endTime
            }
            switchTimesList.add((beginTime + 20).toInt())
            previousGroup = group
        }

        switchTimesList.sort()
        if (isFirstPlayer) {
            switchTimesList.add(0, 0)
        }
        // Marks the second singer, which selects soft AEC mode 11 while mixing without a wired
        // headset.
        this.chorusSecondPlayer = !isFirstPlayer
        DuetRoomLogger.logTagged(
            TAG,
            "startChorusInTurn  switchTimesList:$switchTimesList  isFirstPlayer:$isFirstPlayer"
        )
        this.engine?.startChorusInTurn(this.chorusBufferMs, switchTimesList.toIntArray())
    }

    /**
     * Returns the last remote BGM offset, not the local engine position.
     */
    override fun getCurrentPosition(): Int {
        return this.playPosition
    }

    override fun getCurrentMusicInfo(): MusicInfo? {
        return this.currentMusicInfo
    }

    override fun isPaused(): Boolean {
        return this.audioMixingActive && this.paused
    }

    /**
     * Stores an audio quality mode, not a volume, and applies it at once. Only role 1 is affected
     * (see applyAudioQualityMode).
     */
    override fun setVocalVolume(u: Int) {
        if (this.audioQualityMode != u) {
            DuetRoomLogger.logContent("AryaIRtcManager updateAudioQualityMode mode:$u")
            this.audioQualityMode = u
            applyAudioQualityMode()
        }
    }

    /**
     * Built once and cached. Ids are not in list order, and STAIRS and WHISPER appear only when
     * their parameters exist. The cached list is returned itself, so callers share it.
     */
    override fun getAudioEffectPresets(): ArrayList<SoundEffectPreset> {
        if (this.soundEffects == null || this.soundEffects!!.isEmpty()) {
            val presets = ArrayList<SoundEffectPreset>()
            presets.add(SoundEffectPreset(1, SoundEffect.ORIGIN))
            presets.add(SoundEffectPreset(0, SoundEffect.NATURE))
            presets.add(SoundEffectPreset(5, SoundEffect.KTV))
            presets.add(SoundEffectPreset(4, SoundEffect.RECORD))
            presets.add(SoundEffectPreset(3, SoundEffect.BATHROOM))
            if (SoundEffect.STAIRS.effectParam != null) {
                presets.add(SoundEffectPreset(2, SoundEffect.STAIRS))
            }
            presets.add(SoundEffectPreset(7, SoundEffect.FAIRYISM))
            if (SoundEffect.WHISPER.effectParam != null) {
                presets.add(SoundEffectPreset(8, SoundEffect.WHISPER))
            }
            this.soundEffects = presets
        }
        return this.soundEffects!!
    }

    /**
     * Uses the vocal feature at [1][0]. A value of -20 is passed to setSpeed and the recording
     * volume is recomputed, while 0 or -60 is ignored.
     */
    private fun updateAutoMixFeature() {
        val feature: Float = Stannis.getInstance().getAutoMixFeature()[1][0]
        DuetRoomLogger.logContent("calcAutoMixFeature " + feature)
        if (isAutoMixNeeded(feature)) {
            ServiceLocator.getService(IxreNixView::class.java).setSpeed(feature)
            adjustRecordingVolume()
        }
    }

    private fun isAutoMixNeeded(feature: Float): Boolean {
        return !isFloatEqual(feature, 0.0f) && feature > -48.0f
    }

    /**
     * Values within 1e-5 of each other count as equal.
     */
    private fun isFloatEqual(first: Float, second: Float): Boolean {
        return Math.abs(first - second) < 1e-05
    }

    /**
     * A repeated value is ignored. A change re-evaluates the AEC mode.
     */
    override fun setMutedFlag(flag: Boolean) {
        if (flag == this.chorusSecondPlayer) {
            return
        }
        this.chorusSecondPlayer = flag
        updateAecMode()
    }

    /**
     * True whenever a channel id is set, including while a join is still pending.
     */
    override fun isBuffering(): Boolean {
        return !this.channelId.isNullOrEmpty()
    }

    /**
     * The live listener list is returned, so callers see later additions.
     */
    override fun getListeners(): List<RtcEventListener> {
        return this.handlers
    }

    /**
     * A positive probe is cached in the feature API. A negative one is probed again on each call.
     */
    override fun isReady(): Boolean {
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isHeadphoneMonitorSupported()) {
            return true
        }
        val isSupported = HeadphoneMonitorSupport.isSupported()
        if (isSupported) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().setHeadphoneMonitorSupported(true)
        }
        return isSupported
    }

    override fun isRtcSupportHeadphoneMonitor(): Boolean {
        return ServiceLocator.getProvider(AppFeatureApi::class.java).get().isRtcSupportHeadphoneMonitor()
    }

    /**
     * A null answer counts as switched on.
     */
    override fun isHeadphoneMonitorSwitchOn(): Boolean {
        return ServiceLocator.getProvider(AppFeatureApi::class.java).get().isHeadphoneMonitorOpened() ?: true
    }

    override fun setPreIssuedToken(token: String) {}

    /**
     * Only role 1 plays effects. The sound id in string form is the engine's play id.
     */
    override fun playAudioEffect(soundId: Int, url: String?) {
        if (this.currentRole == 1) {
            val result: Int? = engine?.startPlayAudio(soundId.toString(), url, true, true)
            DuetRoomLogger.logContent(
                "AryaIRtcManager playAudioEffect startPlayAudio ret:" + result +
                    " soundId:" + soundId +
                    " url:" + url
            )
        }
    }

    /**
     * Sets the vocal volume, not the pitch. On change it recomputes the pre-process and ear-back
     * volumes.
     */
    override fun setPitch(i: Int) {
        if (this.vocalVolume != i) {
            DuetRoomLogger.logContent(
                "AryaIRtcManager setVocalVolume  volume:" + i +
                    " mVocalVolume:" + this.vocalVolume
            )
            this.vocalVolume = i
            adjustAudioPreProcessVolume()
            setEarBackVolume(earBackVolume)
        }
    }

    /**
     * Needs a ready MIDI file. The headset state captured here later decides whether setLooping
     * checks the vocal offset. The sync starts only when the feature API returns lyrics data.
     */
    private fun startVocalOffsetSync(info: MusicInfo) {
        val ready: Boolean = info.midiFileIsReady()
        DuetRoomLogger.logTagged(
            TAG,
            "vocal_offset start  isReady:" + ready + " headsetState:" +
                ServiceLocator.getProvider(AppFeatureApi::class.java).get().getHeadsetState2()
        )
        if (info.midiFileIsReady()) {
            headsetState = ServiceLocator.getProvider(AppFeatureApi::class.java).get().getHeadsetState2()
            val bgm = ServiceLocator.getProvider(AppFeatureApi::class.java).get().getMusicLyrics(info)
            if (bgm != null) {
                val data = bgm.data
                Stannis.getInstance().startVocalBgmSync(data, data.size, bgm.syncParam)
            }
        }
    }

    /**
     * Scores only when a MIDI file loads. The audio info observer is registered so onGetAudioInfo
     * reaches listeners, and removeKaraokeObserver undoes both steps.
     */
    private fun startKaraokeScore(info: MusicInfo, startPosition: Int, selectPos: Int, selectEnd: Int) {
        val midi = KaraokeScoreResources.loadMidi(info)
        if (midi != null) {
            if (apScoreOptimizeEnabled) {
                Stannis.getInstance().setKaraokeParamEnableOpt(1)
            } else {
                Stannis.getInstance().setKaraokeParamEnableOpt(0)
            }
            this.engine?.setRegisterAudioInfoObserver(true)
            this.engine?.startKaraokeScore(
                0L,
                "",
                info.getId(),
                "",
                midi.data,
                info.getLyricPath() ?: "",
                0,
                0,
                midi.data.size,
                30,
                1
            )
        }
    }

    private fun removeKaraokeObserver() {
        this.engine?.setRegisterAudioInfoObserver(false)
        this.engine?.stopKaraokeScore()
    }

    /**
     * Maps mixing states 0–3 to PLAY, PAUSED, STOPPED and ERROR, and any other code to UNKNOWN.
     */
    private fun mapAudioStatus(state: Int): DuetAudioStatus {
        return when (state) {
            0 -> DuetAudioStatus.PLAY
            1 -> DuetAudioStatus.PAUSED
            2 -> DuetAudioStatus.STOPPED
            3 -> DuetAudioStatus.ERROR
            else -> DuetAudioStatus.UNKNOWN
        }
    }

    /**
     * An empty user id is sent as "0". On first launch a dump directory is prepared: a
     * non-directory file at that path is deleted, and the directory is created again if missing.
     */
    private fun buildEngineConfig(): RtcEngineConfig {
        val config = RtcEngineConfig()
        config.mContext = AppContextHolder.getContext()
        config.mAppId = DuetRtcConfig.getAppId()
        config.mUserId = if (UserInfoStore.getInstance().getUserId().isEmpty()) "0" else UserInfoStore.getInstance().getUserId()
        config.mAppName = "IMV_Arya"
        config.mAppVersion = "1.0.0"
        config.httpRetryCount = 3
        config.mHandler = eventHandler
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
            val dumpDir = File(AppContextHolder.getContext().externalCacheDir, "arya_dump")
            if (!dumpDir.exists()) {
                dumpDir.mkdirs()
            }
            config.dumpEnableFlag = 65535
            val path = dumpDir.absolutePath
            val rmFile = File(path)
            if (!rmFile.isDirectory) {
                rmFile.delete()
            }
            if (!rmFile.exists()) {
                rmFile.mkdirs()
            }
            config.dumpPath = path
        }
        return config
    }

    /**
     * Code 2 maps to AUDIENCE and every other code to GUEST. OWNER is never produced here.
     */
    private fun mapRoleFromCode(role: Int): IxreNixUserRole {
        return if (role == 2) {
            IxreNixUserRole.AUDIENCE
        } else {
            IxreNixUserRole.GUEST
        }
    }

    /**
     * Bluetooth or aecDisabled selects disableAec. While mixing, a wired headset gives mode 7, the
     * second chorus singer 11, and anything else 7; configureAecLevel runs only on entering the
     * mode. When idle, leaving 7 calls logout, then wired gives 8 and anything else 1. Stannis is
     * called only when the cached mode changes.
     */
    private fun updateAecMode() {
        DuetRoomLogger.logTagged(
            TAG,
            "updateAecMode start mAecMode：" + this.aecMode + " isAudioMixing:" + audioMixingActive +
                "  isBluetoothOn:" + ServiceLocator.getProvider(AppFeatureApi::class.java).get().isBluetoothOn() +
                " mDisableAec:" + aecDisabled + "  isPlaying():" + isPlaying() +
                "  isWiredOn:" + ServiceLocator.getProvider(AppFeatureApi::class.java).get().isWiredOn()
        )
        if (!ServiceLocator.getProvider(AppFeatureApi::class.java).get().isBluetoothOn() && !aecDisabled) {
            if (audioMixingActive) {
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isWiredOn()) {
                    if (this.aecMode != 7) {
                        configureAecLevel()
                        Stannis.getInstance().setSoftAecMode(7)
                        this.aecMode = 7
                    }
                } else if (chorusSecondPlayer) {
                    if (this.aecMode != 11) {
                        configureAecLevel()
                        Stannis.getInstance().setSoftAecMode(11)
                        this.aecMode = 11
                    }
                } else if (this.aecMode != 7) {
                    configureAecLevel()
                    Stannis.getInstance().setSoftAecMode(7)
                    this.aecMode = 7
                }
            } else {
                if (this.aecMode == 7) {
                    ServiceLocator.getProvider(AppFeatureApi::class.java).get().logout()
                }
                if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isWiredOn()) {
                    if (this.aecMode != 8) {
                        Stannis.getInstance().setSoftAecMode(8)
                        this.aecMode = 8
                    }
                } else if (this.aecMode != 1) {
                    Stannis.getInstance().setSoftAecMode(1)
                    this.aecMode = 1
                }
            }
        } else {
            disableAec()
        }
        DuetRoomLogger.logContent("AryaIRtcManager updateAecMode end mAecMode:" + this.aecMode)
    }

    /**
     * A non-null forcePlay replaces the isPlaying() check. All other conditions (RTC support,
     * device support, wired headset, switch on) must also hold, or monitoring is turned off.
     */
    private fun updateHeadphoneMonitor(forcePlay: Boolean? = null) {
        if (isRtcSupportHeadphoneMonitor() && isReady() &&
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().isWiredOn() &&
            isHeadphoneMonitorSwitchOn() &&
            (if (forcePlay != null) forcePlay else isPlaying())
        ) {
            isStarted()
        } else {
            skip()
        }
    }

    /**
     * Always asks the engine to disable monitoring, but logs only if it was enabled.
     */
    override fun skip() {
        val code = this.engine?.disableInEarMonitoring()
        if (this.headphoneMonitorEnabled) {
            DuetRoomLogger.logTagged(TAG, "disableHeadphoneMonitor result:" + code)
        }
        this.headphoneMonitorEnabled = false
    }

    /**
     * On every headset change, monitoring, mixing volume and AEC follow the new device.
     * headsetState is reset to UNSET so the current song skips its vocal-offset check, then the
     * recording and ear-back volumes are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        DuetRoomLogger.logContent(
            "AryaIRtcManager HeadSetChangeEvent  event:" + event.headsetState.name +
                "  isRtcSupportHeadphoneMonitor:" + isRtcSupportHeadphoneMonitor()
        )
        updateHeadphoneMonitor()
        adjustMixingVolume(musicVolume)
        updateAecMode()
        headsetState = HeadsetState.UNSET
        adjustRecordingVolume()
        setEarBackVolume(earBackVolume)
    }
}
