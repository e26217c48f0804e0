/*
 * Sends volume up or down requests for one room user and counts the net steps that succeed.
 * readUserDetail must run first to set the target user. Each request runs on an IO thread, reports
 * back on the main thread and is cleared with the view model.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager

class AdjustUserVolumeViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    // Net number of volume steps applied by this view model
    private var volume: Int = 0
    var userDetail: IxreNixUserDetail? = null
        private set

    fun adjustVolume(isAdd: Boolean) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.instance.roomId
        // With no user detail loaded, the id becomes the text "null".
        params["targetUserId"] = userDetail?.userId.toString()
        params["volumeUp"] = isAdd.toString()
        disposables.add(
            IxreNixDataClient.dataClient.adjustVolume(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The toast and the counter change only after the server call succeeds;
                        // failures go to ErrorManager and leave the counter as it was.
                        if (isAdd) {
                            ToastUtil.showToast("\u5df2\u52a0\u5927")
                            volume++
                        } else {
                            ToastUtil.showToast("\u5df2\u51cf\u5c0f")
                            volume--
                        }
                    },
                    { ErrorManager.handleError(it) }
                ))
    }

    fun readUserDetail(bundle: Bundle?) {
        bundle ?: return
        // A missing key or a value of another type gives null through the safe cast.
        userDetail = bundle.getSerializable("KEY_ROOM_USER_DETAIL") as? IxreNixUserDetail
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
