/*
 * Holds the top-bar state of a duet room: the signed-in user, the other performer, the duet info,
 * a light count and the last error. Data comes in two ways: room info passed to setDuetInfo and
 * updatePlayers, and EventBus messages handled on the main thread, which replace duetInfo or patch
 * otherUser. The instance registers with EventBus when created and unregisters in onCleared, which
 * also clears pending requests. lightUp and followTargetUser read the current duetInfo and
 * otherUser values, so those should be set first.
 */
package com.zalmevik.features.ktv.duet.module.room.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.hisense.util.CommonListener

class DuetUserTopInfoViewModel : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()


    val selfUser: MutableLiveData<IxreNixUser> = MutableLiveData()
    val otherUser: MutableLiveData<IxreNixUser> = MutableLiveData()

    val lightCount: MutableLiveData<Int> = MutableLiveData()
    val error: MutableLiveData<Throwable> = MutableLiveData()

    val duetInfo: MutableLiveData<DuetRoomInfo.DuetInfo> = MutableLiveData()

    val isFollowing: MutableLiveData<Boolean> = MutableLiveData()

    init {
        EventBus.getDefault().register(this)
    }

    fun setDuetInfo(roomInfo: DuetRoomInfo) {
        // A room without duetInfo keeps the previous value instead of clearing it.
        roomInfo.duetInfo?.let { duetInfo.value = it }
    }

    fun updatePlayers(roomInfo: DuetRoomInfo) {
        // Each player's userId is compared with the account id. For example, players [A (self), B]
        // give selfUser A and otherUser B, while [A] alone leaves otherUser null; with no players
        // list, both become null.
        selfUser.value = roomInfo.players?.firstOrNull {it.userId == AccountHolder.getUserId()}
        otherUser.value = roomInfo.players?.firstOrNull {it.userId != AccountHolder.getUserId()}
    }

    fun followTargetUser() {
        // When there is no otherUser, an empty id is sent.
        val userId = otherUser.value?.userId
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(disposables, userId.orEmpty(), object : CommonListener {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailed(errorMessage: Any?) {
            }
        }, "", "", "", "", "")
    }

    /**
     * Sends duetId, or "" if duetInfo is unset. On success lightCount is reset to 0 and on failure
     * the throwable goes to error; setting value directly works because observeOn delivers on the
     * main thread.
     */
    fun lightUp() {
        disposables.add(
            DuetApiService.apiService
                .lightUp(HashMap<String,Any>().apply { this["duetId"] = duetInfo.value?.duetId ?:"" })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    lightCount.value = 0
                },Consumer {
                    error.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing cancels requests still in flight, including the follow request that shares this
        // container.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(messageModel: DuetInfoMessageModel) {
        // Builds a fresh DuetInfo, so fields the message does not carry go back to their defaults.
        duetInfo.value = DuetRoomInfo.DuetInfo().apply {
            duetId = messageModel.duetId
            lightedUsers = messageModel.lightInfo
            likedCnt = messageModel.likedCnt
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(messageModel: DuetRoomInfoMessageModel) {
        // Changes micOpen on the existing otherUser object and then reassigns it so observers are
        // notified; if otherUser is null, it stays null.
        messageModel.singers.firstOrNull { it.userId != AccountHolder.getUserId() }?.let {
            otherUser.value = otherUser.value.apply {
                this?.micOpen = it.micOpen
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(followEvent: FollowEvent) {
        otherUser.value.let {
            // Only an event for the current other user is applied; the same object is set again to
            // notify observers.
            if (followEvent.mTargetUserId == it?.userId) {
                it?.followStatus = followEvent.followStatus
                otherUser.value = it
            }
        }
    }
}
