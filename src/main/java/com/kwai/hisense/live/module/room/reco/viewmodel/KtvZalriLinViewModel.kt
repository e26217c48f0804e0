/*
 * Builds a recommended-room feed as a list of cards, paged by a server cursor, with a cached first
 * page shown at most once. loadFirstPage resets the cursor, then either replays the response and
 * saved list state from ZalriLinCache or calls loadData, which fetches on an IO thread. Both paths
 * end in handleResponse. It turns the response into cards, posts them with a flag that marks a
 * first page, and stores nextCursor. The shared cursor field is what decides between a first page
 * and an appended page.
 */
package com.kwai.hisense.live.module.room.reco.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.IxreNixCard
import com.kwai.hisense.live.module.room.reco.model.ZalriLinResponse
import com.kwai.hisense.live.module.room.reco.model.UserRoomCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import zalrilin.ZalriLinCache

class KtvZalriLinViewModel : BaseViewModel() {

    private var initialized = false
    val listLiveData = MutableLiveData<Pair<Boolean, List<BaseZalriLinCard>>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    var hasMore = true
        private set
    val myRoomLiveData = MutableLiveData<CreateRoomInfo>()
    val extraLiveData = MutableLiveData<Parcelable>()

    private var cursor = ""

    val errorLiveData = MutableLiveData<Throwable>()

    private fun loadData() {
        // This is captured at request time and written back on success, so handleResponse judges
        // first page versus append by the cursor the request actually used.
        val requestCursor = cursor
        disposables.add(IxreNixDataClient.dataClient.getZalriLinList(IxreNixManager.instance.roomId, requestCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Network responses pass true so a first page can be saved to ZalriLinCache.
                cursor = requestCursor
                handleResponse(it, true)
            }, {
                // Errors only reach errorLiveData; cursor and hasMore keep their previous values.
                errorLiveData.postValue(it)
            }))
    }

    fun loadFirstPage() {
        cursor = ""
        // The cached first page is shown only once; later calls go to the network.
        val cache = ZalriLinCache.getCachedResponse()
        if (!initialized && cache != null) {
            // Passing false keeps the cached page from being saved to the cache again.
            handleResponse(cache, false)
            extraLiveData.postValue(ZalriLinCache.getCachedListState())
        } else {
            loadData()
        }
        // This is set even when the cache was null, so a cache filled later is never replayed by
        // this ViewModel.
        initialized = true
    }

    /**
     * For example, with an empty cursor, two followings and three feedInfos give four cards,
     * UserRoomCard first, posted as (true, cards). With a non-empty cursor, only three
     * IxreNixCards are posted, as (false, cards).
     */
    private fun handleResponse(data: ZalriLinResponse, cache: Boolean) {
        val result = ArrayList<BaseZalriLinCard>()
        // An empty cursor means this response is the first page.
        if (cursor.isEmpty()) {
            if (cache) {
                ZalriLinCache.saveResponse(data)
            }
            // Null or empty followings add no UserRoomCard.
            if (data.followingsInRoom.isNullOrEmpty().not()) {
                val userRoomCard = UserRoomCard()
                userRoomCard.followingsInRoom = data.followingsInRoom
                result.add(userRoomCard)
            }

            // Null feedInfos add no room cards, and the possibly empty list is still posted.
            data.feedInfos?.forEach {
                val ixreNixCard = IxreNixCard()
                ixreNixCard.roomInfo = it
                result.add(ixreNixCard)
            }

            hasMore = data.isHasMore
            listLiveData.postValue(Pair(first = true, second = result))
        } else {
            data.feedInfos?.forEach {
                val ixreNixCard = IxreNixCard()
                ixreNixCard.roomInfo = it
                result.add(ixreNixCard)
            }

            hasMore = data.isHasMore
            listLiveData.postValue(Pair(first = false, second = result))
        }

        myRoomLiveData.postValue(data.myRoom)
        // A null nextCursor becomes empty, so the next response handled is treated as a first page
        // again.
        cursor = data.nextCursor ?: ""
        hasMoreLiveData.postValue(data.isHasMore)
    }

    override fun onCleared() {
        super.onCleared()
        // This uses value rather than postValue, so the extra state is cleared at once on the main
        // thread where onCleared runs.
        extraLiveData.value = null
    }
}
