/*
 * Switches the room's scene type on the server and publishes the result through two LiveData
 * fields. modeLiveData gets the new mode on success, and errorLiveData gets the error on failure.
 * Every call sends a request, with no check against the current mode. On success, modes 6, 7 and 8
 * each log their own analytics event. Requests are kept in disposables and cleared in onCleared.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import app.network3.ErrorManager

class RoomPlayModeViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val modeLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<Throwable>()

    @SuppressLint("CheckResult")
    fun changeMode(mode: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["sceneType"] = mode
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            IxreNixDataClient.dataClient.setSceneType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This is set on the main thread, so active observers see the new mode before
                    // any analytics event below is logged.
                    modeLiveData.value = mode

                    //切换成功埋点
                    if (mode == 6) {
                        Analytics.logEvent(
                            "SOUND_LIVING_SWITCH_SUCCESS_ITEM",
                            Bundle()
                        )
                    } else if (mode == 7) {
                        Analytics.logEvent(
                            "XIANGQIN_ROOM_SWITCH_SUCCESS_ITEM",
                            Bundle()
                        )
                    } else if (mode == 8) {
                        Analytics.logEvent(
                            "SWITCH_AUCTION_ROOM_SUCCESS_ITEM",
                            Bundle()
                        )
                    }
                }, {
                    // Observers of errorLiveData receive the error before ErrorManager handles it.
                    errorLiveData.value = it
                    ErrorManager.handleError(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
