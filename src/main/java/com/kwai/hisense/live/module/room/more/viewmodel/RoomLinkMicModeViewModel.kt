/*
 * Changes the room's sing-apply mode on the server and reports the outcome through micModeResult.
 * changeMicModel sets micModel before the request is sent. On success it writes the mode into the
 * shared room info and shows a toast. On failure it restores the previous value and hands the
 * error to ErrorManager.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager

class RoomLinkMicModeViewModel : ViewModel() {
    /**
     * -1 means no mode has been chosen yet, so the first call with any other value sends a
     * request.
     */
    var micModel: Int = -1
    val micModeResult = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun changeMicModel(model: Int) {
        if (model == micModel) {
            return
        }
        // Kept so a failed request can roll micModel back. A repeat call while a request is
        // pending hits the early return above.
        val oldMic = micModel
        micModel = model
        val params: MutableMap<String, Any> = HashMap()
        params["singApplyMode"] = model
        params["roomId"] = IxreNixManager.getInstance().roomId
        IxreNixDataClient.dataClient.updateSingApplyMode(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                IxreNixManager.getInstance().roomInfo?.singApplyMode = model
                micModeResult.postValue(true)
                //修改后弹出toast提示
                ToastUtil.showToast("修改成功")
            }, {
                // 失败时恢复原来的模式
                micModel = oldMic
                micModeResult.postValue(false)
                ErrorManager.handleError(it)
            })
    }
}
