/*
 * Keeps the local state of a KTV chorus round in a live room and drives the chorus player from it.
 * Room info and EventBus messages (guest list, chorus info, singing info, join and quit) flow into
 * updateRoomInfo, updateSingingInfo and updateChorusInfo. Those store the current pick in valbeTec
 * and its sing status, download lyrics and accompaniment through two load helpers, and start or
 * stop the player. RTC callbacks in rtcEventListener feed progress, latency and clock sync back,
 * and call finishSing or quitChorus when playback cannot start. The UI reads all state through
 * LiveData fields, and listeners added in init and initRtc are removed again in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import account.UserInfoManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.util6.AppContextHolder
import com.kwai.sun.hisense.util.util.GsonUtils
import chorusstate.ChorusStateHolder
import com.zalmevik.component.feature.record.util.security.DrmSecurityManager
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.framework.model.music.DrmInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.CPUExploreTool
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.RoomPlaySel
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.OriginSingStatus
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.ChorusInfoMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.playmode.chorus.event.QuitChorusEvent
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.async.Async
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.krtc.rtcengine.RtcEngine
import datareport.DataReporter
import drm.DrmHelper
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktvservice.KtvSingService
import livedata.ObservableValue
import com.zalmevik.features.ktv.duet.component.rtc.AryaRtcManager
import livelog.Logger
import app.lyrics.LyricsClipper
import lyricparse.LyricsParser
import app.util8.ThreadUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import originsing.OriginSingSettings
import rtcevent.RtcEventListener
import rtcplayer.ChorusPlayerHandle
import rtcstats.ChorusUserLatencyInfo
import servicelocator.ServiceManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import java.util.LinkedList
import kotlin.math.abs

/**
 * Registers itself with EventBus and with three IxreNixManager listener lists at construction, so
 * onCleared must run to undo those registrations.
 */
class KtvChorusMainViewModel : BaseViewModel() {
    /**
     * Milliseconds left before singing starts, copied from leftWaitingTime in prepareMusic; used
     * with startClock by remainingWaitTime.
     */
    private var startTime = 0L
    /**
     * Wall-clock milliseconds at which prepareMusic captured startTime.
     */
    private var startClock = 0L

    /**
     * Set when joinChorusStart finds the accompaniment not yet prepared, so onDownloadSuccess
     * resumes the join; cleared on download failure, on join success and in resetChorus.
     */
    var pendingJoin = false
    /**
     * Set when a non-duet accompaniment download succeeds, and cleared on a failed non-duet join,
     * on this user's JoinChorusMessageModel and in resetChorus.
     */
    var joining = false

    /**
     * Fetched from IxreNixManager in initRtc; until then every call goes through ?. and does
     * nothing.
     */
    var chorusPlayerHandle: ChorusPlayerHandle? = null

    /**
     * Current pick; replaced by updateSingingInfo on a new pick id or a status change and by
     * finishSingWithPick, and set to null by resetChorus.
     */
    var valbeTec: ValbeTec? = null

    /**
     * Queued ticker position that onLocalProgress is waiting to reach; null means the next
     * progress tick polls positionQueue.
     */
    var pendingPosition: Int? = null

    /**
     * Last ticker position handed to syncTask; resetTickerTs clears it.
     */
    var pendingPosition2: Int? = null

    /**
     * Created on the first updateChorusInfo call.
     */
    private var chorusStateHolder: ChorusStateHolder? = null

    val chorusInfoLiveData: MutableLiveData<KtvChorusInfoModel?> = MutableLiveData<KtvChorusInfoModel?>()

    val selfUserLiveData: MutableLiveData<IxreNixUser?> = MutableLiveData<IxreNixUser?>()

    val singingInfoLiveData: MutableLiveData<RoomSingingInfo?> = MutableLiveData<RoomSingingInfo?>()

    /**
     * Sing status of the current pick, or null when no round is active; stopPlayer and resetChorus
     * use null to skip work.
     */
    var singStatusLiveData: ObservableValue<SingStatus?> = ObservableValue<SingStatus?>()

    val downloadStateLiveData: MutableLiveData<DownloadState?> = MutableLiveData<DownloadState?>()

    val lyricLiveData: MutableLiveData<Pair<Int, Lyrics>?> = MutableLiveData<Pair<Int, Lyrics>?>()

    /**
     * Starts at IDLE, follows onAudioStatusChanged, and stopPlayer sets it to null.
     */
    val audioStatusLiveData: MutableLiveData<AudioStatus?> = MutableLiveData<AudioStatus?>(AudioStatus.IDLE)

    /**
     * Playback position in ms: onLocalProgress sets it, remote progress only moves it forward, and
     * STOPPED resets it to 0.
     */
    var currentPositionLiveData: MutableLiveData<Int> = MutableLiveData<Int>(0)

    /**
     * True once syncTask fires for a ticker position; false after a reset or a failed player
     * start.
     */
    var readyLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Whether RTC clock sync has finished; joinChorusStart and checkAutoJoinChorus require true,
     * and leaving RTC sets false.
     */
    var clockSyncLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Accompaniment download progress as a whole percentage.
     */
    var progressLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * One-shot result of startSing: set to true or false and then straight to null, so an observer
     * attached later sees null rather than a stale result.
     */
    var startSingLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * One-shot result of finishSing, pulsed to a value and then to null like startSingLiveData.
     */
    var finishLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Pulsed true then null by checkAutoJoinChorus.
     */
    var endLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Chorus delay in ms, posted at most once every 10 seconds.
     */
    var latencyLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Filled only in debuggable builds.
     */
    var bgmDiffLiveData: MutableLiveData<Array<RtcEngine.LocalRemoteBgmProgressDiffInfo>?> =
        MutableLiveData<Array<RtcEngine.LocalRemoteBgmProgressDiffInfo>?>()

    /**
     * Twice the interval carried by the last remote progress packet; a sender using 1000 ms gives
     * 2000.
     */
    var tickInterval = 1000L

    /**
     * Ticker positions built by resetTickerTs in lyric line order and consumed one at a time by
     * onLocalProgress.
     */
    private var positionQueue: LinkedList<Int> = LinkedList()

    /**
     * Owner or admin; lets finishSing end a pick whose singer is someone else.
     */
    val canControlRoom: Boolean
        get() = IxreNixManager.getInstance().isRoomOwner() || IxreNixManager.getInstance().isAdmin()

    /**
     * Compares the current pick's singer id with the logged-in user id.
     */
    val isSingerSelf: Boolean
        get() = valbeTec?.singer?.userId == UserInfoManager.getUserId()

    /**
     * Counts down from startTime by the time elapsed since startClock, never below zero; with
     * startTime 10000 and 3000 ms elapsed it gives 7000, and after 12000 ms it gives 0.
     */
    val remainingWaitTime: Long
        get() = (startTime - (System.currentTimeMillis() - startClock)).coerceAtLeast(0L)

    // Posted when playback reaches the ticker position before a lyric line
    private val syncTask = Runnable {
        // onLocalProgress can call run() directly, so the LiveData write is posted through
        // ThreadUtils2 instead of being made on the caller's thread.
        ThreadUtils2.post { readyLiveData.value = true }
    }

    /**
     * by lazy delays construction until first use; lyricListener is declared further down, so an
     * eager initializer here would pass it before it is initialized.
     */
    private val lyricLoadHelper: LoadLyricResourceHelper by lazy { LoadLyricResourceHelper(lyricListener) }

    /**
     * Lazy for the same reason as lyricLoadHelper: musicListener is initialized later in the class
     * body.
     */
    private val musicLoadHelper: LoadMusicResourceHelper by lazy { LoadMusicResourceHelper(musicListener) }

    private val playModeListener: OnRoomPlayModeChangedListener =
        object : OnRoomPlayModeChangedListener {
            override fun onRoomPlayModeChanged(
                playMode: IxreNixPlayMode,
                lastPlayMode: IxreNixPlayMode?
            ) {
                // Enters chorus mode on the player with the room's RTC chorus config, or exits it
                // when the room left chorus mode.
                initChorusModeByPlayMode()
                if (!RoomPlaySel.isChorusMode()) {
                    // Leaving chorus mode drops the whole round: player, pick, lyrics, download
                    // state and self chorus flags.
                    resetChorus()
                }
            }
        }

    private val rtcChangedListener: OnRtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            // Each RTC change fetches the player again and registers rtcEventListener on the room.
            initRtc()
        }
    }

    private val joinStateListener: RtcJoinStateChangedListener =
        object : RtcJoinStateChangedListener {
            override fun onRtcJoinStateChanged(joined: Boolean) {
                if (!joined) {
                    // Marking clock sync unfinished blocks joinChorusStart until
                    // onClockSyncFinished reports again.
                    clockSyncLiveData.setValue(false)
                } else {
                    // On rejoin the player is put back into the mode that matches the room's play
                    // mode.
                    initChorusModeByPlayMode()
                }
            }
        }

    // Quits the chorus when a joined chorister is still not playing while the song is singing
    private val retryRunnable = Runnable {
        // Nothing is checked once the user is outside the room.
        if (IxreNixManager.getInstance().isOutside()) {
            return@Runnable
        }
        val music = valbeTec ?: return@Runnable
        // Applies only to a chorister: the lead singer and the room owner are excluded.
        if (music.singer?.userId != UserInfoManager.getUserId() && !IxreNixManager.getInstance().isRoomOwner()) {
            if (selfUserLiveData.value?.singer == true) {
                // Only a pick that is actually singing counts as a failed start; a waiting or
                // finished pick is left alone.
                val isSinging = singingInfoLiveData.value?.status == SingStatus.SINGING.number
                if (isSinging) {
                    val chorusBgmId = getBgmIdFor(music.pickId)
                    Logger.log(
                        "AryaIRtcManager",
                        "chorus startOrStop isStart:true isLeadSinger:false chorusBgmId:$chorusBgmId success:false  failReason:ValidateChorusState Failed"
                    )
                    AryaRtcManager.reportStartOrStop(true, false, chorusBgmId, false, "ValidateChorusState Failed")
                    // Arms nothing further; quitChorus asks the server to remove this user and
                    // stops the player on success.
                    quitChorus("chorusInfoCheckTask")
                }
            }
        }
    }

    private val lyricListener = object : LoadLyricResourceHelper.OnLoadLyricListener {
        // Failures are only logged; the lyric stays absent until initLyric is called again.
        override fun onLyricDownloadFailed(musicId: String, errorMessage: String) {
            Logger.log(
                TAG,
                "chorusMainViewModel  onLyricDownloadFailed  musicId:${musicId}  errorMessage:${errorMessage}"
            )
        }

        override fun onLyricDownloadStart(musicId: String) {
        }

        override fun onLyricDownloadSuccess(musicInfo: MusicInfo?) {
            val music = valbeTec
            // A download for a pick that is no longer current, or a null result, is ignored.
            if (musicInfo == null || music == null) return
            Logger.log(
                TAG,
                "chorusMainViewModel  onLyricDownloadSuccess  musicInfo.id:${musicInfo.id}  valbeTec.musicInfo?.id:${music.musicInfo?.id} "
            )
            // Drops results for music other than the current pick, which can happen when the pick
            // changes mid-download.
            if (musicInfo.id != music.musicInfo?.id) return
            // loadLyric reads the path from valbeTec, so it is copied onto the current pick before
            // loading.
            valbeTec?.musicInfo?.lyricPath = musicInfo.lyricPath
            loadLyric()
        }
    }

    private val musicListener = object : LoadMusicResourceHelper.OnLoadMusicResourceListener {
        override fun onDownloadFailed(musicId: String, errorMessage: String) {
            val music = valbeTec ?: return
            val musicInfo = music.musicInfo ?: return
            // Only failures for the current pick's music are handled.
            if (musicId != musicInfo.id) return

            val bundle = Bundle()
            // Reports "double" for a duet and "multi" otherwise, including when no chorus info is
            // stored.
            if (chorusInfoLiveData.value?.duet == true) {
                bundle.putString("chorus_type", "double")
            } else {
                bundle.putString("chorus_type", "multi")
            }

            DataReporter.reportEvent("DOWNLOAD_ACCOMPANIMENT_FAIL", bundle)

            // A join waiting on this download is dropped; the user must press join again.
            pendingJoin = false
            Logger.log(
                TAG,
                "chorusMainViewModel   onDownloadFailed  ${valbeTec?.pickId}      musicName:${musicInfo.name}  errorMessage:${errorMessage}"
            )
            setDownloadState(DownloadState.FAILED)
            // Shows a toast asking the user to try again later.
            ToastUtil.showToast("网络状况不佳，稍后再试")
        }

        override fun onDownloadProgressChanged(musicInfo: MusicInfo?, percent: Float) {
            if (musicInfo?.id != valbeTec?.musicInfo?.id) return
            // Progress is ignored unless a download is in DOWNLOADING state, so late callbacks
            // after success or failure do not move the bar.
            if (downloadStateLiveData.value != DownloadState.DOWNLOADING) return
            // percent is a fraction scaled by 100, so 0.37 posts 37.
            progressLiveData.postValue((percent * 100).toInt())
        }

        override fun onDownloadStart(musicId: String) {
            if (musicId != valbeTec?.musicInfo?.id) return
            Logger.log(TAG, "chorusMainViewModel  onDownloadStart  musicId:${musicId}")
            // Moves the UI to DOWNLOADING and resets the bar to 0 before any progress arrives.
            setDownloadState(DownloadState.DOWNLOADING)
            progressLiveData.postValue(0)
        }

        override fun onDownloadSuccess(musicInfo: MusicInfo?) {
            val music = valbeTec ?: return
            Logger.log(
                TAG,
                "chorusMainViewModel   onDownloadSuccess  ${valbeTec?.pickId}  musicName:${musicInfo?.name} musicInfo.id:${musicInfo?.id}  valbeTec.musicInfo?.id:${music.musicInfo?.id} "
            )
            if (musicInfo == null) return
            if (musicInfo.id != music.musicInfo?.id) return
            // The SUCCEED guard makes repeated success callbacks report and act only once per
            // pick.
            if (downloadStateLiveData.value != DownloadState.SUCCEED) {
                val bundle = Bundle()
                if (chorusInfoLiveData.value?.duet == true) {
                    bundle.putString("chorus_type", "double")
                } else {
                    bundle.putString("chorus_type", "multi")
                }
                DataReporter.reportEvent("DOWNLOAD_ACCOMPANIMENT_SUCCESS", bundle)
                if (musicInfo.id != music.musicInfo?.id) return
                valbeTec?.musicInfo?.lyricPath = musicInfo.lyricPath
                // Only a non-duet chorus sets joining; a duet, or missing chorus info, leaves it
                // unchanged.
                if (chorusInfoLiveData.value?.duet == false) {
                    joining = true
                }
                setDownloadState(DownloadState.SUCCEED)
                // Resumes the join that joinChorusStart deferred while the accompaniment was
                // missing.
                if (pendingJoin) {
                    joinChorusStart()
                }
            }
        }
    }

    private val rtcEventListener: RtcEventListener = object : RtcEventListener {
        // Wall-clock time of the last latency post, shared by callbacks for the 10-second
        // throttle.
        @Volatile
        var lastLatencyTime = 0L

        override fun onClientRoleChangeFailed(pickId: String?, reason: Int, currentRole: IxreNixUserRole) {
            Logger.log(TAG, "chorusMainViewModel  onClientRoleChangeFailed reason:$reason  currentRole:$currentRole")
            // Only a failed switch that leaves the user as AUDIENCE matters here.
            if (currentRole != IxreNixUserRole.AUDIENCE) {
                return
            }
            mainHandler().post {
                val music = valbeTec ?: return@post
                // The lead singer here is a non-owner who is the pick's singer; the owner is
                // excluded.
                val isLeadSinger = !IxreNixManager.getInstance().isRoomOwner() &&
                    music.singer?.userId == UserInfoManager.getUserId()
                if (isLeadSinger && singingInfoLiveData.value?.status == SingStatus.SINGING.number) {
                    val chorusBgmId = getBgmIdFor(music.pickId)
                    Logger.log(
                        "AryaIRtcManager",
                        "chorus startOrStop isStart:true isLeadSinger:true chorusBgmId:$chorusBgmId success:false  failReason:ChorusSinger ClientRoleChanged Failed"
                    )
                    AryaRtcManager.reportStartOrStop(true, true, chorusBgmId, false, "ChorusSinger ClientRoleChanged Failed")
                    // A lead singer who cannot change role while singing ends the pick with
                    // TIMEOUT, and since isAuto defaults to true the result is pulsed to
                    // finishLiveData.
                    finishSing(IxreNixManager.getInstance().roomId, FinishReason.TIMEOUT)
                }
            }
        }

        override fun onProgressStreamMessage(data: ProgressStreamData) {
            // A device that plays the chorus itself tracks local progress, so remote progress is
            // taken only by listeners.
            if (isRoomReadyOrJoined()) {
                return
            }
            // Packets for another pick's bgm are ignored; both sides derive the id from the pick
            // id.
            if (data.bgmId != getBgmIdFor(valbeTec?.pickId)) {
                return
            }
            // Jumps of more than 3 s are only logged.
            if (abs(data.position - (currentPositionLiveData.value ?: 0)) > 3000) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel  onProgressStreamMessage position:${data.position}  mCurrentPosition:${currentPositionLiveData.value}"
                )
            }
            tickInterval = data.interval * 2

            // Moves the position only forward: with 12000 stored, a packet at 11500 is dropped and
            // one at 13000 is posted.
            if (data.position > (currentPositionLiveData.value ?: 0)) {
                currentPositionLiveData.postValue(data.position)
            }
        }

        override fun onChorusUserLatencyInfo(stats: ChorusUserLatencyInfo) {
            super.onChorusUserLatencyInfo(stats)
            if (AppContextHolder.isDebuggable()) {
                Logger.log(
                    "AryaIRtcManager",
                    "chorus onChorusUserLatencyInfo uid:${stats.getUid()} latencyScore:${stats.getLatencyScore()} networkTransportDelay:${stats.getNetworkTransportDelay()}   jitterBufferDelay:${stats.getJitterBufferDelay()}"
                )
            }
            // Latency is used only in chorus mode, when this device plays, and when the latency
            // score is below 60.
            if (RoomPlaySel.isChorusMode() && isRoomReadyOrJoined() && stats.getLatencyScore() < 60) {
                var latency = stats.getChorusDelay()
                if (latency > 500 || latency < 0) {
                    // Delays outside 0..500 ms are replaced by 356: both 620 and -1 become 356.
                    latency = 356
                }
                val nowTime = System.currentTimeMillis()
                // Posts at most once per 10 s; callbacks in between are dropped.
                if (nowTime - lastLatencyTime > 10000L) {
                    lastLatencyTime = nowTime
                    latencyLiveData.postValue(latency)
                }
            }
        }

        override fun onClientRoleChanged(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
            Logger.log(TAG, "chorusMainViewModel  onClientRoleChanged oldRole:$oldRole  newRole:$newRole")
            // Switching to AUDIENCE needs no action; any other new role may let the lead singer
            // start playing.
            if (newRole == IxreNixUserRole.AUDIENCE) {
                return
            }
            mainHandler().post {
                val music = valbeTec ?: return@post
                val isLeadSinger = !IxreNixManager.getInstance().isRoomOwner() &&
                    music.singer?.userId == UserInfoManager.getUserId()
                if (isLeadSinger && singingInfoLiveData.value?.status == SingStatus.SINGING.number) {
                    // Starts only if the pick is SINGING and the player is not already playing.
                    startPlayerIfNeeded(music)
                }
            }
        }

        override fun onLocalProgress(position: Int) {
            // Progress is handled only while this device takes part in the chorus.
            if (!isRoomReadyOrJoined()) {
                return
            }

            // Ends the pick 1.5 s after singEnd: with singEnd 180000 the finish comes at 181500.
            // The isPlaying check keeps later ticks from finishing again once the player has
            // stopped.
            if (valbeTec != null && valbeTec!!.singEnd > 0 && position >= valbeTec!!.singEnd + 1500) {
                if (chorusPlayerHandle?.isPlaying() == true) {
                    Logger.print("SingViewModel onLocalProgress  finishSing:COMPLETED")
                    finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, false)
                }
                return
            }

            if (abs(position - (currentPositionLiveData.value ?: 0)) > 3000) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel  onLocalProgress position:$position  mCurrentPosition:${currentPositionLiveData.value}"
                )
            }
            // Rebroadcasts local progress with a 1000 ms interval; receivers derive a 2000 ms
            // tickInterval from it.
            val streamData = ProgressStreamData()
            streamData.position = position
            streamData.duration = chorusPlayerHandle?.getDuration() ?: 0
            streamData.interval = 1000L
            chorusPlayerHandle?.sendProgressStreamData(streamData)

            currentPositionLiveData.postValue(position)

            if (pendingPosition == null) {
                // Takes the next ticker position only when none is pending, so positions are
                // handled in queue order.
                pendingPosition = positionQueue.poll()
            }

            if (pendingPosition != null) {
                // Example with a pending position of 60000: at 59200 the diff is 800 and syncTask
                // is posted after 800 ms; at 58000 the diff is 2000 and it keeps waiting; at 61000
                // it runs now; at 66000 the diff is -6000 and the position is dropped.
                val diff: Int = pendingPosition!! - position
                if (diff > -5000) {
                    if (diff <= 0) {
                        pendingPosition2 = pendingPosition
                        pendingPosition = null
                        // A position already reached, by up to 5 s, fires immediately.
                        syncTask.run()
                    } else if (diff.toLong() <= 1000L) {
                        pendingPosition2 = pendingPosition
                        // A position up to 1 s ahead is scheduled for exactly when playback should
                        // reach it.
                        ThreadUtils2.postDelayed(syncTask, diff.toLong())
                        pendingPosition = null
                    }
                } else {
                    // Positions more than 5 s behind playback are stale, for example after a seek,
                    // and are discarded.
                    pendingPosition = null
                }
            }
        }

        override fun onChorusInfo(
            pickId: String?,
            status: Int,
            version: Long,
            singPosition: Int,
            userId: String?,
            interval: Int
        ) {
            mainHandler().post {
                Logger.log(TAG, "chorusMainViewModel  onChorusInfo")
                // Any status other than 1 cancels the pending retryRunnable check, unless the user
                // is outside the room.
                if (status != 1 && !IxreNixManager.getInstance().isOutside()) {
                    mainHandler().removeCallbacks(retryRunnable)
                    val music = valbeTec ?: return@post
                    // Only a chorister who is neither the singer nor the owner starts from this
                    // callback.
                    if (music.singer?.userId != UserInfoManager.getUserId() && !IxreNixManager.getInstance().isRoomOwner()) {
                        if (selfUserLiveData.value?.singer == true &&
                            singingInfoLiveData.value?.status == SingStatus.SINGING.number
                        ) {
                            startPlayerIfNeeded(music)
                        }
                    }
                }
            }
        }

        override fun onClockSyncFinished(channelId: String?, finished: Boolean, timestamp: Long) {
            // Posted to LiveData first, so checkAutoJoinChorus on the main thread may still read
            // the old value if the post has not yet been applied.
            clockSyncLiveData.postValue(finished)
            mainHandler().post { checkAutoJoinChorus() }
        }

        override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
            Logger.log(TAG, "chorusMainViewModel  onAudioStatusChanged status:$status  errorCode:$errorCode")
            audioStatusLiveData.postValue(status)
            when (status) {
                AudioStatus.STOPPED -> {
                    // A stopped player resets the shown position to 0.
                    currentPositionLiveData.postValue(0)
                }
                AudioStatus.COMPLETED -> {
                    // Natural end of the track finishes the pick without pulsing finishLiveData.
                    finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, false)
                }
                else -> {
                }
            }
        }

        override fun onLocalRemoteBgmProgressDiff(
            pickId: String?,
            infos: Array<RtcEngine.LocalRemoteBgmProgressDiffInfo>?
        ) {
            if (AppContextHolder.isDebuggable()) {
                // Shown only in debuggable builds.
                bgmDiffLiveData.postValue(infos)
            }
        }
    }

    init {
        // rtcEventListener is not added here; initRtc adds it once the RTC side exists.
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        IxreNixManager.getInstance().addRtcListener(rtcChangedListener)
        IxreNixManager.getInstance().addRtcJoinStateListener(joinStateListener)
    }

    public override fun onCleared() {
        super.onCleared()
        // Mirrors init and initRtc: the RTC event listener, the pending retry, EventBus and the
        // three manager listeners are all removed.
        IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)
        mainHandler().removeCallbacks(retryRunnable)
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
        IxreNixManager.getInstance().removeRtcListener(rtcChangedListener)
        IxreNixManager.getInstance().removeRtcJoinStateListener(joinStateListener)

        // Both load helpers are released, which also creates them if they were never used.
        lyricLoadHelper.release()
        musicLoadHelper.release()
    }

    // The bgm id is the last nine digits of the pick id
    private fun getBgmIdFor(pickId: String?): Int {
        // No pick id maps to bgm id 0.
        if (pickId == null) return 0
        return try {
            // For "p1234567890123" this keeps "567890123" and returns 567890123; an id shorter
            // than nine characters or with non-digits throws and falls back to 0.
            pickId.substring(pickId.length - 9, pickId.length).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun startSing() {
        val music = valbeTec ?: return
        // Only the pick's singer may start singing; anyone else gets an immediate false pulse.
        if (music.singer?.userId != UserInfoManager.getUserId()) {
            startSingLiveData.value = false
            startSingLiveData.value = null
            return
        }
        Logger.print("chorusMainViewModel startSing pickId:${music.pickId}")
        val param = HashMap<String, Any>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        // Throws if the pick has no id.
        param["pickId"] = music.pickId!!

        // Wired headset maps to 1, Bluetooth to 2, anything else to 0.
        val headsetType = when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON -> 1
            HeadsetState.BLUETOOTH_ON -> 2
            else -> 0
        }
        param["earphoneType"] = headsetType
        // Scales the CPU score to percent of 120: a score of 90 sends 75.0.
        param["deviceScore"] = CPUExploreTool.getScore() / 120f * 100
        param["chorusPitchShift"] = ServiceManager.getService(KtvSingService::class.java)
            .getChorusPitchShift(music.musicInfo?.id)
        // Sends the numeric value of OPEN or CLOSE from the origin-sing setting.
        param["orgSingStatus"] =
            (if (OriginSingSettings.isOpen()) OriginSingStatus.OPEN else OriginSingStatus.CLOSE).value
        addDisposable(
            IxreNixDataClient.dataClient.startSing(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Pulsed true then null, so the UI reacts once per request.
                        startSingLiveData.value = true
                        startSingLiveData.value = null
                    },
                    {
                        ErrorManager.handleError(it)
                        startSingLiveData.value = false
                        startSingLiveData.value = null
                    })
        )
    }

    fun initChorusModeByPlayMode() {
        Logger.log(TAG, "chorusMainViewModel  initChorusModeByPlayMode")
        if (RoomPlaySel.isChorusMode()) {
            // Uses the room's current RTC chorus config each time.
            chorusPlayerHandle?.initChorusMode(IxreNixManager.getInstance().getRtcChorusConfig())
        } else {
            chorusPlayerHandle?.exitChorusMode()
        }
    }

    private fun initRtc() {
        Logger.log(TAG, "chorusMainViewModel  initRtc")
        // Replaces any earlier player handle with the one the manager holds now.
        chorusPlayerHandle = IxreNixManager.getInstance().getChorusPlayer()
        IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
        // Seeds clock sync from the player, since onClockSyncFinished may have fired before this
        // listener was added.
        clockSyncLiveData.value = chorusPlayerHandle?.isClockSyncFinished()
        checkAutoJoinChorus()
    }

    fun isRoomReadyOrJoined(): Boolean {
        // The owner counts as taking part once singPosition is 2 or more; an owner at position 1
        // does not.
        val singing = IxreNixManager.getInstance().isRoomOwner() && (selfUserLiveData.value?.singPosition ?: 0) >= 2
        // A non-owner takes part once the singer flag is set.
        val lead = (!IxreNixManager.getInstance().isRoomOwner()) && selfUserLiveData.value?.singer == true
        return singing || lead
    }

    fun changeChorusMode() {
        Logger.log(TAG, "chorusMainViewModel  changeChorusMode")
        val isDuet = chorusInfoLiveData.value?.duet
        val param = HashMap<String, Any>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        // Requests the opposite of the stored mode; a missing value counts as not duet, so duet
        // true is requested.
        param["duet"] = isDuet != true
        addDisposable(
            IxreNixDataClient.dataClient.switchChorusMode(param),
            {
                val bundle = Bundle()
                // switch_to is derived from the mode before the switch: leaving a duet reports
                // "multi".
                if (isDuet == true) {
                    bundle.putString("switch_to", "multi")
                } else {
                    bundle.putString("switch_to", "double")
                }
                DataReporter.reportEvent("CHORUS_MODE_SWITCH", bundle)
                ToastUtil.showToast("切换成功")
            },
            { ErrorManager.handleError(it) })
    }

    fun joinChorusStart() {
        // Joining requires finished clock sync; otherwise a toast asks the user to wait.
        if (clockSyncLiveData.value != true) {
            Logger.log(TAG, "chorusMainViewModel  joinChorus fail  isClockSyncFinished false")
            ToastUtil.showToast("请等待对表完成")
            return
        }

        // A manual join cancels any pending chorister check from an earlier join.
        mainHandler().removeCallbacks(retryRunnable)

        val music = valbeTec ?: return
        val musicInfo = music.musicInfo ?: return
        val isPrepared = musicLoadHelper.isPrepared(musicInfo)
        // Without the accompaniment the join is deferred: pendingJoin is set and onDownloadSuccess
        // calls this method again.
        if (!isPrepared) {
            pendingJoin = true
            loadMusicResource()
            return
        }
        val param = HashMap<String, Any>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        // An absent pick id is sent as an empty string.
        param["pickId"] = music.pickId ?: ""

        val headsetType = when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.WIRED_ON -> 1
            HeadsetState.BLUETOOTH_ON -> 2
            else -> 0
        }

        param["earphoneType"] = headsetType
        param["deviceScore"] = CPUExploreTool.getScore() / 120f * 100

        // In a duet the request only applies; self state changes later when the
        // JoinChorusMessageModel handler sees this user.
        if (chorusInfoLiveData.value?.duet == true) {
            Logger.log(TAG, "chorusMainViewModel  joinChorus start  duet")
            addDisposable(
                IxreNixDataClient.dataClient.joinDuetChorus(param),
                {
                    Logger.log(TAG, "chorusMainViewModel  joinChorus success  duet")
                    pendingJoin = false
                    ToastUtil.showToast("已发送合唱申请")
                },
                { throwable ->
                    Logger.log(TAG, "chorusMainViewModel  joinChorus fail duet ," + throwable.message)
                    val bundle = Bundle()
                    if (chorusInfoLiveData.value?.duet == true) {
                        bundle.putString("chorus_type", "double")
                    } else {
                        bundle.putString("chorus_type", "multi")
                    }
                    bundle.putString("failure_reason", throwable.message)
                    DataReporter.reportEvent("JOIN_CHORUS_FAIL", bundle)
                    ErrorManager.handleError(throwable)
                })
        } else {
            Logger.log(TAG, "chorusMainViewModel  joinChorus start  not duet")
            addDisposable(
                IxreNixDataClient.dataClient.joinChorus(param),
                { result ->
                    Logger.log(TAG, "chorusMainViewModel  joinChorus success  not duet")
                    pendingJoin = false
                    val self = result.self
                    if (self != null) {
                        // A non-duet join returns this user's record, which is merged through
                        // updateSelfInfo.
                        updateSelfInfo(self)
                    }
                    if (IxreNixManager.getInstance().isRoomOwner()) {
                        // The owner starts playing straight away, given the pick is SINGING and
                        // the player is idle.
                        startPlayerIfNeeded(music)
                    }
                },
                { throwable ->
                    Logger.log(TAG, "chorusMainViewModel  joinChorus fail  not duet ," + throwable.message)
                    val bundle = Bundle()
                    if (chorusInfoLiveData.value?.duet == true) {
                        bundle.putString("chorus_type", "double")
                    } else {
                        bundle.putString("chorus_type", "multi")
                    }
                    bundle.putString("failure_reason", throwable.message)
                    DataReporter.reportEvent("JOIN_CHORUS_FAIL", bundle)
                    // Only the non-duet failure clears joining, matching where onDownloadSuccess
                    // sets it.
                    joining = false
                    ErrorManager.handleError(throwable)
                })
        }
    }

    fun initLyric() {
        val music = valbeTec
        val musicInfo = music?.musicInfo
        if (music != null && musicInfo != null) {
            // Compares with the music the lyric helper last handled; a change clears the shown
            // lyric first.
            val isMusicChange = musicInfo.id != lyricLoadHelper.getMusicInfo()?.id
            if (isMusicChange) {
                lyricLiveData.value = null
                Logger.log(TAG, "chorusMainViewModel  initLyric  isMusicChange ----------- ")
            }

            if (lyricLoadHelper.isPrepared(musicInfo)) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel initLyric   loadMusicResource  isPrepared  ${music.pickId}      musicName:${musicInfo.name}"
                )
                // An already loaded lyric is not parsed again.
                if (lyricLiveData.value == null) {
                    loadLyric()
                }
            } else {
                Logger.log(
                    TAG,
                    "chorusMainViewModel initLyric  startDownload  ${music.pickId}      musicName:${musicInfo.name}"
                )
                // The lyric listener calls loadLyric once the download ends.
                lyricLoadHelper.startDownload(musicInfo)
            }
            return
        }
        // Without a pick or music info the lyric is cleared.
        lyricLiveData.value = null
        Logger.log(TAG, "chorusMainViewModel initLyric  music is  null ----------- ")
    }

    private fun loadLyric() {
        val music = valbeTec ?: return
        val musicInfo = music.musicInfo ?: return
        Logger.log(
            TAG,
            "chorusMainViewModel loadLyric  musicId:${musicInfo.id}  musicName:${musicInfo.name} hashCode:${this.hashCode()} ${musicInfo.lyricPath}"
        )
        // Nothing is loaded until a lyric path is known.
        val lyricPath = musicInfo.lyricPath ?: return
        val fullLyric: Lyrics? = LyricsParser.parse(lyricPath, musicInfo.id)
        if (fullLyric != null) {
            // With singBegin 30000 and singEnd 90000 the lyric is clipped to 60000 ms from 30000;
            // a singEnd of 0 or less keeps the full lyric.
            if (music.singEnd > 0) {
                val slicedLyric: Lyrics? = LyricsClipper.clip(
                    fullLyric,
                    music.singBegin,
                    music.singEnd.toLong() - music.singBegin
                )
                if (slicedLyric != null) {
                    // first holds the full lyric's duration even when second is clipped; a failed
                    // clip leaves the old value in place.
                    lyricLiveData.value = Pair(fullLyric.mDuration, slicedLyric)
                }
            } else {
                lyricLiveData.value = Pair(fullLyric.mDuration, fullLyric)
            }

            // Ticker positions are rebuilt from whichever lyric was stored.
            lyricLiveData.value?.second?.let { resetTickerTs(it) }
        } else {
            Logger.log(
                TAG,
                "chorusMainViewModel loadLyric fullLyric is null  musicId:${musicInfo.id}  musicName:${musicInfo.name} ${musicInfo.lyricPath}"
            )
            lyricLiveData.value = null
        }
    }

    fun loadMusicResource() {
        // Accompaniment is downloaded only while the user is inside the room and on mic.
        if (!IxreNixManager.getInstance().isOutside() && IxreNixManager.getInstance().isOnMic()) {
            val music = valbeTec ?: return
            val musicInfo = music.musicInfo ?: return

            val isPrepared = musicLoadHelper.isPrepared(musicInfo)
            if (isPrepared) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel   loadMusicResource  isPrepared  ${valbeTec?.pickId}      musicName:${musicInfo.name}"
                )
                // An already prepared resource goes straight to SUCCEED without a download.
                setDownloadState(DownloadState.SUCCEED)
            } else {
                Logger.log(
                    TAG,
                    "chorusMainViewModel   loadMusicResource  startDownload  ${valbeTec?.pickId}      musicName:${musicInfo.name}"
                )
                musicLoadHelper.startDownload(musicInfo)
            }
        }
    }

    // Joins automatically when the room was entered for the chorus of the current music
    private fun checkAutoJoinChorus() {
        // Only acts within 5 s of entering the room.
        if (System.currentTimeMillis() - IxreNixManager.getInstance().getEnterTime() > 5000L) {
            return
        }
        val musicInfo = IxreNixManager.getInstance().getPendingChorusMusic()?.getMusicInfo()
        // The pending chorus music must be valid and match the current pick's music id, and clock
        // sync must be finished.
        if (musicInfo != null && musicInfo.isValid &&
            valbeTec?.isValid == true &&
            valbeTec?.musicInfo?.isValid == true &&
            musicInfo.id == valbeTec?.musicInfo?.id &&
            clockSyncLiveData.value == true
        ) {
            endLiveData.value = true
            endLiveData.value = null
            // Clearing the pending music makes this fire at most once per entry.
            IxreNixManager.getInstance().getPendingChorusMusic()?.setMusicInfo(null)
        }
    }

    fun prepareMusic() {
        Logger.log(TAG, "chorusMainViewModel prepareMusic pickId:${valbeTec?.pickId}")
        // Without singing info the wait time is 0.
        startTime = singingInfoLiveData.value?.leftWaitingTime ?: 0L
        startClock = System.currentTimeMillis()
    }

    fun startMusic() {
        Logger.log(TAG, "chorusMainViewModel startMusic pickId:${valbeTec?.pickId}")
        val music = valbeTec ?: return
        initLyric()
        val shouldPlayChorus =
            IxreNixManager.getInstance().isRoomOwner() && (selfUserLiveData.value?.singPosition ?: 0) == 2
        if (shouldPlayChorus) {
            startPlayerIfNeeded(music)
        }
    }

    fun finishMusic() {
        Logger.log(TAG, "chorusMainViewModel finishMusic  pickId:${valbeTec?.pickId}")
        stopPlayer()
    }

    private fun resetChorus() {
        stopPlayer()
        // Round state is cleared only when a status was set, so repeated resets do not re-post a
        // false ready.
        if (singStatusLiveData.get() != null) {
            singStatusLiveData.set(null)
            singingInfoLiveData.value = null
            lyricLiveData.value = null
            downloadStateLiveData.value = null
            currentPositionLiveData.value = 0
            valbeTec = null
            ThreadUtils2.removeCallbacks(syncTask)
            // Cancels a scheduled ticker and marks the UI not ready.
            ThreadUtils2.post { readyLiveData.value = false }
            resetSelfChorusStatus()
        }
        // These steps run on every reset, whether or not a round was active.
        mainHandler().removeCallbacks(retryRunnable)
        pendingJoin = false
        joining = false
        lyricLoadHelper.release()
        musicLoadHelper.release()
    }

    fun resetSelfChorusStatus() {
        if (IxreNixManager.getInstance().isRoomOwner()) {
            Logger.log(TAG, "chorusMainViewModel  resetSelfChorusStatus isRoomOwner")
            // The owner goes back to sing position 1, below the 2 needed to count as taking part.
            selfUserLiveData.value?.setSingPositionWithTs(1)
        } else if (!IxreNixManager.getInstance().isRoomOwner()) {
            Logger.log(TAG, "chorusMainViewModel  resetSelfChorusStatus not RoomOwner")
            selfUserLiveData.value?.setSingerWithTs(false)
        }
        // Reassigns the same object because it was changed in place, so observers are notified.
        selfUserLiveData.value = selfUserLiveData.value
    }

    fun quitChorus(flag: String) {
        Logger.log(TAG, "chorusMainViewModel  quitChorus  flag:$flag")
        val bundle = Bundle()
        if (chorusInfoLiveData.value?.duet == true) {
            bundle.putString("chorus_type", "double")
        } else {
            bundle.putString("chorus_type", "multi")
        }

        // Reported as an action when the user asks to quit, before the server answers.
        DataReporter.reportAction("QUIT_CHORUS", bundle)

        val param = HashMap<String, Any>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        // An absent pick id is sent as an empty string.
        param["pickId"] = valbeTec?.pickId ?: ""

        addDisposable(
            IxreNixDataClient.dataClient.quitChorus(param),
            {
                mainHandler().removeCallbacks(retryRunnable)
                // The chorus info is changed in place, without a new LiveData value.
                if (chorusInfoLiveData.value?.choristFull == true) {
                    chorusInfoLiveData.value?.choristFull = false
                }
                stopPlayer()
                // Broadcasts the quit with the pick id, or an empty string without a pick.
                EventBus.getDefault().post(QuitChorusEvent(valbeTec?.pickId ?: ""))
            },
            { ErrorManager.handleError(it) })
    }

    // Queues ticker positions five seconds before lyric lines that follow a long pause
    fun resetTickerTs(lyric: Lyrics) {
        // While the player is playing, the queue and pending positions are left unchanged.
        if (chorusPlayerHandle?.isPlaying() == true) {
            Logger.log(TAG, "chorusMainViewModel resetTickerTs  11111----------- ")
            return
        }
        Logger.log(TAG, "chorusMainViewModel resetTickerTs  33333----------- ")
        positionQueue.clear()
        pendingPosition = null
        pendingPosition2 = null
        val guide = 5000
        val position = chorusPlayerHandle?.getCurrentPosition() ?: 0
        // Holds the end time of the previous lyric line, starting at 0.
        var lines = 0
        for (line in lyric.mLines) {
            val lineStart = line.mStart
            val targetPos = lineStart - guide
            // With playback at 0, a first line at 8000 queues 3000. If that line lasts 4000, a
            // next line at 20000 queues 15000 because its gap is 8000, and a line at 13000 would
            // be skipped with a gap of 1000.
            if ((position < targetPos || targetPos < 0) && lineStart - lines > guide) {
                positionQueue.add(targetPos)
            }
            lines = line.mStart + line.mDuration
        }
    }

    fun stopPlayer() {
        // Skips only when there is no sing status and the player does not hold the current pick's
        // music.
        if (valbeTec == null ||
            chorusPlayerHandle?.getCurrentMusicInfo()?.id != valbeTec?.musicInfo?.id
        ) {
            if (singStatusLiveData.get() == null) {
                return
            }
        }
        Logger.log(TAG, "chorusMainViewModel  stopPlayer  id:${valbeTec?.musicInfo?.id}")
        chorusPlayerHandle?.stop()
        // Null, rather than IDLE, marks a stop triggered here.
        audioStatusLiveData.value = null
    }

    private fun setDownloadState(state: DownloadState) {
        // Setting only on change avoids re-emitting the same state to observers.
        if (downloadStateLiveData.value != state) {
            downloadStateLiveData.value = state
        }
    }

    fun updateRoomInfo(roomInfo: RoomInfo?) {
        if (roomInfo == null) return
        if (!RoomPlaySel.isChorusMode()) {
            val playModeInfo = roomInfo.playModeInfo
            // Outside chorus mode, room info that names another play mode is ignored; room info
            // without play mode info is still processed.
            if (playModeInfo != null && playModeInfo.playMode != IxreNixPlayMode.KTV_CHORUS_MODE.value) return
        }
        Logger.log(TAG, "chorus updateRoomInfo")
        updateChorusInfo(roomInfo.chorusInfo)
        updateSingingInfo(roomInfo.singingInfo)

        if (IxreNixManager.getInstance().isRoomOwner()) {
            Logger.log(TAG, "chorusMainViewModel  updateRoomInfo  selfValue owner")
            // The owner's record always comes from the room owner field.
            selfUserLiveData.value = roomInfo.owner
        } else if (roomInfo.roomInfoConfig?.chorusSelfInfo != null) {
            // Outside the room the server copy replaces the local one unconditionally.
            if (IxreNixManager.getInstance().isOutside()) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self outside  override"
                )
                selfUserLiveData.value = roomInfo.roomInfoConfig?.chorusSelfInfo
            } else {
                val modifyTimestamp = roomInfo.roomInfoConfig?.chorusSelfInfo?.modifyTimestamp ?: 0L
                val selfTimestamp = selfUserLiveData.value?.modifyTimestamp ?: 0L
                // Inside the room the server copy wins only if it is over 4 s newer: server 20000
                // against local 15000 overrides, and against local 17000 it is skipped.
                if (modifyTimestamp - selfTimestamp > 4000L) {
                    Logger.log(
                        TAG,
                        "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self can override"
                    )
                    selfUserLiveData.value = roomInfo.roomInfoConfig?.chorusSelfInfo
                } else {
                    Logger.log(
                        TAG,
                        "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self skip:$selfTimestamp"
                    )
                }
            }
        }
        // Stops when chorus mode is on but this device does not take part, or when the user is
        // outside the room.
        if (RoomPlaySel.isChorusMode() && !isRoomReadyOrJoined() || IxreNixManager.getInstance().isOutside()) {
            stopPlayer()
        }
    }

    fun updateSelfInfo(user: IxreNixUser) {
        Logger.log(TAG, "chorusMainViewModel  updateSelfInfo  self:${GsonUtils.toJson(user)}")
        // The first record is stored whole, whoever the user is.
        if (selfUserLiveData.value == null) {
            if (IxreNixManager.getInstance().isRoomOwner()) {
                selfUserLiveData.value = user
            } else {
                selfUserLiveData.value = user
            }
        } else if (IxreNixManager.getInstance().isRoomOwner()) {
            // Later records merge only the owner's sing position and the mic state into the stored
            // object.
            selfUserLiveData.value?.setSingPositionWithTs(user.singPosition)
            selfUserLiveData.value?.micOpen = user.micOpen
        } else {
            // For non-owners only the singer flag and mic state are merged.
            selfUserLiveData.value?.setSingerWithTs(user.singer)
            selfUserLiveData.value?.micOpen = user.micOpen
        }

        // The manager receives the incoming user object as given.
        IxreNixManager.getInstance().updateSelfUser(user)
    }

    private fun startPlayerIfNeeded(music: ValbeTec) {
        // The player starts only for a pick in SINGING status.
        if (singStatusLiveData.get() != SingStatus.SINGING) {
            return
        }
        // A running player is not restarted.
        if (chorusPlayerHandle?.isPlaying() == true) {
            return
        }
        startPlayer(music)
    }

    fun startPlayer(music: ValbeTec) {
        val musicInfo = music.musicInfo
        // DRM preparation is checked only for the ARYA RTC type.
        if (IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value) {
            if (DrmHelper.isDrmMusic(musicInfo) && DrmHelper.needPrepareDrm(musicInfo)) {
                Logger.print("startPlayer drm is not prepare")
                val drmItems = ArrayList<DrmInfo>()
                musicInfo?.singDrmInfo?.let { drmItems.add(it) }
                musicInfo?.bgDrmInfo?.let { drmItems.add(it) }
                // DRM is prepared on a cache thread, and startPlayer runs again on the UI thread
                // on success; on failure nothing more happens.
                Async.getCacheThreadPoolExecutor().execute {
                    val securityResult = DrmSecurityManager.getInstance().prepareDrm(drmItems)
                    ThreadUtils2.runOnUiThread {
                        if (securityResult.isSuccess()) {
                            startPlayer(music)
                        }
                    }
                }
                return
            }
        }

        if (!IxreNixManager.getInstance().isRtcJoined()) {
            // The one-shot listener removes itself on the first join-state change and continues on
            // the main thread whatever the joined value is.
            IxreNixManager.getInstance().addRtcJoinStateListener(object : RtcJoinStateChangedListener {
                override fun onRtcJoinStateChanged(joined: Boolean) {
                    IxreNixManager.getInstance().removeRtcJoinStateListener(this)
                    mainHandler().post {
                        afterDrmCheck(music)
                    }
                }
            })
            IxreNixManager.getInstance().joinRtc()
        } else {
            afterDrmCheck(music)
        }
    }

    private fun afterDrmCheck(music: ValbeTec) {
        // Throws if the pick has no music info; the last two arguments mark whether this user is
        // the singer and whether the chorus is a duet.
        val returnReason = chorusPlayerHandle?.startChorusWithParam(
            music.pickId,
            music.musicInfo!!,
            0,
            music.singBegin,
            music.singEnd,
            music.singer?.userId == UserInfoManager.getUserId(),
            chorusInfoLiveData.value?.duet ?: false
        ) ?: ""
        Logger.print("chorusMainViewModel startChorusWithParam returnReason:$returnReason")

        // A non-empty reason means failure; a missing player yields an empty reason and counts as
        // success.
        if (returnReason.isNotEmpty()) {
            stopPlayer()
            if (AppContextHolder.isDebuggable()) {
                // Debuggable builds show the reason in the toast.
                ToastUtil.showToast("播放音乐失败：$returnReason")
            } else {
                ToastUtil.showToast("播放音乐失败")
            }
            // The singer ends the pick with TIMEOUT; a chorister quits the chorus instead.
            if (isSingerSelf) {
                finishSing(IxreNixManager.getInstance().roomId, FinishReason.TIMEOUT, false)
            } else {
                quitChorus("startChorusWithParam fail")
            }
            ThreadUtils2.post { readyLiveData.value = false }

            val bundle = Bundle()
            if (chorusInfoLiveData.value?.duet == true) {
                bundle.putString("chorus_type", "double")
            } else {
                bundle.putString("chorus_type", "multi")
            }
            bundle.putString("failure_reason", returnReason)
            DataReporter.reportEvent("JOIN_CHORUS_FAIL", bundle)
        } else {
            val bundle = Bundle()
            if (chorusInfoLiveData.value?.duet == true) {
                bundle.putString("chorus_type", "double")
            } else {
                bundle.putString("chorus_type", "multi")
            }

            // Success is reported once the player accepts the parameters.
            DataReporter.reportEvent("JOIN_CHORUS_SUCCESS", bundle)
        }
    }

    fun updateChorusInfo(chorusInfoModel: KtvChorusInfoModel?) {
        Logger.log(TAG, "updateChorusInfo:${chorusInfoModel?.toJson()}")
        if (chorusStateHolder == null) {
            chorusStateHolder = ChorusStateHolder()
        }
        // A null model is stored too, clearing the chorus info.
        chorusInfoLiveData.value = chorusInfoModel
        // Gives the player the user map and the current singer's id.
        chorusPlayerHandle?.updateChorusUserMap(
            chorusInfoModel?.aryaUserMap,
            valbeTec?.singer?.userId
        )
    }

    fun updateSingingInfo(singingInfo: RoomSingingInfo?) {
        // Keep the local resource paths of the same music
        if (singingInfo?.pickInfo?.musicInfo?.id == singingInfoLiveData.value?.pickInfo?.musicInfo?.id) {
            singingInfoLiveData.value?.pickInfo?.musicInfo?.lyricPath?.let {
                singingInfo?.pickInfo?.musicInfo?.lyricPath = it
            }
            // Both midi paths are always taken from the stored copy, even when it holds null.
            singingInfo?.pickInfo?.musicInfo?.cryptMelMidiPath =
                singingInfoLiveData.value?.pickInfo?.musicInfo?.cryptMelMidiPath
            singingInfo?.pickInfo?.musicInfo?.cryptMidMidiPath =
                singingInfoLiveData.value?.pickInfo?.musicInfo?.cryptMidMidiPath
            singingInfoLiveData.value?.pickInfo?.musicInfo?.drmBgmTrackPath?.let {
                singingInfo?.pickInfo?.musicInfo?.drmBgmTrackPath = it
            }
            singingInfoLiveData.value?.pickInfo?.musicInfo?.drmOriginalSingPath?.let {
                singingInfo?.pickInfo?.musicInfo?.drmOriginalSingPath = it
            }
        }
        val pickInfo = singingInfo?.pickInfo
        // Only a valid pick is applied; anything else falls through to the reset branch.
        if (singingInfo != null && pickInfo != null && pickInfo.isValid) {
            // A new pick gets a full reset before its info is stored, because resetChorus clears
            // valbeTec and singingInfoLiveData.
            if (pickInfo.pickId != valbeTec?.pickId) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel updateChorusSingingInfo  pickId change musicName:${singingInfo.pickInfo?.musicInfo?.name}musicId:${singingInfo.pickInfo?.musicInfo?.id} pid:${singingInfo.pickInfo?.pickId}"
                )
                resetChorus()
                singingInfoLiveData.value = singingInfo
                valbeTec = pickInfo
                // Only the pick's singer downloads the accompaniment here; choristers download it
                // through joinChorusStart.
                if (pickInfo.singer?.userId == UserInfoManager.getUserId()) {
                    loadMusicResource()
                }
                // Status is set before initLyric and the dispatch, which read it through
                // prepareMusic, startMusic and startPlayerIfNeeded.
                singStatusLiveData.set(SingStatus.forNumber(singingInfo.status))
                initLyric()
                // WAITING starts the countdown, SINGING starts lyric and player, and FINISHED
                // stops the player.
                when (singStatusLiveData.get()) {
                    SingStatus.WAITING -> prepareMusic()
                    SingStatus.SINGING -> startMusic()
                    SingStatus.FINISHED -> finishMusic()
                    else -> {
                    }
                }
            } else if (singingInfoLiveData.value?.status != singingInfo.status) {
                Logger.log(
                    TAG,
                    "chorusMainViewModel updateChorusSingingInfo  singStatus change  musicName:${singingInfo.pickInfo?.musicInfo?.name} musicId:${singingInfo.pickInfo?.musicInfo?.id} pid:${singingInfo.pickInfo?.pickId}"
                )
                // Same pick with a new status: state is updated and the status dispatched again,
                // without a reset or lyric reload.
                singingInfoLiveData.value = singingInfo
                valbeTec = pickInfo
                singStatusLiveData.set(SingStatus.forNumber(singingInfo.status))

                when (singStatusLiveData.get()) {
                    SingStatus.WAITING -> prepareMusic()
                    SingStatus.SINGING -> startMusic()
                    SingStatus.FINISHED -> finishMusic()
                    else -> {}
                }
            } else {
                // Same pick and status: the new object still replaces the stored one to pick up
                // its other fields.
                singingInfoLiveData.value = singingInfo
                Logger.log(
                    TAG,
                    "chorusMainViewModel updateChorusSingingInfo  same  info"
                )
            }
        } else {
            Logger.log(TAG, "chorusMainViewModel  updateChorusSingingInfo  singingInfo is  null")
            // Resets only when a round was stored, so repeated empty messages do nothing.
            if (singingInfoLiveData.value != null) {
                resetChorus()
            }
        }
        // Runs after every update because the pick may now match the pending chorus music.
        checkAutoJoinChorus()
    }

    fun finishSingWithPick(music: ValbeTec?, roomId: String, reason: FinishReason, isAuto: Boolean) {
        if (music == null) return
        Logger.log(TAG, "chorusMainViewModel  finishSing  222222  id:${valbeTec?.musicInfo?.id}")
        // The given pick replaces valbeTec before finishing, so later reads use it.
        valbeTec = music
        finishSing(roomId, reason, isAuto)
    }

    fun finishSing(roomId: String, reason: FinishReason, isAuto: Boolean = true) {
        // Outside the room the call returns without pulsing finishLiveData.
        if (!IxreNixManager.getInstance().isInRoom()) {
            return
        }
        val music = valbeTec
        if (music != null && music.isValid) {
            // A user who is neither the singer nor owner or admin cannot finish; an automatic call
            // gets a false pulse.
            if (valbeTec?.singer?.userId != UserInfoManager.getUserId() && !canControlRoom) {
                if (isAuto) {
                    finishLiveData.value = false
                    finishLiveData.value = null
                }
                return
            }

            // COMPLETED is sent only by the singer; an owner or admin finishing someone else's
            // completed pick sends nothing and pulses nothing.
            if (reason != FinishReason.COMPLETED || isSingerSelf) {
                Logger.log(TAG, "chorusMainViewModel  finishSing  111111  id:${valbeTec?.musicInfo?.id}")

                val param = HashMap<String, Any>()
                param["roomId"] = roomId
                param["pickId"] = valbeTec?.pickId ?: ""
                // Sends the reason's numeric value.
                param["reason"] = reason.value
                addDisposable(
                    IxreNixDataClient.dataClient.finishSing(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                if (isAuto) {
                                    finishLiveData.value = true
                                    finishLiveData.value = null
                                }
                            },
                            {
                                ErrorManager.handleError(it)
                                if (isAuto) {
                                    finishLiveData.value = false
                                    finishLiveData.value = null
                                }
                            })
                )
            }
            return
        }
        // A missing or invalid pick gives a false pulse for automatic calls.
        if (isAuto) {
            finishLiveData.value = false
            finishLiveData.value = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GuestListMessageModel) {
        // Guest lists are ignored outside chorus mode.
        if (!RoomPlaySel.isChorusMode()) {
            return
        }
        if (!IxreNixManager.getInstance().isRoomOwner()) {
            // Takes this user's entry from the list; if absent the stored record is kept.
            val self = event.list.firstOrNull { it.userId == UserInfoManager.getUserId() }
            if (self != null) {
                Logger.log(TAG, "chorusMainViewModel  GuestListMessageModel self singer override")
                selfUserLiveData.value = self
            }
        } else {
            Logger.log(TAG, "chorusMainViewModel  GuestListMessageModel self owner override")
            selfUserLiveData.value = event.owner
        }
        // Writes the record back into the room info config, so that config holds the same self
        // record as this view model.
        IxreNixManager.getInstance().getRoomInfo()?.roomInfoConfig?.chorusSelfInfo = selfUserLiveData.value
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChorusInfoMessageModel) {
        Logger.log(TAG, "ChorusInfoMessageModel:${event.chorusInfo?.toJson()}")
        updateChorusInfo(event.chorusInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(singingMessageModel: SingingMessageModel) {
        if (!RoomPlaySel.isChorusMode()) {
            return
        }
        // Singing messages are ignored outside chorus mode, and updateSingingInfo does all the
        // work.
        updateSingingInfo(singingMessageModel.singingInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: JoinChorusMessageModel) {
        Logger.log(TAG, "chorusMainViewModel  JoinChorusMessageModel  messageModel：${GsonUtils.toJson(messageModel)}")
        // Only messages that list this user's id change self state.
        val isSelfJoin = messageModel.userIdList.any { it == UserInfoManager.getUserId() }
        if (isSelfJoin) {
            // Shows a toast when the user is not wearing a wired headset.
            if (HeadsetBroadcastReceiver.getHeadsetState() != HeadsetState.WIRED_ON) {
                ToastUtil.showToast("请佩戴有线耳机演唱")
            }
            Logger.log(TAG, "chorusMainViewModel  JoinChorusMessageModel isSelfJoin")
            // Sets the singer flag in place, then reassigns to notify observers.
            selfUserLiveData.value?.setSingerWithTs(true)
            selfUserLiveData.value = selfUserLiveData.value
            joining = false
            if (chorusInfoLiveData.value?.duet == true) {
                ToastUtil.showToast("已加入合唱")
            }
            // If the chorus has not started, retryRunnable checks again after 5 s and quits if the
            // pick is singing but nothing played.
            if (chorusPlayerHandle?.isChorusStarted() != true) {
                mainHandler().removeCallbacks(retryRunnable)
                mainHandler().postDelayed(retryRunnable, 5000L)
            }
        }
        // In a duet the owner's own join starts the player directly.
        if (chorusInfoLiveData.value?.duet == true && IxreNixManager.getInstance().isRoomOwner() && isSelfJoin) {
            valbeTec?.let { startPlayerIfNeeded(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: QuitChorusMessageModel) {
        Logger.log(TAG, "chorusMainViewModel  QuitChorusMessageModel  messageModel：${GsonUtils.toJson(messageModel)}")
        // Only a quit that lists this user's id changes self state.
        val isSelfQuit = messageModel.userIdList.any { it == UserInfoManager.getUserId() }
        if (isSelfQuit) {
            Logger.log(TAG, "chorusMainViewModel  QuitChorusMessageModel isSelfQuit")
            ToastUtil.showToast("已退出合唱")
            // Self flags are cleared first, so isRoomReadyOrJoined turns false before the player
            // stops.
            resetSelfChorusStatus()
            // The player is stopped only while the room is in chorus mode.
            if (RoomPlaySel.isChorusMode()) {
                stopPlayer()
            }
        }
    }

    companion object {
        /**
         * Log tag for most of this class's log lines.
         */
        const val TAG = "ChorusSing"
    }
}
