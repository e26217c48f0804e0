package solteza

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The grab-mic control's own state: the round it shows (copied from the room's SolteZaViewModel),
 * the user's request to join the round (joinSolteZa) and its result, and whether the accompaniment
 * download is being shown.
 */
class SolteZaInfoViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val solteZaInfo = MutableLiveData<IxreNixSolteZaInfo>()
    val grabResult = MutableLiveData<NONE>()
    val error = MutableLiveData<Throwable>()

    /** The user has grabbed a seat in the current round. */
    var grabbed = false

    /** The control shows the accompaniment download (or its retry). */
    var active = false

    /** Takes back the flags a recreated control was handed in its arguments. */
    fun restoreState(arguments: Bundle?) {
        arguments ?: return
        grabbed = arguments.getBoolean(KEY_GRABBED, grabbed)
        active = arguments.getBoolean(KEY_ACTIVE, active)
    }

    fun updateSolteZaInfo(info: IxreNixSolteZaInfo) {
        // A new round (another activity) starts ungrabbed.
        if (solteZaInfo.value?.activityId != info.activityId) {
            grabbed = false
        }
        solteZaInfo.value = info
    }

    fun requestGrab(activityId: Long) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["activityId"] = activityId
        disposables.add(
            ServiceRegistry.getRoomService().joinSolteZa(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    grabbed = true
                    grabResult.value = it
                }, {
                    error.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        const val KEY_GRABBED = "grabbed"
        const val KEY_ACTIVE = "active"
    }
}
