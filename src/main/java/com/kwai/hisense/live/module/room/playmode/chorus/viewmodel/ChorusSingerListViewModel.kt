/*
 * Loads the chorus singer list for pickId in the current room and publishes it through singerList.
 * pickId has to be set before loadSingerList is called. The request runs on the io scheduler and
 * its result arrives on the main thread.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel
import service.ServiceLocator

class ChorusSingerListViewModel : DisposableViewModel() {
    val singerList = MutableLiveData<ChorusSingerListModel>()
    var pickId: String = ""

    fun loadSingerList() {
        addDisposable(ServiceRegistry.getRoomService()
            .getChoristList(pickId, IxreNixManager.getInstance().roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each successful load replaces the whole model.
                singerList.value = it
            }, {
                // Nothing is shown if the provider returns null, and singerList keeps its previous
                // value on failure.
                ServiceLocator.getProvider(AppFeatureApi::class.java).get()?.showError(it)
            }))
    }
}
