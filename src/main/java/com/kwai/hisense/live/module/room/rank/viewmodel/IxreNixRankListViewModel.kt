/*
 * Loads one page of a room ranking board chosen by rankType and publishes it through LiveData.
 * readBundle sets rankType and rankName first; loadFirstPage or loadNextPage then calls
 * fetchRankList, which maps the type to a board key and requests it off the main thread. Back on
 * the main thread it numbers the users and emits either rankResponse or error. Every request is
 * held in one CompositeDisposable that onCleared empties.
 */
package com.kwai.hisense.live.module.room.rank.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfo
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import uk.ErrorReporter

class IxreNixRankListViewModel : ViewModel() {

    /**
     * Set by readBundle; boardKeyForType turns it into the board key sent with every request.
     */
    var rankType = 0
    var loading = false

    private val disposables = CompositeDisposable()

    val rankResponse = MutableLiveData<RoomRankInfoResponse>()
    val error = MutableLiveData<Throwable>()

    var rankName = ""
    var cursor = ""
    fun openUserCard(activity: Activity, info: RoomRankInfo) {
        val authorInfo = AuthorInfo().apply {
            id = info.userId
            followStatus = info.followStatus
        }
        ServiceLocator.getService(ErrorReporter::class.java)
            .showUserCard(disposables, authorInfo, null, activity, "", "item_card")
    }

    fun fetchRankList(requestCursor: String) {
        disposables.add(IxreNixDataClient.dataClient
            .getRoomRankList(boardKeyForType(rankType), IxreNixManager.getInstance().roomId, requestCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stores the cursor that was requested, not one taken from the response, and
                // loading is reset only on success.
                cursor = requestCursor
                loading = false
                // Ranks are 1-based positions within this response, e.g. the third user gets rank
                // 3.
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
        rankType = bundle?.getInt("rank_type") ?: 0
        rankName = bundle?.getString("rank_name") ?: ""
    }

    fun loadNextPage() {
        fetchRankList(cursor)
    }

    fun loadFirstPage() {
        fetchRankList("")
    }

    override fun onCleared() {
        super.onCleared()
        // Drops pending requests so their callbacks no longer write LiveData after the model is
        // cleared.
        disposables.clear()
    }

    private fun boardKeyForType(type: Int): String {
        // Unmatched types fall back to the hourly board: 4 gives "weekSendGiftBoard", while 0 (the
        // readBundle default) or 7 gives "hourHotRoomBoard".
        return when(type) {
            1 -> "dayHotRoomBoard"
            2 -> "weekHotRoomBoard"
            3 -> "daySendGiftBoard"
            4 -> "weekSendGiftBoard"
            5 -> "dayReceiveGiftBoard"
            6 -> "weekReceiveGiftBoard"
            else -> "hourHotRoomBoard"
        }
    }
}
