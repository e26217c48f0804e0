/*
 * Holds a room's game-card state for the UI and posts the current user's card into the room chat.
 * On creation it registers for the card-edit event and for join-room success, and onCleared
 * removes both. Card fetches publish into gameCardLiveData, tagged with whether a user click
 * started them. A card-edit event refetches the current user's card with that flag false.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.gamematch.model.UserGameCardQuery
import com.kwai.hisense.live.module.room.playmode.gamematch.model.UserGameInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.UserProfileProvider
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import event.KrnEventCenter
import message.RoomMessageDispatcher
import service.ServiceLocator

class GameInformationViewModel : BaseViewModel() {

    val userLiveData = MutableLiveData<UserGameCardQuery>()

    /**
     * First is the fetched card, or null if the fetch failed. Second is the isFromClickUser flag,
     * so observers can tell a click-triggered load from an edit refresh.
     */
    val gameCardLiveData = MutableLiveData<Pair<UserGameInfo?, Boolean>>()

    val enabledLiveData = MutableLiveData(true)

    val roomInfoLiveData = MutableLiveData<RoomInfo>()
    private val roomJoinListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // Only RoomInfo instances are published. Any other BaseRoomInfo is ignored.
            if (roomInfo is RoomInfo) {
                roomInfoLiveData.value = roomInfo
            }
        }
    }
    private val cardEditListener = object : KrnEventListener {
        override fun onReceiveInMainThread(params: Map<String, Any>?) {
            // The room is read when the event arrives. With no room, gameId falls back to 0 and
            // roomId to an empty string.
            val roomInfo = IxreNixManager.getInstance().roomInfo
            val userId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
            getUserGameCard(
                UserGameCardQuery(
                    roomInfo?.gamePartyInfo?.gameId ?: 0L,
                    userId.toLong(), roomInfo?.roomId ?: ""
                ),
                false
            )
        }
    }

    init {
        KrnEventCenter.register(GAME_CARD_EDIT_EVENT, cardEditListener)
        IxreNixManager.getInstance().notifyJoinRoomSuccess(roomJoinListener)
    }

    //加载用户牌面
    fun getUserGameCard(user: UserGameCardQuery, isFromClickUser: Boolean) {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // setting LiveData.value is allowed. Adding it to disposables lets onCleared cancel it.
        disposables.add(
            IxreNixDataClient.dataClient
                .fetchUserGameCard(user.userId, user.roomId, user.gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    gameCardLiveData.value = Pair(it, isFromClickUser)
                }, {
                    it.printStackTrace()
                    // A failure still publishes a result, so observers are not left waiting. For
                    // example, a failed click load yields (null, true).
                    gameCardLiveData.value = Pair(null, isFromClickUser)
                })
        )
    }

    //发牌
    fun sendGameCard() {
        val roomInfo = IxreNixManager.getInstance().roomInfo
        val userId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
        val body: MutableMap<String, Any> = mutableMapOf()
        // Uses the same fallbacks as the edit refresh: an empty roomId and gameId 0 when no room
        // is set.
        body.put("roomId", roomInfo?.roomId ?: "")
        body.put("gameId", roomInfo?.gamePartyInfo?.gameId ?: 0L)
        disposables.add(
            IxreNixDataClient.dataClient
                .sendUserGameCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val userService = ServiceLocator.findService(UserProfileProvider::class.java).get()
                    // The chat line is posted only when author info is available; otherwise a
                    // successful send shows nothing locally.
                    userService?.getCurrentAuthorInfo()?.also {
                        val user = IxreNixUser.valueOf(
                            it,
                            IxreNixManager.getInstance().currentUserRole,
                            IxreNixManager.getInstance().isRoomManager,
                            false
                        )
                        // Skin and honor medal come from the response, so the local comment
                        // matches the server's data.
                        user.commentSkin = response.cmtSkin
                        user.userLabelInfo.userHonorMedal = response.userHonorMedal
                        // Dispatched with type 4, using the card text from the response as the
                        // comment content.
                        RoomMessageDispatcher.dispatch(
                            4,
                            CommentMessageModel(user, response.cardContent, false, null)
                        )
                    }
                }, {

                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the long-lived event center and manager from keeping this ViewModel
        // reachable. Clearing disposables stops callbacks from writing LiveData after clear.
        KrnEventCenter.unregister(GAME_CARD_EDIT_EVENT, cardEditListener)
        IxreNixManager.getInstance().removeJoinSuccessListener(roomJoinListener)
        disposables.clear()
    }

    companion object {
        /**
         * Must match the event name the sending side emits, or edits never trigger a refresh.
         */
        const val GAME_CARD_EDIT_EVENT = "hisense_rn_game_card_edit_complete"
    }
}
