/*
 * Wraps one RTC engine for a live karaoke room. It creates and destroys the engine, joins and
 * leaves a channel, plays the song mix, and pushes external audio, video or a cover image into the
 * channel. Engine callbacks arrive in rtcEventHandler, which updates the shared state (mix status,
 * fade flag, error count, room flags) and forwards the results to every registered
 * RtcEventListener. Volume and echo-cancellation settings are recomputed from that shared state
 * after each mix state change, headset change and mute toggle. setStreamUrl2 must run before the
 * engine exists for anything else. Most engine calls are null-safe and do nothing while mRtcEngine
 * is null, and pause tears the engine down and resets the per-engine fields.
 */
package com.kwai.hisense.live.component.zennorio

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.CountDownTimer
import app.audioeffect.AudioEffectItem
import app.audio.AudioCallback2
import app.audio.RtcEventListener
import app.arya.model.AryaMediaRelayInfo
import app.zennorio.rtc.RtcPublisher
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import app.music2.StannisUtil
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.impl.arya.AryaConstants
import com.kwai.hisense.live.component.controller.impl.arya.RecordModeController
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.controller.impl.arya.AryaAudioRecorder
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel
import com.kwai.video.krtc.ChannelSummaryInfo
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import com.kwai.video.krtc.rtcengine.RtcEngineConfig
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt
import com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting
import com.kwai.video.stannis.Stannis
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import app.filter2.RoomEventReporter
import app.filter2.VocalGainCalculator
import app.music4.MusicTimer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api.IxreNixListener
import service.ServiceLocator
import app.task3.Task2
import app.userinfo2.UserInfoProvider
import audio.stats.AudioVolumeInfo
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min

/**
 * Used as one process-wide instance through getInstance. Calls from the room controller and engine
 * callbacks share the fields below, so the order of setStreamUrl2, joinChannel, resume and pause
 * decides which engine and channel the other methods act on.
 */
class ZennoRioRtcManager : IxreNixListener {

    /**
     * Channel of the current join attempt. joinChannel sets it before the result is known, then
     * clears it on failure; resume clears it on leave. Engine callbacks compare against it and the
     * push methods pass it to the engine.
     */
    @Volatile
    private var channelId: String? = null

    private var joinState = -1

    /**
     * Number of error 22 callbacks since the last joinChannel or pause. Up to three are passed to
     * listeners as onSeekComplete, and the fourth fails the join.
     */
    private var disconnectedCount = 0

    /**
     * Holds the publish flag of the last startSong. isInRoom returns it, setAccompanying reads and
     * clears it, and startSong keeps only the second of two source paths when it is true.
     */
    private var startPlay = false
    /**
     * Set true by setMicMute(false) and false by setMicMute(true). While it is true, every AEC
     * update chooses mode 2.
     */
    private var disableAec = false

    private var engineSession: Task2? = null

    private var lastVideoFrameTime: Long = 0
    /**
     * True while play-and-mix track 100 is running. pushAudioFrame drops every frame while it is
     * false, and sendCoverBitmap stops the track before pushing an image.
     */
    private var startPlayAndMixTrack: Boolean = false
    /**
     * Set by getStreamIndex before rejoining over RTMP. After that, error 22 fails the join at
     * once instead of counting retries, and onLocalVideoStats passes the flag to listeners.
     */
    private var isFallbackToPushCDN: Boolean = false
    private var isPushImageRequested: Boolean? = null
    /**
     * True between startPushImage and stopPushImage. The image push therefore starts only once,
     * and the next pushed video frame stops it.
     */
    private var isPushingImage: Boolean = false
    private var coverBitmap: Bitmap? = null
    /**
     * A value of -1 means no mode has been sent yet. joinChannel resets it so that the next
     * updateAecMode always reaches Stannis.
     */
    private var mAecMode = -1

    private val joined = AtomicBoolean(false)
    /**
     * Set on the first joinChannel and cleared by a leave or a failed join. It makes repeated
     * joins no-ops and gates the image and video pushes.
     */
    private val inRoom = AtomicBoolean(false)

    private var audioQualityMode = AudioQualityMode.UNKNOWN.value

    private var engineCreateTime = 0L

    /**
     * mVocalVolume 100 becomes a pre-process gain of 2.0 while a song plays. mMusicVolume is the
     * base volume the fade-out shrinks from.
     */
    private var mVocalVolume = 100
    private var mMusicVolume = 50
    private var mPitch = 0
    private var mVoiceVolume: Int? = null

    /**
     * Bounds of the chat gain factor. adjustChatVolume clamps to them, so the recording volume
     * outside songs stays between 100 and 400.
     */
    private val mChatVolumeMin = 0.5f
    private val mChatVolumeMax = 2f
    private var mChatVolumeFactor: Float = 1.0f
    private var headsetState: HeadsetState = HeadsetState.UNSET

    private var cachedChannelId: String? = null

    private var mCurrentMusic: MusicInfo? = null
    /**
     * Last mix state reported by the engine. isPlaying, isPaused and the volume and AEC choices
     * read it, and pause resets it to IDLE.
     */
    private var mAudioStatus: AudioStatus = AudioStatus.IDLE

    /**
     * True from the start of a fade-out until its timer finishes. While it is set, isPlaying is
     * false, and setAccompanying leaves the stop to the timer.
     */
    private val isFadingOut = AtomicBoolean(false)
    private var fadeOutTimer: CountDownTimer? = null

    private var selectPosition = -1

    /**
     * Null before setStreamUrl2 and after pause. The ?. calls then do nothing and report -1 or 0.
     */
    @Volatile
    private var mRtcEngine: RtcEngineExt? = null

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners during a dispatch
     * without breaking the loop.
     */
    private var mListeners = CopyOnWriteArrayList<RtcEventListener>()
    private var mAudioEffectPreset = 0
    private var mSoundEffects: ArrayList<AudioEffectItem>? = null

    /**
     * Starts as true, meaning the microphone is muted. The recording and pre-process volume
     * updates are skipped until destroy() clears it.
     */
    private var mMuteSpeaker = AtomicBoolean(true)
    /**
     * Makes EventBus register once in setStreamUrl2 and unregister once in pause.
     */
    private var mRegistered = AtomicBoolean(false)
    private var mDeferredStopMusic = false
    /**
     * A value of -1 forces the next updateAudioProfile to reach the engine. pause resets it for
     * the next engine.
     */
    private var mAudioProfile = -1

    /**
     * Engine callbacks. createEngineConfig hands this object to the engine, and pause removes it
     * before the engine is destroyed, so no callback reaches a torn-down manager.
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channelId: String?, userId: String, elapsed: Int) {
            IxreNixLogger.logWithTag(TAG, "onJoinChannelSuccess channelId：$channelId userId：$userId elapsed：$elapsed")
            this@ZennoRioRtcManager.onChannelJoined(channelId, userId, elapsed)
        }

        override fun onLeaveChannel(stats: ChannelSummaryInfo?) {
            IxreNixLogger.logWithTag(TAG, "onLeaveChannel $stats")
            mListeners.forEach { it.onMusicFinished() }
        }

        override fun onClientRoleChanged(channelId: String?, oldRole: Int, newRole: Int) {
            IxreNixLogger.logWithTag(TAG, "onClientRoleChanged $oldRole $newRole  ")
            resetAudioRole()
        }

        override fun onClientRoleChangeFailed(proxyServer: String?, manager: Int, newRole: Int) {
            IxreNixLogger.logWithTag(TAG, "onClientRoleChangeFailed  reason:$manager ")
            val roomUsr = roleFromCode(newRole)
            // The failed role code becomes a role through roleFromCode (2 is AUDIENCE, anything
            // else GUEST) before it reaches listeners.
            mListeners.forEach { it.onUserRoleChanged(proxyServer, manager, roomUsr) }

        }

        override fun onRemoteAudioMixingProgressUpdate(
            channelId: String?,
            roomUser: Int,
            usrId: Int
        ) {
            val share = IxreNixManager.getInstance().getRoomInfo()
            // Progress pushed by the PK opponent is ignored.
            val mix = share != null && share.pkInfo != null && share.pkInfo?.targetUser != null && share.pkInfo?.targetUser?.userId != null && roomUser == share.pkInfo?.targetUser?.userId?.toLong()?.toInt()
            if (mix) {
                return
            }
            // Only progress for the channel joined here is forwarded. roomUser becomes bgmId and
            // usrId the position, with a fixed interval of 1000.
            if (channelId == this@ZennoRioRtcManager.channelId) {
                val progressStreamData = ProgressStreamData()
                progressStreamData.bgmId = roomUser
                progressStreamData.position = usrId
                progressStreamData.interval = 1000
                mListeners.forEach {
                    it.onProgressUpdated(progressStreamData)

                }
            }
        }

        override fun onUserOffline(channelId: String?, userId: String?, manager: Int) {
            userId + " Leave Room $channelId"

            // Departures reach listeners as onStreamMessage, with the user id (empty when null)
            // and the reason code.
            mListeners.forEach { it.onStreamMessage(userId.orEmpty(), manager) }
        }

        override fun onFirstLocalVideoFramePublished(elapsed: Int) {
            super.onFirstLocalVideoFramePublished(elapsed)
            IxreNixLogger.logWithTag(TAG, "onFirstLocalVideoFramePublished elapsed:$elapsed")
        }

        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
        }

        override fun onAudioVolumeIndication(speakers: Array<out RtcEngineAudioVolumeInfo?>?, totalVolume: Int) {
            // Without listeners or speakers the array is not converted at all.
            if (mListeners.isEmpty()) return
            if (speakers.isNullOrEmpty()) return
            val speakerInfo = arrayListOf<AudioVolumeInfo>()
            // Null entries are skipped. If every entry is null, nothing is sent.
            for (speaker in speakers) {
                speaker?.let {
                    speakerInfo.add(AudioVolumeInfo(it))
                }
            }
            if (speakerInfo.isEmpty()) return
            mListeners.forEach { it.onSpeakersUpdated(speakerInfo, totalVolume) }

        }

        override fun onPlayAudioProgressed(channelId: String?, streamId: String?, position: Float, duration: Float) {
        }

        override fun onPlayAudioStarted(channelId: String?, streamId: String?, startPts: Long) {
            IxreNixLogger.logWithTag(TAG, "onPlayAudioStarted startPts:$startPts")
        }

        override fun onLocalAudioStats(stats: KWAryaStats.KWAryaLocalAudioStats?) {
            if (app.util6.AppContextHolder.isDebuggable()) {
                IxreNixLogger.logWithTag(TAG, "onLocalAudioStats>>>>>>> sentBitrate:" + stats?.sentBitrate)
            }
        }

        override fun onLocalVideoStats(stats: KWAryaStats.KWAryaLocalVideoStats?) {
            super.onLocalVideoStats(stats)
            if (stats == null) {
                return
            }
            if (app.util6.AppContextHolder.isDebuggable()) {
                IxreNixLogger.logWithTag(TAG, "onLocalVideoStats sentBitrate:" + stats.sentBitrate + "  targetBitrate:" + stats.targetBitrate
                    + "    encoderOutputFrameRate:"
                    + stats.encoderOutputFrameRate + "  targetFrameRate:" + stats.targetFrameRate + "  " + stats.encodedFrameWidth + "  " + stats.encodedFrameHeight)
            }
            mListeners.forEach { it.onLocalVideoStats(stats, isFallbackToPushCDN) }

        }

        override fun onLocalAudioMixingProgress(position: Float, duration: Float) {
            // Progress is reported only while the mix plays and no fade-out runs. Listeners
            // receive the whole-number position on a pooled thread, not on the callback thread.
            if (isPlaying()) {
                Async.getCacheThreadPoolExecutor().execute {
                    mListeners.forEach { it.onMusicStarted(position.toInt()) }
                }
            }
        }

        @SuppressLint("SwitchIntDef")
        override fun onError(channelId: String, error: Int) {
            IxreNixLogger.logText("ZennoRioRtcManager onError  channelId:$channelId  error:$error disconnectedCount:$disconnectedCount")
            KtvRtcStatsReporter.reportZennoRioJoinChannelState(this@ZennoRioRtcManager.channelId, 2, error.toString())
            // Only codes 19 and 22 change state; every other error is only logged and reported.
            // Code 19 fails the join at once.
            when (error) {
                19 -> {
                    notifyJoinChannelFailed(channelId, error)
                }
                22 -> {
                    if (isFallbackToPushCDN) {
                        notifyJoinChannelFailed(channelId, error)
                        KtvRtcStatsReporter.reportZennoRioFallbackState(this@ZennoRioRtcManager.channelId, 2, "error:$error")
                    } else {
                        // Example: the first three error 22 callbacks reach listeners as
                        // onSeekComplete(22). The fourth (count 4) calls notifyJoinChannelFailed.
                        disconnectedCount++
                        if (disconnectedCount <= 3) {
                            mListeners.forEach { it.onSeekComplete(error) }
                        } else {
                            notifyJoinChannelFailed(channelId, error)
                        }
                    }
                }
            }
        }

        override fun onWarning(channelId: String?, warning: Int) {
            IxreNixLogger.logWithTag(TAG, "onWarning channelId:$channelId  warning:$warning")
        }

        override fun onLocalAudioMixingStateChanged(state: Int, error: Int) {
            // Engine states 0 to 3 map to PLAY, PAUSED, STOPPED and ERROR. A repeated state is
            // ignored.
            val status = audioStatusFromCode(state)
            if (mAudioStatus != status) {
                IxreNixLogger.logText("ZennoRioRtcManager onLocalAudioMixingStateChanged RoomPlayMusic state:$state  error:$error status:$status")
                // The status must be stored before the adjustments below, because each of them
                // decides through isPlaying().
                mAudioStatus = status

                adjustRecordingVolume()
                adjustAudioPreProcessVolume()
                updateAecModeForPlaying(mAudioStatus == AudioStatus.PLAY)


                mListeners.forEach { it.onAudioStatusChanged(status, error) }
            }
        }

        override fun onLocalAudioMixingFinished(channelId: String?) {
            mListeners.forEach { it.onAudioStatusChanged(AudioStatus.COMPLETED, 0) }
        }

        override fun onRejoinChannelSuccess(channelId: String?, userId: String?, elapsed: Int) {
            IxreNixLogger.logWithTag(TAG, "onRejoinChannelSuccess $channelId $userId $elapsed")
            onChannelJoined(channelId, userId, elapsed)
        }

        override fun onNetworkQuality(channelId: String?, userId: String?, txQuality: Int, rxQuality: Int) {
            // Only the local user ("0" or the own id) is logged. Listeners get every user's
            // quality through onPlayerError.
            if (userId == "0" || userId.toString() == UserInfoProvider.getUserId()) {
                IxreNixLogger.logWithTag(TAG, "onNetworkQuality channelId:$channelId  txQuality:$txQuality  rxQuality:$rxQuality")
            }

            mListeners.forEach { it.onPlayerError(userId.orEmpty(), txQuality, rxQuality) }
        }

        override fun onUserJoined(channelId: String?, userId: String?, elapsed: Int) {
            // User ids longer than 12 characters are logged with the shadow label. Both branches
            // only log.
            if ((userId?.length ?: 0) > 12) {
                IxreNixLogger.logWithTag(TAG, "onUserJoined channelId:$channelId shadow userId:$userId  elapsed:$elapsed")
            } else IxreNixLogger.logWithTag(TAG, "onUserJoined channelId:$channelId  userId:$userId  elapsed:$elapsed")
        }
    }

    /**
     * Shared by first join and rejoin. It returns AEC to the non-playing modes, sets audio profile
     * 2 and gives listeners the user id as a number, 0 when it is empty.
     */
    private fun onChannelJoined(channelId: String?, userId: String?, elapsed: Int) {
        updateAecModeForPlaying(false)
        joined.set(false)
        resetAudioProfile()
        mListeners.forEach {
            val uid = if (userId.isNullOrEmpty()) {
                0L
            } else {
                userId.toLong()
            }
            it.onJoinSuccess(channelId!!, uid.toInt(), elapsed)
        }
        // The join-success report (state 1) is posted rather than sent from the callback thread.
        ThreadUtils2.post {
            KtvRtcStatsReporter.reportZennoRioJoinChannelState(this@ZennoRioRtcManager.channelId, 1, "")
        }
    }

    private fun resetAudioProfile() {
        updateAudioProfile(2)
    }

    /**
     * A second call while inRoom is set returns 0 and leaves the engine alone. Any non-zero result
     * from the engine undoes the room flags and the channel id. Without an engine the result is
     * -1.
     */
    override fun joinChannel(singalMessage: String, channelName: String, role: IxreNixUserRole): Int {
        if (inRoom.getAndSet(true)) {
            return 0
        }
        IxreNixLogger.logText("ZennoRioRtcManager joinRoom $channelName  singalMessage:$singalMessage")
        joinState = -1
        disconnectedCount = 0
        isFallbackToPushCDN = false
        val joinParam = RtcEngine.JoinChannelSignalParam()
        joinParam.userId = UserInfoProvider.getUserId()
        joinParam.channelId = channelName
        joinParam.pushOrigin = true
        joinParam.signalMessage = singalMessage.toByteArray()
        val ret = mRtcEngine?.joinChannel(joinParam) ?: -1
        // The channel id is stored before the result is checked, so the join-start report (state
        // 0) carries it.
        channelId = channelName
        KtvRtcStatsReporter.reportZennoRioJoinChannelState(channelId, 0, "")
        if (ret == 0) {
            mRtcEngine?.enableAudio()
            val share = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
            // The first argument of the volume indication is 500 on low-end devices and 200
            // otherwise. The other arguments are the same.
            if (share.isLowDevice()) {
                mRtcEngine?.enableAudioVolumeIndication(500, 3, true)
            } else {
                mRtcEngine?.enableAudioVolumeIndication(200, 3, true)
            }
            // Clearing the cached AEC mode makes the next AEC update send its mode even if it
            // matches the one used before the join.
            mAecMode = -1
        } else {
            KtvRtcStatsReporter.reportZennoRioJoinChannelState(channelId, 2, "joinChannel fail")
            channelId = null
            inRoom.set(false)
            joined.set(false)
        }
        IxreNixLogger.logText("ZennoRioRtcManager joinRoom ret $ret")
        return ret
    }

    /**
     * Reports the publish flag of the last startSong, not the channel state.
     */
    override fun isInRoom(): Boolean {
        return startPlay
    }

    /**
     * Leaves the current channel. Volume indication is disabled and leaveChannel is called only
     * when a channel id is set; the fade timer is cancelled and the image and video pushes are
     * stopped in every case.
     */
    override fun resume() {
        IxreNixLogger.logText("ZennoRioRtcManager leaveRoom $channelId")
        beforeLeaveRoom()
        audioQualityMode = AudioQualityMode.UNKNOWN.value
        channelId?.let {
            mRtcEngine!!.disableAudioVolumeIndication()
            mRtcEngine!!.leaveChannel(it)
            inRoom.set(false)
            joined.set(false)
            channelId = null
        }
        fadeOutTimer?.cancel()
        fadeOutTimer = null
        stopPushImage()
        stopPushVideo()
        RoomEventReporter.reportOnMikeDurationIfStarted()
    }

    /**
     * Maps engine mix states to AudioStatus. Codes other than 0 to 3 become UNKNOWN.
     */
    private fun audioStatusFromCode(code: Int): AudioStatus = when (code) {
        0 -> AudioStatus.PLAY
        1 -> AudioStatus.PAUSED
        2 -> AudioStatus.STOPPED
        3 -> AudioStatus.ERROR
        else -> AudioStatus.UNKNOWN
    }

    /**
     * Uses the monotonic clock in milliseconds, so frame timestamps do not jump with wall-clock
     * changes.
     */
    private fun currentTimestamp(): Long {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime())
    }

    /**
     * Starts the song mix and returns 1 on success or -1 on failure. An empty or null path list
     * returns -1 before any state changes. selectPos is only logged, and manager is passed to the
     * recorder when not publishing.
     */
    override fun startSong(musicInfo: MusicInfo, playoutPosition: Int, selectPos: Int, manager: Int, publish: Boolean): Int {
        val musicId = musicInfo.id
        val name = musicInfo.name
        IxreNixLogger.logText("ZennoRioRtcManager startAudioMixing  musicInfo:{ id:$musicId  name:$name selectPos:$selectPos} " + "selectEnd:$manager" + " vocal_offset:" + RecordModeController.instance.getAlignOffset())
        if (app.util6.AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("openSL采集?:" + RecordModeController.instance.isUseToBDevice() + "  应用对齐值是:" + RecordModeController.instance.getAlignOffset())
        }
        val isParticipant = StannisUtil.getSingAndBackingPaths(musicInfo)
        if (isParticipant.isNullOrEmpty()) return -1
        // With two paths and publish set, the first path is dropped and only the second is mixed.
        if (isParticipant.size == 2 && publish) {
            isParticipant.removeAt(0)
        }
        selectPosition = playoutPosition
        mCurrentMusic = musicInfo
        startPlay = publish
        // Clearing the fade flag lets isPlaying report true as soon as the engine reports PLAY.
        isFadingOut.set(false)
        val share1 = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
        share1.pauseAllAudio()
        val param = RtcEngine.AudioMixingParam(0, isParticipant, false, 0, 1000, 0)
        IxreNixLogger.logWithTag(TAG, "startAudioMixing key is null，no drm")
        // The bgm id is the own user id as an Int. Remote progress callbacks carry it back as
        // roomUser.
        param.bgmId = UserInfoProvider.getUserId().toLong().toInt()
        param.publishBgmOffset = true
        mRtcEngine?.setVocalBgmDelay(RecordModeController.instance.getAlignOffset())
        val ret = mRtcEngine?.startAudioMixing(param) ?: -1
        IxreNixLogger.logText("ZennoRioRtcManager startAudioMixing ret:$ret musicId:${musicInfo.id}")
        // Any non-negative engine result counts as success. The AEC switches to the playing mode
        // before the engine reports PLAY, and the mix seeks to playoutPosition.
        if (ret >= 0) {
            updateAecModeForPlaying(true)
            mRtcEngine?.setAudioMixingPosition(playoutPosition)
            if (!publish) {
                AryaAudioRecorder.startRecording(musicInfo, playoutPosition.toLong(), manager.toLong())
            }
            MusicTimer.start(musicInfo)
            return 1
        }
        return -1
    }

    override fun getRtcType(): RtcType {
        return RtcType.ARYA
    }

    /**
     * Resumes the engine's mix and returns that call's result, or -1 without an engine.
     */
    override fun getCurrentPosition(): Int {
        return mRtcEngine?.resumeAudioMixing() ?: -1
    }

    /**
     * Mix duration from the engine, 0 without an engine.
     */
    override fun getDuration() = mRtcEngine?.getAudioMixingDuration() ?: 0

    /**
     * The pitch is stored even when the engine rejects it. An engine result of 0 becomes 1; a
     * missing engine or any other result becomes -1.
     */
    override fun setAudioMixingPitch(pitch: Int): Int {
        mPitch = pitch
        val ret = mRtcEngine?.setAudioMixingPitch(pitch)
        IxreNixLogger.logText("ZennoRioRtcManager setAudioMixingPitch  pitch:$pitch ret:$ret")
        return if (ret == null || ret != 0) -1 else 1
    }

    /**
     * Returns the last pitch passed to setAudioMixingPitch, whether the engine accepted it or not.
     */
    fun getAudioMixingPitch() = mPitch

    /**
     * Plays an effect under the sound id as a string, with manager as the source. playVolume is
     * only passed through to the log, not to the engine.
     */
    override fun playEffect(soundId: Int, manager: String?, playVolume: Boolean) {
        val ret = mRtcEngine?.startPlayAudio(soundId.toString(), manager, true, true)
        IxreNixLogger.logText("ZennoRioRtcManager playAudioEffect startPlayAudio ret:$ret soundId:$soundId url:$manager")
    }

    private fun disableAec() {
        IxreNixLogger.logText("ZennoRioRtcManager disableAec mAecMode:$mAecMode")
        updateAecMode(2)
        IxreNixLogger.logText("ZennoRioRtcManager updateAecMode disableAec end mAecMode:$mAecMode")
    }

    /**
     * Chooses the AEC mode. Bluetooth or disableAec gives 2. Playing, or about to play, gives 7
     * whether or not a wired headset is in. When idle, a wired headset gives 8 and otherwise 1.
     * Example: idle with no headset and disableAec false sends 1.
     */
    private fun updateAecModeForPlaying(startPlay: Boolean) {
        IxreNixLogger.logWithTag(
            TAG,
            "updateAecMode start mAecMode：$mAecMode startPlay:$startPlay  isBluetoothOn:${HeadsetBroadcastReceiver.isBluetoothOn()} mDisableAec:$disableAec  isPlaying():${isPlaying()}  isWiredOn:${HeadsetBroadcastReceiver.isWiredOn()} "
        )
        if (HeadsetBroadcastReceiver.isBluetoothOn() || disableAec) {
            disableAec()
        } else {
            if (startPlay || isPlaying()) {
                if (HeadsetBroadcastReceiver.isWiredOn()) {
                    updateAecMode(7)
                } else {
                    updateAecMode(7)
                }
            } else {
                if (HeadsetBroadcastReceiver.isWiredOn()) {
                    updateAecMode(8)
                } else {
                    updateAecMode(1)
                }
            }
        }
        IxreNixLogger.logText("ZennoRioRtcManager updateAecMode end mAecMode:$mAecMode")
    }

    override fun setVolume(preset: Int) {
        IxreNixLogger.logText("ZennoRioRtcManager setAudioEffectPreset  preset:$preset ")
        mAudioEffectPreset = preset
        // Every item with a matching preset is applied. An unknown preset is stored but nothing is
        // sent to the engine.
        // An item's preset is the index it was built with (its start).
        getPlaylist().forEach {
            if (it.start == preset) {
                // The flag is written into the cached playlist item's own parameter object, so it
                // stays set on later uses of that item.
                it.rtcEffectParam.enableDeesser = true
                mRtcEngine?.setAudioEffectParam(true, it.rtcEffectParam)
            }
        }
    }

    /**
     * Sends the first playlist item's parameters with enable false. getPlaylist always holds at
     * least six items, so index 0 exists.
     */
    override fun reset() {
        IxreNixLogger.logText("ZennoRioRtcManager clearAudioEffectPreset ")
        val effectParam = getPlaylist()[0].rtcEffectParam
        effectParam.enableDeesser = true
        mRtcEngine?.setAudioEffectParam(false, effectParam)
    }

    /**
     * Stops the song and clears the current music. While a non-publishing song plays, it fades
     * out. Otherwise it stops at once, unless a fade already running will stop it. accompaniment
     * is only passed to the fade's logs.
     */
    override fun setAccompanying(accompaniment: Boolean) {
        mCurrentMusic = null
        selectPosition = -1
        mDeferredStopMusic = false
        if (this.isPlaying() && !startPlay) {
            startFadeOutMusic(accompaniment)
        } else if (!isFadingOutFlag()) {
            mRtcEngine?.stopAudioMixing()
        }
        startPlay = false
    }

    /**
     * Destroys the engine. The handler is removed before the reference is dropped and
     * RtcEngineExt.destroy runs. Volume, profile, chat factor and error counters return to their
     * start values, so the next setStreamUrl2 begins fresh.
     */
    override fun pause() {

        IxreNixLogger.logText("ZennoRioRtcManager destroyEngine")
        mMuteSpeaker.set(true)
        mAudioStatus = AudioStatus.IDLE
        mRtcEngine?.clearAllPlayAudio()
        mRtcEngine?.removeHandler(rtcEventHandler)
        mRtcEngine = null
        cachedChannelId = null
        disconnectedCount = 0
        isFallbackToPushCDN = false
        mVocalVolume = 100
        mAudioProfile = -1
        mChatVolumeFactor = 1.0f
        RtcEngineExt.destroy()
        // The shared feature state is reset only when StannisUtil still holds the session this
        // manager created.
        if (engineSession == StannisUtil.instance) {
            ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        }
        engineSession = null
        if (mRegistered.getAndSet(false)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The bitmap and the request are stored even outside a room. Inside a room, a running video
     * track is stopped first, and the image push starts only if it is not already running.
     */
    override fun sendCoverBitmap(bitmap: Bitmap) {

        IxreNixLogger.logText("ZennoRioRtcManager  startPushImage  >>")
        isPushImageRequested = true
        coverBitmap = bitmap
        if (!inRoom.get()) {
            return
        }
        if (startPlayAndMixTrack) {
            stopPushVideo()
        }
        if (!isPushingImage) {
            isPushingImage = true
            IxreNixLogger.logText("ZennoRioRtcManager  startPushImage mChannelId:$channelId  startPushImage:$isPushImageRequested")
            mRtcEngine?.startPushImage(channelId, bitmap)
        }
    }

    /**
     * Mutes the recording signal. With mMuteSpeaker set, the later volume adjustments are skipped.
     */
    override fun release() {
        IxreNixLogger.logText("ZennoRioRtcManager closeMicrophone mMuteSpeaker:${mMuteSpeaker.get()}")
        mMuteSpeaker.set(true)
        mRtcEngine?.muteRecordingSignal()
        RoomEventReporter.reportOnMikeDurationIfStarted()
    }

    /**
     * Unmutes only when the microphone was muted, then applies the pre-process volume that was
     * skipped while muted. Microphone time is marked on every call.
     */
    override fun destroy() {
        IxreNixLogger.logText("ZennoRioRtcManager openMicrophone mMuteSpeaker:${mMuteSpeaker.get()}")
        if (mMuteSpeaker.getAndSet(false)) {
            mRtcEngine?.unmuteRecordingSignal()
            adjustAudioPreProcessVolume()
        }
        RoomEventReporter.markStartTime()
    }

    override fun getCurrentMusic(): MusicInfo? {
        return mCurrentMusic
    }

    /**
     * Duplicates are ignored, so each listener gets each event once.
     */
    override fun addListener(handler: RtcEventListener) {
        if (!mListeners.contains(handler)) {
            mListeners.add(handler)
        }
    }

    override fun removeListener(handler: RtcEventListener) {
        if (mListeners.contains(handler)) {
            mListeners.remove(handler)
        }
    }

    /**
     * Only the first call starts a fade. It is posted to ThreadUtils2 and builds the
     * CountDownTimer there, which then calls back on that thread's looper. The timer lasts the
     * align offset plus 300 ms and ticks every 20 ms.
     */
    private fun startFadeOutMusic(accompaniment: Boolean) {
        if (!isFadingOut.getAndSet(true)) {
            ThreadUtils2.post {
                val startTime = RecordModeController.instance.getAlignOffset()
                RecordModeController.instance.logRecordInfo(0f)
                IxreNixLogger.logText("ZennoRioRtcManager fadeOutAndStopAudioMixing  start  $accompaniment ")
                fadeOutTimer = object : CountDownTimer((startTime + 300).toLong(), 20) {
                    var currentVolumeRate: Float = 1.0f
                    // The volume drops to 0 and then mixing stops. Clearing the flag last keeps
                    // isPlaying false until the stop has been issued.
                    override fun onFinish() {
                        IxreNixLogger.logText("ZennoRioRtcManager fadeOutAndStopAudioMixing  onFinish  $accompaniment ")
                        adjustMusicVolume(0)
                        mRtcEngine?.stopAudioMixing()
                        fadeOutTimer = null
                        isFadingOut.set(false)
                    }

                    override fun onTick(millisUntilFinished: Long) {

                        // Each tick multiplies the rate by 0.85 and also scales linearly by the
                        // time left past the offset. Example: offset 0, mMusicVolume 50, 300 ms
                        // left: 50 × 0.85 × 280 / 300 gives 39.
                        currentVolumeRate *= 0.85f
                        val effectVolume = mMusicVolume * currentVolumeRate
                        val musicVolumeFade = (effectVolume *
                                (millisUntilFinished - startTime - 20).coerceAtLeast(0L) / 300).toInt()
                        adjustMusicVolume(musicVolumeFade)
                    }
                }

                fadeOutTimer?.start()
            }
        }
    }

    /**
     * Applies the volume only when it changes. Playing at 50 gives a pre-process gain of 1.0, and
     * at 100 a gain of 2.0.
     */
    fun setVocalVolume(volume: Int) {
        if (mVocalVolume != volume) {
            IxreNixLogger.logText("ZennoRioRtcManager setVocalVolume  volume:$volume mVocalVolume:$mVocalVolume")
            mVocalVolume = volume
            adjustAudioPreProcessVolume()
        }
    }

    /**
     * The value is stored and applied on every call, even when unchanged. Only the log depends on
     * a change.
     */
    fun setMusicVolume(volume: Int) {
        if (mMusicVolume != volume) {
            IxreNixLogger.logText("ZennoRioRtcManager setMusicVolume  volume:$volume")
        }
        mMusicVolume = volume
        adjustMusicVolume(volume)
    }


    /**
     * Steps by 0.1 below 1.0 and by 0.2 at or above it, then clamps to 0.5..2.0. Example: 1.0 up
     * gives 1.2, and 1.0 down gives 0.9.
     */
    fun adjustChatVolume(volumeUp: Boolean) {
        IxreNixLogger.logWithTag(TAG, "adjustChatVolume  volumeUp:$volumeUp")
        if (volumeUp) {
            mChatVolumeFactor += if (mChatVolumeFactor < 1.0f) {
                0.1f
            } else {
                0.2f
            }
        } else {
            mChatVolumeFactor -= if (mChatVolumeFactor > 1.0f) {
                0.2f
            } else {
                0.1f
            }
        }

        mChatVolumeFactor = min(max(mChatVolumeFactor, mChatVolumeMin), mChatVolumeMax)
        IxreNixLogger.logWithTag(TAG, "adjustChatVolume  volumeUp:$volumeUp  chatVolumeFactor:$mChatVolumeFactor")
        adjustRecordingVolume()
    }

    /**
     * Skipped while muted. While playing, the gain is mVocalVolume × 2 / 100 and never below 0;
     * otherwise it is 1.0.
     */
    private fun adjustAudioPreProcessVolume() {
        IxreNixLogger.logText(
            "ZennoRioRtcManager adjustAudioPreProcessVolume mMuteSpeaker:${mMuteSpeaker.get()}  isPlaying():${isPlaying()} " + "mVocalVolume:${mVocalVolume}"
        )

        if (!mMuteSpeaker.get()) {
            if (isPlaying()) {
                val volume = (mVocalVolume * 2f / 100).coerceAtLeast(0f)
                mRtcEngine?.setAudioPreProcessVolume(volume)
            } else {
                mRtcEngine?.setAudioPreProcessVolume(1f)
            }
        }
    }

    /**
     * Skipped while muted. While playing, the volume follows the vocal gain average × 100.
     * Otherwise it is 200 × the chat factor, for example 0.5 gives 100.
     */
    private fun adjustRecordingVolume() {
        IxreNixLogger.logText(
            "ZennoRioRtcManager adjustRecordingVolume mMuteSpeaker:${mMuteSpeaker.get()}  isPlaying():${isPlaying()}   chatVolumeFactor:${mChatVolumeFactor}"
        )

        if (!mMuteSpeaker.get()) {
            if (isPlaying()) {
                val currentAverage = VocalGainCalculator.currentAverage()
                IxreNixLogger.logText("ZennoRioRtcManager adjustRecordingVolume use vocal $currentAverage ")
                mRtcEngine?.adjustRecordingVolume(((currentAverage * 100).toInt()))
            } else {
                mRtcEngine?.adjustRecordingVolume((200 * mChatVolumeFactor).toInt())
            }
        }
    }

    private fun resetAudioRole() {
    }

    /**
     * Role code 2 becomes AUDIENCE; every other code, including unknown ones, becomes GUEST.
     */
    private fun roleFromCode(role: Int): IxreNixUserRole {
        return if (role == 2) {
            IxreNixUserRole.AUDIENCE
        } else {
            IxreNixUserRole.GUEST
        }
    }

    /**
     * Sets the engine's wall clock to the current system time. setStreamUrl2 calls it right after
     * creating the engine.
     */
    fun resetWallClock() {
        mRtcEngine?.setWallClockTime(System.currentTimeMillis())
    }

    /**
     * EventBus delivers headset changes on the main thread. The music volume, the AEC mode and the
     * chat recording volume are re-applied for the new output.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        IxreNixLogger.logText("ZennoRioRtcManager HeadSetChangeEvent  event:${event.headsetState.name} ")
        adjustMusicVolume(mMusicVolume)
        updateAecModeForPlaying(false)
        headsetState = HeadsetState.UNSET
        adjustRecordingVolume()
    }

    /**
     * The same volume goes to local playout and to the published stream. When the flag is not
     * supported, it is cut to 3/5 with integer division, so 50 becomes 30.
     */
    private fun adjustMusicVolume(targetVolume: Int) {
        IxreNixLogger.logText("ZennoRioRtcManager updateMusicVolume  targetVolume:$targetVolume")
        var volume = targetVolume
        // The dark (night) room style is the one FeatureFlags reports as supported.
        if (!ServiceLocator.get(FeatureFlags::class.java).isSupported) {
            volume = volume * 3 / 5
        }
        mRtcEngine?.adjustAudioMixingPlayoutVolume(volume)
        mRtcEngine?.adjustAudioMixingPublishVolume(volume)
    }

    /**
     * Returns 0 whenever the mix is not playing, which includes during a fade-out.
     */
    override fun getProgress(): Int {
        if (!isPlaying()) {
            return 0
        }
        return mRtcEngine?.getAudioMixingCurrentPosition() ?: 0
    }

    /**
     * Pauses the engine's mix and returns that call's result, or -1 without an engine.
     */
    override fun getPlayVolume() = mRtcEngine?.pauseAudioMixing() ?: -1

    /**
     * Built once and rebuilt only if emptied. It always holds six items, plus STAIRS and WHISPER
     * when their parameters exist. The list index differs from an item's start, for example item 0
     * has start 1.
     */
    override fun getPlaylist(): ArrayList<AudioEffectItem> {
        if (mSoundEffects.isNullOrEmpty()) {

            mSoundEffects = arrayListOf()
            mSoundEffects?.add(AudioEffectItem(1, SoundEffect.ORIGIN))
            mSoundEffects?.add(AudioEffectItem(0, SoundEffect.NATURE))
            mSoundEffects?.add(AudioEffectItem(5, SoundEffect.KTV))
            mSoundEffects?.add(AudioEffectItem(4, SoundEffect.RECORD))
            mSoundEffects?.add(AudioEffectItem(3, SoundEffect.BATHROOM))
            if (SoundEffect.STAIRS.effectParam != null) {
                mSoundEffects?.add(AudioEffectItem(2, SoundEffect.STAIRS))
            }
            mSoundEffects?.add(AudioEffectItem(7, SoundEffect.FAIRYISM))
            if (SoundEffect.WHISPER.effectParam != null) {
                mSoundEffects?.add(AudioEffectItem(8, SoundEffect.WHISPER))
            }
        }
        return mSoundEffects!!
    }

    /**
     * Turning the ear monitor on sets the engine's playback volume to 0; turning it off sets 100.
     */
    override fun setEarMonitor(on: Boolean) {
        if (on) {
            mRtcEngine?.adjustPlaybackVolume(0)
        } else {
            mRtcEngine?.adjustPlaybackVolume(100)
        }
    }

    /**
     * Returns 0 while no voice volume has been stored.
     */
    override fun getVoiceVolume(): Int {
        return mVoiceVolume ?: 0
    }

    override fun isPaused(): Boolean {
        return mAudioStatus == AudioStatus.PAUSED
    }

    /**
     * A fade-out counts as not playing even while the engine still reports PLAY.
     */
    override fun isPlaying(): Boolean {
        return mAudioStatus == AudioStatus.PLAY && !isFadingOutFlag()
    }

    private fun isFadingOutFlag(): Boolean {
        return isFadingOut.get()
    }

    /**
     * Sends the profile only when it differs from the last one sent.
     */
    private fun updateAudioProfile(profile: Int) {
        if (mAudioProfile != profile) {
            IxreNixLogger.logText("ZennoRioRtcManager updateProfile profile:$profile")
            mAudioProfile = profile
            mRtcEngine?.setAudioProfile(profile)
        }
    }

    /**
     * True whenever a channel id is set, meaning a join is in progress or done.
     */
    override fun isMuted(): Boolean {
        return !channelId.isNullOrEmpty()
    }

    fun isZennoRioEngine(): Boolean {
        return true
    }

    /**
     * Rejoins the current channel pushing to the given RTMP URL instead of the origin. The
     * fallback flag is set first and stays set even when the engine fails, so error 22 then fails
     * the join at once. A non-zero result is reported.
     */
    override fun getStreamIndex(rtmpPushUrl: String): Int {
        isFallbackToPushCDN = true
        val joinParam = RtcEngine.JoinChannelSignalParam()
        joinParam.userId = UserInfoProvider.getUserId()
        joinParam.channelId = channelId
        joinParam.pushOrigin = false
        joinParam.rtmpUrl = rtmpPushUrl

        val ret = mRtcEngine?.rejoinChannel(joinParam) ?: -1
        IxreNixLogger.logWithTag(TAG, "fallbackToPushCDN -----ret:$ret  rtmpPushUrl:$rtmpPushUrl")

        if (ret != 0) {
            KtvRtcStatsReporter.reportZennoRioFallbackState(channelId, 2, "ret:$ret")
        }
        return ret
    }

    fun renewToken(token: String?) {
    }

    /**
     * Frames are dropped until a video push has started track 100.
     */
    override fun pushAudioFrame(buffer: ByteArray, length: Int, sampleRate: Int, channels: Int, mixToPlay: Boolean, mixToPublish: Boolean, isEnd: Boolean, preRollTimeMs: Long) {

        if (!startPlayAndMixTrack) {
            return
        }
        // Track 100 is the same id that checkStartPushVideo adds and stopPushVideo removes. The
        // timestamp comes from the monotonic clock.
        mRtcEngine?.inputPlayAndMixTrackData(
            100,
            buffer,
            length,
            sampleRate,
            channels,
            mixToPlay, mixToPublish, isEnd, currentTimestamp()
        )
    }

    /**
     * Starts and adds track 100 once. stopPushVideo clears the flag so the next frame starts it
     * again.
     */
    private fun checkStartPushVideo() {
        if (!startPlayAndMixTrack) {
            IxreNixLogger.logWithTag(TAG, "checkStartPushVideo  startPlayAndMixTrack:$startPlayAndMixTrack")
            startPlayAndMixTrack = true
            mRtcEngine?.startPlayAndMixTrack()
            mRtcEngine?.addPlayAndMixTrack(100)
        }
    }

    /**
     * Outside a room, frames are dropped. The first frame stops a running image push and starts
     * the track. Each frame gets a monotonic timestamp before it is pushed.
     */
    override fun pushVideoFrame(rtcEngineVideoFrame: RtcEngineVideoFrame) {
        if (!inRoom.get()) {
            return
        }
        if (isPushingImage) {
            stopPushImage()
        }
        checkStartPushVideo()
        isPushImageRequested = false
        rtcEngineVideoFrame.timestamp = currentTimestamp()

        mRtcEngine?.pushExternalRawVideoFrame(rtcEngineVideoFrame)
    }

    /**
     * Wraps the encoded buffer in a frame with the given format and size, following the same room,
     * image and track rules as pushVideoFrame. width, height and format are set on the frame;
     * videoStream and cvoValue are not used.
     */
    override fun pushEncodedFrame(combinedBuffer: ByteBuffer, width: Int, height: Int, videoStream: Int, format: Int, cvoValue: Long) {
        if (!inRoom.get()) {
            return
        }
        if (isPushingImage) {
            stopPushImage()
        }
        checkStartPushVideo()
        isPushImageRequested = false

        val videoFrame = RtcEngineVideoFrame(combinedBuffer)
        videoFrame.format = format
        videoFrame.width = width
        videoFrame.height = height
        lastVideoFrameTime = currentTimestamp()
        videoFrame.timestamp = currentTimestamp()
        videoFrame.data = combinedBuffer
        videoFrame.isTexture = false

        mRtcEngine?.pushExternalRawVideoFrame(videoFrame)
    }

    fun beforeLeaveRoom() {
    }

    /**
     * Creates the engine. It resets feature state, registers a new Task2(2) session with
     * StannisUtil (pause compares against it later), applies the config and enables external raw
     * video and audio team mode 1.
     */
    override fun setStreamUrl2(aryaConfig: String) {
        IxreNixLogger.logText("ZennoRioRtcManager createEngine")
        engineCreateTime = System.currentTimeMillis()
        ServiceLocator.getProvider(AppFeatureApi::class.java).get().resetState()
        engineSession = Task2(2).also { StannisUtil.setInstance(it) }
        mRtcEngine = RtcEngineExt.sharedInstance(createEngineConfig(), RtcEngineInnerSetting())
        // aryaConfig is placed into the JSON unquoted, so it must itself be a valid JSON value.
        mRtcEngine?.setParameters("{\"arya_config\":$aryaConfig,\"video_enable_crop\":true}")
        IxreNixLogger.logText("ZennoRioRtcManager createEngine  aryaConfig:$aryaConfig")
        resetWallClock()
        mRtcEngine?.enableVideo()
        mRtcEngine?.setExternalRawVideoSource(true)
        mRtcEngine?.setAudioTeamMode(1)
        if (!mRegistered.getAndSet(true)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setToken(token: String) {
    }

    /**
     * Drops every listener. Later callbacks reach no one until addListener is called again.
     */
    override fun stop() {
        mListeners.clear()
    }

    /**
     * Muting clears disableAec and unmuting sets it, and both recompute the AEC mode as not
     * playing. Example: setMicMute(false) with no Bluetooth forces mode 2.
     */
    override fun setMicMute(mute: Boolean) {
        if (mute) {
            disableAec = false
            updateAecModeForPlaying(false)
        } else {
            disableAec = true
            updateAecModeForPlaying(false)
        }
    }

    /**
     * An empty user id is sent as "0". The engine config carries rtcEventHandler, so callbacks
     * start as soon as the engine exists.
     */
    private fun createEngineConfig(): RtcEngineConfig {
        val mConfig = RtcEngineConfig()
        mConfig.mContext = AppContextHolder.getContext()
        mConfig.mAppId = AryaConstants.appId
        mConfig.mUserId = if (UserInfoProvider.getUserId().isEmpty()) {
            "0"
        } else {
            UserInfoProvider.getUserId()
        }
        mConfig.mAppName = "IMV_Arya"

        mConfig.mAppVersion = "1.0.0"
        mConfig.httpRetryCount = 3
        mConfig.mHandler = rtcEventHandler
        // When AppFeatureApi reports a first launch, the engine dumps data with flag 0xFFFF into
        // arya_dump under the external cache directory.
        if (ServiceLocator.getProvider(AppFeatureApi::class.java).get().isFirstLaunch()) {
            val workDir = File(AppContextHolder.getContext().getExternalCacheDir(), "arya_dump")
            if (!workDir.exists()) {
                workDir.mkdirs()
            }

            mConfig.dumpEnableFlag = 0xFFFF
            val Output = workDir.absolutePath
            val OutputDir = File(Output)
            // A plain file at the dump path is deleted so that the directory can be created in its
            // place.
            if (!OutputDir.isDirectory) {
                OutputDir.delete()
            }
            if (!OutputDir.exists()) {
                OutputDir.mkdirs()
            }
            mConfig.dumpPath = Output
        }
        return mConfig
    }

    /**
     * Posts the failure event only once per join, because the inRoom flag is swapped to false.
     * Later failures for the same join post nothing.
     */
    private fun notifyJoinChannelFailed(channelId: String?, error: Int) {
        joined.set(false)
        if (inRoom.getAndSet(false)) {
            EventBus.getDefault().post(RoomJoinChannelFailedModel(channelId.orEmpty()))
        }
    }

    /**
     * Clears the flag and removes and stops track 100. Later audio frames are dropped until a new
     * video frame restarts the track.
     */
    private fun stopPushVideo() {
        IxreNixLogger.logText("ZennoRioRtcManager  stopPushVideo  >>")
        startPlayAndMixTrack = false
        mRtcEngine?.removePlayAndMixTrack(100)
        mRtcEngine?.stopPlayAndMixTrack()
    }

    /**
     * The flag is cleared before the engine call, so the next sendCoverBitmap starts the push
     * again.
     */
    private fun stopPushImage() {
        isPushingImage = false
        val ret = mRtcEngine?.stopPushImage(channelId)
        IxreNixLogger.logText("ZennoRioRtcManager  mChannelId:$channelId  stopPushImage:$ret ----")
    }

    /**
     * The cached -1 after a join or at startup differs from every mode, so the first call always
     * sends one.
     */
    private fun updateAecMode(aecMode: Int) {
        val aecValue = mAecMode
        if (aecValue != aecMode) {
            // Entering mode 7 enables the deep AEC, and leaving mode 7 disables it.
            // Nothing is sent to Stannis when the mode does not change.
            if (aecMode == 7) {
                StannisUtil.enableDeepAec()

            } else if (aecValue == 7) {
                StannisUtil.disableDeepAec()
            }
            Stannis.getInstance().setSoftAecMode(aecMode)
            mAecMode = aecMode
        }
    }

    override fun getListeners(): List<RtcEventListener> = mListeners

    // The controller calls below have no part in this engine's room (relay, recording, lyrics,
    // stream publishing by id, Agora-side settings): as in the controller's defaults, they do
    // nothing and report 0, false, null or an empty URL.
    override fun addAudioCallback(audioCallback: AudioCallback2) {}
    override fun removeAudioCallback(audioCallback: AudioCallback2) {}
    override fun buildMusicUrl(roomId: String?, musicInfo: MusicInfo, index: Int, range: Int, state: Int,
                               enabled: Boolean, cached: Boolean): String = ""
    override fun disconnect() {}
    override fun enableLocalAudio(enabled: Boolean) {}
    override fun isConnected(): Boolean = false
    override fun isEchoCancelEnabled(): Boolean = false
    override fun isInChannel(): Boolean = false
    override fun isLocalMuted(): Boolean = false
    override fun isPublishing(): Boolean = false
    override fun isRecording(): Boolean = false
    override fun isSpeakerOn(): Boolean = false
    override fun joinRoom() {}
    override fun publishStream(streamId: String, url: String, extra: String, enabled: Boolean) {}
    override fun reportProgress(progressStreamData: ProgressStreamData) {}
    override fun resetState() {}
    override fun setAudioProfile(profile: Int) {}
    override fun setChannelName(channelName: String) {}
    override fun setChannelParams(key: String, value: String) {}
    override fun setRole(ixreNixUserRole: IxreNixUserRole) {}
    override fun setRoomName(roomName: String) {}
    override fun setRoomToken(token: String) {}
    override fun setSongStatus(playing: Boolean, songId: String) {}
    override fun setSpeakerphone(enabled: Boolean, force: Boolean?) {}
    override fun setStreamUrl(url: String?) {}
    override fun setVideoParams(key: String, value: String) {}
    override fun startAudio() {}
    override fun updateStats(stats: Map<String, Long>?, tag: String?) {}
    override fun cleanupRoom() {}
    override fun enableEarback() {}
    override fun getLyrics(): RtcPublisher? = null
    override fun setAudioScenario(scenario: Int) {}
    override fun setLyricUrl(url: String) {}
    override fun setMusicList(list: List<AryaMediaRelayInfo>) {}
    override fun setMusicState(state: Int) {}
    override fun setPlayPosition(position: Int) {}
    override fun setRtmpUrl(url: String?, streamKey: String?) {}
    override fun setUserInfo(userId: String, userName: String) {}
    override fun setUserState(userId: String, state: String) {}
    override fun setVolumeLevel(level: Int) {}
    override fun startRecord() {}
    override fun pushAudioFrame(data: ByteArray?, sampleRate: Int, channels: Int, samples: Int, timestamp: Long) {}
    override fun getMicVolume(): Int = 0
    override fun isAccompanimentOn(): Boolean = false
    override fun leave() {}
    override fun playMusic(musicId: Int, path: String?, loop: Boolean) {}
    override fun seekTo(position: Int) {}
    override fun selectMusic(musicId: String?) {}
    override fun setMicMuted(muted: Boolean) {}
    override fun setPlaybackVolume(volume: Int) {}
    override fun setRecording(recording: Boolean) {}

    companion object {
        const val TAG = "ZennoRioRtcManager"
        /**
         * Created on first use under a lock, so every caller shares one manager and its engine
         * state.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ZennoRioRtcManager() }
        fun getInstance(): ZennoRioRtcManager = sInstance
    }
}
