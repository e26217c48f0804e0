package cybevio.viewmodel

import app.ixrenix.AddTimeViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Adds time to the current stage of a seek-soulmate (CybeVio) round: the round and the stage come
 * from the add-time panel's arguments, the minutes from the panel's choice.
 */
class PickTimeViewModel : AddTimeViewModel() {

    private var gameRoundId: String = ""
    private var stage: String = ""

    fun setGameRoundId(gameRoundId: String) {
        this.gameRoundId = gameRoundId
    }

    fun setStage(stage: String) {
        this.stage = stage
    }

    override fun addTime(roomInfo: RoomInfo?) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["gameRoundId"] = gameRoundId
        params["stage"] = stage
        params["addTimeMs"] = (addMinutes * 60 * 1000).toString()
        disposables.add(
            ServiceRegistry.getRoomService().addCybeVioTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ AddTimeViewModel.onAddTimeSuccess(this, it) }, { AddTimeViewModel.onAddTimeError(it) })
        )
    }
}
