/*
 * Runs one duet karaoke session in a room by reacting to singing-info updates, which arrive as
 * EventBus room messages or as room-info refreshes, and moving the current pick between waiting,
 * singing and finished. While a pick waits, the view model makes sure its music resource is local,
 * downloading it through MusicResourceLoader with itself as the listener. It then loads and clips
 * the lyrics and tells the server once that it is ready to sing. While a pick is being sung, the
 * mixing player's callbacks report progress, which decides whose turn it is, mutes or unmutes the
 * player, switches the original vocal track and schedules loading hints ahead of lyric lines.
 * Per-line scores from the local and remote audio stats are collected and averaged into the finish
 * request. stopPlayer resets all per-pick state between picks, and onCleared unregisters every
 * listener before stopping the player.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import app.audio.settings.EarbackHelper
import app.calsavo.LyricsLoader
import app.duet4.DuetResourceReporter
import app.duet4.DuetRoomLogger
import app.lyrics.LyricsClipper
import app.network3.ErrorManager
import app.task3.EarbackSettings
import app.util8.ThreadUtils2
import com.zalmevik.features.ktv.duet.component.constants.DownloadState
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import duet.api.DuetRoomApi
import com.kwai.sun.hisense.util.preference.UserInfoStore
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ktv.audio.AudioEventListener
import ktv.audio.AudioMixingPlayer
import ktv.audio.RtcEventListener
import download.callback.ResultCallback
import ktv.stats.AudioVolumeInfo
import state.StateValue
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the resource listener so that MusicResourceLoader.download reports back through
 * onDownloadStart, onDownloadSuccess and onDownloadFailed. The instance is registered on EventBus
 * for its whole lifetime.
 */
class SingViewModel : ViewModel(), LoadMusicResourceHelper.OnLoadMusicResourceListener {

    /**
     * Last singing info accepted by updateSingingInfo. Its playerOneId and playerTwoId decide
     * which duet group (0 or 1) belongs to the current user throughout the class.
     */
    val roomSingingInfo : MutableLiveData<RoomSingingInfo> = MutableLiveData()
    /**
     * The first value is the duration of the unclipped lyrics and the second is the lyrics,
     * clipped to singBegin..singEnd when singEnd > 0. A null value means "not loaded", and
     * updatePlayingInfo uses that as its cue to call loadLyric.
     */
    val lyricsLiveData : MutableLiveData<Pair<Int, Lyrics?>> = MutableLiveData( )
    val downloadState : MutableLiveData<DownloadState> = MutableLiveData()
    /**
     * Plain copy of the audio status, updated at the same moment it changes. audioStatusLiveData
     * is filled with postValue and can lag behind, so updatePlayingInfo reads this field instead.
     */
    private var currentAudioStatus : DuetAudioStatus = DuetAudioStatus.IDLE
    val audioStatusLiveData : MutableLiveData<DuetAudioStatus> = MutableLiveData(currentAudioStatus)
    /**
     * A null value means no pick is active. stopPlayer resets session state only while this is
     * non-null.
     */
    val singStatusHolder : StateValue<SingStatus?> = StateValue(null)

    val loadingLiveData = MutableLiveData<Boolean>()

    // 播放进度
    val progressLiveData = MutableLiveData(0)
    /**
     * Only written when the count actually changes, so observers are not re-notified with the same
     * number.
     */
    val pickedCountLiveData = MutableLiveData<Int>()
    // 当前演唱人的用户id
    val duetUserIdHolder : StateValue<String?> = StateValue(null)
    // 是否关闭原唱
    val closeOriginSingHolder : StateValue<Boolean?> = StateValue()


    // 播放器
    val player: AudioMixingPlayer? by lazy {
        // The first access registers both callbacks on the room's mixing player. playerCallback
        // goes in as the RTC listener and rtcCallback as the audio listener. Because lazy caches
        // its first result, a null here stays null for the lifetime of this view model.
        val mixingPlayer = DuetRoomManager.getInstance().micQueue
        mixingPlayer?.let {
            it.addRtcListener(playerCallback)
            it.addAudioListener(rtcCallback)
        }
        mixingPlayer
    }

    // 当前演唱的歌曲
    var valbeTec : ValbeTec? = null
        /**
         * Set only inside this class, by prepareMusic, startMusic, finishMusic, updatePlayingInfo
         * and resetData (which sets it to null).
         */
        private set

    // 本地播放进度
    private var localProgress : Long = -1
    // 暂停歌词时候的的播放时间
    private var pauseLyricPosition : Long = -1
    // 歌词是否已经暂停
    @Volatile var isLyricPaused : Boolean = false
        private set

    /**
     * Holds the readyToSing and finishSing requests. onCleared clears it, which disposes any
     * request still in flight.
     */
    private val disposables = CompositeDisposable()

    // 是否关闭原唱
    var closeOriginSing : Boolean? = null
        /**
         * Null means nothing has been decided yet for the current pick. When the original track is
         * enabled (originSingOpened), setCloseOriginSing turns this value into a setAccompaniment
         * call on the player.
         */
        private set
    // 是否开启原唱
    private var originSingOpened : Boolean? = null

    /**
     * Set by startPlayback. A value of 0 means playback never started, and stopPlayer then leaves
     * duration out of the report.
     */
    private var singStartTime: Long = 0
    /**
     * Plain copy of duetUserIdHolder, read in the turn checks of updateDuetUserByProgress.
     */
    private var duetUserId:String? = ""

    // 准备就绪是否已上报成功
    private var isResourceReady: Boolean = false

    /**
     * Reported as is_first_sing. It becomes false after the first full reset in stopPlayer.
     */
    private var isFirstSing:Boolean = true

    /**
     * Must stay paired with the unregister call in onCleared. Otherwise the bus would keep a
     * reference to this view model after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // When the screen closes while a valid pick is still waiting and its resource is not
        // local, the download is reported as failed. The elapsed time is measured from
        // downloadStartTime.
        if (singStatusHolder.get() == SingStatus.WAITING) {
            if (valbeTec?.musicInfo?.isValid == true) {
                if (!MusicResourceLoader.tryLoadMusic(valbeTec?.musicInfo)) {
                    DuetResourceReporter.reportResourceDownloadState(DownloadState.FAILED, "", "提前退出", valbeTec?.musicInfo?.id, System.currentTimeMillis() - downloadStartTime)
                }
            }
        }
        // Unregistering first stops any further room message from re-triggering prepare or start
        // while the rest of the teardown runs.
        EventBus.getDefault().unregister(this)
        disposables.clear()
        MusicResourceLoader.removeListener(this)
        MusicResourceLoader.reset()
        player?.removeRtcListener(playerCallback)
        player?.removeAudioListener(rtcCallback)
        cancelPendingStart()
        stopPlayer()
    }

    /**
     * Delivered on the main thread, which the setValue calls on the LiveData fields require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DuetRoomInfoMessageModel) {
        updateSingingInfo(event.singingInfo,"message")
        val pickedMusicCount = event.pickedMusicCount
        // Compares against the current value so that observers fire only on a real change. A null
        // current value always gets written.
        if(pickedCountLiveData.value == null || pickedCountLiveData.value != pickedMusicCount){
            pickedCountLiveData.value = pickedMusicCount
        }
    }

    /**
     * Shows the loading hint ahead of a lyric line. It is run directly or posted with a delay from
     * the progress callback, and removed again in stopPlayer.
     */
    private var tickRunnable = Runnable {
        ThreadUtils2.runOnUiThread { loadingLiveData.value = true }
    }


    val tickInterval: Long = 1000
    /**
     *
     * 准备播放歌曲
     */
    fun prepareMusic(music: ValbeTec) {
        DuetRoomLogger.logTagged(TAG, "reportResourceReady   prepareMusic   " + music.pickId + "        musicName:" + music.musicInfo?.name + "  ")
        val musicInfo = music.musicInfo ?: return
        // updatePlayingInfo runs before valbeTec is assigned here, so its own pick comparison
        // still sees the previous pick and clears the lyrics.
        if(valbeTec?.pickId != music.pickId){
            progressLiveData.value = 0
            setSingStatus(SingStatus.WAITING)
            updatePlayingInfo(music,musicInfo)
            valbeTec = music
        }
    }

    /**
     * Either finishes preparation at once, when the resource is local, or starts a download whose
     * callbacks continue the work in onDownloadSuccess.
     */
    private fun updatePlayingInfo(valbeTec: ValbeTec, musicInfo: MusicInfo) {
        // This is computed before this.valbeTec is overwritten. A new pick clears the lyrics so
        // that loadLyric runs again.
        val isMusicChange = valbeTec.pickId != this.valbeTec?.pickId
        if (isMusicChange) {
            lyricsLiveData.value = null
            DuetRoomLogger.logTagged(TAG, "updatePlayingInfo  isMusicChange ----------- ")
        }
        this.valbeTec = valbeTec
        // A true result is treated as "resource present". A false result starts the download in
        // the else branch.
        if (MusicResourceLoader.tryLoadMusic(musicInfo)) {
            DuetRoomLogger.logTagged(TAG, "reportResourceReady   loadMusicResource  isPrepared  " + valbeTec.pickId + "      musicName:" + musicInfo.name)
            setDownloadState(DownloadState.SUCCEED)
            if (lyricsLiveData.value == null) {
                loadLyric()
            }
            // Readiness is reported only while the player is neither preparing nor playing and the
            // status is still WAITING. Any further conditions are checked inside
            // reportResourceReady itself.
            if (MusicResourceLoader.tryLoadMusic(musicInfo) && currentAudioStatus != DuetAudioStatus.PREPARING && currentAudioStatus != DuetAudioStatus.PLAY) {
                DuetRoomLogger.logTagged(TAG, "updatePlayingInfo  checkNeedStartSing id:" + valbeTec.musicInfo?.id + "}")
                if (singStatusHolder.get() == SingStatus.WAITING) {
                    reportResourceReady()
                }
            }


        } else {
            DuetRoomLogger.logTagged(TAG, "reportResourceReady   loadMusicResource  startDownload  " + this.valbeTec?.pickId + "      musicName:" + musicInfo.name)
            // Passing this as the listener routes the start, success and failure callbacks back
            // into this view model.
            MusicResourceLoader.download(musicInfo, this)
        }

    }

    /**
     * 上报准备就绪
     */
    private fun reportResourceReady() {
        if (isResourceReady) {
            return
        }
        val manager = DuetRoomManager.getInstance()
        if (!manager.isMuted) {
            return
        }
        if (singStatusHolder.get() != SingStatus.WAITING) {
            return
        }
        val isPrepared = MusicResourceLoader.tryLoadMusic(valbeTec?.musicInfo)
        if (!isPrepared) {
            return
        }
        // The server identifies the ready state by room (bubbleId) and pick. A missing pickId is
        // sent as an empty string.
        val params = HashMap<String, Any>()
        params["bubbleId"] = manager.roomId
        params["pickId"] = valbeTec?.pickId ?: ""
        DuetRoomLogger.logTagged(TAG, "reportResourceReady: " + valbeTec?.pickId + "        musicName:" + valbeTec?.musicInfo?.name)
        val observable = DuetRoomApi.getService().readyToSing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The response is observed on the main thread, so the success flag and the finish call run
        // there.
        disposables.add(observable.subscribe(
                Consumer { aVoid: NONE ->
                    isResourceReady = true
                    DuetRoomLogger.logTagged(TAG, "reportResourceReady   success " + valbeTec?.pickId + "        musicName:" + valbeTec?.musicInfo?.name)
                },
                Consumer { throwable: Throwable ->
                    DuetRoomLogger.logTagged(TAG, "reportResourceReady   failed " + valbeTec?.pickId + "        musicName:" + valbeTec?.musicInfo?.name + "   " + throwable.message)
                    ErrorManager.handleError(throwable)
                    // A failed ready report ends the pick with the TIMEOUT reason.
                    finishSing(FinishReason.TIMEOUT, null)
                }
        ))
    }

    /**
     * 停止音乐
     *
     * @param valbeTec 点歌信息
     */
    fun finishMusic(valbeTec: ValbeTec) {
        if (singStatusHolder.get() == SingStatus.SINGING ) {
            DuetRoomLogger.logTagged(TAG, "reportResourceReady   finishMusic  pickId不相等  " + valbeTec.pickId + "     musicName:" + valbeTec.musicInfo?.name)
            stopPlayer()
        }
        if(this.valbeTec?.pickId != valbeTec.pickId){
            this.valbeTec = valbeTec
        }
        setSingStatus(SingStatus.FINISHED)
    }

    /**
     * Skipping equal values avoids notifying observers again with the same download state.
     */
    private fun setDownloadState(downloadState: DownloadState?) {
        if( this.downloadState.value != downloadState){
            this.downloadState.value = downloadState
        }
    }

    /**
     * 开始播放音乐
     *
     * @param valbeTec 点歌信息
     */
    fun startMusic(valbeTec: ValbeTec) {
        DuetRoomLogger.logTagged(TAG, "reportResourceReady   startMusic   " + valbeTec.pickId + "        musicName:" + valbeTec.musicInfo?.name + "  ")
        if(this.valbeTec?.pickId != valbeTec.pickId){
            progressLiveData.value = 0
            this.valbeTec = valbeTec
        }
        val manager = DuetRoomManager.getInstance()
        // Only a non-host subscribes to the duet here, with both arguments null.
        if (!manager.isHost) {
            manager.subscribeDuet(null,null)
        }
        setSingStatus(SingStatus.SINGING)
        val isPrepared = MusicResourceLoader.tryLoadMusic(valbeTec.musicInfo)
        if (isPrepared) {
            tryStartMusic(valbeTec)
        } else {
            valbeTec.musicInfo?.let { updatePlayingInfo(valbeTec, it) }
        }
    }

    /**
     * Sends the end of the current pick to the server with the reason and the per-user scores.
     * When there is no valid pick, the callback gets onFailed(null) and no request is made.
     */
    fun finishSing(finishReason: FinishReason, callback: ResultCallback?) {
        if (valbeTec == null || !valbeTec!!.isValid) {
            callback?.onFailed(null)
            return
        }

        val params = HashMap<String,Any>()
        params["bubbleId"] = DuetRoomManager.getInstance().roomId
        params["pickId"] = valbeTec?.pickId ?: ""
        params["reason"] = finishReason.value
        // Scores are computed at call time from the maps filled by rtcCallback. stopPlayer clears
        // those maps only after playback is paused, so the order of calls matters.
        params["scores"] = buildScoreParams()

        val observable = DuetRoomApi.getService().finishSing(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(
                Consumer { aVoid: NONE -> callback?.onSucceed() },
                Consumer { throwable: Throwable -> callback?.onFailed(throwable) }
        ))
    }

    /**
     * Averages the per-line scores for the current user and for the partner, keyed by user id. An
     * empty map is returned when the music, its duet groups, the lyrics or the lyric lines are
     * missing.
     */
    fun buildScoreParams():HashMap<String,Int>{
        val scoreParams = HashMap<String,Int>()
        val musicInfo = valbeTec?.musicInfo ?: return scoreParams
        val duetGroups = musicInfo.duetGroups ?: return scoreParams
        val lyrics = lyricsLiveData.value?.second ?: return scoreParams
        val lyricLines = lyrics.mLines ?:return scoreParams

        // If either score map holds more rows than there are lyric lines, the scores are treated
        // as not belonging to these lyrics and no scores are sent.
        if ((lyricLines.size < myScoreMap.size) || lyricLines.size < otherScoreMap.size) {
            DuetRoomLogger.logTagged(TAG,"initFinishScoreParams  lyricLines.size: " + lyricLines.size + " myScoreMap.size:" + myScoreMap.size + "  otherScoreMap.size:" + otherScoreMap.size);
            return scoreParams
        }
        var myTotalScore = 0
        var otherTotalScore = 0
        var myCount = 0
        var otherCount = 0
        // Player one sings group 0 and anyone else counts as group 1. The partner's group is then
        // 1 - myGroup.
        val myGroup = if (roomSingingInfo.value?.playerOneId == UserInfoStore.getInstance().getUserId()) 0 else 1
        for (scoreEntry in myScoreMap.entries) {
            if (scoreEntry.key <= lyricLines.size - 1) {
                val line = lyricLines[scoreEntry.key]
                var group: MusicInfo.DuetGroup? = null
                for (duetGroup in duetGroups) {
                    // A line belongs to the first duet group whose inclusive range [beginTime,
                    // endTime] contains its start time. A line outside every group counts for
                    // nobody.
                    if (line.mStart in duetGroup.beginTime..duetGroup.endTime) {
                        group = duetGroup
                        break
                    }
                }
                // The current user's scores count only on lines that start inside a span of the
                // current user's own group. The partner's scores count only on spans of the other
                // group. Rows past the last lyric line are ignored.
                if (group != null && group.group == myGroup) {
                    DuetRoomLogger.logTagged(TAG,"initFinishScoreParams  myTotalScore  scoreEntry: " + scoreEntry.key + " - " + scoreEntry.value);
                    myTotalScore += scoreEntry.value
                    myCount++
                }
            }
        }

        // Rounds half up. For example, scores 80 and 91 give 171 / 2 = 85.5, plus 0.5 is 86.0, so
        // 86. With no counted lines, 0f / 0 is NaN, and NaN.toInt() in Kotlin is 0.
        val myScorePoint: Int = ((1.0f * myTotalScore / myCount) + 0.5f).toInt()

        for (otherScoreEntry in otherScoreMap.entries) {
            if (otherScoreEntry.key <= lyricLines.size - 1) {
                val line = lyricLines[otherScoreEntry.key]
                var group: MusicInfo.DuetGroup? = null
                for (duetGroup in duetGroups) {
                    if (line.mStart in duetGroup.beginTime..duetGroup.endTime) {
                        group = duetGroup
                        break
                    }
                }
                // Same rule as above, but only rows that fall in the partner's group are summed.
                if (group != null && group.group == 1 - myGroup) {
                    DuetRoomLogger.logTagged(TAG,"initFinishScoreParams  otherTotalScore  scoreEntry: " + otherScoreEntry.key + " - " + otherScoreEntry.value);
                    otherTotalScore += otherScoreEntry.value
                    otherCount++
                }
            }
        }

        val otherScorePoint: Int = ((1.0f * otherTotalScore / otherCount) + 0.5f).toInt()

        // The current user's id. The partner key is the other player's id, or an empty string when
        // that id is missing.
        val myEnc = UserInfoStore.getInstance().getUserId()
        scoreParams[myEnc] = myScorePoint
        if (roomSingingInfo.value?.playerOneId == myEnc) {
            scoreParams[roomSingingInfo.value?.playerTwoId?:""] = otherScorePoint
        } else {
            scoreParams[roomSingingInfo.value?.playerOneId?:""] = otherScorePoint
        }
        DuetRoomLogger.logTagged(TAG,"initFinishScoreParams result  myTotalScore:" + myTotalScore + "  otherTotalScore:" + otherTotalScore + "  scoreParams:" + scoreParams);
        return scoreParams
    }



    /**
     * 直播播放音乐
     */
    private fun tryStartMusic(valbeTec: ValbeTec) {
        if (singStatusHolder.get() != SingStatus.SINGING) {
            DuetRoomLogger.logTagged(TAG,"reportResourceReady 11111----------- ")
            return
        }
        DuetRoomLogger.logTagged(TAG, "reportResourceReady 22222----------- ")
        if (player?.isPlaying == true) {
            DuetRoomLogger.logTagged(TAG,"reportResourceReady 333333----------- ")
            return
        }
        // Drops any start posted earlier, so two delayed starts never run for the same pick.
        cancelPendingStart()
        val firstTickerTime = pendingTickTimes.peek() ?: 0
        DuetRoomLogger.logTagged(TAG,"reportResourceReady 44444-----------  firstTickerTime：" + firstTickerTime)
        if (firstTickerTime >= 0) {
            startPlayback(valbeTec)
        } else {
            // The negative head is removed here so the progress callback does not also treat it as
            // a tick. A non-negative head is only peeked and stays queued.
            pendingTickTimes.poll()
            postDelayedStart(valbeTec, firstTickerTime)
            ThreadUtils2.runOnUiThread { loadingLiveData.value = true }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayer() {
        DuetRoomLogger.logTagged(TAG,"stopPlayer------- isPlaying:" + player?.isPlaying + "  isPaused:" + player?.isPaused + " playMusicId: " + player?.currentMusic?.id + "  currentValbeTec:" + valbeTec?.musicInfo?.id)
        if((player?.isPlaying == true || (player?.isPaused == true)) && player?.currentMusic?.id == valbeTec?.musicInfo?.id){
            // The "finished" event is sent only when progress has reached the end of the last
            // lyric line, that is, its start plus its duration.
            if (isLyricFinished()) {
                val params = Bundle()
                params.putString("duet_id", DuetRoomManager.getInstance().duetId)
                params.putInt("is_first_sing", if (isFirstSing) 1 else 0)
                params.putString("musicID", valbeTec?.musicInfo?.id)
                KanasReporter.reportOperationTaskWithParams("FINISH_SING_ITEM",params)
            }
            val extParams = Bundle()
            extParams.putString("duet_id",DuetRoomManager.getInstance().duetId)
            extParams.putString("music_id",valbeTec?.musicInfo?.id)
            if (singStartTime > 0) {
                extParams.putLong("duration", System.currentTimeMillis() - singStartTime)
            }
            KanasReporter.reportTaskOfType3("CALL_RESPONSE_ROOM_SING_DURATION", extParams)
            // Looping is switched on before pausing. The player is only paused here, not released.
            player?.setLooping(true)
            player?.pause()
            myScoreMap.clear()
            otherScoreMap.clear()
        }


        // The reset runs only while a status is set, so calling stopPlayer twice in a row resets
        // once.
        if(singStatusHolder.get() != null){
            progressLiveData.postValue(0)
            ThreadUtils2.removeCallbacks(tickRunnable)
            ThreadUtils2.runOnUiThread { loadingLiveData.value = false }
            localProgress = -1
            pauseLyricPosition = -1
            isLyricPaused = false
            setSingStatus(null)
            setDuetUserId(null)
            setCloseOriginSing(null)
            resetData()
            cancelPendingStart()
            lyricsLiveData.value = null
            // Clearing isResourceReady lets the next pick report readiness again.
            isResourceReady = false
            isFirstSing = false
        }
    }

    /**
     * The support flag is cached per audio-engine version. Without a cached flag, earback support
     * is queried, and only a positive answer is stored.
     */
    fun isFactoryModeEnabled(): Boolean {
        return if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().stannisVersion)) {
            true
        } else {
            val supportEarback = EarbackHelper.isEarbackSupported()
            if (supportEarback) {
                EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().stannisVersion)
            }
            supportEarback
        }

    }


    /**
     * Lead times in ms, each PREPARE_OFFSET_MS before a lyric line that follows a gap, built by
     * resetTickerTimes. tryStartMusic may consume a negative head, and the progress callback takes
     * the rest one at a time.
     */
    private val pendingTickTimes = LinkedList<Int>()
    /**
     * Kept so that cancelPendingStart can remove the delayed start before it runs.
     */
    private var pendingStartTask: Runnable? = null
    /**
     * The tick currently being waited for. Null means the next progress callback takes the
     * following entry from pendingTickTimes.
     */
    var nextTickerTime: Int? = null


    // 每句歌词的得分，key 为歌词行下标
    private val myScoreMap: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()
    private val otherScoreMap: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()

    /**
     * Receives playback progress and audio status from the player, and drives song completion,
     * turn switching and ticks.
     */
    val playerCallback = object : RtcEventListener {
        // 远端用户进入频道
        override fun onUserJoined(channel: String, elapsed: Long, sessionId: Int) {
            ThreadUtils2.post {
            }
            // Each remote join retries the readiness report. reportResourceReady returns early
            // unless all its conditions hold.
            reportResourceReady()
        }

        // 播放进度回调
        override fun onRemoteSubscribeFallback(position: Int) {
            // With a positive singEnd, a position at or beyond singEnd + END_TOLERANCE_MS ends the
            // pick. Example: singEnd 60000 ends at 61500. finishSing is sent only while playing,
            // and the rest of the progress handling is skipped.
            if (valbeTec?.singEnd ?: 0 > 0) {
                if (position >= valbeTec?.singEnd?.plus(END_TOLERANCE_MS) ?: 0) {
                    if (player?.isPlaying == true) {
                        DuetRoomLogger.logContent("SingViewModel onLocalProgress  finishSing:COMPLETED")
                        finishSing(FinishReason.COMPLETED, null)
                    }
                    return
                }
            }
            // Passes the position on to the player along with the player's duration and the
            // expected callback interval.
            val progress = DuetProgressStreamData()
            progress.position = position
            progress.duration = player?.duration ?: 0
            progress.interval = PROGRESS_INTERVAL_MS
            player?.updateProgress(progress)
            updateDuetUserByProgress(position)
            // A tick that has already passed shows the loading hint at once. A tick within the
            // next PROGRESS_INTERVAL_MS is posted with the remaining offset. Example: tick 12000
            // and position 11400 post the hint 600 ms later. Ticks only fire when isMyTurn, which
            // checks the first duet group, is true. Otherwise they stay pending.
            if(nextTickerTime == null){
                nextTickerTime = pendingTickTimes.poll()
            }
            nextTickerTime?.let {
                val offset = it - position
                if(offset <= 0 && isMyTurn){
                    nextTickerTime = null
                    tickRunnable.run()
                } else if(offset <= PROGRESS_INTERVAL_MS && isMyTurn){
                    ThreadUtils2.postDelayed(tickRunnable,offset.toLong())
                    nextTickerTime = null
                }
            }
        }

        // On PLAY, the accompaniment setting follows originSingOpened (null counts as false)
        // unless the original track is closed, and the volume level is set to 40. On COMPLETED,
        // the pick is finished.
        override fun onAudioStatusChanged(status: DuetAudioStatus, errorCode: Int) {
            DuetRoomLogger.logTagged("DuetSing","onAudioStatusChanged status:" + status + "  errorCode:" + errorCode)
            setAudioStatus(status)
            when (status) {
                DuetAudioStatus.PLAY -> {
                    if(closeOriginSing != true){
                        DuetRoomLogger.logTagged(TAG,"updateDuetUserId  000000 ")
                        player?.setAccompaniment(originSingOpened ?: false)
                    }
                    player?.setVolumeLevel(40)

                }
                DuetAudioStatus.COMPLETED -> {
                    DuetRoomLogger.logContent("SingViewModel AudioStatus.COMPLETED  finishSing:COMPLETED")
                    finishSing(FinishReason.COMPLETED, null)
                }
                else -> {

                }
            }
        }

        override fun onProgressUpdate(data: DuetProgressStreamData) {

        }

        override fun onAudioVolumeIndication(speakers: ArrayList<AudioVolumeInfo>, totalVolume: Int) {
        }

        // 重新加入频道
        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        }

        override fun onRejoinNeeded() {
        }

    }

    /**
     * Collects per-line scores. Local stats fill myScoreMap and remote stats fill otherScoreMap,
     * each keyed by lyric row and keeping only bestScore.
     */
    val rtcCallback : AudioEventListener = object : AudioEventListener {
        override fun onLocalAudioStats(
            songId: String?,
            bestPitchScore: Int,
            bestTimeScore: Int,
            bestMeanScore: Int,
            bestScore: Int,
            rowIndex: Int
        ) {
            // rowIndex 为歌词行下标，从 0 开始
                 if(rowIndex >= 0 && !myScoreMap.containsKey(rowIndex)){
                     DuetRoomLogger.logTagged("AryaIRtcManager","onRemoteKaraokeInfoUpdate  onKaraokeScoreUpdated:  songId:" + songId + "  bestPitchScore:" + bestPitchScore + "      bestTimeScore:" + bestTimeScore + "  bestMeanScore:" + bestMeanScore + "  bestScore:" + bestScore + "  rowIndex:" + rowIndex)
                     myScoreMap[rowIndex] = bestScore
                 }
        }

        override fun onGetAudioInfo(audioEffectPlayInfos: MutableMap<Int, Float>?) {
        }

        override fun setAudioMixingPitch(audioMixingPitch: Int) {
        }

        override fun onAudioVolume(accompanyStaffVolume: Int, stringConfig: Float) {
        }

        override fun onRemoteAudioStats(
            bestPitchScore: Int,
            bestTimeScore: Int,
            bestMeanScore: Int,
            bestScore: Int,
            rowIndex: Int
        ) {
            if (rowIndex >= 0 && !otherScoreMap.containsKey(rowIndex)) {
                DuetRoomLogger.logTagged("AryaIRtcManager","onRemoteKaraokeInfoUpdate:  karaokeInfo  bestPitchScore:" + bestPitchScore + "      bestTimeScore:" + bestTimeScore + "  bestMeanScore:" + bestMeanScore + "  bestScore:" + bestScore + "  rowIndex:" + rowIndex)
                otherScoreMap[rowIndex] = bestScore
            }
        }
    }


    /**
     * Sends the start analytics, gives the player a copy of the duet groups and starts the song.
     * Without duet groups in roomSingingInfo it returns after the analytics, and nothing plays.
     * The start position is max(singBegin - PREPARE_OFFSET_MS, 0) + START_PAD_MS. Example:
     * singBegin 30000 gives 25100, and singBegin 3000 gives 100.
     */
    fun startPlayback(valbeTec: ValbeTec) {
        singStartTime = System.currentTimeMillis()
        val startSongParams = Bundle()
        startSongParams.putString("musicID", valbeTec.musicInfo?.id)
        startSongParams.putString("duet_id", DuetRoomManager.getInstance().duetId)
        startSongParams.putInt("is_first_sing", if (isFirstSing) 1 else 0)
        startSongParams.putString("monitor_status", getMonitorStatus())
        KanasReporter.reportOperationTaskWithParams("START_SING_ITEM",startSongParams)
        val singInfo = roomSingingInfo.value
        val duetGroupList = singInfo?.pickInfo?.musicInfo?.duetGroups?:return
        val cloneGroupList = ArrayList<MusicInfo.DuetGroup>()
        cloneGroupList.addAll(duetGroupList)
        // The boolean tells the player whether the current user is player one. That is also the
        // check that picks preparePlaying below.
        player?.setGroups(cloneGroupList, singInfo.playerOneId == UserInfoStore.getInstance().getUserId())
        DuetRoomLogger.logTagged(TAG,"reportResourceReady  isOne：" + (singInfo.playerOneId == UserInfoStore.getInstance().getUserId()))
        if (this.valbeTec?.musicInfo?.isDurationLimitMusic() == true) {
            ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
        }

        if (singInfo.playerOneId == UserInfoStore.getInstance().getUserId()) {
            // Player one calls preparePlaying and everyone else calls startPlaying, with the same
            // position and range arguments. A null player yields -100.
            val songProcessResult = player?.preparePlaying(valbeTec.musicInfo!!, (valbeTec.singBegin - PREPARE_OFFSET_MS).coerceAtLeast(0) + START_PAD_MS, valbeTec.singBegin,
                valbeTec.singEnd,valbeTec.pickId?:"") ?:-100

            // Any negative result ends the pick as TIMEOUT, shows a toast and hides the loading
            // hint.
            if (songProcessResult < 0 ) {
                finishSing(FinishReason.TIMEOUT, null)
                ToastUtil.showToast("播放音乐失败")
                ThreadUtils2.runOnUiThread { loadingLiveData.value = false }
            }
        } else {
            val songProcessResult = player?.startPlaying(valbeTec.musicInfo!!, (valbeTec.singBegin - PREPARE_OFFSET_MS).coerceAtLeast(0) + START_PAD_MS, valbeTec.singBegin,
                valbeTec.singEnd,valbeTec.pickId?:"") ?:-100
            if ( songProcessResult < 0) {
                finishSing(FinishReason.TIMEOUT, null)
                ToastUtil.showToast("播放音乐失败")
                ThreadUtils2.runOnUiThread { loadingLiveData.value = false }
            }
        }
    }

    /**
     * firsTickerTime is negative when this is called from tryStartMusic, so the delay
     * -firsTickerTime is positive. For example, -2000 gives 2000 ms.
     */
    fun postDelayedStart(valbeTec: ValbeTec, firsTickerTime: Int) {
        val task = Runnable { startPlayback(valbeTec) }
        pendingStartTask = task
        ThreadUtils2.postDelayed(task, -firsTickerTime.toLong())
    }


    // 根据进度更新当前主播
    private fun updateDuetUserByProgress(position: Int) {
        val valbeTec = valbeTec ?: return
        val musicInfo = valbeTec.musicInfo ?: return
        val duetGroups = musicInfo.duetGroups ?: return
        // 取本地进度与回调位置中的较大值
        val currentLocalProgress = localProgress.coerceAtLeast(position.toLong())

        var currentDuetGroup: MusicInfo.DuetGroup? = null
        for (group in duetGroups) {
            if (currentLocalProgress in group.beginTime..group.endTime) {
                currentDuetGroup = group
                break
            }
        }

        // The first callback during the partner's turn closes the original track and sets
        // pauseLyricPosition to 0. While it is not -1, the two original-track blocks further down
        // are skipped.
        if (closeOriginSing == null && !isMyTurn) {
            DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData updateDuetUserId 11111")
            setCloseOriginSing(true)
            pauseLyricPosition = 0
        }
        // A position more than 20 ms behind the local progress counts as a jump back. The lyrics
        // pause at localProgress and the player is muted. Example: localProgress 10000 and
        // position 9000 pause at 10000.
        if(!isLyricPaused && position < currentLocalProgress - 20 ){
            DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData updateDuetUserId 22222")
            setCloseOriginSing(true)
            pauseLyricPosition = localProgress
            DuetRoomLogger.logTagged(TAG,"seek ing  lyric paused  updateDuetUserId currentLocalProgress:" + currentLocalProgress + "  position:" + position + "  pauseLyricPlayTime：" + pauseLyricPosition)
            setLyricPaused(true)
            player?.setMuted(true)
        }else if(isLyricPaused){
            // The lyrics resume once the position reaches the saved pause point. The range
            // 1..position also keeps a saved value of 0 or -1 from ever matching.
            if (pauseLyricPosition in 1..position) {
                DuetRoomLogger.logTagged(TAG,"lyric continue updateDuetUserId  currentLocalProgress:" + currentLocalProgress + "  position:" + position + "  pauseLyricPlayTime：" + pauseLyricPosition)
                pauseLyricPosition = -1L
                setLyricPaused(false)
                progressLiveData.postValue(position)
            } else {
                progressLiveData.postValue(position)
            }
        }else {
            progressLiveData.postValue(position)
        }

        // Group 0 maps to player one and group 1 to player two. When no group matches, the current
        // singer stays unchanged.
        if (currentDuetGroup != null) {
            if (currentDuetGroup.group == 0) {
                setDuetUserId(roomSingingInfo.value?.playerOneId)
            } else {
                setDuetUserId(roomSingingInfo.value?.playerTwoId)
            }
        }

        if (pauseLyricPosition == -1L && duetUserId  == UserInfoStore.getInstance().getUserId() && closeOriginSing == true) {
            // On the user's own line, the original track reopens only within the first half of the
            // group span. Example: span 20000..30000 has midpoint 25000, so progress 22000 reopens
            // and 27000 does not.
            if (currentDuetGroup != null && currentLocalProgress < currentDuetGroup.beginTime + (currentDuetGroup.endTime - currentDuetGroup.beginTime) / 2) {
                DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData  updateDuetUserId 444444 currentDuetUserId:" + duetUserId + " realLocalProgress:" + currentLocalProgress + "  position:" + position + "  " + duetGroups + " ")
                setCloseOriginSing(false)
                return
            }
        }

        // When someone else is singing, the original track stays closed during the partner's
        // group. In any other case, such as no matching group, it is reopened.
        if (pauseLyricPosition == -1L && closeOriginSing == true && duetUserId != UserInfoStore.getInstance().getUserId()) {
            if (currentDuetGroup != null && currentDuetGroup.group == 0 && roomSingingInfo.value?.playerTwoId == UserInfoStore.getInstance().getUserId()) {
                return
            }
            if (currentDuetGroup != null && currentDuetGroup.group == 1 && roomSingingInfo.value?.playerOneId == UserInfoStore.getInstance().getUserId()) {
                return
            }
            // 对方占唱中，主动打开原唱
            DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData  updateDuetUserId 555555 currentDuetUserId:" + duetUserId + " realLocalProgress:" + currentLocalProgress + "  position:" + position + "  " + duetGroups + " ")
            setCloseOriginSing(false)
        }

    }

    /**
     * True only when the current user owns the first duet group: player one with group 0 or player
     * two with group 1. Any missing data, or an empty group list, gives false.
     */
    val isMyTurn: Boolean
        get() {
            val playerTwo = roomSingingInfo.value?.playerTwoId
            val playerOne = roomSingingInfo.value?.playerOneId

            val music = valbeTec
            if (music != null) {
                if (music.musicInfo != null) {
                    val duetGroups = music.musicInfo?.duetGroups
                    if (duetGroups != null) {
                        val firstGroup: MusicInfo.DuetGroup = duetGroups.firstOrNull() ?: return false
                        if (playerOne == UserInfoStore.getInstance().getUserId() && firstGroup.group == 0) {
                            return true
                        }
                        if (playerTwo == UserInfoStore.getInstance().getUserId() && firstGroup.group == 1) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    // 是否由原唱转为伴唱
    fun updateOriginSingForGroup() {
        if (originSingOpened == true && closeOriginSing == true && duetUserIdHolder.get() != UserInfoStore.getInstance().getUserId()) {
            val duetGroups = valbeTec?.musicInfo?.duetGroups ?: return
            var currentGroup: MusicInfo.DuetGroup? = null
            for (group in duetGroups) {
                if (localProgress >= group.beginTime - 500 && localProgress <= group.endTime) {
                    currentGroup = group
                    break
                }
            }
            if (currentGroup == null) {
                return
            }
            if (!(currentGroup.group == 0 && roomSingingInfo.value?.playerOneId == UserInfoStore.getInstance().getUserId()) && !(currentGroup.group == 1 && roomSingingInfo.value?.playerTwoId == UserInfoStore.getInstance().getUserId())) {
                return
            }
            DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData  updateDuetUserId 33333  localProgress:" + localProgress)
            setCloseOriginSing(false)
        }
    }

    /**
     * 重置数据
     */
    fun resetData() {
        DuetRoomLogger.logTagged(TAG,"resetData-------")
        valbeTec = null
        setAudioStatus(DuetAudioStatus.IDLE)
        setDownloadState(null)
    }

    /**
     * Removes a delayed start posted by postDelayedStart, if there is one.
     */
    fun cancelPendingStart() {
        pendingStartTask?.let {
            ThreadUtils2.removeCallbacks(it)
            pendingStartTask = null
        }
    }

    /**
     * Rebuilds the tick queue, but only when the player is not playing and it is the user's turn.
     * Example with lines starting at 2000 (length 3000), 6000 (length 4000) and 20000: the first
     * line gives -3000. The second is skipped because 6000 - 5000 = 1000 is not above 5000. The
     * third gives 15000 because 20000 - 10000 exceeds 5000. The queue becomes [-3000, 15000].
     */
    fun resetTickerTimes(lyrics: Lyrics) {
        if(player?.isPlaying == true){
            DuetRoomLogger.logTagged(TAG,"reportResourceReady resetTickerTs  11111----------- ")
            return
        }
        if(!isMyTurn){
            DuetRoomLogger.logTagged(TAG,"reportResourceReady resetTickerTs  222222----------- ")
            return
        }
        DuetRoomLogger.logTagged(TAG,"reportResourceReady resetTickerTs  33333----------- ")
        pendingTickTimes.clear()
        nextTickerTime = null
        val currentPlayerProgress = player?.progress ?: 0
        var pre = 0
        lyrics.mLines.forEachIndexed { index, line ->
            val timer = line.mStart - PREPARE_OFFSET_MS
            // A line is kept if its lead time is still ahead of the player's progress, or if that
            // lead time is negative.
            if (currentPlayerProgress < timer || timer < 0) {
                if (index == 0) {
                    pendingTickTimes.add(timer)
                } else if (line.mStart - pre > PREPARE_OFFSET_MS) {
                    pendingTickTimes.add(timer)
                }
            }
            // pre moves to the end of every line, including skipped ones, so each gap is measured
            // from the line just before.
            pre = line.mStart + line.mDuration
        }
    }


    /**
     * 加载歌词
     *
     */
    fun loadLyric() {
        val music = valbeTec ?: return
        val musicInfo = music.musicInfo ?: return
        DuetRoomLogger.logTagged(TAG,"loadLyric  musicId:" + musicInfo.id + "  musicName:" + musicInfo.name + " hashCode:" + this.hashCode() + " "+musicInfo.lyricPath)

        if (musicInfo.lyricPath == null) {
            return
        }
        val lyrics = LyricsLoader.parseLyrics(musicInfo.lyricPath, musicInfo.id) ?: let {
            lyricsLiveData.value = null
            return
        }
        if (music.singEnd > 0) {
            LyricsClipper.clipLyrics(lyrics, music.singBegin.toLong(), music.singEnd.toLong() - music.singBegin)?.let {
                lyricsLiveData.value = Pair(lyrics.mDuration, it)
            }
        } else {
            lyricsLiveData.value = Pair(lyrics.mDuration, lyrics)
        }
        // Whatever lyrics end up stored are used to rebuild the tick queue.
        lyricsLiveData.value?.second?.apply {
            resetTickerTimes(this)
        }
    }

    /**
     * 歌词下载完成回调
     *
     * @param musicInfo 音乐信息
     */
    override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {

    }

    /**
     * 下载完成开始播放
     *
     * @param musicInfo 音乐信息
     */
    override fun onDownloadSuccess(musicInfo: MusicInfo?) {
        val valbeTec = valbeTec ?: return
        if (musicInfo == null) {
            return
        }
        if (musicInfo.id != valbeTec.musicInfo?.id) {
            return
        }
        DuetRoomLogger.logTagged(TAG,"reportResourceReady   onDownloadSuccess  " + valbeTec.pickId + "      musicName:" + musicInfo.name)
        if (downloadState.value != DownloadState.SUCCEED) {
            valbeTec.musicInfo ?: return
            if (musicInfo.id != valbeTec.musicInfo?.id) {
                return
            }
            DuetResourceReporter.reportResourceDownloadState(DownloadState.SUCCEED, musicId = musicInfo.id, costTime = System.currentTimeMillis() - downloadStartTime)
            DuetRoomLogger.logTagged(TAG,"onLyricDownloadSuccess  " + valbeTec.musicInfo?.id + "  " + valbeTec.musicInfo?.name + "  ")
            // loadLyric reads the lyric path from valbeTec, so the downloaded path is copied onto
            // it first.
            this.valbeTec?.musicInfo?.lyricPath = musicInfo.lyricPath
            loadLyric()
            DuetRoomLogger.logTagged(TAG,"onDownloadSuccess  musicId:" + musicInfo.id + "  hashCode:" + this.hashCode())
            setDownloadState(DownloadState.SUCCEED)
            // startMusic's resource check should now pass, so this time it goes to tryStartMusic
            // rather than downloading again.
            if (singStatusHolder.get() == SingStatus.SINGING) {
                startMusic(valbeTec)
            } else if (singStatusHolder.get() == SingStatus.WAITING) {
                reportResourceReady()
            }
        }
    }

    private var downloadStartTime = 0L
    /**
     * 下载开始
     *
     * @param musicId 歌曲id
     */
    override fun onDownloadStart(musicId: String) {
        if (musicId != valbeTec?.musicInfo?.id) {
            return
        }
        downloadStartTime = System.currentTimeMillis()
        DuetRoomLogger.logTagged(TAG,"onDownloadStart  musicId:" + musicId)
        setDownloadState(DownloadState.DOWNLOADING)
        DuetResourceReporter.reportResourceDownloadState(DownloadState.DOWNLOADING, musicId = musicId)
    }

    /**
     * 下载失败的错误信息
     *
     * @param errorMessage 错误信息
     */
    override fun onDownloadFailed(musicId: String, errorMessage: String) {
        val musicInfo = valbeTec?.musicInfo
        musicInfo?.apply {
            if (musicId != id) {
                return
            }
            DuetResourceReporter.reportResourceDownloadState(DownloadState.FAILED, "", errorMessage, id, System.currentTimeMillis() - downloadStartTime)
            DuetRoomLogger.logTagged(TAG,"reportResourceReady   onDownloadFailed  " + valbeTec?.pickId + "      musicName:" + musicInfo.name)
            ToastUtil.showToast("errorMessage:$errorMessage")
            DuetRoomLogger.logTagged(TAG,"onDownloadFailed $errorMessage  musicId:$musicId" + "  hashCode:" + this@SingViewModel.hashCode())
            setDownloadState(DownloadState.FAILED)
            ToastUtil.showToast("网络状况不佳，稍后再试")
            finishSing(FinishReason.TIMEOUT,null)

        }
    }

    /**
     * Uses the stored progress and the end of the last lyric line. Missing lyrics or an empty line
     * list give false.
     */
    fun isLyricFinished(): Boolean {
        val lastLine = lyricsLiveData.value?.second?.mLines?.lastOrNull()
        if (lastLine != null) {
            if ((progressLiveData.value?: 0) >= lastLine.mStart + lastLine.mDuration) {
                return true
            }
        }
        return false
    }

    // 暂停歌词
    private fun setLyricPaused(isLyricPaused: Boolean) {
        if (isLyricPaused != this.isLyricPaused) {
            DuetRoomLogger.logTagged(TAG,"updateLyricPauseStatus:" + isLyricPaused)
            this.isLyricPaused = isLyricPaused
        }
    }

    /**
     * Main entry for every singing-info update. Invalid data stops playback and resets the loader.
     * Otherwise the new info is stored, updates that would move an already-tracked pick backwards
     * are dropped, and the status is dispatched to prepareMusic, startMusic or finishMusic.
     */
    fun updateSingingInfo(singInfo: RoomSingingInfo?, from: String) {
        val valbeTec = singInfo?.pickInfo
        val musicInfo = valbeTec?.musicInfo
        if (valbeTec == null || !valbeTec.isValid || musicInfo == null || !musicInfo.isValid) {
            DuetRoomLogger.logTagged(TAG,"reportResourceReady   updateSingingInfo  11111 return  " + valbeTec?.pickId + "    status:" + singInfo?.status + "  musicName:" + musicInfo?.name)
            stopPlayer()
            MusicResourceLoader.reset()
            return
        }
        // A new pick stops whatever is playing. Once a status is set, stopPlayer also clears
        // valbeTec, so the branches below treat the pick as new.
        if (valbeTec.pickId != this.valbeTec?.pickId) {
            DuetRoomLogger.logTagged(TAG,"reportResourceReady   updateSingingInfo  pickId不相等  " + valbeTec.pickId + "    status:" + singInfo?.status + "  musicName:" + musicInfo.name)
            stopPlayer()
        }
        // Carries the lyric path over from the previously stored info for the same music id, so
        // that a fresh info object keeps a path written there earlier.
        if(musicInfo.id == roomSingingInfo.value?.pickInfo?.musicInfo?.id){
            musicInfo.lyricPath = roomSingingInfo.value?.pickInfo?.musicInfo?.lyricPath
        }
        if(musicInfo.id != roomSingingInfo.value?.pickInfo?.musicInfo?.id || valbeTec.pickId != roomSingingInfo.value?.pickInfo?.pickId || roomSingingInfo.value?.status != singInfo?.status){
            DuetRoomLogger.logTagged(TAG,"reportResourceReady   updateSingingInfo from:" + from + "  " + valbeTec.pickId + "    status:" + singInfo?.status + "  musicName:" + musicInfo.name)
        }
        roomSingingInfo.value = singInfo
        // The null check above already rules out a null singInfo here. A status outside the three
        // cases below falls through to the empty else.
        val singStatus = SingStatus.forNumber(singInfo!!.status)
        if (!valbeTec.isValid || !musicInfo.isValid) {
            return
        }
        if (this.valbeTec?.pickId == valbeTec.pickId) {

            // The same pick with an unchanged status does nothing.
            if (singStatusHolder.get() == singStatus) {
                return
            }
            val singer = valbeTec.singer
            DuetRoomLogger.logContent("SingViewModel" +
                    " [" + from + "]" +
                    " updateCurrentSingInfo currentMusic status changed" +
                    " isMySelf:" + (singer?.userId== UserInfoStore.getInstance().getUserId()) +
                    " singStatus:" +  singStatus?.name +
                    " mSingStatus：" + singStatusHolder.get() +
                    "  valbeTecInfo:{" +
                    " pickId:" + valbeTec.pickId +
                    " musicId:" + valbeTec.musicInfo?.id +
                    " musicName:" + valbeTec.musicInfo?.name +
                    " singBegin:" + valbeTec.singBegin +
                    " singEnd:" + valbeTec.singEnd +
                    " userId:" + singer?.userId +
                    "  currentPick:" + this.valbeTec?.pickId +
                    "}")

            // Backward transitions are ignored: SINGING back to WAITING, and FINISHED back to
            // WAITING or SINGING.
            when (singStatusHolder.get()) {
                SingStatus.SINGING -> {
                    if (singStatus == SingStatus.WAITING) {
                        return
                    }
                }
                SingStatus.FINISHED -> {
                    if (singStatus == SingStatus.WAITING || singStatus == SingStatus.SINGING) {
                        return
                    }
                }
                else -> {
                }
            }


        } else if (player?.isPlaying == true) {
            val singer = valbeTec.singer
            DuetRoomLogger.logContent("SingViewModel [" + from + "]" +
                    " updateCurrentSingInfo currentMusic id changed" +
                    " singStatus:" +  singStatus?.name +
                    " valbeTecInfo:{" +
                    " pickId:" + valbeTec.pickId +
                    " musicId:" + valbeTec.musicInfo?.id +
                    " musicName:" + valbeTec.musicInfo?.name +
                    " singBegin:" + valbeTec.singBegin +
                    " singEnd:" + valbeTec.singEnd +
                    " userId:" + singer?.userId +
                    " }")
            DuetRoomLogger.logTagged(TAG,"reportResourceReady   updateSingingInfo  正在播放中  " + valbeTec.pickId + "    status:" + singInfo.status + "  musicName:" + musicInfo.name)
            stopPlayer()
        }
        when (singStatus) {
            SingStatus.WAITING -> prepareMusic(valbeTec)
            SingStatus.SINGING -> startMusic(valbeTec)
            SingStatus.FINISHED -> finishMusic(valbeTec)
            else -> {
            }
        }
    }

    /**
     * Writes only on change, so observers of singStatusHolder see each transition once.
     */
    private fun setSingStatus(singStatus: SingStatus?) {
        if (singStatus != singStatusHolder.get()) {
            DuetRoomLogger.logTagged(TAG,"updateSingStatus:" + singStatus)
            singStatusHolder.set(singStatus)
        }
    }

    /**
     * Returns the monitoring label sent with the start analytics: Bluetooth, no headset, or wired
     * with factory mode on or off depending on whether the player is initialised.
     */
    fun getMonitorStatus(): String {
        val headsetState = HeadsetBroadcastReceiver.getHeadsetState()
        return if (headsetState === HeadsetState.BLUETOOTH_ON) {
            "blue_tooth"
        } else if (headsetState === HeadsetState.OFF) {
            "noheadphone"
        } else if (isFactoryModeEnabled()) {
            if (player?.isInitialized == true) "factory_on" else "factory_off"
        } else "no_factory"
    }

    /**
     * On a change, the player is unmuted only when the new singer is the current user. A null id
     * counts as someone else and mutes it.
     */
    private fun setDuetUserId(duetUserId: String?) {
        if (duetUserId != duetUserIdHolder.get()) {
            DuetRoomLogger.logTagged(TAG,"updateDuetUserId:$duetUserId")
            duetUserIdHolder.set(duetUserId)
            if (duetUserId != UserInfoStore.getInstance().getUserId()) {
                player?.setMuted(true)
            } else {
                player?.setMuted(false)
            }
            this.duetUserId = duetUserId
        }
    }

    /**
     * When the original track is enabled, the accompaniment flag becomes the opposite of the value
     * passed in, and null counts as closed. So true or null gives setAccompaniment(false), and
     * false gives setAccompaniment(true).
     */
    private fun setCloseOriginSing(closeOriginSing: Boolean?) {
        if (closeOriginSing != this.closeOriginSing) {
            DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData  OriginSing  closeOriginSing:" + closeOriginSing + "  isOriginSingOpened:" + this.originSingOpened)
            if (originSingOpened == true) {
                player?.setAccompaniment(!(closeOriginSing ?: true))
            }
            this.closeOriginSing = closeOriginSing
            closeOriginSingHolder.set(closeOriginSing)
        }
    }

    fun setOriginSingOpened(originSingOpened: Boolean?) {
        DuetRoomLogger.logTagged(TAG,"updateCloseOriginSingLiveData  当前原唱是否开启 isOriginSingOpened:" + originSingOpened)
        this.originSingOpened = originSingOpened
    }

    /**
     * External progress feed. Each update also reruns the early-reopen check in
     * updateOriginSingForGroup.
     */
    fun setLocalProgress(position: Long) {
        localProgress = position
        updateOriginSingForGroup()
    }

    /**
     * postValue may be called from any thread, and the player callbacks that reach this method are
     * not tied to one.
     */
    private fun setAudioStatus(duetAudioStatus: DuetAudioStatus) {
        if (currentAudioStatus != duetAudioStatus) {
            currentAudioStatus = duetAudioStatus
            audioStatusLiveData.postValue(duetAudioStatus)
        }
    }

    /**
     * Same handling as the EventBus path. Null room info ends up in updateSingingInfo's invalid
     * branch, and the picked count defaults to 0.
     */
    fun onRoomInfoUpdated(roomInfo: DuetRoomInfo?) {
        updateSingingInfo(roomInfo?.singingInfo,"roomInfo")
        val pickedCnt = roomInfo?.pickedCnt ?: 0
        if(pickedCountLiveData.value == null || pickedCountLiveData.value != pickedCnt){
            pickedCountLiveData.value = pickedCnt
        }
    }

    companion object {
        const val TAG = "DuetSing"
        /**
         * Used both as the lead time before the first sung point when starting playback and as the
         * lead and gap threshold for ticks.
         */
        const val PREPARE_OFFSET_MS = 5000 //提前5秒将音乐准备好
        const val START_PAD_MS = 100     //延后100ms开始
        const val PROGRESS_INTERVAL_MS = 1000L
        /**
         * How far past singEnd the reported position may go before the progress callback ends the
         * pick as COMPLETED.
         */
        const val END_TOLERANCE_MS = 1500 //结束意外兜底容差
    }

}
