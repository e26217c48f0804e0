package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.account.AccountHolder
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.framework.model.event.NetWorkEvent
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.InterestGameType
import com.kwai.hisense.live.data.model.message.DranenexCmtModel
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.DranenexAnswerRightEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GameStateChangeEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawData
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import dranenex.state.DranenexStateHolder
import io.reactivex.Observable
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 你画我猜：本房间的游戏数据（来自房间推送的游戏详情）、倒计时、画板内容与玩家操作。
 */
@SuppressLint("CheckResult")
class DranenexGameViewModel : PresenterViewModel() {

    private val gameInfoLiveData = MutableLiveData<RoomDranenexGameInfo>()

    /** 当前阶段剩余秒数 */
    private val timeLiveData = MutableLiveData<Long>()

    /** 画板最新内容：画手本地的笔迹（画板弹窗与房间内画板互相同步） */
    val drawDataLiveData = MutableLiveData<DrawData>()

    /** 本局作品收到的赞/踩 */
    val cmtLiveData = MutableLiveData<DranenexCmtModel>()

    /** 本轮画作的整幅内容，打开画板弹窗和本轮结算时展示 */
    private var savedDrawData: DrawData? = null

    private var timer: CountDownTimer? = null
    private var timerRemainMs = 0L

    init {
        EventBus.getDefault().register(this)
        // 进房时房间信息里已有的游戏详情
        updateGameInfo(IxreNixManager.getInstance().roomInfo?.roomGameDetail?.takeIf {
            it.roomGameStatus == 1 && it.roomGameId == InterestGameType.DRANENEX_GAME.value
        }?.dranenexGameInfo)
    }

    fun getGameInfoLiveData(): MutableLiveData<RoomDranenexGameInfo> = gameInfoLiveData

    fun getTimeLiveData(): MutableLiveData<Long> = timeLiveData

    fun getSavedDrawData(): DrawData? = savedDrawData

    fun isDrawer(): Boolean = gameInfoLiveData.value?.drawingUser?.userId == AccountHolder.getUserId()

    fun isJoined(): Boolean = gameInfoLiveData.value?.playerInfos?.any {
        it.playerInfo?.userId == AccountHolder.getUserId()
    } == true

    /**
     * 画手画出的新内容（增量或整幅）：交给房间内的画板显示；整幅的内容同时记为本轮画作。
     * Only the drawer's strokes of the running round count.
     */
    fun updateDrawData(drawData: DrawData?) {
        drawData ?: return
        if (!isDrawer() || gameInfoLiveData.value?.status != RoomDranenexGameInfo.DRANENEX_DRAWING) {
            return
        }
        drawData.drawingUserId = AccountHolder.getUserId()
        if (drawData.isWholePath) {
            saveDrawData(drawData)
        }
        drawDataLiveData.value = drawData
    }

    fun saveDrawData(drawData: DrawData?) {
        if (drawData?.isWholePath == true) {
            savedDrawData = drawData
        }
    }

    fun updateGameInfo(info: RoomDranenexGameInfo?) {
        val old = gameInfoLiveData.value
        if (info == null) {
            if (old != null) {
                clearGame()
            }
            return
        }
        // 新的一局或新一轮选词开始时，上一轮的画作作废
        if (info.sessionId != old?.sessionId || info.status == RoomDranenexGameInfo.DRANENEX_SELECTING) {
            savedDrawData = null
        }
        // 加入的状态只在本地，随新数据带过去
        if (info.sessionId == old?.sessionId) {
            info.isJoinedGame = old.isJoinedGame
            info.joinedGameTime = old.joinedGameTime
        }
        if (old != null && info.sessionId != old.sessionId) {
            DranenexStateHolder.reset()
        }
        updateStateHolder(info)
        if (info.statusRemainMs > 0) {
            startTimer(info.statusRemainMs, info.status != old?.status || info.sessionId != old.sessionId)
        } else {
            cancelTimer()
        }
        gameInfoLiveData.value = info
    }

    /**
     * 座位上的游戏状态：每个玩家的状态、房主是否参加；有变化的用户通知座位刷新，新答对的玩家单独通知。
     */
    private fun updateStateHolder(info: RoomDranenexGameInfo) {
        val changedIds = HashSet<String>()
        if (DranenexStateHolder.roundActive != info.creatorIsJoin) {
            DranenexStateHolder.roundActive = info.creatorIsJoin
            IxreNixManager.getInstance().getHostUserId()?.let { changedIds.add(it) }
        }
        DranenexStateHolder.gameActive = info.status != RoomDranenexGameInfo.DRANENEX_NOT_START
        info.playerInfos.forEach { player ->
            val userId = player.playerInfo?.userId ?: return@forEach
            val answeredBefore = DranenexStateHolder.getPlayerInfo(userId)?.status ==
                    RoomDranenexGameInfo.DranenexPlayerInfo.STATUS_ANSWER_RIGHT
            DranenexStateHolder.updatePlayerInfo(userId, player)?.let { changedIds.add(it) }
            if (!answeredBefore && player.status == RoomDranenexGameInfo.DranenexPlayerInfo.STATUS_ANSWER_RIGHT) {
                EventBus.getDefault().post(DranenexAnswerRightEvent(userId))
            }
        }
        if (changedIds.isNotEmpty()) {
            EventBus.getDefault().post(GameStateChangeEvent(changedIds, false))
        }
    }

    private fun clearGame() {
        cancelTimer()
        savedDrawData = null
        gameInfoLiveData.value = null
        DranenexStateHolder.reset()
    }

    /**
     * A new status restarts the count; within one status a push whose time is within 2 s of the
     * running count keeps it.
     */
    private fun startTimer(remainMs: Long, restart: Boolean) {
        if (!restart && timer != null && Math.abs(timerRemainMs - remainMs) < 2000) {
            return
        }
        cancelTimer()
        timerRemainMs = remainMs
        timeLiveData.value = remainMs / 1000
        timer = object : CountDownTimer(remainMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerRemainMs = millisUntilFinished
                timeLiveData.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                timerRemainMs = 0
                timeLiveData.value = 0
            }
        }.also { it.start() }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
        timerRemainMs = 0
    }

    private fun sessionParams(): HashMap<String, Any> = hashMapOf(
        "roomId" to IxreNixManager.getInstance().roomId,
        "sessionId" to (gameInfoLiveData.value?.sessionId ?: "")
    )

    private fun request(observable: Observable<NONE>, onDone: () -> Unit = {}) {
        subscribeSafely(observable, { onDone() }, { ErrorManager.handleError(it) })
    }

    fun startGame() {
        request(ServiceRegistry.roomService.startDranenex(sessionParams()))
    }

    /** 加入或退出本局 */
    fun toggleJoin() {
        val info = gameInfoLiveData.value ?: return
        if (isJoined() || info.isJoinedGame()) {
            request(ServiceRegistry.roomService.quitDranenex(sessionParams())) {
                info.isJoinedGame = false
                gameInfoLiveData.value = info
            }
        } else {
            request(ServiceRegistry.roomService.joinDranenex(sessionParams())) {
                info.isJoinedGame = true
                info.joinedGameTime = System.currentTimeMillis()
                gameInfoLiveData.value = info
            }
        }
    }

    fun selectWord(word: String) {
        if (word.isEmpty()) return
        val params = sessionParams()
        params["word"] = word
        request(ServiceRegistry.roomService.selectDranenexWord(params))
    }

    fun changeWords() {
        request(ServiceRegistry.roomService.changeDranenexWords(sessionParams()))
    }

    /** action 1 赞，其他为踩 */
    fun commentPic(action: Int) {
        val params = sessionParams()
        params["action"] = action
        params["targetUser"] = gameInfoLiveData.value?.drawingUser?.userId ?: ""
        request(ServiceRegistry.roomService.commentDranenexPic(params))
    }

    fun finishSession() {
        request(ServiceRegistry.roomService.finishDranenexSession(sessionParams()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: InterestGameMessageModel) {
        val detail = model.gameDetail
        updateGameInfo(
            if (detail != null && detail.roomGameStatus == 1 && detail.roomGameId == InterestGameType.DRANENEX_GAME.value) {
                detail.dranenexGameInfo
            } else {
                null
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDranenexCmt(model: DranenexCmtModel) {
        if (model.sessionId == gameInfoLiveData.value?.sessionId) {
            cmtLiveData.value = model
        }
    }

    /**
     * 断网期间可能漏掉游戏推送：网络恢复后按房间信息里当前的游戏详情重新同步一次。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetWorkEvent) {
        IxreNixLogger.logWithTag(TAG, "network connected:${event.isNetworkConnected}")
        if (event.isNetworkConnected) {
            onEventMainThread(InterestGameMessageModel(IxreNixManager.getInstance().roomInfo?.roomGameDetail))
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAG = "DranenexGame"
    }
}
