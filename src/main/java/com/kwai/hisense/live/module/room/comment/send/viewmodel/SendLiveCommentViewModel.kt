/*
 * Sends a live-room comment to the server on an IO thread and, back on the main thread, turns the
 * returned CommentGameResult into a local chat message through RoomMessageDispatcher.
 * sendGameComment delegates to sendComment, which builds the request body and any verification
 * headers. On success, sendComment calls dispatchCommentMessage, may call sendMicGuideMessage,
 * publishes commentLiveData, posts a MessageSendSuccessEvent and records timing. On failure it
 * publishes errorLiveData and gives VerificationUtil a callback that re-sends the same comment
 * with the verification type and token; if VerificationUtil does not handle the error,
 * ErrorManager does. Each request subscription is added to disposables, which onCleared clears.
 */
package com.kwai.hisense.live.module.room.comment.send.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.CommentGameResult
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.data.model.message.CommentMessageRemindModel
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.comment.send.event.MessageSendSuccessEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import message.RoomMessageDispatcher
import org.greenrobot.eventbus.EventBus
import app.network3.ErrorManager
import rtc.AryaRtcManager
import service.ServiceLocator
import app.bridge6.UserProfileProvider

class SendLiveCommentViewModel : BaseViewModel() {

    /**
     * Receives every failed send, including errors that the verification flow then handles and
     * retries.
     */
    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Set to the sent text only after the server accepts the comment.
     */
    val commentLiveData = MutableLiveData<String>()

    /**
     * Runs only for audience users. In DEFAULT_MODE the reminder always goes out, in
     * VOICE_LIVE_MODE only when the room has a mic queue, and in any other mode never. The message
     * mentions the current user's nickname and is attributed to the room owner.
     */
    private fun sendMicGuideMessage() {
        if (IxreNixManager.getInstance().userRole != IxreNixUserRole.AUDIENCE) return
        // Only the default mode and voice live rooms with a mic queue remind the audience to join the mic
        if (IxreNixManager.getInstance().playMode != IxreNixPlayMode.DEFAULT_MODE) {
            if (IxreNixManager.getInstance().playMode != IxreNixPlayMode.VOICE_LIVE_MODE) {
                return
            }

            // Comparing with true treats a null roomInfo or a null enableMicQueue as no queue, so
            // a voice live room with either null gets no reminder.
            val isVoiceRoom = IxreNixManager.getInstance().roomInfo?.enableMicQueue == true
            if (!isVoiceRoom) {
                return
            }
        }
        // If the service or the current user is null, nothing is dispatched and no error is
        // reported.
        val userService = ServiceLocator.getService(UserProfileProvider::class.java).get() as UserProfileProvider?
        userService?.let {
            val userInfo = it.getCurrentUser()
            userInfo?.let {
                val message = "@" + it.nickname + " 打字多累鸭，快上麦一起聊天吧~"
                CommentMessageRemindModel(
                    IxreNixManager.getInstance().roomInfo?.owner,
                    message,
                    KtvActionInfo.defaultActionInfo()
                )
                    .apply {
                        RoomMessageDispatcher.dispatch(4, this)
                    }
            }
        }
    }

    /**
     * Chooses the message model from commentGameResult.type. Type 0 becomes a CommentMessageModel
     * dispatched on channel 4. Types 5 and 6 become a GuessGameMessageModel dispatched on 37. Any
     * other type dispatches nothing, so an accepted comment then shows no local message.
     */
    private fun dispatchCommentMessage(
        commentGameResult: CommentGameResult,
        comment: String,
        isRoomOwner: Boolean,
        isRoomManager: Boolean
    ) {
        val userService = ServiceLocator.getService(UserProfileProvider::class.java).get() as UserProfileProvider?
        userService?.let {
            val type = commentGameResult.type
            val userInfo = it.getCurrentUser()
            userInfo?.let {
                // Example: wealthLevel 3 with HIDE_WEALTH_ICON unset gives true, while a
                // wealthLevel of 0 gives false whatever the preference says.
                val isWealth =
                    !WhaleSharePreference.getInstanceLazy().getBoolean("HIDE_WEALTH_ICON", false) && it.wealthLevel > 0
                when (type) {
                    0 -> {
                        CommentMessageModel(
                            IxreNixUser.valueOf(it, isRoomOwner, isRoomManager, isWealth).apply {
                                this.commentSkin = commentGameResult.cmtSkin
                                userLabelInfo.userHonorMedal = commentGameResult.userHonorMedal
                            },
                            comment,
                            false,
                            commentGameResult.lordeRioIcon
                        ).apply {
                            RoomMessageDispatcher.dispatch(4, this)
                        }
                    }
                    5, 6 -> {
                        GuessGameMessageModel(
                            IxreNixUser.valueOf(it, isRoomOwner, isRoomManager, isWealth).apply {
                                userLabelInfo.userHonorMedal = commentGameResult.userHonorMedal
                            },
                            comment
                        ).apply {
                            // Copies the game result fields so the local message shows the same
                            // roll or finger outcome the server returned.
                            cmtType = commentGameResult.type
                            rollResult = commentGameResult.rollResult
                            fingerPlayResult = commentGameResult.fingerPlayResult
                            isNeedPlayAnim = true
                            RoomMessageDispatcher.dispatch(37, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends with no mention target and no verification headers, so atUserId is never added to the
     * body.
     */
    fun sendGameComment(
        type: Int = 0,
        content: String,
        isRoomOwner: Boolean,
        isLocalInvite: Boolean,
        gameRoundUuid: String = "",
        isClickJoinButton: Boolean = false
    ) {
        sendComment(type, content, "", "", isRoomOwner, isLocalInvite, gameRoundUuid, isClickJoinButton)
    }

    /**
     * The two verification parameters are filled only when this method calls itself again after
     * identity verification succeeds.
     */
    fun sendComment(
        type: Int = 0,
        content: String,
        atName: String,
        atUserId: String,
        isRoomOwner: Boolean,
        isLocalInvite: Boolean,
        gameRoundUuid: String = "",
        isClickJoinButton: Boolean = false,
        ztIdentityVerificationType: String? = null,
        ztIdentityVerificationCheckToken: String? = null
    ) {
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["atName"] = atName
        // atName is always sent, even when empty, but atUserId is sent only when the mention still
        // appears in the text. For example, if the user deleted "@Ann" from the content, only
        // atName goes out.
        if (atName.isNotEmpty() && content.contains(atName)) {
            map["atUserId"] = atUserId
        }
        map["content"] = content
        map["type"] = type
        map["gameRoundUuid"] = gameRoundUuid

        val headerMap = HashMap<String, String>()
        // Headers are added only when both values are non-empty. The ?: "" fallbacks only satisfy
        // the non-null map type.
        if (!TextUtils.isEmpty(ztIdentityVerificationType) && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)) {
            headerMap["ztIdentityVerificationType"] = ztIdentityVerificationType ?: ""
            headerMap["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken ?: ""
        }
        // Measured before subscribing, so the tracked duration covers the network call plus the
        // hop back to the main thread.
        val startTime = System.currentTimeMillis()
        disposables.add(
            IxreNixDataClient.dataClient.sendComment(headerMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ commentGameResult ->
                    dispatchCommentMessage(
                        commentGameResult,
                        content,
                        isRoomOwner,
                        IxreNixManager.getInstance().isRoomManager
                    )
                    // The reminder is skipped for room owners and for locally invited users, and
                    // sendMicGuideMessage then filters further by role and mode.
                    if (!isLocalInvite && !isRoomOwner) {
                        sendMicGuideMessage()
                    }
                    // Safe to assign value directly because observeOn delivers this callback on
                    // the main thread.
                    commentLiveData.value = content
                    EventBus.getDefault().post(MessageSendSuccessEvent(content, isClickJoinButton))
                    AryaRtcManager.trackResult(true, "send_comment", System.currentTimeMillis() - startTime)
                }, {
                    // Published before verification handling, so observers see the error even when
                    // a retry follows.
                    errorLiveData.value = it
                    // With no current activity, or one that is finishing, neither verification nor
                    // ErrorManager runs. ErrorManager runs only when handleVerifyError returns
                    // false.
                    HisenseActivityManager.getCurrentActivity()?.let { activity ->
                        if (!activity.isFinishing && !VerificationUtil.handleVerifyError(
                                it,
                                activity,
                                { verifyType, token ->
                                    // Retry the same comment once identity verification has passed
                                    sendComment(
                                        type,
                                        content,
                                        atName,
                                        atUserId,
                                        isRoomOwner,
                                        isLocalInvite,
                                        gameRoundUuid,
                                        isClickJoinButton,
                                        verifyType,
                                        token
                                    )
                                }
                            ))
                            ErrorManager.handleError(it)
                    }
                    // Failures are tracked with the throwable's message alongside the elapsed
                    // time.
                    AryaRtcManager.track(
                        false,
                        "send_comment",
                        System.currentTimeMillis() - startTime, it.message
                    )
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the request subscriptions added in sendComment after the base cleanup runs.
        disposables.clear()
    }
}
