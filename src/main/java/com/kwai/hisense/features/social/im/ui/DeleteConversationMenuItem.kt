/*
 * Provides a delete action for a conversation menu. The action is not offered for conversations
 * with cached official accounts. Selecting it asks for confirmation in a dialog on the current
 * activity. On confirm, it clears the target's chat history on the server and, only if that call
 * succeeds, deletes the local conversation through the IM SDK. A successful local delete posts a
 * DeleteConversationEvent and refreshes both unread counters. A failed server call goes to
 * ErrorManager.
 */
package com.kwai.hisense.features.social.im.ui

import android.content.DialogInterface
import app.chat.tracking.UnreadMsgHelper
import app.helpers.ConfigItem
import app.helpers.ActivityUtilsKt
import com.kwai.hisense.features.social.im.IMDataService
import app.network3.ErrorManager
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class DeleteConversationMenuItem(conversation: KwaiConversation) :
    ConfigItem<KwaiConversation>(conversation) {

    override fun getLayoutId(): Int {
        return R.drawable.ic_chat_menu_delelte
    }

    override fun getPriority(): Int {
        return FuncList.DELETE.type
    }

    /**
     * Defaults to available when the target user is not in UserInfoCache, so an uncached official
     * account still gets this item.
     */
    override fun matches(item: KwaiConversation): Boolean {
        var available = true
        val user: User? = UserInfoCache.getInstance().getUser(item.getTarget())
        if (user != null) {
            available = user.isOfficial.not() // 官方账号的私信不能删除
        }
        return available
    }

    override fun onSelected(conversation: KwaiConversation) {

        // With no current activity, selecting the item does nothing and no dialog appears.
        ActivityUtilsKt.getCurrentActivity()?.let { activity ->

            AlertDialog.Builder(activity)
                .setTitle("删除并清空聊天记录")
                .setMessage("删除后，该聊天记录无法恢复")
                .setNegativeButton(activity.getString(R.string.cancel)) { dialog, which -> onDeleteCancel(dialog, which) }
                .setPositiveButtonRes(R.string.ok) { dialog: DialogInterface, which ->
                    onDeleteConfirm(conversation, dialog, which)
                }.create().let { dialog ->
                    dialog.show()
                }
        }

    }

    /**
     * Runs after the IM SDK deletes the local conversation. It posts the event for subscribers,
     * then refreshes the unread count through ConversationUtil and UnreadMsgHelper.
     */
    class DeleteConversationCallback(private val conversation: KwaiConversation) : KwaiCallback {
        override fun onSuccess() {
            EventBus.getDefault().post(DeleteConversationEvent(conversation))
            ConversationUtil.refreshUnreadCount()
            UnreadMsgHelper.getInstance().requestRefresh()
        }

        override fun onError(code: Int, msg: String?) {

        }
    }

    override fun getTitle(): String = "删除"

    companion object {

        @JvmStatic
        fun onDeleteConfirm(conversation: KwaiConversation, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val args: MutableMap<String, String> = HashMap()
            // The request carries only the target id, converted to a string.
            args["targetId"] = conversation.target.toString()
            // 先在服务端删除聊天记录，成功后再删除本地会话
            IMDataService.apiService.clearContext(args).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Runs on the main thread because of observeOn. The local delete is never
                    // attempted when the server call reports an error.
                    KwaiIMManager.getInstance().deleteConversation(
                        conversation,
                        DeleteConversationCallback(conversation)
                    )
                }, { ErrorManager.handleError(it) })
        }

        @JvmStatic
        fun onDeleteCancel(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

}
