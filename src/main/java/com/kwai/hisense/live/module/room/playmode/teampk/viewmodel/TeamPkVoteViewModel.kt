/*
 * Fetches and submits team PK votes for the current room, with each request run on the io
 * scheduler and its result handled on the main thread. Both calls take the room id from the
 * IxreNixManager singleton and add their subscriptions to the inherited disposables. Query results
 * reach observers through LiveData, while vote results go to a caller-supplied callback.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager

/**
 * 团队PK投票
 */
class TeamPkVoteViewModel: BaseViewModel() {
    /**
     * Set only after a successful query; a failed query leaves the previous list in place.
     */
    val votedPlayerIds = MutableLiveData<List<String>>()

    fun queryVoteStatus(voteId: String?){
        if (voteId.isNullOrEmpty()) return
        disposables.add(IxreNixDataClient.dataClient
            .getTeamVoteUserStatus(IxreNixManager.getInstance().roomId, voteId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                votedPlayerIds.value = response.votedPlayerIds
            }, { e ->
                ErrorManager.handleError(e)
            })
        )
    }

    fun voteUser(voteId: String?, userId: String, action: (Boolean) -> Unit){
        // With a null or empty vote id, no request is sent and action is never called.
        if (voteId.isNullOrEmpty()) return
        val data = HashMap<String, Any>()
        data["roomId"] = IxreNixManager.getInstance().roomId
        data["playerId"] = userId
        data["voteId"] = voteId
        disposables.add(IxreNixDataClient.dataClient
            .voteTeam(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response body is ignored; completing without error counts as success.
                action.invoke(true)
            }, { e ->
                ErrorManager.handleError(e)
                // Runs after the error has been handled, so the caller learns of the failure last.
                action.invoke(false)
            })
        )
    }
}
