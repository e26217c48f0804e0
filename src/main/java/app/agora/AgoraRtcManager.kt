package app.agora

import app.audio.AudioCallback2
import app.audio.IxreNixController
import app.audio.RtcEventListener
import app.arya.model.AryaMediaRelayInfo
import app.zennorio.rtc.RtcPublisher
import app.bridge6.AppFeatureApi
import app.live.dispatch.MessageBus
import app.music3.MusicCacheFiles
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.music4.MusicTimer
import app.userinfo2.UserInfoProvider
import app.util6.JsonUtils
import app.util8.AppContextHolder
import audio.stats.ChorusSegment
import audio.stats.RemoteAudioStatsInfo
import audio.stats.AudioVolumeInfo as SpeakerVolumeInfo
import android.util.Log
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.controller.model.StreamObj
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.DataStreamConfig
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.UserInfo
import io.agora.rtc2.Constants as RtcConstants
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives one RTC engine and one media player for a voice room. Engine events and player states
 * become calls on every registered RtcEventListener, while the IxreNixController methods create,
 * configure and destroy the engine, join channels, play songs and push a stream URL. Engine calls
 * go through rtcEngine?., so each one does nothing while no engine exists.
 */
class AgoraRtcManager : IxreNixController {
  companion object {
    const val TAG = "AgoraRtcManager"
    const val APP_ID = "YOUR_AGORA_APP_ID"

    /**
     * Built on first access under a lock, so threads racing on first use get the same object.
     */
    val instance : AgoraRtcManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      AgoraRtcManager()
    }
  }

  /**
   * Always true, so applyAudioProfile switches only on whether the profile changed.
   */
  private val profileSwitchable = true
  private var rtcEngine: RtcEngine? = null
  /**
   * Null until the engine first reports a role change. setRole does not write it, so
   * isBroadcaster, playEffect and updatePublishStream follow the engine's confirmed role.
   */
  private var clientRole: Int? = null
  /**
   * Set by pause while the old engine is destroyed on a background thread; resetState waits on it
   * before creating the next engine.
   */
  private val releasing = AtomicBoolean(false)
  /**
   * Set true only by the join and rejoin callbacks and false only by resume; isInRoom reads it.
   */
  private var joined = false
  private var mediaPlayer: IMediaPlayer? = null
  /**
   * -1 means no data stream yet. joinChannel resets it, so each channel gets its own stream on the
   * first reportProgress.
   */
  private var dataStreamId = -1
  /**
   * musicUrl is the URL to push and publishedUrl is the one the engine has accepted.
   * updatePublishStream adds musicUrl only while publishedUrl is empty, and leave clears
   * publishedUrl once removal succeeds.
   */
  private var musicUrl: String? = null
  private var publishedUrl: String? = null
  /**
   * Starts true, so nothing is pushed until destroy sets it false; release sets it true again.
   */
  private var streamPaused = true
  /**
   * Kept even without an engine, so resetState applies the last chosen profile to a new engine.
   */
  private var audioProfile = 1
  private var effectPresets : ArrayList<ChorusSegment>? = null
  /**
   * Raised after each playEffect, so every effect gets a new sound id starting at 1.
   */
  private var effectSoundId = 1
  private var currentMusic : MusicInfo? = null

  /**
   * Copy-on-write, so listeners may add or remove themselves from inside a callback while the list
   * is being walked.
   */
  private val handlers = CopyOnWriteArrayList<RtcEventListener>()
  private val eventHandler = object : IRtcEngineEventHandler() {
    // Each engine event goes to every listener through the listener method called below, with
    // arguments converted as shown. Here the offline uid goes out as a string, together with the
    // reason.
    override fun onUserOffline(uid: Int, reason: Int) {
      handlers.forEach{
        it.onStreamMessage(uid.toString(), reason)
      }
    }
    // The uid is widened to Long for onAudioSent.
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
      joined = true
      handlers.forEach{
        it.onAudioSent(channel, uid.toLong(), elapsed)
      }
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
      joined = true
      handlers.forEach{
        it.onRejoin(channel, uid, elapsed)
      }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
      handlers.forEach{it.onMusicFinished()}
    }

    // clientRole is updated before the branch. Becoming broadcaster tries to push musicUrl, and
    // any other role removes the pushed URL. Listeners then get the mapped roles, where anything
    // but audience is reported as GUEST, so an owner shows up as GUEST.
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
      clientRole = newRole

      when(clientRole) {
        RtcConstants.CLIENT_ROLE_BROADCASTER -> updatePublishStream()
        else -> leave()
      }

      handlers.forEach{
        it.onRoleSwitched(clientRoleOf(oldRole), clientRoleOf(newRole))
      }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
      // Only the token-expired reason is forwarded, with an empty string passed where a token
      // would go. Other state changes are ignored.
      if (reason == RtcConstants.CONNECTION_CHANGED_TOKEN_EXPIRED) {
        handlers.forEach{ it.onTokenPrivilegeWillExpire("") }
      }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
      handlers.forEach{ it.onTokenPrivilegeWillExpire(token) }
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
      // Nothing is built when no listener is registered or no speaker is reported. Null entries
      // are dropped, and all listeners receive the same list.
      if (handlers.isNotEmpty() && speakers != null && speakers.isNotEmpty()) {

        val tmp = ArrayList<SpeakerVolumeInfo>()
        speakers.filterNotNull().forEach { tmp.add(SpeakerVolumeInfo(it)) }
        if (tmp.isNotEmpty()) {
          handlers.forEach {
            it.onSpeakersUpdated(tmp, totalVolume)
          }
        }
      }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
      handlers.forEach{ it.onPlayerError("$uid", txQuality ,rxQuality) }
    }

    override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
      if (stats != null) {
        val audioStats = RemoteAudioStatsInfo(stats)
        handlers.forEach {
          it.onSongChanged(audioStats)
        }
      }
    }

    override fun onRtmpStreamingStateChanged(url: String?,
                                             state: RTMP_STREAM_PUBLISH_STATE?,
                                             error: RTMP_STREAM_PUBLISH_ERROR?) {
      // When the push goes idle, the URL is forgotten and updatePublishStream may add musicUrl
      // again, so a dropped push is retried while the conditions there still hold.
      if (state == RTMP_STREAM_PUBLISH_STATE.RTMP_STREAM_PUBLISH_STATE_IDLE) {
        publishedUrl = null
        updatePublishStream()
      }
    }

    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
      if (data == null) return

      // Any parse or shape error is swallowed, so a malformed message is dropped without notice.
      try {
        val jsonStr = data.toString(Charsets.UTF_8 )
        val json = JSONObject(jsonStr)
        val type = json.optInt("type")
        if (type == 1) {    //目前只处理进度
          val dataStr = json.getJSONObject("data").toString()
          val progressData = JsonUtils.getGson().fromJson(dataStr, ProgressStreamData::class.java)
          // The reported position is moved 600 back and kept at zero or above: 5000 becomes 4400,
          // and 450 becomes 0.
          progressData.position = (progressData.position - 600).coerceAtLeast(0)
          handlers.forEach {
            it.onProgressUpdated(progressData)
          }
        }
      } catch (e : java.lang.Exception) {

      }
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {

    }

    override fun onAudioRouteChanged(routing: Int) {

    }

    override fun onActiveSpeaker(uid: Int) {

    }

    override fun onChannelMediaRelayEvent(code: Int) {

    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {

    }

    override fun onConnectionLost() {

    }

    override fun onError(err: Int) {

    }

    override fun onFirstLocalAudioFramePublished(elapsed: Int) {

    }

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {

    }

    override fun onLastmileQuality(quality: Int) {

    }

    override fun onLocalAudioStateChanged(state: LOCAL_AUDIO_STREAM_STATE?, error: LOCAL_AUDIO_STREAM_ERROR?) {

    }

    override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean) {

    }

    override fun onMediaEngineLoadSuccess() {

    }

    override fun onMediaEngineStartCallSuccess() {

    }

    override fun onNetworkTypeChanged(type: Int) {

    }

    override fun onRemoteAudioStateChanged(uid: Int, state: REMOTE_AUDIO_STATE?,
                                           reason: REMOTE_AUDIO_STATE_REASON?, elapsed: Int) {

    }

    override fun onRemoteSubscribeFallbackToAudioOnly(uid: Int, isFallback: Boolean) {

    }

    override fun onRequestToken() {

    }

    override fun onRtcStats(stats: RtcStats?) {

    }

    override fun onStreamInjectedStatus(url: String?, uid: Int, status: Int) {

    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {

    }

    override fun onTranscodingUpdated() {

    }

    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {

    }

    override fun onUserJoined(uid: Int, elapsed: Int) {

    }

    override fun onWarning(warn: Int) {

    }
  }

  private val playerObserver = object : IMediaPlayerObserver {
    override fun onPlayerStateChanged(state: Constants.MediaPlayerState, error: Constants.MediaPlayerError) {
      // On open-completed, the channel is switched to publish the player's audio track and
      // playback starts here. startSong only opens the file; play begins with this callback.
      val audioStatus = playerStatusOf(state)
      if (audioStatus == AudioStatus.PREPARED) {
        rtcEngine?.updateChannelMediaOptions(channelOptionsOf())
        mediaPlayer?.play()
      }
      // Listeners receive the player error as its enum ordinal.
      handlers.forEach{ it.onAudioStatusChanged(audioStatus, error.ordinal) }
    }

    override fun onPlayerEvent(event: Constants.MediaPlayerEvent?) {

    }

    override fun onPositionChanged(position: Long) {

    }

    override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) {

    }

    override fun onCompleted() {
      handlers.forEach { it.onAudioStatusChanged(AudioStatus.COMPLETED, 0) }
    }

    override fun onPlayBufferUpdated(playCachedBuffer: Long) {

    }
  }

  /**
   * Returns the live list itself, not a copy.
   */
  override fun getListeners(): List<RtcEventListener> {
    return handlers
  }

  override fun addListener(listener: RtcEventListener) {
    if (!handlers.contains(listener)) {
      handlers.add(listener)
    }
  }

  override fun removeListener(listener: RtcEventListener) {
    if (handlers.contains(listener)) {
      handlers.remove(listener)
    }
  }

  /**
   * Passes the value straight to the engine as an audio-effect preset; resetAudioEffect passes 0.
   */
  override fun setVolume(vol: Int) {
    rtcEngine?.setAudioEffectPreset(vol)
  }

  fun resetAudioEffect() {
    rtcEngine?.setAudioEffectPreset(0)
  }

  /**
   * The eight entries, with ids 0 to 7, are built once and cached. Later calls return the same
   * list object, so changes a caller makes to it persist.
   */
  override fun getPlaylist(): ArrayList<ChorusSegment> {
    effectPresets?.let {
      if (it.isNotEmpty()) return it
    }
    val list = ArrayList<ChorusSegment>()
    list.add(ChorusSegment(0 ,0 ,"原声" ,R.drawable.effect_origin))
    list.add(ChorusSegment(1 ,33621504,"浴室歌神", R.drawable.effect_bathroom))
    list.add(ChorusSegment(2 ,33620736,"录音棚", R.drawable.effect_record))
    list.add(ChorusSegment(3 ,33620224,"自然", R.drawable.effect_nature))
    list.add(ChorusSegment(4 ,33621760,"空灵古风", R.drawable.effect_fairyism))
    list.add(ChorusSegment(5 ,33620480,"麦霸", R.drawable.effect_ktv))
    list.add(ChorusSegment(6 ,33621248,"左右双声", R.drawable.effect_face_new))
    list.add(ChorusSegment(7 ,33620992,"扩音器", R.drawable.effect_livehouse))
    effectPresets = list
    return effectPresets!!
  }

  override fun addAudioCallback(callback: AudioCallback2) {

  }

  override fun removeAudioCallback(callback: AudioCallback2) {

  }

  /**
   * The local playout volume is the given value, and the published volume is four fifths of it
   * with integer division: 100 gives 80, and 33 gives 26.
   */
  override fun seekTo(volume: Int) {
    val playVolume = volume
    mediaPlayer?.adjustPlayoutVolume(playVolume)
    mediaPlayer?.adjustPublishSignalVolume((playVolume * 4 / 5))
  }

  /**
   * The data stream is created lazily, unordered and not synced with audio. Without an engine the
   * id stays -1 and nothing is sent.
   */
  override fun reportProgress(data: ProgressStreamData) {
    if (dataStreamId < 0) {
      dataStreamId = rtcEngine?.run {
        DataStreamConfig().apply {
          syncWithAudio = false
          ordered = false
        }.let { createDataStream(it) }
      } ?: -1
    }

    // Messages go out only when the id is above zero. They are wrapped as type 1, the type that
    // onStreamMessage above handles as progress.
    if (dataStreamId > 0) {
      val streamObj = StreamObj().apply {
        this.type = 1
        this.data = data
      }
      rtcEngine?.sendStreamMessage(dataStreamId, JsonUtils.getGson().toJson(streamObj).toByteArray())
    }
  }

  /**
   * Both this and getProgress return -1 when no player exists.
   */
  override fun getDuration(): Int {
    return mediaPlayer?.duration?.toInt() ?: -1
  }

  override fun getProgress(): Int {
    return mediaPlayer?.playPosition?.toInt() ?: -1
  }

  override fun getCurrentMusic(): MusicInfo? {
    return currentMusic
  }

  override fun isAccompanimentOn(): Boolean {
    return true
  }

  fun isBroadcaster(): Boolean {
    return clientRole == RtcConstants.CLIENT_ROLE_BROADCASTER
  }

  /**
   * The engine confirms the role later, through onClientRoleChanged. Switching to audience also
   * stops the player and clears the current song.
   */
  override fun setRole(role: IxreNixUserRole) {
    rtcEngine?.setClientRole(toRtcRole(role))
    if (role == IxreNixUserRole.AUDIENCE) {
      setAccompanying(false)
    }
  }

  fun subscribeUser(userId: String) {

  }

  fun unsubscribeUser(userId: String) {

  }

  /**
   * The elvis turns a missing engine into -1, so publishedUrl is cleared only when the engine
   * accepts the removal. Otherwise it stays set, and updatePublishStream will not add another URL.
   */
  override fun leave() {
    publishedUrl?.let {
      if (rtcEngine?.removePublishStreamUrl(it) ?: -1 >= 0) {
        publishedUrl = null
      }
    }
  }

  /**
   * Null or empty URLs are ignored. A different URL that is already pushed gets removed, but the
   * new one is only pushed by a later updatePublishStream, for example from destroy or a role
   * change to broadcaster.
   */
  override fun setStreamUrl(url: String?) {
    if (!url.isNullOrEmpty()) {
      musicUrl = url
      if (!publishedUrl.isNullOrEmpty() && publishedUrl != url) {
        leave()
      }
    }
  }

  override fun setVolumeLevel(level: Int) {

  }

  /**
   * Drops every listener; the engine and player stay as they are.
   */
  override fun stop() {
    handlers.clear()
  }

  /**
   * Returns -1 when there is no engine or the user id is not a valid Int, and the engine's result
   * otherwise, where 0 means accepted. An empty user id joins with uid 0.
   */
  override fun joinChannel(channelName: String, token: String, role: IxreNixUserRole): Int {
    var ret = -1
    dataStreamId = -1
    try {
      val result = rtcEngine?.let {
        val userId = UserInfoProvider.getUserId()
        it.joinChannel(token, channelName, null,
          if (!userId.isNullOrEmpty()) Integer.parseInt(UserInfoProvider.getUserId()) else 0)
      }
      if (result == null || result != 0) {
        KwaiLog.f(TAG, "joinRoom ret $result")
      } else {
        // After a successful join, volume reports come every 200 ms with smoothing 3 and local
        // voice detection on; then the role is applied.
        rtcEngine?.enableAudioVolumeIndication(200, 3, true)
        setRole(role)
      }
      if (result != null) {
        ret = result
      }
    } catch (e: NumberFormatException) {
      KwaiLog.f(TAG, "uid overflow " + UserInfoProvider.getUserId())
    }
    return ret
  }

  override fun isRecording(): Boolean {
    return false
  }

  override fun setToken(token: String) {
    rtcEngine?.renewToken(token)
  }

  override fun isSpeakerOn(): Boolean {
    return false
  }

  /**
   * Lets updatePublishStream push, unmutes the recorded signal, then tries the push. The order
   * matters because updatePublishStream returns early while streamPaused is true.
   */
  override fun destroy() {
    streamPaused = false
    rtcEngine?.muteRecordingSignal(false)
    updatePublishStream()
    RoomEventReporter.markStartTime()
  }

  override fun setAudioMixingPitch(p0: Int): Int {
    mediaPlayer?.let {
      return it.setAudioMixingPitch(p0)
    }
    return -1
  }

  /**
   * Whatever acc is, the player is stopped, the current song cleared, the timer stopped and an
   * empty draft posted on the bus. acc only adds the switch back to profile 1.
   */
  override fun setAccompanying(acc: Boolean) {
    if (acc) {
      applyAudioProfile(1)
    }
    currentMusic = null
    mediaPlayer?.stop()
    MusicTimer.stop()
    MessageBus.postMessage(100000, SaveDraftMessageModel(null))
  }

  /**
   * Opening and open-completed count as playing, so startSong refuses a second song while one is
   * still loading. A paused player counts as not playing.
   */
  override fun isPlaying(): Boolean {
    return when (mediaPlayer?.state) {
      Constants.MediaPlayerState.PLAYER_STATE_OPENING,
      Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED,
      Constants.MediaPlayerState.PLAYER_STATE_PLAYING -> true
      else -> false
    }
  }

  override fun isInChannel(): Boolean {
    return false
  }

  override fun getRtcType(): RtcType {
    return RtcType.AGORA
  }

  /**
   * Tears the engine down. The player goes first, then the handler is removed and the field
   * cleared at once, and the engine itself is destroyed on a background thread while releasing is
   * true. Call resetState afterwards to get a new engine.
   */
  override fun pause() {
    releasePlayer()
    rtcEngine?.removeHandler(eventHandler)
    rtcEngine = null
    releasing.set(true)
    Async.execute {
      RtcEngine.destroy()
      releasing.set(false)
    }
  }

  /**
   * Removes the pushed URL before leaving the channel, then marks the room as left.
   */
  override fun resume() {
    leave()
    rtcEngine?.leaveChannel()
    joined = false
    RoomEventReporter.reportOnMikeDurationIfStarted()
  }

  /**
   * The reverse of destroy: stops pushing, mutes the recorded signal and removes the pushed URL.
   */
  override fun release() {
    streamPaused = true
    rtcEngine?.muteRecordingSignal(true)
    leave()
    RoomEventReporter.reportOnMikeDurationIfStarted()
  }

  override fun setPlaybackVolume(vol: Int) {
    // Scales by four, so 25 becomes 100.
    rtcEngine?.adjustRecordingSignalVolume(vol * 4)
  }

  /**
   * Selects player audio track 1 when enabled and track 0 otherwise.
   */
  override fun enableLocalAudio(enabled: Boolean) {
    mediaPlayer?.selectAudioTrack(if (enabled) 1 else 0)
  }

  override fun isPublishing(): Boolean {
    return false
  }

  /**
   * Creates a fresh engine with file logging and this class's event handler. Any exception is
   * logged and ends the setup at that step.
   */
  override fun resetState() {
    try {
      val logConfig = RtcEngineConfig.LogConfig()
      logConfig.level = RtcConstants.LogLevel.getValue(RtcConstants.LogLevel.LOG_LEVEL_INFO)
      // On first launch, logs go under the external cache directory; otherwise they go under the
      // internal one.
      val loggingPath = if (ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch()) {
        AppContextHolder.getAppContext().externalCacheDir
      } else {
        AppContextHolder.getAppContext().cacheDir
      }
      val folder = File(loggingPath, "K_LOG_DIR")
      val file = File(folder, "agoral")
      // mkdirs makes this path itself a directory. Each day's log is a file inside it, named by
      // the date and capped at 2048 KB.
      if (!file.exists()) {
        file.mkdirs()
      }
      val date : String = SimpleDateFormat("yyyyMMdd").format(Date())
      logConfig.filePath = file.absolutePath + "/" + date + ".log"
      logConfig.fileSizeInKB = 1024 * 2
      val clientFlag = RtcEngineConfig().apply {
        mAppId = APP_ID
        mEventHandler = eventHandler
        mContext = AppContextHolder.getAppContext()
        mLogConfig = logConfig
      }


      //等待上一个引擎释放，最多等待1秒
      val startTime = System.currentTimeMillis()
      val inter = 1000
      // The loop spins without sleeping until pause's background destroy clears the flag. After
      // 1000 ms it clears the flag itself, and creation goes ahead.
      while (releasing.get()) {
        val curtime = System.currentTimeMillis()
        if ((curtime - startTime) > (inter)) {
          //超过1秒没有释放
          releasing.set(false)
        }
      }
      rtcEngine = RtcEngine.create(clientFlag)

      rtcEngine?.setParameters("{\"rtc.video.playout_delay_min\":1000}")

      // Uses the stored audioProfile, so a profile chosen while no engine existed takes effect
      // here.
      rtcEngine?.setAudioProfile(audioProfile, RtcConstants.AUDIO_SCENARIO_GAME_STREAMING)
      rtcEngine?.disableVideo()

      rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
      rtcEngine?.setChannelProfile(RtcConstants.CHANNEL_PROFILE_LIVE_BROADCASTING)
    } catch (e: Exception) {
      KwaiLog.f(TAG, "resetState error " + Log.getStackTraceString(e))
    }
  }

  override fun isInRoom(): Boolean {
    return joined
  }

  override fun cleanupRoom() {
  }

  /**
   * The id argument is not used. Each call plays the file once at normal pitch, centered, at gain
   * 100 and published to the channel, and only while the engine reports the broadcaster role.
   */
  override fun playEffect(id: Int, filePath: String?, loopback: Boolean) {
    if (clientRole == RtcConstants.CLIENT_ROLE_BROADCASTER && !filePath.isNullOrEmpty()) {
      rtcEngine?.playEffect(
        effectSoundId++,
        filePath, 0, 1.0, 0.0, 100.0, true, 0
      )
    }
  }

  /**
   * Returns 0 without change while a song is loading or playing. Otherwise it stops the previous
   * song, creates a player once and keeps it, sets the profile to 3, and opens the cached mix file
   * at startPosition. endPosition, songType and isChorus are not used.
   */
  override fun startSong(musicInfo: MusicInfo, startPosition: Int, endPosition: Int, songType: Int, isChorus: Boolean): Int {
    if (isPlaying()) return 0

    setAccompanying(false)

    if (mediaPlayer == null) {
      mediaPlayer = rtcEngine?.createMediaPlayer()
      mediaPlayer?.registerPlayerObserver(playerObserver)
    }

    currentMusic = musicInfo
    applyAudioProfile(3)

    // The result is -1 when there is no player, and the timer starts only when open is accepted.
    val result = mediaPlayer?.open(MusicCacheFiles.getMixAudioPath(musicInfo), startPosition.toLong()) ?: -1

    if (result >= 0) {
      MusicTimer.start(musicInfo)
    }

    return result
  }

  /**
   * True while an engine exists, from resetState() until pause() destroys it.
   */
  fun isActive(): Boolean = rtcEngine != null

  // The controller calls below belong to the Arya engine (relay, recording, lyrics, video, stream
  // publishing by id). This engine has no part in them: as in the controller's defaults, they do
  // nothing and report 0, false, null or an empty URL.
  override fun getCurrentPosition(): Int = 0
  override fun getMicVolume(): Int = 0
  override fun getPlayVolume(): Int = 0
  override fun getVoiceVolume(): Int = 0
  override fun isMuted(): Boolean = false
  override fun isPaused(): Boolean = false
  override fun playMusic(musicId: Int, path: String?, loop: Boolean) {}
  override fun reset() {}
  override fun selectMusic(musicId: String?) {}
  override fun setEarMonitor(enabled: Boolean) {}
  override fun setMicMute(muted: Boolean) {}
  override fun setMicMuted(muted: Boolean) {}
  override fun setRecording(recording: Boolean) {}
  override fun buildMusicUrl(baseUrl: String?, musicInfo: MusicInfo, startPosition: Int, endPosition: Int, mode: Int,
                             chorus: Boolean, accompany: Boolean): String = ""
  override fun disconnect() {}
  override fun enableEarback() {}
  override fun getLyrics(): RtcPublisher? = null
  override fun isConnected(): Boolean = false
  override fun isEchoCancelEnabled(): Boolean = false
  override fun isLocalMuted(): Boolean = false
  override fun joinRoom() {}
  override fun publishStream(url: String, streamId: String, token: String, audioOnly: Boolean) {}
  override fun pushAudioFrame(data: ByteArray?, sampleRate: Int, channels: Int, samples: Int, timestamp: Long) {}
  override fun setAudioProfile(profile: Int) {}
  override fun setAudioScenario(scenario: Int) {}
  override fun setChannelName(channelName: String) {}
  override fun setChannelParams(key: String, value: String) {}
  override fun setLyricUrl(url: String) {}
  override fun setMusicList(list: List<AryaMediaRelayInfo>) {}
  override fun setMusicState(state: Int) {}
  override fun setPlayPosition(position: Int) {}
  override fun setRoomName(roomName: String) {}
  override fun setRoomToken(token: String) {}
  override fun setRtmpUrl(url: String?, streamKey: String?) {}
  override fun setSongStatus(playing: Boolean, songId: String) {}
  override fun setSpeakerphone(enabled: Boolean, force: Boolean?) {}
  override fun setUserInfo(userId: String, userName: String) {}
  override fun setUserState(userId: String, state: String) {}
  override fun setVideoParams(key: String, value: String) {}
  override fun startAudio() {}
  override fun startRecord() {}
  override fun updateStats(stats: Map<String, Long>?, tag: String?) {}

  /**
   * The observer is unregistered before the player is destroyed and the field cleared; startSong
   * creates a new player on its next call.
   */
  private fun releasePlayer() {
    mediaPlayer?.unRegisterPlayerObserver(playerObserver)
    mediaPlayer?.destroy()
    mediaPlayer = null
  }

  /**
   * Only a change of profile reaches the engine, and the field is updated even without an engine.
   */
  private fun applyAudioProfile(profile: Int) {
    if (profileSwitchable && audioProfile != profile) {
      audioProfile = profile
      rtcEngine?.setAudioProfile(audioProfile, RtcConstants.AUDIO_SCENARIO_GAME_STREAMING)
    }
  }

  /**
   * Every role but audience, including broadcaster, maps to GUEST.
   */
  private fun clientRoleOf(role: Int) = when(role) {
    RtcConstants.CLIENT_ROLE_AUDIENCE -> IxreNixUserRole.AUDIENCE
    else -> IxreNixUserRole.GUEST
  }

  /**
   * Built when the player opens. The channel publishes the player's audio track as broadcaster,
   * with audio subscription, recording and playout on.
   */
  private fun channelOptionsOf() : ChannelMediaOptions = ChannelMediaOptions().apply{
    publishMediaPlayerId = mediaPlayer?.mediaPlayerId
    clientRoleType = RtcConstants.CLIENT_ROLE_BROADCASTER
    autoSubscribeAudio = true
    enableAudioRecordingOrPlayout = true
    publishMediaPlayerAudioTrack = true
  }

  private fun toRtcRole(role: IxreNixUserRole) = when(role) {
    IxreNixUserRole.OWNER,
    IxreNixUserRole.GUEST -> RtcConstants.CLIENT_ROLE_BROADCASTER
    IxreNixUserRole.AUDIENCE -> RtcConstants.CLIENT_ROLE_AUDIENCE
  }

  private fun playerStatusOf(state: Constants.MediaPlayerState) = when(state) {
    Constants.MediaPlayerState.PLAYER_STATE_IDLE -> AudioStatus.IDLE
    Constants.MediaPlayerState.PLAYER_STATE_OPENING -> AudioStatus.PREPARING
    Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED -> AudioStatus.PREPARED
    Constants.MediaPlayerState.PLAYER_STATE_PLAYING -> AudioStatus.PLAY
    Constants.MediaPlayerState.PLAYER_STATE_PAUSED -> AudioStatus.PAUSED
    Constants.MediaPlayerState.PLAYER_STATE_STOPPED -> AudioStatus.STOPPED
    Constants.MediaPlayerState.PLAYER_STATE_FAILED -> AudioStatus.ERROR
    else -> AudioStatus.UNKNOWN
  }

  /**
   * Pushes musicUrl only when all of these hold: pushing is allowed, the engine reports
   * broadcaster, musicUrl is non-empty and nothing is pushed yet. publishedUrl is recorded only
   * when the engine accepts the add, and a missing engine counts as -1.
   */
  private fun updatePublishStream() {
    if (streamPaused || clientRole != RtcConstants.CLIENT_ROLE_BROADCASTER) return

    musicUrl?.let {
      if (!it.isNullOrEmpty() && publishedUrl.isNullOrEmpty()) {
        if (rtcEngine?.addPublishStreamUrl(it, false) ?: -1 >= 0) {
          publishedUrl = it
        }
      }
    }
  }


}
