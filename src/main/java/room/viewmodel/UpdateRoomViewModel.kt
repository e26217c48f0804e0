/*
 * Backs a screen that edits either the room title or the room summary, as chosen by roomType.
 * initRoomInfo must run first: it sets roomType, the hint, and the current text, and it stores the
 * unedited field in savedSummary. updateRoomInfo sends both fields and the current room id. On
 * success, saveRoomLocally copies the fields into the shared room info and posts a message on
 * MessageBus before updateResult is set. onCleared clears all pending subscriptions.
 */
package room.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live.dispatch.MessageBus
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import com.kwai.hisense.live.module.createroom.model.UpdateRoomInfoResponse
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class UpdateRoomViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Only 0 selects title mode; any other value edits the summary.
     */
    var roomType: Int = 0 //0-房间名，否则为房间公告

    /**
     * Holds the hint text chosen by initRoomInfo, while summaryText holds the current value of the
     * field being edited.
     */
    val titleText = MutableLiveData<String>()
    val summaryText = MutableLiveData<String?>()
    val updateResult = MutableLiveData<UpdateRoomInfoResponse>()//发送成功回调
    val error = MutableLiveData<Throwable>()//发送失败回调

    //另一项未编辑的内容，保存时一并提交
    private var savedSummary = ""


    /**
     * 更新房间标题或公告
     */
    fun updateRoomInfo(changed:String) {
        if (PatchProxy.applyVoidOneRefs(changed,
                this, UpdateRoomViewModel::class.java, "3")) return
        val params = HashMap<String, String>()
        // For example, in title mode with savedSummary "Welcome" and changed "Night chat", this
        // gives title "Night chat" and summary "Welcome". In summary mode the roles swap, so
        // savedSummary supplies the title.
        if (isTitleMode()) {
            params["title"] = changed
            params["summary"] = savedSummary
        } else {
            params["title"] = savedSummary
            params["summary"] = changed
        }
        // The room id is read from the IxreNixManager singleton each time a save is made.
        params["roomId"] = IxreNixManager.getInstance().roomId

        disposables.add(
                ServiceRegistry.roomService.updateRoomInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Local state is updated before updateResult fires, so observers
                            // already see the new title and summary on the room info.
                            saveRoomLocally(params)
                            updateResult.value = it
                            // Shows the server's auditToast when present; otherwise it shows a
                            // fixed "saved successfully" message.
                            if (it.auditToast.isNullOrEmpty()) {
                                ToastUtil.showToast("保存成功")
                            } else {
                                ToastUtil.showToast(it.auditToast)
                            }
                        }, { throwable ->
                            ErrorManager.handleError(throwable)
                            // Failures go to both ErrorManager and the error LiveData.
                            error.setValue(throwable)
                        })
        )
    }

    fun saveRoomLocally(params:Map<String, String>) {
        if (PatchProxy.applyVoidOneRefs(params,
                this, UpdateRoomViewModel::class.java, "4")) return
        // Missing keys become "" in the message, but the room-info fields below receive the raw
        // nullable lookups. privacyType is null when there is no current room info.
        val roomMointerMessage = RoomInfoMockMessageModel(
                params["title"] ?: "",
                params["summary"] ?: "",
                IxreNixManager.getInstance().roomInfo?.privacyType)

        // With no room info, nothing is written here, but the message is still posted.
        IxreNixManager.getInstance().roomInfo?.title = params["title"]
        IxreNixManager.getInstance().roomInfo?.summary = params["summary"]
        MessageBus.postMessage(CACHEID,
                message = roomMointerMessage)
    }

    fun isTitleMode() = roomType == 0

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, UpdateRoomViewModel::class.java, "2")) return
        super.onCleared()
        disposables.clear()
    }
fun initRoomInfo(arguments:Bundle?,title:String?, summary:String?){
    if (PatchProxy.applyVoidThreeRefs(arguments, title, summary,
            this, UpdateRoomViewModel::class.java, "1")) return

    // A missing bundle or key yields 0, which means title mode.
    roomType = arguments?.getInt("KEY_ROOM_TYPE") ?: 0

    val hintTextStr = if (isTitleMode()) "给你的房间取一个名字" else "输入房间公告，200字以内"
    val richTextStr = if (isTitleMode()) title  else summary

    // Stores the field that is not being edited, with null mapped to "", so updateRoomInfo can
    // resend it unchanged.
    savedSummary = if (isTitleMode()) {
        summary ?: ""
    } else {
        title ?: ""
    }
    titleText.value = hintTextStr
    summaryText.value = richTextStr
}
companion object{
    private const val CACHEID = -15

}
}
