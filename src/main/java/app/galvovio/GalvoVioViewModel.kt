/*
 * Loads a room's gift ranking board and publishes the result through LiveData for a screen to
 * observe. readArguments should run first, because rankType and boardType choose the board path of
 * every request. loadDefault and reload fetch on the IO scheduler and deliver on the main thread.
 * Success posts the ranker and the full response, failure posts the throwable, and onCleared
 * clears all pending subscriptions.
 */
package app.galvovio

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class GalvoVioViewModel : ViewModel() {

    var rankType = 0
        private set
    var boardType = 0
        private set
    private var loading = false
    private val disposables = CompositeDisposable()
    val rankerLiveData = MutableLiveData<GalvoVioInfo>()
    val responseLiveData = MutableLiveData<GalvoVioInfoResponse>()
    val errorLiveData = MutableLiveData<Throwable>()
    var requestKey = ""
        private set

    fun readArguments(arguments: Bundle?) {
        // A missing bundle or key gives 0 for both types.
        rankType = arguments?.getInt("rank_type") ?: 0
        boardType = arguments?.getInt("board_type") ?: 0
    }

    fun reload() {
        loadRank(requestKey)
    }

    fun loadDefault() {
        loadRank("")
    }

    // The request is sent with the stored key; the given key is stored once it succeeds.
    private fun loadRank(requestKey: String) {
        // For example, boardType 0 with rankType 1 asks for action and board, and boardType 1 with
        // rankType 1 asks for receiver and weekBoard.
        disposables.add(ServiceRegistry.getRoomService()
            .getRoomActionBoard(
                if (boardType == 0) "action" else "receiver",
                if (rankType == 0) "todayBoard" else if (rankType == 1 && boardType == 1) "weekBoard" else "board",
                IxreNixManager.getInstance().roomId,
                this.requestKey,
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.requestKey = requestKey
                loading = false
                rankerLiveData.value = it.userInfo
                responseLiveData.value = it
            }, {
                errorLiveData.value = it
            }))
    }

    fun openUserCard(activity: Activity, user: GalvoVioInfo) {
        // Only the id and follow status are copied from the ranking entry into the AuthorInfo
        // handed to followAuthor.
        val userInfo = AuthorInfo().apply {
            setId(user.userId)
            setFollowStatus(user.followStatus)
        }
        ServiceLocator.getService(AppFeatureApi::class.java)
            .followAuthor(
                disposables,
                userInfo,
                null,
                activity,
                "",
                "item_card",
            )
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing the pending subscriptions keeps late results from being posted to LiveData
        // after the ViewModel is cleared.
        disposables.clear()
    }
}
