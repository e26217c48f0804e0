package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.usercard.model.GiftCollectionModel
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel
import com.kwai.hisense.live.module.room.usercard.model.IxreNixUserSkin
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

/**
 * The room user card: the user it shows (loaded from the room's user detail), that user's recent
 * gift room and gift collections, and what the card does to the user (follow, black, report,
 * invite to or take off the mic, live reminder). Requests still running end with the card.
 */
class RoomUserCardViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The id of the user the card shows ("" before the arguments are read). */
    var userId: String = ""
        private set

    var previewInfo: Bundle? = null
        private set

    /** The room's PK when the card was opened (the PK's own and target users, the target room). */
    var pkInfo: RoomPkInfoModel? = null
        private set

    private var previewModel = false

    val userDetailLiveData = MutableLiveData<IxreNixUserDetail?>()
    val roomGiftLiveData = MutableLiveData<GiftRoomModel?>()
    val collectionLiveData = MutableLiveData<GiftCollectionModel?>()
    val skinLiveData = MutableLiveData<IxreNixUserSkin?>()

    /** Set to 1 when the card has done its job and closes (the user was blacked or put out). */
    val remindStatusLiveData = MutableLiveData<Int?>()

    val roomId: String
        get() = IxreNixManager.getInstance().roomId

    /** Reads the card's arguments (user id, preview flag and info) and loads the user. */
    fun parseArguments(arguments: Bundle) {
        userId = arguments.getString(KEY_USER_ID) ?: ""
        previewModel = arguments.getBoolean(KEY_PREVIEW_MODEL, false)
        previewInfo = arguments.getBundle(KEY_PREVIEW_INFO)
        loadUserDetail()
    }

    fun setRoomPkInfo(pkInfo: RoomPkInfoModel?) {
        this.pkInfo = pkInfo
    }

    fun isSelf(): Boolean = userId.isNotEmpty() && userId == AccountHolder.getUserId()

    fun isPreviewModel(): Boolean = previewModel

    fun loadUserDetail() {
        if (userId.isEmpty()) {
            return
        }
        subscribe(ServiceRegistry.getRoomService().getUserDetail(roomId, userId)) {
            userDetailLiveData.value = it
        }
    }

    fun loadGiftRoom() {
        subscribe(ServiceRegistry.getLiveService().getRecentExhibition(userId)) {
            roomGiftLiveData.value = it
        }
    }

    fun loadGiftCollections() {
        subscribe(ServiceRegistry.getLiveService().getRecentCatalogue(userId)) {
            collectionLiveData.value = it
        }
    }

    fun follow() {
        ServiceLocator.get(AppFeatureApi::class.java).followUser(
            disposables, userId, FollowListener(true), PAGE, POSITION, PAGE, IxreNixManager.getInstance().llsid ?: "", ""
        )
    }

    fun unfollow() {
        ServiceLocator.get(AppFeatureApi::class.java).unfollowUser(
            disposables, userId, FollowListener(false), PAGE, POSITION, PAGE, IxreNixManager.getInstance().llsid ?: "", true, 0
        )
    }

    fun reportUser(roomId: String) {
        ServiceLocator.get(AppFeatureApi::class.java).reportUser(
            disposables, userId, object : CommonListener {
                override fun onSuccess(data: Any?) {}
            }, PAGE, null, roomId
        )
    }

    /** Blacks the user; the room owner also takes the user off the mic first. The card then closes. */
    fun blackUser(isRoomOwner: Boolean) {
        if (isRoomOwner && userDetailLiveData.value?.singer == true) {
            kickOffMic()
        }
        subscribe(ServiceRegistry.getLiveService().addToBlackList(hashMapOf("userId" to userId))) {
            userDetailLiveData.value = userDetailLiveData.value?.apply { blacked = true }
            remindStatusLiveData.value = 1
        }
    }

    fun cancelBlackUser() {
        subscribe(ServiceRegistry.getLiveService().removeFromBlackList(hashMapOf("userId" to userId))) {
            userDetailLiveData.value = userDetailLiveData.value?.apply { blacked = false }
        }
    }

    /** Invites the user to the given mic seat. */
    fun inviteToSeat(seatNo: Int) {
        val params = hashMapOf("roomId" to roomId, "targetUserId" to userId, "seatNo" to seatNo.toString())
        subscribe(ServiceRegistry.getRoomService().inviteToSinger(params)) {}
    }

    /** Invites the user to the mic, on whichever seat is free. */
    fun inviteToMic() {
        subscribe(ServiceRegistry.getRoomService().inviteToSinger(hashMapOf("roomId" to roomId, "targetUserId" to userId))) {}
    }

    /**
     * Invites userId to the mic from a comment's invite button; callback(true, message) once the
     * invite went out, so the button stops inviting.
     */
    fun sendMicInvite(userId: String?, message: Any?, callback: (Boolean, Any?) -> Unit) {
        if (userId.isNullOrEmpty()) {
            return
        }
        subscribe(ServiceRegistry.getRoomService().inviteToSinger(hashMapOf("roomId" to roomId, "targetUserId" to userId))) {
            callback(true, message)
        }
    }

    /** Takes the user off the mic (the owner's or an admin's action). */
    fun kickOffMic() {
        subscribe(ServiceRegistry.getRoomService().kickoffUser(hashMapOf<String, Any>("roomId" to roomId, "targetUserId" to userId))) {
            userDetailLiveData.value = userDetailLiveData.value?.apply { singer = false }
        }
    }

    /** The signed-in user leaves the mic. */
    fun leaveMic() {
        subscribe(ServiceRegistry.getRoomService().quitSinger(hashMapOf<String, Any>("roomId" to roomId))) {
            userDetailLiveData.value = userDetailLiveData.value?.apply { singer = false }
        }
    }

    /**
     * Turns the live reminder for the user on (status 2) or off (status 1); status 0 has no
     * reminder to switch. onChanged runs once the server took the change.
     */
    fun switchLiveRemind(onChanged: () -> Unit) {
        val detail = userDetailLiveData.value ?: return
        val current = detail.liveRemindStatus
        if (current == 0) {
            return
        }
        val next = if (current == 1) 2 else 1
        val params = hashMapOf<String, Any>("userId" to userId, "remind" to if (next == 2) 1 else 0)
        subscribe(ServiceRegistry.getLiveService().setLiveReminder(params)) {
            detail.liveRemindStatus = next
            userDetailLiveData.value = detail
            onChanged()
        }
    }

    private fun <T : Any> subscribe(request: Observable<T>, onResult: (T) -> Unit) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { ErrorManager.handleError(it) })
        )
    }

    /** Keeps the shown follow state in step with a follow or unfollow that went through. */
    private inner class FollowListener(private val followed: Boolean) : CommonListener {
        override fun onSuccess(data: Any?) {
            val detail = userDetailLiveData.value ?: return
            detail.followStatus = ServiceLocator.get(AppFeatureApi::class.java)
                .resolveFollowStatus(followed, detail.followStatus)
            userDetailLiveData.value = detail
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_PREVIEW_MODEL = "preview_model"
        const val KEY_PREVIEW_INFO = "preview_info"
        private const val PAGE = "ROOM"
        private const val POSITION = "user_card"
    }
}
