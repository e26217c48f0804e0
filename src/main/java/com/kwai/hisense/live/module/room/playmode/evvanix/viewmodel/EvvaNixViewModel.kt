/*
 * Holds the state for an eight-seat pairing round in a live room and turns server round info into
 * per-seat display flags. Round info comes in through updateFromRoomInfo or the EventBus message.
 * It is stored in infoLiveData and then passed to refreshSeats, which rebuilds seatsLiveData from
 * copies of the current seats. refreshGuests places room guests into those seats by sing position.
 * The local pick in selectedUser feeds back into refreshSeats through toggleSelectedUser. Requests
 * run on the io scheduler and deliver on the main thread, and their subscriptions go into
 * disposables, which onCleared clears after leaving EventBus.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.EvvaNixInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomEvvaNixInviteMessageModel
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRejectMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.account.AccountHolder
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalmevik.base.tracker.page.Analytics
import app.bridge6.AppFeatureApi

class EvvaNixViewModel : BaseViewModel() {

    companion object {
        /**
         * Both refresh methods build exactly this many entries, and refreshSeats reads the old
         * list at indexes 0 to 7, so the list must never hold fewer than eight.
         */
        const val SEAT_COUNT = 8
    }

    // 对外暴露数据流

    // 视频席位列表（动态更新）
    val seatsLiveData = MutableLiveData(
        ArrayList<EvvaNixUser>().apply {
            // The list starts with eight placeholders, so the first refreshSeats copies them
            // instead of taking its empty branch. Their showPosition keeps the EvvaNixUser
            // default, while refreshGuests numbers seats 1 to 8.
            repeat(SEAT_COUNT) {
                add(EvvaNixUser())
            }
        }
    )

    val ktvUserLiveData = MutableLiveData<EvvaNixUser?>()

    val ownerLiveData = MutableLiveData<EvvaNixUser?>()

    val cachedUsers = ArrayList<EvvaNixUser>()

    // 内部持有的选中对象
    private var selectedUser: EvvaNixUser? = null

    // === 绑定邀请 ===
    val inviteLiveData = MutableLiveData<RoomEvvaNixInviteMessageModel?>()

    // === 邀请被拒绝 ===
    private val rejectLiveData = MutableLiveData<RoomEvvaNixRejectMessageModel?>()

    /**
     * Latest round info. Its status (0 to 4) sets the seat flags, and refreshGuests,
     * confirmSelection, changeToNextStep and toggleSelectedUser all read it.
     */
    val infoLiveData = MutableLiveData<EvvaNixInfoModel?>()

    init {
        // Registering here is what delivers the @Subscribe handlers below, and onCleared undoes
        // it.
        EventBus.getDefault().register(this)
    }

    /**
     * Copies every seat into a new list so observers receive a new instance, then recomputes each
     * seat's flags from the round info.
     */
    fun refreshSeats(model: EvvaNixInfoModel?) {
        if (model == null) return

        // A local pick only survives while status is 3, the stage where select buttons appear.
        if (model.status != 3) {
            selectedUser = null
        }

        val currentList = seatsLiveData.value
        val newList = ArrayList<EvvaNixUser>()

        if (currentList.isNullOrEmpty()) {
            for (i in 0 until SEAT_COUNT) {
                newList.add(EvvaNixUser().apply {
                    showPosition = i + 1 // 初始化 showPosition
                })
            }
        } else {
            for (i in 0 until SEAT_COUNT) {
                val oldUser = currentList[i]
                newList.add(EvvaNixUser().copyOf(oldUser))
            }
        }

        val giftInfoMap = model.giftInfo
        val pickInfoMap = model.pickInfo

        // 自己是否在坐席上
        val hasOnMicUser = if (!IxreNixManager.getInstance().isHost()) newList.any { it.user?.userId == AccountHolder.getUserId() } else false
        // 是否是自己主持，是自己的话可以选人
        val isOwner = IxreNixManager.getInstance().isOwner()
        val isSelfHost = IxreNixManager.getInstance().isHost()

        for (u in newList) {
            // Gift and pick values are keyed by sing position and default to -1. For example,
            // giftInfo {3: 10} gives 10 to the seat at position 3 and -1 to every other seat,
            // including empty ones.
            u.giftCount = giftInfoMap?.firstNotNullOfOrNull {
                if (it.key == u.user?.singPosition) {
                    it.value
                } else {
                    null
                }
            } ?: -1
            u.pickIndex = pickInfoMap?.firstNotNullOfOrNull {
                if (it.key == u.user?.singPosition) {
                    it.value
                } else {
                    null
                }
            } ?: -1

            // isShowResult: status == 4
            u.isShowResult = model.status == 4

            // isPickEachOther: 双向奔赴且互选
            val isPickEachOther = pickInfoMap?.let {
                // A seat counts as a mutual pick only if its target picked it back. With pickInfo
                // {3: 5, 5: 3}, positions 3 and 5 are both true. With {3: 5, 5: 4}, position 3 is
                // false.
                if (it.containsKey(u.user?.singPosition)) {
                    val targetPosition = it[u.user?.singPosition]
                    it.containsKey(targetPosition) && it[targetPosition] == u.user?.singPosition
                } else {
                    false
                }
            } ?: false
            u.isPickEachOther = isPickEachOther

            // isShowGiftValue: status == 2
            // 礼物值展示仅仅在 status == 2 的情况下展示
            u.isShowGiftValue = model.status == 2

            // isQueen: queenIdx 对应的坐席
            u.isQueen = model.queenIdx > 0 && u.user?.singPosition == model.queenIdx

            // isKing: kingIdx 对应的坐席
            u.isKing = model.kingIdx > 0 && u.user?.singPosition == model.kingIdx

            // 右上角是否展示参与选择的icon
            if (isSelfHost || isOwner) {
                // 是自己
                u.isOwnerOrHost = true
                // 主持人可以一直看到自己选的角色
                u.isSelect = pickInfoMap?.containsKey(u.user?.singPosition) ?: false
                // 右上角按键（代表可以被选定的人）
                u.isShowSelectButton = model.status == 3
            } else {
                // 当前坐席的角色是否是自己可见的，对自己可见的就展示icon，否则不展示
                u.isOwnerOrHost = false
                // 右上角按键（代表可以被选定的人）
                u.isShowSelectButton = (model.status == 3 &&
                    // 是否有人在坐席上
                    hasOnMicUser && u.user?.userId?.isNotEmpty() == true) &&
                    // 被选择的不能是自己
                    u.user?.userId != AccountHolder.getUserId()
                // Guests see a seat as selected only when its button shows and the id matches the
                // local pick. Host and owner instead see every seat that appears in pickInfo.
                u.isSelect = u.isShowSelectButton && u.user?.userId == selectedUser?.user?.userId
            }
        }

        // setValue has to run on the main thread. The callers here are main-thread EventBus
        // handlers and UI actions.
        seatsLiveData.value = newList
    }

    /**
     * Builds fresh seats numbered 1 to 8 and fills each one with the guest whose singPosition
     * equals index + 3. Seat index 0 takes position 3, and index 7 takes position 10.
     */
    fun refreshGuests(guestList: ArrayList<IxreNixUser>) {
        val currentList = seatsLiveData.value
        val newList = ArrayList<EvvaNixUser>()
        for (i in 0 until SEAT_COUNT) {
            newList.add(EvvaNixUser().apply {
                showPosition = i + 1
            })
        }

        newList.forEachIndexed { index, user ->
            var findUser: IxreNixUser? = null
            for (guest in guestList) {
                // The first matching guest wins, so duplicate positions after it are ignored.
                if (guest.singPosition == index + 3) {
                    findUser = guest
                    break
                }
            }
            if (findUser != null) {
                // Earlier flags carry over only when the same account stays at the same index.
                // Either way, the guest object is then replaced with the new one.
                if (!currentList.isNullOrEmpty() && currentList[index].user?.userId == findUser.userId) {
                    // 保留旧的状态
                    user.copyOf(currentList[index])
                }
                user.user = findUser
            } else {
                // 设置为空
                user.user = IxreNixUser()
                // An empty seat takes only the gift-value and result visibility from the current
                // status. Its other flags keep their defaults.
                user.isShowGiftValue = infoLiveData.value?.status == 2
                user.isShowResult = infoLiveData.value?.status == 4
            }
        }
        seatsLiveData.value = newList
    }

    fun changeSingSeat(seatIndex: Int) {
        // Only seat numbers 2 through 10 are sent; anything else returns without a request.
        if (seatIndex < 2 ||
            seatIndex >= 11) {
            return
        }
        val params: HashMap<String, Any> = HashMap()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["seatNo"] = seatIndex.toString()

        disposables.add(
            IxreNixDataClient.dataClient
                .changeSingSeat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A toast appears on success. Errors go to AppFeatureApi.handleError, and only
                    // when that service is registered.
                    ToastUtil.showToast("切换成功")
                }, {
                    (ServiceLocator.get(AppFeatureApi::class.java) as AppFeatureApi?)?.handleError(it)
                })
        )
    }

    fun confirmSelection() {
        val params: HashMap<String, Any> = HashMap()
        params["dateId"] = (infoLiveData.value?.dateId).toString()
        // targetUser is left out when nothing is picked. An empty string is sent if the picked
        // seat has no user id.
        if (selectedUser != null) {
            params["targetUser"] = selectedUser?.user?.userId?:""
        }

        disposables.add(
            IxreNixDataClient.dataClient
                .confirmEvvaNixSelection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("完成选择")
                }, {
                    (ServiceLocator.get(AppFeatureApi::class.java) as AppFeatureApi?)?.handleError(it)
                })
        )
    }

    fun updateFromRoomInfo(info: RoomInfo?) {
        if (info == null) return
        // The info is stored before refreshing, because refreshGuests and later toggles read it
        // back from infoLiveData.
        infoLiveData.value = info.evvaNixInfo
        refreshSeats(info.evvaNixInfo)
    }

    // 处理 Owner 更新
    fun updateOwner(user: IxreNixUser?) {
        // A new wrapper is emitted only when something changed. The first call always emits (an
        // empty user if null). A null user clears a previously filled owner, and different
        // contents replace it. Otherwise the value stays untouched and observers are not
        // triggered.
        val oldVal = ownerLiveData.value
        if (oldVal == null) {
            ownerLiveData.value = EvvaNixUser().apply {
                this.user = user?:IxreNixUser()
            }
        } else if (user == null && oldVal.user?.userId?.isNotEmpty() == true) {
            ownerLiveData.value = EvvaNixUser().apply { this.user = IxreNixUser() }
        } else if (user != null && !user.areContentsTheSame(oldVal.user)) {
            ownerLiveData.value = EvvaNixUser().apply { this.user = user }
        }
    }

    // 处理 KTV User 更新
    fun setKtvUser(user: IxreNixUser) {
        // Same rule as updateOwner, except the user is never null here.
        val oldVal = ktvUserLiveData.value
        if (oldVal == null) {
            ktvUserLiveData.value = EvvaNixUser().apply {
                this.user = user
            }
        } else if (!user.areContentsTheSame(oldVal.user)) {
            ktvUserLiveData.value = EvvaNixUser().apply { this.user = user }
        }
    }

    /**
     * UI 上点击选择
     */
    fun toggleSelectedUser(user: EvvaNixUser?) {
        val targetUserId = user?.user?.userId
        // Tapping the user who is already picked clears the pick, and tapping anyone else replaces
        // it. The seats are then rebuilt so isSelect follows.
        if (selectedUser?.user?.userId == targetUserId) {
            selectedUser = null
        } else {
            selectedUser = user
        }
        refreshSeats(infoLiveData.value)
    }

    fun changeToNextStep() {
        // Analytics are logged before the request. Status 3 logs nothing and gets no request from
        // buildNextStepRequest, so the method ends there.
        val value = infoLiveData.value?:return
        when (value.status) {
            0 -> {
                Analytics.logEventWithParams("NEXT_ROUND_BUTTON", Bundle().apply { putString("next_round", "自我介绍") })
            }
            1 -> {
                Analytics.logEventWithParams("NEXT_ROUND_BUTTON", Bundle().apply { putString("next_round", "互动环节") })
            }
            2 -> {
                Analytics.logEventWithParams("NEXT_ROUND_BUTTON", Bundle().apply { putString("next_round", "心动互选") })
            }
            4 -> {
                Analytics.logEvent("END_NOW_ROUND_BUTTON")
            }
        }
        // A successful response needs no handling; the next round info is expected through
        // onEventMainThread.
        val observable = buildNextStepRequest(value.status, value.dateId)?: return
        disposables.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                (ServiceLocator.get(AppFeatureApi::class.java) as AppFeatureApi?)?.handleError(it)
            })
        )
    }

    // 根据当前环节 status 选择进入下一环节的请求，其他 status 不发请求
    fun buildNextStepRequest(status: Int, dateId: Long): Observable<NONE>? {
        val params: HashMap<String, Any> = HashMap()
        params["roomId"] = IxreNixManager.getInstance().roomId
        // A dateId of 0 is treated as absent and left out of the parameters.
        if (dateId != 0L) {
            params["dateId"] = dateId.toString()
        }
        // Status 0 starts introductions, 1 interaction, 2 picking, and 4 ends the round. Any other
        // status returns null.
        val builder = when (status) {
            0 -> {
                IxreNixDataClient.dataClient.startEvvaNixIntroduction(params)
            }

            1 -> {
                IxreNixDataClient.dataClient.startEvvaNixInteraction(params)
            }

            2 -> {
                IxreNixDataClient.dataClient.startEvvaNixPick(params)
            }

            4 -> {
                IxreNixDataClient.dataClient.endEvvaNixRound(params)
            }

            else -> {
                null
            }
        }
        return builder
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EvvaNixInfoMessageModel) {
        // Same order as updateFromRoomInfo: store the info first, then rebuild the seats from it.
        infoLiveData.value = event.evvaNixInfo
        refreshSeats(event.evvaNixInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvvaNixInvite(model: RoomEvvaNixInviteMessageModel) {
        // Observers that are active get the invite right away. Resetting the value to null means
        // any observer that attaches or resumes later only sees null, not an old invite.
        inviteLiveData.value = model
        inviteLiveData.value = null
    }

    /**
     * 监听邀请拒绝信令：展示拒绝提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvvaNixReject(model: RoomEvvaNixRejectMessageModel) {
        // Reason 0 shows the explicit-rejection toast, and any other value shows the not-accepted
        // toast.
        rejectLiveData.value = model
        ToastUtil.showToast(
            if (model.reason == 0) "对方拒绝了绑定邀请" else "对方未接受绑定邀请"
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops EventBus from calling back into a cleared model, and clearing
        // disposables cancels requests still in flight.
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }
}
