/*
 * Drives the seat-based dating round of a live room for the UI, publishing eight guest seats plus
 * the local user, partner and round model through LiveData. Seats are filled from the guest list
 * in updateGuests, and every change to the round model goes through updateEvvaNixInfo. That method
 * copies the current seats and re-derives gift counts, picks, king and queen flags and select
 * buttons from the model's status and maps. Round and seat actions call the room service on an io
 * thread and handle results on the main thread. Subscriptions and the EventBus registration made
 * in init both end in onCleared.
 */
package evvanix.guide

import app.network3.ErrorManager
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
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import app.userinfo2.UserInfoProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class EvvaNixViewModel : PresenterViewModel() {
    /**
     * Always holds SEAT_COUNT entries, because init, updateGuests and updateEvvaNixInfo each
     * publish a full-length list; updateEvvaNixInfo indexes it up to SEAT_COUNT - 1 without a
     * bounds check.
     */
    private val seatUsers: MutableLiveData<ArrayList<EvvaNixUser>>
    /**
     * Latest round model. Status 2 shows gift values, 3 enables picking, 4 shows results, and 0,
     * 1, 2 and 4 map to the next-round requests.
     */
    private val evvaNixInfo: MutableLiveData<EvvaNixInfoModel> = MutableLiveData()
    private val myUser: MutableLiveData<EvvaNixUser> = MutableLiveData()
    private val partnerUser: MutableLiveData<EvvaNixUser> = MutableLiveData()
    private val userList = ArrayList<EvvaNixUser>()
    private val inviteEvent = MutableLiveData<RoomEvvaNixInviteMessageModel>()

    private val rejectEvent = MutableLiveData<RoomEvvaNixRejectMessageModel>()
    /**
     * The pick this client is preparing while status is 3; every model with another status clears
     * it.
     */
    private var selectedUser: EvvaNixUser? = null

    /**
     * Seeds placeholder seats so seatUsers.value is never null before the first update. The
     * EventBus registration here must be matched by the unregister in onCleared.
     */
    init {
        val list = ArrayList<EvvaNixUser>()
        for (i in 0 until SEAT_COUNT) {
            list.add(EvvaNixUser())
        }
        seatUsers = MutableLiveData(list)
        EventBus.getDefault().register(this)
    }

    /**
     * A null info is ignored. The model is stored before the rebuild, just as in
     * onEventMainThread.
     */
    fun updateFromRoomInfo(info: RoomInfo?) {
        if (info == null) return
        evvaNixInfo.value = info.evvaNixInfo
        updateEvvaNixInfo(info.evvaNixInfo)
    }

    /**
     * Rebuilds all seats from scratch. A guest whose userId matches the seat's current occupant
     * keeps that seat's prior state via copyOf, and a new guest starts with defaults until the
     * next updateEvvaNixInfo. For example, a guest with singPosition 5 lands at index 2 with
     * showPosition 3.
     */
    fun updateGuests(guestList: ArrayList<IxreNixUser>) {
        val currentList = seatUsers.value
        val newList = ArrayList<EvvaNixUser>()
        for (i in 0 until SEAT_COUNT) {
            val guestUser = EvvaNixUser()
            guestUser.showPosition = i + 1
            newList.add(guestUser)
        }
        newList.forEachIndexed { index, newUser ->
            // Guest seats start at seat number 3
            val user = guestList.find { it.singPosition == index + 3 }
            if (user != null) {
                // The copy happens before user is assigned, so the fresh IxreNixUser still
                // replaces the copied one.
                if (!currentList.isNullOrEmpty() && currentList[index].user?.userId == user.userId) {
                    newUser.copyOf(currentList[index])
                }
                newUser.user = user
            } else {
                // Empty seats get an empty user rather than null, plus the phase flags, so they
                // render consistently with occupied ones.
                newUser.user = IxreNixUser()
                newUser.isShowGiftValue = evvaNixInfo.value?.status == 2
                newUser.isShowResult = evvaNixInfo.value?.status == 4
            }
        }
        seatUsers.value = newList
    }

    /**
     * The first call always publishes. Later calls publish only when contents differ, which avoids
     * redundant observer callbacks.
     */
    fun updateMyUser(ixreNixUser: IxreNixUser) {
        if (myUser.value == null) {
            myUser.value = EvvaNixUser().apply { this.user = ixreNixUser }
        } else if (!ixreNixUser.areContentsTheSame(myUser.value?.user)) {
            myUser.value = EvvaNixUser().apply { this.user = ixreNixUser }
        }
    }

    /**
     * The first call publishes even for null, using an empty user. Later, null clears only a seat
     * that currently has a non-empty userId, and a non-null user replaces it only when contents
     * differ.
     */
    fun updatePartnerUser(user: IxreNixUser?) {
        if (partnerUser.value == null) {
            partnerUser.value = EvvaNixUser().apply { this.user = user ?: IxreNixUser() }
        } else if (user == null && partnerUser.value?.user?.userId?.isNotEmpty() == true) {
            partnerUser.value = EvvaNixUser().apply { this.user = IxreNixUser() }
        } else if (user != null && !user.areContentsTheSame(partnerUser.value?.user)) {
            partnerUser.value = EvvaNixUser().apply { this.user = user }
        }
    }

    /**
     * Seat numbers outside 2..10 are dropped silently with no request. The number is sent as a
     * string along with the room id.
     */
    fun selectSeat(seatNo: Int) {
        if (seatNo !in 2..10) return
        val paramMap = HashMap<String, Any>()
        paramMap["roomId"] = IxreNixManager.getInstance().getRoomId()
        paramMap["seatNo"] = seatNo.toString()
        disposables.add(
                ServiceRegistry.getRoomService().changeEvvaNixSeat(paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { ToastUtil.showToast("切换成功")
                                }, { ErrorManager.handleError(it)
                                }
                        )
        )
    }

    /**
     * A null model is ignored. Each seat is copied, not mutated in place, so observers receive a
     * new list instance.
     */
    fun updateEvvaNixInfo(model: EvvaNixInfoModel?) {
        if (model == null) return
        if (model.status != 3) {
            selectedUser = null
        }
        val currentList = seatUsers.value ?: arrayListOf()
        val newList = ArrayList<EvvaNixUser>()
        if (currentList.isEmpty()) {
            for (i in 0 until SEAT_COUNT) {
                val guestUser = EvvaNixUser()
                guestUser.showPosition = i + 1
                newList.add(guestUser)
            }
        } else {
            for (i in 0 until SEAT_COUNT) {
                val guestUser = EvvaNixUser()
                newList.add(guestUser.copyOf(currentList[i]))
            }
        }
        // Both maps are keyed by the seat's singPosition; pickInfo maps a picker's position to the
        // picked position.
        val giftInfoMap = model.giftInfo
        val pickInfoMap = model.pickInfo
        // Whether the current user sits on one of the guest seats
        var isMyOk = false
        // isMyOk is only read in the non-host branch below, so it is skipped under auto play.
        if (!IxreNixManager.getInstance().isAutoPlay) {
            isMyOk = newList.any { it.user?.userId == UserInfoProvider.getUserId() }
        }
        val isNetworkOk = IxreNixManager.getInstance().isNetworkOk
        val isAutoPlay = IxreNixManager.getInstance().isAutoPlay
        for (user in newList) {
            // Finds the entry whose key equals this seat's singPosition, falling back to -1 when
            // the map is null or has no entry. For example, giftInfo {3: 20} gives 20 to the seat
            // at position 3 and -1 to every other seat.
            user.giftCount = giftInfoMap?.entries?.firstNotNullOfOrNull { if (it.key == user.user?.singPosition) it.value else null } ?: -1
            user.pickIndex = pickInfoMap?.entries?.firstNotNullOfOrNull { if (it.key == user.user?.singPosition) it.value else null } ?: -1
            user.isShowResult = model.status == 4
            // True only for a mutual pick. With {3: 6, 6: 3}, seats 3 and 6 are both true. With
            // {3: 6, 6: 4}, seat 3 fails because pickInfo[6] is 4, and seat 6 fails because 4 is
            // not a key.
            user.isPickEachOther = pickInfoMap?.containsKey(user.user?.singPosition) == true &&
                    pickInfoMap.containsKey(pickInfoMap[user.user?.singPosition]) &&
                    pickInfoMap[pickInfoMap[user.user?.singPosition]] == user.user?.singPosition
            user.isShowGiftValue = model.status == 2
            // An index of 0 or less means no king or queen, so empty positions never match.
            user.isQueen = model.queenIdx > 0 && user.user != null && model.queenIdx == user.user?.singPosition
            user.isKing = model.kingIdx > 0 && user.user != null && model.kingIdx == user.user?.singPosition

            // In host mode every seat gets a select button during status 3, and isSelect reflects
            // whether that seat already appears as a picker in pickInfo.
            if (isAutoPlay || isNetworkOk) {
                user.isOwnerOrHost = true
                user.isShowSelectButton = model.status == 3
                user.isSelect = pickInfoMap?.containsKey(user.user?.singPosition) ?: false
            } else {
                user.isOwnerOrHost = false
                // A viewer sees the button only during status 3, on an occupied seat other than
                // their own, and only while they themselves hold a seat.
                user.isShowSelectButton = model.status == 3 &&
                        (user.user?.userId?.isNotEmpty() == true) &&
                        isMyOk &&
                        user.user?.userId != UserInfoProvider.getUserId()
                user.isSelect = user.isShowSelectButton && selectedUser?.user?.userId == user.user?.userId
            }
        }
        seatUsers.value = newList
    }

    /**
     * Does nothing without a model. Status 3 and unknown statuses report nothing and send nothing,
     * because createRoundObservable returns null for them.
     */
    fun onNextRound() {
        val model = evvaNixInfo.value ?: return
        when (model.status) {
            0 -> {
                val extra = Bundle()
                extra.putString("next_round", "自我介绍")
                KanasReporter.reportOperationTaskWithParams("NEXT_ROUND_BUTTON", extra)
            }
            1 -> {
                val extra = Bundle()
                extra.putString("next_round", "互动环节")
                KanasReporter.reportOperationTaskWithParams("NEXT_ROUND_BUTTON", extra)
            }
            2 -> {
                val extra = Bundle()
                extra.putString("next_round", "心动互选")
                KanasReporter.reportOperationTaskWithParams("NEXT_ROUND_BUTTON", extra)
            }
            4 -> KanasReporter.reportOperationTask("END_NOW_ROUND_BUTTON")
        }
        val observable = createRoundObservable(model.status, model.dateId) ?: return
        disposables.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                }, { ErrorManager.handleError(it)
                                }
                        )
        )
    }

    /**
     * Returns the request that advances from the given status, or null when that status has none.
     * A dateId of 0 is left out of the parameters.
     */
    fun createRoundObservable(status: Int, dateId: Long): Observable<NONE>? {
        val paramMap = HashMap<String, Any>()
        paramMap["roomId"] = IxreNixManager.getInstance().getRoomId()
        if (dateId != 0L) {
            paramMap["dateId"] = dateId.toString()
        }
        when (status) {
            0 -> return ServiceRegistry.getRoomService().updateEvvaNixSelfIntro(paramMap)
            1 -> return ServiceRegistry.getRoomService().changeEvvaNixDaterInteract(paramMap)
            2 -> return ServiceRegistry.getRoomService().pickLoverInEvvaNix(paramMap)
            4 -> return ServiceRegistry.getRoomService().stopEvvaNixStage(paramMap)
        }
        return null
    }

    /**
     * Without a selection the request goes out with no targetUser. A selected user with no userId
     * sends an empty string.
     */
    fun submitSelect() {
        val paramMap = HashMap<String, Any>()
        paramMap["dateId"] = evvaNixInfo.value?.dateId.toString()
        if (selectedUser != null) {
            paramMap["targetUser"] = selectedUser?.user?.userId ?: ""
        }
        disposables.add(
                ServiceRegistry.getRoomService().pickOneEvvaNix(paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { ToastUtil.showToast("完成选择")
                                }, { ErrorManager.handleError(it)
                                }
                        )
        )
    }

    /**
     * Unregistering stops EventBus from delivering to this cleared instance. Clearing disposables
     * drops the subscriptions added above, so their toasts and error handling no longer run.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    /**
     * These getters return the mutable holders themselves, so callers can also write to them.
     */
    fun getSeatUsers(): MutableLiveData<ArrayList<EvvaNixUser>> {
        return seatUsers
    }

    fun getEvvaNixInfo(): MutableLiveData<EvvaNixInfoModel> {
        return evvaNixInfo
    }

    fun getMyUser(): MutableLiveData<EvvaNixUser> {
        return myUser
    }

    fun getInviteEvent(): MutableLiveData<RoomEvvaNixInviteMessageModel> {
        return inviteEvent
    }

    fun getUserList(): ArrayList<EvvaNixUser> {
        return userList
    }

    fun getPartnerUser(): MutableLiveData<EvvaNixUser> {
        return partnerUser
    }

    /**
     * Seats are compared by userId, so choosing the selected seat again deselects it. The full
     * rebuild is needed because isSelect and the button flags are only computed in
     * updateEvvaNixInfo.
     */
    fun toggleSelectedUser(user: EvvaNixUser?) {
        if (user?.user?.userId == selectedUser?.user?.userId) {
            selectedUser = null
        } else {
            selectedUser = user
        }
        updateEvvaNixInfo(evvaNixInfo.value)
    }

    /**
     * These handlers run on the main thread, which LiveData's value setter requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EvvaNixInfoMessageModel) {
        // The model is stored before the rebuild because updateGuests and onNextRound read the
        // phase from evvaNixInfo.
        evvaNixInfo.value = event.evvaNixInfo
        updateEvvaNixInfo(event.evvaNixInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvvaNixInvite(event: RoomEvvaNixInviteMessageModel) {
        // Only observers active at this moment see the event; observers must also tolerate the
        // null that follows.
        inviteEvent.value = event
        // Reset so the invite is not delivered again to new observers
        inviteEvent.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvvaNixReject(event: RoomEvvaNixRejectMessageModel) {
        rejectEvent.value = event
        // One message is shown for reason 0 and another for any other reason.
        ToastUtil.showToast(if (event.reason == 0) "对方拒绝了绑定邀请" else "对方未接受绑定邀请")
    }

    companion object {
        /**
         * Fixes the length of every seat list, and every index loop over seats runs to this bound.
         */
        const val SEAT_COUNT = 8
    }
}
