/*
 * Holds the live state of a paired singing round in a room and exposes it as LiveData: the round
 * detail, the downloaded card list, a one-shot card-selection flag and a seat-change flag. Round
 * detail comes either from an EventBus event, which also writes it into the shared room info, or
 * from onRoomInfoUpdated, and both paths go through applyDetail. applyDetail publishes the detail,
 * starts the card-config download once, and posts a success message when the selecting group index
 * moves on. The remaining actions send requests through IxreNixDataClient on the io scheduler,
 * with results observed on the main thread. The EventBus registration made in init is released in
 * onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.viewmodel

import app.account.AccountHolder
import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.common.io.IOUtils
import com.kwai.hisense.live.common.utils.CommonHodorFileDownloader
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.KtvIntimatePkDetailModel
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import errors.ThrowableHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonUtils
import log.LogHolder
import log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import service.ServiceLocator
import typeinfo.GenericTypeHolder
import viewmodel.BaseViewModel

/**
 * @Description 亲密探戈房-管理器
 */
class KtvIntimateMainViewModel : BaseViewModel() {
    /**
     * Round status codes: isRoundActive treats ONE and TWO as active, and getGroupForSeat returns
     * no group while the status is ZERO.
     */
    companion object {
        const val STATUS_ZERO = 0
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
    }

    /**
     * Written with postValue, so readers such as getSelectingGroup may still see the previous
     * detail until the posted value is applied on the main thread.
     */
    val pkDetail = MutableLiveData<KtvIntimatePkDetail?>()
    /**
     * Stays null until the card config download succeeds, and a non-null value stops
     * loadCardConfig from downloading again.
     */
    val cards = MutableLiveData<ArrayList<KtvIntimateCardModel>?>()
    /**
     * Set to true and then straight back to null, so current observers get a single true and a
     * later observer does not replay it.
     */
    val selectSuccess = MutableLiveData<Boolean?>()
    val seatChanged = MutableLiveData<Boolean>()

    /**
     * User ids last seen on seats 3, 5 and 7 by updateSeatUsers; an empty string means the seat
     * was empty or the state was reset.
     */
    private var seat3UserId = ""
    private var seat5UserId = ""
    private var seat7UserId = ""

    init {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * status为STATUS_ONE或STATUS_TWO时返回true
     */
    fun isRoundActive(): Boolean {
        // Without a detail there is no active round.
        val detail = pkDetail.value ?: return false
        return detail.status == STATUS_ONE || detail.status == STATUS_TWO
    }

    /**
     * Delivered on the main thread, so the LiveData and shared room info below are touched from
     * that thread only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvIntimatePkDetailModel) {
        // Keeps the shared room info in step with the pushed detail, so later room-info reads see
        // the same state.
        IxreNixManager.instance.roomInfo?.apply {
            intimateInfo = event.intimatePkDetail
        }
        applyDetail(event.intimatePkDetail)
    }

    fun onRoomInfoUpdated(info: RoomInfo?) {
        applyDetail(info?.intimateInfo)
    }

    fun applyDetail(detail: KtvIntimatePkDetail?) {
        // A null detail is still posted, which clears observers before the early return.
        pkDetail.postValue(detail)
        if (detail == null) {
            return
        }
        // 配置卡牌
        loadCardConfig(detail)
        // 排查当前的选择组是否发生变化
        if (detail.hasWinningGroup) {
            val selectingGroupIdx = detail.groupStatus.selectingGroupIdx
            // -1 means no index has been recorded yet, so the first detail only records it.
            // Example: a recorded 0 followed by a new 1 shows the result of group 0.
            if (lastSelectingGroupIdx != -1 && selectingGroupIdx != lastSelectingGroupIdx) {
                Logger.i(LogHolder.KTV_IM, "IntimateResult", "select group info change:${lastSelectingGroupIdx}, $selectingGroupIdx")
                // The group shown is the one at the previous selecting index, the group that just
                // completed, provided it has a card animation URL.
                val item = detail.groupStatus.groupList.getOrNull(lastSelectingGroupIdx)?.takeIf { !it.cardSvgaUrl.isNullOrEmpty() }
                if (item == null) {
                    Logger.i(LogHolder.KTV_IM, "IntimateResult", "select group info no match")
                    // These early returns skip the update of lastSelectingGroupIdx, so the next
                    // detail with the same new index tries the message again.
                    return
                }
                val user1 = IxreNixManager.instance.roomInfo?.singers?.firstOrNull { it.userId == item.playerOneUserId }
                val user2 = IxreNixManager.instance.roomInfo?.singers?.firstOrNull { it.userId == item.playerTwoUserId }
                if (user1 == null || user2 == null) {
                    Logger.i(LogHolder.KTV_IM, "IntimateResult", "select group info user $user1 $user2")
                    return
                }
                // The card stays null if the config has not been downloaded yet, and ids are
                // compared as strings.
                val card = cards.value?.firstOrNull { it.id == item.cardId.toString() }
                EventBus.getDefault().post(
                    RoomIntimateSuccessMessageModel(
                        user1, user2, Int.MAX_VALUE,
                        GiftMarketInfoResponse.GiftMarketInfo().apply {
                            kwaiZipUrls = listOf(item.cardSvgaUrl)
                        },
                        3, item, card
                    )
                )
            }
            // Updated only while the detail has a winning group; otherwise the old index is kept.
            lastSelectingGroupIdx = selectingGroupIdx
        }
    }

    /**
     * Selecting index seen in the last detail that had a winning group, and -1 before any such
     * detail.
     */
    private var lastSelectingGroupIdx = -1

    fun getSelectingGroup(): KtvIntimatePkGroupsItem? {
        val groupStatus = pkDetail.value?.groupStatus
        val selectingGroupIdx = groupStatus?.selectingGroupIdx ?: -1
        // Bounds check on the index. Example: with 3 groups an index of 3 gives null, and so does
        // a missing groupStatus, which yields -1.
        return if (groupStatus == null || selectingGroupIdx < 0 || (groupStatus.groupList?.size ?: 0) <= selectingGroupIdx) {
            null
        } else {
            groupStatus.groupList[selectingGroupIdx]
        }
    }

    fun loadCardConfig(detail: KtvIntimatePkDetail) {
        if (detail.cardConfigUrl.isNullOrEmpty()) {
            return
        }
        // 卡牌没初始化的时候才需要去下载
        if (cards.value != null) {
            return
        }
        CommonHodorFileDownloader.downloadFile(detail.cardConfigUrl, object : CommonHodorFileDownloader.DownloadListener {
            override fun onFailed(downloadUrl: String, e: Exception?) {
            }

            override fun onSucceed(filePath: String?, downloadUrl: String) {
                val json = IOUtils.readToString(filePath)
                cards.value = JsonUtils.fromJson(
                    json, object : GenericTypeHolder<ArrayList<KtvIntimateCardModel>>() {}.type
                )
            }
        })
    }

    /**
     * Seats are paired to groups: 3 and 4 map to group 0, 5 and 6 to group 1, and 7 and 8 to group
     * 2. Any other index, a missing group or an empty group returns null.
     */
    fun getGroupForSeat(index: Int): KtvIntimatePkGroupsItem? {
        val detail = pkDetail.value ?: return null
        var group: KtvIntimatePkGroupsItem? = null
        if (detail.status == STATUS_ZERO) {
            return group
        }
        if (detail.groupStatus == null || detail.groupStatus.groupList.isNullOrEmpty()) {
            return group
        }
        when (index) {
            3, 4 -> {
                if (detail.groupStatus.groupList.size > 0 && !detail.groupStatus.groupList[0].isEmpty) {
                    group = detail.groupStatus.groupList[0]
                }
            }

            5, 6 -> {
                if (detail.groupStatus.groupList.size > 1 && !detail.groupStatus.groupList[1].isEmpty) {
                    group = detail.groupStatus.groupList[1]
                }
            }

            7, 8 -> {
                if (detail.groupStatus.groupList.size > 2 && !detail.groupStatus.groupList[2].isEmpty) {
                    group = detail.groupStatus.groupList[2]
                }
            }
        }
        return group
    }

    /**
     * 占麦位
     */
    fun changeSingSeat(index: Int) {
        // Only seats 2 through 8 are requested; other indices are dropped without a call.
        if (index !in 2..8) {
            return
        }
        val info = IxreNixManager.instance.roomInfo
        val params = HashMap<String, String>().apply {
            // Missing room info sends an empty roomId rather than skipping the request.
            put("roomId", info?.roomId ?: "")
            put("seatNo", index.toString())
        }
        disposables.add(
            IxreNixDataClient.dataClient.changeSingSeat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // post success
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 开始亲密探戈轮回
     */
    fun startRound() {
        val info = IxreNixManager.instance.roomInfo
        val params = HashMap<String, Any>().apply {
            put("roomId", info?.roomId ?: "")
        }
        disposables.add(
            IxreNixDataClient.dataClient.startIntimateRound(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 结束惩罚环节
     */
    fun finishPunish() {
        // Without a loaded detail there is no round id, so no request is made.
        val roundId = pkDetail.value?.roundId ?: return
        val info = IxreNixManager.instance.roomInfo
        val params = HashMap<String, Any>().apply {
            put("roomId", info?.roomId ?: "")
            put("roundId", roundId.toString())
        }
        disposables.add(
            IxreNixDataClient.dataClient.finishIntimatePunish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 发布成绩
     */
    fun publishResult() {
        // Same guard as finishPunish: with no round id, publishing is skipped.
        val roundId = pkDetail.value?.roundId ?: return
        val info = IxreNixManager.instance.roomInfo
        val params = HashMap<String, Any>().apply {
            put("roomId", info?.roomId ?: "")
            put("roundId", roundId.toString())
        }
        disposables.add(
            IxreNixDataClient.dataClient.publishIntimateResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 选择卡牌
     */
    fun selectCard(groupItem: KtvIntimatePkGroupsItem?, card: KtvIntimateCardModel?, singOne: Boolean) {
        // A null card or a null group returns silently, with no request and no toast.
        if (card == null) {
            return
        }
        if (groupItem == null) {
            return
        }
        val params = HashMap<String, Any>().apply {
            put("cardId", card.id)
            // singOne picks which of the group's two players is sent as the left role.
            put("leftRoleUid", if (singOne) groupItem.playerOneUserId else groupItem.playerTwoUserId)
            put("playerOneUid", groupItem.playerOneUserId)
            put("playerTwoUid", groupItem.playerTwoUserId)
            // The room id here comes straight from the manager, not from roomInfo as in the other
            // requests.
            put("roomId", IxreNixManager.instance.roomId)
            put("roundId", pkDetail.value?.roundId?.toString() ?: "")
        }
        addDisposable(IxreNixDataClient.dataClient.selectIntimateCard(params), {
            ToastUtil.showToast("选择成功")
            selectSuccess.value = true
            selectSuccess.value = null
        }, {
            ThrowableHandler.handle(it)
        })
    }

    /**
     * Picks the user to target: a given user who is not the current account, then an open-mic
     * guest, then the current user's seat partner, and otherwise the room owner.
     */
    fun resolveTargetUserId(guestUser: ArrayList<IxreNixUser>, ixreNixUser: IxreNixUser?): String {
        // 指定的用户不是自己时直接返回
        if (ixreNixUser != null && ixreNixUser.userId != AccountHolder.getUserId()) {
            return ixreNixUser.userId
        }
        // 公麦模式下，优先返回第一个开麦的用户，否则返回第一个用户
        if (IxreNixManager.instance.isOpenMicMode && guestUser.isNotEmpty()) {
            // In open-mic mode the first guest with the mic on wins, else the first guest.
            return guestUser.firstOrNull { it.micOpen }?.userId ?: guestUser[0].userId
        }
        // 非公麦模式且不是观众时，查找搭档
        if (!IxreNixManager.instance.isOpenMicMode && IxreNixManager.instance.userRole != IxreNixUserRole.AUDIENCE && !RoomFeatureChecker.isRestrictedMode()) {
            // 当前用户本身有唱位，返回对应的友方
            val own = guestUser.firstOrNull { it.singPosition > 2 && it.userId == AccountHolder.getUserId() }
            if (own != null) {
                // Seats pair as odd with the next even. Example: own seat 4 gives partner 3, and
                // own seat 5 gives partner 6.
                var commie = if (own.singPosition % 2 == 0) {
                    own.singPosition - 1
                } else {
                    own.singPosition + 1
                }
                // If no guest sits on the partner seat, the owner id is returned.
                return guestUser.firstOrNull { it.singPosition == commie }?.userId ?: return IxreNixManager.instance.ownerId
            }
        }
        // 其它情况返回房主
        return IxreNixManager.instance.ownerId
    }

    fun updateSeatUsers(users: ArrayList<IxreNixUser>?) {
        // A null or empty list, or a list holding only a user on seat 2, resets the tracked seats
        // and reports no change.
        if (users == null || users.isEmpty() || users.size == 1 && users[0].singPosition == 2) {
            seatChanged.value = false
            seat3UserId = ""
            seat5UserId = ""
            seat7UserId = ""
        } else {
            var userId3 = ""
            var userId5 = ""
            var userId7 = ""
            users.forEach {
                if (it.singPosition == 3) {
                    userId3 = it.userId
                }
                if (it.singPosition == 5) {
                    userId5 = it.userId
                }
                if (it.singPosition == 7) {
                    userId7 = it.userId
                }
            }
            // Change is reported only when a previous snapshot held someone, so the first fill
            // after a reset does not emit. Example: seat 3 moving from A to B emits true.
            if (seat3UserId.isNotEmpty() || seat5UserId.isNotEmpty() || seat7UserId.isNotEmpty()) {
                seatChanged.value = userId3 != seat3UserId || userId5 != seat5UserId || userId7 != seat7UserId
            }
            seat3UserId = userId3
            seat5UserId = userId5
            seat7UserId = userId7
        }
    }

    /**
     * Unregisters so EventBus no longer holds or calls a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
