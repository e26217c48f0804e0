/*
 * Wraps the Agora RTC engine as a single shared RtcManager for live audio rooms. It joins and
 * leaves channels, plays a music track through an Agora media player mixed into the channel,
 * relays RTMP publishing, and sends playback progress over a data stream. Engine and player
 * callbacks are fanned out to every registered RtcEventListener. Mutable state is shared between
 * the public methods and the engine callbacks: client role, mute flag, publish URLs and the data
 * stream id. initEngine must run before joinRoom, playMusic and the rest act, since each goes
 * through the nullable rtcEngine and does nothing when it is missing. release tears the engine
 * down asynchronously, and the next initEngine waits for that teardown.
 */
package com.kwai.hisense.live.component.controller.impl.agora

import android.util.Log
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.controller.model.StreamObj
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R
import service.ServiceLocator
import c00.UidProvider
import app.runtime.AppContext
import io.agora.mediaplayer.Constants.MediaPlayerError
import io.agora.mediaplayer.Constants.MediaPlayerEvent
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.DataStreamConfig
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.UserInfo
import jz.MusicAudioTracker
import md.ErrorHandler
import mz.RtcEventListener
import mz.RtcManager
import nm.getGson
import nz.AudioEffect
import nz.VolumeInfo
import oc.MusicUtils
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import com.kwai.sun.hisense.util.util.AudioFocusManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The private constructor makes the lazy companion instance the only way to get this manager.
 */
class AgoraIRtcManager private constructor() : RtcManager {

    /**
     * Id of the outgoing data stream, or -1 while none exists; joinRoom resets it so each channel
     * creates its own stream on the first sendProgress.
     */
    private var dataStreamId = -1

    /**
     * Source of sound ids for playEffect, starting at 1 and growing by one per effect played.
     */
    private var effectIdCounter = 1


    private val audioProfileSwitchEnabled = true


    private var rtcEngine: RtcEngine? = null
    /**
     * Set by release while RtcEngine.destroy runs on another thread; initEngine spins on it before
     * creating a new engine.
     */
    private val releasing = AtomicBoolean(false)
    /**
     * Becomes true only from the join and rejoin success callbacks, and false in leaveChannel.
     */
    private var joined = false

    /**
     * Stays null until the engine reports onClientRoleChanged, so publishing and effects stay
     * blocked until that first callback.
     */
    private var clientRole: Int? = null

    /**
     * Last URL handed to setPendingPublishUrl; this is what startPublishStream tries to publish.
     */
    private var pendingPublishUrl: String? = null

    /**
     * URL the engine has accepted for RTMP publishing, or null when nothing is being published.
     */
    private var publishUrl: String? = null

    /**
     * Starts true, so no stream is published until unmute is called.
     */
    private var muted = true

    private var musicInfo: MusicInfo? = null

    private var mediaPlayer: IMediaPlayer? = null
    /**
     * Current audio profile as last sent to the engine; playMusic moves it to 3 and
     * stopMusic(true) returns it to 1.
     */
    private var audioProfile = 1

    private var effectList: ArrayList<AudioEffect>? = null

    fun isJoined(): Boolean {
        return joined
    }

    /**
     * Logs go to K_LOG_DIR/agoral under the external cache when ErrorHandler reports external
     * storage available, otherwise under the internal cache, with one file per day capped at 2 *
     * 1024 KB. The engine is configured for live broadcasting, audio only, with the speakerphone
     * as the default route.
     */
    override fun initEngine() {
        try {
            val logConfig = RtcEngineConfig.LogConfig()
            logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
            val externalOk = ServiceLocator.get(ErrorHandler::class.java).value.isExternalAvailable()
            val file = File(
                if (externalOk) AppContext.getContext().externalCacheDir else AppContext.getContext().cacheDir
                , "K_LOG_DIR"
            )
            val logDir = File(file, "agoral")
            if (!logDir.exists()) {
                logDir.mkdirs()
            }

            val logDateFormat = SimpleDateFormat("yyyyMMdd")
            logConfig.filePath = "${logDir.absolutePath}/${logDateFormat.format(Date())}.log"
            logConfig.fileSizeInKB = 2 * 1024
            val config = RtcEngineConfig()
            config.mAppId = "YOUR_AGORA_APP_ID"
            config.mEventHandler = eventHandler
            config.mContext = AppContext.getContext()
            config.mLogConfig = logConfig
            val ts = System.currentTimeMillis()
            // wait for a pending release to finish, at most about one second
            while (releasing.get()) {
                if (System.currentTimeMillis() - ts > 1000) {
                    // Clearing the flag here is what ends the loop after 1000 ms even if the
                    // asynchronous destroy has not finished.
                    releasing.set(false)
                }
            }
            this.rtcEngine = RtcEngine.create(config)
            this.rtcEngine?.setParameters("{\"rtc.video.playout_delay_min\":1000}")
            // Uses the stored profile, so an engine recreated after music playback keeps profile 3
            // until stopMusic(true) is called.
            this.rtcEngine?.setAudioProfile(audioProfile, 3)
            this.rtcEngine?.disableVideo()
            this.rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
            this.rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        } catch (e: Exception) {
            // On any failure the error is logged and rtcEngine may stay null.
            KwaiLog.f("AgoraRtcManager", "initEngine error " + Log.getStackTraceString(e))
        }
    }


    /**
     * A copy-on-write list lets listeners add or remove handlers from inside a callback while
     * forEach walks a snapshot.
     */
    private var handlers: MutableList<RtcEventListener> = CopyOnWriteArrayList()

    override fun getHandlerList(): List<RtcEventListener> {
        return handlers
    }

    /**
     * Returns 0 without doing anything while a track is opening, opened or playing. Otherwise it
     * stops the current track, lazily creates the player, switches to profile 3 and opens the
     * track at position. The result is the player's open code, or -1 when there is no engine or
     * player. Playback actually starts later, in the observer's PREPARED branch.
     */
    override fun playMusic(musicInfo: MusicInfo, position: Int, sessionId: Int, score: Int, originAudio: Boolean): Int {
        if (isPlaying()) {
            return 0
        }
        stopMusic(false)
        if (mediaPlayer == null) { //只在第一次playMusic中调用
            mediaPlayer = rtcEngine?.createMediaPlayer()
            mediaPlayer?.registerPlayerObserver(playerObserver)
        }
        this.musicInfo = musicInfo

        setAudioProfile(3)
        val ret = mediaPlayer?.open(MusicUtils.getPlayUrl(musicInfo), position.toLong()) ?: -1
        if (ret >= 0) {
            MusicAudioTracker.onPlay(musicInfo)
        }
        return ret
    }

    override fun renewRtcToken(token: String) {
        rtcEngine?.renewToken(token)
    }

    override fun getMusicInfo(): MusicInfo? {
        return musicInfo
    }

    /**
     * release=true also restores audio profile 1; setRole and playMusic pass false, so the profile
     * stays at 3 in those cases. Every call posts an empty SaveDraftMessageModel and tells
     * MusicAudioTracker playback stopped, even when nothing was playing.
     */
    override fun stopMusic(release: Boolean) {
        if (release) {

            setAudioProfile(1)
        }
        musicInfo = null
        mediaPlayer?.stop()
        MusicAudioTracker.onStop()
        EventBus.post(100000, SaveDraftMessageModel(null))
    }

    override fun setAudioMixingPitch(pitch: Int): Int {
        return mediaPlayer?.setAudioMixingPitch(pitch) ?: -1
    }

    /**
     * Both position and duration fall back to -1 when no player exists.
     */
    override fun getPlayPosition(): Int = mediaPlayer?.playPosition?.toInt() ?: -1

    override fun getDuration(): Int = mediaPlayer?.duration?.toInt() ?: -1

    override fun selectAudioTrack(accompany: Boolean) {
        // Track index 1 is chosen for accompaniment and 0 otherwise.
        mediaPlayer?.selectAudioTrack(if (accompany) 1 else 0)
    }

    override fun addHandler(handler: RtcEventListener) {
        // Ignores a listener that is already registered, so a listener is never called twice for
        // one event.
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    override fun removeHandler(handler: RtcEventListener) {
        if (handlers.contains(handler)) {
            handlers.remove(handler)
        }
    }


    override fun setRecordingVolume(volume: Int) {
        // The given volume is scaled by 4 before reaching the engine, e.g. 100 becomes 400.
        rtcEngine?.adjustRecordingSignalVolume(volume * 4)
    }

    /**
     * Local playout uses the volume as given, while the copy sent to the channel is scaled to four
     * fifths with integer division, e.g. 100 gives 80 and 7 gives 5.
     */
    override fun setVolume(volume: Int) {
        mediaPlayer?.adjustPlayoutVolume(volume)
        mediaPlayer?.adjustPublishSignalVolume(volume * 4 / 5)
    }

    override fun onVolumeChange(volume: Int) {

    }

    override fun setAudioEffectPreset(effect: Int) {
        rtcEngine?.setAudioEffectPreset(effect)
    }

    override fun resetAudioEffect() {
        rtcEngine?.setAudioEffectPreset(Constants.AUDIO_EFFECT_OFF)
    }

    /**
     * The uid comes from UidProvider, with null or empty mapped to 0. A uid that is not a valid
     * Int throws NumberFormatException, which is logged and returns -1. On success the engine
     * reports speaker volumes every 200 ms with smoothing 3, including the local user, before the
     * role is applied. A missing engine returns -1.
     */
    override fun joinRoom(token: String, channelName: String, role: IxreNixUserRole): Int {
        dataStreamId = -1
        try {
            val ret = rtcEngine?.joinChannel(
                token, channelName
                , null
                , UidProvider.getUid()?.takeIf {
                    it.isNotEmpty()
                }?.toInt() ?: 0)
            if (ret == Constants.ERR_OK) {
                this.rtcEngine?.enableAudioVolumeIndication(200, 3, true)
                setRole(role)
            } else {
                KwaiLog.f("AgoraRtcManager", "joinRoom ret $ret")
            }
            return ret ?: -1
        } catch (e: NumberFormatException) {
            KwaiLog.f("AgoraRtcManager", "uid overflow ${UidProvider.getUid()}")
            return -1
        }
    }

    override fun setRole(role: IxreNixUserRole) {
        // Owner and guest both map to broadcaster; becoming audience also stops any music, without
        // restoring the audio profile.
        this.rtcEngine?.setClientRole(toClientRole(role))
        if (role == IxreNixUserRole.AUDIENCE) {
            stopMusic(false)
        }
    }

    override fun leaveChannel() {
        // RTMP publishing is removed first, while the engine is still in the channel.
        stopPublishStream()
        rtcEngine?.leaveChannel()
        joined = false
        AudioFocusManager.abandonFocus()
    }

    override fun clearHandlers() {
        handlers.clear()
    }


    /**
     * The engine reference is cleared and the releasing flag set before destroy is queued on
     * Async. Any initEngine called in the meantime spins until the flag drops.
     */
    override fun release() {
        releaseMediaPlayer()
        rtcEngine?.removeHandler(eventHandler)
        rtcEngine = null
        releasing.set(true)
        Async.execute {
            RtcEngine.destroy()
            releasing.set(false)
        }
    }

    override fun mute() {
        // Muting mutes the microphone signal, removes any RTMP publish and gives up audio focus;
        // unmute reverses all three.
        muted = true

        rtcEngine?.muteRecordingSignal(true)
        stopPublishStream()
        AudioFocusManager.abandonFocus()
    }

    override fun unmute() {
        muted = false

        rtcEngine?.muteRecordingSignal(false)
        startPublishStream()
        AudioFocusManager.requestFocus()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.unRegisterPlayerObserver(playerObserver);
        mediaPlayer?.destroy()
        mediaPlayer = null
    }

    private fun toClientRole(role: IxreNixUserRole) = when (role) {
        IxreNixUserRole.OWNER -> Constants.CLIENT_ROLE_BROADCASTER
        IxreNixUserRole.AUDIENCE -> Constants.CLIENT_ROLE_AUDIENCE
        IxreNixUserRole.GUEST -> Constants.CLIENT_ROLE_BROADCASTER
    }

    /**
     * Any role other than audience comes back as GUEST, so listeners never see OWNER from
     * role-change callbacks.
     */
    private fun toUserRoleOf(value: Int): IxreNixUserRole {
        return when (value) {
            Constants.CLIENT_ROLE_AUDIENCE -> IxreNixUserRole.AUDIENCE
            else -> IxreNixUserRole.GUEST
        }
    }

    /**
     * The data stream is created on first use as unordered and not synced with audio. Each
     * progress update is wrapped in a StreamObj of type 1 and sent as JSON bytes, which
     * onStreamMessage on the receiving side recognises by that type.
     */
    override fun sendProgress(progressData: ProgressStreamData) {
        if (dataStreamId < 0) {
            val config = DataStreamConfig()
            config.syncWithAudio = false
            config.ordered = false
            dataStreamId = rtcEngine?.createDataStream(config) ?: -1
        }
        if (dataStreamId > 0) {
            val stream = StreamObj()
            stream.type = 1
            stream.data = progressData
            rtcEngine?.sendStreamMessage(dataStreamId, getGson().toJson(stream).toByteArray())
        }
    }

    override fun isSoloMode(): Boolean {
        return false
    }

    override fun isAudioRecording(): Boolean {
        return false;
    }

    override fun isCameraOn(): Boolean {
        return false
    }

    override fun isVideoEnabled(): Boolean {
        return false
    }

    override fun onPause() {
    }

    /**
     * The list is built once and cached; an empty cached list is rebuilt. Each entry pairs an
     * index 0 to 7 with an engine preset value, a label and an icon.
     */
    override fun getEffectList(): ArrayList<AudioEffect> {
        val result = effectList
        if (result.isNullOrEmpty()) {
            val array = ArrayList<AudioEffect>()
            array.add(AudioEffect(0, 0, "原声", R.drawable.effect_origin))
            array.add(AudioEffect(1, 33621504, "浴室歌神", R.drawable.effect_bathroom))
            array.add(AudioEffect(2, 33620736, "录音棚", R.drawable.effect_record))
            array.add(AudioEffect(3, 33620224, "自然", R.drawable.effect_nature))
            array.add(AudioEffect(4, 33621760, "空灵古风", R.drawable.effect_fairyism))
            array.add(AudioEffect(5, 33620480, "麦霸", R.drawable.effect_ktv))
            array.add(AudioEffect(6, 33621248, "左右双声", R.drawable.effect_face_new))
            array.add(AudioEffect(7, 33620992, "扩音器", R.drawable.effect_livehouse))
            this.effectList = array
            return array
        }
        return result
    }

    /**
     * Null or empty URLs are ignored. If a different URL is already being published, it is removed
     * here. The engine then reports the stream IDLE, and onRtmpStreamingStateChanged clears
     * publishUrl and starts publishing the new pending URL.
     */
    override fun setPendingPublishUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            pendingPublishUrl = url
            if (!publishUrl.isNullOrEmpty() && publishUrl != url) {
                stopPublishStream()
            }
        }
    }

    /**
     * Publishes only when unmuted, confirmed as broadcaster by the engine, a pending URL exists
     * and nothing is being published yet. publishUrl is recorded only when the engine accepts the
     * URL.
     */
    fun startPublishStream() {
        if (muted) {
            return
        }
        if (clientRole != Constants.CLIENT_ROLE_BROADCASTER) {
            return
        }
        val url = pendingPublishUrl
        if (!url.isNullOrEmpty() && publishUrl.isNullOrEmpty()) {
            val ret = rtcEngine?.addPublishStreamUrl(url, false) ?: -1
            if (ret >= 0) {
                this.publishUrl = url
            }
        }
    }

    /**
     * publishUrl is cleared only if the engine accepts the removal, so a failed removal keeps
     * blocking startPublishStream.
     */
    fun stopPublishStream() {
        if (!publishUrl.isNullOrEmpty()) {
            val ret = rtcEngine?.removePublishStreamUrl(publishUrl) ?: -1
            if (ret >= 0) {
                publishUrl = null
            }
        }
    }

    /**
     * Skips the engine call when the profile is unchanged; scenario 3 is always sent with it.
     */
    fun setAudioProfile(profile: Int) {
        if (!audioProfileSwitchEnabled)
            return
        if (audioProfile == profile)
            return
        audioProfile = profile
        rtcEngine?.setAudioProfile(profile, 3)
    }

    /**
     * Engine callbacks are forwarded to the registered listeners, and some of them also update
     * this manager's role, join and publish state.
     */
    private val eventHandler = object : IRtcEngineEventHandler() {

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            // Nothing is built when no listener is registered or no speakers are reported, and
            // null speaker entries are dropped.
            if (handlers.isEmpty() || speakers.isNullOrEmpty()) {
                return
            }
            val list = ArrayList<VolumeInfo>()
            speakers.forEach {
                if (it != null) {
                    list.add(VolumeInfo(it))
                }
            }
            if (list.isNotEmpty()) {
                handlers.forEach {
                    it.onVolumeIndication(list, totalVolume)
                }
            }
        }

        override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        }

        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
        }

        override fun onLastmileQuality(quality: Int) {

        }

        override fun onRequestToken() {
        }

        override fun onLocalPublishFallbackToAudioOnly(isFallbackOrRecover: Boolean) = Unit

        override fun onRemoteSubscribeFallbackToAudioOnly(uid: Int, isFallbackOrRecover: Boolean) = Unit

        override fun onConnectionLost() {
        }

        // The role is stored first because startPublishStream checks it. Listeners are then told
        // of the change through toUserRoleOf.
        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            clientRole = newRole
            when {
                clientRole == Constants.CLIENT_ROLE_BROADCASTER -> startPublishStream()
                else -> stopPublishStream()
            }
            val old = toUserRoleOf(oldRole)
            val new = toUserRoleOf(newRole)
            handlers.forEach {
                it.onClientRoleChanged(old, new)
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            when (reason) {
                // A token expiry seen as a connection-state reason is forwarded as a will-expire
                // notice with an empty token string.
                Constants.CONNECTION_CHANGED_TOKEN_EXPIRED -> {
                    handlers.forEach {
                        it.onTokenPrivilegeWillExpire("")
                    }
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            handlers.forEach {
                it.onUserOffline(uid.toString(), reason)
            }
        }

        override fun onLocalAudioStateChanged(state: LOCAL_AUDIO_STREAM_STATE?, error: LOCAL_AUDIO_STREAM_ERROR?) {
        }

        override fun onRtmpStreamingStateChanged(
            url: String?,
            state: RTMP_STREAM_PUBLISH_STATE?,
            errCode: RTMP_STREAM_PUBLISH_ERROR?
        ) {
            when (state) {
                RTMP_STREAM_PUBLISH_STATE.RTMP_STREAM_PUBLISH_STATE_IDLE -> {
                    // Clearing publishUrl on IDLE re-arms startPublishStream, which republishes
                    // the pending URL if still unmuted and a broadcaster.
                    publishUrl = null
                    startPublishStream()
                }
            }
        }


        override fun onStreamInjectedStatus(url: String?, uid: Int, status: Int) {

        }

        override fun onTranscodingUpdated() {
        }

        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        }

        override fun onChannelMediaRelayEvent(code: Int) {
        }

        override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {

        }


        override fun onTokenPrivilegeWillExpire(token: String?) {
            handlers.forEach {
                it.onTokenPrivilegeWillExpire(token)
            }
        }


        override fun onAudioMixingStateChanged(state: Int, reasonCode: Int) {
        }

        override fun onMediaEngineLoadSuccess() {
        }

        override fun onMediaEngineStartCallSuccess() {
        }

        override fun onError(err: Int) {
        }

        override fun onWarning(warn: Int) {
        }

        override fun onNetworkTypeChanged(type: Int) {
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            handlers.forEach {
                it.onNetworkQuality(uid.toString(), txQuality, rxQuality)
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // joined is set from both the first join and a rejoin, because only these callbacks
            // confirm the channel.
            joined = true
            handlers.forEach {
                it.onJoinChannelSuccess(channel, uid, elapsed)
            }
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            joined = true
            handlers.forEach {
                it.onRejoinChannelSuccess(channel, uid, elapsed)
            }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            handlers.forEach {
                it.onLeaveChannel()
            }
        }

        override fun onRtcStats(stats: RtcStats?) {
        }

        override fun onAudioRouteChanged(routing: Int) {

        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
        }

        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
            stats ?: return
            val remoteAudioStats = nz.RemoteAudioStats(stats)
            handlers.forEach {
                it.onRemoteAudioStats(remoteAudioStats)
            }
        }

        override fun onActiveSpeaker(uid: Int) {
        }

        override fun onRemoteAudioStateChanged(
            uid: Int,
            state: REMOTE_AUDIO_STATE?,
            reason: REMOTE_AUDIO_STATE_REASON?,
            elapsed: Int
        ) {
        }

        // Only type 1 messages are read as progress. The position is moved back by 600 and floored
        // at 0, e.g. 2000 becomes 1400 and 450 becomes 0. Malformed JSON or a missing data object
        // is swallowed.
        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            if (data != null) {
                try {
                    val json = String(data)
                    val obj = JSONObject(json)
                    if (obj.optInt("type") == 1) {
                        val result = getGson().fromJson(obj.getJSONObject("data").toString(), ProgressStreamData::class.java)
                        result.position = (result.position - 600).coerceAtLeast(0)
                        handlers.forEach {
                            it.onProgress(result)
                        }
                    }
                } catch (ignored: Exception) {

                }
            }
        }
    }

    private var playerObserver: IMediaPlayerObserver = object : IMediaPlayerObserver {
        override fun onPositionChanged(position: Long) {

        }

        override fun onPlayerEvent(eventCode: MediaPlayerEvent?) {

        }

        override fun onMetaData(type: MediaPlayerMetadataType?, data: ByteArray?) {

        }

        override fun onPlayBufferUpdated(playCachedBuffer: Long) {

        }

        // Completion is reported as COMPLETED with error code 0.
        override fun onCompleted() {
            handlers.forEach {
                it.onPlayerStateChanged(AudioStatus.COMPLETED, 0)
            }
        }

        // When the player finishes opening, the channel options are switched to publish the
        // player's audio track and playback starts. Listeners get every state, with the player
        // error's ordinal as the code.
        override fun onPlayerStateChanged(state: MediaPlayerState, error: MediaPlayerError) {
            val s = state.toAudioStatusOf()
            if (s == AudioStatus.PREPARED) {
                rtcEngine?.updateChannelMediaOptions(buildMediaOptions())
                mediaPlayer?.play()
            }
            handlers.forEach {
                it.onPlayerStateChanged(s, error.ordinal)
            }
        }
    }

    /**
     * The options publish the current media player's audio track into the channel, subscribe to
     * remote audio and keep recording and playout enabled.
     */
    private fun buildMediaOptions(): ChannelMediaOptions {
        val options = ChannelMediaOptions()
        options.publishMediaPlayerId = mediaPlayer?.mediaPlayerId
        options.clientRoleType = 1
        options.autoSubscribeAudio = true
        options.enableAudioRecordingOrPlayout = true
        options.publishMediaPlayerAudioTrack = true
        return options
    }

    private fun MediaPlayerState.toAudioStatusOf() = when (this) {
        MediaPlayerState.PLAYER_STATE_IDLE -> AudioStatus.IDLE
        MediaPlayerState.PLAYER_STATE_OPENING -> AudioStatus.PREPARING
        MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> AudioStatus.PREPARED
        MediaPlayerState.PLAYER_STATE_PLAYING -> AudioStatus.PLAY
        MediaPlayerState.PLAYER_STATE_PAUSED -> AudioStatus.PAUSED
        MediaPlayerState.PLAYER_STATE_STOPPED -> AudioStatus.STOPPED
        MediaPlayerState.PLAYER_STATE_FAILED -> AudioStatus.ERROR
        else -> AudioStatus.UNKNOWN
    }

    /**
     * Opening and opened count as playing, so playMusic refuses a second track while one is still
     * loading.
     */
    override fun isPlaying(): Boolean {
        var state = mediaPlayer?.state
        return state == MediaPlayerState.PLAYER_STATE_OPENING
            || state == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED
            || state == MediaPlayerState.PLAYER_STATE_PLAYING
    }

    /**
     * The effectId argument is not passed on; each call gets a fresh sound id from
     * effectIdCounter. Effects play once, at normal pitch, centred, at gain 100, from the start,
     * and are published to the channel, but only while the engine reports the broadcaster role.
     */
    override fun playEffect(effectId: Int, url: String?) {
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER && !url.isNullOrEmpty()) {
            rtcEngine?.playEffect(effectIdCounter++, url, 0, 1.0, 0.0, 100.0, true, 0)
        }
    }

    override fun isSupported(): Boolean = true

    companion object {
        /**
         * Synchronized lazy creation means every thread gets the same manager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AgoraIRtcManager()
        }
    }

}
