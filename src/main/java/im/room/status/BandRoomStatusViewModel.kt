/*
 * Holds the in-room band feed for one group as LiveData, paged by a server cursor. refresh resets
 * the cursor, cancels any pending load-more, and replaces all fields with the first page. loadMore
 * appends the next page while hasMore is true and nothing is loading. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package im.room.status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.im.room.BandInRoomFeedRepository
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.hisense.features.social.im.module.group.room_status.model.UserNameHeadVO
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class BandRoomStatusViewModel: ViewModel(){
    private val repository = BandInRoomFeedRepository()
    private val disposables = CompositeDisposable()
    /**
     * 0 requests the first page. Each successful response replaces the cursor with its nextCursor.
     */
    private var cursor: Int = 0
    /**
     * Kept apart from the composite so refresh can cancel only an in-flight page request.
     */
    private var loadMoreDisposable: Disposable? = null

    val roomFeedItems = MutableLiveData<List<BandInRoomFeedItem>>(emptyList())
    val memberCount = MutableLiveData<Int>(0)
    val hasRooms = MutableLiveData<Boolean>(true)
    val totalRoomCount = MutableLiveData<Int>(0)
    val blockedAvatars = MutableLiveData<List<UserNameHeadVO>>(emptyList())
    val hasMore = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData<Boolean>(false)

    fun refresh(imGroupId: String) {
        if (imGroupId.isEmpty()) return
        cursor = 0
        // Cancelling the pending page stops results for the old cursor from being appended to the
        // fresh list.
        loadMoreDisposable?.dispose()
        loading.value = true
        disposables.add(
            repository.fetchFeed(imGroupId, 0)
                .subscribe({ response ->
                    loading.value = false
                    roomFeedItems.value = response.list
                    memberCount.value = response.inRoomMemberCnt
                    totalRoomCount.value = response.totalRoomCnt
                    // Derived from the room total: 0 gives false, and 3 gives true.
                    hasRooms.value = response.totalRoomCnt > 0
                    blockedAvatars.value = response.blockAvatarList
                    hasMore.value = response.hasMore
                    cursor = response.nextCursor
                }, { error ->
                    loading.value = false
                    // On failure only the list is emptied. The counts, avatars, hasMore and cursor
                    // keep their previous values.
                    roomFeedItems.value = emptyList()
                })
        )
    }

    fun loadMore(imGroupId: String) {
        // Requires a non-empty id, hasMore exactly true (null counts as no more), and no request
        // in flight. This also blocks loadMore while a refresh is running.
        if (imGroupId.isEmpty() || hasMore.value != true || loading.value == true) return
        loading.value = true
        // On error only loading is reset. The cursor and hasMore stay as they were, so the next
        // call retries the same page.
        disposables.add(
            repository.fetchFeed(imGroupId, cursor)
                .subscribe({ response ->
                    loading.value = false
                    // Builds a new list so LiveData emits a new object. For example, 10 current
                    // items plus a page of 10 gives 20.
                    val current = roomFeedItems.value.orEmpty().toMutableList()
                    current.addAll(response.list)
                    roomFeedItems.value = current
                    totalRoomCount.value = response.totalRoomCnt
                    hasMore.value = response.hasMore
                    cursor = response.nextCursor
                }, { error ->
                    loading.value = false
                })
                .also { loadMoreDisposable = it }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Ends every subscription, including a pending loadMore request.
        disposables.dispose()
    }
}
