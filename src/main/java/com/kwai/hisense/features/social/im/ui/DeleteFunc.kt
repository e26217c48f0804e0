/*
 * A conversation menu action that deletes a chat after the user confirms in a dialog. The action
 * is offered unless the target resolves to a user whose isOfficial is not false. On confirm it
 * first calls IMDataService.clearContext with the conversation's target id on the IO scheduler.
 * Only when that call succeeds, back on the main thread, does it ask the IM SDK to delete the
 * conversation; if clearContext fails, the error goes to ErrorReporter and the conversation is
 * left in place. A successful SDK deletion posts a DeleteConversationEvent and then refreshes the
 * chat list and the unread count.
 */
package com.kwai.hisense.features.social.im.ui

import chatmenu.ChatMenuFunc
import com.zalmevik.feature.api.social.im.event.DeleteConversationEvent
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.util.ImUserInfoManager
import com.kwai.hisense.features.social.im.util.ImUtils
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.sun.hisense.R
import common.ActivityHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.ErrorReporter
import org.greenrobot.eventbus.EventBus
import unread.ChatUnreadManager

class DeleteFunc(conversation: KwaiConversation) :
    ChatMenuFunc<KwaiConversation>(conversation) {
    override val funcType: Int
        get() = FuncList.DELETE.type

    override val title: String
        get() = "删除"


    override fun isAvailableFor(conversation: KwaiConversation): Boolean {
        val user: User? = ImUserInfoManager.instance().getUserInfo(conversation.target)
        // A target with no cached user info still gets the option. A known user keeps it only when
        // isOfficial compares equal to false.
        return user == null || user.isOfficial == false
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_chat_menu_delelte
    }

    override fun operate(conversation: KwaiConversation) {
        // The dialog is attached to whatever activity ActivityHolder reports as current when the
        // menu item is used.
        val dialog = AlertDialog.Builder(ActivityHolder.currentActivity())
                .setTitle("删除并清空聊天记录")
                .setMessage("删除后，该聊天记录无法恢复")
                .setNegativeButton(R.string.cancel) { di, i ->
                    di.dismiss()
                }
                .setPositiveButton(R.string.ok) { di, i ->
                    di.dismiss()
                    val map = HashMap<String, String>()
                    map["targetId"] = conversation.target.toString()
                    // The map carries only the target id, stringified, under the key targetId.
                    IMDataService.instance().clearContext(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Nesting the SDK call inside the success callback makes the local
                                // deletion wait for clearContext, so a failed first step never
                                // removes the conversation.
                                KwaiIMManager.getInstance().deleteConversation(conversation, object :
                                        KwaiCallback {
                                    override fun onSuccess() {
                                        // Listeners get the event before the list and unread badge
                                        // are refreshed.
                                        EventBus.getDefault().post(DeleteConversationEvent(conversation))
                                        ImUtils.refresh()
                                        ChatUnreadManager.instance().refreshUnread()
                                    }

                                    override fun onError(code: Int, message: String?) {
                                    }
                                })
                            }, {
                                ErrorReporter.report(it)
                            })
                }
                .create()
        dialog.show()
    }
}
