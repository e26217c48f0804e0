/*
 * Holds the song hall seating as LiveData: a main singer, a guest, and eight ordered seats fixed
 * at sing positions 3 to 10. The seat list is built once in init, then changed in place by
 * syncGuestList and set again so observers are notified. Gift broadcasts from EventBus are
 * filtered down to a one-shot giftSignal, and changeSingSeat sends a seat switch request to the
 * server. The EventBus subscription and pending requests are released in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.songhall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import java.util.HashMap
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.bridge6.AppFeatureApi

class LiveSongHallViewModel : BaseViewModel() {

    companion object {
        const val SEAT_COUNT = 8
    }

    // 主位
    val mainSinger = MutableLiveData<IxreNixUser>()

    // 嘉宾位
    val guestUser = MutableLiveData<IxreNixUser>()

    // 点唱位（8个），singPosition 为 3-10
    val seats: MutableLiveData<ArrayList<IxreNixUser>>
    init {
        val list = ArrayList<IxreNixUser>()
        // Seat at list index i always has sing position i + 3, so index 0 is position 3 and index
        // 7 is position 10.
        repeat(SEAT_COUNT) {
            val u = IxreNixUser(); u.singPosition = it + 3; list.add(u)
        }
        seats = MutableLiveData(list)
    }

    // 送礼信号
    val giftSignal = MutableLiveData<Boolean>()
    val pendingUsers = ArrayList<IxreNixUser>()

    init {
        EventBus.getDefault().register(this)
    }

    fun syncGuestList(guestList: ArrayList<IxreNixUser>) {
        val current = seats.value ?: return
        // For example, index 2 looks for position 5: a matching guest replaces the seat, and an
        // occupied seat with no match is reset to an empty user that keeps position 5. Guests at
        // positions outside 3 to 10 are ignored, and the same list instance is set back.
        current.forEachIndexed { idx, seatUser ->
            // 1. 在新数据中找对应 singPosition 的用户
            val incoming = guestList.find { it.singPosition == idx + 3 }
            when {
                // 情况A：新数据有该 slot 数据 → 更新
                incoming != null -> {
                    current[idx] = incoming
                }
                // 情况B：新数据无数据 & 本地有用户 → 清空该位置
                !seatUser.userId.isNullOrEmpty() -> {
                    current[idx] = IxreNixUser().also { it.singPosition = current[idx].singPosition }
                }
                // 情况C：新数据无数据 & 本地也无 → 保持空
            }
        }
        seats.value = current
    }

    fun updateMainSinger(ixreNixUser: IxreNixUser) {
        // A new value is set only when there is none yet or the content differs, which avoids
        // needless observer callbacks.
        if (mainSinger.value == null) mainSinger.value = ixreNixUser
        else if (!ixreNixUser.areContentsTheSame(mainSinger.value)) mainSinger.value = ixreNixUser
    }

    fun updateGuestUser(seat: IxreNixUser?) {
        if (guestUser.value == null)
            guestUser.value = seat ?: IxreNixUser()
        else {
            // A null seat clears the guest only when the slot is occupied; a null seat for an
            // empty slot changes nothing.
            if (seat == null && guestUser.value?.userId.isNullOrEmpty().not()) {
                guestUser.value = IxreNixUser()
                return
            }
            if (seat != null && !seat.areContentsTheSame(guestUser.value))
                guestUser.value = seat
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Drops pending seat change requests so their callbacks do not run after clearing.
        this.disposables.clear()
    }

    /* ===== 送礼 ===== */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGift(event: BatchSendGiftMessageModel) {
        // Gifts are ignored while the app is in the background, and so are gifts whose price is
        // missing, zero or negative.
        if (!ServiceLocator.instance.getService(AppFeatureApi::class.java).isAppOnForeground()) return
        if ((event.gift?.price ?: 0) <= 0) return
        // A null receiver list counts as no match.
        val matched = event.receiverList?.any {
            isReceiverMatched(it)
        } ?: false
        if (!matched) return

        // 送礼者位于 10 号位时才发出信号
        val senderInSeat = seats.value?.firstOrNull {
            it.userId == event.user?.userId && it.singPosition == 10
        }
        if (senderInSeat != null) {
            giftSignal.value = true
            // Setting true and then null lets active observers see a single pulse, and the reset
            // to null allows the next gift to fire again.
            giftSignal.value = null
        }
    }

    private fun isReceiverMatched(g: OneGiftReceiverModel): Boolean {
        // The receiver id is turned into a string so it can be compared with the string user ids
        // held here.
        val rid = g.receiver.userId.toString()
        if (rid == mainSinger.value?.userId) return true
        if (rid == guestUser.value?.userId) return true
        return seats.value?.any { rid == it.userId } ?: false
    }

    fun changeSingSeat(seatNo: Int) {
        // Seat numbers from 2 to 10 are accepted; any other number returns without a request.
        if(seatNo !in 2..10) return
        val param = HashMap<String, String>().apply {
            this["roomId"] = IxreNixManager.instance.roomId
            this["seatNo"] = "$seatNo"
        }
        // The request runs on the io scheduler and its result is handled on the main thread:
        // success shows a toast and failure goes to the app's error display.
        this.disposables.add(IxreNixDataClient.dataClient.changeSingSeat(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            ToastUtil.showToast("切换成功")
        }) {
            ServiceLocator.instance.getService(AppFeatureApi::class.java).showError(it)
        })

    }

}
