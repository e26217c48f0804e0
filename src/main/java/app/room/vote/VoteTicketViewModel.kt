/*
 * Drives the ticket screen for one vote. readArguments must run first, because every request sends
 * voteId. fetchTicket and transferTicket publish the ticket info together with a flag saying
 * whether the ticket was transferred. castVote and cancelVote report success through
 * voteResultLiveData and failure through castErrorLiveData, while the other failures go to
 * errorLiveData. All requests run on the io scheduler, deliver on the main thread and are dropped
 * in onCleared.
 */
package app.room.vote

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VoteTicketViewModel : ViewModel() {
    /**
     * Stays 0 until readArguments runs, and 0 is also what Bundle.getLong returns when the key is
     * missing.
     */
    private var voteId: Long = 0
    var voteCount: Int = 0
        private set

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun readArguments(arguments: Bundle) {
        voteId = arguments.getLong("vote_id")
        // voteCount is set only here, since its setter is private and no request changes it.
        voteCount = arguments.getInt("vote_count")
    }

    // 请求应用中用户对应竞选的此次的投票状态
    val ticketInfoLiveData =
        MutableLiveData<Pair<Boolean, UserTicketInfoResponse>>() // boolean: 是否已转赠

    /**
     * A fetched ticket is never marked as transferred, so the flag is false here.
     */
    fun fetchTicket() {
        disposables.add(
            ServiceRegistry.roomService.getVoteInfo(IxreNixManager.getInstance().roomId, voteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ticketInfoLiveData.value = Pair(false, it) },
                    { errorLiveData.value = it }
                )
        )
    }

    fun castVote() {
        val map = HashMap<String, Any>()
        // roomId is read when the call is made, so it targets the room IxreNixManager holds at
        // that moment.
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["voteId"] = voteId

        disposables.add(
            ServiceRegistry.roomService.voteRoomVote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    // The vote endpoint answers with the ticket info; observers only need the success.
                    { voteResultLiveData.value = NONE() },
                    { castErrorLiveData.value = it }
                )
        )
    }

    val errorLiveData = MutableLiveData<Throwable>()

    // 投票结果
    val voteResultLiveData = MutableLiveData<NONE>()
    val castErrorLiveData = MutableLiveData<Throwable>()


    /**
     * The outcome goes to the same LiveData as castVote, with success passing the server's
     * response and failure going to castErrorLiveData.
     */
    fun cancelVote() {
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["voteId"] = voteId

        disposables.add(
            ServiceRegistry.roomService.cancelVote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { voteResultLiveData.value = it },
                    { castErrorLiveData.value = it }
                )
        )
    }

    val cancelResultLiveData = MutableLiveData<NONE>()
    val cancelErrorLiveData = MutableLiveData<Throwable>()

    override fun onCleared() {
        super.onCleared()
        // Clearing stops pending requests from posting to LiveData after the ViewModel is gone.
        disposables.clear()
    }

    /**
     * The target is sent as targetUser. On success the response replaces the current ticket info,
     * with the flag set to true.
     */
    fun transferTicket(userId: String) {
        val map = HashMap<String, Any>()
        map["targetUser"] = userId
        map["voteId"] = voteId
        map["roomId"] = IxreNixManager.getInstance().roomId

        disposables.add(
            ServiceRegistry.roomService.transferTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ticketInfoLiveData.value = Pair(true, it) }, // true: 已转赠
                    { errorLiveData.value = it }
                )
        )
    }

}
