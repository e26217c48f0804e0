/*
 * Holds the tuning state a KTV singer adjusts as LiveData: vocal, accompaniment and ear-monitor
 * volumes, pitch shift, accompaniment, immersive and original-voice modes, and sound quality. Each
 * change is mirrored into the cached IxreNixState engine, and most are also persisted in
 * KtvAudioSettings. The init block registers listeners with IxreNixManager, EventBus and the input
 * manager, and onCleared removes them. rtcChangedListener triggers initRtc, which picks a segment,
 * resets audio and only then adds rtcEventListener; that listener's PLAY status drives
 * initRtcPlayerOnStart, which restores volumes and the per-song pitch. Pitch changes apply locally
 * at once, are sent to the server after a 500 ms debounce, and are rolled back if that request
 * fails.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import app.userinfo2.UserInfoProvider
import android.content.Context
import android.hardware.input.InputManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import app.audio.RtcEventListener
import app.task3.EarbackSettings
import audio.stats.ChorusSegment
import app.ktv.audio.KtvAudioSettings
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ktv.room2.IxreNixState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.editor.viewmodel.PresenterViewModel
import app.filter2.EventReporter
import app.room.api2.ServiceRegistry
import ktv.room.logging.IxreNixLogger
import service.ServiceLocator
import app.audio.soundcard.SoundCardUtils

class TuneOptionViewModel : PresenterViewModel() {
    /**
     * Kotlin's lazy caches the first result, including null. Whatever IxreNixManager holds on the
     * first getEngine() call is used for the life of this view model. Later changes to
     * ixreNixState are not seen here.
     */
    private val engineLazy: Lazy<IxreNixState?> = lazy { createEngine() }
    /**
     * These start at 0 until initVolumes loads the saved values. applyAudioSettings,
     * initRtcPlayerOnStart and the PLAY handler unwrap them with !!, so none may ever be set to
     * null.
     */
    private val vocalVolume = MutableLiveData<Int>(0) //人声
    private val earMonitorVolume = MutableLiveData<Int>(0) //耳返
    private val musicVolume = MutableLiveData<Int>(0) //伴奏
    //是否开启耳返
    private val earMonitorEnabled = MutableLiveData<Boolean>(false)
    //是否使用去人声伴奏，true：使用去人声伴奏  false：使用去人声原伴唱
    private val useAccompaniment = MutableLiveData<Boolean>(false)
    //专业音乐声音模式
    private val soundQualityMode = MutableLiveData(AudioQualityMode.UNKNOWN.value)
    //沉浸式唱歌
    private val immersiveEnabled = MutableLiveData<Boolean>(false)
    // 原声
    private val useOrigin = MutableLiveData(false)
    // rtc的音频状态
    private val audioStatus = MutableLiveData<AudioStatus>()
    // pk时切换竖屏与横屏时默认值
    private val pkAutoChangeScreen = MutableLiveData<Boolean>()
    // 升降调保存失败后回退的值
    private val restoredPitchShift = MutableLiveData<Int>()
    /**
     * Set by setAccompanimentSwitched, and reset to false whenever the RTC audio status becomes
     * STOPPED or IDLE.
     */
    private val accompanimentSwitched = MutableLiveData(false)
    // 外接声卡优化（声卡预设），保存在 KtvAudioSettings.soundCardOptimize
    val presetEnabled = MutableLiveData(KtvAudioSettings.soundCardOptimize)
    // 是否从外接声卡入口进入演唱（房间信息页的声卡演唱按钮）
    var fromSoundCardEntry = false
    // 是否已从本地设置加载音量
    private var volumeInitialized = false

    private var pitchShift = 0// 升降调
    /**
     * changePitchShift copies pitchShift here before each step, so a failed submitPitchShift can
     * roll back to it.
     */
    private var lastPitchShift = 0// 记录上一次设置的值

    /**
     * initRtc chooses this from the engine playlist by matching KtvAudioSettings.audioSelection
     * against each item's start. It is replayed through selectSegment when playback starts.
     */
    private var selectedSegment: ChorusSegment? = null //音频选择

    /**
     * The last value given to updateCurrentSingInfo. submitPitchShift needs its pickId, and its
     * pickId and status are compared against incoming info to decide whether audio is reset.
     */
    private var singingInfo: RoomSingingInfo? = null
    /**
     * Kept only while its playingMusic is non-null and valid; otherwise it is null.
     */
    private var currentPlayingInfo: RoomInfo.RoomPlayingInfo? = null

    //创建延迟加载的唱歌引擎数据
    private fun createEngine(): IxreNixState? {
        return IxreNixManager.getInstance().ixreNixState
    }

    /**
     * Bound to the main looper; onCleared drops any callbacks and messages still queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val soundCardDetectRunnable = Runnable { detectSoundCard() }

    private val inputDeviceListener = InputDeviceWatcher()
    /**
     * Null when the INPUT_SERVICE lookup does not yield an InputManager; every use goes through a
     * null-safe call.
     */
    private var inputManager: InputManager?

    private val rtcChangedListener: OnRtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            // The PatchProxy guards throughout return early when PatchProxy reports the call as
            // handled, and the body is then skipped.
            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                return
            }
            // Posted to the main handler because initRtc writes LiveData with setValue, which must
            // run on the main thread.
            mainHandler.post {
                initRtc()
            }
        }
    }

    private val joinRoomSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            if (PatchProxy.applyVoidOneRefs(roomInfo, this, javaClass, "1")) {
                return
            }

            // initVolumes loads the saved volumes only on its first call, so a repeated join keeps
            // the volumes the user has already adjusted.
            initVolumes()
            // Precondition: the joined room info must be a RoomInfo, or the cast throws
            // ClassCastException.
            updateSoundQualityMode((roomInfo as RoomInfo).soundQualityMode)
        }
    }

    private val roomInfoUpdateListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(newRoomInfo: RoomInfo) {
            if (PatchProxy.applyVoidOneRefs(
                    newRoomInfo,
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }

            // updateSoundQualityMode ignores the update when the mode equals the current value.
            updateSoundQualityMode(newRoomInfo.soundQualityMode)
        }
    }

    private val rtcJoinStateListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoin: Boolean) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(
                    isJoin,
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }

            // Only leaving is handled. postValue lets this run from any thread.
            if (!isJoin) {
                getAudioStatus().postValue(AudioStatus.IDLE)
            }
        }
    }

    private val rtcEventListener = object : RtcEventListener {
        override fun onJoinSuccess(channel: String?, uid: Int, elapsed: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                    channel, uid, elapsed, this, javaClass, "1"
                )
            ) {
                return
            }
            // Moves to the UI thread because initVolumes writes LiveData with setValue.
            ThreadUtils2.runOnUiThread {
                initVolumes()
                applyAudioSettings()
            }
        }

        override fun onLeaveChannel(channel: String?, uid: Int, elapsed: Int) {
            if (PatchProxy.applyVoid(null, this, javaClass, "2")) {
                return
            }

            // Setting UNKNOWN also pushes UNKNOWN to the RTC quality mode, but only when the
            // stored mode differs.
            updateSoundQualityMode(AudioQualityMode.UNKNOWN.value)
        }

        override fun onAudioStatusChanged(status: AudioStatus, error: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                    status, error, this, javaClass, "3"
                )
            ) {
                return
            }
            IxreNixLogger.logWithTag(
                TAG,
                "onAudioStatusChanged  status:$status  errorCode:$error"
            )
            // postValue is used because it can be called from any thread, unlike the setValue
            // calls elsewhere.
            getAudioStatus().postValue(status)
            when (status) {
                AudioStatus.STOPPED -> {
                    resetDefaultAudioState()
                    getAccompanimentSwitched().postValue(false)
                }
                AudioStatus.IDLE -> {
                    getAccompanimentSwitched().postValue(false)
                }
                AudioStatus.PLAY -> {
                    // Runs first so the selected segment, volumes and saved pitchShift are
                    // restored before the pitch and accompaniment below are applied.
                    initRtcPlayerOnStart()
                    // In chorus mode, pitch comes from the room's chorusPitchShift (0 when
                    // unknown) and accompanying is forced off. In other modes the singer's own
                    // pitch and accompaniment choice apply. Example: with chorusPitchShift 2 the
                    // engine gets 2, whatever the local pitchShift is.
                    if (RoomModeChecker.isKtvChorusMode()) {
                        getEngine()?.setAudioMixingPitch(
                            getSingingInfo()?.chorusPitchShift ?: 0
                        )
                        getEngine()?.setAccompanying(false)
                        getEngine()?.setImmersive(
                            getImmersiveEnabled().value ?: false,
                            IxreNixManager.getInstance().immersiveConfig
                        )
                    } else {
                        getEngine()?.setAudioMixingPitch(getPitchShift())
                        getEngine()?.setAccompanying(getUseAccompaniment().value!!)
                    }

                    getEngine()?.setVolume(getMusicVolume().value!!)
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    init {
        val roomManager = IxreNixManager.getInstance()
        roomManager.addRtcListener(rtcChangedListener)
        roomManager.addJoinSuccessListener(joinRoomSuccessListener)
        roomManager.addRoomInfoListener(roomInfoUpdateListener)
        roomManager.addRtcJoinStateListener(rtcJoinStateListener)
        useAccompaniment.value = KtvAudioSettings.accompanimentEnabled
        immersiveEnabled.value = KtvAudioSettings.userImmersive
        // True for every stored value except 2. When nothing is stored, the default 0 gives true.
        pkAutoChangeScreen.value = AppPreferences.getInstance().getInt("ROOM_PK_AUTO_CHANGE_SCREEN", 0) != 2
        // Registers the two @Subscribe onEventMainThread handlers; onCleared unregisters them.
        EventBus.getDefault().register(this)

        // as? yields null instead of throwing when the service is not an InputManager.
        val manager = AppContextHolder.getContext().getSystemService(Context.INPUT_SERVICE) as? InputManager
        inputManager = manager
        // A null Handler argument makes the listener callbacks arrive on the calling thread's
        // looper.
        inputManager?.registerInputDeviceListener(inputDeviceListener, null)
    }

    /**
     * changePitchShift posts this on mainHandler. It goes through the companion's onTuneSetup,
     * which calls submitPitchShift on this instance.
     */
    private val submitPitchRunnable = Runnable {
        onTuneSetup(this@TuneOptionViewModel)
    }

    private class InputDeviceWatcher : InputManager.InputDeviceListener {
        override fun onInputDeviceAdded(deviceId: Int) {
        }

        override fun onInputDeviceRemoved(deviceId: Int) {
        }

        override fun onInputDeviceChanged(deviceId: Int) {
        }
    }

    companion object {
        private const val TAG = "TuneOptionViewModel"
        /**
         * Forwards to submitPitchShift. PatchProxy.onMethodExit is reached only when the body
         * actually runs.
         */
        private fun onTuneSetup(viewModel: TuneOptionViewModel) {
            if (PatchProxy.applyVoidOneRefsWithListener(viewModel, null, TuneOptionViewModel::class.java, "49")) {
                return
            }
            viewModel.submitPitchShift()
            PatchProxy.onMethodExit(TuneOptionViewModel::class.java, "49")
        }

        private fun detectSoundCard() {
            if (PatchProxy.applyVoidWithListener(null, null, TuneOptionViewModel::class.java, "46")) {
                return
            }
            SoundCardUtils.detectSoundCard()
            PatchProxy.onMethodExit(TuneOptionViewModel::class.java, "46")
        }

    }

    fun onMusicSelected(info: MusicInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, TuneOptionViewModel::class.java, "19")) {
            return
        }
        // Picking a song resets the engine's playback volume and state; the MusicInfo argument
        // itself is not read.
        resetDefaultAudioState()
    }

    fun openEarsBack(): Boolean {
        val result = PatchProxy.apply(null, this, TuneOptionViewModel::class.java, "34")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // support is null when there is no engine, so the else branch covers both an unsupported
        // monitor and a missing engine; both return false.
        val support = getEngine()?.isHeadphoneMonitorSupported()
        return if (support == true) {
            val enableHeadphoneMonitor = getEngine()?.enableHeadphoneMonitor()
            IxreNixLogger.logWithTag("openEarsBack", "open success >>>>>>>   supportHeadphoneMonitor:$support  enableHeadphoneMonitor:$enableHeadphoneMonitor")
            enableHeadphoneMonitor ?: false
        } else {
            IxreNixLogger.logWithTag("openEarsBack", "open fail >>>>>>  supportHeadphoneMonitor:$support")
            false
        }
    }

    fun submitPitchShift() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "30")) {
            return
        }

        // Nothing is sent when there is no pickId, and there is then nothing to roll back.
        singingInfo?.pickInfo?.pickId?.let { pickId ->
            val params = mutableMapOf<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().roomId)
                put("pickId", pickId)
                put("pitchShift", pitchShift)
            }
            // The request carries pitchShift as it is when the debounce fires. On failure, the
            // engine and the per-song setting are set back to lastPitchShift, and
            // restoredPitchShift tells observers which value to show. Example: quick steps 1→2→3
            // within 500 ms send one request with 3, and a failure restores 2, the value before
            // the last step.
            addDisposable(
                ServiceRegistry.getRoomService().updateChorusPitchShift(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { e: Throwable ->
                        setPitchShift(lastPitchShift)
                        restoredPitchShift.postValue(lastPitchShift)

                        ServiceLocator.get(AppFeatureApi::class.java)?.apply {
                            handleError(e, true)
                        }
                    })
            )
        }
    }

    fun resetDefaultAudioState() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "38")) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "resetDefaultAudioState")
        // The engine's vocal playback volume returns to the stored default before the engine
        // reset; the vocalVolume LiveData is left unchanged.
        getEngine()?.setPlaybackVolume(KtvAudioSettings.defaultVocalVolume)
        getEngine()?.reset()
    }

    fun setPkAutoChangeScreen(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "43")
        ) {
            return
        }
        // Stores the raw int; the LiveData only exposes whether the value differs from 2.
        AppPreferences.getInstance().putInt("ROOM_PK_AUTO_CHANGE_SCREEN", value)
        pkAutoChangeScreen.value = value != 2
    }

    fun setUseOrigin(isUserOrigin: Boolean) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(isUserOrigin, this, TuneOptionViewModel::class.java, "42")
        ) {
            return
        }
        // Written with setValue, so this must be called on the main thread.
        useOrigin.value = isUserOrigin
        KtvAudioSettings.useOrigin = isUserOrigin

        getEngine()?.let {
            it.setSoundCardOptimize(isUserOrigin)
        }
        // Original-voice mode forces vocal 100 and music 30. Because useOrigin is already true at
        // this point, setVocalVolume and setMusicVolume do not save these values, so the user's
        // saved volumes survive and are reloaded when the mode is turned off.
        if (isUserOrigin) {
            setVocalVolume(100)
            setMusicVolume(30)
        } else {
            setVocalVolume(KtvAudioSettings.vocalVolume)
            setMusicVolume(KtvAudioSettings.musicVolume)
        }
    }

    /**
     * Turns the external sound card preset on or off: saved, handed to the engine and shown by
     * presetEnabled.
     */
    fun setPresetEnabled(enabled: Boolean) {
        KtvAudioSettings.soundCardOptimize = enabled
        getEngine()?.setSoundCardOptimize(enabled)
        // setValue, so this must be called on the main thread.
        presetEnabled.value = enabled
    }

    fun setImmersiveEnabled(isUserImmersive: Boolean) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(isUserImmersive, this, TuneOptionViewModel::class.java, "39")
        ) {
            return
        }
        // The engine and the setting change at once, while observers see immersiveEnabled change
        // on a later main-loop pass because postValue is used.
        KtvAudioSettings.userImmersive = isUserImmersive
        getEngine()?.setImmersive(isUserImmersive, IxreNixManager.getInstance().immersiveConfig)
        immersiveEnabled.postValue(isUserImmersive)
    }

    /**
     * 设置升降调
     * @param value 调节的值
     */
    fun changePitchShift(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "29")
        ) {
            return
        }
        // Captures the value before this step so a failed submit can restore it.
        lastPitchShift = pitchShift
        setPitchShift(value)
        // Removing and then reposting debounces the submit: it fires only after 500 ms with no
        // further change. Example: changes at 0, 200 and 400 ms lead to a single submit at about
        // 900 ms.
        mainHandler.removeCallbacks(submitPitchRunnable)
        mainHandler.postDelayed(submitPitchRunnable, 500)
    }

    /**
     * @param roomSingingInfo 唱歌房演唱信息
     * @param playingInfo 唱歌房后台播放的音乐信息
     * @param from 发起该次更新动作的端信息
     */
    fun updateCurrentSingInfo(roomSingingInfo: RoomSingingInfo?, playingInfo: RoomInfo.RoomPlayingInfo?, from: String) {
        if (PatchProxy.applyVoidThreeRefs(roomSingingInfo, playingInfo, from, this, TuneOptionViewModel::class.java, "17")) {
            return
        }
        // Audio is reset only for the local user's own pick, and only when its pickId or status
        // differs from the stored singingInfo, so repeated identical messages do nothing. WAITING
        // and any unlisted status reset audio; SINGING and FINISHED keep it.
        if (roomSingingInfo?.pickInfo?.singer?.userId == UserInfoProvider.getUserId() &&
            (roomSingingInfo!!.pickInfo?.pickId != singingInfo?.pickInfo?.pickId ||
                roomSingingInfo.status != singingInfo?.status)) {
            IxreNixLogger.logText("$TAG [$from] updateCurrentSingInfo singingInfo:${roomSingingInfo.toJson()}")
            when {
                roomSingingInfo.status == SingStatus.WAITING.number -> {
                    resetDefaultAudioState()
                }
                roomSingingInfo.status == SingStatus.SINGING.number || roomSingingInfo.status == SingStatus.FINISHED.number -> {
                    // 演唱中或已结束时不重置音频状态
                }
                else -> {
                    resetDefaultAudioState()
                }
            }
        }
        // Assigned unconditionally, so a call that passes null singing info (the playing-info
        // message) clears singingInfo.
        singingInfo = roomSingingInfo
        // This comparison only logs and does not affect state.
        if (playingInfo?.startPlayTime != currentPlayingInfo?.startPlayTime) {
            IxreNixLogger.logText("$TAG [$from] playingInfo changed playingInfo:${playingInfo?.toJson()}")
        }
        // A call that passes null playing info (the singing message) clears currentPlayingInfo
        // through the else branch.
        if (playingInfo?.playingMusic != null && playingInfo.playingMusic?.isValid() == true) {
            currentPlayingInfo = playingInfo
        } else {
            currentPlayingInfo = null
        }
        // While another user's chorus pick is SINGING, the engine pitch is aligned to
        // chorusPitchShift; the comparison avoids a redundant call when the pitch already matches.
        if (RoomModeChecker.isKtvChorusMode() && roomSingingInfo != null && roomSingingInfo.status == SingStatus.SINGING.number) {
            if (getEngine()?.getAudioMixingPitch() != roomSingingInfo.chorusPitchShift
                && roomSingingInfo.pickInfo?.singer?.userId != UserInfoProvider.getUserId()) {
                getEngine()?.setAudioMixingPitch(roomSingingInfo.chorusPitchShift)
            }
        }
    }

    fun setEarMonitorVolume(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "27")
        ) {
            return
        }
        // The ear-monitor volume is saved whatever the original-voice mode, unlike the music and
        // vocal volumes.
        earMonitorVolume.postValue(value)
        getEngine()?.setEarMonitorVolume(value)
        KtvAudioSettings.earBackVolume = value
    }

    fun switchEarMonitor(isEarsBack: Boolean) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(isEarsBack, this, TuneOptionViewModel::class.java, "33")
        ) {
            return
        }
        // Turning on asks the engine. A false result leaves the switch off and shows a failure
        // toast. EarbackSettings receives the resulting state, not the requested one.
        if (isEarsBack) {
            earMonitorEnabled.value = openEarsBack()
            if (earMonitorEnabled.value != true) {
                ToastUtil.showToast("耳返开启失败")
            }
        } else {
            earMonitorEnabled.value = false
            closeEarMonitor()
        }
        EarbackSettings.setEarbackOpened(earMonitorEnabled.value ?: false)
    }

    fun setMusicVolume(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "28")
        ) {
            return
        }
        // Saved only outside original-voice mode, so the forced 30 from setUseOrigin is never
        // persisted.
        musicVolume.postValue(value)
        getEngine()?.setVolume(value)
        if (useOrigin.value != true) {
            KtvAudioSettings.musicVolume = value
        }
    }

    /**
     * 设置升降调
     * @param value 调节的值
     */
    fun setPitchShift(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "31")
        ) {
            return
        }
        // The pitch is stored per song: the engine's current music is tried first, then the room's
        // picked song. If neither has an id, nothing is saved.
        pitchShift = value
        getEngine()?.setAudioMixingPitch(value)

        var playTrackInfo = getEngine()?.getCurrentMusic()
        //播放器中没有当前歌曲时
        if (playTrackInfo == null) { // 从房间的演唱信息中获取歌曲
            playTrackInfo = IxreNixManager.getInstance().roomInfo?.singingInfo?.pickInfo?.musicInfo
        }
        //按歌曲存储设置的值, 下次播放该歌曲时恢复
        playTrackInfo?.id?.let { trackID ->
            KtvAudioSettings.savePitchShift(trackID, value)
        }
    }

    fun selectSegment(segment: ChorusSegment?) {
        if (PatchProxy.applyVoidOneRefs(segment, this, TuneOptionViewModel::class.java, "32")) {
            return
        }
        // A null segment is ignored and the previous selection stays.
        if (segment == null) {
            return
        }
        selectedSegment = segment
        getEngine()?.setVolume(segment.end)
        KtvAudioSettings.audioSelection = segment.start
    }

    fun updateSoundQualityMode(value: Int?) {
        if (PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "40")) {
            return
        }
        // When the value equals the current one, the RTC push is skipped. A null value is posted
        // as null but pushed to RTC as UNKNOWN.
        if (soundQualityMode.value != value) {
            soundQualityMode.postValue(value)
            applySoundQualityToRtc(value ?: AudioQualityMode.UNKNOWN.value)
        }
    }

    /**
     * This reads ixreNixState from IxreNixManager on every call, not from the cached engine.
     */
    fun applySoundQualityToRtc(mode: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(mode, this, TuneOptionViewModel::class.java, "37")
        ) {
            return
        }
        IxreNixManager.getInstance().ixreNixState?.setSoundQualityMode(mode)
    }

    fun setVocalVolume(value: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(value, this, TuneOptionViewModel::class.java, "26")
        ) {
            return
        }
        vocalVolume.postValue(value)
        getEngine()?.setPlaybackVolume(value)
        // Saved only outside original-voice mode, so the forced 100 from setUseOrigin is never
        // persisted.
        if (useOrigin.value != true) {
            KtvAudioSettings.vocalVolume = value
        }
    }

    fun setAccompanimentSwitched(pause: Boolean) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(pause, this, TuneOptionViewModel::class.java, "25")
        ) {
            return
        }
        // Nothing is persisted here. The flag lives only in accompanimentSwitched, which STOPPED
        // and IDLE statuses reset to false while the engine setting is left as it is.
        getEngine()?.setAccompanying(pause)
        accompanimentSwitched.postValue(pause)
    }

    /*提交切换专业声音模式*/
    fun switchSoundQualityMode(fragment: BaseDialogFragment, mode: Int) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidTwoRefs(fragment, mode, this, TuneOptionViewModel::class.java, "36")
        ) {
            return
        }
        // Choosing the current mode does nothing. While the mode is still null, a request is
        // always sent.
        if (soundQualityMode.value != null && soundQualityMode.value == mode) {
            return
        }
        // The progress dialog is dismissed in both the success and the error callbacks.
        fragment.showProgressDialog("", false)
        addDisposable(
            ServiceRegistry.getRoomService().setSoundQuality(mutableMapOf<String, Any>().apply {
                put("mode", mode)
                put("roomId", IxreNixManager.getInstance().roomId)
            })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // On success, the room info, the LiveData and RTC are all updated; on error
                    // none of them change.
                    IxreNixManager.getInstance().roomInfo?.soundQualityMode = mode
                    soundQualityMode.value = mode
                    ToastUtil.showToast("修改成功")
                    fragment.dismissProgressDialog()
                    applySoundQualityToRtc(mode)
                }, {
                    ServiceLocator.get(AppFeatureApi::class.java)?.apply {
                        handleError(it, true)
                    }
                    fragment.dismissProgressDialog()
                })
        )
    }
    //是否开启伴奏
    fun setUseAccompaniment(pause: Boolean) {
        if (PatchProxy.isSupport(TuneOptionViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(pause, this, TuneOptionViewModel::class.java, "24")
        ) {
            return
        }
        // Persisted, unlike setAccompanimentSwitched; the init block reads it back into
        // useAccompaniment.
        getEngine()?.setAccompanying(pause)
        useAccompaniment.postValue(pause)
        KtvAudioSettings.accompanimentEnabled = pause
    }
    //关闭耳返
    fun closeEarMonitor() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "35")) {
            return
        }
        // Only the engine is told here; switchEarMonitor updates the LiveData and EarbackSettings.
        getEngine()?.setEarMonitor(false)
    }

    fun getAudioStatus(): MutableLiveData<AudioStatus> = audioStatus

    fun getAccompanimentSwitched(): MutableLiveData<Boolean> = accompanimentSwitched

    fun getEarMonitorVolume(): MutableLiveData<Int> = earMonitorVolume

    fun getEarMonitorEnabled(): MutableLiveData<Boolean> = earMonitorEnabled

    fun getSelectedSegment(): ChorusSegment? = selectedSegment

    fun getMusicVolume(): MutableLiveData<Int> = musicVolume

    fun getPitchShift(): Int = pitchShift

    fun getSoundQualityMode(): MutableLiveData<Int> = soundQualityMode

    /**
     * A PatchProxy result replaces the engine; otherwise the engineLazy value is returned, which
     * may be null.
     */
    fun getEngine(): IxreNixState? {
        val result = PatchProxy.apply(null, this, TuneOptionViewModel::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixState?
        }
        return engineLazy.value
    }

    fun getSingingInfo(): RoomSingingInfo? = singingInfo

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "44")) {
            return
        }
        super.onCleared()

        // Every listener added in init is removed, and so is rtcEventListener, which is removed
        // even if initRtc never added it.
        val roomManager = IxreNixManager.getInstance()
        roomManager.removeRtcListener(rtcChangedListener)
        roomManager.removeJoinSuccessListener(joinRoomSuccessListener)
        roomManager.removeRoomInfoListener(roomInfoUpdateListener)
        roomManager.removeRtcJoinStateListener(rtcJoinStateListener)
        roomManager.removeRoomEventListener(rtcEventListener)
        EventBus.getDefault().unregister(this)
        // Cancels any pending debounced pitch submit, so a change made within 500 ms of clearing
        // is never sent.
        mainHandler.removeCallbacks(submitPitchRunnable)

        inputManager?.unregisterInputDeviceListener(inputDeviceListener)

        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingingMessageModel) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                TuneOptionViewModel::class.java,
                "15"
            )
        ) {
            return
        }
        // Passes null playing info, which also clears currentPlayingInfo.
        updateCurrentSingInfo(event.singingInfo, null, "message")
    }

    fun getUseOrigin(): MutableLiveData<Boolean> = useOrigin

    fun getUseAccompaniment(): MutableLiveData<Boolean> = useAccompaniment

    fun getVocalVolume(): MutableLiveData<Int> = vocalVolume

    fun initVolumes() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "22")) {
            return
        }
        // The three saved volumes are read only once; afterwards the flag keeps the current
        // LiveData values.
        if (!volumeInitialized) {
            volumeInitialized = true
            musicVolume.value = KtvAudioSettings.musicVolume
            vocalVolume.value = KtvAudioSettings.vocalVolume
            earMonitorVolume.value = KtvAudioSettings.earBackVolume
        }
    }

    fun initRtc() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "20")) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "initRtc-------- start")
        try {
            // Returns before any setup when the engine is missing or not ready. rtcEventListener
            // is then not added, and a later RTC change retries through rtcChangedListener.
            if (getEngine()?.isReadyForStart() != true) {
                IxreNixLogger.logWithTag(TAG, "initRtc-------- isRtcReady：false")
                return
            }
            initOriginMode()
            //耳返可用时同步当前耳返开启状态
            if (getEngine()?.isHeadphoneMonitorAvailable() == true) {
                earMonitorEnabled.value = getEngine()?.isHeadphoneMonitorEnabled()
            }
            //选中上次使用的音频选项, 没有则使用第一个
            var result = false
            // getEngine() was non-null in the ready check above. With an empty playlist,
            // playlist[0] throws; the catch logs it and rtcEventListener is not added. The loop
            // has no break, so when several items share the saved start, the last match wins.
            val playlist = getEngine()!!.getPlaylist()
            val audioSelection = KtvAudioSettings.audioSelection
            for (item in playlist) {
                if (item.start == audioSelection) {
                    selectedSegment = item
                    result = true
                }
            }
            if (!result) {
                selectedSegment = playlist[0]
            }
            // The event listener is added last, after the reset, so audio status callbacks start
            // only once setup has completed.
            resetDefaultAudioState()
            IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
        } catch (e: Exception) {
            IxreNixLogger.logWithTag(TAG, "initRtc--------   error:${Log.getStackTraceString(e)}")
        }
        IxreNixLogger.logWithTag(TAG, "initRtc--------   end")
    }

    fun initRtcPlayerOnStart() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "18")) {
            return
        }
        // 没有有效的演唱或播放信息时, 从房间信息中获取
        if ((singingInfo?.pickInfo?.musicInfo == null || singingInfo?.pickInfo?.musicInfo?.isValid() == false) &&
            (currentPlayingInfo?.playingMusic == null || currentPlayingInfo?.playingMusic?.isValid() == false)) {
            val roomInfo = IxreNixManager.getInstance().roomInfo
            updateCurrentSingInfo(roomInfo?.singingInfo, roomInfo?.playingInfo, "roomInfo")
        }

        // Background playing music takes precedence over the picked song.
        val currentMusic = if (currentPlayingInfo?.playingMusic != null && currentPlayingInfo?.playingMusic?.isValid() == true) {
            currentPlayingInfo?.playingMusic
        } else {
            singingInfo?.pickInfo?.musicInfo
        }
        IxreNixLogger.logWithTag(
            TAG,
            "initRtcPlayerOnStart  start musicInfo:${currentMusic?.id}  pitchShiftLiveData:$pitchShift"
        )
        // Without a song nothing is restored, not even the volumes.
        if (currentMusic == null) { return }

        // Re-applies the selection and volumes to the engine; these calls also post the same
        // values back to the LiveData.
        selectSegment(selectedSegment)
        setVocalVolume(vocalVolume.value!!)
        setEarMonitorVolume(earMonitorVolume.value!!)
        //根据当前播放音乐的ID 获取升降调
        pitchShift = KtvAudioSettings.getSavedPitchShift(currentMusic.id)
        IxreNixLogger.logWithTag(TAG, "initRtcPlayerOnStart end  musicInfo:${currentMusic.id}  pitchShiftLiveData:$pitchShift")

        // The toast is shown for any non-zero restored pitch, except in chorus mode when the pick
        // belongs to someone else. Example: -2 displays as -2, and 3 displays as +3.
        if (pitchShift != 0) {
            val shouldShowToast = !RoomModeChecker.isKtvChorusMode() ||
                singingInfo?.pickInfo?.singer?.userId == UserInfoProvider.getUserId()

            if (shouldShowToast) {
                EventReporter.reportLeadToastBubble("persistence_transpose", currentMusic.id)
                ToastUtil.showToast("已设置为上次使用的升降调${if (pitchShift > 0) "+" else ""}$pitchShift")
            }
        }
    }

    fun initOriginMode() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "41")) {
            return
        }
        // Applies only to the ARYA RTC type. setUseOrigin then re-applies the volumes and the
        // sound card optimize flag from the saved setting.
        if (IxreNixManager.getInstance().rtcType == RtcType.ARYA.value) {
            useOrigin.value = KtvAudioSettings.useOrigin
            setUseOrigin(useOrigin.value?: false)
        }

    }

    fun getPkAutoChangeScreen(): MutableLiveData<Boolean> = pkAutoChangeScreen

    fun getRestoredPitchShift(): MutableLiveData<Int> = restoredPitchShift

    fun getImmersiveEnabled(): MutableLiveData<Boolean> = immersiveEnabled

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LivePlayingInfoModel) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                TuneOptionViewModel::class.java,
                "16"
            )
        ) {
            return
        }
        // Passes null singing info, which clears singingInfo through the unconditional assignment.
        updateCurrentSingInfo(null, event.playingInfo, "message")
    }

    fun applyAudioSettings() {
        if (PatchProxy.applyVoid(null, this, TuneOptionViewModel::class.java, "21")) {
            return
        }
        // Called after a join succeeds and initVolumes has filled the LiveData; the !! unwraps
        // rely on the volumes never being null.
        getEngine()?.setAccompanying(useAccompaniment.value ?: false)
        getEngine()?.setVolume(musicVolume.value!!)
        getEngine()?.setPlaybackVolume(vocalVolume.value!!)
        getEngine()?.setEarMonitorVolume(earMonitorVolume.value!!)
    }
}
