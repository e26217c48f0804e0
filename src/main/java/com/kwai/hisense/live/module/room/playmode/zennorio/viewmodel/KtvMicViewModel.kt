/*
 * Tracks a KTV room's seat and mic state for the UI. It lays guests out on eight fixed seats and
 * publishes the current room user through LiveData. It also sends seat-switch and mic-position
 * requests to the room service. Each request runs on the io scheduler, delivers its result on the
 * main thread, and is added to the inherited disposables.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.viewmodel

import app.network3.ErrorManager
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import java.util.HashMap
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import java.util.ArrayList

class KtvMicViewModel : PresenterViewModel() {

    var micPositionRatio = 0f
    val roomUserLiveData = MutableLiveData<IxreNixUser>()

    fun fillSeatList(guestList: ArrayList<IxreNixUser>): ArrayList<IxreNixUser> {
        val list = arrayListOf<IxreNixUser>()
        // The result always has 8 slots, and empty seats hold a blank IxreNixUser.
        for (i in 0 until 8) {
            list.add(IxreNixUser())
        }
        guestList.forEachIndexed { index, ixreNixUser ->
            // Seat numbers start at 2, list slots at 0
            val position = ixreNixUser.singPosition - 2
            // Guests whose singPosition falls outside 2..9 are dropped. For example, singPosition
            // 5 lands in slot 3. If two guests share a seat, the later one in guestList wins.
            if (position in 0 until 8) {
                // Removing and then inserting at the same index replaces the placeholder, so the
                // list stays at eight entries.
                list.removeAt(position)
                list.add(position, ixreNixUser)
            }
        }
        return list
    }

    fun updateRoomUser(ixreNixUser: IxreNixUser) {
        // The first user is always published. After that, a user is published only when its
        // contents differ, so observers are not notified again for an equal user.
        if (roomUserLiveData.value == null) {
            roomUserLiveData.value = ixreNixUser
        } else {
            if (!ixreNixUser.areContentsTheSame(roomUserLiveData.value)) {
                roomUserLiveData.value = ixreNixUser
            }
        }

    }

    fun switchSeat(seatNo: Int) {
        // Only seats 2..9, which map to the eight slots, send a request. Any other number returns
        // silently.
        if (seatNo !in 2..9) {
            return
        }
        val map = HashMap<String, String>()
        map["roomId"] = IxreNixManager.getInstance().getRoomId()
        map["seatNo"] = seatNo.toString()
        disposables.add(
            ServiceRegistry.getRoomService().changeSingSeat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSeatSwitchSuccess(it) }, { onSeatSwitchError(it) })
        )
    }

    fun updateMicPosition(micPositionRatio: Float) {
        // The ratio is clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. It is stored before
        // the request runs, so it keeps that value whatever the response.
        this.micPositionRatio = micPositionRatio.coerceAtLeast(0f).coerceAtMost(1f)
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().getRoomId()
        map["micPositionRatio"] = this.micPositionRatio
        disposables.add(
            ServiceRegistry.getRoomService().adjustGameMicPosition(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onMicPositionSuccess(it) }, { onMicPositionError(it) })
        )
    }

    private fun onSeatSwitchSuccess(none: NONE) {
        ToastUtil.showToast("切换成功")
    }

    private fun onSeatSwitchError(error: Throwable) {
        // Seat-switch failures go to ErrorManager, and no success toast is shown.
        ErrorManager.handleError(error)
    }

    private fun onMicPositionSuccess(none: NONE) {

    }

    private fun onMicPositionError(error: Throwable) {

    }
}
