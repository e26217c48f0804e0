/*
 * This view model holds the state of an intimate PK round in a KTV room and sends the round's
 * actions to the room service. PK detail arrives either from room info updates or from EventBus
 * detail events, and both paths go through applyPkDetail. That method publishes the detail, loads
 * the card list once, and, when the selecting group index moves on, posts a success message for
 * the group that just finished. The action methods read roomId from IxreNixManager and roundId
 * from the current detail, run their request on the io scheduler and add the disposable to
 * disposables. Their success callbacks leave this view model's state unchanged.
 */
package live.intimatepk

import androidx.lifecycle.MutableLiveData

import java.util.HashMap

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import fileutil.FileUtils2
import com.kwai.hisense.live.common.utils.CommonHodorFileDownloader
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.KtvIntimatePkDetailModel
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.logging2.Logger2
import app.logging2.ModuleLogger

import app.bridge6.AppFeatureApi

import app.network3.ErrorManager

import app.room.api2.ServiceRegistry

import app.userinfo2.UserInfoProvider

import app.editor.viewmodel.PresenterViewModel

import app.util6.JsonUtils

import com.google.gson.reflect.TypeToken as TypeToken2

import service.ServiceLocator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * IntimatePkViewModel 暧昧Pk viewModel
 */
class IntimatePkViewModel : PresenterViewModel() {
    //暧昧局详情
    private val pkDetailLiveData = MutableLiveData<KtvIntimatePkDetail>()

    //卡片列表
    private val cardListLiveData = MutableLiveData<ArrayList<KtvIntimateCardModel>>()

    //选卡是否成功liveData
    private val selectSuccessLiveData = MutableLiveData<Boolean>()

    //麦位组合是否发生变化
    private val groupChangedLiveData = MutableLiveData<Boolean>()

    //第一个人的userId
    private var firstUserId = ""
    //第二个人的userId
    private var secondUserId = ""
    //第三个人的userId
    private var thirdUserId = ""

    /**
     * The last selectingGroupIdx seen in a detail that has a winning group. It stays -1 until
     * then, so the first such detail only records its index and posts nothing.
     */
    private var selectedGroupIdx = -1

    /**
     * Registering here lets detail events reach onEventMainThread. The isRegistered check is
     * needed because EventBus throws if the same subscriber registers twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {
        const val STATE_NONE = 0

        const val STATE_FIRST = 1

        const val STATE_SECOND = 2
    }

    /**
     * The getters return the mutable live data itself, so callers can write to it as well as
     * observe it.
     */
    fun getPkDetail(): MutableLiveData<KtvIntimatePkDetail> {
        return pkDetailLiveData
    }

    fun getSelectSuccess(): MutableLiveData<Boolean> {
        return selectSuccessLiveData
    }

    fun getGroupChanged(): MutableLiveData<Boolean> {
        return groupChangedLiveData
    }

    //暧昧局状态是否为1或2
    fun isPkActive(): Boolean {
        // Only status 1 or 2 counts as active. A null detail counts as inactive.
        return pkDetailLiveData.value?.let {
            it.status == 1 || it.status == 2
        } ?: false
    }

    //获取选中的组合
    fun getSelectingGroup(): KtvIntimatePkGroupsItem? {
        val value = pkDetailLiveData.value
        // A missing groupStatus or index becomes -1, and -1 returns null.
        val selectText = value?.groupStatus?.selectingGroupIdx ?: -1
        if (value == null || selectText < 0) return null
        // The elvis binds tighter than the comparison, so this reads (size ?: 0) <= index. For
        // example, with three groups an index of 3 returns null instead of going out of bounds.
        if (value.groupStatus?.groupList?.size ?: 0 <= selectText) return null
        return value.groupStatus?.groupList?.get(selectText) ?: null
    }

    //获取指定麦位的组合
    fun getGroupByPosition(singPosition: Int): KtvIntimatePkGroupsItem? {
        val value = pkDetailLiveData.value
        // Returns null when there is no detail, when status is 0, or when there are no groups.
        if (value == null || value.status == 0 || value.groupStatus?.groupList.isNullOrEmpty()) return null
        // Seats pair into groups: 3 and 4 map to group 0, 5 and 6 to group 1, and 7 and 8 to group
        // 2. Any other seat, a group index past the list, or an empty group gives null. For
        // example, seat 6 returns groupList[1] only when the list has at least two entries and
        // that entry is not empty.
        when (singPosition) {
            3, 4 -> {
                if (value.groupStatus.groupList.size > 0 && value.groupStatus.groupList[0].isEmpty.not()) {
                    return value.groupStatus.groupList[0]
                }
            }
            5, 6 -> {
                if (value.groupStatus.groupList.size > 1 && value.groupStatus.groupList[1].isEmpty.not()) {
                    return value.groupStatus.groupList[1]
                }
            }
            7, 8 -> {
                if (value.groupStatus.groupList.size > 2 && value.groupStatus.groupList[2].isEmpty.not()) {
                    return value.groupStatus.groupList[2]
                }
            }
        }
        return null
    }

    //选出默认的用户userId
    fun pickDefaultSinger(guestUser: ArrayList<IxreNixUser>, choose: IxreNixUser?): String {
        // An explicit choice wins outright unless it is the current user.
        if (choose != null && choose.userId != UserInfoProvider.getUserId()) {
            return choose.userId
        }
        // In auto play, the first guest with an open mic is picked. If no mic is open, the first
        // guest is picked.
        if (IxreNixManager.getInstance().isAutoPlay() && guestUser.isNotEmpty()) {
            val microOpenUser =
                guestUser.firstOrNull { it.micOpen }
            if (microOpenUser == null) {
                return guestUser[0].userId
            } else {
                return microOpenUser.userId
            }
        } else if (!IxreNixManager.getInstance().isAutoPlay() && IxreNixManager.getInstance()
                .getUserRole() != IxreNixUserRole.AUDIENCE && !RoomModeChecker.isSingingInIntimatePk()
        ) {
            // For a non-audience user who is not singing in the PK, the default is the partner in
            // the same seat pair as the current user's own seat above 2.
            val userPosInfo =
                guestUser.firstOrNull { it.singPosition > 2 && it.userId == UserInfoProvider.getUserId() }
            userPosInfo?.let {
                val nextSingPos =
                    if (it.singPosition % 2 == 0) (it.singPosition - 1) else (it.singPosition + 1)
                val nextUserInfo =
                    guestUser.firstOrNull { user ->
                        user.singPosition == nextSingPos
                    }
                // This return sits inside an inline lambda, so it returns from pickDefaultSinger
                // itself with the partner's id.
                nextUserInfo?.let { user ->
                    return user.userId
                }
            }
            // With no seated partner, the host id is used, or an empty string when there is no
            // host.
            return IxreNixManager.getInstance().getHostUserId() ?: ""
        }
        return IxreNixManager.getInstance().getHostUserId() ?: ""
    }

    /**
     * 拉取暧昧Pk信息
     */
    fun fetchPkDetail() {
        // The request carries only roomId, which is an empty string when there is no room info.
        // The success callback ignores the response.
        val disposable = ServiceRegistry.getRoomService()
            .requestPkDetail(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * 更新详情数据，并下载卡片列表
     */
    fun applyPkDetail(it: KtvIntimatePkDetail?) {
        // A null detail is posted too, so observers see the detail cleared. postValue delivers
        // later on the main thread, so reading pkDetailLiveData.value during this call may still
        // return the previous detail.
        pkDetailLiveData.postValue(it)
        it?: return
        //从网络加载卡片数据
        downloadCardConfig(it)
        // Example: if the stored index is 0 and the new selectingGroupIdx is 1, group 0 has just
        // finished, and its card animation is posted below.
        if (it.hasWinningGroup) {
            //匹配成功之后显示
            val selectText = it.groupStatus.selectingGroupIdx
            // On the first winning detail (stored index -1), or when the index is unchanged,
            // nothing is posted and only the index is recorded.
            if (selectedGroupIdx != -1 && selectText != selectedGroupIdx) {
                ModuleLogger.log(Logger2.ImLogger,"IntimateResult", "select group info change:$selectedGroupIdx, $selectText")
                // The group shown is the one at the previous index, the group that just completed,
                // provided it has a card animation.
                val selectedItem = it.groupStatus.groupList.getOrNull(selectedGroupIdx)?.takeIf { it.cardSvgaUrl.isNullOrEmpty().not() }
                if (selectedItem == null) {
                    ModuleLogger.log(Logger2.ImLogger,"IntimateResult", "select group info no match")
                    return
                }
                // Both players are looked up by user id among the room's current singers.
                val leftUser = IxreNixManager.getInstance().getRoomInfo()?.singers?.firstOrNull { it.userId == selectedItem.playerOneUserId }
                val rightUser = IxreNixManager.getInstance().getRoomInfo()?.singers?.firstOrNull { it.userId == selectedItem.playerTwoUserId }
                if (leftUser == null || rightUser == null) {
                    ModuleLogger.log(Logger2.ImLogger,"IntimateResult", "select group info user $leftUser $rightUser")
                    return
                }
                // The card list may still be null if its download has not finished, and then
                // cardConfig is null.
                val selectCard = cardListLiveData.value?.firstOrNull { it.id == selectedItem.cardId.toString() }
                // The group's card animation url is sent as the gift's zip url list, together with
                // the group and the matching card.
                EventBus.getDefault().post(
                    RoomIntimateSuccessMessageModel(leftUser, rightUser, weight = Int.MAX_VALUE, gift = GiftMarketInfoResponse.GiftMarketInfo().apply {
                        this.kwaiZipUrls = listOf(selectedItem.cardSvgaUrl)
                    }, playType =  3, effectGroup = selectedItem, cardConfig = selectCard)
                )
            }
            // The early returns above skip this line, so if the completed group has no card
            // animation or a player is missing from the singers, the next detail tries it again.
            selectedGroupIdx = selectText
        }
    }

    /**
     * 房间信息更新
     */
    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        // Room info without intimate info, or a null room, clears the detail through the same
        // path.
        applyPkDetail(roomInfo?.intimateInfo)
    }

    /**
     * 房间成员更新
     */
    fun updateSingers(singers: ArrayList<IxreNixUser>?) {
        var left = ""
        var right = ""
        var sp = ""
        // Because && binds tighter than ||, this branch covers an empty list or a lone singer at
        // seat 2. It reports no change and forgets the tracked ids.
        if (singers.isNullOrEmpty() || singers.size == 1 && singers[0].singPosition == 2) {
            groupChangedLiveData.setValue(false)
            firstUserId = ""
            secondUserId = ""
            thirdUserId = ""
            return
        }
        // Only seats 3, 5 and 7 are tracked, one per seat pair. If a seat appears twice, the last
        // singer in the list wins.
        singers.forEach {
            if (it.singPosition == 3) {
                right = it.userId
            }
            if (it.singPosition == 5) {
                sp = it.userId
            }
            if (it.singPosition == 7) {
                left = it.userId
            }
        }

        // A change is reported only after some ids have been recorded, so the first filled-in list
        // does not report one. Example: if seat 3 held A and now holds B, true is reported. If all
        // three seats are unchanged, false is reported.
        if (firstUserId.isNotEmpty() || secondUserId.isNotEmpty() || thirdUserId.isNotEmpty()) {
            // setValue must run on the main thread.
            groupChangedLiveData.setValue(right != firstUserId || sp != secondUserId || left != thirdUserId)
        }

        firstUserId = right
        secondUserId = sp
        thirdUserId = left
    }

    //切换麦位
    fun changeSeat(singPosition: Int) {
        // Only seats 2 through 8 are sent. Any other seat is ignored.
        if (singPosition < 2 || singPosition >= 9) return
        val disposable = ServiceRegistry.getRoomService()
            .changeSingSeat(HashMap<String, String>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
                put("seatNo", singPosition.toString())
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    //获取卡片列表
    fun getCardList(): MutableLiveData<ArrayList<KtvIntimateCardModel>> {
        return cardListLiveData
    }

    fun downloadCardConfig(it: KtvIntimatePkDetail) {
        // The download runs only when a url is present and no list is loaded yet. A failed
        // download leaves the list null, so the next detail tries again.
        if (!it.cardConfigUrl.isNullOrEmpty()) {
            if (cardListLiveData.value == null) {
                CommonHodorFileDownloader.download(
                    it.cardConfigUrl,
                    object : CommonHodorFileDownloader.DownloadListener {
                        override fun onSucceed(path: String?, downloadUrl: String) {
                            // A null path returns early and leaves the list unset.
                            val json = FileUtils2.readText(java.io.File(path ?: return))
                            val type = object : TypeToken2<ArrayList<KtvIntimateCardModel>>() {}.type
                            // The file is parsed as a JSON list of cards. Parsing can yield null,
                            // and then the list stays unloaded.
                            getCardList().value =
                                JsonUtils.fromJsonType<ArrayList<KtvIntimateCardModel>?>(json, type)
                        }

                        override fun onFailed(downloadUrl: String, e: Exception?) {
                        }
                    })
            }
        }
    }

    //发起下一轮
    fun finishRound() {
        // Without a current detail there is no roundId, and nothing is sent. Unlike startRound,
        // this startIntimateRound request carries the roundId.
        val roundId = pkDetailLiveData.value?.roundId ?: return
        val disposable = ServiceRegistry.getRoomService()
            .startIntimateRound(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
                put("roundId", roundId.toString())
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * 确认这一轮的结果
     */
    fun confirmRoundResult() {
        // This sends the same publishIntimateResult request, with the same parameters, as
        // publishResult.
        val roundId = pkDetailLiveData.value?.roundId ?: return
        val disposable = ServiceRegistry.getRoomService()
            .publishIntimateResult(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
                put("roundId", roundId.toString())
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * 开始一轮 (the PK panel's start button for the owner or a singing host)
     */
    fun startRound() {
        // No roundId is sent here, so this call does not depend on an existing detail.
        val disposable = ServiceRegistry.getRoomService()
            .startIntimateRound(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * 公布这一轮的结果
     */
    fun publishResult() {
        // As with the other round actions, nothing is sent when there is no current roundId.
        val roundId = pkDetailLiveData.value?.roundId ?: return
        val disposable = ServiceRegistry.getRoomService()
            .publishIntimateResult(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
                put("roundId", roundId.toString())
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    /**
     * 结束惩罚环节
     */
    fun endPunish() {
        // The request is built the same way as the round actions, but it goes to
        // finishIntimatePunish.
        val roundId = pkDetailLiveData.value?.roundId ?: return
        val disposable = ServiceRegistry.getRoomService()
            .finishIntimatePunish(HashMap<String, Any>().apply {
                put("roomId", IxreNixManager.getInstance().getRoomInfo()?.roomId ?: "")
                put("roundId", roundId.toString())
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvIntimatePkDetailModel) {
        // The detail is stored back into the room info first, so later reads of intimateInfo from
        // IxreNixManager match what is applied here.
        IxreNixManager.getInstance().getRoomInfo()?.intimateInfo = event.getIntimatePkDetail()
        applyPkDetail(event.getIntimatePkDetail())
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops EventBus from holding this view model and delivering events after it
        // is cleared.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    //选中的卡片
    fun selectCard(groupItem: KtvIntimatePkGroupsItem?, model: KtvIntimateCardModel?, isLeftRole: Boolean) {
        // A null card or a null group is ignored without a request.
        model?: return
        groupItem?: return
        val params = HashMap<String, Any>().apply {
            put("cardId", model.id)
            // leftRoleUid is player one when isLeftRole is true, otherwise player two. Both player
            // ids are always sent alongside it.
            put("leftRoleUid", if (isLeftRole) groupItem.playerOneUserId else groupItem.playerTwoUserId)
            put("playerOneUid", groupItem.playerOneUserId)
            put("playerTwoUid", groupItem.playerTwoUserId)
            put("roomId", IxreNixManager.getInstance().getRoomId())
            // When there is no detail, roundId is sent as an empty string instead of being
            // skipped.
            put("roundId", pkDetailLiveData.value?.roundId?.toString() ?: "")
        }
        subscribeSafely(
            ServiceRegistry.getRoomService().selectIntimateCard(params), {
                ToastUtil.showToast("选择成功")
                // Setting true and then null delivers a one-time true to active observers, and
                // later observers do not replay it. Observers must ignore the null.
                selectSuccessLiveData.setValue(true)
                selectSuccessLiveData.value = null
            }, {
                //选卡错误上报
                ErrorManager.handleError(it)
            })
    }
}
