/*
 * Turns room game details for the undercover game into observable state: the current game model, a
 * list of user ids whose rows need redrawing, and a speaking or voting countdown in seconds.
 * Room-manager listeners and two EventBus subscriptions all feed handleGameDetail, which either
 * clears the game or passes the new model to dispatchGameInfo. dispatchGameInfo compares the
 * incoming model with the one held in gameInfo to drive toasts, mic muting, the joined flag and
 * the timer. Only then does it replace the held model. The public methods send room-service
 * requests keyed by roomId and the held sessionId; each does nothing when no game is held.
 */
package undercover.game

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.undercover.status.GameStatusManager
import app.userinfo2.UserInfoProvider
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnMicStateChangedListener
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.data.constants.InterestGameType
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import ktv.room.logging.IxreNixLogger
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("CheckResult")
class UndercoverGameViewModel : PresenterViewModel() {
    companion object {
        private const val TAG = "UndercoverGame"
    }

    /**
     * The model held here is mutated in place by several methods, which then assign it to itself
     * so that observers run again.
     */
    private val _gameInfo = MutableLiveData<UndercoverGameInfoModel>()
    val gameInfo get() = _gameInfo

    /**
     * Posted only when at least one id changed, so observers never get an empty list from this
     * class.
     */
    private val _userIdList = MutableLiveData<List<String>>()
    val userIdList get() = _userIdList

    /**
     * Seconds as a float, for example 12500 ms becomes 12.5.
     */
    private val _countdown = MutableLiveData<Float>()
    val countdown get() = _countdown

    private var timer: CountDownTimer? = null
    /**
     * Holds the length the current timer started with, not the live remaining time;
     * updateCountdown compares new server values against it.
     */
    private var remainMs = 0L

    // 是否已经结束发言
    private var speechEnded = false

    /**
     * Reads the room info from the manager instead of the callback argument, because only RoomInfo
     * carries roomGameDetail.
     */
    private val joinRoomListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            handleGameDetail(
                IxreNixManager.getInstance().getRoomInfo()?.roomGameDetail,
                "join"
            )
        }
    }

    private val roomInfoListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            handleGameDetail(
                roomInfo.roomGameDetail,
                "update"
            )
        }
    }

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            notifyGameInfoChanged()
        }
    }

    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            notifyGameInfoChanged()
        }
    }

    private val micStateListener = object : OnMicStateChangedListener {
        override fun onMicStateChanged(isLocalMuted: Boolean) {
            notifyGameInfoChanged()
        }
    }

    /**
     * Each listener added here and the EventBus registration have a matching removal in onCleared,
     * so the manager does not keep calling into a cleared ViewModel.
     */
    init {
        IxreNixManager.getInstance().addJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().addRoomInfoListener(roomInfoListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
        IxreNixManager.getInstance().addMicStateListener(micStateListener)
        EventBus.getDefault().register(this)
    }

    /**
     * The timer is cancelled last so that a pending onTick cannot write to countdown after
     * clearing.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().removeRoomInfoListener(roomInfoListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        IxreNixManager.getInstance().removeMicStateListener(micStateListener)
        cancelTimer()
    }

    private fun cancelTimer() {
        IxreNixLogger.logWithTag(TAG, "cancelTimer》》》》")
        this.timer?.cancel()
        this.timer = null
    }

    /**
     * Must run on the main thread, because it calls setValue on gameInfo and countdown.
     */
    private fun dispatchGameInfo(newInfo: UndercoverGameInfoModel, source: String) {
        IxreNixLogger.logWithTag(TAG, "dispatchGameInfo $source ${newInfo.toJson()}")
        // A session, status or current-speaker change counts as a new phase; other updates skip
        // the toasts, mute handling, flag reset and timer cancel below.
        if (newInfo.sessionId != gameInfo.value?.sessionId
            || gameInfo.value == null
            || newInfo.status != gameInfo.value?.status
            || gameInfo.value?.currentUser?.userId != newInfo.currentUser?.userId
        ) {
            IxreNixLogger.logWithTag(
                TAG,
                "dispatchGameInfo status changed $source newSessionId：${newInfo.sessionId}  oldSessionId：${gameInfo.value?.sessionId}  newStatus：${newInfo.status}  oldStatus：${gameInfo.value?.status}  oldUser:${gameInfo.value?.currentUser?.userId}-${gameInfo.value?.currentUser?.nickName}  newUser:${newInfo.currentUser?.userId}-${newInfo.currentUser?.nickName}"
            )
            // gameInfo still holds the previous model here, so this branch looks at the old status
            // and speaker; speechEnded stops the "发言时间结束" toast when the user already ended speech
            // through endSpeech.
            if (gameInfo.value?.status == 4
                && gameInfo.value?.currentUser?.userId == UserInfoProvider.getUserId()
                && !speechEnded) {
                ToastUtil.showToast("发言时间结束")
            } else if (newInfo.status == 4
                && newInfo.currentUser?.userId == UserInfoProvider.getUserId()) {
                ToastUtil.showToast("轮到你发言了")
                //开麦发言
                if (!IxreNixManager.getInstance().isMicOn) {
                    IxreNixManager.getInstance().openMic({ IxreNixManager.getInstance().setMuted(true) },
                        null)
                }
            }

            // 根据游戏状态更新麦克风
            if (!IxreNixManager.getInstance().isAutoPlay
                && !(newInfo.status == 0 || newInfo.status == 9
                        || newInfo.status == 4 && newInfo.currentUser?.userId == UserInfoProvider.getUserId())
            ) {
                // Reached when auto play is off and the new status is not 0 or 9, and also not
                // status 4 with this user as speaker; the mute call runs only when the mic is
                // already on.
                if (IxreNixManager.getInstance().isMicOn) {
                    IxreNixManager.getInstance().setMuted(false)
                }
            } else if (IxreNixManager.getInstance().isAutoPlay && newInfo.status == 4
                && newInfo.currentUser?.userId != UserInfoProvider.getUserId()
                && gameInfo.value?.currentUser?.userId == UserInfoProvider.getUserId()
                && IxreNixManager.getInstance().isMicOn
            ) {
                // Auto-play case: runs when status 4 passes from this user to another speaker and
                // the mic is on.
                IxreNixManager.getInstance().setMuted(false)
            }

            if (newInfo.status != 0) {
                gameInfo.value?.isJoinedGame = false
            }

            // Reset on each phase change, so an earlier endSpeech does not hide the time-over
            // toast in a later turn.
            speechEnded = false
            cancelTimer()
        }
        // Runs before gameInfo is replaced; it compares against the status held by
        // GameStatusManager rather than the one in gameInfo.
        updateUserIdList(newInfo)
        // The server model does not carry these local fields, so they are copied from the previous
        // model, with -1 and false when there was none.
        newInfo.preStatus = gameInfo.value?.status ?: -1
        newInfo.isJoinedGame = gameInfo.value?.isJoinedGame ?: false
        newInfo.joinedGameTime = gameInfo.value?.joinedGameTime ?: -1
        gameInfo.value = newInfo
        // Only statuses 4 and 5 keep a countdown; for example, moving from 5 to 6 cancels it even
        // if the server sent a remaining time.
        when (newInfo.status) {
            4, 5 -> {
                updateCountdown(newInfo.statusRemainMs)
            }

            else -> {
                cancelTimer()
            }
        }
    }

    /**
     * Any detail for another game type, or a null one, clears the undercover state.
     */
    private fun handleGameDetail(gameDetail: RoomGameDetail?, source: String) {
        if (gameDetail != null
            && gameDetail.roomGameId == InterestGameType.UNDER_COVER_GAME.value
        ) {
            dispatchGameInfo(gameDetail.undercoverGameInfo, source)
        } else {
            clearGame()
        }
    }

    /**
     * Re-emits the same model so views can redraw after a role, manager or mic change; nothing is
     * emitted while another game is active.
     */
    private fun notifyGameInfoChanged() {
        if (IxreNixManager.getInstance().getRoomInfo()?.roomGameDetail?.roomGameId ==
            InterestGameType.UNDER_COVER_GAME.value
        ) {
            _gameInfo.value = _gameInfo.value
        }
    }

    /**
     * Because null goes to updateUserIdList, the previous status and host rows are still listed
     * for redraw before the state is cleared.
     */
    private fun clearGame() {
        speechEnded = false
        _gameInfo.value = null
        updateUserIdList(null)
    }

    /**
     * Collects the ids whose rows need redrawing and posts them once. The owner's user id goes into
     * the same set alongside user ids. postValue may merge several calls made before the main
     * thread runs, and the HashSet does not keep order.
     */
    private fun updateUserIdList(newInfo: UndercoverGameInfoModel?) {
        val changeUserListId = HashSet<String>()
        // When the status is unchanged, rows from the old status map are not queued here; only the
        // per-user comparison below adds them.
        if (!(newInfo != null && GameStatusManager.getGameStatus() == newInfo.status)) {
            changeUserListId.addAll(GameStatusManager.getGameStatusUserIds())
        }

        // A null model stores -1, the same fallback dispatchGameInfo uses for preStatus.
        GameStatusManager.setGameStatus(newInfo?.status ?: -1)
        GameStatusManager.setCurrentGame(newInfo?.gameResult)
        val updated = newInfo?.run {
            // Adds the owner's id whenever the stored ended flag differs from creatorJoint.
            if (GameStatusManager.isGameEnded() != this.creatorJoint) {
                IxreNixManager.getInstance().getHostUserId()?.let { changeUserListId.add(it) }
            }
            GameStatusManager.setGameEnded(this.creatorJoint)

            val gameMap = this.playerStatusMap

            // Statuses 0 and 9, or a missing player map, drop every per-player status; the old ids
            // are queued first so those rows redraw without a badge.
            if (this.status == 0 || this.status == 9
                || gameMap == null
            ) {
                IxreNixManager.getInstance().getHostUserId()?.let { changeUserListId.add(it) }
                changeUserListId.addAll(GameStatusManager.getGameStatusUserIds())
                GameStatusManager.clearGameStatusMap()
            } else {
                for (key in gameMap.keys) {
                    val value = gameMap.get(key)
                    val userGameStatus = GameStatusManager.getUserGameStatus(key)
                    // Example: the stored status for a user is 2 and the map now says 3, so that
                    // user is queued; users that dropped out of the new map are not queued by this
                    // loop.
                    if (value == null || value != userGameStatus) {
                        changeUserListId.add(key)
                    }
                }
            }
            GameStatusManager.updateGameStatus(gameMap)

            val voteCandidateMap = this.voteCandidateMap
            // Old vote ids are queued in both branches; the stored vote map is cleared only
            // outside status 5 or when no candidate map came.
            if (this.status == 5 && voteCandidateMap != null) {
                changeUserListId.addAll(GameStatusManager.getVoteStatusUserIds())
            } else {
                changeUserListId.addAll(GameStatusManager.getVoteStatusUserIds())
                GameStatusManager.clearVoteStatusMap()
            }
            GameStatusManager.updateGameVoteStatus(voteCandidateMap)
        }
        // updated is null at least whenever newInfo is null, because the safe-call run is then
        // skipped.
        if (updated.isNull()) {
            IxreNixManager.getInstance().getHostUserId()?.let { changeUserListId.add(it) }
            changeUserListId.addAll(GameStatusManager.getGameStatusUserIds())
            GameStatusManager.setGameEnded(false)
            GameStatusManager.clearGameStatusMap()
            GameStatusManager.clearVoteStatusMap()
        }
        ModuleLogger.log(Logger2.ImLogger, TAG, "changeUserListId $changeUserListId")
        // The ArrayList copy gives observers a List while the set stays local.
        if (changeUserListId.isNotEmpty()) {
            val arrayList = ArrayList<String>()
            arrayList.addAll(changeUserListId)
            _userIdList.postValue(arrayList)
        }
    }

    private fun updateCountdown(countdownMs: Long) {
        // Example: a timer started with 30000 and a new value of 29500 differ by 500, so the
        // running timer is kept; ten seconds later a value of 20000 differs by 10000 and restarts
        // it.
        if (abs(remainMs - countdownMs) < 2000 && timer != null) {
            IxreNixLogger.logWithTag(TAG, "updateTime 》》》》  return")
            return
        }
        IxreNixLogger.logWithTag(TAG, "updateTime 》》》")
        remainMs = countdownMs
        timer?.cancel()
        timer = null
        // The first value is set at once, because CountDownTimer only sends its first tick after
        // start.
        countdown.value = remainMs / 1000.0f

        // onFinish is empty, so countdown keeps the last tick value, which is up to one second
        // above zero.
        timer = object : CountDownTimer(remainMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdown.value = millisUntilFinished / 1000.0f
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    /**
     * Returns without a request when no game is held; a success result is ignored and errors go to
     * ErrorManager.
     */
    fun fetchGameInfo() {
        val currentGameInfo = _gameInfo.value ?: return
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = currentGameInfo.sessionId
        // subscribeSafely comes from PresenterViewModel; the two lambdas are the success and error
        // handlers.
        subscribeSafely(
            ServiceRegistry.getRoomService().finishUndercoverSession(params),
            { onFetchGameInfoSuccess(it) },
            { onFetchGameInfoError(it) }
        )
    }

    private fun onFetchGameInfoSuccess(it: NONE) {

    }

    private fun onFetchGameInfoError(it: Throwable) {
        ErrorManager.handleError(it)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InterestGameMessageModel) {
        handleGameDetail(
            event.gameDetail,
            "event"
        )
    }

    /**
     * The seat check applies only without auto play; a null remainSeatCount counts as 0, so the
     * call returns when no seat count was sent.
     */
    fun joinGame() {
        if (!IxreNixManager.getInstance().isAutoPlay && (gameInfo.value?.remainSeatCount
                ?: 0) <= 0
        ) {
            return
        }
        var localGame: UndercoverGameInfoModel? = null
        IxreNixLogger.logWithTag(TAG, "joinGame")
        // The Elvis return exits joinGame when no game model is held.
        _gameInfo.value?.apply {
            localGame = this
        } ?: return
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = localGame?.sessionId
        subscribeSafely(
            ServiceRegistry.getRoomService().joinUndercover(params),
            { onJoinGameSuccess(localGame, it) },
            { onJoinGameError(it) }
        )
    }

    private fun onJoinGameSuccess(local: UndercoverGameInfoModel?, it: NONE) {
        IxreNixLogger.logWithTag(TAG, "joinGame success")
        var localGame: UndercoverGameInfoModel? = local
        _gameInfo.value?.apply {
            localGame = this
            localGame?.isJoinedGame = true
            localGame?.joinedGameTime = System.currentTimeMillis()
            _gameInfo.value = _gameInfo.value
        }
    }

    private fun onJoinGameError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    fun leaveGame() {
        var localGame: UndercoverGameInfoModel?
        _gameInfo.value?.apply {
            localGame = this
            val params = HashMap<String, Any?>()
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["sessionId"] = localGame?.sessionId
            subscribeSafely(
                ServiceRegistry.getRoomService().startUndercover(params),
                { onLeaveGameSuccess(it) },
                { onLeaveGameError(it) }
            )
        }
    }

    private fun onLeaveGameSuccess(it: NONE) {
    }

    private fun onLeaveGameError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    /**
     * Like joinGame but without the seat check; nothing is sent when no game is held.
     */
    fun cancelJoinGame() {
        IxreNixLogger.logWithTag(TAG, "cancelJoinGame")
        var localGame: UndercoverGameInfoModel? = null
        _gameInfo.value?.apply {
            localGame = this
            val params = HashMap<String, Any?>()
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["sessionId"] = localGame?.sessionId
            subscribeSafely(
                ServiceRegistry.getRoomService().quitUndercover(params),
                { onCancelJoinSuccess(localGame, it) },
                { onCancelJoinError(it) }
            )
        }
    }

    private fun onCancelJoinSuccess(local: UndercoverGameInfoModel?, it: NONE) {
        IxreNixLogger.logWithTag(TAG, "cancelJoinGame success")
        var localGame: UndercoverGameInfoModel? = local
        _gameInfo.value?.apply {
            localGame = this
            localGame?.isJoinedGame = false
            // The time is also stamped on cancel, so joinedGameTime records the last change of the
            // joined flag.
            localGame?.joinedGameTime = System.currentTimeMillis()
            _gameInfo.value = _gameInfo.value
        }
    }

    private fun onCancelJoinError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    /**
     * Success sets speechEnded, which stops the time-over toast when this user's turn then ends.
     */
    fun endSpeech() {
        _gameInfo.value?.apply {
            val params = HashMap<String, Any?>()
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["sessionId"] = this.sessionId
            subscribeSafely(
                ServiceRegistry.getRoomService().stopUndercoverSpeak(params),
                { onEndSpeechSuccess(it) },
                { onEndSpeechError(it) }
            )
        }
    }

    private fun onEndSpeechSuccess(it: NONE) {
        speechEnded = true
    }

    private fun onEndSpeechError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    /**
     * 点击麦上玩家：投票阶段自己可投票（GameStatusManager.isSelfUndercover）时，投给状态为投票中的该玩家；
     * 其他时候不做处理。
     */
    fun onUserClick(targetUid: String) {
        // All three checks use local state, so a click on a user with no stored status, or one not
        // equal to PLAYER_STATUS_VOTING, sends nothing.
        if (targetUid.isEmpty() || !GameStatusManager.isSelfUndercover
            || GameStatusManager.getUserGameStatus(targetUid) != UndercoverGameInfoModel.PLAYER_STATUS_VOTING) {
            return
        }
        _gameInfo.value?.apply {
            val params = HashMap<String, Any?>()
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["sessionId"] = this.sessionId
            params["targetUid"] = targetUid
            subscribeSafely(ServiceRegistry.getRoomService().voteUndercover(params), { }, { ErrorManager.handleError(it) })
        }
    }

    // 踢人
    fun kickPlayer(targetUid: String) {
        _gameInfo.value?.apply {
            // This return is inside an inline apply, so it leaves kickPlayer.
            if (targetUid.isEmpty()) {
                return
            }
            val params = HashMap<String, Any?>()
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["sessionId"] = this.sessionId
            params["targetUid"] = targetUid
            subscribeSafely(
                ServiceRegistry.getRoomService().kickUndercoverPlayer(params),
                { onKickPlayerSuccess(it) },
                { onKickPlayerError(it) }
            )
        }
    }

    private fun onKickPlayerSuccess(it: NONE) {
    }

    private fun onKickPlayerError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RemoveSingerMessageModel) {
        val currentInfo = gameInfo.value ?: return
        // Only the local flag is cleared and re-emitted; no request is sent, and other users'
        // removals are ignored.
        if (event.user.userId == UserInfoProvider.getUserId() && currentInfo.isJoinedGame) {
            currentInfo.isJoinedGame = false
            gameInfo.value = gameInfo.value
        }
    }
}
