/*
 * Keeps the current room's vote, gift-PK vote, red bag, multi red bag and lucky bag state as
 * LiveData for the UI to observe. Values arrive two ways: whole-room snapshots from the
 * IxreNixManager join and room-info listeners, which go through updateRoomInfo, and per-feature
 * EventBus messages delivered on the main thread. The init block registers the listeners and the
 * EventBus subscription, and onCleared removes them. Gift-PK vote lists are reordered by sortVotes
 * before they are published.
 */
package app.live.krn

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.logging2.ModuleLogger
import app.util6.JsonUtils
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomLuckyBagInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomMultiRedBagInfo
import com.kwai.hisense.live.data.model.RoomInfo.RoomRedBagInfo
import com.kwai.hisense.live.data.model.message.KtvLuckyBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.KtvMultiRedBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.KtvRedBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteV2MessageModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Comparator

class RoomActivityManageViewModel : PresenterViewModel() {

    /**
     * Both vote fields hold UserTicketInfoResponse. voteInfoLiveData is fed by plain vote messages
     * and by ended type-0 V2 votes, while giftPkInfoLiveData is fed by every V2 vote detail.
     */
    private val voteInfoLiveData = MutableLiveData<UserTicketInfoResponse?>()
    private val giftPkInfoLiveData = MutableLiveData<UserTicketInfoResponse?>()
    private val redBagInfoLiveData = MutableLiveData<RoomRedBagInfo>()
    private val multiRedBagInfoLiveData = MutableLiveData<RoomMultiRedBagInfo>()
    private val luckyBagInfoLiveData = MutableLiveData<RoomLuckyBagInfo>()

    /**
     * The getters hand out the MutableLiveData itself, not a read-only view, so callers can also
     * set values on it.
     */
    fun getLuckyBagInfoLiveData(): MutableLiveData<RoomLuckyBagInfo> {
        return luckyBagInfoLiveData
    }

    fun getMultiRedBagInfoLiveData(): MutableLiveData<RoomMultiRedBagInfo> {
        return multiRedBagInfoLiveData
    }

    fun getVoteInfoLiveData(): MutableLiveData<UserTicketInfoResponse?> {
        return voteInfoLiveData
    }

    fun getGiftPkInfoLiveData(): MutableLiveData<UserTicketInfoResponse?> {
        return giftPkInfoLiveData
    }

    fun getRedBagInfoLiveData(): MutableLiveData<RoomRedBagInfo> {
        return redBagInfoLiveData
    }

    // Orders the votes by each user's position in uidIndex.
    fun sortVotes(votesInfo: UserTicketInfoResponse) {
        // With an empty uidIndex the votes keep the order in which they arrived.
        if (votesInfo.uidIndex.isEmpty()) {
            return
        }
        // Maps each uid to its position. If a uid appears twice, associate keeps its last index.
        // For example, ["a","b","c"] gives a→0, b→1, c→2.
        val rankMap = votesInfo.uidIndex.withIndex()
            .associate { it.value to it.index }

        // The list is sorted in place, so the same object later stored in LiveData is already
        // ordered. A null votes list is left untouched.
        votesInfo.votes?.sortWith(VoteRankComparator(rankMap))
    }

    private class VoteRankComparator(private val rankMap: Map<String, Int>) :
        Comparator<UserTicketInfo> {
        /**
         * A user missing from rankMap gets rank 0, the same as the first uid. Because sortWith is
         * stable, such users keep their relative order. For example, with rankMap {a:0, b:1},
         * votes [b, x, a] get keys 1, 0, 0 and become [x, a, b].
         */
        override fun compare(o1: UserTicketInfo, o2: UserTicketInfo) =
            (rankMap[o1.userInfo.userId] ?: 0).compareTo(rankMap[o2.userInfo.userId] ?: 0)

    }

    private val joinRoomListener = RoomJoinListener()
    private val roomInfoUpdateListener = RoomInfoUpdateListener()

    init {
        IxreNixManager.getInstance().apply {
            addJoinSuccessListener(joinRoomListener)
            addRoomInfoListener(roomInfoUpdateListener)
        }
        // Registers with the process-wide EventBus and the IxreNixManager singleton. Both
        // registrations are undone in onCleared; otherwise they would keep this view model
        // reachable after it is cleared.
        EventBus.getDefault().register(this)
    }

    /**
     * Assigns LiveData.value, which LiveData allows only on the main thread, so the listener
     * callbacks must arrive there. A null field in roomInfo clears the matching LiveData. Only
     * giftPkInfo is sorted; voteInfo is published as received.
     */
    fun updateRoomInfo(roomInfo: RoomInfo, reason: String) {
        voteInfoLiveData.value = roomInfo.voteInfo
        roomInfo.giftPkInfo?.let { sortVotes(it) }
        giftPkInfoLiveData.value = roomInfo.giftPkInfo
        redBagInfoLiveData.value = roomInfo.redBagInfo
        multiRedBagInfoLiveData.value = roomInfo.multiRedBagInfo
        luckyBagInfoLiveData.value = roomInfo.luckyBagInfo
        ModuleLogger.ktvLogger.i(
            TAG,
            "updateRoomInfo roomInfo.redBagInfo=${JsonUtils.toJson(roomInfo.redBagInfo)}, " +
                    "roomInfo.multiRedBagInfo=${JsonUtils.toJson(roomInfo.multiRedBagInfo)}, reason=$reason"
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().apply {
            removeJoinSuccessListener(joinRoomListener)
            removeRoomInfoListener(roomInfoUpdateListener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomVoteMessageModel) {
        voteInfoLiveData.value = event.roomVoteInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomVoteV2MessageModel) {
        // A null detail is published only when a value is already held, which clears it. When both
        // are null, the block is skipped so observers get no redundant null.
        if (event.voteDetailModel != null || giftPkInfoLiveData.value != null) {
            event.voteDetailModel?.let { sortVotes(it) }
            giftPkInfoLiveData.value = event.voteDetailModel
        }
        // Only an ended vote of type 0 is also copied into voteInfoLiveData. voteStatus is
        // compared with the enum's ordinal. The object stored here is the same sorted one held by
        // giftPkInfoLiveData.
        if (event.voteDetailModel?.voteType == 0 && event.voteDetailModel?.voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
            voteInfoLiveData.value = event.voteDetailModel
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvRedBagInfoMessageModel) {
        redBagInfoLiveData.value = event.redBagInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvMultiRedBagInfoMessageModel) {
        multiRedBagInfoLiveData.value = event.multiRedBagInfo
        ModuleLogger.ktvLogger.i(
            TAG,
            "KtvMultiRedBagInfoMessageModel roomInfo.multiRedBagInfo=${JsonUtils.toJson(event.multiRedBagInfo)}"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvLuckyBagInfoMessageModel) {
        luckyBagInfoLiveData.value = event.luckyBagInfo
    }

    companion object {
        private const val TAG = "RoomActivityManageViewModel"
    }

    /**
     * Declared inner so the callback can reach updateRoomInfo on this view model.
     */
    private inner class RoomJoinListener : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // Join callbacks whose room info is not a RoomInfo are ignored.
            if (roomInfo is RoomInfo) {
                updateRoomInfo(roomInfo, "join")
            }
        }
    }

    private inner class RoomInfoUpdateListener : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            updateRoomInfo(roomInfo, "update")
        }
    }
}
