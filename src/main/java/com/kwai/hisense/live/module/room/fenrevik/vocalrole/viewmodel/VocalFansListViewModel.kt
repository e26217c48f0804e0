/*
 * Fetches a room's ranked member list one page at a time and exposes each page or failure as
 * LiveData. loadArguments should run first so rankType is set. refresh starts from an empty
 * cursor, while loadMore resumes from the cursor saved by the last successful page. Requests run
 * on the io scheduler, results arrive on the main thread, and onCleared drops pending
 * subscriptions.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.data.service.response.FansListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VocalFansListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val fansList = MutableLiveData<FansListResponse>()
    val error = MutableLiveData<Throwable>()

    var cursor = ""
    var hasMore = false
    var rankType = 0
    var rankName = ""

    fun loadArguments(bundle: Bundle?) {
        // A missing bundle or key falls back to rank type 0 and an empty name.
        rankType = bundle?.getInt("rank_type") ?: 0
        rankName = bundle?.getString("rank_name") ?: ""
    }

    fun refresh() {
        cursor = ""
        fetchFans("")
    }

    fun loadMore() {
        fetchFans(cursor)
    }

    fun fetchFans(cursor: String) {
        disposables.add(IxreNixDataClient.dataClient
            .listLordeRioMembers(IxreNixManager.getInstance().roomId, rankType.toString(), cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    fansList.value = it
                    // this.cursor targets the field, not the shadowing parameter; a null
                    // nextCursor resets it to empty.
                    this.cursor = it.nextCursor ?: ""
                    hasMore = it.hasMore()
                },
                { error.value = it }
            ))
    }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
