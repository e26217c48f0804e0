/*
 * Listens on the default EventBus for room push messages and turns them into LiveData values for
 * the room header UI. Several handlers also write club, follow and level data into the room info
 * held by IxreNixManager, so other readers of that object see the change. The ViewModel registers
 * with the bus in init and unregisters in onCleared, where it also clears the disposables handed
 * to the follow dialog. setOwnerUser must be called before follow requests or follow events have
 * any effect. Several join and quit LiveData values only signal that something changed.
 */
package app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo
import com.kwai.hisense.live.data.model.message.BoardRankUpdateMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixQuitMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.HotRankUpdateMessageModel
import com.kwai.hisense.live.data.model.message.RoomGiftBoardTopUserModel
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import com.kwai.hisense.live.data.model.message.RoomLevelInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomLevelUpMessageModel
import com.kwai.hisense.live.data.model.message.UnreadMsgMessageModel
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent
import com.kwai.hisense.live.module.room.roominfo.model.RoomLevelUp
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomInfoViewModel : ViewModel() {
    /**
     * Stays null until setOwnerUser is called, and while it is null requestFollow does nothing.
     */
    private var ownerUser: IxreNixUser? = null
    val titleLiveData = MutableLiveData<String>()
    val roomConfigLiveData = MutableLiveData<RoomInfoConfigInfo>()
    val noticeLiveData = MutableLiveData<String>()
    val rankInfoLiveData = MutableLiveData<String>()
    val levelPairLiveData =
        MutableLiveData<Pair<Int, Int>>()
    val levelUpLiveData = MutableLiveData<RoomLevelUp>()
    val unreadLiveData = MutableLiveData<Boolean>()
    val followedLiveData = MutableLiveData<Boolean>()
    val hotScoreLiveData = MutableLiveData<Long>()

    val lordeRioJoinedLiveData = MutableLiveData<Boolean>()
    val selleNixJoinedLiveData = MutableLiveData<Boolean>()


    /**
     * Passed to the follow confirm dialog so that its work is dropped when onCleared clears it.
     */
    val disposables = CompositeDisposable()


    fun setRankInfo(text: String) {
        rankInfoLiveData.value = text
    }

    fun setNotice(text: String) {
        noticeLiveData.value = text
    }

    fun requestFollow() {
        if (ownerUser == null) {
            return
        }
        ownerUser?.let {
            // emptyCallback ignores the dialog result, so the follow state reaches this class only
            // through a later FollowEvent.
            ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(disposables, it.userId, IxreNixManager.getInstance().getRoomId(), ::emptyCallback, "", "", "")
        }

    }

    fun setOwnerUser(ownerUser: IxreNixUser) {
        this.ownerUser = ownerUser
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomInfoMessageModel) {
        titleLiveData.postValue(model.title)
        hotScoreLiveData.setValue(model.hotScore)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLevelUp(model: RoomLevelUpMessageModel) {
        // Because the subscription is sticky, a level-up posted before registration is delivered
        // at once. Removing it stops it from being replayed to later subscribers or after
        // re-registering.
        EventBus.getDefault().removeStickyEvent(
            RoomLevelUpMessageModel::class.java
        )
        // Level-ups for any room other than the current one are ignored.
        if (model.roomId == IxreNixManager.getInstance().getRoomId()) {
            levelUpLiveData.setValue(model.roomLevelUp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        // While ownerUser is null this compares against null, so events that name a target user
        // are skipped.
        if (event.mTargetUserId ==ownerUser?.userId) {
            //不处理自己
           if(ownerUser?.userId==UserInfoProvider.getUserId()){
               return
           }
           // The status is written into the shared room info's owner so that other readers of the
           // room info see it, and then the boolean is published for the UI.
           IxreNixManager.getInstance().getRoomInfo()?.owner?.followStatus = event.followStatus
           followedLiveData.setValue(event.isFollowed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBoardRankUpdateMessage(model: HotRankUpdateMessageModel) {
        setRankInfo(model.rankInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(model: UnreadMsgMessageModel) {
        unreadLiveData.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomLevel(model: RoomLevelInfoMessageModel) {
        levelPairLiveData.setValue(Pair(model.iconType, model.level))
    }

    /**
     * Shares its name with the HotRankUpdateMessageModel handler. EventBus picks the handler by
     * parameter type, and both feed rankInfoLiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBoardRankUpdateMessage(model: BoardRankUpdateMessageModel) {
        setRankInfo(model.rankInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomGiftBoardTopUserModel) {
        // A board push may carry one board only; the other keeps the one received before.
        roomConfigLiveData.value = RoomInfoConfigInfo().apply {
            // Example: if the previous value held recv board R and a push carries only a send
            // board S, the new value holds S and R. Only these two fields are copied from the old
            // object.
            sendGiftBoard = model.roomGiftSendTopUser ?: roomConfigLiveData.value?.sendGiftBoard
            recvGiftBoard = model.roomGiftRecvTopUser ?: roomConfigLiveData.value?.recvGiftBoard
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomInfoMockMessageModel) {
        titleLiveData.postValue(model.title)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioJoinMessageModel) {
        // Only the current user's own join is applied. Joins by other users in the room are
        // ignored here.
        if (model.user.userId != UserInfoProvider.getUserId()) {
            return
        }
        val user = IxreNixManager.getInstance().getRoomInfo()
        user?.clubInfo = model.funClubInfo
        lordeRioJoinedLiveData.setValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SelleNixJoinMessageModel) {
        if (model.user.userId != UserInfoProvider.getUserId()) {
            return
        }
        val user = IxreNixManager.getInstance().getRoomInfo()
        user?.selleNixInfo= model.clubInfo
        selleNixJoinedLiveData.setValue(true)
        // Only the SelleNix join posts JoinClubEvent. The LordeRio join does not.
        EventBus.getDefault().post(JoinClubEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioQuitMessageModel) {
        // No user check is made here, so any quit message clears the club info.
        IxreNixManager.getInstance().getRoomInfo()?.clubInfo=(null)
        // The value is true after a quit as well, so it only marks a change, and the club state
        // itself must be read from the room info.
        lordeRioJoinedLiveData.setValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SelleNixQuitMessageModel) {
        IxreNixManager.getInstance().getRoomInfo()?.selleNixInfo=(null)
        selleNixJoinedLiveData.setValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioUpgradeMessageModel) {
        // Unlike the SelleNix upgrade, this handler does not check the user id. Each field is set
        // only when clubInfo already exists.
        val user: RoomInfo = IxreNixManager.getInstance().getRoomInfo()?:return
        user.clubInfo?.apply {
            level = model.level
        }
        user.clubInfo?.apply {
            icon = IconInfo(model.icon.url, width = model.icon.width, height = model.icon.height)
        }
        user.clubInfo?.apply {
            alightStatus = model.alightStatus
        }
        lordeRioJoinedLiveData.setValue(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SelleNixUpgradeMessageModel) {
        // The user id is taken from AccountHolder here, while the join handlers use
        // UserInfoProvider.
        if (model.userId !=AccountHolder.getUserId()) {
            return
        }
        val user: RoomInfo = IxreNixManager.getInstance().getRoomInfo()?:return
        user.selleNixInfo?.apply {
          level = model.level
        }

        // The icon is replaced only when the message carries one, and otherwise the old icon
        // stays.
        model.icon?.also { user.selleNixInfo?.icon = it }
        user.selleNixInfo?.apply {
            alightStatus = model.alightStatus
        }
        // Unlike the other club handlers, this can post false, because the message's own
        // levelUpgrade flag is forwarded.
        selleNixJoinedLiveData.setValue(model.levelUpgrade)
    }

    companion object {
        /**
         * Does nothing. It exists only so that showConfirmDialog has a function reference to call.
         */
        private fun emptyCallback(result: Boolean, msg: Any?) {
        }
    }
}
