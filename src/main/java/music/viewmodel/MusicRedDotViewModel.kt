/*
 * Fetches a single red-dot flag from the API service and publishes it through redDotLiveData. The
 * request runs on the IO scheduler and its callbacks run on the Android main thread. Failures are
 * passed to ErrorManager, and the subscription is handed to addDisposable from
 * DisposableViewModel.
 */
package music.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network3.ErrorManager
import app.service.api.NetworkClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.imp.model.WantMusicRedDotResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class MusicRedDotViewModel : DisposableViewModel() {
    val redDotLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun fetchRedDot() {
        if(PatchProxy.applyVoid(null, this, MusicRedDotViewModel::class.java, "1")) {
            return
        }
        addDisposable(
            NetworkClient.getInstance().apiService
                .wantMusicRedDot
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: WantMusicRedDotResponse ->
                        if(PatchProxy.applyTwoRefsWithListener(this, response, null,
                                MusicRedDotViewModel::class.java, "2") !== PatchProxyResult::class.java) {
                            return@subscribe
                        }
                        // postValue queues the value even though this runs on the main thread. If
                        // several posts happen before delivery, only the last one reaches
                        // observers.
                        redDotLiveData.postValue(response.hasRedPot)
                        PatchProxy.onMethodExit(MusicRedDotViewModel::class.java, "2")
                    },
                    { throwable ->
                        if(PatchProxy.applyOneRefsWithListener(throwable, null,
                                MusicRedDotViewModel::class.java, "4") !== PatchProxyResult::class.java) {
                            return@subscribe
                        }
                        ErrorManager.handleError(throwable)
                        PatchProxy.onMethodExit(MusicRedDotViewModel::class.java, "4")
                    }
                )
        )
    }
}
