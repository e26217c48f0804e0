/*
 * Maps chat message type codes to item layouts and view holders, wires the chat screen's
 * per-message callbacks into the adapter, and routes a tap on a message card to an image preview,
 * web page, in-app link, feed detail, room or voice call. bindChatPage is the entry point: it
 * hands the adapter to ChatViewModel, adds a scroll listener and installs one
 * ImMessageActionListener whose callbacks close over the passed view models, input field and
 * adapter, and it shares a single long-click popup reference between the listener and the scroll
 * handler. getItemLayoutRes and createMsgPresenter switch on the same numeric codes, so a row's
 * layout and its holder are paired only when a code is listed in both. Taps reach handleMsgClick
 * through onMessageClick, and the result of accepting or rejecting a band invite is spread to the
 * other cards of the same band through updateInviteStatus. The long-click tip helpers add and
 * remove a Lottie view in the activity's content frame under one shared view id.
 */
package com.kwai.hisense.features.social.im.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.animation.Animator
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util8.AppContextHolder
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.util6.CollectionUtils2
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg
import com.zalmevik.feature.api.social.im.model.IxreNixMsg
import com.zalmevik.feature.api.social.im.model.OfficialMsg
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import android.animation.AnimatorListenerAdapter
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg
import com.kwai.hisense.features.social.im.model.FeedPraiseThankMsg
import com.kwai.hisense.features.social.im.model.FeedVideoChorusFinishMsg
import com.kwai.hisense.features.social.im.model.InviteTeamMsg
import com.kwai.hisense.features.social.im.model.LyricsPictureMsg
import com.kwai.hisense.features.social.im.model.OfficialVideoMsg
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.hisense.features.social.im.model.RelationKeepsakeUpgradeMsg
import com.kwai.hisense.features.social.im.model.RelationWishInviteMsg
import com.kwai.hisense.features.social.im.model.RoomExposureTicketMsg
import com.kwai.hisense.features.social.im.model.RoomOpenRemindMsg
import com.kwai.hisense.features.social.im.model.SystemWithLinkMsg
import com.kwai.hisense.features.social.im.model.TextWithAudioMsg
import com.kwai.hisense.features.social.im.model.TruthDareResultMsg
import com.kwai.hisense.features.social.im.presenter.AudioWithAsrViewHolder
import com.kwai.hisense.features.social.im.presenter.DuetBonusViewHolder
import com.kwai.hisense.features.social.im.presenter.FeedPraiseThankHolder
import com.kwai.hisense.features.social.im.presenter.FeedVideoChorusFinishHolder
import com.kwai.hisense.features.social.im.presenter.FeedVideoChorusHolder
import com.kwai.hisense.features.social.im.presenter.CustomEmotionPresenter
import com.kwai.hisense.features.social.im.presenter.EmotionMsgPresenter
import com.kwai.hisense.features.social.im.presenter.HeartReplyPresenter
import com.kwai.hisense.features.social.im.presenter.ImageMsgPresenter
import com.kwai.hisense.features.social.im.presenter.InviteTeamViewHolder
import com.kwai.hisense.features.social.im.presenter.KtvActivityInviteHolder
import com.kwai.hisense.features.social.im.presenter.IxreNixMsgPresenter
import com.kwai.hisense.features.social.im.presenter.LyricsPictureMsgPresenter
import com.kwai.hisense.features.social.im.presenter.MomentReplyMessagePresenter
import com.kwai.hisense.features.social.im.presenter.OfficialMsgViewHolder
import com.kwai.hisense.features.social.im.presenter.OfficialVideoMsgViewHolder
import com.kwai.hisense.features.social.im.presenter.PalPagerMsgViewHolder
import com.kwai.hisense.features.social.im.presenter.PalPaperPresenter
import com.kwai.hisense.features.social.im.presenter.RelationBindInviteViewHolder
import com.kwai.hisense.features.social.im.presenter.RelationChangeInvitePresenter
import com.kwai.hisense.features.social.im.presenter.RelationKeepsakeUpgradePresenter
import com.kwai.hisense.features.social.im.presenter.RelationWishInviteHolder
import com.kwai.hisense.features.social.im.presenter.RobotInfoSettingHolder
import com.kwai.hisense.features.social.im.presenter.RoomExposureTicketPresenter
import com.kwai.hisense.features.social.im.presenter.RoomOpenRemindPresenter
import com.kwai.hisense.features.social.im.presenter.SendGiftInvitePresenter
import com.kwai.hisense.features.social.im.presenter.TextMsgPresenter
import com.kwai.hisense.features.social.im.presenter.TextWithAudioMsgPresenter
import com.kwai.hisense.features.social.im.presenter.TruthDareInviteViewHolder
import com.kwai.hisense.features.social.im.presenter.VoiceCallStateViewHolder
import com.kwai.hisense.features.social.im.presenter.TeamEmojiPresenter
import com.kwai.hisense.features.social.im.presenter.ZaiZaiInvitePresenter
import com.kwai.hisense.features.social.im.presenter.ZaiZaiInviteViewHolder
import com.kwai.hisense.features.social.im.presenter.AudioMessagePresenter
import com.kwai.hisense.features.social.im.presenter.FeedVideoMessagePresenter
import com.kwai.hisense.features.social.im.ui.truth_game.TruthDareGameFragment
import com.kwai.hisense.features.social.im.util.AiVoiceCallHelper
import com.kwai.hisense.features.social.im.util.AtTagUtils
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.widget.MsgLongClickMenuPopup
import com.kwai.imsdk.internal.UploadFileMsg
import com.kwai.imsdk.internal.entity.KwaiGroupMember
import com.kwai.imsdk.msg.AudioMsg
import com.kwai.imsdk.msg.ImageMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg
import com.kwai.sun.hisense.R
import app.config.version.ServiceConfig
import app.ui.util.dpToPxRoundedInt
import app.ktv.IxreNixView
import kotlin.jvm.JvmStatic
import app.logging2.Logger2
import app.chat.tracking.CardTracker
import app.chat.tracking.ImMessageActionListener
import xy.NetworkUtil
import app.fragments.PermissionRequester
import service.ServiceLocator
import app.tracking.EventKeys
import app.veldetia.BaseMessageViewHolder
import app.veldetia.RelationBindRevokeViewHolder
import viewholder.TeamWelcomeViewHolder
import viewholder.TextHypeLinksHolder
import viewholder.TextSendViewHolder
import app.chat.AiVoicePlayerViewModel
import viewmodel.ChatViewModel
import app.chat.GroupChatViewModel
import im.audio.AudioWithAsrViewModel
import app.ui.constants.WebUrls

object ChatMsgHelper {

    const val botMsgFeedbackType: String = "AI_BOT_MSG_FEEDBACK"

    /**
     * Exposed to Java as a plain static field. isFeedbackMsgType tests a message's msgType against
     * these codes, so adding a code here is all it takes for that type to count as a feedback
     * type.
     */
    @JvmField
    val feedbackMsgTypes: List<Int> = listOf(10, 200, 1032, 100000, 1039)

    /**
     * Passed as the last IxreNixLaunchParams argument when a room card is tapped.
     */
    const val ixreNixSource = 81008
    /**
     * handleMsgClick writes this same path inline for types 1020 and 1021 when isNewUi is false,
     * so editing this constant alone does not change the URL built there.
     */
    const val relationSpaceUrl =
        "app/relation/relationSpace/index.html?__titlebar=0&__statusBarDarkFont=false&id="
    /**
     * handleMsgClick writes this path inline for the new UI and follows the id with a "&type="
     * parameter. Editing this constant alone does not change that URL.
     */
    const val newRelationSpaceUrl =
        "app/relation/newRelationSpace/index.html?__titlebar=0&__statusBarDarkFont=true&id="

    /**
     * Called once per chat page with that page's view models and views. It hands the adapter to
     * chatViewModel, then adds the scroll listener, then installs the action listener. Every
     * callback below captures these arguments, so they must stay valid for as long as the adapter
     * can call back.
     */
    @JvmStatic
    fun bindChatPage(
        activity: ChatActivity,
        chatViewModel: ChatViewModel,
        chatGroupViewModel: GroupChatViewModel,
        mVoiceProduceViewModel: AudioWithAsrViewModel,
        audioPlayViewModel: AiVoicePlayerViewModel,
        mAdapter: ChatAdapter,
        mAtTagUtils: AtTagUtils,
        etInput: EditText,
        rvMsg: RecyclerView,
        listener: ChatAdapterAssistListener
    ) {
        chatViewModel.setMessageAdapter(mAdapter)

        // Shared by the scroll listener and onMessageLongPress. It holds only the latest popup:
        // each long press replaces it, and a scroll that finds it showing dismisses it and clears
        // it.
        var longClickMenu: MsgLongClickMenuPopup? = null

        // RecyclerView 滚动时关闭长按菜单
        rvMsg.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Comparing with == true treats a null menu as not showing. Setting the reference
                // to null after dismissing means the next long press starts from a new popup.
                if (longClickMenu?.isShowing == true) {
                    longClickMenu?.dismiss()
                    longClickMenu = null
                }
            }
        })

        // One listener object serves every row of the adapter. Each callback takes a nullable
        // message and acts only on the message classes it checks for, so any other type falls
        // through with no effect.
        mAdapter.setPresenter(object : ImMessageActionListener {

            // Holds whichever TextWithAudioMsgPresenter was bound most recently.
            // onMessageAudioPlay starts the animation on this holder, which may not be the holder
            // of the message being played.
            private var presenter: TextWithAudioMsgPresenter? = null
            // Read once when the listener is created. onAvatarClick, onMessageLinkClick and the
            // other callbacks that call getUserId() read the id fresh.
            private val currentUserId = AccountHolder.getUserId()

            // The message argument is ignored, and each bind replaces the stored holder.
            override fun onPresenterBind(kwaiMsg: KwaiMsg?, presenter: TextWithAudioMsgPresenter) {
                this.presenter = presenter
            }

            // For either audio class, stops playback when this message's audio is the current one.
            // Both classes are read through UploadFileMsg to get a single id. isStopped is true
            // here and in onMessageCopy, while stopTextWithAudio passes false.
            override fun onMessageResend(kwaiMsg: KwaiMsg?) {
                when (kwaiMsg) {
                    is AudioMsg, is AudioWithAsrMsg -> {
                        val id = (kwaiMsg as UploadFileMsg).id
                        if (audioPlayViewModel.isCurrentAudio(id)) {
                            audioPlayViewModel.stopPlayback(isStopped = true)
                        }
                    }
                }
            }

            // Despite the callback's name, for audio messages this starts playback of the first
            // URL in originUrl. For AudioMsg it also reports that the message was listened to. Any
            // other message type does nothing.
            override fun onMessageDelete(kwaiMsg: KwaiMsg?) {
                when (kwaiMsg) {
                    is AudioMsg -> {
                        // With an empty originUrl, playback is skipped but the listened report
                        // below still runs. With no network, the return exits before both playback
                        // and the report.
                        if (!CollectionUtils2.isListEmpty(kwaiMsg.originUrl)) {
                            if (!NetworkUtil.isNetworkAvailable(null)) {
                                ToastUtil.showToast("无网络连接，请检查你的网络设置")
                                return
                            }
                            val msgId: Long = kwaiMsg.id
                            // The low-volume toast is only a hint, and playback still starts. It
                            // is skipped when the message is already the current audio. Example: a
                            // volume of 3 out of 15 gives 0.2, which is at or under the limit, so
                            // the toast shows.
                            if (!audioPlayViewModel.isCurrentAudio(msgId) &&
                                getVolumeRatio() <= 0.2
                            ) {
                                ToastUtil.showToast("请调大音量播放")
                            }
                            // Only the first URL in the list is played, and it is keyed by the
                            // message id so that isCurrentAudio can match it later.
                            val audioUrl = kwaiMsg.originUrl[0]
                            audioPlayViewModel.startPlay(audioUrl, kwaiMsg.id)
                        }
                        // 未听过的单聊语音或群内首次播放的语音，上报已听
                        if (!TextUtils.equals(currentUserId, kwaiMsg.sender) &&
                            (("listened" != kwaiMsg.audioType && kwaiMsg.targetType == 0) ||
                                    (kwaiMsg.targetType == 4 &&
                                            !chatGroupViewModel.containsMessageId(kwaiMsg.seq.toString())))
                        ) {
                            // Example: a group message (targetType 4) with seq 57 from someone
                            // else is tapped for the first time, so "57" is not recorded yet. The
                            // ASR request is sent and "57" is stored. A second tap finds it and
                            // skips the request. Private messages (targetType 0) are checked
                            // against audioType instead. The sender check uses the currentUserId
                            // that was cached when the listener was created.
                            mVoiceProduceViewModel.requestAsrResult(
                                kwaiMsg.seq.toString(),
                                kwaiMsg.targetType
                            )
                            // The seq is stored for both target types, but only the targetType 4
                            // branch of the condition reads it back.
                            chatGroupViewModel.addMessageId(kwaiMsg.seq.toString())
                        }
                    }
                    is AudioWithAsrMsg -> {
                        // Same playback path as AudioMsg, with the same network check and volume
                        // hint, but with no listened report.
                        if (!CollectionUtils2.isListEmpty(kwaiMsg.originUrl)) {
                            if (!NetworkUtil.isNetworkAvailable(null)) {
                                ToastUtil.showToast("无网络连接，请检查你的网络设置")
                                return
                            }
                            if (!audioPlayViewModel.isCurrentAudio(kwaiMsg.id) &&
                                getVolumeRatio() <= 0.2
                            ) {
                                ToastUtil.showToast("请调大音量播放")
                            }
                            val audioUrl = kwaiMsg.originUrl[0]
                            audioPlayViewModel.startPlay(audioUrl, kwaiMsg.id)
                        }
                    }
                    else -> {}
                }
            }

            // Starts the reply countdown when edit mode turns on and cancels it when edit mode
            // turns off.
            override fun onEditModeChanged(isEditing: Boolean) {
                if (isEditing) {
                    chatViewModel.startReplyCountdown()
                } else {
                    chatViewModel.cancelReplyCountdown()
                }
            }

            // The two type checks are separate ifs, and a message matches at most one of them.
            // Both take the audio URL from PalPaperPresenter.resolveImageUrl applied to
            // data.audioUrl, and play it keyed by data.identifyId.
            override fun onMessageAudioPlay(kwaiMsg: KwaiMsg?) {
                if (kwaiMsg is PalPagerMsg) {
                    val data = kwaiMsg.data
                    if (data != null) {
                        val audioUrl = PalPaperPresenter.resolveImageUrl(data.audioUrl)
                        // The explicit null check smart-casts audioUrl to a non-null String for
                        // startPlay. TextUtils.isEmpty then rejects an empty URL.
                        if (audioUrl != null && !TextUtils.isEmpty(audioUrl)) {
                            if (!NetworkUtil.isNetworkAvailable(null)) {
                                ToastUtil.showToast("无网络连接，请检查你的网络设置")
                                return
                            }
                            audioPlayViewModel.startPlay(audioUrl, data.identifyId)
                        }
                    }
                }
                // startPlayingAnimation runs before the data, URL and network checks, so it is
                // called even when playback then does not start.
                if (kwaiMsg is TextWithAudioMsg) {
                    presenter?.startPlayingAnimation()
                    val data = kwaiMsg.data
                    if (data != null) {
                        val audioUrl = PalPaperPresenter.resolveImageUrl(data.audioUrl)
                        if (audioUrl != null && !TextUtils.isEmpty(audioUrl)) {
                            if (!NetworkUtil.isNetworkAvailable(null)) {
                                ToastUtil.showToast("无网络连接，请检查你的网络设置")
                                return
                            }
                            // The last play time is updated only when startPlay reports success.
                            if (audioPlayViewModel.startPlay(audioUrl, data.identifyId)) {
                                AiVoicePlayerViewModel.updateLastPlayTime(System.currentTimeMillis())
                            }
                        }
                    }
                }
            }

            // Turns a tap on another user's avatar into an @mention in the input field. It does
            // nothing for your own messages, and nothing when the sender is not in UserInfoCache.
            override fun onAvatarClick(view: View?, message: KwaiMsg?) {
                message?.let {
                    if (it.sender == AccountHolder.getUserId()) return
                    val user = UserInfoCache.getInstance().getUser(it.sender) ?: return
                    listener.triggerLongClickAt()
                    etInput.append("@")
                    val mentionList = ArrayList<User>()
                    // The mention copies only the user id, and uses realNickname as the name.
                    val mentionUser = User().apply {
                        userId = user.userId
                        name = user.realNickname
                    }
                    mentionList.add(mentionUser)
                    mAtTagUtils.insertAtUsers(mentionList)
                    ToastUtils.showSoftInput(etInput)
                    etInput.requestFocus()
                }
            }

            // A null message is ignored. Otherwise the single message is wrapped in a list and
            // sent again through chatViewModel.sendMessages.
            override fun onMessageForward(kwaiMsg: KwaiMsg?) {
                val msg: KwaiMsg = kwaiMsg ?: return
                val messages = ArrayList<KwaiMsg>()
                messages.add(msg)
                chatViewModel.sendMessages(messages)
            }

            // Delegates to handleMsgClick with the activity's pageName, which the feed-detail
            // branches pass on to openFeedDetail.
            override fun onMessageClick(view: View?, message: KwaiMsg?) {
                if (message == null) return
                val pageName = activity.pageName
                handleMsgClick(activity, message, pageName)
            }

            // Acts only on PalPagerMsg. Null data returns before the report, so no report is sent
            // and the keyboard does not open.
            override fun onMessageSelect(message: KwaiMsg?) {
                if (message is PalPagerMsg) {
                    val data = message.data ?: return
                    val bundle = Bundle().apply {
                        putString("paper_type", data.palPaperName)
                    }
                    KanasReporter.reportOperationTaskWithParams("PRIVATE_KUOLIE_PAPER_CARD_REPLY_BUTTON", bundle)
                    etInput.requestFocus()
                    UiStringUtils.showKeyboard(etInput)
                }
            }

            // Stops playback when the PalPagerMsg or TextWithAudioMsg being handled owns the
            // current audio. Other types, and messages with null data, leave playback alone.
            override fun onMessageCopy(message: KwaiMsg?) {
                if (message is PalPagerMsg) {
                    val palPaperMsgData = message.data ?: return
                    if (audioPlayViewModel.isCurrentAudio(palPaperMsgData.identifyId)) {
                        audioPlayViewModel.stopPlayback(isStopped = true)
                    }
                }
                if (message is TextWithAudioMsg) {
                    val data = message.data ?: return
                    if (audioPlayViewModel.isCurrentAudio(data.identifyId)) {
                        audioPlayViewModel.stopPlayback(isStopped = true)
                    }
                }
            }

            // Rejects a band invite. On success it calls createPickerFragmentDummy and then
            // updateInviteStatus. The click report runs right away with action "refuse", without
            // waiting for the result.
            override fun onMessageForwardToOfficer(message: KwaiMsg?) {
                if (message is InviteTeamMsg) {
                    chatViewModel.rejectInvite(
                        message.data.inviteId.toString(),
                        message.data.bandDetail.bandId
                    ) { result ->
                        if (result.first) {
                            ServiceLocator.getService(AppFeatureApi::class.java)
                                .createPickerFragmentDummy(activity)
                            updateInviteStatus(message, result)
                        }
                    }
                    // Compares the sender with the currentUserId cached when the listener was
                    // created, not with a fresh read.
                    val userRole = if (TextUtils.equals(message.sender, currentUserId)) "inviter" else "invitee"
                    CardTracker.reportObverexInviteClick(
                        userRole,
                        message.data.bandDetail.bandId,
                        message.data.inviteId.toString(),
                        "refuse",
                        getInviterRoleName(message.data.inviterRole),
                        getInviteAutoPassFlag(message)
                    )
                }
            }

            // parseDeepLink runs for every message, and for a null message it gets a null id. The
            // report below applies only to SystemWithLinkMsg.
            override fun onMessageLinkClick(message: KwaiMsg?, linkToken: String) {
                chatViewModel.parseDeepLink(linkToken, message?.id)
                if (message is SystemWithLinkMsg) {
                    val messageData = message.data ?: return
                    val buttons = if (message.sender != AccountHolder.getUserId())
                        messageData.receiverButtons
                    else
                        messageData.senderButtons

                    val buttonStr = StringBuilder()
                    // The viewer's side picks the button set: receivers get receiverButtons and
                    // the sender gets senderButtons. Example: text "Joined" and buttons "OK" and
                    // "Later" give the type "JoinedOKLater". Null text counts as empty.
                    buttons?.forEach { buttonStr.append(it.text) }
                    val bundle = Bundle().apply {
                        putString("type", (messageData.text ?: "") + buttonStr.toString())
                    }
                    KanasReporter.reportOperationTaskWithParams("SYSTEM_PROMPT_MESSAGE", bundle)
                }
            }

            // For PalPagerMsg, opens the image gallery on the resolved image URL. An empty URL
            // opens nothing.
            override fun onMessageRecall(message: KwaiMsg?) {
                if (message is PalPagerMsg) {
                    val palPaperMsgData = message.data ?: return
                    val palPaperImgName = PalPaperPresenter.resolveImageUrl(palPaperMsgData.imageUrl)
                    if (!TextUtils.isEmpty(palPaperImgName)) {
                        ServiceLocator.getService(AppFeatureApi::class.java)
                            .createImageGalleryFragment(activity, arrayListOf(palPaperImgName))
                    }
                }
            }

            // Ignores the message and opens the robot edit page with the target user's id and
            // imUserType. With no target user, nothing happens.
            override fun onMessageDetail(message: KwaiMsg?) {
                val user = listener.getTargetUser() ?: return
                ServiceLocator.build("hisense://im/sen_mate/edit")
                    .withString("robot_id", user.userId)
                    .withInt("robot_type", user.imUserType)
                    .navigate(activity)
            }

            // Accepts a band invite. The result pair carries a success flag and a new status. On
            // success, updateInviteStatus runs in every case, and navigation to the band page runs
            // only when the status is 1.
            override fun onMessageShare(message: KwaiMsg?) {
                if (message is InviteTeamMsg) {
                    chatViewModel.acceptInvite(
                        message.data.inviteId.toString(),
                        message.data.bandDetail.bandId
                    ) { result ->
                        if (result.first) {
                            if (result.second == 1) {
                                val locator = ServiceLocator
                                // The route string comes from the AppFeatureApi service's language
                                // property. The band id is passed as extra_id.
                                locator.build(locator.getService(AppFeatureApi::class.java).language)
                                    .withString("extra_id", message.data.bandDetail.bandId)
                                    .withString("extra_is_scroll_feed", "0")
                                    .navigate(activity)
                            }
                            updateInviteStatus(message, result)
                        }
                    }
                    val role = if (TextUtils.equals(message.sender, currentUserId)) "inviter" else "invitee"
                    // The action is "accept" when the band auto-passes and "apply" when it does
                    // not. It is reported before the accept result arrives.
                    CardTracker.reportObverexInviteClick(
                        role,
                        message.data.bandDetail.bandId,
                        message.data.inviteId.toString(),
                        if (message.data.bandDetail.autoPass) "accept" else "apply",
                        getInviterRoleName(message.data.inviterRole),
                        getInviteAutoPassFlag(message)
                    )
                }
            }

            // Returns "你" ("you") for an empty uid or the cached current user. It returns the raw
            // uid when the user is not in UserInfoCache. Otherwise it returns the provider's
            // formatted name, falling back to the group nickname and then to user.name. Example:
            // no formatted name and a member with an empty nickName gives user.name.
            override fun resolveDisplayText(uid: String?): String? {
                val user: User? = UserInfoCache.getInstance().getUser(uid)
                val groupMember: KwaiGroupMember? = chatGroupViewModel.getMember(uid)
                return if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, currentUserId)) {
                    // The uid != null check is there to smart-cast uid for formatName, because
                    // TextUtils.isEmpty does not narrow the type.
                    if (user != null && uid != null) {
                        val formattedName = ServiceLocator.getService(UserProfileProvider::class.java)
                            .formatName(uid)
                        if (!TextUtils.isEmpty(formattedName)) {
                            formattedName
                        } else when {
                            groupMember == null -> user.name
                            TextUtils.isEmpty(groupMember.nickName) -> user.name
                            else -> groupMember.nickName
                        }
                    } else uid
                } else {
                    "你"
                }
            }

            // Returns a string from the user cache or the account. For another user it is that
            // user's cached avatar, or null if the user is not cached.
            override fun translateText(uid: String?): String? {
                val user: User? = UserInfoCache.getInstance().getUser(uid)
                // For an empty uid or the current user, a robot-friend target with a non-empty
                // cached chat avatar returns that avatar. Every other case here returns
                // AccountHolder.getToken().
                if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, currentUserId)) {
                    val targetUser = listener.getTargetUser()
                    if (targetUser != null && targetUser.isRobotFriendV2) {
                        val cachedAvatar = chatViewModel.getCachedChatAvatar()
                        if (!TextUtils.isEmpty(cachedAvatar)) return cachedAvatar
                    }
                    return AccountHolder.getToken()
                }
                return user?.avatar
            }

            // It needs a view, a message and a conversation, and it does nothing while
            // multi-select mode is on. A new popup is stored before it is shown, so the scroll
            // listener can find and dismiss it.
            override fun onMessageLongPress(view: View?, message: KwaiMsg?) {
                if (view == null || message == null) return
                val kwaiConversation = listener.kwaiConversation ?: return
                if (chatViewModel.getMultiSelectMode().value == true) return
                longClickMenu = MsgLongClickMenuPopup(
                    view,
                    message,
                    kwaiConversation,
                    mAdapter
                )
                // An exception from showMenu is logged and swallowed. The popup stays stored, and
                // the scroll listener then checks isShowing on it.
                try {
                    longClickMenu?.showMenu()
                } catch (e: Exception) {
                    Logger2.ImLogger.e("AnchorMessageMenuWindow", e.toString())
                }
            }

            // 同一天团的其他邀请卡片同步更新状态
            fun updateInviteStatus(message: InviteTeamMsg, result: Pair<Boolean, Int>) {
                // First updates the card that was tapped: its status is set to the result's status
                // and its row is refreshed. A findIndex result of -1, meaning the message is no
                // longer in the adapter, skips the refresh.
                message.data.bandDetail.inviteStatus = result.second
                val index = mAdapter.findIndex(message)
                if (index != -1) {
                    mAdapter.notifyItemChanged(index)
                }

                val bandId = message.data.bandDetail.bandId
                val inviteTicketId = message.data.inviteId
                val itemCount = mAdapter.itemCount

                // Goes through every row and picks out the other invite cards of the same band,
                // excluding the tapped card by inviteId. Example: accepting returns (true, 1), so
                // every other card of that band is set to status 3, and handleMsgClick then
                // answers a tap on those cards with the "卡片已失效" (card expired) toast.
                for (i in 0 until itemCount) {
                    val item = mAdapter.getItem(i)
                    if (item !is InviteTeamMsg) continue
                    if (item.data.bandDetail.bandId == bandId &&
                        result.second != 2 &&
                        item.data.inviteId != inviteTicketId
                    ) {
                        // Any result status other than 1, 2 or 4 still refreshes the matching rows
                        // but leaves their status unchanged. Status 2 skips them entirely.
                        if (result.second == 4 || result.second == 1) {
                            item.data.bandDetail.inviteStatus = 3
                        }
                        val itemIndex = mAdapter.findIndex(item)
                        if (itemIndex != -1) {
                            mAdapter.notifyItemChanged(itemIndex)
                        }
                    }
                }
            }
        })
    }

    /**
     * Unknown codes fall back to the text-send layout. Codes 3, 1040, 1041 and 1043 choose a
     * layout based on whether the message is the user's own. A new code needs an entry both here
     * and in createMsgPresenter.
     */
    @JvmStatic
    fun getItemLayoutRes(isMsgMine: Boolean, messageType: Int): Int {
        return when (messageType) {
            0 -> R.layout.chat_msg_item_text_send
            1 -> R.layout.chat_msg_item_image
            3 -> {
                if (isMsgMine) R.layout.im_chat_msg_item_audio_send
                else R.layout.im_chat_msg_item_audio_receive
            }
            1002 -> R.layout.chat_msg_item_text_hype_links
            1045 -> R.layout.chat_msg_item_team_welcome_with_emoji
            1004 -> R.layout.chat_msg_item_feed
            1005 -> R.layout.chat_msg_item_offical
            1007 -> R.layout.chat_msg_item_official_video
            1008 -> R.layout.chat_msg_item_invite_item
            1027 -> RoomExposureTicketPresenter.layoutRes
            1028 -> TextWithAudioMsgPresenter.layoutRes
            1030 -> AudioWithAsrViewHolder.getLayoutId()
            1031 -> VoiceCallStateViewHolder.layoutId
            1010 -> R.layout.chat_msg_item_team_welcome
            // Reads ServiceConfig.isEnabled on every call. createMsgPresenter reads the same flag
            // to choose between PalPagerMsgViewHolder and PalPaperPresenter.
            1011 -> {
                if (ServiceConfig.getInstance().isEnabled) R.layout.chat_msg_item_pal_paper_v2
                else R.layout.chat_msg_item_pal_paper
            }
            1012 -> R.layout.im_chat_msg_item_emotion
            1013 -> R.layout.im_chat_msg_item_custom_emotion
            1014 -> R.layout.im_chat_msg_item_lyrics_picture
            1015 -> R.layout.im_chat_msg_item_truth_game_invite
            1017 -> R.layout.im_chat_msg_item_relation_bind_invite
            1018 -> R.layout.im_chat_msg_item_relation_bind_revoke
            1019 -> R.layout.chat_msg_item_ktv_room
            1020 -> R.layout.im_chat_msg_item_relation_wish_invite
            1021 -> RelationKeepsakeUpgradePresenter.LAYOUT_ID
            1022 -> RelationChangeInvitePresenter.LAYOUT_ID
            1023 -> DuetBonusViewHolder.layoutId
            1024 -> RoomOpenRemindPresenter.layoutRes
            1025 -> RobotInfoSettingHolder.LAYOUT_RES
            1033 -> KtvActivityInviteHolder.LAYOUT_RES
            1034 -> ZaiZaiInvitePresenter.layoutId
            1035 -> ZaiZaiInviteViewHolder.layoutRes
            // 1036 and 1037 share this layout, but createMsgPresenter gives them different
            // holders.
            1036 -> R.layout.im_chat_msg_item_feed_video_chorus
            1037 -> R.layout.im_chat_msg_item_feed_video_chorus
            1040 -> if (isMsgMine) R.layout.im_chat_msg_item_feed_praise_thank_self
            else R.layout.im_chat_msg_item_feed_praise_thank_target
            1041 -> if (isMsgMine) MomentReplyMessagePresenter.SELF_LAYOUT_RES
            else MomentReplyMessagePresenter.OTHER_LAYOUT_RES
            1042 -> SendGiftInvitePresenter.layoutRes
            1043 -> if (isMsgMine) R.layout.im_chat_msg_item_heart_reply_self
            else R.layout.im_chat_msg_item_heart_reply_other
            else -> R.layout.chat_msg_item_text_send
        }
    }

    /**
     * Codes that are missing here get a TextSendViewHolder. TeamWelcomeViewHolder and
     * TextSendViewHolder are built without the callback, unlike every other holder returned here.
     */
    @JvmStatic
    fun createMsgPresenter(
        messageType: Int,
        msgView: View,
        callback: ImMessageActionListener
    ): BaseMessageViewHolder<out KwaiMsg> {
        return when (messageType) {
            0 -> TextMsgPresenter(msgView, callback)
            1 -> ImageMsgPresenter(msgView, callback)
            3 -> AudioMessagePresenter(msgView, callback)
            1002 -> TextHypeLinksHolder(msgView, callback)
            1045 -> TeamEmojiPresenter(msgView, callback)
            1004 -> FeedVideoMessagePresenter(msgView, callback)
            1005 -> OfficialMsgViewHolder(msgView, callback)
            1007 -> OfficialVideoMsgViewHolder(msgView, callback)
            1008 -> InviteTeamViewHolder(msgView, callback)
            1027 -> RoomExposureTicketPresenter(msgView, callback)
            1028 -> TextWithAudioMsgPresenter(msgView, callback)
            1030 -> AudioWithAsrViewHolder(msgView, callback)
            1031 -> VoiceCallStateViewHolder(msgView, callback)
            1010 -> TeamWelcomeViewHolder(msgView)
            1011 -> {
                if (ServiceConfig.getInstance().isEnabled) PalPagerMsgViewHolder(msgView, callback)
                else PalPaperPresenter(msgView, callback)
            }
            1012 -> EmotionMsgPresenter(msgView, callback)
            1013 -> CustomEmotionPresenter(msgView, callback)
            1014 -> LyricsPictureMsgPresenter(msgView, callback)
            1015 -> TruthDareInviteViewHolder(msgView, callback)
            1017 -> RelationBindInviteViewHolder(msgView, callback)
            1018 -> RelationBindRevokeViewHolder(msgView, callback)
            1019 -> IxreNixMsgPresenter(msgView, callback)
            1020 -> RelationWishInviteHolder(msgView, callback)
            1021 -> RelationKeepsakeUpgradePresenter(msgView, callback)
            1022 -> RelationChangeInvitePresenter(msgView, callback)
            1023 -> DuetBonusViewHolder(msgView, callback)
            1024 -> RoomOpenRemindPresenter(msgView, callback)
            1025 -> RobotInfoSettingHolder(msgView, callback)
            1033 -> KtvActivityInviteHolder(msgView, callback)
            1034 -> ZaiZaiInvitePresenter(msgView, callback)
            1035 -> ZaiZaiInviteViewHolder(msgView, callback)
            1036 -> FeedVideoChorusHolder(msgView, callback)
            1037 -> FeedVideoChorusFinishHolder(msgView, callback)
            1040 -> FeedPraiseThankHolder(msgView, callback)
            1041 -> MomentReplyMessagePresenter(msgView, callback)
            1042 -> SendGiftInvitePresenter(msgView, callback)
            1043 -> HeartReplyPresenter(msgView, callback)
            else -> TextSendViewHolder(msgView)
        }
    }

    /**
     * Dispatches on msgType. Branches that use a plain as cast assume the message's class matches
     * its code. Types 1, 1014, 1016 and 1019 check the class first, and any code not listed does
     * nothing.
     */
    @JvmStatic
    fun handleMsgClick(activity: AppCompatActivity, kwaiMsg: KwaiMsg, pageName: String) {
        val locator = ServiceLocator
        val upp = locator.getService(UserProfileProvider::class.java)
        // Read once per click, and used only by the relation-space branches 1020 and 1021 to
        // choose the new or old page.
        val isNewUi = upp.isRefreshing

        when (kwaiMsg.msgType) {
            1 -> {
                if (kwaiMsg is ImageMsg) {
                    val imgUrl = ImageMsgPresenter.resolveImageUrl(kwaiMsg)
                    if (!TextUtils.isEmpty(imgUrl)) {
                        locator.getService(AppFeatureApi::class.java)
                            .createImagePreviewFragment(activity, arrayListOf(imgUrl), 0, true)
                    }
                }
            }
            1011 -> {
                // Opens a notes page through the app-link route, passing the paper's sender as
                // forceTopAuthorId in the built URI.
                val palPaperMsgData = kwaiMsg as PalPagerMsg
                locator.build("hisense://app/link")
                    .withString("router_request_build_uri", "imv://krn?bundleId=IMVSmallNotes&componentName=IMVSmallNotes&forceTopAuthorId=" + palPaperMsgData.getSender())
                    .navigate(activity)
            }
            1014 -> {
                if (kwaiMsg is LyricsPictureMsg) {
                    val pictureUrl = LyricsPictureMsgPresenter.getImageUrl(kwaiMsg)
                    if (!TextUtils.isEmpty(pictureUrl)) {
                        locator.getService(AppFeatureApi::class.java)
                            .createImagePreviewFragment(activity, arrayListOf(pictureUrl), 0, true)
                    }
                }
            }
            1016 -> {
                // Opens the truth-or-dare game sheet using the activity-scoped ChatViewModel and
                // the result's gameId. A message of another class, or null data, does nothing.
                val resultMsg = kwaiMsg as? TruthDareResultMsg
                if (resultMsg != null) {
                    val data = resultMsg.data
                    if (data != null) {
                        val chatViewModel = ViewModelProvider(activity).get(ChatViewModel::class.java)
                        TruthDareGameFragment.show(activity.supportFragmentManager, chatViewModel, data.gameId, 0)
                    }
                }
            }
            1027 -> {
                // Null data returns at once. The prefix test routes "imv:" links to the app-link
                // route and "http" links to the web view, so an https link matches the http
                // branch. Anything else gets the "不支持跳转" (jump not supported) toast.
                val bizData = (kwaiMsg as RoomExposureTicketMsg).data ?: return
                if (bizData.link.startsWith("imv:")) {
                    locator.build("hisense://app/link")
                        .withString("from", "PRIVATE_MESSAGE_DETAIL")
                        .withString("router_request_build_uri", bizData.link)
                        .navigate(activity)
                    return
                } else if (bizData.link.startsWith("http")) {
                    locator.build("hisense://common/webview")
                        .withString("web_view_url", bizData.link)
                        .navigate(activity)
                    return
                } else {
                    ToastUtil.showToast("不支持跳转"); return
                }
            }
            1031 -> {
                // Only messages with a non-empty target ask for the RECORD_AUDIO permission. The
                // answer goes to onRecordPermissionResult, which starts a call only when the
                // permission is granted.
                if (!TextUtils.isEmpty(kwaiMsg.target)) {
                    PermissionRequester.showPermissionDialogChecked(
                        arrayOf("android.permission.RECORD_AUDIO"),
                        activity,
                        "权限申请",
                        "",
                        false,
                        null
                    ) { isGranted -> onRecordPermissionResult(activity, kwaiMsg, isGranted) }
                }
            }
            // An empty itemId skips navigation here. Types 1036 and 1037 instead call openFeedDetail
            // with "".
            1040 -> {
                val itemId = (kwaiMsg as FeedPraiseThankMsg).data?.itemId ?: ""
                if (itemId.isNotEmpty()) {
                    locator.getProvider(AppFeatureApi::class.java).get()
                        .openFeedDetail(activity, itemId, "", "30002", pageName)
                }
            }
            // Sets the shared EventKeys.emptyLabel before openFeedDetail. Only 1004 and 1007 set it
            // here, and nothing here resets it.
            1004 -> {
                EventKeys.emptyLabel = "message_share_danmu_card"
                locator.getProvider(AppFeatureApi::class.java).get()
                    .openFeedDetail(activity, (kwaiMsg as FeedVideoMsg).data.itemId, "", "30002", pageName)
            }
            1005 -> {
                // A non-empty nativeUrl always goes through the app-link route. Otherwise hyperUrl
                // is checked in order: an "imv:" prefix, then innerBrowser() for the in-app web
                // view, and last an ACTION_VIEW intent handled outside the app.
                val companionMsg = kwaiMsg as OfficialMsg
                if (TextUtils.isEmpty(companionMsg.data.nativeUrl)) {
                    val hyperUrl = companionMsg.data.hyperUrl
                    if (hyperUrl.startsWith("imv:")) {
                        locator.build("hisense://app/link")
                            .withString("from", "PRIVATE_MESSAGE_DETAIL")
                            .withString("router_request_build_uri", companionMsg.data.hyperUrl)
                            .navigate(activity)
                    } else if (companionMsg.data.innerBrowser()) {
                        locator.build("hisense://common/webview")
                            .withString("web_view_url", companionMsg.data.hyperUrl)
                            .navigate(activity)
                    } else {
                        val openIntent = Intent("android.intent.action.VIEW", Uri.parse(companionMsg.data.hyperUrl))
                        openIntent.addFlags(268435456)
                        activity.startActivity(openIntent)
                    }
                } else {
                    locator.build("hisense://app/link")
                        .withString("from", "PRIVATE_MESSAGE_DETAIL")
                        .withString("router_request_build_uri", companionMsg.data.nativeUrl)
                        .navigate(activity)
                }
            }
            1007 -> {
                EventKeys.emptyLabel = "message_share_danmu_card"
                locator.getProvider(AppFeatureApi::class.java).get()
                    .openFeedDetail(activity, (kwaiMsg as OfficialVideoMsg).data.itemId, "", "30002", pageName)
            }
            1008 -> {
                val userId = locator.getService(UserProfileProvider::class.java).getCurrentUserId()
                val inviteMsg = kwaiMsg as InviteTeamMsg
                // Status 3, set on sibling cards by updateInviteStatus, shows the "卡片已失效" (card
                // expired) toast. Status 5 shows "申请失败" (application failed). Both stop before
                // navigation and before the report.
                if (inviteMsg.data.bandDetail.inviteStatus == 3) {
                    ToastUtil.showToast("卡片已失效"); return
                } else if (inviteMsg.data.bandDetail.inviteStatus == 5) {
                    ToastUtil.showToast("申请失败"); return
                }
                // An empty band id skips both navigation and the click report. The role here is
                // based on getCurrentUserId from UserProfileProvider, not on AccountHolder.
                if (!TextUtils.isEmpty(inviteMsg.data.bandDetail.bandId)) {
                    locator.build(locator.getService(AppFeatureApi::class.java).language)
                        .withString("extra_id", inviteMsg.data.bandDetail.bandId)
                        .withString("invite_id", inviteMsg.data.inviteId.toString())
                        .withString("extra_is_scroll_feed", "0")
                        .navigate(activity)
                    val userRole = if (TextUtils.equals(inviteMsg.getSender(), userId)) "inviter" else "invitee"
                    CardTracker.reportObverexInviteClick(
                        userRole,
                        inviteMsg.data.bandDetail.bandId,
                        inviteMsg.data.inviteId.toString(),
                        "card",
                        getInviterRoleName(inviteMsg.data.inviterRole),
                        getInviteAutoPassFlag(inviteMsg)
                    )
                }
            }
            // Opens the duet match page without reading anything from the message.
            1023 -> locator.build("hisense://duet/match").navigate(activity)
            1024 -> {
                // Uses the same link routing as 1027, but null data leads to no action instead of
                // an early return.
                val bizData = (kwaiMsg as RoomOpenRemindMsg).data
                if (bizData != null) {
                    if (bizData.link.startsWith("imv:")) {
                        locator.build("hisense://app/link")
                            .withString("from", "PRIVATE_MESSAGE_DETAIL")
                            .withString("router_request_build_uri", bizData.link)
                            .navigate(activity)
                    } else if (bizData.link.startsWith("http")) {
                        locator.build("hisense://common/webview")
                            .withString("web_view_url", bizData.link)
                            .navigate(activity)
                    } else {
                        ToastUtil.showToast("不支持跳转")
                    }
                }
            }
            1036 -> {
                // Null data still opens the feed detail, with an empty item id.
                locator.getProvider(AppFeatureApi::class.java).get()
                    .openFeedDetail(activity, (kwaiMsg as FeedVideoChorusMsg).data?.itemId ?: "", "", "30002", pageName)
            }
            1037 -> {
                val itemId = (kwaiMsg as FeedVideoChorusFinishMsg).data?.itemId
                locator.getProvider(AppFeatureApi::class.java).get()
                    .openFeedDetail(activity, itemId ?: "", "", "30002", pageName)
            }
            1019 -> {
                // A safe cast and the let block skip non-room messages and null data. The room id
                // is reported, and then the launch parameters go to the IxreNixView service
                // through updateModel.
                val ktvMsg = kwaiMsg as? IxreNixMsg
                ktvMsg?.data?.let { data ->
                    val bundle = Bundle().apply { putString("room_id", data.roomId) }
                    KanasReporter.reportOperationTaskWithParams("ROOM_INVITE_CARD", bundle)
                    val ixreNixView = locator.getService(IxreNixView::class.java)
                    // Passes the room id, name and owner id, with ixreNixSource as the last
                    // argument. roomSt is copied from the message, and songId is set from
                    // data.expireTime.
                    val ixreNixLaunchParams = IxreNixLaunchParams(
                        activity, data.roomId, data.roomName, 0, "",
                        data.roomOwnerId, 0, null, null, null, false, null,
                        ixreNixSource
                    ).apply {
                        roomSt = data.roomSt
                        songId = data.expireTime
                    }
                    ixreNixView.updateModel(ixreNixLaunchParams)
                }
            }
            1020 -> {
                // Null data returns. Example with isNewUi true, companionId 42 and companionType
                // 3: base URL + newRelationSpace path + "42&type=3". With isNewUi false, the old
                // page gets only "42".
                val bizData = (kwaiMsg as RelationWishInviteMsg).data ?: return
                val sb = StringBuilder()
                if (isNewUi) {
                    sb.append(WebUrls.getBaseUrl())
                    sb.append("app/relation/newRelationSpace/index.html?__titlebar=0&__statusBarDarkFont=true&id=")
                    sb.append(bizData.companionId)
                    sb.append("&type=")
                    sb.append(bizData.companionType)
                } else {
                    sb.append(WebUrls.getBaseUrl())
                    sb.append("app/relation/relationSpace/index.html?__titlebar=0&__statusBarDarkFont=false&id=")
                    sb.append(bizData.companionId)
                }
                val url = sb.toString()
                locator.build("hisense://common/webview")
                    .withString("web_view_url", url)
                    .withString("web_view_title", "亲密空间")
                    .navigate(activity)
            }
            1021 -> {
                // Same URL build as 1020, but the new page's type comes from bizData.type, and
                // null data also returns early.
                val bizData = (kwaiMsg as RelationKeepsakeUpgradeMsg).data ?: return
                val urlBuilder = StringBuilder()
                if (isNewUi) {
                    urlBuilder.append(WebUrls.getBaseUrl())
                    urlBuilder.append("app/relation/newRelationSpace/index.html?__titlebar=0&__statusBarDarkFont=true&id=")
                    urlBuilder.append(bizData.companionId)
                    urlBuilder.append("&type=")
                    urlBuilder.append(bizData.type)
                } else {
                    urlBuilder.append(WebUrls.getBaseUrl())
                    urlBuilder.append("app/relation/relationSpace/index.html?__titlebar=0&__statusBarDarkFont=false&id=")
                    urlBuilder.append(bizData.companionId)
                }
                val url = urlBuilder.toString()
                locator.build("hisense://common/webview")
                    .withString("web_view_url", url)
                    .withString("web_view_title", "亲密空间")
                    .navigate(activity)
            }
        }
    }

    /**
     * Does nothing when the permission is denied. When it is granted, it takes the target user id
     * from the message and asks AiVoiceCallHelper for call info.
     */
    private fun onRecordPermissionResult(
        chatActivity: AppCompatActivity,
        message: KwaiMsg,
        isGranted: Boolean
    ) {
        if (isGranted) {
            val nightViewModel = ViewModelProvider(chatActivity).get(ChatViewModel::class.java)
            val targetUserId = message.target
            // Falls back to false when the chat extra info has no value yet.
            val botChatLimitExp = nightViewModel.getChatExtraInfo()
                .value?.botChatLimitExp ?: false
            AiVoiceCallHelper.requestCallInfo(chatActivity, targetUserId, false, botChatLimitExp, false)
        }
    }

    /**
     * Returns the current volume of stream 3 as a fraction of that stream's maximum. It returns 0
     * when the service is not an AudioManager or when the maximum is 0, which avoids dividing by
     * zero. Example: 7 out of 15 gives about 0.47, which is above the 0.2 hint limit used by
     * onMessageDelete.
     */
    private fun getVolumeRatio(): Float {
        val context = AppContextHolder.getAppContext()
        val service = context.getSystemService("audio")
        if (service !is AudioManager) return 0f
        val current = service.getStreamVolume(3)
        val max = service.getStreamMaxVolume(3)
        return if (max != 0) current.toFloat() / max.toFloat() else 0f
    }

    /**
     * Turns the inviter role into the label used in invite click reports. Any value other than 0
     * or 1, including negative values, gives "leader".
     */
    fun getInviterRoleName(inviterRole: Int): String = when (inviterRole) {
        0 -> "er"
        1 -> "vice_leader"
        else -> "leader"
    }

    // 需要审核（非自动通过）时为 1
    fun getInviteAutoPassFlag(inviteMsg: InviteTeamMsg): Int {
        // Sent as the last argument of every reportObverexInviteClick call in this object.
        return if (!inviteMsg.data.bandDetail.autoPass) 1 else 0
    }

    /**
     * Checked in order, so when both isBarrageOn and isNightMode are true the result is "leader".
     */
    fun getCurrentUserRole(): String {
        val userProfileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        return when {
            userProfileProvider.isBarrageOn() -> "leader"
            userProfileProvider.isNightMode() -> "vice_leader"
            else -> "er"
        }
    }

    /**
     * Compares the message's msgType with the five codes in feedbackMsgTypes.
     */
    fun isFeedbackMsgType(kwaiMsg: KwaiMsg): Boolean {
        val msgType = kwaiMsg.msgType
        return feedbackMsgTypes.contains(msgType)
    }

    /**
     * Returns quietly when there is no window, no content frame or no tip. It removes only the
     * first view found with the tip id.
     */
    fun removeLongClickTips(chatActivity: ChatActivity) {
        val window = chatActivity.window ?: return
        val viewContainer = window.findViewById<FrameLayout>(android.R.id.content) ?: return
        val oldTip = viewContainer.findViewById<View>(R.id.im_msg_long_click_tips)
        if (oldTip != null) {
            viewContainer.removeView(oldTip)
        }
    }

    /**
     * Returns true only when the tip was added. It shows at most once, because the shown flag is
     * saved after a successful add and checked first on later calls. It also needs the
     * enableAiBotFeedback config and a visible incoming text message.
     */
    fun showAiBotFeedbackTip(
        adapter: ChatAdapter,
        layoutManager: LinearLayoutManager,
        chatActivity: ChatActivity
    ): Boolean {
        if (UserAssistHelper.isMessageLongClickTipsShown()) return false

        val upp = ServiceLocator.getService(UserProfileProvider::class.java)
        if (!upp.getConfig("enableAiBotFeedback", false)) return false

        // 找到最后一条对方发来的文本消息
        var lastMsg: KwaiMsg? = null
        // Scans from the end of dataList, so the matching message with the highest index wins.
        // Only TextMsg and TextWithAudioMsg that were not sent by the user qualify.
        for (i in adapter.dataList.indices.reversed()) {
            val msg = adapter.dataList[i]
            val isBySelf: Boolean = ConversationUtil.isSentByMe(msg)
            if (!isBySelf && (msg is TextMsg || msg is TextWithAudioMsg)) {
                lastMsg = msg; break
            }
        }

        if (lastMsg == null) return false

        val index = adapter.dataList.indexOf(lastMsg)
        if (index < 0) return false
        // findViewByPosition returns null when that row is not laid out, which leads to false at
        // the end.
        val targetView = layoutManager.findViewByPosition(index)
        val content = targetView?.findViewById<View>(R.id.message_wrapper)

        if (content != null) {
            val outLocation = IntArray(2)
            content.getLocationInWindow(outLocation)
            // The tip is 100dp by 105dp. x lines the tip's right edge up with the bubble's right
            // edge, and y puts the tip's bottom 42dp below the bubble's bottom. Example at density
            // 2: a bubble at y 400px with height 120px gives 400 + 120 + 84 - 210 = 394px.
            val xPosition = outLocation[0] + content.width - 100.dpToPxRoundedInt()
            val yPosition = outLocation[1] + content.height + 42.dpToPxRoundedInt() -
                    105.dpToPxRoundedInt()
            // Gives up when the tip would start less than 44dp from the top of the window. In that
            // case the shown flag stays unset, so a later call can try again.
            if (yPosition < 44.dpToPxRoundedInt()) return false

            val window = chatActivity.window ?: return false
            val parent = window.findViewById<FrameLayout>(android.R.id.content) ?: return false

            val tipView = KwaiLottieAnimationView(chatActivity).apply {
                id = R.id.im_msg_long_click_tips
                setAnimation("lottie/im_msg_long_click_tips/data.json")
                setImageAssetsFolder("lottie/im_msg_long_click_tips/images")
                x = xPosition.toFloat()
                y = yPosition.toFloat()
                // The tip removes itself from the content frame when its animation ends.
                // removeLongClickTips can remove it earlier.
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        parent.removeView(this@apply)
                    }
                })
            }

            // The size passed here has to match the 100dp and 105dp used in the position math
            // above.
            parent.addView(tipView, 100.dpToPxRoundedInt(), 105.dpToPxRoundedInt())
            tipView.playAnimation()
            // Marked as shown as soon as playback starts. Later calls return false at the first
            // check.
            UserAssistHelper.setMessageLongClickTipsShow(true)
            return true
        }
        return false
    }

    /**
     * Stops playback only for a TextWithAudioMsg that owns the current audio. Unlike the listener
     * callbacks, it passes isStopped as false.
     */
    fun stopTextWithAudio(kwaiMsg: KwaiMsg, audioPlayViewModel: AiVoicePlayerViewModel) {
        if (kwaiMsg is TextWithAudioMsg) {
            val data = kwaiMsg.data
            if (data != null && audioPlayViewModel.isCurrentAudio(data.identifyId)) {
                audioPlayViewModel.stopPlayback(isStopped = false)
            }
        }
    }
}
