/*
 * Tracks the pick currently on the room's singing queue and drives local playback when the current
 * user is its singer. Room info and event-bus messages go through updateCurrentSingInfo, which
 * hands off to setWaitingState, setSingingState, handleFinishedPick or stopSinging; these update
 * the LiveData for status, progress, lyrics and screen visibility. Lyrics are loaded, cut to the
 * sing range when one is set, and turned into a queue of seek points that playIfOwnerSinging uses
 * to start at once or after a delay. A start waits, in order, for DRM licences, the RTC join and
 * the broadcaster role. bindPlayer must run first, because updateCurrentSingInfo ignores every
 * update while player is null.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import app.session.CurrentUser
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import callback.RequestCallback
import collectionutil.CollectionUtils
import com.zalmevik.component.feature.record.util.security.DrmLicenseManager
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import com.kwai.hisense.framework.model.music.DrmInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.OriginSingStatus
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.OpenCloseScreenModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.SwitchOriginSingMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.proto.common.FinishSingReason
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.async.Async
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import drm.DrmHelper
import earback.FactoryEarbackDetector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.Timer
import json.JsonUtils
import ktvplayer.ChorusPlayerHandle
import com.zalmevik.features.ktv.duet.component.rtc.AryaRtcManager
import liveutil.Logger2
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import lyric.LyricLoader
import lyricedit.LyricsCutter
import app.bridge6.AppFeatureApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.KtvPreferences
import rnbridge.RnEventSender
import app.audio.RtcEventListener
import scoreconfig.SingScoreConfig
import service.ServiceLocator
import singreport.SingStartReporter
import singsetting.OriginSingSettings
import app.util8.ThreadUtils2
import track.EventTracker
import kotlin.math.max

/**
 * Registers its room listeners and its event-bus subscription when it is built, and releases both
 * in onCleared.
 */
class LiveRoomSingViewModel : BaseViewModel() {
    /**
     * Stops local playback on any play-mode change that happens while the room is inactive or must
     * be shown as a floating room.
     */
    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, oldPlayMode: IxreNixPlayMode?) {
            if (!IxreNixManager.getInstance().isRoomActive() || RoomFeatureChecker.isNeedShowFloatingRoom()) {
                stopPlayback()
            }
        }
    }

    /**
     * A failed RTC join resets progress to 0, and postValue lets this run from a thread other than
     * main.
     */
    private val rtcJoinListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoinSuccess: Boolean) {
            if (isJoinSuccess.not()) {
                getProgressData().postValue(0)
            }
        }

    }

    /**
     * Set true or false only through the small helpers at the end of the class, each called on the
     * UI thread.
     */
    private val screenVisibleData = MutableLiveData<Boolean>()
    /**
     * Uses the same time base as the lyric line starts, because shouldSkipToLyric and finishSing
     * subtract one from the other.
     */
    private val progressData = MutableLiveData(0)
    private val originSingStatusData = MutableLiveData(OriginSingStatus.UNKNOWN.value)
    private val enabledData = MutableLiveData(false)
    private val singStatusData = MutableLiveData<SingStatus?>()
    /**
     * The first value is the duration of the full lyric model and the second is the lyric model
     * itself, which may be cut to the sing range.
     */
    private val lyricsData = MutableLiveData<Pair<Int, Lyrics>?>()
    private val showScreenData = MutableLiveData<Boolean>()
    /**
     * Holds seek points, each a line start minus LYRIC_LEAD_MS, in line order; a negative head
     * means the first line begins less than LYRIC_LEAD_MS into the track.
     */
    private val lyricSeekQueue = LinkedList<Int>()

    /**
     * Stays -1 until a FinishSingMessageModel supplies a value, and is reset to -1 for every
     * waiting or singing update.
     */
    var singLevel = -1
        private set
    /**
     * vocalLevel and qualityLevel are set from outside and are read only by finishSing to decide
     * whether singLevel goes into the request.
     */
    private var vocalLevel = -1
    private var qualityLevel = -1
    var currentPick: ValbeTec? = null
        private set
    var waitingSeconds = 0
    /**
     * These two fields are read by getRemainingWaitMs and written only when a new pick starts
     * waiting.
     */
    private var waitingDurationMs = 0L
    private var waitingStartTime = 0L
    var progressOffset = 0L
    var player: ChorusPlayerHandle? = null
        private set
    var seekTarget: Int? = null
    var countdownTimer: Timer? = null
    /**
     * This is the delayed start posted by scheduleStart, and cancelPendingStart removes it from
     * the handler.
     */
    private var pendingStartTask: Runnable? = null
    /**
     * This listener waits for the broadcaster role before playback starts; stopSinging unregisters
     * it.
     */
    private var roleChangeListener: RtcEventListener? = null
    /**
     * This one-shot join listener comes from startPlayingWhenReady, and cancelPendingStart
     * unregisters it.
     */
    private var pendingJoinListener: RtcJoinStateChangedListener? = null
    private var singStartTime = 0L
    /**
     * An empty listener that bindPlayer adds and onCleared removes.
     */
    private var roomEventListener = object : RtcEventListener {}

    init {
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        IxreNixManager.getInstance().addRtcJoinStateListener(rtcJoinListener)
        // After this registration the @Subscribe handlers below receive messages, so onCleared
        // must unregister.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        IxreNixManager.getInstance().apply {
            removePlayModeListener(playModeListener)
            removeRtcJoinStateListener(rtcJoinListener)
        }
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeRoomEventListener(roomEventListener)
        // Runs last so that an active song is stopped and the pick and status are cleared once the
        // listeners are gone.
        stopSinging()
    }

    private fun isAgoraRtc(): Boolean = IxreNixManager.getInstance().getRtcType() == RtcType.AGORA.value

    /**
     * Returns true when the value is null as well, and false only when it equals UNKNOWN.
     */
    fun hasOriginSingStatus(): Boolean =originSingStatusData.value?.let { it != OriginSingStatus.UNKNOWN.value } ?: true

    /**
     * Only a positive detection is cached, once for each Stannis version, so after a negative
     * result the detector runs again on the next call.
     */
    fun isStannisEnabled(): Boolean =
        if (KtvPreferences.isFactoryEarbackSupported(Stannis.getInstance().getStannisVersion())) true
        else FactoryEarbackDetector.isSupported().also {
            if (it) KtvPreferences.setFactoryEarbackSupported(true, Stannis.getInstance().getStannisVersion())
        }

    fun canFinishSing(): Boolean = IxreNixManager.getInstance().run {
        isRoomOwner() || isRoomManager()
    }

    fun bindPlayer() {
        IxreNixManager.getInstance().let {
            player = it.getPlayer()
            it.addRoomEventListener(roomEventListener)
        }
    }

    /**
     * Returns the start of the first lyric line, or -1 when there are no lyrics or the line list
     * is empty.
     */
    fun getLyricStartTime(): Int {
        return lyricsData.value?.second?.mLines?.takeIf { !CollectionUtils.isEmpty(it) }?.get(0)?.mStart ?: -1
    }

    /**
     * True only for the singer when the first line is more than LYRIC_LEAD_MS ahead; for example a
     * start of 12000 at progress 3000 leaves 9000, which is over 5000. With no lyrics the start is
     * -1, so the result is false.
     */
    fun shouldSkipToLyric(): Boolean = currentPick?.singer?.userId == CurrentUser.getUserId() && (getLyricStartTime() - (progressData.value ?: 0)) > LYRIC_LEAD_MS

    fun seekToLyricStart() {
        // Seeks to LYRIC_LEAD_MS before the first line, clamped at 0: a start of 12000 seeks to
        // 7000, and a start of 3000 seeks to 0.
        player?.seekTo(max(getLyricStartTime() - LYRIC_LEAD_MS, 0))
    }

    /**
     * Treats waitingDurationMs as milliseconds: a duration of 10000 that began 4000 ms ago leaves
     * 6000, and once the time has passed the result is clamped to 0.
     */
    fun getRemainingWaitMs(): Long = (waitingDurationMs - (System.currentTimeMillis() - waitingStartTime)).coerceAtLeast(0L)

    /**
     * Action 1 shows the screen and action 2 hides it. The request runs on the IO scheduler, and
     * both its success and its error are ignored.
     */
    fun postShowOrHideScreenRequest(roomId: String, show: Boolean) {
        mapOf(
            "roomId" to roomId,
            "action" to if (show) 1 else 2,
        ).let {
            IxreNixDataClient.dataClient.showOrHideScreen(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }.subscribe({ }, { })
    }

    /**
     * Returns without change while the player is playing, so the queue is rebuilt only before
     * playback or while it is stopped.
     */
    fun buildLyricSeekPoints(lyricsModel: Lyrics) {
        if (player?.isPlaying() == true) return
        lyricSeekQueue.clear()
        seekTarget = null

        val startProgress = player?.getCurrentPosition() ?: 0
        var prevEndMs = 0

        lyricsModel.mLines.forEachIndexed { index, line ->
            val seekStart = line.mStart - LYRIC_LEAD_MS
            // A line is kept when its seek point is still ahead of the current position or is
            // negative. The first such line is always queued; a later one is queued only when it
            // starts more than LYRIC_LEAD_MS after the previous line ended.
            if (startProgress < seekStart || seekStart < 0) {
                when (index) {
                    0 -> lyricSeekQueue.add(seekStart)
                    else -> if ((line.mStart - prevEndMs) > LYRIC_LEAD_MS) lyricSeekQueue.add(seekStart)
                }
            }
            // Updated for every line, skipped or not. Example at position 0 with lines at 3000
            // lasting 2000 and at 20000: the points are -2000 and 15000, because the gap is 20000
            // - 5000 = 15000.
            prevEndMs = line.mStart + line.mDuration
        }
    }

    fun scheduleStart(music: ValbeTec, delayMs: Int) {
        // The delay is the negated seek point, so delayMs must be zero or negative; a seek point
        // of -2000 starts playback after 2000 ms.
        pendingStartTask = Runnable { startPlayingWhenReady(music) }.also { ThreadUtils2.postDelayed(it, -delayMs.toLong()) }
    }

    fun stopSinging() {
        // The role listener is removed before playback stops, so a later role change cannot start
        // the song that is being cleared.
        roleChangeListener?.let { IxreNixManager.getInstance().removeRoomEventListener(it) }
        roleChangeListener = null
        stopPlayback()
        currentPick = null
        setSingStatus(null)
    }

    private fun stopPlayback() {
        // Nothing to stop unless the player is actively playing or the status is still singing
        val isPlaying = player?.isPlaying() == true
        if ((!isPlaying || player?.isPaused() == true) && singStatusData.value != SingStatus.SINGING) return
        // A delayed or join-gated start is cancelled first, so it cannot restart playback after
        // this stop.
        cancelPendingStart()
        if (player?.isPlaying() == true) {
            player?.stop(true)
        }
        progressData.postValue(0)
        ThreadUtils2.removeCallbacks(startTask)
        // Hiding goes through runOnUiThread because the helper uses setValue, which must run on
        // the main thread.
        ThreadUtils2.runOnUiThread { hideScreenAfterStop(this) }
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun cancelPendingStart() {
        pendingJoinListener?.let { IxreNixManager.getInstance().removeRtcJoinStateListener(it) }
        pendingJoinListener = null
        pendingStartTask?.let {
            ThreadUtils2.removeCallbacks(it)
            pendingStartTask = null
        }
    }

    /**
     * progressOffset is reset here, at the start of every play attempt.
     */
    private fun startPlayback(music: ValbeTec) {
        singStartTime = System.currentTimeMillis()
        progressOffset = 0L
        // Playback starts 5000 before singBegin, clamped at 0, plus 100: singBegin 30000 gives
        // 25100 and singBegin 2000 gives 100. A missing player counts as the failure result -1.
        val result = player?.startPlay(
            music.musicInfo!!,
            (music.singBegin - 5000).coerceAtLeast(0) + 100,
            music.singBegin,
            music.singEnd
        ) ?: -1
        if (result < 0) {
            ToastUtil.showToast("播放音乐失败")
            ThreadUtils2.runOnUiThread { hideScreenAfterFailure(this) }
        }
    }

    fun setVocalLevel(value: Int) {
        vocalLevel = value
    }

    fun setQualityLevel(value: Int) {
        qualityLevel = value
    }


    /**
     * Every branch assigns, whether the status is new, repeated or null, so LiveData observers are
     * notified even when the same status is set again.
     */
    fun setSingStatus(status: SingStatus?) {
        singStatusData.value?.let {
            if (status != it || it != null && status != null) {
                singStatusData.value = status
            }
        } ?: run {
            singStatusData.value = status
        }
    }

    /**
     * The progress reset, wait timing, lyric download and screen show run only when the pickId
     * changes. The startSing call below runs on every update, in voice-live mode while RTC is
     * joining or joined.
     */
    fun setWaitingState(pick: ValbeTec, leftWaitingTime: Long) {
        singLevel = -1
        if (currentPick?.pickId != pick.pickId) {
            progressData.value = 0
            currentPick = pick
            waitingDurationMs = leftWaitingTime
            waitingStartTime = System.currentTimeMillis()
            setSingStatus(SingStatus.WAITING)
            downloadLyric()
            if (showScreenData.value != true) {
                showScreenData.postValue(true)
            }
        }
        IxreNixManager.getInstance().let {
            if (it.getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE && (it.isRtcJoining() || it.isRtcJoined())) {
                // startSing fails at once unless the current user sings this pick, and both
                // callbacks here ignore the result.
                startSing(it.getRoomId(), object : RequestCallback {
                    override fun onSuccess(data: Any?) {}

                    override fun onFailed(throwable: Throwable?) {}
                })
            }
        }
    }

    /**
     * Unlike the waiting path, the status and lyric download are refreshed even when the pick is
     * unchanged.
     */
    fun setSingingState(pick: ValbeTec) {
        singLevel = -1
        if (currentPick?.pickId != pick.pickId) {
            progressData.value = 0
            currentPick = pick
        }
        setSingStatus(SingStatus.SINGING)
        downloadLyric()
        if (showScreenData.value != true) {
            showScreenData.postValue(true)
        }
    }

    fun handleFinishedPick(pick: ValbeTec) {
        // The current user's own song that was still singing is stopped and logged with the
        // earback and headset state, before currentPick is replaced.
        if (singStatusData.value == SingStatus.SINGING && currentPick?.singer?.userId == CurrentUser.getUserId()) {
            stopPlayback()
            val bundle = Bundle().apply {
                putBoolean("is_open_back", player?.isEarBackOpen() ?: false)
                putString("headset_status", getHeadsetStatus())
            }
            EventTracker.logEvent("ROOM_RECORD_FINISH", bundle)
        }
        if (currentPick?.pickId != pick.pickId) {
            progressData.value = 0
            currentPick = pick
        }
        setSingStatus(SingStatus.FINISHED)
        if (showScreenData.value != true) {
            showScreenData.postValue(true)
        }
    }

    fun playIfOwnerSinging(pick: ValbeTec) {
        // Acts only for the singer while the status is SINGING, and returns when playback is
        // already running.
        if (pick.singer!!.userId == CurrentUser.getUserId() && singStatusData.value == SingStatus.SINGING) {
            if (player?.isPlaying() == true) return
            cancelPendingStart()
            // An empty queue reads as 0 and starts at once. A negative head such as -2000 is
            // consumed and delays the start by 2000 ms, and a head of 0 or more starts at once.
            when (val seekTime = lyricSeekQueue.peek() ?: 0) {
                /*小于0说明歌词开头－5s还没播放，需要调整进度条*/
                in (Int.MIN_VALUE..-1) -> {
                    lyricSeekQueue.poll()
                    scheduleStart(pick, seekTime)
                    ThreadUtils2.runOnUiThread { restoreScreenVisible(this) }
                }
                else -> startPlayingWhenReady(pick)
            }
        }
    }

    fun downloadLyric() {
        currentPick?.let { pick ->
            Logger2.log("audience lyric downloadLyric id:${pick.musicInfo?.id} name:${pick.musicInfo?.name} url:${pick.musicInfo?.lyricUrl}  lyricUrl:${pick.musicInfo?.lyricUrlList}")
            // A false result applies the lyrics immediately. A true result clears them until
            // onSucceed loads them.
            val isDownloadSuccess = ServiceLocator.get(AppFeatureApi::class.java).downloadLyric(
                pick.musicInfo!!, object : ILyricDownloadListener {
                    override fun onSucceed() {
                        // Applies only while the pick is still current, so a late download for a
                        // replaced pick cannot overwrite newer lyrics.
                        if (currentPick?.pickId == pick.pickId) applyLyrics(pick)
                        AryaRtcManager.reportDownloadResult(
                            true,
                            "",
                            "audience lyric",
                            pick.musicInfo?.id
                        )
                        Logger2.log("audience lyric success id:${pick.musicInfo?.id} name:${pick.musicInfo?.name}")
                    }

                    override fun onFailed(url: String, reason: String) {
                        Logger2.logWithTag(
                            "ResourceDownload",
                            "lyric download failed，musicName：${pick.musicInfo?.name} musicId：${pick.musicInfo?.id} reason:$reason  url:$url ${pick.musicInfo?.lyricUrlList}"
                        )
                        AryaRtcManager.reportDownloadResult(
                            false,
                            url,
                            "audience lyric: $reason",
                            pick.musicInfo?.id
                        )
                    }
                }
            )
            if (!isDownloadSuccess) {
                applyLyrics(pick)
            } else {
                lyricsData.value = null
            }
        }
    }

    private fun applyLyrics(music: ValbeTec) {
        LyricLoader.load(music.musicInfo!!.lyricPath, music.musicInfo!!.id)?.let { lyricsModel ->
            if (music.singEnd > 0) {
                LyricsCutter.cut(
                    lyricsModel,
                    music.singBegin,
                    music.singEnd.toLong() - music.singBegin
                )?.let { lyricsData.value = Pair(lyricsModel.mDuration, it) }
            } else {
                lyricsData.value = Pair(lyricsModel.mDuration, lyricsModel)
            }
            // Seek points are built from the lyrics just stored, and then playback may start, so
            // the queue is ready before playIfOwnerSinging reads it.
            lyricsData.value?.second?.let { buildLyricSeekPoints(it) }
            playIfOwnerSinging(music)
        } ?: run { lyricsData.value = null }
    }

    fun startSing(roomId: String, callback: RequestCallback?) {
        // Only the pick's own singer may start, and any other user gets onFailed(null) straight
        // away.
        if (currentPick?.singer?.userId != CurrentUser.getUserId()) {
            callback?.onFailed(null)
            return
        }
        Logger2.log("SingViewModel startSing pickId:${currentPick!!.pickId}")
        mapOf(
            "roomId" to roomId,
            "pickId" to currentPick!!.pickId!!,
            "orgSingStatus" to (if (OriginSingSettings.isOriginSingOpen()) OriginSingStatus.OPEN else OriginSingStatus.CLOSE).value,
        ).let {
            IxreNixDataClient.dataClient.startSing(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }.subscribe({ firstChoice(callback) }, { failedChoice(it, callback) })
        // Reported as soon as the request is issued, without waiting for the server to answer.
        SingStartReporter.onStartSing()
    }

    fun finishSing(roomId: String, reason: FinishReason, callback: RequestCallback?) {
        // Returns without calling the callback when the room is inactive.
        if (!IxreNixManager.getInstance().isRoomActive()) return
        // Local playback stops before the validity and permission checks, so it ends even when the
        // request is refused.
        stopPlayback()
        if (currentPick?.isValid != true) {
            callback?.onFailed(null)
            return
        }
        // Anyone other than the singer needs the owner or manager role to finish the song.
        if (currentPick?.singer?.userId != CurrentUser.getUserId() && !canFinishSing()) {
            callback?.onFailed(null)
            return
        }
        mapOf(
            "roomId" to roomId,
            "pickId" to (currentPick?.pickId ?: ""),
            "reason" to reason.value
        ).toMutableMap()
            .plus<String, Any>(
                when {
                    // With the score limit on, singLevel is sent only for vocalLevel above 3,
                    // qualityLevel from 1 to 4, and progress more than 20000 past the first line;
                    // a line at 7000 with progress 30000 gives 23000 and qualifies.
                    SingScoreConfig.isScoreLimitEnabled() -> if (vocalLevel > 3 && qualityLevel in 1..4 && (progressData.value
                            ?: 0) - getLyricStartTime() > 20000
                    ) {
                        "singLevel" to qualityLevel
                    } else null

                    // Without the limit, singLevel is sent for reason value 1 when qualityLevel is
                    // from 1 to 4; in every other case no extra key is added.
                    reason.value == 1 -> if (qualityLevel in 1..4) "singLevel" to qualityLevel else null
                    else -> null
                }?.let { mapOf(it) } ?: emptyMap()).let {
                IxreNixDataClient.dataClient.finishSing(it)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ firstChoice(callback) }, { failedChoice(it, callback) })
            }
    }

    fun updateRoomInfo(roomInfo: RoomInfo) {
        // The player is bound lazily on the first room update, because updateCurrentSingInfo
        // ignores updates while player is null.
        if (player == null) {
            bindPlayer()
        }
        // Floating-room mode skips the sing update entirely.
        if (RoomFeatureChecker.isNeedShowFloatingRoom()) return
        val singingInfo: RoomSingingInfo? = roomInfo.singingInfo
        updateCurrentSingInfo(
            singingInfo?.pickInfo,
            SingStatus.forNumber(singingInfo?.status ?: -100),
            singingInfo?.leftWaitingTime ?: 0L,
            singingInfo?.orgSingStatus ?: 0,
            "roomInfo"
        )
        updateFromRoomInfo(roomInfo.playingInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: SingingMessageModel) {
        if (RoomFeatureChecker.isNeedShowFloatingRoom()) return
        updateCurrentSingInfo(
            msg.singingInfo.pickInfo,
            SingStatus.forNumber(msg.singingInfo.status),
            msg.singingInfo.leftWaitingTime,
            msg.singingInfo.orgSingStatus,
            "message"
        )
        if (msg.singingInfo.status == SingStatus.SINGING.number) {
            val map = hashMapOf(
                "singerUid" to (msg.singingInfo.pickInfo?.singer?.userId ?: ""),
                "singerHeadUrl" to (msg.singingInfo.pickInfo?.singer?.avatar ?: ""),
                "singerNickname" to (msg.singingInfo.pickInfo?.singer?.nickName ?: ""),
                "musicName" to (msg.singingInfo?.pickInfo?.musicInfo?.name ?: ""),
                "buyerNickname" to (msg.singingInfo?.orderBuyer?.nickName ?: ""),
                "buyerHeadUrl" to (msg.singingInfo?.orderBuyer?.avatar ?: "")
            )
            RnEventSender.send("hisense_rn_post_song_msg", hashMapOf("singingInfo" to JsonUtils.toJson(map)))
        } else {
            RnEventSender.send("hisense_rn_post_song_msg", hashMapOf("singingInfo" to "{}"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: SwitchOriginSingMessageModel) {
        originSingStatusData.value?.let {
            if (it == msg.switchOriginSing) return
        }
        originSingStatusData.value = msg.switchOriginSing
        if (msg.operator.userId == CurrentUser.getUserId()) return
        if (currentPick?.singer?.userId == CurrentUser.getUserId()) {
            if (msg.operator.isRoomOwner) {
                if (msg.switchOriginSing == OriginSingStatus.OPEN.value) ToastUtil.showToast(
                    "房主打开了原唱"
                ) else ToastUtil.showToast("房主关闭了原唱")
            } else if (msg.operator.isRoomManager) {
                if (msg.switchOriginSing == OriginSingStatus.OPEN.value) ToastUtil.showToast(
                    "管理员打开了原唱"
                ) else ToastUtil.showToast("管理员关闭了原唱")
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: OpenCloseScreenModel) {
        if (showScreenData.value != msg.showScreen) {
            if (!msg.showScreen && singStatusData.value == SingStatus.SINGING) return
            showScreenData.postValue(msg.showScreen)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: FinishSingMessageModel) {
        singLevel = msg.singLevel
        msg.showCutSongToast()
    }

    private fun FinishSingMessageModel.showCutSongToast() {
        // The toast goes only to the user whose song was cut, only when someone else cut it, and
        // only when that person is the owner or a manager.
        if (reason == FinishSingReason.CUT && user.userId == CurrentUser.getUserId()) {
            if (operator.userId != user.userId) {
                if (operator.isRoomOwner) {
                    ToastUtil.showToast("已被房主切歌")
                } else if (operator.isRoomManager) {
                    ToastUtil.showToast("已被管理员切歌")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: LiveMusicModeModel) {
        // A change of music mode rereads the playing info from the current room info.
        updateFromRoomInfo(IxreNixManager.getInstance().getRoomInfo()?.playingInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: LivePlayingInfoModel) {
        updateFromRoomInfo(msg.playingInfo)
    }

    fun updateFromRoomInfo(playingInfo: RoomInfo.RoomPlayingInfo?) {
        // Progress is reset only when neither the current pick's music nor the room's playing
        // music is valid.
        if (currentPick?.musicInfo?.isValid != true && playingInfo?.playingMusic?.isValid != true) {
            progressData.value = 0
        }
    }

    fun updateCurrentSingInfo(
        music: ValbeTec?,
        status: SingStatus?,
        leftWaitingSeconds: Long,
        originSingStatus: Int,
        source: String
    ) {
        // While the room is inactive or no player is bound, the only action is to clear an
        // existing pick.
        if (IxreNixManager.getInstance().isRoomActive() && player != null) {
            if (music != null && music.isValid) {
                if (currentPick?.pickId == music.pickId) {
                    if (originSingStatusData.value != originSingStatus) {
                        originSingStatusData.value = originSingStatus
                    }
                    // Same pick and same status: nothing more to do once the original-vocal status
                    // is synced.
                    if (singStatusData.value == status) return
                    Logger2.log("SingViewModel [$source] updateCurrentSingInfo currentMusic status changed isMySelf:${music.singer?.userId == CurrentUser.getUserId()} singStatus:${status?.name} mSingStatus：${singStatusData.value}  valbeTecInfo:{ pickId:${music.pickId} musicId:${music.musicInfo?.id} musicName:${music.musicInfo?.name} singBegin:${music.singBegin} singEnd:${music.singEnd} userId:${music.singer?.userId}  currentPick:${currentPick?.pickId}}")
                    // Backward steps are ignored: SINGING never goes back to WAITING, and FINISHED
                    // never goes back to WAITING or SINGING.
                    when (singStatusData.value) {
                        SingStatus.SINGING -> if (status == SingStatus.WAITING) return
                        SingStatus.FINISHED -> if (status == SingStatus.WAITING || status == SingStatus.SINGING) return
                        else -> {}
                    }
                } else {
                    player?.let {
                        // A different pick stops playback that is still running before the new
                        // state is applied.
                        if (it.isPlaying()) {
                            Logger2.log("SingViewModel [$source] updateCurrentSingInfo currentMusic id changed singStatus:${status?.name} valbeTecInfo:{ pickId:${music.pickId} musicId:${music.musicInfo?.id} musicName:${music.musicInfo?.name} singBegin:${music.singBegin} singEnd:${music.singEnd} userId:${music.singer?.userId} }")
                            stopPlayback()
                        }
                    }
                }
                when (status) {
                    SingStatus.SINGING -> setSingingState(music)
                    SingStatus.FINISHED -> handleFinishedPick(music)
                    SingStatus.WAITING -> setWaitingState(music, leftWaitingSeconds)
                    else -> stopSinging()
                }
            } else {
                // Logs only when a pick is actually being cleared, and then runs stopSinging in
                // every case.
                if (currentPick != null) {
                    Logger2.log("SingViewModel [$source] updateCurrentSingInfo music cleared")
                }
                stopSinging()
            }
        } else {
            currentPick?.let { stopSinging() }
        }
    }

    private fun startSingPlayer(music: ValbeTec) {
        // A user who is not yet a broadcaster waits for a role change. The listener removes itself
        // on the first change and starts only if the user is a broadcaster by then, with no
        // further retry.
        if (player?.isBroadcaster() != true) {
            IxreNixManager.getInstance().addRoomEventListener(object : RtcEventListener {
                override fun onUserRoleChanged(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
                    IxreNixManager.getInstance().removeRoomEventListener(this)
                    if (player?.isBroadcaster() == true) {
                        startPlayback(music)
                    }
                }
            }.also { roleChangeListener = it })
        } else {
            startPlayback(music)
        }
    }

    fun startPlayingWhenReady(pick: ValbeTec) {
        val musicInfo = pick.musicInfo
        // DRM music on the ARYA RTC that is not yet prepared has its licences prepared on a
        // background pool.
        if (IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value && DrmHelper.isDrmMusic(musicInfo) && DrmHelper.isDrmNotPrepared(musicInfo)) {
            Logger2.log("startPlayer drm is not prepare")
            // The sing and background DRM infos are collected, skipping any that are absent.
            val drmInfos = arrayListOf<DrmInfo>().apply {
                musicInfo?.singDrmInfo?.let { add(it) }
                musicInfo?.bgDrmInfo?.let { add(it) }
            }
            Async.getCacheThreadPoolExecutor().execute {
                val result = DrmLicenseManager.getInstance().prepare(drmInfos)
                // The retry runs on the main thread and happens only after a successful prepare; a
                // failed prepare leaves playback unstarted.
                ThreadUtils2.post {
                    if (result.isSuccess()) {
                        startPlayingWhenReady(pick)
                    }
                }
            }
        } else {
            IxreNixManager.getInstance().apply {
                if (!isRtcJoined()) {
                    // This one-shot listener removes itself and starts on any join callback while
                    // the pick is still current, whether the join succeeded or not.
                    addRtcJoinStateListener(object : RtcJoinStateChangedListener {
                        override fun onRtcJoinStateChanged(isJoinSuccess: Boolean) {
                            IxreNixManager.getInstance().removeRtcJoinStateListener(this)
                            if (currentPick?.pickId == pick.pickId) startSingPlayer(pick)
                        }
                    }.also { pendingJoinListener = it })
                    // The join starts only after the listener above is registered, so its callback
                    // is in place when the join result arrives.
                    joinRtc()
                } else {
                    startSingPlayer(pick)
                }
            }
        }
    }

    /**
     * Both helpers pass an Rx result to RequestCallback, with null as the success data.
     */
    private fun firstChoice(callback: RequestCallback?) = callback?.onSuccess(null)

    private fun failedChoice(throwable: Throwable, callback: RequestCallback?) = callback?.onFailed(throwable)

    /**
     * Bluetooth and no headset map directly. Every other state reports factory earback on or off
     * when Stannis supports it, and no_factory otherwise.
     */
    fun getHeadsetStatus(): String = when (HeadsetBroadcastReceiver.getHeadsetState()) {
        HeadsetState.BLUETOOTH_ON -> "blue_tooth"
        HeadsetState.OFF -> "noheadphone"
        else -> if (isStannisEnabled()) {
            if (player?.isEarBackOpen() == true) "factory_on" else "factory_off"
        } else "no_factory"
    }


    /**
     * The getters expose the MutableLiveData objects themselves, so callers can write values as
     * well as observe them.
     */
    fun getProgressData(): MutableLiveData<Int> = progressData
    fun getEnabledData(): MutableLiveData<Boolean> = enabledData
    fun getSingStatusData(): MutableLiveData<SingStatus?> = singStatusData
    fun getLyricsData(): MutableLiveData<Pair<Int,Lyrics>?> = lyricsData
    fun getOriginSingStatusData(): MutableLiveData<Int> = originSingStatusData
    fun getShowScreenData(): MutableLiveData<Boolean> = showScreenData
    fun getScreenVisibleData(): MutableLiveData<Boolean> = screenVisibleData

    companion object {
        /**
         * Lead time in milliseconds before a lyric line, used for seek points, the skip threshold
         * and seekToLyricStart.
         */
        const val LYRIC_LEAD_MS = 5000
    }

    /**
     * stopPlayback removes this task from the handler; its body sets the screen visible on the UI
     * thread.
     */
    private val startTask = Runnable { ThreadUtils2.runOnUiThread { showScreenTask(this@LiveRoomSingViewModel) } }

    private fun showScreenTask(model: LiveRoomSingViewModel) {
        model.screenVisibleData.value = true
    }

    private fun hideScreenAfterStop(viewModel: LiveRoomSingViewModel) {
        viewModel.screenVisibleData.value = false
    }
    private fun hideScreenAfterFailure(viewModel: LiveRoomSingViewModel) {
        viewModel.screenVisibleData.value = false
    }
    /**
     * Called from playIfOwnerSinging through runOnUiThread when a delayed start is scheduled, so
     * the screen stays visible while playback waits to begin.
     */
    private fun restoreScreenVisible(viewModel: LiveRoomSingViewModel) {
        viewModel.screenVisibleData.value = true
    }
}
