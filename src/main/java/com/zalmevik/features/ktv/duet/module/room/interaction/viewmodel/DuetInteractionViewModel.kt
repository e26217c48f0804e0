/*
 * Holds duet state for a room's interaction panel and lets the user like the current duet. Duet
 * info arrives two ways: updateDuetInfo copies it from a room info snapshot, and onDuetInfo
 * rebuilds it from an EventBus message on the main thread. Both write duetInfoLiveData, whose
 * latest value likeDuet reads for the request id. The instance registers with the default EventBus
 * when built and unregisters only in onCleared.
 */
package com.zalmevik.features.ktv.duet.module.room.interaction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetInteractionViewModel : ViewModel() {

    val likedCountLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<Throwable>()
    val duetInfoLiveData = MutableLiveData<DuetRoomInfo.DuetInfo?>()
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().register(this)
    }

    fun updateDuetInfo(roomInfo: DuetRoomInfo) {
        // Room info without duet info leaves the previous value in place instead of clearing it.
        roomInfo.duetInfo?.apply {
            duetInfoLiveData.value = this
        }
    }

    fun likeDuet() {
        disposables.add(
            DuetApiService.apiService.like(HashMap<String, Any>().apply {
                put("duetId", duetInfoLiveData.value?.duetId ?: "")
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    likedCountLiveData.value = 0
                }) {
                    errorLiveData.value = it
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到合唱信息消息时更新合唱信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(messageModel: DuetInfoMessageModel) {
        // A fresh object replaces the old one, so fields not copied from the message are not
        // carried over.
        val duetInfo = DuetRoomInfo.DuetInfo()
        duetInfo.duetId = messageModel.duetId
        duetInfo.lightedUsers = messageModel.lightInfo
        duetInfo.likedCnt = messageModel.likedCnt
        duetInfoLiveData.value = duetInfo
    }
}
