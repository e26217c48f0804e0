package roomconfig

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo

/**
 * The room's configuration (RoomInfo.roomInfoConfig), kept for the room's screens as the common
 * screen hands each new room info on. Observers hear only real changes of the config object.
 */
class RoomConfigViewModel : ViewModel() {
    val config = MutableLiveData<RoomInfoConfigInfo?>()

    fun updateRoomInfo(info: RoomInfo?) {
        val newConfig = info?.roomInfoConfig
        if (config.value !== newConfig) {
            config.value = newConfig
        }
    }
}
