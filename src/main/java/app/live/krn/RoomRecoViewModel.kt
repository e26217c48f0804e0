/*
 * Holds a paged list of recommended rooms for the current room and exposes it, with a has-more
 * flag, as LiveData. refresh requests the first page with an empty cursor and replaces the list,
 * while loadMore sends the cursor from the previous response and appends the next page. Both read
 * the room id and in-stream launch params from IxreNixManager, run the request on the io scheduler
 * and apply the result on the main thread. The cursor is the state the two calls share, so
 * loadMore does nothing until a refresh has stored a non-empty cursor.
 */
package app.live.krn

import androidx.lifecycle.MutableLiveData

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.room.api2.ServiceRegistry
import app.util6.AppContextHolder
import app.network3.ErrorManager
import viewmodel.DisposableViewModel

class RoomRecoViewModel : DisposableViewModel() {
    val roomList = MutableLiveData<List<RoomFeedItem>>()
    val hasMore = MutableLiveData<Boolean>()
    private val loadError = MutableLiveData<Throwable>()

    /**
     * Next-page cursor from the last response; it is empty before the first refresh and after a
     * response without nextCursor, and loadMore treats empty as no further page.
     */
    private var cursor = ""
    var loadMoreEnabled = false
    private var loadMoreDisposable: Disposable? = null

    /** Set while the room screen swaps in the room of another page; page selections wait for it. */
    private var switchingRoom = false

    fun isSwitchingRoom(): Boolean = switchingRoom

    fun setSwitchingRoom(switching: Boolean) {
        switchingRoom = switching
    }

    fun refresh() {
        // Drops an in-flight loadMore so that a page fetched with the old cursor cannot be
        // appended onto the list this refresh replaces.
        loadMoreDisposable?.dispose()
        cursor = ""
        disposables.add(
            ServiceRegistry.getRoomService().getInStreamRecoRooms(
                IxreNixManager.getInstance().roomId,
                cursor,
                IxreNixManager.getInstance().launchParams?.inStreamSceneType ?: "",
                IxreNixManager.getInstance().launchParams?.inStreamLiveType ?: "",
                IxreNixManager.getInstance().launchParams?.inStreamMelteLioType ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        cursor = response.nextCursor ?: ""
                        // Feed entries that fromJalvoFenInfo maps to null are dropped.
                        val newList = response.feedInfos?.mapNotNull {
                            RoomFeedItem.fromJalvoFenInfo(it)
                        } ?: emptyList<RoomFeedItem>()
                        // Replaces rather than appends, so any pages loaded earlier are discarded.
                        roomList.value = newList
                        hasMore.value = response.isHasMore
                        // Only debuggable builds show this toast, and only when the first page
                        // came back empty.
                        if (AppContextHolder.isDebuggable() && newList.isEmpty()) {
                            ToastUtil.showToast("测试包：没有更多房间")
                        }
                    }, {
                        // On failure the error goes to ErrorManager and loadError, and roomList
                        // and the cursor keep their previous values.
                        ErrorManager.handleError(it)
                        loadError.value = it
                    })
        )
    }

    fun loadMore() {
        // Returns when there is no cursor or an earlier loadMore is still running; a finished or
        // failed one reports disposed, so the next call goes ahead.
        if (cursor.isEmpty() || loadMoreDisposable?.isDisposed == false) {
            return
        }
        disposables.add(
            ServiceRegistry.getRoomService().getInStreamRecoRooms(
                IxreNixManager.getInstance().roomId,
                cursor,
                IxreNixManager.getInstance().launchParams?.inStreamSceneType ?: "",
                IxreNixManager.getInstance().launchParams?.inStreamLiveType ?: "",
                IxreNixManager.getInstance().launchParams?.inStreamMelteLioType ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        cursor = response.nextCursor ?: ""
                        val newList =
                            response.feedInfos?.mapNotNull { RoomFeedItem.fromJalvoFenInfo(it) }
                                ?: emptyList()
                        val currentList = roomList.value ?: emptyList()
                        // Copies into a new list so observers receive a fresh instance; for
                        // example, 10 current items plus 5 new ones gives 15.
                        roomList.value = currentList.toMutableList().apply { addAll(newList) }
                        hasMore.value = response.isHasMore
                    }, {
                        ErrorManager.handleError(it)
                        loadError.value = it
                    }).also { loadMoreDisposable = it }
        )
    }
}
