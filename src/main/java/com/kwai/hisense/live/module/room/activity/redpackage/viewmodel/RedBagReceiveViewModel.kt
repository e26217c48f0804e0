/*
 * Sends one claim for a red bag in a room. On success it sets redBagReceived to true, and on
 * failure it shows the error message as a toast without setting any LiveData. Each request's
 * subscription is held in a CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class RedBagReceiveViewModel : ViewModel() {
    val redBagReceived = MutableLiveData<Boolean>()
    private var disposables = CompositeDisposable()

    private fun onReceiveSuccess() {
        redBagReceived.value = true
    }

    private fun showReceiveError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    fun receiveRedBag(roomId: String, redBagId: String) {
        // LinkedHashMap keeps the insertion order, so roomId is sent before redBagId.
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["roomId"] = roomId
        paramsMap["redBagId"] = redBagId
        // The headers map is empty, so this claim never carries verification headers.
        disposables.add(
                ServiceRegistry.roomService.takePartInRedBag(HashMap(), paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onReceiveSuccess() },
                                { e: Throwable -> showReceiveError(e) },
                        ),
        )
    }

    override fun onCleared() {
        // clear() disposes every pending request, so no success or error handler runs after the
        // ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
