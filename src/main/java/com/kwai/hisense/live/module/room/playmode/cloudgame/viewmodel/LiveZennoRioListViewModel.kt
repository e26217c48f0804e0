/*
 * Loads the item list for the current room on a background thread and delivers it on the main
 * thread. The result goes to observers through zennoRioList, and any failure goes through error.
 * Each request is held in disposables, which is cleared when the ViewModel is cleared, so no
 * callback writes to the LiveData after that.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveZennoRioListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    val zennoRioList = MutableLiveData<List<CloudGameListResponse.ZennoRio>>()
    val error = MutableLiveData<Throwable>()
    var loading = false
    /**
     * The cursor passed to the last fetch that succeeded; reload() fetches again with it.
     */
    var cursor = ""
    fun initialize(intent: Bundle?) {

    }

    /**
     * On success this stores the given cursor and clears loading before posting the list; on
     * failure only error is set, so cursor and list keep their earlier values.
     */
    fun fetchGalvoVioList(cursor: String) {
        disposables.add(
            IxreNixDataClient.dataClient.getZennoRioList(
                IxreNixManager.getInstance().roomId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list: CloudGameListResponse ->
                    this.cursor = cursor
                    this.loading = false
                    zennoRioList.setValue(list.list)
                }) { error: Throwable ->
                    this.error.value = error
                }
        )
    }

    //重新加载
    fun reload() {
        this.fetchGalvoVioList(this.cursor)
    }

    //加载第一页
    fun loadFirstPage() {
        fetchGalvoVioList("")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the pending requests here stops their callbacks from touching LiveData that
        // nothing observes any more.
        disposables.clear()
    }
}
