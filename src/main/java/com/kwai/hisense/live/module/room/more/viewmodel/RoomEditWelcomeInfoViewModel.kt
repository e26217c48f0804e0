/*
 * Submits a room welcome text and reports the outcome through resultData, as 1 for success or -1
 * for failure.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import app.network3.ErrorManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import locator.ServiceLocator
class RoomEditWelcomeInfoViewModel : ViewModel() {
    val resultData = MutableLiveData<Int>()

    /**
     * True while a request is in flight; updateWelcomeInfo ignores calls until the response clears
     * it, so repeated taps send one request.
     */
    private var saving = false
    var welcomeText = ""
        private set

    fun restoreState(savedInstanceState: Bundle?) {
    }

    fun updateWelcomeInfo(welcomeText: String?) {
        if (PatchProxy.applyVoidOneRefs(welcomeText, this, RoomEditWelcomeInfoViewModel::class.java, "2")) {
            return
        }

        if (saving || welcomeText.isNullOrEmpty()) {
            return
        }

        // The text is stored before the request, so welcomeText holds it even if the server
        // rejects it.
        this.welcomeText = welcomeText
        saving = true

        val params = HashMap<String, String>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["welcomeText"] = welcomeText
        IxreNixDataClient.dataClient.updateWelcomeText(params)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                {
                    saving = false
                    resultData.postValue(1)
                },
                {
                    // saving is reset on both paths so a later call can submit again; errors are
                    // also passed to ErrorManager.
                    resultData.postValue(-1)
                    saving = false

                    ErrorManager.handleError(it)
                }
            )
    }
}
