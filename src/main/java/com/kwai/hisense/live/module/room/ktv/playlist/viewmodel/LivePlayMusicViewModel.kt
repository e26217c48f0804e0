/*
 * Keeps a room's background music in step with the server: it mirrors the server's playing info
 * into LiveData, asks the server to play, skip or change the loop mode, and starts, pauses or
 * stops audio mixing on the RTC player. Playing info arrives through onRoomInfoUpdated or an
 * EventBus message and goes through updatePlayingInfo. That method stops stale playback, sets
 * currentMusic, has LoadMusicResourceManager load the song and preload the next one, and loads
 * lyrics once the files are ready. Playback itself starts only from checkNeedStartSing, which runs
 * after updatePlayingInfo or a download success, and only for the room owner; startPlayer joins
 * RTC first when needed. The paths share isMusicPlaying, currentAudioStatus and currentMusic, and
 * each listener registered in init is removed in onCleared.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayAllResponse
import com.kwai.hisense.live.proto.common.PlaylistLoopMode
import com.kwai.sun.hisense.ui.record.model.Lyrics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.AccountHolder
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import error.ErrorReporterHelper
import livedata.ObservableValue
import log.LoggerX
import app.calsavo.LyricsLoader
import app.logging2.Logger2
import app.network3.ErrorManager
import app.audio.RtcEventListener
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics

/**
 * Implements the load listener so LoadMusicResourceManager can report download and lyric results,
 * and each callback drops results whose id is not currentMusic's.
 */
class LivePlayMusicViewModel : BaseViewModel(), LoadMusicResourceHelper.OnLoadMusicResourceListener {
    val bgmMode = MutableLiveData<Int>()
    val playingInfo = MutableLiveData<RoomInfo.RoomPlayingInfo?>()
    /**
     * Pairs the lyrics' mDuration with the Lyrics object; null means no lyrics are loaded, and
     * updatePlayingInfo treats that as the signal to load them.
     */
    val lyrics = MutableLiveData<Pair<Int, Lyrics>?>()
    val downloadState = MutableLiveData<DownloadState>()
    /**
     * checkNeedStartSing emits the started music and then null on each start.
     */
    val musicInfoEvent = ObservableValue<MusicInfo>()
    /**
     * Written only through setAudioStatus with postValue, so observers may see it late; decisions
     * in this class read currentAudioStatus instead.
     */
    val audioStatus = MutableLiveData(AudioStatus.IDLE)

    /**
     * The player can be null, so every use goes through a safe call, and startAudioMixing treats a
     * null result as failure (-1).
     */
    private val mRtcManager by lazy {
        IxreNixManager.instance.getTtmp2XPlayer()
    }

    // 上次的音乐播放状态
    private var currentAudioStatus = AudioStatus.IDLE

    // 播放状态，与播放的音乐状态无关
    private var isMusicPlaying: Boolean = false
    // 当前拉起的歌曲
    private var currentMusic: MusicInfo? = null
    private var hasLoadedMusic: Boolean = false
    // 等待RTC加入后起播的歌曲，同一时间只挂一个加入回调
    private var pendingJoinMusic: MusicInfo? = null
    /**
     * Holds the playlist loop mode number, set through setLoopMode from server playing info or
     * after a successful changeLoopMode.
     */
    val loopMode = MutableLiveData<Int>()

    /**
     * When the user is out of the room, any reported status is replaced by IDLE. When a song
     * completes while isMusicPlaying is set, the listener asks the server for the next song: the
     * same song when the loop mode is SINGLE_CIRCLE and the playing music is valid, otherwise
     * nextMusic if it is valid, otherwise nothing.
     */
    private val audioMixingListener = object : RtcEventListener {
        override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
            if (!IxreNixManager.instance.isInRoom()) {
                setAudioStatus(AudioStatus.IDLE)
                return
            }
            LoggerX.log(TAG, "onAudioStatusChanged status:$status  errorCode:$errorCode")
            setAudioStatus(status)
            if (status == AudioStatus.COMPLETED && isMusicPlaying && IxreNixManager.instance.isInRoom()) {
                if (playingInfo.value?.loopMode == PlaylistLoopMode.SINGLE_CIRCLE.number &&
                    playingInfo.value?.playingMusic?.isValid() == true) {
                    playMusic(playingInfo.value?.playingMusic?.id ?: "")
                } else if (playingInfo.value?.nextMusic?.isValid() == true){
                    playMusic(playingInfo.value?.nextMusic?.id ?: "")
                }
            }
        }
    }

    /**
     * Only leaving RTC resets the status; a join leaves it unchanged, and startPlayer's one-shot
     * listener handles the join itself.
     */
    private val rtcJoinListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(joined: Boolean) {
            if (!joined) {
                setAudioStatus(AudioStatus.IDLE)
            }
        }
    }

    private val rtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            setAudioStatus(AudioStatus.IDLE)
        }
    }

    /**
     * Clearing isMusicPlaying stops completion and checkNeedStartSing from restarting music until
     * playMusic, playAll or a resume sets the flag again; the status is reset only when out of the
     * room.
     */
    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            playMode: IxreNixPlayMode,
            newPlayMode: IxreNixPlayMode?
        ) {
            if (!IxreNixManager.instance.isInRoom()) {
                setAudioStatus(AudioStatus.IDLE)
            }
            isMusicPlaying = false
        }
    }

    init {
        EventBus.getDefault().register(this)
        IxreNixManager.instance.addRoomEventListener(audioMixingListener)
        IxreNixManager.instance.addRtcJoinStateListener(rtcJoinListener)
        IxreNixManager.instance.addPlayModeListener(playModeListener)
        IxreNixManager.instance.addRtcListener(rtcChangedListener)
    }

    /**
     * Cycles LOOP to SINGLE_CIRCLE to RANDOM to LOOP, reading the mode from the shared room info;
     * any other value, including null, becomes LOOP. Local state changes only after the server
     * accepts the new mode.
     */
    fun changeLoopMode() {
        val loopMode =
            IxreNixManager.instance.getRoomInfo()?.playingInfo?.loopMode
        val newMode = when (loopMode) {
            PlaylistLoopMode.LOOP.number -> PlaylistLoopMode.SINGLE_CIRCLE.number
            PlaylistLoopMode.SINGLE_CIRCLE.number -> PlaylistLoopMode.RANDOM.number
            else -> PlaylistLoopMode.LOOP.number
        }
        val params = HashMap<String, Any>()
        params["mode"] = newMode
        disposables.add(IxreNixDataClient.dataClient.updatePlaylistLoopMode(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Writing into the shared room info lets the next tap continue the cycle before
                // the server pushes new playing info.
                IxreNixManager.instance.getRoomInfo()?.playingInfo?.loopMode = newMode
                setLoopMode(newMode)

                val p = Bundle()
                p.putString("switch_model_type",
                    when (newMode) {
                        PlaylistLoopMode.SINGLE_CIRCLE.number -> "单曲循环"
                        PlaylistLoopMode.RANDOM.number -> "随机播放"
                        else -> "顺序播放"
                    }
                )
                Analytics.logClickWithParams("COMMON_SCREEN_PLAY_MODEL_BUTTON", p)
            }, {
                ErrorManager.handleError(it)
            }))
    }

    /**
     * Starts the player only when the current user owns the room, isMusicPlaying is set, and the
     * status is not PREPARING or PLAY, so a song that is already starting or playing is not
     * started twice.
     */
    fun checkNeedStartSing() {
        val currentMusic = currentMusic ?: return
        LoggerX.log(
            TAG,
            "checkNeedStartSing  musicId:${currentMusic.id}  hashCode:${this.hashCode()}"
        )
        if (IxreNixManager.instance.getOwnerId() != AccountHolder.getUserId()) {
            return
        }
        if (isMusicPlaying && currentAudioStatus !in listOf(
                AudioStatus.PREPARING,
                AudioStatus.PLAY
            )
        ) {
            startPlayer(currentMusic)
            musicInfoEvent.emit(this.currentMusic)
            musicInfoEvent.emit(null)
        }
    }

    /**
     * Reads the lyric file from currentMusic's lyric path. A failed load sets lyrics to null, so
     * the next updatePlayingInfo with ready resources tries again.
     */
    fun loadLyric() {
        val musicInfo = currentMusic ?: return
        LoggerX.log(
            TAG,
            "loadLyric  musicId:${musicInfo.id}  musicName:${musicInfo.name} hashCode:${this.hashCode()}"
        )
        val lyrics = LyricsLoader.load(
            musicInfo.getLyricPath(),
            musicInfo.id
        )
        if (lyrics != null) {
            this.lyrics.value = Pair(lyrics.mDuration, lyrics)
        } else {
            this.lyrics.value = null
        }
    }

    /**
     * Acts on the player's state: playing pauses and clears the flag, paused resumes, and
     * otherwise, unless a start is PREPARING, asks the server to play the room's playing music.
     * While PREPARING nothing changes, and the analytics event reports the unchanged flag.
     */
    fun pauseOrResumeMusic() {
        val playingMusic = IxreNixManager.instance.getRoomInfo()?.playingInfo?.playingMusic
        if (playingMusic == null || !playingMusic.isValid()) {
            ToastUtil.showToast("无歌曲待播")
            return
        }
        if (mRtcManager?.isPlaying() == true) {
            LoggerX.log(
                TAG,
                "pauseOrResumeMusic  pauseAudioMixing id:${currentMusic?.id}}"
            )
            mRtcManager?.pauseAudioMixing()
            isMusicPlaying = false
        } else if (mRtcManager?.isPaused() == true) {
            LoggerX.log(
                TAG,
                "pauseOrResumeMusic  resumeAudioMixing id:${currentMusic?.id}}"
            )
            mRtcManager?.resumeAudioMixing()
            isMusicPlaying = true
        } else if (currentAudioStatus != AudioStatus.PREPARING) {
            LoggerX.log(
                TAG,
                "pauseOrResumeMusic  checkNeedStartSing id:${currentMusic?.id}}"
            )
            // The flag is set at once so the click is reported as play; playMusic sets it again
            // when the request succeeds.
            playMusic(playingMusic.id ?: "")
            isMusicPlaying = true
        }
        val p = Bundle()
        p.putString("play_staus", if (isMusicPlaying) "播放" else "暂停")
        Analytics.logClickWithParams("COMMON_SCREEN_PLAY_PAUSE_BUTTON", p)

    }

    /**
     * The disposable is held in a var so doOnTerminate can remove it from disposables once the
     * request ends. action gets null when the request fails.
     */
    fun playAll(listId: String, action: (PlayAllResponse?) -> Unit) {
        var disposable: Disposable? = null
        disposable = IxreNixDataClient.dataClient.playAll(
            hashMapOf("listId" to listId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                disposable?.let { disposables.remove(it) }
            }
            .subscribe({
                isMusicPlaying = true
                action.invoke(it)
            }, {
                action.invoke(null)
                ErrorReporterHelper.report(it)
            })
        disposables.add(disposable)
    }

    /**
     * Only sends the request and never touches the player: on success it sets isMusicPlaying, so
     * playback starts later through checkNeedStartSing from updatePlayingInfo or
     * onDownloadSuccess. Exceptions thrown by the callback on the error path are shown as a toast
     * and logged before the error is handled.
     */
    fun playMusic(musicId: String, callback: ((Boolean, RoomInfo.RoomPlayingInfo?) -> Unit)? = null) {
        var disposable: Disposable? = null
        disposable = IxreNixDataClient.dataClient.playMusic(
            hashMapOf("musicId" to musicId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                disposable?.let { disposables.remove(it) }
            }
            .subscribe({
                isMusicPlaying = true
                callback?.invoke(true, it)
            }, {
                try {
                    callback?.invoke(false, null)
                } catch (e: Exception) {
                    ToastUtil.showToast("内部异常:${e.message}")
                    Logger2.logger.logEvent("PlayMusicRaiseException", e.message ?: "")
                }
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * Needs valid current and next songs. If the player is playing or paused, it asks for
     * nextMusic; otherwise the current song was never started, so it asks for playingMusic again.
     * For example, with the player idle on song A and B next, the request is for A.
     */
    fun playNextMusic() {
        val playingInfo = IxreNixManager.instance.getRoomInfo()?.playingInfo
        val playingMusic = playingInfo?.playingMusic
        val nextMusic = playingInfo?.nextMusic
        if (playingMusic == null ||
            !playingMusic.isValid() ||
            nextMusic == null ||
            !nextMusic.isValid()
        ) {
            ToastUtil.showToast("无歌曲待播")
            return
        }
        // With no player, nothing is requested and no click is logged.
        val rtc = mRtcManager ?: return
        // 当前有歌正在播放、暂停。切换下一首歌的时候直接切换，否则切换playNow
        if (rtc.isPlaying() || rtc.isPaused()) {
            playMusic(nextMusic.id)
        } else {
            playMusic(playingMusic.id)

        }
        Analytics.logClick("COMMON_SCREEN_NEXT_SONG_BUTTON")
    }

    /**
     * Clearing currentMusic makes download and lyric callbacks for the old song drop their
     * results. The IDLE status lets checkNeedStartSing start the next song.
     */
    fun resetData() {
        if (currentMusic != null) {
            LoggerX.log(TAG, "resetData-------")
        }
        currentMusic = null
        setAudioStatus(AudioStatus.IDLE)
        downloadState.value = DownloadState.DOWNLOADING
    }

    /**
     * A request that completes after the song changed is dropped here. It mixes from position 0 up
     * to the song's duration. A negative result, or -1 from a missing player, shows a failure
     * toast; otherwise later statuses come from audioMixingListener.
     */
    private fun startAudioMixing(musicInfo: MusicInfo) {
        // 防止歌曲已经切换该方法则不起播
        if (musicInfo.getId() != currentMusic?.getId()) {
            return
        }
        LoggerX.log(
            TAG,
            "startAudioMixing  musicId:${musicInfo.getId()}"
        )
        val result = mRtcManager?.startAudioMixing(
            musicInfo,
            0,
            0,
            musicInfo.getDuration().toInt(), true
        ) ?: -1
        if (result < 0) {
            ToastUtil.showToast("播放音乐失败")
        } else {
            setAudioStatus(AudioStatus.PREPARING)
        }
    }

    /**
     * 未加入RTC时先加入，收到加入状态回调后再开始混音播放
     */
    fun startPlayer(musicInfo: MusicInfo) {
        LoggerX.log(
            TAG,
            "startPlayer  musicId:${musicInfo.getId()}"
        )
        // Only the first request made before the join registers the listener and calls joinRtc;
        // later requests just replace pendingJoinMusic. For example, requests for A and then B
        // before the join finish lead to one listener that mixes B.
        if (!IxreNixManager.instance.isRtcJoined()) {
            val hasPendingJoin = pendingJoinMusic != null
            pendingJoinMusic = musicInfo
            if (hasPendingJoin) {
                return
            }
            // This listener is one-shot and removes itself on its first callback. It starts mixing
            // the latest requested music
            // whether joined is true or false, and startAudioMixing still drops the request if the
            // music changed while joining.
            IxreNixManager.instance.addRtcJoinStateListener(object : RtcJoinStateChangedListener {
                override fun onRtcJoinStateChanged(joined: Boolean) {
                    IxreNixManager.instance.removeRtcJoinStateListener(this)
                    val music = pendingJoinMusic
                    pendingJoinMusic = null
                    music?.let { startAudioMixing(it) }
                }
            })
            IxreNixManager.instance.joinRtc()
        } else {
            startAudioMixing(musicInfo)
        }
    }

    /**
     * Removes this view model from LoadMusicResourceManager before clearing it, and removes each
     * listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        LoadMusicResourceManager.instance.removeListener(this)
        LoadMusicResourceManager.instance.clear()

        IxreNixManager.instance.removeRoomEventListener(audioMixingListener)
        IxreNixManager.instance.removeRtcJoinStateListener(rtcJoinListener)
        IxreNixManager.instance.removePlayModeListener(playModeListener)
        IxreNixManager.instance.removeRtcListener(rtcChangedListener)
    }

    /**
     * Assigns only on change, so observers are not told about the same mode twice.
     */
    private fun setLoopMode(mode: Int) {
        if (loopMode.value != mode) {
            loopMode.value = mode
        }
    }

    /**
     * Out of the room the player is stopped on every call, even when the mode did not change.
     */
    private fun setBgmMode(bgmMode: Int) {
        if (this.bgmMode.value != bgmMode) {
            this.bgmMode.value = bgmMode
        }

        if (!IxreNixManager.instance.isInRoom()) {
            stopPlayer()
        }
    }

    /**
     * currentAudioStatus is updated at once so later checks on this thread see the new status. A
     * repeated status is not posted again.
     */
    private fun setAudioStatus(status: AudioStatus) {
        if (currentAudioStatus != status) {
            currentAudioStatus = status
            audioStatus.postValue(status)
        }
    }

    /**
     * The flag is computed before playingInfo is overwritten. It is true when startPlayTime
     * changed, even for the same song. For example, a SINGLE_CIRCLE replay of song A moves
     * startPlayTime from 1000 to 2000, so the player is stopped and reset, and checkNeedStartSing
     * can start A again.
     */
    private fun updatePlayingInfo(newPlayingInfo: RoomInfo.RoomPlayingInfo?, from: String) {
        val oldPlayTime = playingInfo.value?.startPlayTime
        val isM = newPlayingInfo?.startPlayTime != playingInfo.value?.startPlayTime
        playingInfo.value = newPlayingInfo
        // 这一步以播放新的歌曲为根据
        val playingMusic = playingInfo.value?.playingMusic
        val currentPlayingInfo = playingInfo.value
        // Missing or invalid music, or leaving the room, stops everything and clears the loaded
        // resources.
        if (currentPlayingInfo == null ||
            playingMusic == null ||
            !playingMusic.isValid() ||
            !IxreNixManager.instance.isInRoom()
        ) {
            isMusicPlaying = false
            lyrics.value = null

            stopPlayer()
            LoadMusicResourceManager.instance.clear()
            return
        }
        LoggerX.log(TAG, "updatePlayingInfo from:${from}  loopMode：${currentPlayingInfo.loopMode}  newPlayTime:${currentPlayingInfo.startPlayTime} oldPlayTime:${oldPlayTime}  playingMusic：${currentPlayingInfo.playingMusic?.getId()}   nextMusic：${currentPlayingInfo.nextMusic?.getId()}  hashCode:${this.hashCode()}")
        val nextMusic = currentPlayingInfo.nextMusic
        setLoopMode(currentPlayingInfo.loopMode)

        // Compared before currentMusic is reassigned below; after that assignment the ids would
        // always match.
        if (playingMusic.getId() != currentMusic?.getId()) {
            lyrics.value = null
        }

        if (isM) {
            LoggerX.log(TAG, "updatePlayingInfo  isMusicChange ----------- ")
            stopPlayer()
        }
        // Assigned after stopPlayer because stopPlayer compares the player's song with the old
        // currentMusic, and its resetData sets currentMusic to null.
        currentMusic = playingMusic
        if (playingMusic.isValid()) {
            LoadMusicResourceManager.instance.loadResource(playingMusic, this)
            // 预加载
            if (nextMusic?.isValid() == true) {
                LoadMusicResourceManager.instance.preload(nextMusic)
            }
        }
        // When resources are already ready, this path sets SUCCEED, loads missing lyrics and may
        // start playback. Otherwise, lyrics load early if only the lyric file is ready, and the
        // start is left to onDownloadSuccess.
        if (LoadMusicResourceManager.instance.isResourceReady(playingMusic)) {
            setDownloadState(DownloadState.SUCCEED)
            if (lyrics.value == null) {
                loadLyric()
            }
            if (isMusicPlaying && LoadMusicResourceManager.instance.isResourceReady(playingMusic)) {
                if (currentAudioStatus !in listOf(
                        AudioStatus.PREPARING,
                        AudioStatus.PLAY
                    )
                ) {
                    LoggerX.log(
                        TAG,
                        "updatePlayingInfo  checkNeedStartSing id:${currentMusic?.id}}"
                    )
                    checkNeedStartSing()
                }
            }
        } else if (
            LoadMusicResourceManager.instance.isLyricReady(playingMusic)
            && lyrics.value == null
        ) {
            loadLyric()
        }
    }

    /**
     * A null room info is ignored; the background music mode is applied before the playing info.
     */
    fun onRoomInfoUpdated(roomInfo: RoomInfo?) {
        if (roomInfo == null) return
        setBgmMode(roomInfo.bgmMode)

        updatePlayingInfo(roomInfo.playingInfo, "roomInfo")
    }

    /**
     * Delivered on the main thread, which LiveData's value setter requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LivePlayingInfoModel) {
        val newPlayingInfo = event.getPlayingInfo()
        updatePlayingInfo(newPlayingInfo, "message")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LiveMusicModeModel) {
        setBgmMode(event.getMode())
    }

    override fun onDownloadStart(musicId: String) {
        if (musicId != currentMusic?.getId()) {
            return
        }
        LoggerX.log(TAG, "onDownloadStart  musicId:$musicId")
        setDownloadState(DownloadState.DOWNLOADING)
    }

    /**
     * Only the first success for the current song goes on, because a SUCCEED already set by
     * updatePlayingInfo skips it; playback can start only while in the room.
     */
    override fun onDownloadSuccess(musicId: String) {
        if (musicId != currentMusic?.getId()) {
            return
        }
        if (downloadState.value != DownloadState.SUCCEED) {
            LoggerX.log(
                TAG,
                "onDownloadSuccess  musicId:$musicId  hashCode:${this.hashCode()}"
            )
            setDownloadState(DownloadState.SUCCEED)
            if (IxreNixManager.instance.isInRoom()) {
                checkNeedStartSing()
            }
        }
    }

    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        if (musicId != currentMusic?.getId()) {
            return
        }
        LoggerX.log(
            TAG,
            "onDownloadFailed $errorMessage  musicId:$musicId  hashCode:${this.hashCode()}"
        )
        setDownloadState(DownloadState.FAILED)
    }

    /**
     * Copies the downloaded lyric path onto currentMusic, because loadLyric reads the path from
     * currentMusic.
     */
    override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        // 判断当前下载的音乐是否与当前播放的音乐是否相同
        if (musicInfo.getId() != currentMusic?.getId()) {
            return
        }
        LoggerX.log(
            TAG,
            "onLyricDownloadSuccess  ${currentMusic?.getId()}  ${currentMusic?.getName()}  "
        )
        currentMusic?.setLyricPath(musicInfo.getLyricPath())
        loadLyric()
    }

    /**
     * Stops mixing only when the player's song id matches currentMusic, so a song that is not
     * currentMusic is left playing. resetData runs on every call, even when currentMusic is null.
     */
    fun stopPlayer() {
        if (currentMusic != null) {
            // 仅当播放器中的歌曲是当前歌曲时才停止播放
            val rtcMusicInfo = mRtcManager?.getPlayingMusic()
            if (rtcMusicInfo?.getId() == currentMusic?.getId()) {
                LoggerX.log(TAG, "stopPlayer  id:${currentMusic?.getId()}")
                mRtcManager?.stopAudioMixing(true)
            }
        }
        resetData()
    }

    /**
     * Assigns only on change, so observers do not receive the same state twice.
     */
    fun setDownloadState(downloadState: DownloadState) {
        if (this.downloadState.value != downloadState) {
            this.downloadState.value = downloadState
        }
    }


    companion object {
        private val TAG = "RoomPlayMusic"
    }
}
