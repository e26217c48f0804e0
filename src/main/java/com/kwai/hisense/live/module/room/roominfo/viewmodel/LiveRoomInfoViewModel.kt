/*
 * Turns EventBus room messages into LiveData values for the live room info UI. The model registers
 * with EventBus when it is created and unregisters in onCleared, which also disposes the composite
 * it hands to the follow dialog. Each method first asks PatchProxy, and when that reports true the
 * method's own body is skipped. Several handlers also change the shared IxreNixManager roomInfo,
 * such as club info and the owner's follow status, before signalling observers. setOwnerUser must
 * run before followUser or the follow-event filter can act on an owner.
 */
package com.kwai.hisense.live.module.room.roominfo.viewmodel

import app.account.AccountHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo
import com.kwai.hisense.live.data.model.message.BoardRankUpdateMessageModel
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
import com.kwai.hisense.live.module.room.roominfo.model.RoomLevelUp
import com.kwai.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomInfoViewModel : ViewModel() {
    val title: MutableLiveData<String> = MutableLiveData()
    val configInfo: MutableLiveData<RoomInfoConfigInfo> = MutableLiveData()
    val text: MutableLiveData<String> = MutableLiveData()
    val rankInfo: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the pair (iconType, level) taken from the latest RoomLevelInfoMessageModel.
     */
    val levelInfo: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val levelUp: MutableLiveData<RoomLevelUp> = MutableLiveData()
    /**
     * Only ever set to true in this class; nothing here resets it.
     */
    val hasUnread: MutableLiveData<Boolean> = MutableLiveData()
    val followed: MutableLiveData<Boolean> = MutableLiveData()
    val hotScore: MutableLiveData<Long> = MutableLiveData()
    /**
     * Only ever set to true; it signals that clubInfo on the shared roomInfo changed, and the new
     * data lives there, not in this value.
     */
    val clubUpdated: MutableLiveData<Boolean> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Registering in init means events reach the model from construction on, and sticky events
        // such as a level-up are delivered at once; onCleared must undo this or EventBus keeps the
        // model reachable.
        EventBus.getDefault().register(this)
    }

    fun setText(text: String) {
        if (PatchProxy.applyVoidOneRefs(text, this, LiveRoomInfoViewModel::class.java, "2")) {
            return
        } else {
            // setValue is LiveData's main-thread setter, so callers must be on the main thread.
            this.text.setValue(text)
        }
    }

    fun followUser() {
        if (!PatchProxy.applyVoid(null, this, LiveRoomInfoViewModel::class.java, "16")) {
            // Without an owner set through setOwnerUser, the call does nothing.
            val ownerUser = ownerUser ?: return
            ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
                disposables,
                ownerUser.userId,
                IxreNixManager.getInstance().roomId,
                // the follow result is not handled here
                { _: Boolean, _: Any? -> }, "", "", ""
            )
        }
    }

    /**
     * Read by followUser and by the follow-event filter; stays null until setOwnerUser is called.
     */
    private var ownerUser: IxreNixUser? = null

    fun setOwnerUser(user: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(user, this, LiveRoomInfoViewModel::class.java, "1")) {
            return
        } else {
            ownerUser = user
        }
    }

    public override fun onCleared() {
        if (!PatchProxy.applyVoid(null, this, LiveRoomInfoViewModel::class.java, "17")) {
            // Unregistering stops further event delivery, and clearing disposes whatever was added
            // to the composite given to showConfirmDialog.
            super.onCleared()
            EventBus.getDefault().unregister(this)
            disposables.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, LiveRoomInfoViewModel::class.java, "4")) {
            return
        } else {
            // The title is posted, so it reaches observers on a later main-loop pass, after
            // hotScore, which is set at once; two quick posts deliver only the last title.
            title.postValue(event.title)
            hotScore.setValue(event.hotScore)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomGiftBoardTopUserModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "5")) {
            return
        } else {
            // A new config object with only the two gift boards filled in replaces the previous
            // value, so observers never see a partly updated old object.
            configInfo.setValue(RoomInfoConfigInfo().apply {
                sendGiftBoard = model.roomGiftSendTopUser
                recvGiftBoard = model.roomGiftRecvTopUser
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomInfoMockMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "6")) {
            return
        } else {
            title.postValue(model.title)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioJoinMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "7")) {
            return
        } else {
            // Only a join by the signed-in account changes the shared club info; joins by other
            // users are ignored.
            if (model.user.userId == AccountHolder.getUserId()) {
                IxreNixManager.getInstance().roomInfo?.clubInfo = model.funClubInfo
                clubUpdated.setValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioQuitMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, LiveRoomInfoViewModel::class.java, "8")) {
            return
        } else {
            // No user check is made here: any quit message clears the shared clubInfo and signals
            // observers.
            IxreNixManager.getInstance().roomInfo?.clubInfo = null
            clubUpdated.setValue(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioUpgradeMessageModel) {
        if (PatchProxy.applyVoidOneRefs(event, this, LiveRoomInfoViewModel::class.java, "9")) {
            return
        } else {
            // If roomInfo is null, nothing changes and no signal fires; if only clubInfo is null,
            // its fields are skipped but clubUpdated still becomes true.
            IxreNixManager.getInstance().roomInfo?.apply {
                clubInfo?.level = event.level
                clubInfo?.icon = IconInfo(event.icon.url, width = event.icon.width, height = event.icon.height)
                clubInfo?.alightStatus = event.alightStatus
                clubUpdated.setValue(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomLevel(model: RoomLevelInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "10")) {
            return
        } else {
            levelInfo.setValue(Pair(model.iconType, model.level))
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLevelUp(message: RoomLevelUpMessageModel) {
        if (PatchProxy.applyVoidOneRefs(message, this, LiveRoomInfoViewModel::class.java, "11")) {
            return
        } else {
            // The sticky copy is removed before the room check, so a level-up is used at most
            // once, and one for another room is discarded without being shown.
            EventBus.getDefault().removeStickyEvent(RoomLevelUpMessageModel::class.java)
            if (message.roomId == IxreNixManager.getInstance().roomId) {
                levelUp.setValue(message.roomLevelUp)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(messageModel: UnreadMsgMessageModel) {
        if (PatchProxy.applyVoidOneRefs(messageModel, this, LiveRoomInfoViewModel::class.java, "12")) {
            return
        } else {
            hasUnread.setValue(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, LiveRoomInfoViewModel::class.java, "13")) {
            return
        } else {
            // For example, with owner id X and signed-in id Y, a follow event for X updates state;
            // when the signed-in user is the owner X, the event is ignored.
            if (event.mTargetUserId == ownerUser?.userId && ownerUser?.userId != AccountHolder.getUserId()) {
                val roomInfo = IxreNixManager.getInstance().roomInfo
                // Writing followStatus into the shared owner record keeps other readers of
                // roomInfo in line with the followed value.
                roomInfo?.owner?.run {
                    followStatus = event.followStatus
                }
                followed.setValue(event.isFollowed)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBoardRankUpdateMessage(model: HotRankUpdateMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "14")) {
            return
        } else {
            // Both rank message types route through setRankInfo, so rankInfo holds whichever
            // update arrived last.
            setRankInfo(model.rankInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBoardRankUpdateMessage(model: BoardRankUpdateMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, LiveRoomInfoViewModel::class.java, "15")) {
            return
        } else {
            setRankInfo(model.rankInfo)
        }
    }

    /**
     * Public so callers can set the rank text directly; like the event path, it uses setValue and
     * must run on the main thread.
     */
    fun setRankInfo(rankInfo: String) {
        if (PatchProxy.applyVoidOneRefs(rankInfo, this, LiveRoomInfoViewModel::class.java, "3")) {
            return
        } else {
            this.rankInfo.setValue(rankInfo)
        }
    }
}
