/*
 * Keeps a room's music playback in step with the playing info pushed from room info and EventBus
 * messages, and exposes the result through LiveData for the UI. updatePlayingInfo is the central
 * path: it stores the info, stops the player when the start time changes, and asks
 * MusicResourceManager for the song. The manager reports back through the onDownload and
 * onLyricDownloadSuccess callbacks, which then lead to checkNeedStartSing, startPlayer and
 * startAudioMixing. The shared shouldAutoPlay flag and the currentMusic id decide whether playback
 * may start and which callbacks still count. RTC and play-mode listeners are registered in init
 * and removed in onCleared.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomPlayingInfo
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayAllResponse
import com.kwai.hisense.live.proto.common.PlaylistLoopMode
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.calsavo.LyricsLoader
import app.bridge6.AppFeatureApi
import app.ktv.room2.IxreNixState
import app.logging2.Logger2
import app.userinfo2.UserInfoProvider
import app.audio.RtcEventListener
import ktv.room.logging.IxreNixLogger
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.analytics.KanasReporter
import app.room.api2.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import state.StateValue
import service.ServiceLocator
import java.util.HashMap
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间播放器ViewModel
 */
class RoomPlayMusicViewModel : PresenterViewModel(), LoadMusicResourceHelper.OnLoadMusicResourceListener {

    /**
     * 房间背景音乐模式
     */
    val bgmMode = MutableLiveData<Int>()

    /**
     * 房间播放状态，携带歌曲信息
     */
    val playingInfo = MutableLiveData<RoomPlayingInfo?>()

    /**
     * 歌词
     */
    var lyrics = MutableLiveData<Pair<Int, Lyrics>?>()

    /**
     * 歌曲下载状态
     */
    var downloadState = MutableLiveData<DownloadState>()

    /**
     * 开始播放的歌曲事件
     */
    var musicEvent = StateValue<MusicInfo>()

    /**
     * 播放状态
     */
    var audioStatusLiveData = MutableLiveData(AudioStatus.IDLE)
    /**
     * Latest loop mode number, written only through setLoopModeValue so observers are not
     * re-notified with an equal value.
     */
    val loopModeLiveData = MutableLiveData<Int>()

    /**
     * Mirror of the last status, so setAudioStatus posts only on real changes and start checks can
     * skip songs already PREPARING or in PLAY.
     */
    private var audioStatus: AudioStatus = AudioStatus.IDLE

    /**
     * 当前歌曲
     */
    private var currentMusic: MusicInfo? = null
    // 等待RTC加入后起播的歌曲，同一时间只挂一个加入回调
    private var pendingJoinMusic: MusicInfo? = null

    // 播放器
    private val playerLazy = lazy { createPlayer() }
    /**
     * Runs once, on the first getPlayer call, through the lazy above.
     */
    private fun createPlayer() = IxreNixManager.getInstance().getMusicPlayer()

    /**
     * Set true after a successful play or playAll request or a resume; cleared on pause, on a play
     * mode change, and when the playing info becomes empty or invalid. It gates both the
     * auto-advance on COMPLETED and checkNeedStartSing.
     */
    private var shouldAutoPlay = false

    /**
     * Status events are ignored while not recording apart from forcing IDLE. On COMPLETED with
     * auto play, a SINGLE_CIRCLE loop re-requests the current id, for example "a" again. Otherwise
     * the next song is requested if valid, and nothing happens when there is none.
     */
    private val audioListener: RtcEventListener = object : RtcEventListener {
        override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
            if (!IxreNixManager.getInstance().isRecording) {
                setAudioStatus(AudioStatus.IDLE)
                return
            }
            IxreNixLogger.logWithTag(TAG, "onAudioStatusChanged status:${status}  errorCode:${errorCode}")
            setAudioStatus(status)
            if (status == AudioStatus.COMPLETED && shouldAutoPlay && IxreNixManager.getInstance().isRecording) {
                //判断是否单一循环，播放原来的
                if (playingInfo.value?.loopMode == PlaylistLoopMode.SINGLE_CIRCLE.number && playingInfo.value?.playingMusic?.isValid == true){
                    playMusic(playingInfo.value?.playingMusic?.id.orEmpty())
                }else{
                    if (playingInfo.value?.nextMusic?.isValid == true){
                        playMusic(playingInfo.value?.nextMusic?.id.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Only a failed join matters here; a success leaves the status to audioListener.
     */
    private val rtcJoinListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isSuccess: Boolean) {
            if (!isSuccess) {
                setAudioStatus(AudioStatus.IDLE)
            }
        }
    }

    /**
     * rtc变化时重置播放状态
     */
    private val rtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            setAudioStatus(AudioStatus.IDLE)
        }

    }

    /**
     * Any mode change stops auto-advance until a new play request sets the flag again; the status
     * is reset only when not recording.
     */
    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, currentPlayMode: IxreNixPlayMode?) {
            if (!IxreNixManager.getInstance().isRecording) {
                setAudioStatus(AudioStatus.IDLE)
            }
            shouldAutoPlay = false
        }
    }

    /**
     * Each of these registrations has a matching removal in onCleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().run {
            addRoomEventListener(audioListener)
            addRtcJoinStateListener(rtcJoinListener)
            addPlayModeListener(playModeListener)
            addRtcListener(rtcChangedListener)
        }
    }

    private var isReady = false

    /**
     * 获取播放器
     */
    fun getPlayer(): IxreNixState? {
        // The first call creates the player; the nullable result means every caller has to handle
        // a missing player.
        return playerLazy.value
    }

    /**
     * Only asks the room service to play this id; the local player is started later, when the new
     * playing info arrives and passes checkNeedStartSing. On error the callback gets (false,
     * null). An exception from that callback is caught, shown and logged, and then ErrorManager
     * still handles the request error.
     */
    fun playMusic(musicId: String, success: ((Boolean, RoomPlayingInfo?) -> Unit)? = null) {
        val params = HashMap<String, Any>()
        params["musicId"] = musicId
        // Held in a var so the terminate hook can take the request out of disposables once it
        // ends; it is added after subscribe.
        var requestDis: Disposable? = null
        requestDis = ServiceRegistry.getRoomService().playNextPlaylist(
            params
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                requestDis?.let { disposables.remove(it) }
            }
            .subscribe({
                shouldAutoPlay = true
                success?.invoke(true,it)
            }, {
                try {
                    success?.invoke(false,null)
                }catch (e:Exception){
                    ToastUtil.showToast("内部异常:" + e.message)
                    Logger2.LIVE.log("PlayMusicRaiseException", e.message ?: "")
                }
                ErrorManager.handleError(it)
            })

        requestDis?.let { disposables.add(it) }
    }

    /**
     * Drops any song that is no longer current, for example one that changed while waiting for the
     * RTC join. A missing player counts as -1, so it shows the same failure toast as a negative
     * result. Later statuses come from audioListener.
     */
    fun startAudioMixing(it: MusicInfo) {
        if (it.id != currentMusic?.id) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "startAudioMixing  musicId:${it.id}")

        val result = getPlayer()?.startSong(it, 0, 0, it.duration.toInt(), true) ?: -1
        if (result < 0) {
            ToastUtil.showToast("播放音乐失败")
        } else {
            setAudioStatus(AudioStatus.PREPARING)
        }
    }

    /**
     * While the room is closing, mixing starts at once without a join. For example, requests for A
     * and then B before the join finishes lead to only B being started.
     */
    fun startPlayer(it: MusicInfo) {
        IxreNixLogger.logWithTag(TAG, "startPlayer  musicId:${it.id}")
        // When the room is not closing, RTC is joined first and mixing starts from a one-shot
        // listener. That listener removes itself, fires on both success and failure, and starts
        // the latest requested music; a request while it waits only replaces that music.
        if (!IxreNixManager.getInstance().isClosing) {
            val hasPendingJoin = pendingJoinMusic != null
            pendingJoinMusic = it
            if (hasPendingJoin) {
                return
            }
            IxreNixManager.getInstance().addRtcJoinStateListener(object : RtcJoinStateChangedListener {
                override fun onRtcJoinStateChanged(isSuccess: Boolean) {
                    IxreNixManager.getInstance().removeRtcJoinStateListener(this)
                    val music = pendingJoinMusic ?: return
                    pendingJoinMusic = null
                    startAudioMixing(music)
                }
            })
            IxreNixManager.getInstance().initAndJoinRtc()
        } else {
            startAudioMixing(it)
        }
    }

    /**
     * Touches the player only when it is holding the same song as currentMusic. resetData runs in
     * every case and clears currentMusic.
     */
    fun stopPlayer() {
        if (currentMusic != null && getPlayer()?.getCurrentMusic()?.id == currentMusic?.id) {
            IxreNixLogger.logWithTag(TAG, "stopPlayer  id:${currentMusic?.id}")
            getPlayer()?.setAccompanying(true)
        }
        resetData()
    }

    /**
     * Skips equal states so observers see each change once.
     */
    fun setDownloadState(state: DownloadState) {
        if (downloadState.value != state) {
            downloadState.value = state
        }
    }

    /**
     * 更新循环模式
     */
    fun setLoopModeValue(mode: Int) {
        if (loopModeLiveData.value == null || mode != loopModeLiveData.value) {
            loopModeLiveData.value = mode
        }
    }

    /**
     * 更新背景音乐模式
     */
    fun setBgmMode(mode: Int) {
        // The player is stopped whenever the room is not recording, even if the mode did not
        // change.
        if (bgmMode.value ==null || mode != bgmMode.value) {
            bgmMode.value = mode
        }
        if (!IxreNixManager.getInstance().isRecording) {
            stopPlayer()
        }
    }

    /**
     * postValue lets RTC callbacks on other threads report a status. Observers get it on the main
     * thread, and a burst of posts may reach them as only the last value.
     */
    fun setAudioStatus(audioStatus: AudioStatus) {
        if (this.audioStatus != audioStatus) {
            this.audioStatus = audioStatus
            audioStatusLiveData.postValue(audioStatus)
        }
    }

    /**
     * 更新正在播放信息，并加载歌曲
     */
    fun updatePlayingInfo(it: RoomPlayingInfo?, from: String) {
        // A song change is detected by startPlayTime, not by id. So replaying song "a" with a new
        // start time, 100 to 200, still stops the player but keeps its lyrics.
        val oldPlayTime = playingInfo.value?.startPlayTime
        val isMusicChange = playingInfo.value?.startPlayTime != it?.startPlayTime
        playingInfo.value = it

        // Empty, invalid or not-recording info clears auto play, lyrics, the player and the shared
        // resource manager.
        if (it == null || it.playingMusic?.isValid != true || !IxreNixManager.getInstance().isRecording) {
            shouldAutoPlay = false
            lyrics.value = null
            stopPlayer()
            MusicResourceManager.reset()
            return
        }
        IxreNixLogger.logWithTag(TAG, "updatePlayingInfo from:${from}  loopMode：${it.loopMode}  newPlayTime:${it.startPlayTime} oldPlayTime:${oldPlayTime}  playingMusic：${it.playingMusic?.id}   nextMusic：${it.nextMusic?.id}" +
                "  hashCode:" + this.hashCode())

        setLoopModeValue(it.loopMode)

        val newMusic = it.playingMusic
        val nextMusic = it.nextMusic

        //--------------------- 清除无用歌词
        if (newMusic?.id != currentMusic?.id) {
            lyrics.value = null
        }

        //--------------------- 停止播放器
        if (isMusicChange) {
            IxreNixLogger.logWithTag(TAG, "updatePlayingInfo  isMusicChange ----------- ")
            stopPlayer()
        }

        // Must be set before loadMusic, or the listener callbacks for this song would fail their
        // id checks and be dropped.
        currentMusic = newMusic
        //------————— 加载歌曲
        if (newMusic?.isValid == true) {
            // Only the current song reports to this listener; the next song is fetched ahead
            // without waiting on it.
            MusicResourceManager.loadMusic(newMusic, this)
            if (nextMusic?.isValid == true) {
                MusicResourceManager.prefetchMusic(nextMusic)
            }
        }

        //------— 已缓存时更新下载状态
        if (MusicResourceManager.isMusicCached(newMusic)){
            setDownloadState(DownloadState.SUCCEED)
            //------- 解析歌词
            if (lyrics.value == null) {
                loadLyric()
            }

            // 开始播放
            if (shouldAutoPlay && MusicResourceManager.isMusicCached(newMusic)
                && audioStatus != AudioStatus.PREPARING
                && audioStatus != AudioStatus.PLAY) {
                IxreNixLogger.logWithTag(TAG, "updatePlayingInfo  checkNeedStartSing id:${currentMusic?.id}}")
                checkNeedStartSing()
            }
        } else if (MusicResourceManager.isLyricCached(newMusic) && lyrics.value == null) {
            loadLyric()
        }
    }

    /**
     * The bgm mode is applied first, so a room that is not recording stops the player before its
     * playing info is processed.
     */
    fun onRoomInfoChanged(it: RoomInfo?) {
        if (it == null) return

        //-------------------- 设置背景音乐模式
        setBgmMode(it.bgmMode)

        //-------------------- 更新PlayingInfo
        updatePlayingInfo(it.playingInfo, "roomInfo")
    }

    /**
     * Cycles LOOP to SINGLE_CIRCLE to RANDOM and back to LOOP, reading the mode from room info; a
     * null or unknown mode goes to LOOP. Local state changes only after the server accepts the
     * change.
     */
    fun switchLoopMode() {
        val currentLoopMode = IxreNixManager.getInstance().getRoomInfo()?.playingInfo?.loopMode
        var targetLoopMode =PlaylistLoopMode.LOOP.number
        if (currentLoopMode == PlaylistLoopMode.LOOP.number) {
            targetLoopMode = PlaylistLoopMode.SINGLE_CIRCLE.number
        } else if (currentLoopMode == PlaylistLoopMode.SINGLE_CIRCLE.number) {
            targetLoopMode = PlaylistLoopMode.RANDOM.number
        }
        val params = HashMap<String, Any>()
        params["mode"] = targetLoopMode
        disposables.add(
            ServiceRegistry.getRoomService().updatePlaylistLoopMode(
                params
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // 修改循环模式
                    IxreNixManager.getInstance().getRoomInfo()?.playingInfo?.loopMode = targetLoopMode
                    setLoopModeValue(targetLoopMode)
                    val bundle = Bundle().apply {
                        putString(
                            "switch_model_type",
                            when (targetLoopMode) {
                                PlaylistLoopMode.LOOP.number -> "顺序播放"
                                PlaylistLoopMode.SINGLE_CIRCLE.number -> "单曲循环"
                                PlaylistLoopMode.RANDOM.number -> "随机播放"
                                else -> "顺序播放"
                            })
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "COMMON_SCREEN_PLAY_MODEL_BUTTON", bundle
                    )
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 满足自动播放条件时启动播放器
     */
    fun checkNeedStartSing() {
        // Playback starts only with a current song, auto play on, and no song already PREPARING or
        // in PLAY. musicEvent is then set to the song and cleared again, so no song stays held
        // after the call.
        val music = currentMusic?:return
        IxreNixLogger.logWithTag(TAG, "checkNeedStartSing  musicId:${music.id}  hashCode:" + this.hashCode())
        // Only the room owner starts playback. Other clients just follow the playing info.
        if (IxreNixManager.getInstance().getHostUserId() != UserInfoProvider.getUserId()) {
            return
        }
        if (shouldAutoPlay && audioStatus != AudioStatus.PREPARING
            && audioStatus != AudioStatus.PLAY) {
            startPlayer(music)
            musicEvent.set(currentMusic)
            musicEvent.set(null)
        }
    }

    /**
     * Writes the download state directly rather than through setDownloadState, so observers are
     * notified even if it was already DOWNLOADING.
     */
    private fun resetData() {
        currentMusic?.let {
            IxreNixLogger.logWithTag(TAG, "resetData-------")
        }
        currentMusic = null
        setAudioStatus(AudioStatus.IDLE)
        downloadState.value = DownloadState.DOWNLOADING
    }

    /**
     * MusicResourceManager is shared state, so this view model removes itself as listener and
     * resets the manager along with clearing its own requests and listeners.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        MusicResourceManager.removeListener(this)
        MusicResourceManager.reset()
        IxreNixManager.getInstance().run {
            removeRoomEventListener(audioListener)
            removeRtcJoinStateListener(rtcJoinListener)
            removePlayModeListener(playModeListener)
            removeRtcListener(rtcChangedListener)
        }
    }

    /**
     * Every resource callback checks the id against currentMusic, so results for prefetched or
     * earlier songs are ignored.
     */
    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        if (musicId != currentMusic?.id) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "onDownloadFailed $errorMessage  musicId:$musicId  hashCode:" + this.hashCode())
        setDownloadState(DownloadState.FAILED)
    }

    override fun onDownloadStart(musicId: String) {
        if (musicId != currentMusic?.id) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "onDownloadStart  musicId:$musicId")
        setDownloadState(DownloadState.DOWNLOADING)
    }

    override fun onDownloadSuccess(musicId: String) {
        if (musicId != currentMusic?.id) {
            return
        }
        // Only the first success for the current song acts, which keeps a repeated report from
        // starting playback twice.
        if (downloadState.value != DownloadState.SUCCEED) {
            IxreNixLogger.logWithTag(TAG, "onDownloadSuccess  musicId:$musicId  hashCode:" + this.hashCode())
            setDownloadState(DownloadState.SUCCEED)
            if (IxreNixManager.getInstance().isRecording) {
                checkNeedStartSing()
            }
        }
    }

    /**
     * EventBus delivers bgm mode pushes on the main thread, where LiveData setValue is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LiveMusicModeModel) {
        setBgmMode(event.mode)
    }


    // ------------------------ 歌词相关 -----------------------------------------------
    override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        // Copies the downloaded lyric path onto the current song object before parsing it.
        if (musicInfo.id != currentMusic?.id) {
            return
        }
        IxreNixLogger.logWithTag(TAG, "onLyricDownloadSuccess  ${currentMusic?.id}  ${currentMusic?.name}  ")
        currentMusic?.lyricPath = musicInfo.lyricPath
        loadLyric()
    }

    /**
     * Stores the lyrics paired with their mDuration. A failed parse leaves null, which lets a
     * later updatePlayingInfo try again, since it parses whenever the lyrics are null.
     */
    fun loadLyric() {
        val music = currentMusic ?: return
        IxreNixLogger.logWithTag(TAG, "loadLyric  musicId:${music.id}  musicName:${music.name} hashCode:" + this.hashCode())
        val result = LyricsLoader.parseLyrics(music.lyricPath, music.id)
        if (result != null) {
            lyrics.value = result.mDuration to result
        } else {
            lyrics.value = null
        }
    }

    /**
     * 未开始播放时播放当前歌曲，否则切到下一首
     */
    fun playNextMusic() {
        // Needs both a current and a next valid song, or shows the toast. A player that is neither
        // playing nor paused requests the current song, otherwise the next one. A missing player
        // returns silently, with no toast and no report.
        val roomPlayingInfo = IxreNixManager.getInstance().getRoomInfo()?.playingInfo
        if (roomPlayingInfo?.playingMusic?.isValid == true && roomPlayingInfo.nextMusic?.isValid == true) {
            val player = getPlayer() ?: return
            if (!player.isPlaying() && !player.isPaused()) {
                playMusic(roomPlayingInfo.playingMusic.id)
            } else {
                playMusic(roomPlayingInfo.nextMusic.id)
            }
            KanasReporter.reportOperationTask("COMMON_SCREEN_NEXT_SONG_BUTTON")
            return
        }
        ToastUtil.showToast("无歌曲待播")
    }

    /** Plays the room's current song: a paused song resumes, a stopped one is asked of the room, a playing one goes on. */
    fun playCurrentMusic() {
        if (getPlayer()?.isPlaying() != true) {
            pauseOrResumeMusic()
        }
    }

    /**
     * When playing it pauses, when paused it resumes, and when idle it requests the current song,
     * unless a song is already PREPARING. The report label follows shouldAutoPlay after the
     * branch. So a call while PREPARING reports whatever the flag already held.
     */
    fun pauseOrResumeMusic() {
        val roomPlayingInfo = IxreNixManager.getInstance().getRoomInfo()?.playingInfo
        val isPlayingMusic =
            roomPlayingInfo?.playingMusic?.isValid ?: false
        if (!isPlayingMusic) {
            ToastUtil.showToast("无歌曲待播")
            return
        }
        if (getPlayer()?.isPlaying() == true) {
            IxreNixLogger.logWithTag(TAG, "pauseOrResumeMusic  pauseAudioMixing id:${currentMusic?.id}}")
            getPlayer()?.pause()
            shouldAutoPlay = false
        } else if (getPlayer()?.isPaused() == true) {
            IxreNixLogger.logWithTag(TAG, "pauseOrResumeMusic  resumeAudioMixing id:${currentMusic?.id}}")
            getPlayer()?.resume()
            shouldAutoPlay = true
        } else if (audioStatus != AudioStatus.PREPARING) {
            IxreNixLogger.logWithTag(TAG, "pauseOrResumeMusic  checkNeedStartSing id:${currentMusic?.id}}")
            playMusic(roomPlayingInfo?.playingMusic?.id ?: "")
            // Set at once, before the request returns, unlike playMusic's own success path.
            shouldAutoPlay = true
        }
        val bundle = Bundle().apply {
            putString("play_staus", if (shouldAutoPlay) "播放" else "暂停")
        }
        KanasReporter.reportOperationTaskWithParams(
            "COMMON_SCREEN_PLAY_PAUSE_BUTTON",
            bundle
        )
    }

    /**
     * Queues a whole playlist on the room service, using the same disposable bookkeeping as
     * playMusic. Success turns auto play on before action runs; on error action gets null.
     */
    fun playAll(listId: String, action: (PlayAllResponse?) -> Unit) {
        var requestDis:Disposable? = null
        requestDis = ServiceRegistry.getRoomService().addPlaylistToQueue(
            hashMapOf("listId" to listId)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate {
            requestDis?.let { disposables.remove(it) }
        }.subscribe({
            shouldAutoPlay = true
            action(it)
        }, {
            action(null)
            ErrorManager.handleError(it)
        })
        requestDis?.let { disposables.add(it) }
    }


    /**
     * 列表更新的时候，回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LivePlayingInfoModel) {
        // Pushed playing info goes through the same path as room info, tagged "message" in the
        // logs.
        updatePlayingInfo(event.playingInfo,"message")
    }

    companion object{
        private val TAG = "RoomPlayMusic"
    }
}
