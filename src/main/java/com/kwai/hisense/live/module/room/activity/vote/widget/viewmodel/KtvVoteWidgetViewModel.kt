/*
 * Holds the vote widget's state as two LiveData values: the latest ticket info for a target user,
 * and the current vote status as a RoomVoteStatus ordinal. refreshStatus fetches ticket info on an
 * IO thread and publishes it on the main thread. updateVoteStatus applies status changes but will
 * not move a VOTED status back to VOTING.
 */
package com.kwai.hisense.live.module.room.activity.vote.widget.viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.robust.PatchProxy
import viewmodel.BaseViewModel2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KtvVoteWidgetViewModel : BaseViewModel2() {
    /**
     * Holds a RoomVoteStatus ordinal and stays null until the first updateVoteStatus call.
     */
    val voteStatus = MutableLiveData<Int>()
    val ticketInfo = MutableLiveData<UserTicketInfoResponse>()

    /**
     * Requests ticket info for toUserId in whichever room IxreNixManager reports at call time.
     */
    fun refreshStatus(toUserId: Long) {
        if (PatchProxy.isSupport(KtvVoteWidgetViewModel::class.java) && PatchProxy.applyVoidOneRefs(toUserId, this, KtvVoteWidgetViewModel::class.java, "2")) {
            return
        }
        // On failure the error is dropped and ticketInfo is cleared.
        IxreNixDataClient.dataClient
            .getUserTicketInfo(IxreNixManager.getInstance().roomId, toUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userTicketInfo ->
                    ticketInfo.postValue(userTicketInfo)
                },
                {
                    ticketInfo.postValue(null)
                })
    }

    fun updateVoteStatus(status: Int) {
        if (PatchProxy.isSupport(KtvVoteWidgetViewModel::class.java) && PatchProxy.applyVoidOneRefs(status, this, KtvVoteWidgetViewModel::class.java, "1")) {
            return
        }
        // Example: with VOTED stored, an incoming VOTING is ignored, while with VOTING stored, an
        // incoming VOTED is applied; a null stored value accepts any status.
        voteStatus.value?.let {
            if (it == RoomVoteStatus.VOTED.ordinal && status == RoomVoteStatus.VOTING.ordinal) {
                // 已经投票了,状态没法切到进行中
                return
            }
        }
        // Uses setValue rather than postValue, so callers must be on the main thread.
        voteStatus.value = status
    }
}
