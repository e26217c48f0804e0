/*
 * Edits either a room's title or its announcement, chosen by roomType from the screen arguments.
 * init must run before saveRoomInfo: it picks the hints and stores the original value of the field
 * not being edited in summary. This lets every save send both title and summary. On success the
 * shared room info in IxreNixManager is updated and a mock message is posted to MessageBus before
 * the response is published.
 */
package com.kwai.hisense.live.module.createroom.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.createroom.model.UpdateRoomInfoResponse
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import app.live.dispatch.MessageBus

class EditIxreNixViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * 房间类型
     */
    var roomType = 0

    /**
     * 编辑框提示
     */
    val nameHint = MutableLiveData<String>()

    /**
     * 编辑框初始内容
     */
    val summaryHint = MutableLiveData<String>()

    /**
     * 房间更新结果
     */
    val updateResponse = MutableLiveData<UpdateRoomInfoResponse>()

    /**
     * 房间更新错误
     */
    val updateError = MutableLiveData<Throwable>()

    /**
     * 未编辑字段的原值
     */
    private var summary = ""

    fun isTitleEditing(): Boolean {
        return roomType == 0
    }

    fun init(arguments: Bundle?, intent: String?, extra: String?) {
        // A null bundle and a missing key both give 0, so title editing is the default.
        roomType = arguments?.getInt("KEY_ROOM_TYPE") ?: 0
        val nameHintValue: String
        val summaryHintValue: String?
        if (isTitleEditing()) {
            nameHintValue = "给你的房间取一个名字"
            summaryHintValue = intent
        } else {
            nameHintValue = "输入房间公告，200字以内"
            summaryHintValue = extra
        }
        // intent carries the current title and extra the current announcement. For example, with
        // roomType 1, intent "A" and extra "B", the box starts at "B" and summary keeps "A".
        if (isTitleEditing()) {
            summary = extra ?: ""
        } else {
            summary = intent ?: ""
        }

        nameHint.value = nameHintValue
        summaryHint.value = summaryHintValue
    }

    /**
     * 保存房间
     */
    fun saveRoomInfo(changed: String) {
        // Both fields are always sent: the edited one gets changed and the other gets the original
        // stored by init. For example, title editing with changed "X" and summary "B" sends title
        // "X" and summary "B".
        val map = HashMap<String, String>()
        if (isTitleEditing()) {
            map["title"] = changed
            map["summary"] = summary
        } else {
            map["title"] = summary
            map["summary"] = changed
        }
        map["roomId"] = IxreNixManager.instance.roomId
        disposables.add(
            IxreNixDataClient.dataClient.updateRoomInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response ->
                        updateLocalRoomInfo(map)
                        // Local room info and the message bus are updated before observers see the
                        // response.
                        updateResponse.value = response
                        // The generic success toast is shown only when the server returned no
                        // audit text.
                        if(response.auditToast.isNullOrEmpty()) {
                            ToastUtil.showToast("保存成功")
                        } else {
                            ToastUtil.showToast(response.auditToast)
                        }
                    }
                ) {
                    // On failure the local room info is left unchanged; the error goes both to
                    // ErrorManager and to updateError.
                    ErrorManager.handleError(it)
                    updateError.value = it
                })
    }

    private fun updateLocalRoomInfo(map: Map<String, String>) {
        val title = map["title"] ?: ""
        val summary = map["summary"] ?: ""
        // Built from the values that were sent, with the privacy type taken from the current room
        // info, which may be null.
        val mockMessage = RoomInfoMockMessageModel(
            title, summary, IxreNixManager.instance.roomInfo?.privacyType
        )
        // If roomInfo is null these writes are skipped, but the message below is still posted.
        IxreNixManager.instance.roomInfo?.title = map["title"]
        IxreNixManager.instance.roomInfo?.summary = map["summary"]
        MessageBus.postMessage(-15, message = mockMessage)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes a pending update so its callbacks no longer touch LiveData or the shared room
        // info.
        disposables.clear()
    }
}
