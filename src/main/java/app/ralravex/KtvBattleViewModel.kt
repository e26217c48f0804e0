/*
 * Keeps the current battle state for a room and two nine-slot seat lists, one for this room and
 * one for the opponent room, which the UI observes through LiveData. Battle info arrives from room
 * info or from EventBus messages handled on the main thread. Each update first caches the opponent
 * owner id and then rebuilds the opponent seats from the opponent's players. Battle actions are
 * network calls that run on the io scheduler, deliver on the main thread and are added to
 * disposables. The EventBus registration made at construction is removed in onCleared.
 */
package app.ralravex

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeResponseMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitApplyMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitResponseMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.BattleRecoSetting
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitApplyModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktv.ConnectionOptions
import ktv.RoomMember
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

/**
 * 厅主ViewModel:
 * 1.保存/维护battle信息，当battle信息更新时通知列表更新
 * 2.两个列表，一个是当前厅主麦位，一个是当前厅主对手麦位
 */
class KtvBattleViewModel : PresenterViewModel() {

    val currentUser = MutableLiveData<IxreNixUser>()
    val battleInfo = MutableLiveData<IxreNixBattleInfoModel>()

    /**
     * Starts with nine placeholder users, so index i always holds singPosition i + 1 (index 0 is
     * position 1, index 8 is position 9). Slot 0 is written by updateCurrentUser and slots 1 to 8
     * by applyGuestList.
     */
    val seatUsers =
        MutableLiveData<ArrayList<IxreNixUser>>(arrayListOf<IxreNixUser>().apply {
            for (i in 0 until 9) {
                add(IxreNixUser().apply { singPosition = i + 1 })
            }
        })

    /**
     * Same nine-slot layout as seatUsers, but for the opponent room; it is rewritten only by
     * fillTargetGuestList.
     */
    val targetSeatUsers =
        MutableLiveData<ArrayList<IxreNixUser>>(arrayListOf<IxreNixUser>().apply {
            for (i in 0 until 9) {
                add(IxreNixUser().apply { singPosition = i + 1 })
            }
        })

    val notAgreeBattle: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * The add-time and quit fields below are pulse values: each event handler sets the message and
     * then null, so observers must ignore null.
     */
    val addTimeApplyModel: MutableLiveData<RoomMember> = MutableLiveData<RoomMember>()

    val addTimeResponseModel: MutableLiveData<ConnectionOptions> =
        MutableLiveData<ConnectionOptions>()

    val quitApplyModel: MutableLiveData<IxreNixBattleQuitApplyModel> =
        MutableLiveData<IxreNixBattleQuitApplyModel>()

    val quitResponseModel: MutableLiveData<IxreNixBattleQuitResponseModel> =
        MutableLiveData<IxreNixBattleQuitResponseModel>()

    val recoSetting: MutableLiveData<BattleRecoSetting> = MutableLiveData<BattleRecoSetting>()

    val pkUsers = arrayListOf<IxreNixUser>()
    val pkGuests = arrayListOf<IxreNixUser>()

    // 缓存对手房间属主userId
    private var targetRoomCreatorId: String? = null

    init {
        // Registration happens once per instance and must stay paired with the unregister in
        // onCleared. Otherwise the bus keeps a reference to a cleared ViewModel and keeps
        // delivering events to it.
        EventBus.getDefault().register(this)
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo?) {
        updateBattleInfo(roomInfo?.roomBattleInfo)
    }

    /**
     * 保存当前battle信息，告知battle信息已更新
     */
    fun updateBattleInfo(battleInfo: IxreNixBattleInfoModel?) {
        // Null is stored as well, so observers learn that the battle ended or is unknown.
        this.battleInfo.value = battleInfo

        if (battleInfo?.target == null) {
            // The cache has three cases. No target clears it, and a non-empty creator id replaces
            // it. An empty or null creator id keeps the previous value, so a partial target update
            // does not lose the owner.
            targetRoomCreatorId = null
        } else if (!battleInfo.target.roomCreatorId.isNullOrEmpty()) {
            targetRoomCreatorId = battleInfo.target.roomCreatorId
        }

        battleInfo?.target?.let {
            it.players?.toList()?.let { list ->
                if (fillTargetGuestList(list).isNull()) {
                    fillTargetGuestList(emptyList())
                }
            }
        }
    }

    /**
     * 保存当前user的麦位信息
     */
    fun updateCurrentUser(ixreNixUser: IxreNixUser) {
        // The first user is always stored. Later users are stored only when areContentsTheSame
        // reports a change, which avoids needless seat list notifications.
        if (this.currentUser.value == null) {
            this.currentUser.value = ixreNixUser
            seatUsers.value?.set(0, ixreNixUser)
            // The list is changed in place, so assigning the same instance back is what makes
            // LiveData notify observers.
            seatUsers.value = seatUsers.value
        } else if (!ixreNixUser.areContentsTheSame(this.currentUser.value)) {
            this.currentUser.value = ixreNixUser
            seatUsers.value?.set(0, ixreNixUser)
            seatUsers.value = seatUsers.value
        }
    }

    /**
     * 初始化厅主麦位数据（麦位0是主播，没有则清除麦上的人员保留麦位信息）
     */
    fun applyGuestList(guestList: ArrayList<IxreNixUser>) {
        seatUsers.value?.let {
            // seat runs one ahead of index, so it always equals the slot's singPosition. For
            // example, at index 3 seat is 4, and the guest with singPosition 4 is placed there.
            // Index 0 is skipped, which keeps the current user in slot 0.
            var seat = 1
            for ((index, user) in it.withIndex()) {
                if (index > 0) {
                    val guest = guestList.find { guest ->
                        seat == guest.singPosition
                    }
                    if (guest != null) {
                        it[index] = guest
                    } else {
                        // An empty slot is replaced by a fresh placeholder with the same
                        // singPosition only if it still holds a user. Slots that are already empty
                        // keep their placeholder.
                        if (!user.userId.isNullOrEmpty()) {
                            it[index] = IxreNixUser().apply { singPosition = it[index].singPosition }
                        }
                    }
                }
                seat++
            }
            seatUsers.value = it
        }
    }

    /**
     * 初始化对手房间座位用户信息，严格按 singPosition 对应
     */
    fun fillTargetGuestList(guestList: List<IxreNixUser>) {
        targetSeatUsers.value?.let {
            for ((index, user) in it.withIndex()) {
                // Players are matched by singPosition, not by list order. If two players share a
                // position, find takes the first one; positions outside 1 to 9 are never placed.
                val targetPull = guestList.find { it.singPosition == index + 1 }
                if (targetPull != null) {
                    if (!targetRoomCreatorId.isNullOrEmpty()) {
                        // This changes the passed-in player object itself, marking it as room
                        // owner when its userId matches the cached opponent owner id.
                        if (targetPull.userId == targetRoomCreatorId && !targetPull.isRoomOwner) {
                            targetPull.isRoomOwner = true
                        }
                    }
                    it[index] = targetPull
                } else {
                    if (!user.userId.isNullOrEmpty()) {
                        it[index] = IxreNixUser().apply { singPosition = it[index].singPosition }
                    }
                }

            }
            // Assigning the same mutated list back triggers the observer update.
            targetSeatUsers.value = it
        }
    }

    fun openBattleRivalMic() {
        // Does nothing while there is no battle or it has no battleId. The same guard is used by
        // every battle request below.
        battleInfo.value?.battleId?.let { bId ->
            disposables.add(
                ServiceRegistry.roomService.openBattleRivalMic(
                    hashMapOf<String, Any>(
                        "battleId" to bId,
                        "roomId" to IxreNixManager.getInstance().roomId
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // The log reads battleInfo when the response arrives, so it can show a
                        // newer id than the bId that was sent.
                        IxreNixLogger.logText("live battle openBattleRivalMic success: pkId:${battleInfo.value?.battleId ?: ""}")
                    }, {
                        // A failure is passed to ErrorManager and logged; observers get no
                        // LiveData signal.
                        ErrorManager.handleError(it)
                        IxreNixLogger.logText("live battle openBattleRivalMic fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it?.message}")
                    })
            )
        }
    }

    fun closeBattleRivalMic() {
        battleInfo.value?.battleId?.let { bId ->
            disposables.add(
                ServiceRegistry.roomService.closeBattleRivalMic(
                    hashMapOf<String, Any>(
                        "battleId" to bId,
                        "roomId" to IxreNixManager.getInstance().roomId
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        IxreNixLogger.logText("live battle closeBattleRivalMic success: pkId:${battleInfo.value?.battleId ?: ""}")
                    }, {
                        ErrorManager.handleError(it)
                        IxreNixLogger.logText("live battle closeBattleRivalMic fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it?.message}")
                    })
            )
        }
    }

    /**
     * Sends only the quit request; any change to the battle state is expected to arrive later
     * through battle info updates.
     */
    fun quitPk() {
        battleInfo.value?.battleId?.let { bId ->
            disposables.add(
                ServiceRegistry.roomService.quitBattle(
                    hashMapOf<String, Any>(
                        "battleId" to bId,
                        "roomId" to IxreNixManager.getInstance().roomId
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        IxreNixLogger.logText("live battle quitPk success: pkId:${battleInfo.value?.battleId ?: ""}")
                    }, {
                        ErrorManager.handleError(it)
                        IxreNixLogger.logText("live battle quitPk fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it?.message}")
                    })
            )
        }
    }

    fun stopBattleApply() {
        battleInfo.value?.battleId?.let { bId ->
            disposables.add(
                ServiceRegistry.roomService.stopBattleApply(
                    hashMapOf<String, Any>(
                        "battleId" to bId,
                        "roomId" to IxreNixManager.getInstance().roomId
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // The toast only confirms that the stop request was sent to the opponent;
                        // the battle itself goes on until they answer.
                        ToastUtil.showToast("已向对方发起结束厅战申请")
                        IxreNixLogger.logText("live battle stopBattleApply success: pkId:${battleInfo.value?.battleId ?: ""}")
                    }, {
                        ErrorManager.handleError(it)
                        IxreNixLogger.logText("live battle stopBattleApply fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it?.message}")
                    })
            )
        }
    }

    fun respondBattleStartAgain(agree: Boolean) {
        // Uses a read-only map with a Boolean value, while the other requests build a HashMap of
        // String to Any.
        battleInfo.value?.battleId?.let { bId ->
            disposables.add(ServiceRegistry.roomService.applyBattleAgain(
                mapOf(
                    "roomId" to IxreNixManager.getInstance().roomId,
                    "battleId" to bId,
                    "agreeBattle" to agree
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Only a true result is published. notAgreeBattle is never reset to false
                    // here, so once set it stays true for this instance.
                    if (it.notAgreeBattle == true) {
                        notAgreeBattle.value = true
                    }
                }, {
                    ErrorManager.handleError(it)
                    IxreNixLogger.logText("live battle respondBattleStartAgain fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it?.message}")
                }))
        }
    }

    /**
     * 切换座位
     */
    fun switchSeat(seatNo: Int) {
        // Seat numbers outside 2 to 10 return silently with no request and no feedback, so seat 1
        // can never be requested here.
        if (seatNo !in 2..10) {
            return
        }
        val requestParam = HashMap<String, String>()
        requestParam["roomId"] = IxreNixManager.getInstance().roomId
        requestParam["seatNo"] = seatNo.toString()
        disposables.add(
            ServiceRegistry.roomService.changeSingSeat(
                requestParam
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    ToastUtil.showToast("切换成功")
                }, {
                    // This path reports errors through the AppFeatureApi provider instead of
                    // ErrorManager. If the provider returns null, the error is dropped.
                    ServiceLocator.getProvider(AppFeatureApi::class.java).get()?.showError(it)
                })
        )
    }

    /**
     * MAIN thread mode keeps every LiveData value assignment in these handlers on the main thread,
     * which setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattleInfoUpdateEvent(model: IxreNixBattleInfoMessageModel) {
        updateBattleInfo(model.battleInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattleAddTimeRespEvent(model: IxreNixBattleAddTimeResponseMessageModel) {
        // Active observers get the message at once and then null. An observer that becomes active
        // later sees only null, so a stale message is not replayed.
        addTimeResponseModel.value = model.messageModel
        addTimeResponseModel.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattleAddTimeApplyEvent(model: IxreNixBattleAddTimeMessageModel) {
        addTimeApplyModel.value = model.messageModel
        addTimeApplyModel.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattleQuitApplyEvent(model: IxreNixBattleQuitApplyMessageModel) {
        quitApplyModel.value = model.messageModel
        quitApplyModel.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattleQuitRespEvent(model: IxreNixBattleQuitResponseMessageModel) {
        quitResponseModel.value = model.messageModel
        quitResponseModel.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // super.onCleared runs first and the bus unregistration follows, so no further events
        // reach this instance once it is cleared.
        EventBus.getDefault().unregister(this)
    }
}
