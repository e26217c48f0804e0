/*
 * Holds the state and server calls for a room screen: one observed user, eight seat slots ordered
 * by sing position, and the mic position ratio. Requests run on the io scheduler and report back
 * on the main thread. Their subscriptions go into the disposables of BaseViewModel. Every request
 * carries the roomId from IxreNixManager, and failures are passed to ErrorManager.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import app.network3.ErrorManager
import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import locator.ServiceLocator
class ZennoRioScreenViewModel : BaseViewModel() {
    val userLiveData = MutableLiveData<IxreNixUser>()
    var micPositionRatio = 0.0f

    // Builds 8 slots of empty users and puts each guest into the slot of its sing position (2 to 9)
    fun sortBySingPosition(guestList:ArrayList<IxreNixUser>):ArrayList<IxreNixUser>{
        val position= arrayListOf<IxreNixUser>()
        for(i in 0 until 8){
            position.add(IxreNixUser())
        }
        // For example, a guest with singPosition 5 lands at index 3. Positions outside 2 to 9 map
        // outside 0..7 and that guest is dropped, and a later guest with the same position
        // replaces an earlier one.
        guestList.forEachIndexed { index, ixreNixUser ->
            val pos = ixreNixUser.singPosition-2
            if (pos in 0..7) {
                // Removing before inserting keeps the list at exactly eight slots.
                position.removeAt(pos)
                position.add(pos,ixreNixUser)
            }
        }
        return position
    }

    fun updateUser(ixreNixUser: IxreNixUser) {
        // The first user is posted without a comparison; after that only a user with changed
        // content is posted, so observers are not triggered again by an equal user.
        if (userLiveData.value == null) {
            userLiveData.value = ixreNixUser
        } else if (!ixreNixUser.areContentsTheSame(userLiveData.value)) {
                userLiveData.value = ixreNixUser
        }
    }

    fun updateUserSeatRatio(ratio: Float) {
        val previousRatio = this.micPositionRatio
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. The value is set locally before
        // the request returns.
        this.micPositionRatio = ratio.coerceAtLeast(0f).coerceAtMost(1f)
        val sentRatio = this.micPositionRatio
        val param: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        param["micPositionRatio"] = micPositionRatio
        // On failure the ratio rolls back to its earlier value, but only if no later call has
        // changed it since this request was sent.
        disposables.add(
            IxreNixDataClient.dataClient.adjustGameMicPosition(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { next: NONE? -> }) { error: Throwable ->
                    if (micPositionRatio == sentRatio) micPositionRatio = previousRatio
                    ErrorManager.handleError(error)
                }
        )
    }

    fun changeSingSeat(index:Int){
        // Seat numbers outside 2 to 9, the same range sortBySingPosition places, are ignored and
        // send no request.
        if(index in 2..9){
            val param: MutableMap<String?, String?> =
                HashMap<String?, String?>()
            param["roomId"] = IxreNixManager.getInstance().roomId
            param["seatNo"] = index.toString()
            disposables.add(
                IxreNixDataClient.dataClient.changeSingSeat(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { next: NONE? ->
                        ToastUtil.showToast("切换成功")
                    }) { error: Throwable ->
                        ErrorManager.handleError(error)
                    }
            )
        }
    }
}
