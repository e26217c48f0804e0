/*
 * Holds the seat and apply state for a room screen and reduces the play mode, the user's role and
 * a pending-apply flag to one integer, seatState. Seat and mode requests run on an IO thread,
 * return on the main thread and are kept in one CompositeDisposable. EventBus messages for apply
 * counts, guest lists, rejections, payments and pick counts update the LiveData fields on the main
 * thread. Guest-list messages and room refreshes recompute seatState directly. observeModeSources
 * wires the role and mode LiveData into seatState, and onCleared undoes the EventBus registration
 * and member listener taken in init.
 */
package app.ixrenix

import app.network3.ErrorManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.ktv.ResultCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import app.userinfo2.UserInfoProvider

class IxreNixViewModel : ViewModel() {

    /**
     * Every request subscription is added here so onCleared can dispose them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Written only by updateSeatState, either called directly or through the sources wired in
     * observeModeSources; its values are the STATE_ codes in the companion.
     */
    val seatState = MediatorLiveData<Int>()

    /**
     * Read only in the auction-mode audience branch of updateSeatState, where it takes priority
     * over a pending apply.
     */
    var isPseudoSinger: Boolean = false

    val applyCount = MutableLiveData(0)
    val pickCount = MutableLiveData(0)
    /**
     * Set true after a seat request that is not refused; cleared by a rejection, an apply count of
     * zero or less, an owner or guest role, or a switch to grab-mic or voice-live mode.
     */
    val applyPending = MutableLiveData(false)

    val singerConfirmed = MutableLiveData(false)
    /**
     * Set to 0 on a non-VIP payment; nothing else here writes it.
     */
    val paymentState = MutableLiveData<Int>()

    /**
     * Holds the latest pair reported by the member listener, with the two values in the order the
     * listener gives them.
     */
    val seatChange = MutableLiveData<Pair<Int, Int>>()

    private val seatListener = object : ResultCallback {
        override fun onResult(arg1: Int, arg2: Int) {
            seatChange.value = Pair(arg1, arg2)
        }
    }

    /**
     * Both registrations are undone in onCleared; without that, EventBus and IxreNixManager would
     * keep referencing this instance after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addMemberListener(seatListener)
    }

    /**
     * Sends roomId and the seat number to applyToSinger. A result of -1 means refused; any other
     * result counts as success and marks an apply pending. Result 2 also sets singerConfirmed, 1
     * changes nothing more, and -1 shows a toast. A network error reports false and goes to
     * ErrorManager without touching applyPending.
     */
    fun requestSeat(seatIndex: Int, callback: (Boolean) -> Unit) {
        val params = HashMap<String, String>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("seatNo", seatIndex.toString())
        }
        disposables.add(
            ServiceRegistry.getRoomService().applyToSinger(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    if (state != -1) {
                        applyPending.value = true
                    }
                    callback(state != -1)
                    when (state) {
                        1 -> Unit
                        2 -> singerConfirmed.value = true
                        -1 -> ToastUtil.showToast("房间当前玩法不支持上麦")
                    }
                }, { error ->
                    callback(false)
                    ErrorManager.handleError(error)
                })
        )
    }

    /**
     * Seat index 0 is the first seat.
     */
    fun requestFirstSeat(callback: (Boolean) -> Unit) {
        requestSeat(0, callback)
    }

    /**
     * The mode is sent as a string; callback runs only on success, and errors go only to
     * ErrorManager.
     */
    fun setRoomMode(mode: Int, callback: () -> Unit) {
        val params = HashMap<String, Any>().apply {
            put("mode", mode.toString())
        }
        disposables.add(
            ServiceRegistry.getRoomService().switchBgmMode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback() }, { error ->
                    ErrorManager.handleError(error)
                })
        )
    }

    /**
     * A positive count leaves applyPending as it is; only zero or less clears it, so count 0 sets
     * applyCount to 0 and applyPending to false.
     */
    fun setApplyCount(count: Int) {
        applyCount.value = count
        if (count <= 0) {
            applyPending.value = false
        }
    }

    fun setApplyPending(pending: Boolean) {
        applyPending.value = pending
    }

    fun observeModeSources(
        roomUserRoleLiveData: MutableLiveData<IxreNixUserRole>,
        playModeLiveData: MutableLiveData<IxreNixPlayMode>
    ) {
        // Removing all three sources first lets this be called again with new LiveData, since
        // MediatorLiveData.addSource throws when a source is added again with a different
        // observer.
        seatState.removeSource(roomUserRoleLiveData)
        seatState.removeSource(playModeLiveData)
        seatState.removeSource(applyPending)
        seatState.addSource(playModeLiveData) { mode ->
            updateSeatState(mode, roomUserRoleLiveData.value, applyPending.value)
            // Clearing applyPending fires the applyPending source below while seatState is
            // observed. For example, an audience member in voice-live mode with pending true first
            // gets STATE_VOICE_AUDIENCE_BOOSTED (9), then STATE_VOICE_AUDIENCE (8) once the flag
            // turns false.
            if (mode == IxreNixPlayMode.GRAB_MIC_MODE || mode == IxreNixPlayMode.VOICE_LIVE_MODE) {
                applyPending.value = false
            }
        }
        seatState.addSource(roomUserRoleLiveData) { role ->
            updateSeatState(playModeLiveData.value, role, applyPending.value)
            // Any owner or guest role clears the pending flag.
            if (roomUserRoleLiveData.value != IxreNixUserRole.AUDIENCE) {
                setApplyPending(false)
            }
        }
        // Pending changes only matter for the audience, because no owner or guest branch of
        // updateSeatState reads the flag.
        seatState.addSource(applyPending) { pending ->
            if (roomUserRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
                updateSeatState(playModeLiveData.value, roomUserRoleLiveData.value, pending)
            }
        }
    }

    // Maps the play mode, the user's role and the pending apply flag to a seat state.
    fun updateSeatState(mode: IxreNixPlayMode?, role: IxreNixUserRole?, pending: Boolean?) {
        // Nulls fall back to the default mode, the audience role and no pending apply, so a null
        // mode with a null role yields STATE_AUDIENCE_DEFAULT (2).
        val m = mode ?: IxreNixPlayMode.DEFAULT_MODE
        val r = role ?: IxreNixUserRole.AUDIENCE
        val p = pending ?: false
        // UNKNOWN is treated like the default mode. A mode that matches none of the branches below
        // leaves seatState unchanged.
        if (m == IxreNixPlayMode.DEFAULT_MODE || m == IxreNixPlayMode.UNKNOWN) {
            seatState.value = when (r) {
                IxreNixUserRole.OWNER -> STATE_OWNER_DEFAULT
                IxreNixUserRole.GUEST -> STATE_GUEST_DEFAULT
                IxreNixUserRole.AUDIENCE -> if (p) STATE_AUDIENCE_BOOSTED else STATE_AUDIENCE_DEFAULT
            }
            return
        }
        if (m == IxreNixPlayMode.GRAB_MIC_MODE) {
            when (r) {
                IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> seatState.value = STATE_GRAB_GUEST_OWNER
                IxreNixUserRole.AUDIENCE -> seatState.value = STATE_GRAB_AUDIENCE
            }
            return
        }
        if (m == IxreNixPlayMode.VOICE_LIVE_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_VOICE_OWNER
                IxreNixUserRole.GUEST -> seatState.value = STATE_VOICE_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = if (p) STATE_VOICE_AUDIENCE_BOOSTED else STATE_VOICE_AUDIENCE
            }
            return
        }
        if (m == IxreNixPlayMode.BLIND_DATE_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_BLIND_OWNER
                IxreNixUserRole.GUEST -> seatState.value = STATE_BLIND_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = if (p) STATE_BLIND_AUDIENCE_BOOSTED else STATE_BLIND_AUDIENCE
            }
            return
        }
        if (m == IxreNixPlayMode.AUCTION_ROOM_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_AUCTION_OWNER
                IxreNixUserRole.GUEST -> seatState.value = STATE_AUCTION_GUEST
                // The pseudo-singer check runs before the pending flag, so a pseudo singer with
                // pending true still gets 46.
                IxreNixUserRole.AUDIENCE -> seatState.value = when {
                    isPseudoSinger -> STATE_AUCTION_AUDIENCE_SPECIAL
                    p -> STATE_AUCTION_AUDIENCE_BOOSTED
                    else -> STATE_AUCTION_AUDIENCE
                }
            }
            return
        }
        // For the audience, a public room wins over a pending apply: public with pending true
        // gives 22, private with pending true gives 21, and private without gives 20. A guest in a
        // public room gets the owner's state 18.
        if (m == IxreNixPlayMode.ORDER_SONG_HALL_MODE || m == IxreNixPlayMode.PLAY_COMPANION_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_ORDER_OWNER
                IxreNixUserRole.GUEST -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic) STATE_ORDER_OWNER else STATE_ORDER_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic) STATE_ORDER_AUDIENCE_VIP else if (p) STATE_ORDER_AUDIENCE_BOOSTED else STATE_ORDER_AUDIENCE
            }
            return
        }
        // Same order as the order-song branch: an audience member gets 27 in a public room,
        // otherwise 26 when pending, otherwise 25; a guest in a public room gets the owner's state
        // 23.
        if (m == IxreNixPlayMode.TEAM_PK_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_TEAM_PK_OWNER
                IxreNixUserRole.GUEST -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic) STATE_TEAM_PK_OWNER else STATE_TEAM_PK_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic) STATE_TEAM_PK_AUDIENCE_VIP else if (p) STATE_TEAM_PK_AUDIENCE_BOOSTED else STATE_TEAM_PK_AUDIENCE
            }
            return
        }
        if (m == IxreNixPlayMode.KTV_CHORUS_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_CHORUS_OWNER
                IxreNixUserRole.GUEST -> seatState.value = STATE_CHORUS_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = STATE_CHORUS_AUDIENCE
            }
            return
        }
        // Guests and audience share one state chosen by mode: 45 for virtual live and 32 for
        // official live.
        if (m == IxreNixPlayMode.VIRTUAL_LIVE_MODE || m == IxreNixPlayMode.OFFICIAL_LIVE_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_VIRTUAL_OWNER
                IxreNixUserRole.GUEST, IxreNixUserRole.AUDIENCE -> seatState.value = if (m == IxreNixPlayMode.VIRTUAL_LIVE_MODE) STATE_VIRTUAL_OTHER_ALT else STATE_VIRTUAL_OTHER
            }
            return
        }
        if (m == IxreNixPlayMode.INTIMATE_PK_MODE) {
            when (r) {
                IxreNixUserRole.OWNER -> seatState.value = STATE_INTIMATE_OWNER
                // For guests, singing in the intimate PK is checked before a public room: singing
                // gives 37, otherwise public gives 40, otherwise 36.
                IxreNixUserRole.GUEST -> seatState.value = if (RoomModeChecker.isSingingInIntimatePk()) STATE_INTIMATE_GUEST_SCREEN else if (IxreNixManager.getInstance().isRoomPublic) STATE_INTIMATE_GUEST_VIP else STATE_INTIMATE_GUEST
                IxreNixUserRole.AUDIENCE -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic) STATE_INTIMATE_AUDIENCE_VIP else if (p) STATE_INTIMATE_AUDIENCE_BOOSTED else STATE_INTIMATE_AUDIENCE
            }
            return
        }
        if (m == IxreNixPlayMode.GAME_MATCH_MODE) {
            when (r) {
                IxreNixUserRole.OWNER, IxreNixUserRole.GUEST -> seatState.value = STATE_GAME_OWNER_GUEST
                // Either a public room or a pending apply gives 44.
                IxreNixUserRole.AUDIENCE -> seatState.value = if (IxreNixManager.getInstance().isRoomPublic || p) STATE_GAME_AUDIENCE_BOOSTED else STATE_GAME_AUDIENCE
            }
        }
    }

    /**
     * Compares the user id as a string against each singer's userId and as a Long against
     * pseudoSingerIds. An id that does not parse, or a user already among the singers, gives
     * false. For example, id "123" absent from the singers, with 123 in pseudoSingerIds, gives
     * true.
     */
    fun updatePseudoSinger(info: RoomInfo) {
        val userId = UserInfoProvider.getUserId()
        val myUserId = userId.toLongOrNull()
        isPseudoSinger = info.singers.none { it.userId == userId } &&
            myUserId != null &&
            (info.pseudoSingerIds ?: emptyList()).contains(myUserId)
    }

    /**
     * The apply count is set first, so a null or empty applyUsers clears applyPending before
     * seatState is recomputed from the manager's current mode and role.
     */
    fun refreshFromRoom(info: RoomInfo) {
        setApplyCount(info.applyUsers?.size ?: 0)
        updatePseudoSinger(info)
        updateSeatState(
            IxreNixManager.getInstance().playMode,
            IxreNixManager.getInstance().userRole,
            applyPending.value
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyToSinger(event: ApplyCountMessageModel) {
        setApplyCount(event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GuestListMessageModel) {
        val userId = UserInfoProvider.getUserId()
        val myUserId = userId.toLongOrNull()
        // Applies the same rule as updatePseudoSinger to the guest-list message, then recomputes
        // seatState.
        isPseudoSinger = event.list.none { it.userId == userId } && myUserId != null && event.pseudoSingerIdsList.contains(myUserId)
        updateSeatState(
            IxreNixManager.getInstance().playMode,
            IxreNixManager.getInstance().userRole,
            applyPending.value
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RejectApplyMessageModel) {
        // Any rejection clears the pending flag, which moves an observed audience seatState back
        // to its non-pending value.
        applyPending.value = false
        // Reason 1 also empties the cached apply list held by IxreNixManager.
        if (event.reason == 1) {
            IxreNixManager.getInstance().roomInfo?.applyUsers?.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSuccess(event: PaymentSuccessEvent) {
        // VIP purchases are ignored here.
        if (!event.isBuyVip) {
            paymentState.value = 0
        }
    }

    /**
     * EventBus dispatches by parameter type, so this overload of onApplyToSinger receives only
     * pick-count messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyToSinger(event: PickMusicsCountMessageModel) {
        pickCount.value = event.count
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the running requests stops their callbacks from running after the ViewModel is
        // cleared.
        disposables.clear()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeMemberListener(seatListener)
    }

    /**
     * Codes written to seatState; each mode and role branch of updateSeatState picks one of them.
     */
    companion object {
        const val STATE_NOT_SUPPORTED = -1
        const val STATE_OWNER_DEFAULT = 0
        const val STATE_GUEST_DEFAULT = 1
        const val STATE_AUDIENCE_DEFAULT = 2
        const val STATE_AUDIENCE_BOOSTED = 3
        const val STATE_GRAB_GUEST_OWNER = 4
        const val STATE_GRAB_AUDIENCE = 5
        const val STATE_VOICE_OWNER = 6
        const val STATE_VOICE_GUEST = 7
        const val STATE_VOICE_AUDIENCE = 8
        const val STATE_VOICE_AUDIENCE_BOOSTED = 9
        const val STATE_BLIND_OWNER = 10
        const val STATE_BLIND_GUEST = 11
        const val STATE_BLIND_AUDIENCE = 12
        const val STATE_BLIND_AUDIENCE_BOOSTED = 13
        const val STATE_AUCTION_OWNER = 14
        const val STATE_AUCTION_GUEST = 15
        const val STATE_AUCTION_AUDIENCE = 16
        const val STATE_AUCTION_AUDIENCE_BOOSTED = 17
        const val STATE_ORDER_OWNER = 18
        const val STATE_ORDER_GUEST = 19
        const val STATE_ORDER_AUDIENCE = 20
        const val STATE_ORDER_AUDIENCE_BOOSTED = 21
        const val STATE_ORDER_AUDIENCE_VIP = 22
        const val STATE_TEAM_PK_OWNER = 23
        const val STATE_TEAM_PK_GUEST = 24
        const val STATE_TEAM_PK_AUDIENCE = 25
        const val STATE_TEAM_PK_AUDIENCE_BOOSTED = 26
        const val STATE_TEAM_PK_AUDIENCE_VIP = 27
        const val STATE_CHORUS_OWNER = 28
        const val STATE_CHORUS_AUDIENCE = 29
        const val STATE_CHORUS_GUEST = 30
        const val STATE_VIRTUAL_OWNER = 31
        const val STATE_VIRTUAL_OTHER = 32
        const val STATE_RESERVED_33 = 33
        const val STATE_RESERVED_34 = 34
        const val STATE_INTIMATE_OWNER = 35
        const val STATE_INTIMATE_GUEST = 36
        const val STATE_INTIMATE_GUEST_SCREEN = 37
        const val STATE_INTIMATE_AUDIENCE = 38
        const val STATE_INTIMATE_AUDIENCE_BOOSTED = 39
        const val STATE_INTIMATE_GUEST_VIP = 40
        const val STATE_INTIMATE_AUDIENCE_VIP = 41
        const val STATE_GAME_AUDIENCE = 42
        const val STATE_GAME_OWNER_GUEST = 43
        const val STATE_GAME_AUDIENCE_BOOSTED = 44
        const val STATE_VIRTUAL_OTHER_ALT = 45
        const val STATE_AUCTION_AUDIENCE_SPECIAL = 46
    }
}
