/*
 * Implements the chat facade other modules call, mostly by passing each call on to the IM module's
 * helpers: message factories, UI entry points, the user cache, badge state and the IM SDK send
 * path. Apart from two send helpers, a few methods also write shared state: BadgeStateStore flags
 * that record which guides and badges were shown and each group's auto-notify setting, with some
 * then posting to IMDataService.apiService. Network calls run on the io scheduler, observe on the
 * main thread and drop both results and errors. checkPermission is the only flow with branching,
 * gating a one-time room-notice dialog before the caller's continuation runs.
 */
package com.kwai.hisense.features.social.im.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.share.ShareTarget
import app.activityfilter.ActivityFilter
import app.dalvinex.AiAgentUpgradeAction
import app.dorrono.BadgeStateStore
import app.dorrono.ConfigHelper
import app.bridge6.UserProfileProvider
import extras.ChatExtras
import app.chat.tracking.MessageFactory2
import app.chat.tracking.UnreadMsgHelper
import com.kwai.hisense.features.social.im.IMDataService
import app.im.messages.HiMessageFactory
import app.dalvinex.AiBotIntimateUpgradeAction
import app.dalvinex.ChatGroupInfoAction
import app.dalvinex.ChatGroupMemberAction
import app.dalvinex.LeaveChatGroupAction
import app.dalvinex.ChatTabNotifyAction
import telvarel.CompanionImTaskAction
import app.dalvinex.ZaiZaiStatusChangeAction
import app.init.InitModule
import app.ktv.IxreNixView
import service.ServiceLocator
import app.audio.buffer.ShareParams
import app.util6.JsonUtils
import chatui.ActionDialog
import chatui.ChatFacade
import com.didi.drouter.annotation.Service
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg
import com.zalmevik.feature.api.social.im.model.IxreNixMsg
import com.zalmevik.feature.api.social.im.model.OfficialMsg
import com.zalmevik.features.social.im.service.AtlasInitModule
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.emotion.ui.CustomEmotionListFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmojiEmotionListFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmotionLenovoFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmotionListFragment
import com.kwai.hisense.features.social.im.emotion.ui.EmotionSearchFragment
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg
import com.kwai.hisense.features.social.im.module.robot.robotlist.ui.RobotListFragment
import com.kwai.hisense.features.social.im.notify.ImCommonNotifyManager
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.hisense.features.social.im.ui.ImListDialogFragment
import com.kwai.hisense.features.social.im.ui.ImListFragment
import com.kwai.hisense.features.social.im.widget.ForwardFriendPopup
import com.kwai.imsdk.IMessageFactory
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.msg.KwaiMsg
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Registered with DRouter as the ChatFacade implementation, so callers obtain it through the
 * router rather than constructing it.
 */
@Service(function = [ChatFacade::class], cache = 2)
class ImModuleService : ChatFacade {
    /**
     * Releasing the facade only refreshes the conversation unread count; it does not touch the
     * user cache, which clearUnread empties.
     */
    override fun onRelease() = ConversationUtil.refreshUnreadCount()

    override fun getIconRes(label: Int): Int = RelationBindInviteMsg.RelationBindInvite.buttonRes(label)

    override fun getBadgeRes(label: Int): Int = RelationBindInviteMsg.RelationBindInvite.bgRes(label)

    override fun getColorRes(label: Int): Int = RelationBindInviteMsg.RelationBindInvite.colorRes(label)

    /**
     * Opens ChatActivity with the given share params rather than registering anything.
     */
    override fun registerListener(context: Context, params: ShareParams) = ChatActivity.startActivity(context, params)

    override fun findUser(userId: String): User? = UserInfoCache.getInstance().getUser(userId)

    override fun updateUser(user: User?) = UserInfoCache.getInstance().putUser(user)

    override fun clearUnread() = UserInfoCache.getInstance().clear()

    override fun getMessageFactory(): IMessageFactory = HiMessageFactory()

    override fun createTextMsg(type: Int, targetId: String?, content: String?): KwaiMsg = MessageFactory2.createTextMsgWithExtra(type, targetId, content)

    override fun createChorusMsg(type: Int, targetId: String?, feedInfo: FeedVideoChorusMsg.FeedVideoMsgInfo): KwaiMsg = MessageFactory2.createFeedVideoChorusMsg(type, targetId, feedInfo)

    override fun createFeedVideoMsg(type: Int, targetId: String?, feedInfo: FeedVideoMsg.FeedVideoMsgInfo): KwaiMsg = MessageFactory2.createFeedVideoMsg(type, targetId, feedInfo)

    override fun createOfficialMsg(type: Int, targetId: String?, officialMsgInfo: OfficialMsg.OfficialMsgInfo): KwaiMsg = MessageFactory2.createOfficialMsg(type, targetId, officialMsgInfo)

    override fun createIxreNixMsg(type: Int, targetId: String?, feedInfo: IxreNixMsg.IxreNixMsgInfo): KwaiMsg = MessageFactory2.createIxreNixMsg(type, targetId, feedInfo)

    /**
     * The Int parameter named context is passed through as the popup's first argument.
     */
    override fun createActionDialog(context: Int, pageTitle: String, pageButtonName: String): ActionDialog = ForwardFriendPopup(context, pageTitle, pageButtonName)

    override fun resetState() = ImCommonNotifyManager.registerListeners()

    override fun refresh() = UnreadMsgHelper.getInstance().startListening()

    /**
     * Both parameters are ignored; every call builds the list fragment with the fixed arguments
     * true, 0, true.
     */
    override fun createTabFragment(create: Boolean, initTabs: Int): Fragment = ImListFragment.newInstance(true, 0, true)

    /**
     * Shows the IM list dialog on the given manager, despite the hide wording.
     */
    override fun hideInputPanel(supportFragmentManager: FragmentManager) = ImListDialogFragment.show(supportFragmentManager)

    /**
     * Shows the robot list on the given manager.
     */
    override fun showInputPanel(fragmentManager: FragmentManager) = RobotListFragment.show(fragmentManager)

    override fun getDraftStore(): ShareTarget = ChatTabNotifyAction()

    override fun getPinStore(): ShareTarget = CompanionImTaskAction()

    /**
     * Unlike the other store getters, this returns the ImCommonNotifyManager object itself, so
     * every call shares one instance. The others build a new action on each call.
     */
    override fun getBlockStore(): ShareTarget = ImCommonNotifyManager

    override fun getTopStore(): ShareTarget = AiBotIntimateUpgradeAction()

    override fun getUnreadStore(): ShareTarget = AiAgentUpgradeAction()

    override fun getMuteStore(): ShareTarget = ZaiZaiStatusChangeAction()

    override fun getLeaveChatGroupAction(): ShareTarget = LeaveChatGroupAction()

    override fun getChatGroupMemberAction(): ShareTarget = ChatGroupMemberAction()

    override fun getChatGroupInfoAction(): ShareTarget = ChatGroupInfoAction()

    override fun getExtras(): Any = ChatExtras()

    override fun getChatConfig(): InitModule = AtlasInitModule()

    /**
     * Parses message as a JSON EmotionPackage.EmotionInfo and sends it to targetId as an emotion
     * message of type 0, rather than storing a draft.
     */
    override fun saveDraft(targetId: String, message: String) {
        try {
            val messages = mutableListOf<KwaiMsg>()
            val info = JsonUtils.fromJson<EmotionPackage.EmotionInfo>(message, EmotionPackage.EmotionInfo::class.java)
            messages.add(MessageFactory2.createEmotionMsg(0, targetId, info))
            // The callback is null, so only exceptions thrown before or during this call reach the
            // catch below.
            KwaiIMManager.getInstance().sendMessages(messages, null)
        } catch (e: Exception) {
            // Any exception, whether from JSON parsing or from sending, ends here and shows a
            // send-failure toast; nothing is rethrown.
            ToastUtil.showToast("发送消息失败")
        }
    }

    /**
     * Sends message as a type-0 text message to targetId through the same list-and-send path as
     * saveDraft.
     */
    override fun reportEvent(targetId: String, message: String) {
        try {
            val messages = mutableListOf<KwaiMsg>()
            messages.add(MessageFactory2.createTextMsgWithExtra(0, targetId, message))
            KwaiIMManager.getInstance().sendMessages(messages, null)
        } catch (e: Exception) {
            ToastUtil.showToast("发送消息失败")
        }
    }

    override fun createMainFragment(): Fragment = EmojiEmotionListFragment.createInstance()

    override fun createSideFragment(): Fragment = EmotionLenovoFragment()

    override fun createEmojiFragment(emotionPackage: EmotionPackage): Fragment = EmotionListFragment.newInstance(emotionPackage)

    override fun createListFragment(create: Boolean): Fragment = CustomEmotionListFragment.newInstance(create)

    override fun showFragment(fragmentManager: FragmentManager, from: String) = EmotionSearchFragment.show(fragmentManager, from)

    override fun isSupported(activity: Activity): Boolean = ActivityFilter.instance.isAllowed(activity)

    override fun sendRequest(context: Context, bootId: String, mock: Boolean, manual: Boolean): Disposable {
        // The mock flag is forwarded as given, but the fourth argument is always false whatever
        // the caller passes.
        return AiVoiceCallHelper.requestCallInfo(context, bootId, mock, false, manual)
    }

    override fun openAiRoom(context: Context, aiBootInfo: AiChatRoomInfo, fromList: Boolean, manual: Boolean) {
        AiVoiceCallHelper.startVoiceCall(context, aiBootInfo, fromList, manual)
    }

    /**
     * Reads the chat-more badge flag for targetId; returns whether that badge was already shown.
     */
    override fun isBlocked(targetId: String): Boolean = BadgeStateStore.isChatMoreBadgeShown(targetId)

    /**
     * Marks the chat-more badge as shown for the given id; no message is removed.
     */
    override fun removeMessage(groupId: String) = BadgeStateStore.markChatMoreBadgeShown(groupId)

    override fun isEnabled(): Boolean = ConfigHelper.isEnabled()

    /**
     * Reports the locally stored auto-notify flag for the group.
     */
    override fun isFollowing(groupId: String): Boolean = BadgeStateStore.isAutoNotify(groupId)

    /**
     * Writes the auto-notify flag locally first, then posts bandId and enabled to the server.
     */
    override fun setMuted(groupId: String, enabled: Boolean) {
        BadgeStateStore.setAutoNotify(groupId, enabled)
        val params = hashMapOf("bandId" to groupId, "enabled" to enabled)
        // The Disposable is discarded and both handlers are empty, so a failed request leaves the
        // local flag as written with no rollback or message.
        IMDataService.apiService.setBandEnabled(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
    }

    /**
     * Either runs onConfirm at once or shows the notice dialog, whose buttons decide whether
     * onConfirm runs later.
     */
    override fun checkPermission(activity: Activity, roomId: String, onConfirm: () -> Unit) {
        val provider = ServiceLocator.get(UserProfileProvider::class.java)
        // The notice is shown once per user, only when the super team has at least 3 members
        val valid = ConfigHelper.isEnabled()
                && provider.isBarrageOn()
                && (provider.getProfile()?.authorInfo?.userLabelInfo?.drabeFenInfo?.memberCount?.toIntOrNull() ?: 0) >= 3
                && !BadgeStateStore.isGuideShown(provider.getCurrentUserId())
        // When any condition fails, the caller continues immediately with no dialog.
        if (!valid) return onConfirm()
        // The guide is marked before the dialog appears, so it will not show again even if the
        // user dismisses it without pressing a button.
        BadgeStateStore.markGuideShown(provider.getCurrentUserId())
        // The positive button only opens group settings and never calls onConfirm; only the
        // neutral button continues the caller's flow.
        AlertDialog.Builder(activity)
                .setTitle("天团开房通知")
                .setMessage("团长开房时，歌房已支持在天团群聊自动发送进房邀请")
                .setPositiveButton("不，去设置", openGroupSettings(activity))
                .setNeutralButton("知道了", confirmRoomNotice(roomId, provider, onConfirm))
                .show()
    }

    /**
     * If the activity is not a FragmentActivity, null is passed to attach. If no IxreNixView is
     * registered, nothing happens. The trailing Unit keeps the listener's return type.
     */
    private fun openGroupSettings(context: Activity) = { _: DialogInterface, _: Int ->
        ServiceLocator.get(IxreNixView::class.java)?.attach(context as? FragmentActivity)
        Unit
    }

    /**
     * Builds the neutral-button listener: it acknowledges the room notice on the server, then
     * always runs onPass.
     */
    private fun confirmRoomNotice(id: String, provider: UserProfileProvider, onPass: () -> Unit) = { _: DialogInterface, _: Int ->
        if (id.isNotEmpty()) {
            // If the profile lacks a group id, an empty string is sent as groupId.
            val groupId = provider.getProfile()?.authorInfo?.userLabelInfo?.drabeFenInfo?.imGroupId ?: ""
            val params = hashMapOf("groupId" to groupId, "roomId" to id)
            // Fire-and-forget like setMuted: its result and errors are ignored, and onPass runs
            // without waiting for it.
            IMDataService.apiService.ackRoomNotice(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
        }
        onPass()
    }
}
