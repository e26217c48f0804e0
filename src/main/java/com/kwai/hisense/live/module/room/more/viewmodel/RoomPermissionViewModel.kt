/*
 * Sets the room's privacy type on the server and keeps privacyLiveData in step with it.
 * updatePrivacyFromRoom seeds the LiveData from loaded room info. changeRoomPermission then sends
 * a request only when the chosen type differs from that value. On success it reports the click,
 * shows a toast, writes the type into the shared room info and posts a message on the bus. Pending
 * requests are held in disposables and dropped in onCleared.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.feature.api.ktv.model.RoomPrivacyType
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import app.filter2.RoomEventReporter
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager
import app.live.dispatch.MessageBus

class RoomPermissionViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    val privacyLiveData = MutableLiveData<Int>()

    @SuppressLint("CheckResult")
    fun changeRoomPermission(privacyType: Int) {
        // A null value means no type is known yet, so any type is sent. For example, with a value
        // of 1, asking for 1 does nothing while asking for 2 sends a request.
        if (privacyLiveData.value == null || privacyLiveData.value != privacyType) {
            val params: MutableMap<String, Any> = HashMap()
            params["privacyType"] = privacyType
            params["roomId"] = IxreNixManager.getInstance().roomId
            disposables.add(
                IxreNixDataClient.dataClient.setPrivacyType(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //点一下埋点
                        RoomEventReporter.reportRoomStatusSettingClick(RoomPrivacyType.getLabel(privacyType))
                        ToastUtil.showToast("房间已设置为" + RoomPrivacyType.getLabel(privacyType))
                        val roomInfo = IxreNixManager.getInstance().roomInfo
                        roomInfo?.privacyType = privacyType
                        // The LiveData changes only after the server accepts the new type, so a
                        // failed request leaves the shown type as it was.
                        privacyLiveData.value = privacyType
                        roomInfo?.let {
                            MessageBus.postMessage(-15, RoomInfoMockMessageModel(it.title, it.summary ?: "", privacyType))
                        }
                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        }
    }

    fun updatePrivacyFromRoom(roomInfo: RoomInfo) {
        privacyLiveData.value = roomInfo.privacyType
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
