/*
 * Provides a hide action that removes a conversation's entry from the local list without clearing
 * its chat history. Like the delete item, it is unavailable for cached official accounts.
 * Selecting it reports the confirm dialog as shown, opens the dialog on the current activity, and
 * reports the choice with is_comfirm set to 0 for cancel and 1 for confirm. On confirm, the IM SDK
 * deletes the conversation with false as the second argument. Success posts the same
 * DeleteConversationEvent and refreshes unread counts.
 */
package com.kwai.hisense.features.social.im.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import app.analytics.KanasReporter
import app.chat.tracking.UnreadMsgHelper
import app.helpers.ConfigItem
import app.helpers.ActivityUtilsKt
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus

class HideConversationMenuItem(conversation: KwaiConversation) :
    ConfigItem<KwaiConversation>(conversation) {

    override fun getLayoutId(): Int {
        return R.drawable.ic_chat_menu_invisible
    }

    override fun getPriority(): Int {
        return FuncList.INVISIBLE.type
    }

    /**
     * Returns true when the target user is missing from UserInfoCache; only a cached official user
     * turns the item off.
     */
    override fun matches(item: KwaiConversation): Boolean {
        var available = true
        val user: User? = UserInfoCache.getInstance().getUser(item.getTarget())
        if (user != null) {
            available = user.isOfficial.not() // 官方账号的私信不能隐藏
        }

        return available
    }

    override fun onSelected(conversation: KwaiConversation) {

        ActivityUtilsKt.getCurrentActivity()?.let { activity ->

            KanasReporter.reportElementShow("PRIVATE_MESSAGE_SET_hideconfirm")

            AlertDialog.Builder(activity)
                .setTitle("不显示该聊天")
                .setMessage("隐藏当前对话入口，并不删除聊天记录，有新消息时重新展示")
                .setNegativeButton(activity.getString(R.string.cancel)) { dialog, which ->
                    onHideCancel(
                        dialog,
                        which
                    )
                }
                .setPositiveButtonResAutoDismiss(R.string.ok, true) { dialog: DialogInterface, which ->
                    onHideConfirm(
                        conversation,
                        dialog,
                        which
                    )
                }.create().let { dialog ->
                    dialog.show()
                }
        }

    }

    /**
     * Success is handled exactly as in the delete item and reuses DeleteConversationEvent, so
     * subscribers cannot tell a hidden conversation from a deleted one by the event type.
     */
    class HideConversationCallback(private val conversation: KwaiConversation) : KwaiCallback {
        override fun onSuccess() {
            EventBus.getDefault().post(DeleteConversationEvent(conversation))
            ConversationUtil.refreshUnreadCount()
            UnreadMsgHelper.getInstance().requestRefresh()
        }

        override fun onError(code: Int, msg: String?) {
            // Failure is only logged: no event is posted and no counts are refreshed.
            Log.w("HideConversationMenuItem", "hide conversation failed: code=$code, msg=$msg")
        }
    }

    override fun getTitle(): String = "不显示"

    companion object {

        @JvmStatic
        fun onHideCancel(dialog: DialogInterface, which: Int) {
            KanasReporter.reportOperationTaskWithParams(
                "PRIVATE_MESSAGE_SET_hideconfirm",
                Bundle().apply {
                    putString("is_comfirm" , "0")
                })

            dialog.dismiss()
        }

        @JvmStatic
        fun onHideConfirm(conversation: KwaiConversation, dialog: DialogInterface, which: Int) {
            // Dismisses the dialog before reporting and deleting; which is not used.
            dialog.dismiss()

            KanasReporter.reportOperationTaskWithParams(
                "PRIVATE_MESSAGE_SET_hideconfirm",
                Bundle().apply {
                    putString("is_comfirm" , "1")
                })

            // 只删除本地会话入口，不删除聊天记录
            KwaiIMManager.getInstance().deleteConversation(
                conversation,
                false,
                HideConversationCallback(conversation)
            )
        }
    }
}
