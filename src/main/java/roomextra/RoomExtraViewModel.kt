package roomextra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.model.RoomInfo

/**
 * The room's extra info (RoomInfo.extInfo, the guard medal), kept for the room's screens as the
 * common screen hands each new room info on. Observers hear only real changes of the object.
 */
class RoomExtraViewModel : ViewModel() {
    val extraInfo = MutableLiveData<RoomInfo.GuardMedalInfo?>()

    fun updateRoomInfo(info: RoomInfo?) {
        val newInfo = info?.extInfo
        if (extraInfo.value !== newInfo) {
            extraInfo.value = newInfo
        }
    }
}
