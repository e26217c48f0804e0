/*
 * Holds the current room's privacy type in LiveData and changes it on the server. syncPrivacy
 * seeds the value from a RoomInfo without any request. setPrivacyType skips the request when the
 * value is unchanged. After the server accepts the change, the success handler updates the cached
 * room info and the LiveData and posts a room-info message on MessageBus. On failure, only an
 * error is shown and the stored value stays the same.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.live.dispatch.MessageBus
import app.filter2.RoomEventReporter
import app.room.api2.ServiceRegistry
import com.zalmevik.feature.api.ktv.model.RoomPrivacyType
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import java.util.HashMap

class RoomPrivacyViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val privacyLiveData = MutableLiveData<Int>()

    /**
     * Callers get the mutable instance, so they can also set values directly.
     */
    fun getPrivacyLiveData(): MutableLiveData<Int> {
        return privacyLiveData
    }
    fun syncPrivacy(roomInfo: RoomInfo) {
        // This uses setValue, so it must be called on the main thread.
        privacyLiveData.value = roomInfo.privacyType
    }
    fun setPrivacyType(privacyType: Int) {
        val current = privacyLiveData.value
        // A null current value never counts as a match, so the first call always sends a request.
        if (current != null && current == privacyType) return
        val params: MutableMap<String, Any> = HashMap()
        params["privacyType"] = privacyType
        params["roomId"] = IxreNixManager.getInstance().getRoomId()
        // Every local state change happens in the success callback. Until the server answers, the
        // LiveData keeps the old type.
        disposables.add(ServiceRegistry.getRoomService().setPrivacyType(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ none ->
                RoomEventReporter.reportRoomStatusSettingClick(RoomPrivacyType.getLabel(privacyType))
                ToastUtil.showToast("房间已设置为" + RoomPrivacyType.getLabel(privacyType))
                val room = IxreNixManager.getInstance().getRoomInfo()
                // The cached room is updated first, so the message below carries the new type.
                room?.privacyType = privacyType
                privacyLiveData.setValue(privacyType)
                if (room != null) {
                    // A missing summary is sent as an empty string. No message is posted when
                    // there is no cached room.
                    MessageBus.postMessage(-15, RoomInfoMockMessageModel(room.title, room.summary?:"", privacyType))
                }
            }, { throwable ->
                val appFeatureApi = ServiceLocator.getProvider(AppFeatureApi::class.java).get()
                appFeatureApi?.showError(throwable)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any pending privacy request so its callbacks no longer run.
        disposables.clear()
    }
}
