package in0

import app.editor.viewmodel.PresenterViewModel
import com.kwai.hisense.live.data.model.RoomInfo

/**
 * The room screen's data holder: LiveRoomFragment hands it each room info it receives, and it
 * keeps the newest one. The room's view-model registry (ViewModelFactory) makes it.
 */
class RoomDataViewModel : PresenterViewModel() {
    var roomInfo: RoomInfo? = null
        private set

    fun updateRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
    }
}
