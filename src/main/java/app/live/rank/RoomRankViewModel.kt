/*
 * Loads one of several room ranking boards for the current room, chosen by rankType, and publishes
 * it through LiveData. loadLatest and reloadCurrent both go through loadRank, which maps rankType
 * to a board name with boardKeyOf and requests it with a time key. On the main thread
 * applyRankResult stores that time key, numbers the users from 1 and posts the response, while
 * failures go to errorLiveData. All requests and follow actions share one CompositeDisposable that
 * onCleared clears.
 */
package app.live.rank

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfo
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RoomRankViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    val rankLiveData = MutableLiveData<RoomRankInfoResponse?>()
    val errorLiveData = MutableLiveData<Throwable?>()
    /**
     * Picks the board in boardKeyOf and is read at request time, so set it, e.g. through
     * readArguments, before loading.
     */
    var rankType = 0
    var rankName = ""
    var hasMore = false
    /**
     * Holds the time key of the last successful load, not a board name; reloadCurrent sends it
     * again.
     */
    var boardKey = ""
    fun readArguments(arguments: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, RoomRankViewModel::class.java, "3")
        ) {
            return
        }
        // A missing Bundle or key gives type 0, which maps to the hourly hot-room board.
        rankType = arguments?.getInt("rank_type", 0) ?: 0
        rankName = arguments?.getString("rank_name", "") ?: ""
    }

    fun reloadCurrent() {
        if (PatchProxy.applyVoid(null, this, RoomRankViewModel::class.java, "5")
        ) {
            return
        }
        // Asks again for the same time slice; before any success this is the empty key, the same
        // as loadLatest.
        loadRank(boardKey)
    }

    fun loadLatest() {
        if (PatchProxy.applyVoid(null, this, RoomRankViewModel::class.java, "4")
        ) {
            return
        }
        // An empty time key is then stored as boardKey, so later reloadCurrent calls keep asking
        // for the newest slice too.
        loadRank("")
    }

    fun loadRank(boardTimeKey: String?) {
        if (PatchProxy.applyVoidOneRefs(boardTimeKey, this, RoomRankViewModel::class.java, "6")
        ) {
            return
        }
        // The request sends the requested boardTimeKey and the board name for rankType; boardTimeKey is
        // only stored once a result arrives.
        disposables.add(
            ServiceRegistry.roomService.getBoardByPath(
                boardKeyOf(rankType), IxreNixManager.getInstance().roomId, boardTimeKey ?: ""
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Each response stores the key captured by its own request, so when requests
                // overlap the one that answers last decides boardKey.
                applyRankResult(boardTimeKey, it)
            }, Consumer {
                errorLiveData.value = it
            })
        )
    }

    private fun applyRankResult(
        boardTimeKey: String?, it: RoomRankInfoResponse) {
        val result = PatchProxy.applyThreeRefsWithListener(this, boardTimeKey, it, null, RoomRankViewModel::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return
        }
        // A null time key is stored as empty.
        boardKey = boardTimeKey ?: ""
        hasMore = false
        // Each user's rank is set to its 1-based position, e.g. index 0 becomes rank 1,
        // overwriting any server value.
        it.boardUsers.forEachIndexed { index, roomRankInfo ->
            roomRankInfo.rank = index + 1
        }
        rankLiveData.value = it
        PatchProxy.onMethodExit(RoomRankViewModel::class.java, "9")
    }

    fun openUserCard(context: Activity, rankInfo: RoomRankInfo) {
        if (PatchProxy.applyVoidTwoRefs(context, rankInfo, this, RoomRankViewModel::class.java, "7")
        ) {
            return
        }
        // Only the id and follow status are copied before handing the author to followAuthor with
        // the shared disposables.
        val authorInfo = AuthorInfo().apply {
            id = rankInfo.userId
            followStatus = rankInfo.followStatus
        }
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        bridge.followAuthor(disposables, authorInfo, null, context, "", "item_card")
    }

    /**
     * Maps rankType to the board name sent to getBoardByPath: 0 to 2 are hot-room boards for hour,
     * day and week, 3 and 4 send-gift boards for day and week, and 5 and 6 receive-gift boards for
     * day and week; any other value, e.g. -1 or 7, falls back to the hourly hot-room board.
     */
    fun boardKeyOf(type: Int): String {
        return when (type) {
            0 -> "hourHotRoomBoard"
            1 -> "dayHotRoomBoard"
            2 -> "weekHotRoomBoard"
            3 -> "daySendGiftBoard"
            4 -> "weekSendGiftBoard"
            5 -> "dayReceiveGiftBoard"
            6 -> "weekReceiveGiftBoard"
            else -> "hourHotRoomBoard"
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomRankViewModel::class.java, "8")
        ) {
            return
        }
        super.onCleared()
        // Cancels any request still running so its callbacks do not fire.
        disposables.clear()
    }

}
