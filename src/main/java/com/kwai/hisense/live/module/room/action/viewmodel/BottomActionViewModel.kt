/*
 * Drives the bottom action bar of a live room. It turns the current play mode, the user's role and
 * a pending-apply flag (micEnabled) into one integer action code, which it publishes on
 * bottomAction, and it runs the network requests for applying to a seat and for switching BGM
 * mode. Mode and role come from LiveData handed to combineBottomActionLiveData. micEnabled is
 * owned here and is changed by the apply request, by apply-count updates, by EventBus messages and
 * by the source observers themselves. EventBus events and an IxreNixManager seat callback feed the
 * remaining LiveData, and everything registered at construction is released in onCleared.
 */
package com.kwai.hisense.live.module.room.action.viewmodel

import app.account.AccountHolder
import app.ktv.ResultCallback
import app.network3.ErrorManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ApplyCountMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.PickMusicsCountMessageModel
import com.kwai.hisense.live.data.model.message.RejectApplyMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class BottomActionViewModel : ViewModel() {

    /**
     * 底部按钮类型
     */
    companion object {
        /**
         * updateBottomActionState emits these codes partly by name and partly as raw literals, and
         * each literal equals the constant with that value: 0 is ACTION_DEFAULT_OWNER, 3 is
         * ACTION_DEFAULT_AUDIENCE_APPLIED, 18 is ACTION_ORDER_SONG_OWNER. Renumbering a constant
         * therefore also means changing the matching literal there.
         */
        const val ACTION_NONE = -1
        const val ACTION_DEFAULT_OWNER = 0
        const val ACTION_DEFAULT_GUEST = 1
        const val ACTION_DEFAULT_AUDIENCE = 2
        const val ACTION_DEFAULT_AUDIENCE_APPLIED = 3
        const val ACTION_GRAB_MIC_SINGER = 4
        const val ACTION_GRAB_MIC_AUDIENCE = 5
        const val ACTION_VOICE_LIVE_OWNER = 6
        const val ACTION_VOICE_LIVE_GUEST = 7
        const val ACTION_VOICE_LIVE_AUDIENCE = 8
        const val ACTION_VOICE_LIVE_AUDIENCE_APPLIED = 9
        const val ACTION_BLIND_DATE_OWNER = 10
        const val ACTION_BLIND_DATE_GUEST = 11
        const val ACTION_BLIND_DATE_AUDIENCE = 12
        const val ACTION_BLIND_DATE_AUDIENCE_APPLIED = 13
        const val ACTION_AUCTION_OWNER = 14
        const val ACTION_AUCTION_GUEST = 15
        const val ACTION_AUCTION_AUDIENCE = 16
        const val ACTION_AUCTION_AUDIENCE_APPLIED = 17
        const val ACTION_ORDER_SONG_OWNER = 18
        const val ACTION_ORDER_SONG_GUEST = 19
        const val ACTION_ORDER_SONG_AUDIENCE = 20
        const val ACTION_ORDER_SONG_AUDIENCE_APPLIED = 21
        const val ACTION_ORDER_SONG_AUDIENCE_MANAGER = 22
        const val ACTION_TEAM_PK_OWNER = 23
        const val ACTION_TEAM_PK_GUEST = 24
        const val ACTION_TEAM_PK_AUDIENCE = 25
        const val ACTION_TEAM_PK_AUDIENCE_APPLIED = 26
        const val ACTION_TEAM_PK_AUDIENCE_MANAGER = 27
        const val ACTION_KTV_CHORUS_OWNER = 28
        const val ACTION_KTV_CHORUS_AUDIENCE = 29
        const val ACTION_KTV_CHORUS_GUEST = 30
        const val ACTION_CLOUD_GAME_OWNER = 31
        const val ACTION_CLOUD_GAME_MEMBER = 32
        const val ACTION_33 = 33
        const val ACTION_34 = 34
        const val ACTION_INTIMATE_PK_OWNER = 35
        const val ACTION_INTIMATE_PK_GUEST = 36
        const val ACTION_INTIMATE_PK_GUEST_VERSION_SUPPORTED = 37
        const val ACTION_INTIMATE_PK_AUDIENCE = 38
        const val ACTION_INTIMATE_PK_AUDIENCE_APPLIED = 39
        const val ACTION_INTIMATE_PK_GUEST_MANAGER = 40
        const val ACTION_INTIMATE_PK_AUDIENCE_MANAGER = 41
        const val ACTION_GAME_MATCH_AUDIENCE = 42
        const val ACTION_GAME_MATCH_MEMBER = 43
        const val ACTION_GAME_MATCH_AUDIENCE_APPLIED = 44
    }

    /**
     * Holds every request subscription started by this ViewModel; clearing it in onCleared
     * disposes in-flight requests so their callbacks cannot write LiveData after the ViewModel is
     * gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Written only by updateBottomActionState. As a MediatorLiveData it observes its sources only
     * while it has an active observer, so source changes made while inactive are picked up when it
     * becomes active again.
     */
    val bottomAction = MediatorLiveData<Int>()
    val applyCount = MutableLiveData(0)
    val pickMusicsCount = MutableLiveData(0)
    /**
     * Pending-apply flag. It turns true after a successful apply request and false when the apply
     * count drops to 0 or below, on a rejection message, when the role leaves AUDIENCE, and on
     * entering grab-mic or voice-live mode.
     */
    val micEnabled = MutableLiveData(false)
    val singerApproved = MutableLiveData(false)
    /**
     * Only ever assigned 0 here; every assignment still notifies observers, so it works as a
     * repeated signal rather than a stored amount.
     */
    val vipPayment = MutableLiveData<Int>()
    /**
     * Pair of (new screen seat number, old screen seat number), in the order the callback receives
     * them.
     */
    val seatChangeEvent = MutableLiveData<Pair<Int, Int>>()

    private val seatChangeListener = object : ResultCallback {
        override fun onResult(newScreenSeatNo: Int, oldScreenSeatNo: Int) {
            // setValue must run on the main thread, so IxreNixManager has to deliver this callback
            // there.
            seatChangeEvent.value = Pair(newScreenSeatNo, oldScreenSeatNo)
        }
    }

    /**
     * Must stay paired with the unregister and remove calls in onCleared, or the EventBus and
     * IxreNixManager keep this ViewModel alive after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addMemberListener(seatChangeListener)
    }

    /**
     * 申请上麦
     * @param userSeat Int 申请的麦位号
     */
    fun applyToSinger(userSeat: Int, action: (Boolean) -> Unit) {
        // The room id is read from IxreNixManager at call time, so it reflects whichever room the
        // manager currently holds.
        val map = HashMap<String, String>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["seatNo"] = userSeat.toString()
        // On success, unless the result is -1, the pending flag is set and action(true) runs
        // before the result is checked further, so a null or unrecognised result still counts as
        // applied. A result of 2 also marks approval, and -1 shows a toast and reports failure
        // without setting the flag.
        disposables.add(IxreNixDataClient.dataClient.applyToSinger(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    if (t != -1) {
                        micEnabled.value = true
                    }
                    action.invoke(t != -1)
                    if (t == null) return@subscribe
                    when (t) {
                        2 -> {
                            singerApproved.value = true
                        }
                        -1 -> {
                            //不支持上麦
                            ToastUtil.showToast("房间当前玩法不支持上麦")
                        }
                    }
                },
                Consumer { e ->
                    action.invoke(false)
                    // On a network or server error the caller gets false, the error goes to
                    // ErrorManager, and neither micEnabled nor singerApproved is touched.
                    ErrorManager.handleError(e)
                }
        ))
    }

    /**
     * 申请第一麦位
     */
    fun applyToFirstSeat(action: (Boolean) -> Unit) {
        // Seat number 0 is the first seat; results and flags follow applyToSinger exactly.
        applyToSinger(0, action)
    }

    fun changeMusicMode(mode: Int, callback: () -> Unit) {
        val map = HashMap<String, Any>()
        // The mode is sent as a string. callback runs only on success; on error only ErrorManager
        // sees it, so the caller is never told of the failure.
        map["mode"] = mode.toString()
        disposables.add(IxreNixDataClient.dataClient.switchBgmMode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    callback()
                },
                Consumer { e ->
                    ErrorManager.handleError(e)
                }
        ))
    }

    fun setApplyCount(count: Int) {
        applyCount.value = count
        // A count of 0 or less clears the pending flag. For example, setApplyCount(0) sets
        // applyCount to 0 and micEnabled to false, which recomputes bottomAction for an audience
        // member.
        if (count <= 0) {
            micEnabled.value = false
        }
    }

    fun setMicEnabled(enabled: Boolean) {
        micEnabled.value = enabled
    }

    fun combineBottomActionLiveData(roomUserRoleLiveData: MutableLiveData<IxreNixUserRole>,
                                    playModeLiveData: MutableLiveData<IxreNixPlayMode>) {
        // MediatorLiveData rejects adding a source that is already attached with a different
        // observer, so the same LiveData are detached first; this lets the method be called again
        // with the same instances.
        bottomAction.removeSource(roomUserRoleLiveData)
        bottomAction.removeSource(playModeLiveData)
        bottomAction.removeSource(micEnabled)

        bottomAction.addSource(playModeLiveData) {
            // Recomputes with the old micEnabled before any reset. For example, a voice-live
            // audience member with micEnabled true first gets 9; the reset below then fires the
            // micEnabled source, which turns it into 8.
            updateBottomActionState(it, roomUserRoleLiveData.value, micEnabled.value)

            if (it == IxreNixPlayMode.GRAB_MIC_MODE
                    || it == IxreNixPlayMode.VOICE_LIVE_MODE) {
                micEnabled.value = false
            }
        }

        bottomAction.addSource(roomUserRoleLiveData) {
            updateBottomActionState(playModeLiveData.value, it, micEnabled.value)

            // The value read here is the one just delivered as it. Owners and guests have no
            // pending application, so the flag is dropped.
            if (roomUserRoleLiveData.value != IxreNixUserRole.AUDIENCE) {
                setMicEnabled(false)
            }
        }

        bottomAction.addSource(micEnabled) {
            // micEnabled only changes the result for AUDIENCE, so for other roles the recompute is
            // skipped.
            if (roomUserRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
                updateBottomActionState(playModeLiveData.value, roomUserRoleLiveData.value, it)
            }
        }
    }

    /**
     * 根据玩法、身份和申请状态计算底部按钮类型
     */
    private fun updateBottomActionState(mode: IxreNixPlayMode?, role: IxreNixUserRole?, enabled: Boolean?) {
        // Null inputs fall back to DEFAULT_MODE, AUDIENCE and false, so with nothing set yet the
        // result is 2 (ACTION_DEFAULT_AUDIENCE). Each branch returns after assigning, and a mode
        // matched by none of the checks leaves bottomAction unchanged.
        val playMode = mode ?: IxreNixPlayMode.DEFAULT_MODE
        val userRole = role ?: IxreNixUserRole.AUDIENCE
        val micEnabled = enabled ?: false
        // UNKNOWN is handled exactly like DEFAULT_MODE.
        if (playMode == IxreNixPlayMode.DEFAULT_MODE || playMode == IxreNixPlayMode.UNKNOWN) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = 0 //房主
                IxreNixUserRole.GUEST -> bottomAction.value = 1 //嘉宾
                IxreNixUserRole.AUDIENCE -> {//观众
                    bottomAction.value = if (micEnabled) {
                        3
                    } else {
                        2
                    }
                }
            }
            return
        }
        if (playMode == IxreNixPlayMode.GRAB_MIC_MODE) {
            when (userRole) {
                // In grab-mic mode micEnabled is ignored, and owner and guest share code 4.
                IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> bottomAction.value = 4 //房主/嘉宾
                IxreNixUserRole.AUDIENCE -> bottomAction.value = 5 //观众
            }
            return
        }
        if (playMode == IxreNixPlayMode.VOICE_LIVE_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = 6 //房主
                IxreNixUserRole.GUEST -> bottomAction.value = 7 //嘉宾
                IxreNixUserRole.AUDIENCE -> {//观众
                    bottomAction.value = if (micEnabled) {
                        ACTION_VOICE_LIVE_AUDIENCE_APPLIED
                    } else {
                        ACTION_VOICE_LIVE_AUDIENCE
                    }
                }
            }
            return
        }
        if (playMode == IxreNixPlayMode.BLIND_DATE_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = 10 //房主
                IxreNixUserRole.GUEST -> bottomAction.value = 11 //嘉宾
                IxreNixUserRole.AUDIENCE -> {//观众
                    bottomAction.value = if (micEnabled) {
                        ACTION_BLIND_DATE_AUDIENCE_APPLIED
                    } else {
                        ACTION_BLIND_DATE_AUDIENCE
                    }
                }
            }
            return
        }
        if (playMode == IxreNixPlayMode.AUCTION_ROOM_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = 14 //房主
                IxreNixUserRole.GUEST -> bottomAction.value = 15 //嘉宾
                IxreNixUserRole.AUDIENCE -> {//观众
                    bottomAction.value = if (micEnabled) {
                        ACTION_AUCTION_AUDIENCE_APPLIED
                    } else {
                        ACTION_AUCTION_AUDIENCE
                    }
                }
            }
            return
        }
        // Order-song hall and play-companion modes share codes. A room manager is checked before
        // micEnabled, so a manager never gets the APPLIED code, and a guest who is a manager gets
        // 18, the owner's code.
        if (playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE
                || playMode == IxreNixPlayMode.PLAY_COMPANION_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = 18
                IxreNixUserRole.GUEST -> {
                    bottomAction.value =
                            if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) 18 else 19
                }
                IxreNixUserRole.AUDIENCE -> {//观众
                    bottomAction.value = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
                        ACTION_ORDER_SONG_AUDIENCE_MANAGER
                    } else if (micEnabled) {
                        ACTION_ORDER_SONG_AUDIENCE_APPLIED
                    } else {
                        ACTION_ORDER_SONG_AUDIENCE
                    }
                }
            }
            return
        }
        if (playMode == IxreNixPlayMode.TEAM_PK_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = ACTION_TEAM_PK_OWNER
                IxreNixUserRole.GUEST -> {
                    // As in order-song mode, a guest who is a room manager is shown the owner's
                    // code.
                    bottomAction.value =
                            if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) ACTION_TEAM_PK_OWNER else ACTION_TEAM_PK_GUEST
                }
                IxreNixUserRole.AUDIENCE -> { //观众
                    bottomAction.value = if (IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
                        ACTION_TEAM_PK_AUDIENCE_MANAGER
                    } else if (micEnabled) {
                        ACTION_TEAM_PK_AUDIENCE_APPLIED
                    } else {
                        ACTION_TEAM_PK_AUDIENCE
                    }
                }
            }
            return
        }
        // KTV chorus ignores micEnabled and the manager status.
        if (playMode == IxreNixPlayMode.KTV_CHORUS_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = ACTION_KTV_CHORUS_OWNER
                IxreNixUserRole.GUEST -> bottomAction.value = ACTION_KTV_CHORUS_GUEST
                IxreNixUserRole.AUDIENCE -> bottomAction.value = ACTION_KTV_CHORUS_AUDIENCE
            }
            return
        }
        // Cloud-game and screening modes give every non-owner the same member code.
        if (playMode == IxreNixPlayMode.CLOUD_GAME_MODE
                || playMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = ACTION_CLOUD_GAME_OWNER
                IxreNixUserRole.GUEST,
                IxreNixUserRole.AUDIENCE -> bottomAction.value = ACTION_CLOUD_GAME_MEMBER
            }
            return
        }
        if (playMode == IxreNixPlayMode.INTIMATE_PK_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = ACTION_INTIMATE_PK_OWNER
                IxreNixUserRole.GUEST -> {
                    // The singing check comes first, so a guest who is also a manager gets
                    // ACTION_INTIMATE_PK_GUEST_VERSION_SUPPORTED while singing is on, and the
                    // manager code only otherwise.
                    bottomAction.value = when {
                        RoomModeChecker.isSingingInIntimatePk() -> ACTION_INTIMATE_PK_GUEST_VERSION_SUPPORTED
                        IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) -> ACTION_INTIMATE_PK_GUEST_MANAGER
                        else -> ACTION_INTIMATE_PK_GUEST
                    }
                }
                IxreNixUserRole.AUDIENCE -> {
                    bottomAction.value = when {
                        IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) -> ACTION_INTIMATE_PK_AUDIENCE_MANAGER
                        micEnabled -> ACTION_INTIMATE_PK_AUDIENCE_APPLIED
                        else -> ACTION_INTIMATE_PK_AUDIENCE
                    }
                }
            }
            return
        }
        // In game-match mode owner and guest both get ACTION_GAME_MATCH_MEMBER. An audience member
        // who is a room manager gets ACTION_GAME_MATCH_AUDIENCE_APPLIED whatever micEnabled holds.
        if (playMode == IxreNixPlayMode.GAME_MATCH_MODE) {
            when (userRole) {
                IxreNixUserRole.OWNER -> bottomAction.value = ACTION_GAME_MATCH_MEMBER
                IxreNixUserRole.GUEST -> bottomAction.value = ACTION_GAME_MATCH_MEMBER
                IxreNixUserRole.AUDIENCE -> {
                    bottomAction.value = when {
                        IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId()) -> ACTION_GAME_MATCH_AUDIENCE_APPLIED
                        micEnabled -> ACTION_GAME_MATCH_AUDIENCE_APPLIED
                        else -> ACTION_GAME_MATCH_AUDIENCE
                    }
                }
            }
            return
        }
    }

    /**
     * 根据房间信息更新申请上麦人数
     *
     * @param roomInfo RoomInfo
     */
    fun updateApplyCount(roomInfo: RoomInfo) {
        // A null applyUsers counts as 0, which through setApplyCount also clears the pending flag.
        setApplyCount(roomInfo.applyUsers?.count() ?: 0)
    }

    /**
     * 申请上麦
     *
     * @param event ApplyCountMessageModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyToSinger(event: ApplyCountMessageModel) {
        // The pushed count goes through the same rule, so a count of 0 or less also clears
        // micEnabled.
        setApplyCount(event.count)
    }

    /**
     * 拒绝上麦申请消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RejectApplyMessageModel) {
        // Clearing the flag returns an audience member's button to its non-applied code. With
        // reason 1 the cached apply list in the room info is also emptied; applyCount itself is
        // not changed here.
        micEnabled.value = false
        if (event.reason == 1) {
            IxreNixManager.getInstance().roomInfo?.applyUsers?.clear()
        }
    }
    /**
     * 嘉宾列表变化，更新底部按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GuestListMessageModel) {
        // Mode and role are read from IxreNixManager rather than the combined sources, so this
        // also updates bottomAction before combineBottomActionLiveData has been called.
        updateBottomActionState(IxreNixManager.getInstance().playMode, IxreNixManager.getInstance().userRole, micEnabled.value)
    }

    /**
     * 点歌数量更新
     *
     * @param event PickMusicsCountMessageModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyToSinger(event: PickMusicsCountMessageModel) {
        // The count from the message replaces the previous value outright.
        this.pickMusicsCount.value = event.count
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSuccess(event: PaymentSuccessEvent) {
        // Only payments that are not VIP purchases signal through vipPayment; VIP purchases are
        // ignored here.
        if (!event.isBuyVip) {
            vipPayment.value = 0
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the requests first stops pending results from arriving; unregistering from
        // EventBus and removing the member listener undo the two registrations made in init.
        disposables.clear()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeMemberListener(seatChangeListener)
    }
}
