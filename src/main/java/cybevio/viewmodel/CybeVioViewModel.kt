/*
 * Keeps the state of a room play mode and turns server snapshots into LiveData for the UI.
 * Snapshots come through onRoomInfoChanged or the EventBus subscriber, and both go to
 * updateCybeVioInfo. That method fires one-shot transition effects, starts or stops the countdown,
 * starts the resource download and posts the snapshot last. Seat lists go through updateTeamUsers
 * or updateSingers, which sort users by singPosition and, while status is 0, derive matchState.
 * The request methods send the room id, and most also the current gameRoundId, to the room service
 * on an IO thread and pass errors to ErrorManager.
 */
package cybevio.viewmodel

import android.os.CountDownTimer

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData

import app.account.AccountHolder

import app.editor.viewmodel.PresenterViewModel

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.common.utils.CommonHodorFileDownloader
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.CybeVioInfoModel
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioEffectUrlModel
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioInfo
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioResult

import app.network3.ErrorManager

import app.bridge6.AppFeatureApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.util6.JsonUtils

import ktv.room.logging.IxreNixLogger

import ktv.util.KtvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.room.api2.ServiceRegistry

/**
 * Registers with EventBus when built and unregisters in onCleared, so an instance keeps getting
 * snapshot events until it is cleared.
 */
class CybeVioViewModel : PresenterViewModel() {

    /**
     * Holds the last posted snapshot; isInMatch, isPlaying and every request that needs a
     * gameRoundId read it.
     */
    val cybeVioInfo = MutableLiveData<CybeVioInfo>()
    /**
     * Holds the user at position 3, or null when the last non-empty seat list had nobody there.
     */
    val position3User = MutableLiveData<IxreNixUser?>()
    /**
     * Holds the user at position 2, or null when the last non-empty seat list had nobody there.
     */
    val position2User = MutableLiveData<IxreNixUser?>()

    /**
     * Each slot index is the seat's offset within its team, and an empty seat is a null slot.
     */
    val teamOneUsers = MutableLiveData<Array<IxreNixUser?>>()
    val teamTwoUsers = MutableLiveData<Array<IxreNixUser?>>()

    /**
     * Holds the raw status of the latest snapshot, or -1 when the snapshot is null. The seat
     * methods read it, but it is posted, so it can lag behind a snapshot handled in the same
     * main-thread turn.
     */
    val status = MutableLiveData<Int>()

    /**
     * 点亮过的用户userId列表
     */
    val lightUpUsers = MutableLiveData<List<String>?>()

    /**
     * 提示
     */
    val notice = MutableLiveData<String>()

    /**
     * 是否存在点亮过的用户
     */
    val hasLightUpUser = MutableLiveData<Boolean>()

    /**
     * False when the current account's user id is in the snapshot's lightUpUser list; true
     * otherwise, including when the snapshot or the list is null.
     */
    val canLightUp = MutableLiveData<Boolean>()

    /**
     * 椅子诉求
     */
    val sitterDemand = MutableLiveData<HashMap<String, String>?>()

    /**
     * Pairs the finishing result (null for the start and next-round effects) with a URL from
     * effectUrlModel; the URL is null until a resource config has been downloaded.
     */
    val effectEvent = MutableLiveData<Pair<CybeVioResult?, String?>?>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Status of the previous snapshot, or -1 before the first one and after a null one.
     */
    private var prevStatus = -1
    /**
     * Only the seat methods write this, and only while status is 0; otherwise it keeps its last
     * value.
     */
    var matchState = -1
        private set

    fun isInMatch(): Boolean{
        return cybeVioInfo.value?.status == 1 || cybeVioInfo.value?.status == 2
    }

    fun isPlaying(): Boolean{
        return cybeVioInfo.value?.status == 1
    }

    fun updateCybeVioInfo(info: CybeVioInfo?) {
        // The transition effects compare against prevStatus, not cybeVioInfo. cybeVioInfo is
        // only posted at the end, so its value still holds the previous info here. setValue
        // delivers to active observers at once, and the null written right after stops a later
        // observer from replaying the effect. This means the method must run on the main thread.
        if (prevStatus == STATE_NONE && info?.status == STATE_ROUND) {
            effectEvent.value = Pair(null, effectUrlModel?.startEffectUrl)
            effectEvent.value = null
        }

        // A jump from 0 straight to 2 matches neither check, so it plays no start or next-round
        // effect.
        if (prevStatus == STATE_ROUND && info?.status == STATE_END) {
            effectEvent.value = Pair(null, effectUrlModel?.nextRoundUrl)
            effectEvent.value = null
        }

        // Any drop from 1 or 2 back to 0 that carries a result picks the effect by finishType: 2
        // is success, 4 is failure, 3 is round end. Any other type sets nothing but still resets
        // to null. A first snapshot (prevStatus -1) never fires here.
        if (prevStatus > STATE_NONE && info?.status == STATE_NONE) {
            info.result?.let {
                when (it.finishType) {
                    2 -> {
                        effectEvent.value = Pair(it, effectUrlModel?.matchSuccUrl)
                    }
                    4 -> {
                        effectEvent.value = Pair(it, effectUrlModel?.matchFailUrl)
                    }
                    3 -> {
                        effectEvent.value = Pair(it, effectUrlModel?.roundEndUrl)
                    }
                }
                effectEvent.value = null
            }
        }

        // After a null snapshot the value is -1, so a following status 1 does not match prevStatus
        // == STATE_NONE and no start effect plays.
        prevStatus = info?.status ?: -1

        // Runs for every snapshot; the download method itself skips null, empty or
        // already-requested URLs.
        downloadResourceConfig(info?.resourceConfigUrl)
        if (info?.lightUpUser?.contains(AccountHolder.getUserId()) == true) {
            canLightUp.postValue(false)
        } else {
            canLightUp.postValue(true)
        }

        // hasLightUpUser is refreshed here only in status 1. In status 0 the seat methods set it,
        // and in status 2 it keeps its last value.
        if (info?.status == 1) {
            if ((info.lightUpUser?.size ?: 0) > 0) {
                hasLightUpUser.postValue(true)
            } else {
                hasLightUpUser.postValue(false)
            }
        }
        status.postValue(info?.status ?: -1)
        sitterDemand.postValue(info?.sitterDemand)
        lightUpUsers.postValue(info?.lightUpUser)

        // Statuses 1 and 2 keep a countdown running from remainMs. Any other status, including a
        // null snapshot, stops it and resets lastRemainMs.
        if (info?.status == 1 || info?.status == 2) {
            updateCountdown(info.remainMs)
        } else {
            cancelTimer()
        }

        // Until this post is delivered, isInMatch, isPlaying and the request methods still see the
        // previous snapshot and its gameRoundId.
        cybeVioInfo.postValue(info)
    }

    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        updateCybeVioInfo(roomInfo?.cybeVioInfo)
    }

    fun clearEffectEvent() {
        effectEvent.value = null
    }

    /**
     * Positions 2 and 3 are single seats; other positions are mapped to a team slot or ignored.
     * With SEAT_COUNT 10, positions 4 to 8 go to leftTeam[0..4] and 9 to 13 go to rightTeam. For
     * example, position 11 lands in rightTeam[11 - 4 - 5] = rightTeam[2].
     */
    fun updateTeamUsers(users: ArrayList<IxreNixUser>?) {
        var receivedEnemyServer = false
        var receivedLeftServer = false
        var shouldUpdateStatusOk = false

        val leftTeam = arrayOfNulls<IxreNixUser?>(TEAM_SIZE)
        val rightTeam = arrayOfNulls<IxreNixUser?>(TEAM_SIZE)
        if (users?.isNotEmpty() == true) {
            users.forEach {
                when {
                    it.singPosition == 2 -> {
                        receivedEnemyServer = true
                        position2User.postValue(it)
                    }
                    it.singPosition == 3 -> {
                        receivedLeftServer = true
                        position3User.postValue(it)
                    }
                    it.singPosition in 4 until 4 + SEAT_COUNT / 2 -> {
                        shouldUpdateStatusOk = true
                        leftTeam[it.singPosition - 4] = it
                    }
                    it.singPosition in 4 + SEAT_COUNT / 2 until 4 + SEAT_COUNT -> {
                        shouldUpdateStatusOk = true
                        rightTeam[it.singPosition - 4 - SEAT_COUNT / 2] = it
                    }
                }
            }
            // In a non-empty list, a missing single position clears its observer.
            if (!receivedEnemyServer) {
                position2User.postValue(null)
            }
            if (!receivedLeftServer) {
                position3User.postValue(null)
            }

            // While status is 0, matchState is STATE_ROUND when no team seat is taken, and
            // STATE_END when team seats are taken but position 3 is empty. It is -1 when both are
            // filled, and only then is hasLightUpUser true.
            if (status.value?.toInt() == 0) {
                matchState = when {
                    !shouldUpdateStatusOk -> STATE_ROUND
                    !receivedLeftServer -> STATE_END
                    else -> -1
                }
                hasLightUpUser.postValue(shouldUpdateStatusOk && receivedLeftServer)
            }
        } else {
            position2User.postValue(null)
            position3User.postValue(null)
            teamOneUsers.postValue(emptyArray())
            teamOneUsers.postValue(emptyArray())
        }

        // Posted in both branches; with a null or empty list both arrays hold only null slots.
        teamOneUsers.postValue(leftTeam)
        teamTwoUsers.postValue(rightTeam)
    }

    /**
     * Applies the same matchState rule as updateTeamUsers but posts no user observers. For
     * example, singers at 3 and 6 with status 0 give -1 and hasLightUpUser true; a singer at 6
     * alone gives STATE_END.
     */
    fun updateSingers(singers: List<IxreNixUser>?) {
        var serverOrder = false
        var firstTeam = false
        singers?.forEach {
            when {
                it.singPosition == 3 -> {
                    serverOrder = true
                }
                // positions 4..8 and 9..13 are the seats of the two teams
                it.singPosition in 4..8 -> {
                    firstTeam = true
                }
                it.singPosition in 9..13 -> {
                    firstTeam = true
                }
            }
        }
        if (status?.value == 0) {
            matchState = when {
                !firstTeam -> STATE_ROUND
                !serverOrder -> STATE_END
                else -> -1
            }
            hasLightUpUser.postValue(serverOrder && firstTeam)
        }
    }

    /**
     * At most one timer exists, because each restart cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null
    val remainMsLive = MutableLiveData<Long>()
    /**
     * Remembers the remainMs that started the current timer, not the ticking value; cancelTimer
     * sets it to 0.
     */
    private var lastRemainMs: Long = 0L

    fun cancelTimer() {
        IxreNixLogger.logWithTag("GuessSongGameMainViewModel", "pick room cancelTimer》》》》")
        countDownTimer?.cancel()
        countDownTimer = null
        lastRemainMs = 0L
    }

    /**
     * Restarts only when there is no timer or the new value differs from the starting value by
     * 2000 ms or more. For example, a timer started at 30000 is kept for 29000 but restarted for
     * 27000.
     */
    fun updateCountdown(remainMsReq: Long) {
        if (Math.abs(lastRemainMs - remainMsReq) < 2000L
            && countDownTimer != null
        ) {
            IxreNixLogger.logWithTag("GuessSongGameMainViewModel", "updateTime 》》》》  return")
            return
        }
        IxreNixLogger.logWithTag("GuessSongGameMainViewModel", "updateTime 》》》")
        lastRemainMs = remainMsReq
        countDownTimer?.cancel()
        countDownTimer = null
        // setValue here and in onTick needs the main thread; CountDownTimer delivers ticks on the
        // Looper of the thread that created it.
        remainMsLive.value = remainMsReq
        countDownTimer = object : CountDownTimer(lastRemainMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainMsLive.value = millisUntilFinished
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    /**
     * The success toast shows only while the current snapshot's status is 0.
     */
    fun switchSeat(seatNo: Int) {
        val request = ArrayMap<String, String>().apply {
            this["roomId"] = IxreNixManager.getInstance().roomId
            this["seatNo"] = seatNo.toString()
        }
        disposables.add(
            ServiceRegistry.getRoomService().changeSingSeat(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (cybeVioInfo.value?.status == 0) {
                        ToastUtil.showToast("切换成功")
                    }
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * The success result is dropped; new state reaches this model only through the callers of
     * updateCybeVioInfo.
     */
    fun loadRoomInfo() {
        val request = mapOf(
            "roomId" to IxreNixManager.getInstance().roomId
        )
        disposables.add(
            ServiceRegistry.getRoomService().startCybeVio(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Does nothing when there is no snapshot or gameRoundId; otherwise it sends cancelSource as
     * the cancel field.
     */
    fun cancelGame(cancelSource: String) {
        cybeVioInfo.value?.gameRoundId?.let {
            disposables.add(
                ServiceRegistry.getRoomService().lightUpCybeVio(
                    mapOf(
                        "roomId" to IxreNixManager.getInstance().roomId,
                        "gameRoundId" to it,
                        "cancel" to cancelSource
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    /**
     * Does nothing when there is no snapshot or gameRoundId.
     */
    fun startGameRound() {
        cybeVioInfo.value?.gameRoundId?.let {
            disposables.add(
                ServiceRegistry.getRoomService().startRevertPickStage(
                    mapOf(
                        "roomId" to IxreNixManager.getInstance().roomId,
                        "gameRoundId" to it
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    /**
     * Does nothing when there is no snapshot or gameRoundId.
     */
    fun finishGameRound() {
        cybeVioInfo.value?.gameRoundId?.let {
            disposables.add(
                ServiceRegistry.getRoomService().finishCybeVio(
                    mapOf(
                        "roomId" to IxreNixManager.getInstance().roomId,
                        "gameRoundId" to it
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    /**
     * An empty sitterUid returns before any request is made.
     */
    fun requestSitter(sitterUid: String) {
        if (sitterUid.isEmpty()) {
            return
        }

        cybeVioInfo.value?.gameRoundId?.let {
            disposables.add(
                ServiceRegistry.getRoomService().cybeVio(
                    mapOf(
                        "roomId" to IxreNixManager.getInstance().roomId,
                        "gameRoundId" to it,
                        "sitterUid" to sitterUid
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    /**
     * Holds the URL last requested, with empty meaning none. A repeat of the same URL is skipped
     * while its download is pending and after it succeeds.
     */
    private var resourceConfigUrl: String = ""
    fun downloadResourceConfig(url: String?) {
        if (url.isNullOrEmpty() || resourceConfigUrl == url) {
            return
        }
        resourceConfigUrl = url
        CommonHodorFileDownloader.download(url, object :
            CommonHodorFileDownloader.DownloadListener {
            // The parsed model goes into the companion object, so the effects of every instance
            // use whatever this parse returns.
            override fun onSucceed(filePath: String?, downloadUrl: String) {
                val content = KtvUtils.readFile(filePath)
                updateEffectUrlModel(JsonUtils.fromJson(content, CybeVioEffectUrlModel::class.java))
            }

            // Clearing the remembered URL lets the next snapshot that carries the same URL try
            // again.
            override fun onFailed(downloadUrl: String, e: Exception?) {
                resourceConfigUrl = ""
            }
        })
    }

    /**
     * Stops the countdown and undoes the EventBus registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimer()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because updateCybeVioInfo uses setValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: CybeVioInfoModel) {
        updateCybeVioInfo(model.cybeVioInfo)
    }

    companion object {
        const val SEAT_COUNT = 10
        const val TEAM_SIZE = SEAT_COUNT / 2
        const val STATE_NONE = 0
        const val STATE_ROUND = 1
        const val STATE_END = 2

        /**
         * Shared by every instance; it stays null until a download succeeds, and until then every
         * effect URL is null.
         */
        private var effectUrlModel: CybeVioEffectUrlModel? = null
        fun updateEffectUrlModel(model: CybeVioEffectUrlModel?) {
            effectUrlModel = model
        }
    }
}
