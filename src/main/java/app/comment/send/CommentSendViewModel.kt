/*
 * Sends text and image comments for the current room through the room service, and mirrors each
 * accepted comment into the local MessageBus. postComment builds a request body and optional
 * verification headers, runs the call on the IO scheduler and delivers the result on the main
 * thread, where onSendSuccess or onSendError take over. On success, the server's CommentGameResult
 * becomes a user model and a message model that are posted to MessageBus; a typing reminder may
 * follow, and LiveData plus an EventBus event notify observers. On failure, the face-verification
 * callback can re-enter postComment with a code and token. Every subscription is held in
 * disposables, which onCleared clears.
 */
package app.comment.send

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.CommentGameResult
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.data.model.message.CommentMessageRemindModel
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.kwai.hisense.live.data.model.message.UserImageCmtMessageModel
import com.kwai.hisense.live.module.room.comment.send.event.MessageSendSuccessEvent
import app.live.dispatch.MessageBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import ktv.room.logging.KtvRtcStatsReporter
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import app.prefs2.AppPreferences
import app.bridge6.UserProfileProvider
import app.editor.viewmodel.PresenterViewModel
import java.util.HashMap

/**
 * Relies on the inherited disposables container: each request adds to it, and onCleared clears it.
 */
class CommentSendViewModel : PresenterViewModel() {

    /**
     * Set to the sent text after each successful postComment. Image comments never set it.
     */
    val contentLiveData = MutableLiveData<String>()
    /**
     * Receives every postComment failure before any verification handling. Image comment failures
     * do not reach it.
     */
    val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Only sendImageComment sets this, and only to true.
     */
    val successLiveData = MutableLiveData<Boolean>()

    /**
     * 发送文本弹幕
     */
    fun sendGameComment(
        type: Int = 0,
        content: String, isAnonymous: Boolean, isPrivate: Boolean,
        gameRoundUuid: String = "",
        isGameComment: Boolean = false,
        speakType: String, singType: String, pkType: String,
        userType: String, aiClick: String, quickCmtId: Long = 0
    ) {
        // atName and atUserId are passed as empty strings, so atUserId is never put into the body.
        // The verification pair is null, so no verification headers are sent.
        postComment(
            type,
            content, "", "", isAnonymous, isPrivate, gameRoundUuid, isGameComment, null, null,
            speakType, singType, pkType,
            userType, aiClick, quickCmtId
        )
    }

    fun postComment(
        type: Int = 0,
        content: String,
        atName: String, atUserId: String,
        isAnonymous: Boolean, isPrivate: Boolean,
        gameRoundUuid: String = "",
        isGameComment: Boolean = false,
        identityVerificationType: String? = null,
        identityVerificationToken: String? = null,
        speakType: String, singType: String, pkType: String, userType: String,
        aiClick: String, quickCmtId: Long = 0
    ) {
        val body = HashMap<String, Any>()
        body["roomId"] = IxreNixManager.getInstance().roomId
        body["atName"] = atName
        // atUserId is included only when atName is non-empty and appears in content. For atName
        // "@Ann", content "hi @Ann" includes it; content "hi" sends atName alone.
        if (atName.isNotEmpty() && content.contains(atName)) {
            body["atUserId"] = atUserId
        }
        body["content"] = content
        body["type"] = type
        body["gameRoundUuid"] = gameRoundUuid
        body["speakType"] = speakType
        body["singType"] = singType
        body["pkType"] = pkType
        body["userType"] = userType
        body["aiClick"] = aiClick
        body["quickCmtId"] = quickCmtId
        val header = HashMap<String, String>()
        // TextUtils.isEmpty is true for null, so headers are added only when both values are
        // non-null and non-empty. The ?: "" fallbacks therefore never apply.
        if (!TextUtils.isEmpty(identityVerificationType) && !TextUtils.isEmpty(
                identityVerificationToken
            )
        ) {
            header["ztIdentityVerificationType"] = identityVerificationType ?: ""
            header["ztIdentityVerificationCheckToken"] = identityVerificationToken ?: ""
        }
        // Taken before subscribing, so the reported duration covers scheduling as well as the
        // network call.
        val startTime = System.currentTimeMillis()
        // Adding to disposables lets onCleared cancel an in-flight request. Observing on the main
        // thread makes the LiveData value setters in the callbacks legal.
        disposables.add(
            ServiceRegistry.getRoomService().commentAction(header, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSendSuccess(
                        content,
                        isAnonymous,
                        isPrivate,
                        isGameComment,
                        startTime,
                        it
                    )
                }, {
                    // Every original argument is forwarded so that a verified retry can rebuild
                    // the identical request.
                    onSendError(
                        startTime,
                        type,
                        content,
                        atName,
                        atUserId,
                        isAnonymous,
                        isPrivate,
                        gameRoundUuid,
                        isGameComment,
                        speakType,
                        singType,
                        pkType,
                        userType,
                        aiClick,
                        quickCmtId,
                        it
                    )
                })
        )
    }

    /**
     * Only roomId and imageCmtId go to the server. imageUrl is used solely as the content of the
     * locally posted message.
     */
    fun sendImageComment(cmtId: Long, imageUrl: String) {
        val body = HashMap<String, Any>()
        body["roomId"] = IxreNixManager.getInstance().roomId
        body["imageCmtId"] = cmtId
        disposables.add(
            ServiceRegistry.getRoomService().sendImageComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gameResult ->
                    sendImageCommentMessage(gameResult, imageUrl)
                    // Set after the message is posted. Failures here go only to ErrorManager, so
                    // errorLiveData and the stats report are not touched.
                    successLiveData.value = true
                }) { e -> ErrorManager.handleError(e) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all pending subscriptions, so no callback runs after the ViewModel is cleared.
        disposables.clear()
    }

    /**
     * Posts a local reminder under MessageBus id 4, the id used for plain comments. It fires only
     * for audience users, in the default mode, or in voice live mode when the mic queue is
     * enabled. Every other role or mode returns without posting.
     */
    fun sendTypingReminder() {
        if (IxreNixManager.getInstance().userRole != IxreNixUserRole.AUDIENCE) {
            return
        }
        // Play modes are compared by identity (===), so only these exact constant instances match.
        if (IxreNixManager.getInstance().playMode === IxreNixPlayMode.DEFAULT_MODE) {
            // continue
        } else if (IxreNixManager.getInstance().playMode === IxreNixPlayMode.VOICE_LIVE_MODE) {
            val roomInfo = IxreNixManager.getInstance().roomInfo
            if (roomInfo == null || !roomInfo.enableMicQueue) {
                return
            }
        } else {
            // 其他玩法模式不下发
            return
        }
        // No reminder is posted when the provider or its author is missing.
        val provider = ServiceLocator.getService(UserProfileProvider::class.java)
        val myAuthor = provider?.author
        if (myAuthor != null) {
            val fillText = "@" + myAuthor.nickname + " 打字多累鸭，快上麦一起聊天吧~"
            // In default mode roomInfo is not checked, so the owner passed here may be null.
            val remindModel =
                CommentMessageRemindModel(IxreNixManager.getInstance().roomInfo?.owner, fillText, KtvActionInfo.Companion().buildDefault())
            MessageBus.postMessage(4, remindModel)
        }
    }

    /**
     * 发送图片评论消息至IM
     *
     * @param result
     * 弹幕评论类内容模型
     * @param content
     * 评论内容
     */
    fun sendImageCommentMessage(result: CommentGameResult, content: String) {
        // An empty content string, which for image comments is the image URL, posts nothing.
        if (content.isEmpty()) {
            return
        }
        val provider = ServiceLocator.getService(UserProfileProvider::class.java)
        val myAuthor = provider?.author
        if (myAuthor != null) {
            // isHideWealth is true when the preference is false or unset. It only reaches
            // IxreNixUser when combined with a positive wealthLevel.
            val isHideWealth = !AppPreferences.getInstance().getBoolean(
                "HIDE_WEALTH_ICON", false)
            // Here the second and third slots receive the room-owner and room-manager flags.
            // sendCommentMessage passes anonymity and privacy in the same slots.
            val userFid = IxreNixUser.valueOf(
                myAuthor, IxreNixManager.getInstance().isRoomOwner,
                IxreNixManager.getInstance().isRoomManager(myAuthor.id), isHideWealth && myAuthor.wealthLevel > 0
            )
            // Skin and honor medal come from the server result, not from the local author.
            userFid.commentSkin = result.cmtSkin
            userFid.userLabelInfo.userHonorMedal = result.userHonorMedal
            val model = UserImageCmtMessageModel(userFid, content)
            // Image comment messages use MessageBus id 82.
            MessageBus.postMessage(82, model)
        }
    }

    /**
     * 发送文本消息至IM
     *
     * @param result
     * 弹幕评论类内容模型
     * @param content
     * 评论内容
     * @param isAnonymous
     * 是否匿名
     * @param isPrivacy
     * 是否保护隐私
     */
    fun sendCommentMessage(result: CommentGameResult, content: String, isAnonymous: Boolean, isPrivacy: Boolean) {
        // Dispatches on result.type. Type 0 posts a CommentMessageModel under id 4, and types 5 or
        // 6 post a GuessGameMessageModel under id 37. Any other type, or a missing author, posts
        // nothing.
        val provider = ServiceLocator.getService(UserProfileProvider::class.java)
        val myAuthor = provider?.author
        if (myAuthor != null) {
            val isHideWealth = !AppPreferences.getInstance().getBoolean(
                "HIDE_WEALTH_ICON", false)
            if (result.type == 0) {
                val userFid = IxreNixUser.valueOf(
                    myAuthor, isAnonymous, isPrivacy, isHideWealth && myAuthor.wealthLevel > 0
                )
                userFid.commentSkin = result.cmtSkin
                userFid.userLabelInfo.userHonorMedal = result.userHonorMedal
                // When the server marks the comment as mysterious, its userName and headUrl
                // replace the author's nickname and avatar.
                if (result.mysteriousSet) {
                    userFid.setNickName(result.userName)
                    userFid.avatar = result.headUrl
                }
                // Voice live and virtual live modes take lordeRioIcon; every other mode takes
                // selleNixIcon.
                val iconInfo =
                    if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
                        result.lordeRioIcon
                    } else {
                        result.selleNixIcon
                    }
                val model = CommentMessageModel(userFid, content, false, iconInfo)
                MessageBus.postMessage(4, model)
            } else if (result.type == 5 ||
                result.type == 6
            ) {
                val iconInfo =
                    if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
                        result.lordeRioIcon
                    } else {
                        result.selleNixIcon
                    }
                // Unlike the type 0 branch, this branch copies no commentSkin onto the user.
                val userFid = IxreNixUser.valueOf(
                    myAuthor, isAnonymous, isPrivacy, isHideWealth && myAuthor.wealthLevel > 0)
                userFid.userLabelInfo.userHonorMedal = result.userHonorMedal
                if (result.mysteriousSet) {
                    userFid.setNickName(result.userName)
                    userFid.avatar = result.headUrl
                }
                val model = GuessGameMessageModel(userFid, content, iconInfo)
                // The message carries the raw type together with both game results, so one model
                // serves types 5 and 6.
                model.cmtType = result.type
                model.rollResult = result.rollResult
                model.fingerPlayResult = result.fingerPlayResult
                model.needPlayAnim = true
                MessageBus.postMessage(37, model)
            }
        }
    }

    /**
     * These helpers are private extensions on CommentSendViewModel. They can use instance members
     * such as contentLiveData and disposables, and only code inside this class can call them.
     */
    companion object {
        /**
         * Runs on the main thread after a successful commentAction. It posts the local message
         * first, then may add a reminder, then notifies LiveData and EventBus observers, and
         * finally reports timing.
         */
        private fun CommentSendViewModel.onSendSuccess(
            content: String,
            isAnonymous: Boolean,
            isPrivacy: Boolean,
            isGameComment: Boolean,
            startTime: Long,
            commentGameResult: CommentGameResult
        ) {
            // The privacy slot here takes IxreNixManager's isRoomPublic, not the isPrivacy
            // argument.
            sendCommentMessage(commentGameResult, content, isAnonymous, IxreNixManager.getInstance().isRoomPublic)
            // A reminder is attempted only for a public, non-anonymous, non-mysterious comment.
            // sendTypingReminder then applies its own role and mode checks.
            if (!isPrivacy && !isAnonymous && !commentGameResult.mysteriousSet) {
                sendTypingReminder()
            }
            // Observers see the content only after the comment message has been posted to
            // MessageBus.
            contentLiveData.value = content
            EventBus.getDefault().post(MessageSendSuccessEvent(content, isGameComment))
            // 发送弹幕探针
            KtvRtcStatsReporter.reportNetInterfaceResponse(
                true, "send_comment",
                System.currentTimeMillis() - startTime
            )
        }

        /**
         * Handles any postComment failure, including failures of retries started from the
         * verification callback.
         */
        private fun CommentSendViewModel.onSendError(
            startTime: Long,
            type: Int,
            content: String,
            atName: String,
            atUserId: String,
            isAnonymous: Boolean,
            isPrivacy: Boolean,
            gameRoundUuid: String,
            isGameComment: Boolean,
            speakType: String,
            singType: String,
            pkType: String,
            userType: String,
            aiClick: String,
            quickCmtId: Long,
            it: Throwable?
        ) {
            // Set unconditionally and first, so observers learn of the failure even when
            // verification handling follows.
            errorLiveData.value = it
            val activity = HisenseActivityManager.getCurrentActivity()
            // ErrorManager runs only when a live activity exists and handleVerifyError returns
            // false. With no activity, or a finishing one, the && chain stops early, so neither
            // verification nor generic handling happens. The lambda receives a code and token and
            // resends the comment with them.
            if (activity != null && !activity.isFinishing &&
                !FaceVerificationHelper.handleVerifyError(it!!, activity, { code, token ->
                    // 重发弹幕
                    retrySendComment(
                        type,
                        content,
                        atName,
                        atUserId,
                        isAnonymous,
                        isPrivacy,
                        gameRoundUuid,
                        isGameComment,
                        identityVerificationType = code,
                        identityVerificationToken = token,
                        speakType = speakType,
                        singType = singType,
                        pkType = pkType,
                        userType = userType,
                        aiClick = aiClick,
                        quickCmtId = quickCmtId
                    )
                })
            ) {
                ErrorManager.handleError(it)
            }
            // The failure is reported with the elapsed time and the throwable's message on every
            // path through this method.
            KtvRtcStatsReporter.reportNetInterfaceResponse(
                false, "send_comment",
                System.currentTimeMillis() - startTime,
                it?.message
            )
        }

        /**
         * Maps isPrivacy back to postComment's isPrivate and adds the verification pair. A retry
         * therefore follows the same success and error path, and its failure can prompt
         * verification again.
         */
        private fun CommentSendViewModel.retrySendComment(
            type: Int,
            content: String,
            atName: String,
            atUserId: String,
            isAnonymous: Boolean,
            isPrivacy: Boolean,
            gameRoundUuid: String,
            isGameComment: Boolean,
            identityVerificationType: String?,
            identityVerificationToken: String?,
            speakType: String,
            singType: String,
            pkType: String,
            userType: String,
            aiClick: String,
            quickCmtId: Long
        ) {
            postComment(
                type = type,
                content = content,
                atName = atName,
                atUserId = atUserId,
                isAnonymous = isAnonymous,
                isPrivate = isPrivacy,
                gameRoundUuid = gameRoundUuid,
                isGameComment = isGameComment,
                identityVerificationType = identityVerificationType,
                identityVerificationToken = identityVerificationToken,
                speakType = speakType,
                singType = singType,
                pkType = pkType,
                userType = userType,
                aiClick = aiClick,
                quickCmtId = quickCmtId
            )
        }
    }

}
