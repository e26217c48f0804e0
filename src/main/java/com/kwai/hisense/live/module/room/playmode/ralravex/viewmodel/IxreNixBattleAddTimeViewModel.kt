/*
 * A view model that sends an overtime request for a battle, building on KtvAddTimeViewModel's
 * minute selection and LiveData. setBattleId must be called with a non-empty id before
 * confirmAddTime. confirmAddTime sends the duration, room id and battle id on an IO thread. On
 * success it shows a toast and pulses the add-time LiveData on the main thread, and errors go to
 * ErrorManager.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel

import java.util.HashMap
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.action.viewmodel.KtvAddTimeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class IxreNixBattleAddTimeViewModel : KtvAddTimeViewModel() {
    private var battleId: String? = null

    override fun confirmAddTime(info: RoomInfo?) {
        // Without a battle id, no request is sent and the LiveData is left unchanged.
        if (battleId.isNullOrEmpty())
            return
        val paramMap = HashMap<String, Any?>().apply {
            // Minutes are sent as milliseconds in string form; for example, 10 minutes gives
            // "600000".
            put("durationMs", (60 * 1000 * getAddTimeMinutes()).toString())
            put("roomId", IxreNixManager.getInstance().getRoomId())
            put("battleId", battleId)
        }
        IxreNixDataClient.dataClient.applyBattleAddTime(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已向对方发起加时申请")
                // Emit the success state, then reset it
                getAddTimeLiveData().value = 1
                getAddTimeLiveData().value = -1
            }, { ErrorManager.handleError(it) })
            .run {
                disposables.add(this)
            }
    }

    override fun setAddTimeMinutes(value: Int) {
        super.setAddTimeMinutes(value)
        // Option values 1, 2 and 5 are passed on as 5, 10 and 30 to updateAddTimeMinutes; any
        // other value gets only the superclass call.
        if (value == 1) {
            updateAddTimeMinutes(5)
        }
        if (value == 2) {
            updateAddTimeMinutes(10)
        }
        if (value == 5) {
            updateAddTimeMinutes(30)
        }
    }

    fun setBattleId(battleId: String?) {
        this.battleId = battleId
    }
}
