/*
 * Loads one page of a room's gift ranking from the data client and publishes it through LiveData.
 * readArguments sets boardType and rankType, which pick the two string arguments of getRankList.
 * loadFirstPage and reloadCurrent both call fetchRankList, which requests on the io scheduler and
 * delivers on the main thread. A success stores the cursor, clears hasMore and posts both the user
 * info and the whole response; a failure posts the throwable. All subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import reporter.ErrorReporter

class LiveGalvoVioViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Any boardType other than 0 sends "receiver" as the first request argument.
     */
    var boardType = 0 //0:送礼榜 1：收礼榜
        private set
    var rankType = 0 // 0:日榜 1：周榜
        private set
    var cursor = ""
    var hasMore = false

    val rankInfoLiveData = MutableLiveData<GalvoVioInfo>()
    val rankResponseLiveData = MutableLiveData<GalvoVioInfoResponse>()
    val errorLiveData = MutableLiveData<Throwable>()

    fun readArguments(arguments: Bundle?) {
        // getInt already returns 0 for a missing key, so the elvis fallback only applies when the
        // Bundle itself is null.
        this.rankType = arguments?.getInt("rank_type") ?: 0
        this.boardType =
            arguments?.getInt("board_type") ?: 0
    }
    fun loadFirstPage() {
        fetchRankList("")
    }

    fun reloadCurrent() {
        fetchRankList(cursor)
    }

    private fun fetchRankList(pageCursor: String) {
        disposables.add(
            IxreNixDataClient.dataClient.getRankList(
                if (boardType == 0) "action" else "receiver",
                when (rankType) {
                    0 -> "todayBoard"
                    // Examples: boardType 1 with rankType 1 gives "receiver" and "weekBoard";
                    // boardType 0 with rankType 1 gives "action" and "board"; rankType 0 always
                    // gives "todayBoard".
                    1 -> {
                        if (boardType == 1) "weekBoard" else "board"
                    }
                    else -> "board"
                },
                IxreNixManager.getInstance().roomId,
                cursor,
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // cursor takes pageCursor only after a successful response, so a failed fetch
                    // keeps the previous value.
                    cursor = pageCursor
                    hasMore = false
                    rankInfoLiveData.value = it.userInfo
                    rankResponseLiveData.value = it
                }, {
                    errorLiveData.value = it
                },
            ),
        )
    }

    fun openUserCard(activity: Activity, rankInfo: GalvoVioInfo) {
        // Only userId and followStatus are copied; all other AuthorInfo fields stay as
        // constructed.
        val authorInfo = AuthorInfo()
        authorInfo.id = rankInfo.userId
        authorInfo.followStatus = rankInfo.followStatus
        ServiceLocator.get(ErrorReporter::class.java).showUserCard(
            disposables,
            authorInfo,
            null,
            activity,
            "",
            "item_card",
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending fetches stops their callbacks from writing LiveData after the view
        // model ends.
        disposables.clear()
    }
}
