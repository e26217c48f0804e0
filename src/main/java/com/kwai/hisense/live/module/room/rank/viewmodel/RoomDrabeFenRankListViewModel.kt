/*
 * Loads a ranked board of users for a room rank screen and publishes it through LiveData.
 * loadArguments is expected to run first; otherwise rankType stays 0 and rankName stays empty.
 * Both refreshRankList and loadMore go through fetchRankList, which calls getBandBoard on an IO
 * thread and delivers the result on the main thread to either rankLiveData or errorLiveData. Every
 * request is held in a CompositeDisposable, which onCleared clears.
 */
package com.kwai.hisense.live.module.room.rank.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RoomDrabeFenRankListViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    val rankLiveData = MutableLiveData<RoomRankInfoResponse>()
    val errorLiveData = MutableLiveData<Throwable>()
    var rankName = ""
    private var rankType = 0
    var cursor = ""
    var loading: Boolean = false

    private fun fetchRankList(
        requestCursor: String
    ) {
        // An empty requestCursor, as sent by refreshRankList, requests the start of the board,
        // while loadMore sends the stored cursor.
        disposables.add(IxreNixDataClient.dataClient.getBandBoard(rankType, requestCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Records the cursor this request used, not a value taken from the response.
                this@RoomDrabeFenRankListViewModel.cursor = requestCursor
                loading = false
                // Ranks are numbered from 1 in list order.
                it.boardUsers.forEachIndexed { index, roomRankInfo ->
                    roomRankInfo.rank = index + 1
                }
                rankLiveData.value = it
            }, {
                // On failure, neither loading nor cursor is changed.
                errorLiveData.value = it
            }))
    }

    fun loadArguments(bundle: Bundle?) {
        // A null bundle gives 0 here, and getInt also returns 0 when the key is absent.
        rankType = bundle?.getInt("rank_type") ?: 0
        rankName = bundle?.getString("rank_name") ?: ""
    }

    fun refreshRankList() {
        fetchRankList("")
    }

    fun loadMore() {
        fetchRankList(cursor)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }
}
