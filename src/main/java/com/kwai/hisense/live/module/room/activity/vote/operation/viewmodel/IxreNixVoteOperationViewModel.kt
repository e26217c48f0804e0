/*
 * Drives a vote's operation screen. loadArguments takes the vote id and count from a Bundle. Each
 * request method then calls IxreNixDataClient on the io scheduler with the current room id and
 * that vote id, and publishes the result or error into LiveData on the main thread. Fetching the
 * vote info and casting a vote both write voteUser, and the Boolean in the pair tells them apart;
 * stopping and closing both write operationResult and stopError. Every subscription is held in one
 * CompositeDisposable, which is cleared with the ViewModel.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IxreNixVoteOperationViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until loadArguments runs, so any request made before that sends voteId 0.
     */
    private var voteId : Long = 0L
    var voteCount = 0

    val voteUser : MutableLiveData<Pair<Boolean, UserTicketInfoResponse>> = MutableLiveData<Pair<Boolean, UserTicketInfoResponse>>()
    val userError : MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    val operationResult : MutableLiveData<NONE> = MutableLiveData<NONE>()
    val stopError : MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    val tryResult : MutableLiveData<NONE> = MutableLiveData<NONE>()
    val operationError : MutableLiveData<Throwable> = MutableLiveData<Throwable>()

    fun loadArguments(arguments : Bundle) {
        // getLong and getInt return 0 when the key is absent, so a missing vote_id or vote_count
        // leaves the field at 0.
        voteId = arguments.getLong("vote_id")
        voteCount = arguments.getInt("vote_count")
    }

    fun fetchVoteUser() {
        // The room id is read from IxreNixManager when the request is made, not stored here.
        disposables.add(
            IxreNixDataClient.dataClient.getVoteInfo(IxreNixManager.Companion.getInstance().roomId, voteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // false marks a plain fetch, while tryToVoteUser posts true, so observers of
                    // voteUser can tell a refresh from a vote that was just cast.
                    voteUser.value = Pair<Boolean, UserTicketInfoResponse>(false, it)
                }, {
                    userError.value = it
                })
        )
    }

    fun tryToStopVote() {
        disposables.add(
            IxreNixDataClient.dataClient.stopVote(
                hashMapOf<String, Any>(
                    "roomId" to IxreNixManager.Companion.getInstance().roomId,
                    "voteId" to voteId,
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    operationResult.value = it
                }, {
                    stopError.value = it
                })
        )
    }

    fun tryToCloseVote() {
        disposables.add(
            IxreNixDataClient.dataClient.closeRoomVote(
                hashMapOf<String, Any>(
                    "roomId" to IxreNixManager.Companion.getInstance().roomId,
                    "voteId" to voteId,
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Writes the same LiveData as tryToStopVote, so observers get one identical
                    // signal whether the vote was stopped or closed.
                    operationResult.value = it
                }, {
                    stopError.value = it
                })
        )
    }

    fun tryToVoteUser(userId : String) {
        disposables.add(
            IxreNixDataClient.dataClient.voteRoomVote(
                hashMapOf<String, Any>(
                    "targetUser" to userId,
                    "voteId" to voteId,
                    "roomId" to IxreNixManager.Companion.getInstance().roomId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // true marks the response to a cast vote, as opposed to the false posted by
                    // fetchVoteUser.
                    voteUser.value = Pair<Boolean, UserTicketInfoResponse>(true, it)
                }, {
                    userError.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any request still in flight, so no result is posted after the
        // ViewModel is gone.
        disposables.clear()
    }

}
