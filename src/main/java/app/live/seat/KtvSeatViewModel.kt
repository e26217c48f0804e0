/*
 * Holds a karaoke room's seat state for the UI as LiveData: eight seat slots, the current singer,
 * the guest, the seat count and a one-shot sing-start pulse. Values arrive from callers
 * (syncSeatsWithGuests, updateSeatCount, the update methods) or from EventBus messages delivered
 * on the main thread. The instance registers for those messages on creation and unregisters in
 * onCleared. Gift messages are checked against the shown users and may fire singStartEvent, while
 * requestSeatChange sends a request whose subscription is kept in disposables. Each method first
 * consults PatchProxy and returns or uses its result when it reports one, and the setters use
 * setValue, so callers must be on the main thread.
 */
package app.live.seat

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import java.util.HashMap
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.KaraokeRoomInfoMessageModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class KtvSeatViewModel : PresenterViewModel() {

    companion object SeatModeHelper {
        /**
         * Number of seat slots created in seatUsers; with the +3 offset their positions run from 3
         * to 10.
         */
        const val MAX_SEATS = 8
        const val DEFAULT_SEAT_COUNT = 7
        const val FOUR_SEAT_MODE = 4

        /**
         * A null count falls back to DEFAULT_SEAT_COUNT, so isFourSeats(null) is false (7 != 4)
         * and only isFourSeats(4) is true.
         */
        fun isFourSeats(integer: Int?): Boolean {
            val result = PatchProxy.applyOneRefs(
                integer,
                this,
                SeatModeHelper::class.java,
                "1"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as Boolean
            }
            val finalSeatCount: Int = integer ?: DEFAULT_SEAT_COUNT
            return finalSeatCount == FOUR_SEAT_MODE
        }
    }

    /**
     * Built once with MAX_SEATS empty users whose singPosition is index + 3, so index 0 holds
     * position 3 and index 7 holds position 10; syncSeatsWithGuests relies on this
     * index-to-position mapping.
     */
    val seatUsers: MutableLiveData<ArrayList<IxreNixUser>> = run {
        val initList = ArrayList<IxreNixUser>()
        repeat(MAX_SEATS) { index ->
            val user = IxreNixUser()
            user.singPosition = index + 3
            initList.add(user)
        }
        MutableLiveData(initList)
    }

    val currentSinger = MutableLiveData<IxreNixUser>()

    val guestUser = MutableLiveData<IxreNixUser>()

    val singStartEvent = MutableLiveData<Boolean>()

    val seatCount = MutableLiveData<Int>()

    val guestList: ArrayList<IxreNixUser> = ArrayList<IxreNixUser>()


    init {
        // This registration pairs with unregister in onCleared; without it the @Subscribe handlers
        // below never receive messages.
        EventBus.getDefault().register(this)
    }

    fun updateCurrentSinger(value: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(value, this, KtvSeatViewModel::class.java, "8")) {
            return
        }

        // The first singer is set unconditionally; after that a new one is posted only when
        // areContentsTheSame reports a difference, so observers are not re-notified for equal
        // data.
        if (currentSinger.value == null) {
            currentSinger.value = value
        } else if (!value.areContentsTheSame(currentSinger.value)) {
            currentSinger.value = value
        }
    }

    fun updateGuestUser(user: IxreNixUser?) {
        if (PatchProxy.applyVoidOneRefs(user, this, KtvSeatViewModel::class.java, "9")) {
            return
        }

        // The first value is always set. A null user becomes an empty IxreNixUser, so this path
        // never posts null.
        if (guestUser.value == null) {
            guestUser.value = user ?: IxreNixUser()
            return
        }
        if (user == null) {
            // A null user when the guest is already empty (no userId) changes nothing; otherwise
            // the guest is cleared to an empty IxreNixUser rather than to null.
            if (guestUser.value?.userId.isNullOrEmpty()) {
                return
            }
            guestUser.value = IxreNixUser()
            return
        }
        if (!user.areContentsTheSame(guestUser.value)) {
            guestUser.value = user
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, KtvSeatViewModel::class.java, "7")) {
            return
        }

        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Clearing disposables drops any in-flight seat-change subscription, so its toast or error
        // callback does not run after the ViewModel is cleared.
        disposables.clear()
    }

    /**
     * The parameter shadows the guestList field; only the argument is read here.
     */
    fun syncSeatsWithGuests(guestList: ArrayList<IxreNixUser>) {
        if (PatchProxy.applyVoidOneRefs(guestList, this, KtvSeatViewModel::class.java, "3")) {
            return
        }

        val currentSeats = seatUsers.value ?: return
        // The seat at index i takes the guest whose singPosition is i + 3, e.g. a guest at
        // position 5 lands in index 2. An occupied seat with no matching guest is reset to an
        // empty user that keeps its position, and an already empty seat is left as is.
        currentSeats.forEachIndexed { index, seatUser ->
            val guestMatch =
                guestList.firstOrNull { it.singPosition == index + 3 }
            if (guestMatch != null) {
                currentSeats[index] = guestMatch
            } else if (!seatUser.userId.isNullOrEmpty()) {
                currentSeats[index] = IxreNixUser().apply {
                    singPosition = currentSeats[index].singPosition
                }
            }
        }
        // The list is mutated in place, so reassigning the same instance is what notifies
        // observers.
        seatUsers.value = currentSeats
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraokeRoomInfoUpdate(event: KaraokeRoomInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, KtvSeatViewModel::class.java, "5")) {
            return
        }

        // A missing or non-positive count falls back to 7, e.g. seatCount 0 gives 7 and seatCount
        // 4 gives 4.
        val seatCountValue =
            event.karaokeRoomInfo?.seatCount?.takeIf { it > 0 } ?: DEFAULT_SEAT_COUNT
        // The room info held by IxreNixManager is updated only when it exists; the safe call skips
        // the assignment otherwise.
        IxreNixManager.getInstance().getRoomInfo()?.karaokeRoomInfo =
            event.karaokeRoomInfo
        // -1 stands for "no value yet" and never equals a valid count, so the first count always
        // posts and later ones post only on change.
        if ((seatCount.value ?: -1) != seatCountValue) {
            seatCount.value = seatCountValue
        }
    }

    fun updateSeatCount(roomInfo: RoomInfo?) {
        if (PatchProxy.applyVoidOneRefs(roomInfo, this, KtvSeatViewModel::class.java, "2")) {
            return
        }

        roomInfo ?: return
        // Unlike onKaraokeRoomInfoUpdate, a missing or non-positive count is ignored here rather
        // than replaced with the default.
        val newSeatCount = roomInfo.karaokeRoomInfo?.seatCount ?: 0
        if (newSeatCount <= 0) {
            return
        }
        if ((seatCount.value ?: -1) != newSeatCount) {
            seatCount.value = newSeatCount
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGift(event: BatchSendGiftMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, KtvSeatViewModel::class.java, "6")) {
            return
        }

        // Gifts are ignored while the app is in the background and when the price is missing or
        // not positive.
        if (!ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground) {
            return
        }
        if ((event.gift?.price ?: 0) <= 0) {
            return
        }
        // The gift counts only if some receiver's userId, as a string, matches the current singer,
        // the guest or any seat user.
        val isTargetGift = event.receiverList?.any { receiver ->
            receiver.receiver.userId.toString() == currentSinger.value?.userId ||
                    receiver.receiver.userId.toString() == guestUser.value?.userId ||
                    seatUsers.value?.any { it.userId == receiver.receiver.userId.toString() } == true
        } == true
        if (!isTargetGift) {
            return
        }
        // Four-seat mode gives position 4 + 3 = 7; otherwise 8 + 2 = 10, the singPosition of the
        // last seat slot.
        val targetPosition = if (isSeatModeFour()) {
            FOUR_SEAT_MODE + 3
        } else {
            MAX_SEATS + 2
        }
        // The gift's sender must sit in the seat at that position.
        val targetSinger = seatUsers.value?.find {
            it.userId == event.user?.userId && it.singPosition == targetPosition
        }
        if (targetSinger != null) {
            // Setting true and then null makes a one-shot pulse: active observers get true
            // immediately, and the reset keeps observers that attach later from receiving it
            // again.
            singStartEvent.value = true
            singStartEvent.value = null
        }
    }

    fun isSeatModeFour(): Boolean {
        val result = PatchProxy.apply(null, this, KtvSeatViewModel::class.java, "1")
        return if (result !== PatchProxyResult::class.java) {
            result as Boolean
        } else {
            isFourSeats(seatCount.value)
        }
    }

    fun requestSeatChange(position: Int) {
        if (PatchProxy.isSupport(KtvSeatViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                position,
                this,
                KtvSeatViewModel::class.java,
                "4"
            )
        ) {
            return
        }

        // Positions outside 2..10 are dropped without sending a request.
        if (position !in 2..10) {
            return
        }
        val params = HashMap<String, String>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("seatNo", position.toString())
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        // Success only shows a toast, and on error showError is called only when the provider
        // yields a non-null AppFeatureApi.
        disposables.add(
            ServiceRegistry.roomService.changeSingSeat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        ToastUtil.showToast("切换成功")
                    },
                    { ex ->
                        val appFeatureApi =
                            ServiceLocator.getProvider(AppFeatureApi::class.java).get()
                        appFeatureApi?.showError(ex)
                    }
                )
        )
    }
}
