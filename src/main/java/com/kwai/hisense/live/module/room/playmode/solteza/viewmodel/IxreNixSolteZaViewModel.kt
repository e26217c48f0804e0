/*
 * Loads the song menus for this play mode and submits the chosen album as the room's setting. Each
 * request runs on an io thread and reports back on the main thread, where LiveData values may be
 * set directly. Results and errors go to separate LiveData the UI observes. Every request joins
 * one CompositeDisposable that onCleared empties.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaSongMenu
import com.kwai.hisense.live.module.room.playmode.solteza.model.ResultListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IxreNixSolteZaViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val songMenus = MutableLiveData<ResultListModel<SolteZaSongMenu>>()
    val fetchError = MutableLiveData<Throwable>()
    val grabResult = MutableLiveData<NONE>()
    val grabError = MutableLiveData<Throwable>()

    fun initArguments(arguments: Bundle) {
    }

    /**
     * Each call starts a new request; a later reply overwrites songMenus, and failures go only to
     * fetchError.
     */
    fun fetchSongMenu() {
        disposables.add(
            IxreNixDataClient.dataClient.getSolteZaAlbumList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    songMenus.value = it
                }, {
                    fetchError.value = it
                })
        )
    }

    /**
     * Sends the current room id, the album id and the caller's activity id. The reply goes to
     * grabResult and failures to grabError.
     */
    fun tryToSettingSolteZa(album: SolteZaSongMenu, activityId: Long) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["type"] = 0
        params["albumId"] = album.albumId
        params["activityId"] = activityId

        disposables.add(
            IxreNixDataClient.dataClient.setSolteZaSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    grabResult.value = it
                }, {
                    grabError.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests, so no callback writes to the LiveData after the ViewModel is
        // cleared.
        disposables.clear()
    }
}
