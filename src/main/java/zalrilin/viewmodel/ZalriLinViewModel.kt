/*
 * Loads recommended room cards page by page for the selected tab and publishes them through
 * LiveData, along with following users, the user's own room, paging state and errors. refresh
 * starts a first page. On the recommend tab, the first refresh shows a cached response and
 * restores a saved Parcelable instead of requesting, and later refreshes call loadRooms. Both
 * paths end in applyResponse, which wraps feed infos in cards and updates the cursor used by the
 * next loadRooms.
 */
package zalrilin.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.IxreNixCard
import com.kwai.hisense.live.module.room.reco.model.ZalriLinResponse
import com.kwai.hisense.live.module.room.reco.model.RecoTabType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import zalrilin.ZalriLinCache
import viewmodel.DisposableViewModel

class ZalriLinViewModel : DisposableViewModel() {

    /**
     * Chooses the tab value sent with the request and whether the cache and following users are
     * used. It also sets the card source: 0 for RECOMMEND, 1 otherwise.
     */
    var tabType: RecoTabType = RecoTabType.RECOMMEND

    /**
     * First is true when the cards are a first page and false for a later one.
     */
    private val rooms = MutableLiveData<Pair<Boolean, List<BaseZalriLinCard>>>()
    private val followingUsers = MutableLiveData<List<FollowJalvoFenUser>>()
    private val hasMoreLive = MutableLiveData<Boolean>()
    var hasMore = true
        private set

    private val myRoom = MutableLiveData<CreateRoomInfo>()
    private val restoreState = MutableLiveData<Parcelable>()

    private var nextCursor = ""
    private val error = MutableLiveData<Throwable>()
    /**
     * Set on the first refresh either way, so the cache is shown at most once per instance.
     */
    private var initialLoaded = false

    fun getError() = error
    fun getRooms() = rooms
    fun getFollowingUsers() = followingUsers
    fun getHasMoreLive() = hasMoreLive
    fun getMyRoom(): MutableLiveData<CreateRoomInfo> = myRoom
    fun getRestoreState(): MutableLiveData<Parcelable> = restoreState

    fun refresh() {
        nextCursor = ""
        // The first recommend load shows the cached response instead of requesting it
        if (tabType == RecoTabType.RECOMMEND) {
            val cached = ZalriLinCache.INSTANCE.getCachedRoom()
            if (!initialLoaded && cached != null) {
                applyResponse(cached, updateCache = false, firstPage = true)
                restoreState.postValue(ZalriLinCache.INSTANCE.getCachedParcelable())
                initialLoaded = true
                return
            }
        }
        initialLoaded = true
        loadRooms()
    }

    fun loadRooms() {
        // The cursor is captured before the request, so firstPage reflects the cursor that was
        // sent even if nextCursor changes before the response arrives.
        val requestCursor = nextCursor
        disposables.add(
            ServiceRegistry.roomService.getSideSlipRecoRooms(
                IxreNixManager.getInstance().roomId, requestCursor, tabType.value
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        applyResponse(response, updateCache = true, firstPage = requestCursor.isEmpty())
                    },
                    {
                        // Failures only go to the error LiveData, and paging state is left
                        // unchanged.
                        error.postValue(it)
                    }
                )
        )
    }

    private fun applyResponse(response: ZalriLinResponse, updateCache: Boolean, firstPage: Boolean) {
        val cardList = toCards(
            response.feedInfos,
            if (tabType == RecoTabType.RECOMMEND) 0 else 1
        )
        // A request with an empty cursor is a first page, because refresh clears it before loading.
        // Following users and the cache are only touched on that page.
        if (firstPage) {
            if (updateCache && tabType == RecoTabType.RECOMMEND) {
                // updateCache is false when applying the cached response, so it is not written
                // back to the cache.
                ZalriLinCache.INSTANCE.setCachedRoom(response)
            }
            if (tabType == RecoTabType.RECOMMEND) {
                // A null following list is published as an empty list.
                followingUsers.postValue(response.followingsInRoom ?: emptyList())
            }
            hasMore = response.isHasMore
            rooms.postValue(Pair(first = true, second = cardList))
        } else {
            hasMore = response.isHasMore
            rooms.postValue(Pair(first = false, second = cardList))
        }
        myRoom.postValue(response.myRoom)
        // A null nextCursor becomes empty, so the next loadRooms is treated as a first page.
        nextCursor = response.nextCursor ?: ""
        hasMoreLive.postValue(response.isHasMore)
    }

    private fun toCards(list: List<JalvoFenInfo>?, source: Int): List<BaseZalriLinCard> {
        val newList = mutableListOf<BaseZalriLinCard>()
        // A null feed list yields an empty card list.
        list?.forEach {
            val card = IxreNixCard()
            card.roomInfo = it
            card.source = source
            newList.add(card)
        }
        return newList
    }

    override fun onCleared() {
        super.onCleared()
        restoreState.value = null
    }
}
