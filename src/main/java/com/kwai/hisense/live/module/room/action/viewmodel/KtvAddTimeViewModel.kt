/*
 * Sends a request to extend the room's time by a chosen number of minutes and signals success
 * through addTimeLiveData. The minutes are set with setAddTimeMinutes or updateAddTimeMinutes and
 * read by confirmAddTime when it builds the request.
 */
package com.kwai.hisense.live.module.room.action.viewmodel

import androidx.lifecycle.MutableLiveData

import java.util.HashMap

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.service.IxreNixDataClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.network3.ErrorManager

open class KtvAddTimeViewModel : BaseViewModel() {

    /**
     * The value is in whole minutes and defaults to 1. It is converted to milliseconds only when
     * the request is built.
     */
    private var addTimeMinutes = 1
    private val addTimeLiveData: MutableLiveData<Int> = MutableLiveData()

    open fun confirmAddTime(roomInfo: RoomInfo?) {
        val paramMap = HashMap<String, Any>()
        paramMap.put("roomId", IxreNixManager.getInstance().getRoomId())
        // The value is sent as a string. For example, 3 minutes becomes "180000".
        paramMap.put("addTimeMs", "${addTimeMinutes * 60 * 1000}")
        if (RoomModeChecker.isIntimatePkMode()) {
            // In intimate PK mode, a missing intimateInfo returns before any request is sent, so
            // the user gets no toast or error.
            val intimateInfo = roomInfo?.intimateInfo ?: return
            paramMap.put("roundId", "${intimateInfo.roundId}")
        }
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // subscription is added to the inherited disposables.
        disposables.add(
            IxreNixDataClient.dataClient.addIntimateTime(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("加时成功")
                    // setValue delivers 1 synchronously to active observers, and the value is then
                    // reset to -1. Observers that become active later see only -1, so the success
                    // is not replayed.
                    addTimeLiveData.value = 1
                    addTimeLiveData.value = -1
                }, {
                    // On failure only ErrorManager runs, and addTimeLiveData is left unchanged.
                    ErrorManager.handleError(it)
                })
        )
    }

    fun getAddTimeLiveData(): MutableLiveData<Int> {
        return addTimeLiveData
    }

    fun getAddTimeMinutes(): Int {
        return addTimeMinutes
    }

    /**
     * This setter is open so subclasses can override it. updateAddTimeMinutes always assigns the
     * field directly.
     */
    open fun setAddTimeMinutes(addTimeMinutes: Int) {
        this.addTimeMinutes = addTimeMinutes
    }

    fun updateAddTimeMinutes(addTimeMinutes: Int) {
        this.addTimeMinutes = addTimeMinutes
    }
}
