/*
 * Keeps a user's game card in step with the room: an edit-complete event from the KRN side and a
 * room-join callback feed LiveData that the UI observes. When the edit event arrives, the current
 * user's card is fetched for the current room and published with the remote flag set to false.
 * sendUserGameCard posts the card to the server, then wraps the response in a comment message and
 * hands it to MessageBus. Both listeners are registered in init and must be removed in onCleared,
 * where pending requests are also disposed.
 */
package app.room.gamecard

import androidx.lifecycle.MutableLiveData
import app.bridge6.UserProfileProvider
import app.editor.viewmodel.PresenterViewModel
import app.live.dispatch.MessageBus
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.module.room.playmode.gamematch.model.GameMatchUserInfo
import com.kwai.hisense.live.module.room.playmode.gamematch.model.SendUserGameCardResponse
import com.kwai.hisense.live.module.room.playmode.gamematch.model.UserGameInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import krn.event.KrnEventBus

class GameCardEditViewModel : PresenterViewModel() {

    companion object {
        /**
         * The same key is passed to both addListener and removeListener, so registration and
         * removal always match.
         */
        const val EDIT_COMPLETE_EVENT = "hisense_rn_game_card_edit_complete"
    }

    val userLiveData = MutableLiveData<GameMatchUserInfo>()
    /**
     * The Boolean is the isRemote argument given to updateUserGameCard; refreshes from the edit
     * event always pass false.
     */
    val cardUpdateLiveData = MutableLiveData<Pair<UserGameInfo, Boolean>>()
    val canEditLiveData = MutableLiveData<Boolean>(true)
    val roomInfoLiveData = MutableLiveData<RoomInfo>()

    private val roomJoinListener = RoomJoinListener()
    private val cardEditEventListener = CardEditEventListener()

    init {
        KrnEventBus.addListener(EDIT_COMPLETE_EVENT, cardEditEventListener)
        IxreNixManager.getInstance().addJoinSuccessListener(roomJoinListener)
    }

    /**
     * 刷新用户的游戏卡片
     */
    fun updateUserGameCard(user: GameMatchUserInfo, isRemote: Boolean) {
        // The request runs on the io scheduler and delivers on the main thread, which is why
        // assigning .value directly is allowed; a failed request leaves cardUpdateLiveData
        // unchanged.
        disposables.add(
            ServiceRegistry.getRoomService()
                .getUserGameCard(
                    user.roomId,
                    user.targetUserId,
                    user.gameId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cardUpdateLiveData.value = Pair(it, isRemote)
                }, {

                })
        )
    }

    /**
     * 发送游戏卡片，成功后以评论消息的形式展示
     */
    fun sendUserGameCard() {
        // With no room info, the request still goes out with roomId "" and gameId 0L.
        val roomInfo = IxreNixManager.getInstance().getRoomInfo()
        val currentUserId =
            ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

        // LinkedHashMap sends the parameters in insertion order: roomId, then gameId.
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["roomId"] = roomInfo?.roomId ?: ""
        params["gameId"] = roomInfo?.gamePartyInfo?.gameId ?: 0L
        disposables.add(
            ServiceRegistry.getRoomService().sendUserGameCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: SendUserGameCardResponse ->
                    val userService: UserProfileProvider? =
                        ServiceLocator.get(UserProfileProvider::class.java)
                    // If no author is available, the subscriber returns early and no comment
                    // message is posted.
                    val author = userService?.author ?: return@subscribe
                    val userInfo =
                        IxreNixUser.valueOf(
                            author,
                            IxreNixManager.getInstance().isRoomOwner(),
                            IxreNixManager.getInstance().isRoomManager(author.id),
                            false
                        )
                    userInfo.commentSkin = response.cmtSkin
                    userInfo.userLabelInfo.userHonorMedal = response.userHonorMedal

                    val commentMessageModel = CommentMessageModel(
                        userInfo,
                        response.cardContent, false, null
                    )
                    // When mysteriousSet is true, the nickname and avatar are replaced with the
                    // name and head URL from the response rather than the author's own.
                    if (response.mysteriousSet) {
                        userInfo.nickName = response.userName
                        userInfo.avatar = response.headUrl
                    }

                    // The comment model is posted on the message bus under message type 4.
                    MessageBus.postMessage(4, commentMessageModel)
                }) { throwable: Throwable? -> })
    }

    /**
     * Both listeners are inner classes that hold a reference to this ViewModel, so they are
     * unregistered here to keep the managers from reaching it after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        KrnEventBus.removeListener(EDIT_COMPLETE_EVENT, cardEditEventListener)
        IxreNixManager.getInstance().removeJoinSuccessListener(roomJoinListener)
        disposables.clear()
    }

    private inner class RoomJoinListener : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // Only RoomInfo instances are published; other BaseRoomInfo types are ignored.
            if (roomInfo is RoomInfo)
                roomInfoLiveData.value = roomInfo
        }
    }

    private inner class CardEditEventListener : KrnEventListener() {
        /**
         * The event map is not read; the refresh always uses the current room and current user,
         * falling back to gameId 0L and roomId "" when there is no room info.
         */
        override fun onReceiveInMainThread(map: MutableMap<String, Any>?) {
            val roomInfo = IxreNixManager.getInstance().getRoomInfo()
            val currentUserId =
                ServiceLocator.getService(UserProfileProvider::class.java).currentUserId

            updateUserGameCard(
                GameMatchUserInfo(
                    roomInfo?.gamePartyInfo?.gameId ?: 0L,
                    currentUserId.toLong(),
                    roomInfo?.roomId ?: ""
                ), false
            )
        }
    }
}
