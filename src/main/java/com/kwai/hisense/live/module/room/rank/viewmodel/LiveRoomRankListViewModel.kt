/*
 * Loads a room ranking board for a time key and publishes it through LiveData. fetchRankList asks
 * the server for the room and time key off the main thread; on the main thread it numbers the
 * users and emits rankResponse or error. refresh and loadNextPage are its two entry points.
 * Opening a user card and all requests share one CompositeDisposable that onCleared empties.
 */
package com.kwai.hisense.live.module.room.rank.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfo
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import uk.ErrorReporter

class LiveRoomRankListViewModel : ViewModel() {

    var rankType = 0
    var loading = false

    private val disposables = CompositeDisposable()

    val rankResponse = MutableLiveData<LiveRankInfoResponse>()
    val error = MutableLiveData<Throwable>()

    var rankName = ""
    var cursor = ""
    fun openUserCard(activity: Activity, info: LiveRankInfo) {
        val authorInfo = AuthorInfo().apply {
            id = info.userId
            followStatus = info.followStatus
        }
        ServiceLocator.getService(ErrorReporter::class.java)
            .showUserCard(
                disposables,
                authorInfo,
                null,
                activity,
                "",
                "item_card"
            )
    }

    /**
     * Only timeKey and the room id go to the server; requestCursor is just stored in cursor after
     * a successful response.
     */
    fun fetchRankList(timeKey: String?, requestCursor: String) {
        disposables.add(IxreNixDataClient.dataClient
            .getLiveRankList(IxreNixManager.getInstance().roomId, timeKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cursor = requestCursor
                loading = false
                // Ranks are 1-based positions in this response: the first user gets 1, the second
                // 2.
                it.boardUsers.forEachIndexed { index, user ->
                    user.rank = index + 1
                }
                rankResponse.value = it
            }, {
                error.value = it
            })
        )
    }

    fun readBundle(bundle: Bundle?) {
        // A missing bundle or key leaves rankType 0 and rankName empty.
        rankType = bundle?.getInt("rank_type") ?: 0
        rankName = bundle?.getString("rank_name") ?: ""
    }

    fun loadNextPage() {
        // Sends an empty time key and passes the stored cursor through unchanged.
        fetchRankList("", cursor)
    }

    fun refresh() {
        // Reuses the time key of the last loaded response, or null when nothing has loaded yet.
        fetchRankList(rankResponse.value?.boardTimeKey, "")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
