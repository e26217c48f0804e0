/*
 * Drives the karaoke singing state of a live room: server sing-info updates arrive through
 * updateRoomInfo and EventBus messages, pass through updateSingInfo, and land in the waiting,
 * singing or finished handlers that update the LiveData fields the UI observes. When the local
 * user is the singer, entering SINGING downloads and parses the lyrics, builds a queue of lead-in
 * tick times, then starts the music player once RTC is joined and the user is a broadcaster, with
 * a delay if the first line starts within five seconds. Player progress callbacks drain that tick
 * queue to raise the loading flag and end the song once it is past its sing end. startSing and
 * finishSing send the matching room-service requests. Listeners registered in init and initPlayer
 * are removed in onCleared, which also resets all singing state.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import app.network3.ErrorManager
import app.account.AccountHolder
import app.analytics.KanasReporter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import download.callback.ResultCallback
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.OriginSingStatus
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.OpenCloseScreenModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.SwitchOriginSingMessageModel
import com.kwai.hisense.live.proto.common.FinishSingReason
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import app.task3.EarbackSettings
import app.bridge6.AppFeatureApi
import app.audio.settings.EarbackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import app.util6.JsonUtils
import krn.event.KrnEventBus
import app.ktv.audio.KtvAudioSettings
import app.audio.recorddiff.RecordDiffAdjustProxy
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import app.calsavo.LyricsLoader
import app.lyrics.LyricsClipper
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ktv.room2.IxreNixState
import app.editor.viewmodel.PresenterViewModel
import app.filter2.IxreNixRecordInfoHelper
import app.audio.RtcEventListener
import app.score.KaraScoreConfig
import service.ServiceLocator
import app.util8.ThreadUtils2
import app.userinfo2.UserInfoProvider

class SingViewModel : PresenterViewModel() {

    /**
     * Set to true when a lyric lead-in tick fires or a delayed start is scheduled, and back to
     * false when singing stops or playback fails to start.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Playback position in milliseconds, reset to 0 whenever a new pick arrives, RTC leaves, the
     * player stops or no music is present.
     */
    val progressLiveData = MutableLiveData(0)

    /**
     * Starts as UNKNOWN, which isOriginSingKnown treats as not known, until a room update or
     * switch message supplies the server's origin-sing value.
     */
    val originSingStatusLiveData = MutableLiveData(OriginSingStatus.UNKNOWN.value)

    val flagLiveData = MutableLiveData(false)

    val singStatusLiveData = MutableLiveData<SingStatus>()

    /**
     * Taken from the last FinishSingMessageModel and reset to -1 when a song enters WAITING or
     * SINGING.
     */
    var singLevel: Int = -1
        private set

    /**
     * First is the duration of the full parsed lyrics, second is the lyrics that are shown, which
     * may be clipped to the sing window; null while a download is pending or parsing fails.
     */
    val lyricsLiveData = MutableLiveData<Pair<Int, Lyrics>>()

    var player: IxreNixState? = null
        private set

    var currentMusic: ValbeTec? = null
        private set

    /**
     * Waiting time sent by the server for the current pick, measured from waitStartTime;
     * getRemainingWaitTime uses both.
     */
    private var leftWaitingTime = 0L

    private var waitStartTime = 0L

    /**
     * Read only by finishSing, which sends it as singLevel when it lies in 1..4 and the other
     * conditions there hold.
     */
    var scoreLevel = -1

    var scoreCount = -1

    /**
     * Twice the interval of the last progress stream update, e.g. an interval of 500 gives 1000.
     */
    var progressInterval = 0

    val showScreenLiveData = MutableLiveData<Boolean>()

    /**
     * Only the user listed as the current music's singer may start; anyone else gets
     * onFailed(null) right away without a request.
     */
    fun startSing(roomId: String, callback: ResultCallback?) {
        val uid = currentMusic?.singer?.userId
        if (uid != UserInfoProvider.getUserId()) {
            callback?.onFailed(null)
            return
        }
        IxreNixLogger.logText("SingViewModel startSing pickId:" + currentMusic!!.pickId)
        KtvRtcStatsReporter.reportStartSingStatus()
        val args = HashMap<String, Any>()
        args["roomId"] = roomId
        args["pickId"] = currentMusic!!.pickId!!
        // The origin-sing flag sent with the request comes from the local audio setting, not from
        // originSingStatusLiveData.
        args["orgSingStatus"] = (if (KtvAudioSettings.useOrigin) {
            OriginSingStatus.OPEN
        } else {
            OriginSingStatus.CLOSE
        }).value
        ServiceRegistry.roomService.startSing(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.onSucceed()
                }, {
                    callback?.onFailed(it)
                })
        // Runs as soon as the request is subscribed, not when it succeeds.
        IxreNixRecordInfoHelper.accessTokenReporter.resetMaxVocalVolume()
    }

    /**
     * Returns without calling the callback when the room is not singing; otherwise local playback
     * is stopped before the permission checks, so it stops even when the request is refused.
     */
    fun finishSing(roomId: String, reason: FinishReason, callback: ResultCallback?) {
        if (!IxreNixManager.instance.isSinging()) {
            return
        }
        stopSinging()
        val music = currentMusic
        if (music == null || !music.isValid()) {
            callback?.onFailed(null)
            return
        }
        val singerId = music.singer?.userId
        // Besides the singer, a room owner or manager may end someone else's song.
        if (singerId != UserInfoProvider.getUserId() && !isRoomOwnerOrManager()) {
            callback?.onFailed(null)
            return
        }

        val args = HashMap<String, Any>()
        args["roomId"] = roomId
        args["pickId"] = currentMusic?.pickId ?: ""
        args["reason"] = reason.value

        if (KaraScoreConfig.INSTANCE.isRoomKaraScoreEnabled()) {
            if (scoreCount > 3 && scoreLevel > 0 && scoreLevel < 5 && (progressLiveData.value ?: 0) - getLyricStartMs() > (20 * 1000)) {
                args["singLevel"] = scoreLevel
            }
        } else {
            // Without room scoring, the level goes only with reason value 1, for a level of 1 to
            // 4.
            if (reason.value == 1 && scoreLevel > 0 && scoreLevel < 5) {
                args["singLevel"] = scoreLevel
            }
        }

        ServiceRegistry.roomService.finishSing(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.onSucceed()
                }, {
                    callback?.onFailed(it)
                })
    }

    /**
     * Action 1 opens the screen and 2 closes it; the result and any error are ignored, and the
     * visible state changes only when an OpenCloseScreenModel message arrives.
     */
    fun switchScreen(roomId: String, open: Boolean) {
        val args = HashMap<String, Any>()
        args["roomId"] = roomId
        args["action"] = if (open) 1 else 2
        ServiceRegistry.roomService.openCloseScreen(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                })
    }

    /**
     * Registers playerListener on the room manager, which routes progress and audio-status
     * callbacks into this view model; onCleared removes it.
     */
    fun initPlayer() {
        IxreNixManager.instance.also {
            player = it.getMusicPlayer()
            it.addRoomEventListener(playerListener)
        }
    }

    /**
     * Creates the player lazily on the first room info, because updateSingInfo does nothing while
     * player is null.
     */
    fun updateRoomInfo(roomInfo: RoomInfo) {
        if (player == null) {
            initPlayer()
        }
        if (RoomModeChecker.isKtvChorusMode()) {
            return
        }
        // A missing status becomes -100, which SingStatus.forNumber maps to null, so
        // updateSingInfo resets the singing state.
        updateSingInfo(roomInfo.singingInfo?.pickInfo, SingStatus.forNumber(roomInfo.singingInfo?.status ?: -100),
                roomInfo.singingInfo?.leftWaitingTime ?: 0L, roomInfo.singingInfo?.orgSingStatus ?: 0, "roomInfo")
        checkPlayingMusic(roomInfo.playingInfo)
    }

    /**
     * Undoes every registration made in init, initPlayer and playOrWait, then stops any playback
     * and clears the current music.
     */
    override fun onCleared() {
        super.onCleared()
        IxreNixManager.instance.also {
            it.removePlayModeListener(roomPlayModeListener)
            it.removeRtcJoinStateListener(rtcJoinListener)
        }
        EventBus.getDefault().unregister(this)
        IxreNixManager.instance.removeRoomEventListener(playerListener)
        roleSwitchListener?.let { IxreNixManager.instance.removeRoomEventListener(it) }
        roleSwitchListener = null
        resetSing()
    }

    /**
     * Counts a null value as known; only the explicit UNKNOWN value returns false.
     */
    fun isOriginSingKnown(): Boolean {
        return originSingStatusLiveData.value == null || originSingStatusLiveData.value != OriginSingStatus.UNKNOWN.value
    }

    fun isSelfSinging(): Boolean {
        val singUserId = currentMusic?.singer?.userId
        if (singUserId != UserInfoProvider.getUserId()) {
            return false
        }
        return getLyricStartMs() - (progressLiveData.value ?: 0) > LYRIC_LEAD_MS
    }

    /**
     * Start time of the first shown lyric line, or -1 when no lyrics are loaded or they have no
     * lines.
     */
    fun getLyricStartMs(): Int {
        val waitingTime = lyricsLiveData.value?.second?.mLines?.takeUnless { it.isNullOrEmpty() }?.let {
            it[0]?.mStart
        }
        return waitingTime ?: -1
    }

    fun isRoomOwnerOrManager(): Boolean {
        return IxreNixManager.instance.run {
            isRoomOwner() || isRoomManager(AccountHolder.getUserId())
        }
    }

    /**
     * Elapsed wall time is subtracted from the server's waiting time and the result clamped at
     * zero, e.g. 30000 left with 12000 elapsed gives 18000, and 40000 elapsed gives 0.
     */
    fun getRemainingWaitTime(): Long {
        return (leftWaitingTime - (System.currentTimeMillis() - waitStartTime)).coerceAtLeast(0L)
    }

    fun isAgoraRtcEngine(): Boolean {
        return IxreNixManager.instance.getRtcType() == RtcType.AGORA.value
    }

    /**
     * Queue of lead-in tick times in ascending order; onMusicStarted polls it one by one and
     * tryPlayIfSinging may drop a negative head.
     */
    private var lyricStartTimes = LinkedList<Int>()

    /**
     * The tick currently awaited by onMusicStarted; null means the next one is taken from
     * lyricStartTimes.
     */
    var nextLineStart: Int? = null

    /**
     * Only used when isAgoraRtcEngine() is true, to drive onMusicStarted every second; cancelled
     * on STOPPED and in stopSinging.
     */
    var progressTimer: Timer? = null

    /**
     * Skipped while the player is playing, so ticks are built only before playback starts and are
     * measured against the current player position.
     */
    private fun buildLyricTicks(lyrics: Lyrics) {
        if (player?.isPlaying == true) {
            return
        }
        lyricStartTimes.clear()
        nextLineStart = null
        var prevEnd = 0
        var index = 0
        val start = player?.getCurrentPosition() ?: 0
        // 记录每段歌词开始前5秒的提示时间点
        for (line in lyrics.mLines) {
            val beforeStart = line.mStart - LYRIC_LEAD_MS

            // A tick is kept when it is still ahead of the player position or negative; the first
            // line always gets one, a later line only if the gap since the previous line's end
            // exceeds LYRIC_LEAD_MS, e.g. lines at 3000+2000, 6000+2000 and 20000 give ticks -2000
            // and 15000, because 6000 is only 1000 after 5000.
            if (start < beforeStart || beforeStart < 0) {
                if (index == 0) {
                    lyricStartTimes.add(beforeStart)
                } else if (line.mStart - prevEnd > LYRIC_LEAD_MS) {
                    lyricStartTimes.add(beforeStart)
                }
            }
            // prevEnd advances for every line, including lines whose tick was dropped, so gaps are
            // always measured to the line just before.
            prevEnd = line.mStart + line.mDuration
            index++
        }
    }

    /**
     * 跳到第一句歌词开始前5秒的位置
     */
    fun seekToLyricStart() {
        // Clamped at 0, e.g. a first line at 8000 seeks to 3000, while no lyrics gives -1 - 5000,
        // which seeks to 0.
        player?.seekTo(Math.max(getLyricStartMs() - LYRIC_LEAD_MS, 0))
    }

    /**
     * Fired at each lead-in tick; it may run on a timer thread, so the LiveData write is moved to
     * the UI thread.
     */
    private val ticker = Runnable {
        ThreadUtils2.runOnUiThread {
            loading.value = true
        }
    }


    /**
     * Stops local singing whenever the room's play mode changes while no one is singing or the
     * room is in chorus mode.
     */
    private val roomPlayModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, currentMixMode: IxreNixPlayMode?) {
            if (!IxreNixManager.instance.isSinging() || RoomModeChecker.isKtvChorusMode()) {
                stopSinging()
            }
        }
    }

    /**
     * Losing the RTC connection resets progress with postValue, since the callback thread is not
     * known here.
     */
    private val rtcJoinListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(joined: Boolean) {
            if (!joined) {
                progressLiveData.postValue(0)
            }
        }
    }

    /**
     * The two listeners above are declared before this block, so they are already initialized when
     * registered; playerListener is declared later and is only added in initPlayer.
     */
    init {
        IxreNixManager.instance.also {
            it.addPlayModeListener(roomPlayModeListener)
            it.addRtcJoinStateListener(rtcJoinListener)
        }
        // Registration enables the @Subscribe handlers below, which run on the main thread;
        // onCleared unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * Ignores all callbacks in chorus mode, where this view model does not drive the singing.
     */
    private val playerListener = object : RtcEventListener {
        override fun onProgressUpdated(data: ProgressStreamData) {
            if (RoomModeChecker.isKtvChorusMode()) {
                return
            }
            progressInterval = data.interval.toInt() * 2

            progressLiveData.postValue(data.position)
        }

        // Called by the player and, for isAgoraRtcEngine() rooms, once per second by
        // ProgressTicker with the current position.
        override fun onMusicStarted(position: Int) {
            if (RoomModeChecker.isKtvChorusMode()) {
                return
            }
            // A position 1500 ms past the sing end finishes the song as COMPLETED when the player
            // is still playing, e.g. singEnd 180000 triggers at 181500 or later.
            if (currentMusic != null && currentMusic!!.singEnd > 0 && position >= currentMusic!!.singEnd + 1500) {
                player?.run {
                    if (isPlaying) {
                        IxreNixLogger.logText("SingViewModel onLocalProgress  finishSing:COMPLETED")
                        finishSing(IxreNixManager.instance.roomId, FinishReason.COMPLETED, null)
                    }
                }
                return
            }
            val progressStreamData = ProgressStreamData().also {
                it.position = position
                it.duration = player?.duration ?: 0
                it.interval = 1000
            }
            player?.reportProgress(progressStreamData)
           // Measured once, on the first progress after startPlayback sets singStartTime and
           // clears offsetTime, as the delay between asking to start and the first position.
           if (offsetTime ==0L &&  singStartTime> 0L) {
                offsetTime = System.currentTimeMillis() - singStartTime
            }
            // With Bluetooth recording the shown progress is moved by the room offset minus that
            // start delay, e.g. position 10000, offset 300 and delay 120 gives 9820; otherwise it
            // is the raw position.
            val offsetDuration = progressStreamData.position - if (RecordDiffAdjustProxy.getInstance().isBluetoothRecordActive()) {
                RecordDiffAdjustProxy.getInstance().getCurrentRoomOffset() - offsetTime.toInt()
            } else 0
            Logger2.LIVE.log("record", "onLocalProgress room offset offsetDuration:$offsetDuration" +
                    "  $offsetTime" +" duration：${progressStreamData.duration}" +
                    " position：${progressStreamData.position}")
            progressLiveData.postValue(offsetDuration)

            if (nextLineStart == null) {
                nextLineStart = lyricStartTimes.poll()
            }
            // A tick already due runs now; a tick at most 1000 ms away is posted with its exact
            // delay, because callbacks come about once a second and could skip past it otherwise.
            nextLineStart?.let {
                try {
                    val waitingTime = it - position
                    if (waitingTime <= 0) {
                        //直接执行
                        nextLineStart = null
                        ticker.run()
                    } else if (waitingTime <= 1000) {
                        ThreadUtils2.postDelayed(ticker, waitingTime.toLong())
                        nextLineStart = null
                    }
                } catch (e: Exception) {
                    IxreNixLogger.logText("SingViewModel onLocalProgress  ticker error" +
                            android.util.Log.getStackTraceString(e))
                }
            }
        }

        override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
            if (RoomModeChecker.isKtvChorusMode()) {
                return
            }
            // PLAY on an isAgoraRtcEngine() room replaces any running timer with one that calls
            // onMusicStarted immediately and then every second.
            when (status) {
                AudioStatus.PLAY -> {
                    //声网模拟滚动
                    if (isAgoraRtcEngine()) {
                        progressTimer?.cancel()
                        progressTimer = Timer()
                        progressTimer?.schedule(ProgressTicker(this@SingViewModel, this), 0L, 1000L)
                    }
                }
                AudioStatus.STOPPED -> {
                    progressLiveData.postValue(0)
                    progressTimer?.cancel()
                    progressTimer = null
                }
                // Natural end of the track finishes the sing with COMPLETED; finishSing still does
                // its own checks.
                AudioStatus.COMPLETED -> {
                    IxreNixLogger.logText("SingViewModel AudioStatus.COMPLETED  finishSing:COMPLETED")
                    finishSing(IxreNixManager.instance.roomId, FinishReason.COMPLETED, null)
                }
                else -> {
                }
            }
        }

        // Runs on the Timer thread; a missing player gives -1, which is skipped, so onMusicStarted
        // gets only real positions.
        inner class ProgressTicker(
                private val viewModel: SingViewModel,
                private val listener: RtcEventListener
        ) : TimerTask() {
            override fun run() {
                val position = viewModel.player?.getCurrentPosition() ?: -1
                if (position >= 0) {
                    listener.onMusicStarted(position)
                }
            }
        }
    }

    /**
     * Besides updating sing state, it forwards singer, song and buyer details as a JSON string to
     * the React Native event bus, or an empty object when the status is not SINGING.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SingingMessageModel) {
        if (RoomModeChecker.isKtvChorusMode()) {
            return
        }
        updateSingInfo(model.singingInfo.pickInfo, SingStatus.forNumber(model.singingInfo.status), model.singingInfo.leftWaitingTime,
                model.singingInfo.orgSingStatus, "message")
        //用户头像、昵称、点歌人头像、昵称，歌曲名等信息
        if (model.singingInfo.status == SingStatus.SINGING.number) {
            val InfoMap = HashMap<String, Any>()

            InfoMap["singerUid"] = model.singingInfo.pickInfo?.singer?.userId ?: ""
            InfoMap["singerHeadUrl"] = model.singingInfo.pickInfo?.singer?.avatar ?: ""
            InfoMap["singerNickname"] = model.singingInfo.pickInfo?.singer?.nickName ?: ""
            InfoMap["musicName"] = model.singingInfo.pickInfo?.musicInfo?.name ?: ""
            InfoMap["buyerNickname"] = model.singingInfo.orderBuyer?.nickName ?: ""
            InfoMap["buyerHeadUrl"] = model.singingInfo.orderBuyer?.avatar ?: ""

            val eventBusMap = HashMap<String, Any>()
            eventBusMap["singingInfo"] = JsonUtils.toJson(InfoMap)
            KrnEventBus.sendEvent("hisense_rn_post_song_msg", eventBusMap)
        } else {
            val eventBusMap = HashMap<String, Any>()
            eventBusMap["singingInfo"] = "{}"
            KrnEventBus.sendEvent("hisense_rn_post_song_msg", eventBusMap)
        }
    }

    /**
     * Updates the origin-sing value only when it changes; a toast is shown only to the current
     * singer, and only when an owner or manager other than them made the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SwitchOriginSingMessageModel) {
        val originalStatus = originSingStatusLiveData.value
        if (originalStatus == null || originalStatus != model.switchOriginSing) {
            originSingStatusLiveData.value = model.switchOriginSing
            if (model.operator.userId != UserInfoProvider.getUserId()
                    && currentMusic?.singer?.userId == UserInfoProvider.getUserId()
            ) {
                //房主
                if (model.operator.isRoomOwner) {
                    if (model.switchOriginSing == OriginSingStatus.OPEN.value) {
                        ToastUtil.showToast("房主打开了原唱")
                    } else {
                        ToastUtil.showToast("房主关闭了原唱")
                    }
                } else if (model.operator.isRoomManager) {
                    if (model.switchOriginSing == OriginSingStatus.OPEN.value) {
                        ToastUtil.showToast("管理员打开了原唱")
                    } else {
                        ToastUtil.showToast("管理员关闭了原唱")
                    }
                }
            }
        }
    }

    /**
     * Sorts each update: no singing or no player resets if music is held, invalid music resets, a
     * new pick stops local playback, and the same pick may return early before the status is
     * dispatched.
     */
    private fun updateSingInfo(music: ValbeTec?, status: SingStatus?, waitingTime: Long, orgSingStatus: Int, from: String) {
        if (!IxreNixManager.instance.isSinging() || player == null) {
            if (currentMusic != null) {
                resetSing()
            }
            return
        }
        if (music == null || !music.isValid()) {
            if (currentMusic != null) {
                IxreNixLogger.logText("SingViewModel [$from] updateCurrentSingInfo music cleared")
            }
            resetSing()
            return
        }
        if (currentMusic?.pickId != music.pickId) {
            if (player?.isPlaying == true) {
                IxreNixLogger.logText("SingViewModel [$from] updateCurrentSingInfo currentMusic id changed singStatus:${status?.name}" +
                        " valbeTecInfo:{ pickId:${music.pickId} musicId:${music.musicInfo?.id}" +
                        " musicName:${music.musicInfo?.name} singBegin:${music.singBegin} singEnd:${music.singEnd}" +
                        " userId:${music.singer?.userId} }")
                stopSinging()
            }
        } else {
            // The origin-sing value from the update is applied for the same pick even when the
            // status has not changed.
            if (originSingStatusLiveData.value == null || originSingStatusLiveData.value != orgSingStatus) {
                originSingStatusLiveData.value = orgSingStatus
            }
            if (singStatusLiveData.value == status) {
                //如果状态没有变化，就不用刷新界面上的展示了
                return
            }
            IxreNixLogger.logText("SingViewModel [$from] updateCurrentSingInfo currentMusic status changed isMySelf:${music.singer?.userId == UserInfoProvider.getUserId()}" +
                    " singStatus:${status?.name} mSingStatus：${singStatusLiveData.value}" +
                    "  valbeTecInfo:{ pickId:${music.pickId} musicId:${music.musicInfo?.id}" +
                    " musicName:${music.musicInfo?.name} singBegin:${music.singBegin} singEnd:${music.singEnd}" +
                    " userId:${music.singer?.userId}  currentPick:${currentMusic?.pickId}}")
            // Blocks regressions for the same pick: SINGING cannot go back to WAITING, and
            // FINISHED cannot go back to WAITING or SINGING.
            when (singStatusLiveData.value) {
                SingStatus.SINGING -> {
                    if (status == SingStatus.WAITING) {
                        return
                    }
                }
                SingStatus.FINISHED -> {
                    if (status == SingStatus.WAITING || status == SingStatus.SINGING) {
                        return
                    }
                }
                else -> {
                }
            }
        }
        // A null or unknown status clears the current music and status.
        when (status) {
            SingStatus.WAITING -> onWaitingMusic(music, waitingTime)
            SingStatus.SINGING -> onSingingStart(music)
            SingStatus.FINISHED -> onSingingFinished(music)
            else -> resetSing()
        }
    }

    /**
     * A request to close the screen is ignored while singing; other changes are posted only when
     * they differ from the current value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: OpenCloseScreenModel) {
        if (showScreenLiveData.value != model.showScreen) {
            if (!model.showScreen && singStatusLiveData.value == SingStatus.SINGING) {
                return
            }
            showScreenLiveData.postValue(model.showScreen)
        }
    }

    /**
     * The level is stored for every finish message; a cut toast is shown only to the singer whose
     * song was cut by an owner or manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: FinishSingMessageModel) {
        singLevel = model.singLevel
        if (model.reason == FinishSingReason.CUT) {
            if (UserInfoProvider.getUserId() == model.user.userId && model.operator.userId != model.user.userId) {
                //被切歌
                if (model.operator.isRoomOwner) {
                    ToastUtil.showToast("已被房主切歌")
                } else if (model.operator.isRoomManager) {
                    ToastUtil.showToast("已被管理员切歌")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LiveMusicModeModel) {
        val info = IxreNixManager.instance.getRoomInfo()
        checkPlayingMusic(info?.playingInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LivePlayingInfoModel) {
        checkPlayingMusic(model.playingInfo)
    }

    /**
     * Progress goes to 0 only when neither the current pick nor the room's playing music has valid
     * music info.
     */
    private fun checkPlayingMusic(info: RoomInfo.RoomPlayingInfo?) {
        val hasCurrentMusic = currentMusic?.musicInfo?.isValid() == true
        val hasPlayMusic = info?.playingMusic?.isValid() == true
        if (!hasCurrentMusic && !hasPlayMusic) {
            progressLiveData.value = 0
        }
    }

    /**
     * For a new pick, resets progress, stores the wait time, loads the lyrics and shows the
     * screen; the same pick only reaches the start-sing check below.
     */
    private fun onWaitingMusic(music: ValbeTec, waitingTime: Long) {
        singLevel = -1
        if (currentMusic?.pickId != music.pickId) {
            progressLiveData.value = 0
            currentMusic = music
            leftWaitingTime = waitingTime
            waitStartTime = System.currentTimeMillis()
            setSingStatus(SingStatus.WAITING)
            downloadLyric()
            if (showScreenLiveData.value != true) {
                showScreenLiveData.postValue(true)
            }
        }
        IxreNixManager.instance.apply {
            // In voice-live mode the start request is sent if the user is a singer or has joined
            // RTC; startSing itself still refuses anyone but the pick's singer.
            if (getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE && (isSinger(UserInfoProvider.getUserId()) || isRtcJoined())) {
                this@SingViewModel.startSing(roomId, ReportCallback())
            }
        }
    }

    /**
     * Used for start requests with no caller; failures go to the shared error handler and success
     * does nothing.
     */
    private class ReportCallback : ResultCallback {
        override fun onSucceed() {
        }

        override fun onFailed(throwable: Throwable?) {
            ErrorManager.handleError(throwable)
        }
    }

    /**
     * Delayed start posted by scheduleStart, kept so cancelPendingTask can remove it before it
     * runs.
     */
    private var pendingTask: Runnable? = null

    /**
     * One-shot listener from playOrWait waiting for a switch to broadcaster; held here so
     * cancelling or clearing can remove it.
     */
    private var roleSwitchListener: RtcEventListener? = null


    /**
     * Cancels both ways a start can be deferred, a posted delay and a pending role switch, so no
     * stale song starts after stopping.
     */
    private fun cancelPendingTask() {
        pendingTask?.let {
            ThreadUtils2.removeCallbacks(it)
            pendingTask = null
        }
        roleSwitchListener?.let {
            IxreNixManager.instance.removeRoomEventListener(it)
            roleSwitchListener = null
        }
    }

    /**
     * Lyrics are loaded on every SINGING update, and their preparation is what starts playback for
     * the singer via tryPlayIfSinging.
     */
    private fun onSingingStart(music: ValbeTec) {
        singLevel = -1
        if (currentMusic?.pickId != music.pickId) {
            progressLiveData.value = 0
            currentMusic = music
        }
        setSingStatus(SingStatus.SINGING)

        downloadLyric()

        if (showScreenLiveData.value != true) {
            showScreenLiveData.postValue(true)
        }
    }

    /**
     * singStartTime is when startPlayback asked the player to start; offsetTime is the start delay
     * that onMusicStarted derives from it.
     */
    private var singStartTime = 0L
    var offsetTime = 0L

    private fun downloadLyric() {
        val music = currentMusic ?: return
        val musicInfo = music.musicInfo
        IxreNixLogger.logText(
            "audience lyric downloadLyric id:" +
                    "${musicInfo?.id} name:" +
                    "${musicInfo?.name} url:" +
                    "${musicInfo?.lyricUrl}" +
                    "  lyricUrl:${musicInfo?.lyricUrlList}"
        )
        // downloadLyric returning false means the lyric is cached and can be prepared right away.
        // Otherwise (a download started, or failed) prepareLyrics runs only from onSucceed.
        val downloading = ServiceLocator.get(AppFeatureApi::class.java)
            .downloadLyric(music.musicInfo!!, object : ILyricDownloadListener {
                override fun onSucceed() {
                    prepareLyrics(music)
                    KtvRtcStatsReporter.reportResourceDownloadFailed(true, "", "audience lyric", music.musicInfo?.id)
                    IxreNixLogger.logText(
                        "audience lyric success id:" +
                                "${music.musicInfo?.id} name:" +
                                "${music.musicInfo?.name}"
                    )
                }

                override fun onFailed(url: String, error: String) {
                    IxreNixLogger.logWithTag(
                        "ResourceDownload",
                        "lyric download failed，musicName：" +
                                "${music.musicInfo?.name}" +
                                " musicId：${music.musicInfo?.id}" +
                                " reason:$error  url:${url} ${music.musicInfo?.lyricUrlList}"
                    )
                    KtvRtcStatsReporter.reportResourceDownloadFailed(false, url, "audience lyric: $error", music.musicInfo?.id)
                }
            })

        // No download in progress means prepareLyrics runs now; otherwise lyrics are cleared, and
        // a failed download leaves them null.
        if (!downloading) {
            prepareLyrics(music)
        } else {
            lyricsLiveData.value = null
        }
    }

    /**
     * Starts 100 ms after max(singBegin - LYRIC_LEAD_MS, 0), e.g. singBegin 12000 starts at 7100
     * and singBegin 3000 at 100; a missing player counts as code -1.
     */
    private fun startPlayback(music: ValbeTec) {
        singStartTime = System.currentTimeMillis()
        offsetTime = 0L
        val code = player?.startSong(music.musicInfo!!, (music.singBegin - LYRIC_LEAD_MS).coerceAtLeast(0) + 100, music.singEnd, 0, false) ?: -1
        // A negative code shows a failure toast and clears loading, which tryPlayIfSinging may
        // have set.
        if (code < 0) {
            ToastUtil.showToast("播放音乐失败")
            ThreadUtils2.runOnUiThread {
                loading.value = false
            }
        }
    }

    /**
     * If this user was singing, local playback stops and a finish event is reported with the
     * earback state and headset status.
     */
    private fun onSingingFinished(music: ValbeTec) {
        if (singStatusLiveData.value == SingStatus.SINGING && currentMusic?.singer?.userId == UserInfoProvider.getUserId()) {
            stopSinging()
            val bundle = Bundle().also {
                it.putBoolean("is_open_back", player?.isEarbackOn() ?: false)
                it.putString("headset_status",getHeadsetStatus())
            }
            KanasReporter.reportOperationTaskWithParams("ROOM_RECORD_FINISH", bundle)
        }
        if (currentMusic?.pickId != music.pickId) {
            progressLiveData.value = 0
            currentMusic = music
        }
        // FINISHED keeps the current music and leaves the screen open.
        setSingStatus(SingStatus.FINISHED)
        if (showScreenLiveData.value != true) {
            showScreenLiveData.postValue(true)
        }
    }

    /**
     * Stops playback, then clears the music and sets the status to null so observers see no song.
     */
    fun resetSing() {
        stopSinging()
        currentMusic = null
        setSingStatus(null)
    }

    /**
     * Runs when the player is playing and not preparing, or when the status is SINGING, so a
     * deferred start is cancelled even before the player starts.
     */
    fun stopSinging() {
        if ((player?.isPlaying == true && player?.isPreparing() != true) || singStatusLiveData.value == SingStatus.SINGING) {
            cancelPendingTask()
            if (player?.isPlaying == true) {
                player?.stop()
            }
            progressLiveData.postValue(0)

            // Removes any ticker posted by onMusicStarted so loading is not set again after
            // stopping.
            ThreadUtils2.removeCallbacks(ticker)
            ThreadUtils2.runOnUiThread {
                loading.value = false
            }
            //模拟滚动
            progressTimer?.cancel()
            progressTimer = null
        }
    }

    /**
     * Writes the LiveData directly, so callers must be on the main thread.
     */
    private fun setSingStatus(status: SingStatus?) {
        if (status != singStatusLiveData.value || singStatusLiveData.value == null || (status != null && singStatusLiveData.value != null)) {
            singStatusLiveData.value = status
        }
    }


    private fun prepareLyrics(music: ValbeTec) {
        // A null parse result clears the lyrics; playback is then never started from here for this
        // pick.
        val lyrics = LyricsLoader.parseLyrics(music.musicInfo!!.lyricPath, music.musicInfo!!.id)
        if (lyrics != null) {
            // With a sing end, lyrics are clipped to the window from singBegin lasting singEnd -
            // singBegin, while the pair keeps the full duration as its first value.
            if (music.singEnd > 0) {
                LyricsClipper.clipLyrics(lyrics, music.singBegin.toLong(), music.singEnd.toLong() - music.singBegin)?.let {
                    lyricsLiveData.value = Pair(lyrics.mDuration, it)
                }
            } else {
                lyricsLiveData.value = Pair(lyrics.mDuration, lyrics)
            }
            // Ticks are built from what the LiveData holds after the assignment, then playback may
            // start for the singer.
            lyricsLiveData.value?.second?.let {
                buildLyricTicks(it)
            }
            tryPlayIfSinging(music)
        } else {
            lyricsLiveData.value = null
        }
    }

    /**
     * Only the singer in SINGING state with a stopped player gets here; earlier deferred starts
     * are cancelled first.
     */
    private fun tryPlayIfSinging(music: ValbeTec) {
        if (music.singer!!.userId == UserInfoProvider.getUserId() && singStatusLiveData.value == SingStatus.SINGING) {
            if (player?.isPlaying == true) {
                return
            }
            cancelPendingTask()
            // An empty queue counts as 0 and starts now; a negative head, meaning the first line
            // is under 5 s in, is dropped and the start is delayed by its size, e.g. -2000 delays
            // 2000 ms with loading shown.
            val waitingTime = lyricStartTimes.peek() ?: 0
            if (waitingTime >= 0) {
                playWhenRtcReady(music)
            } else {
                lyricStartTimes.poll()
                scheduleStart(music, waitingTime)
                ThreadUtils2.runOnUiThread {
                    loading.value = true
                }
            }
        }
    }

    /**
     * The negative tick is turned into a positive delay and the task is kept in pendingTask so it
     * can be cancelled.
     */
    private fun scheduleStart(music: ValbeTec, waitingTime: Int) {
        val task = Runnable {
            playWhenRtcReady(music)
        }
        pendingTask = task
        ThreadUtils2.postDelayed(task, -waitingTime.toLong())
    }


    /**
     * A broadcaster starts now; otherwise a one-shot role listener waits and starts only if the
     * user is a broadcaster after the switch.
     */
    private fun playOrWait(music: ValbeTec) {
        if (player != null && player!!.isBroadcaster()) {
            startPlayback(music)
        } else {
            //变更状态
            roleSwitchListener = object : RtcEventListener {
                override fun onRoleSwitched(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
                    IxreNixManager.instance.removeRoomEventListener(this)
                    roleSwitchListener = null
                    if (player != null && player!!.isBroadcaster()) {
                        startPlayback(music)
                    }
                }
            }.also { IxreNixManager.instance.addRoomEventListener(it) }
        }
    }


    /**
     * Bluetooth and no headset are reported as such; for a wired headset the label depends on
     * earback support and whether the player's earback is on.
     */
    private fun getHeadsetStatus(): String {
        val headsetState = HeadsetBroadcastReceiver.getHeadsetState()
        val headphoneStatus = if (headsetState == HeadsetState.BLUETOOTH_ON) {
            "blue_tooth"
        } else if (headsetState == HeadsetState.OFF) {
            "noheadphone"
        } else {
            if (!isStannisEnabled()) {
                "no_factory"
            } else if (player?.isEarbackOn() == true) {
                "factory_on"
            } else {
                "factory_off"
            }
        }
        return headphoneStatus
    }

    /**
     * A Stannis version already marked as supported returns true; otherwise the helper is asked,
     * and a positive answer is saved for this version so later calls skip the check.
     */
    fun isStannisEnabled(): Boolean {
        if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().stannisVersion)) {
            return true
        }
        val stannisEnabled = EarbackHelper.isEarbackSupported()
        if (stannisEnabled) {
            EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().stannisVersion)
        }
        return stannisEnabled
    }

    /**
     * When RTC is not joined, a one-shot join listener is added before joining; it removes itself
     * and calls playOrWait on any join-state change, whatever the joined value.
     */
    private fun playWhenRtcReady(music: ValbeTec) {
        music.musicInfo
        IxreNixManager.instance.also {
            if (!it.isRtcJoined()) {
                it.addRtcJoinStateListener(object : RtcJoinStateChangedListener {
                    override fun onRtcJoinStateChanged(joined: Boolean) {
                        IxreNixManager.instance.removeRtcJoinStateListener(this)
                        playOrWait(music)
                    }
                })
                it.initAndJoinRtc()
            } else {
                playOrWait(music)
            }
        }
    }


    companion object {
        /**
         * Lead time in milliseconds used for lyric ticks, the playback start position and the
         * lyric seek.
         */
        const val LYRIC_LEAD_MS = 5000

    }


}
