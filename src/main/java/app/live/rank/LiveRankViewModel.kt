/*
 * Loads the popularity board of the current live room and publishes it through LiveData.
 * loadLatest and reloadCurrent both go through loadRank; results come back on the main thread,
 * where applyRankResult stores the board key, numbers the users and posts the response, while
 * failures go to errorLiveData. Every request and follow action is added to one
 * CompositeDisposable that onCleared clears. Every method first asks PatchProxy, and when
 * PatchProxy handles the call the body is skipped.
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
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfo
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfoResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveRankViewModel : ViewModel() {
    /**
     * Holds each request and follow subscription started here, so clearing it in onCleared stops
     * pending callbacks from writing LiveData.
     */
    val disposables = CompositeDisposable()
    val rankLiveData = MutableLiveData<LiveRankInfoResponse?>()
    val errorLiveData = MutableLiveData<Throwable?>()
    var rankType = 0
    var rankName = ""
    /**
     * Key from the last successful result; loadLatest sends it on again, while reloadCurrent
     * passes an empty one.
     */
    var boardKey = ""
    var hasMore = false
    fun readArguments(arguments: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, LiveRankViewModel::class.java, "3")
        ) {
            return
        }
        // A null Bundle or missing keys give type 0 and an empty name.
        rankType = arguments?.getInt("rank_type", 0) ?: 0
        rankName = arguments?.getString("rank_name", "") ?: ""
    }

    fun reloadCurrent() {
        if (PatchProxy.applyVoid(null, this, LiveRankViewModel::class.java, "4")
        ) {
            return
        }
        // Asks again for the time slice now shown, or null if nothing loaded yet, with an empty
        // board key, so a successful reload resets boardKey to empty.
        loadRank(rankLiveData.value?.boardTimeKey, "")
    }

    fun loadLatest() {
        if (PatchProxy.applyVoid(null, this, LiveRankViewModel::class.java, "5")
        ) {
            return
        }
        // An empty time key asks for the newest slice; the stored boardKey is passed through so it
        // survives the reload.
        loadRank("", boardKey)
    }

    /**
     * Only boardTimeKey goes to the server, with the room id read at call time; boardKey just
     * rides along to applyRankResult. Network work runs on the io scheduler and both callbacks run
     * on the main thread, so they can set LiveData values directly.
     */
    fun loadRank(boardTimeKey: String?, boardKey: String?) {
        if (PatchProxy.applyVoidTwoRefs(boardTimeKey, boardKey, this, LiveRankViewModel::class.java, "6")
        ) {
            return
        }
        disposables.add(
            ServiceRegistry.roomService.getLivePopularityBoard(
                IxreNixManager.getInstance().roomId,
                boardTimeKey
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A null boardKey is stored as an empty string.
                applyRankResult(boardKey ?: "", it)
            }, Consumer<Throwable> {
                errorLiveData.value = it
            })
        )
    }

    private fun applyRankResult(boardKey: String, it: LiveRankInfoResponse) {
        val result = PatchProxy.applyThreeRefsWithListener(this, boardKey, it, null, LiveRankViewModel::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return
        }
        this.boardKey = boardKey
        hasMore = false
        // Ranks are 1-based list positions set before publishing, e.g. the third user in
        // boardUsers gets rank 3, overwriting any rank the server sent.
        it.boardUsers.forEachIndexed { index, roomRankInfo ->
            roomRankInfo.rank = index + 1
        }
        rankLiveData.value = it
        PatchProxy.onMethodExit(LiveRankViewModel::class.java, "9")
    }

    fun openUserCard(context: Activity, rankInfo: LiveRankInfo) {
        if (PatchProxy.applyVoidTwoRefs(context, rankInfo, this, LiveRankViewModel::class.java, "7")
        ) {
            return
        }
        // Only the user id and follow status are copied; followAuthor gets the shared disposables,
        // the same container onCleared clears.
        val authorInfo = AuthorInfo().apply {
            id = rankInfo.userId
            followStatus = rankInfo.followStatus
        }
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        bridge.followAuthor(disposables, authorInfo, null, context, "", "item_card")
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, LiveRankViewModel::class.java, "8")
        ) {
            return
        }
        super.onCleared()
        // clear disposes all pending subscriptions but leaves the container usable.
        disposables.clear()
    }

}
