/*
 * Both requests are skipped without notice when the vote id is null or empty. They run on the io
 * scheduler, and their results are delivered on the main thread. Each subscription is added to
 * disposables. Failures are passed to AppFeatureApi.showError when the locator returns an
 * instance.
 */
package app.pk.viewmodel

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.teampk.model.TeamPkVoteStatusResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import locator.ServiceLocator
import viewmodel.DisposableViewModel
import java.util.HashMap

/**
 * Loads which players were already voted for and sends a vote, both for the room that
 * IxreNixManager holds at call time.
 */
class TeamPkVoteViewModel : DisposableViewModel() {

    /**
     * Holds the ids from the latest successful status response. It has no value until the first
     * success.
     */
    private val _votedPlayerIds = MutableLiveData<List<String>>()
    val votedPlayerIds: MutableLiveData<List<String>>
        get() = _votedPlayerIds

    fun fetchVoteStatus(voteId: String?) {
        // A missing vote id sends no request, so votedPlayerIds keeps its earlier value.
        if (voteId.isNullOrEmpty()) {
            return
        }
        disposables.add(
            ServiceRegistry.getRoomService().getTeamPkVoteStatus(IxreNixManager.getInstance().roomId, voteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: TeamPkVoteStatusResponse ->
                    _votedPlayerIds.value = response.votedPlayerIds
                }, { throwable: Throwable ->
                    ServiceLocator.getInstance().obtain(AppFeatureApi::class.java).get()
                        ?.showError(throwable)
                })
        )
    }

    /**
     * action runs once per request, with true on success and false on failure. It never runs when
     * voteId is null or empty.
     */
    fun submitVote(voteId: String?, userId: String, action: (Boolean) -> Unit) {
        if (voteId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["playerId"] = userId
        params["voteId"] = voteId
        disposables.add(
            ServiceRegistry.getRoomService().voteTeamPkPlayer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // votedPlayerIds is not updated here. It changes only through fetchVoteStatus.
                    action(true)
                }, { throwable: Throwable ->
                    ServiceLocator.getInstance().obtain(AppFeatureApi::class.java).get()
                        ?.showError(throwable)
                    // The error is shown before the callback. If no AppFeatureApi instance is
                    // found, only the callback runs.
                    action(false)
                })
        )
    }
}
