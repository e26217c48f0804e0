/*
 * Provides a pin/unpin entry for a conversation menu built on ConfigItem. isSelectable tells
 * whether the conversation is already pinned, and that picks the branch in onSelected. A pinned
 * conversation is unpinned at once. Otherwise the code first queries conversations through
 * KwaiIMManager, enforces a limit of five pinned ones, and only then pins. Each successful change
 * posts a ReplaceConversationEvent on the default EventBus. After a pin, conversations in
 * categories 97, 98, or 99 (99 only when ChatFlags is enabled) are also removed from that
 * category.
 */
package app.helpers

import android.util.Pair
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.feature.api.social.im.event.ReplaceConversationEvent
import com.kwai.hisense.features.social.im.ui.FuncList
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.sun.hisense.R
import chatui.ChatFlags
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus

internal class StickyConversationItem(conversation: KwaiConversation) :
        ConfigItem<KwaiConversation>(conversation) {

    override fun getLayoutId() = R.drawable.ic_chat_stick

    /**
     * Hides the item for conversations whose target is an official account; when the cache has no
     * user for the target, the ?. call yields null, null != true holds, and the item is shown.
     */
    override fun matches(item: KwaiConversation) = UserInfoCache.getInstance().getUser(item.target)?.isOfficial != true

    // A priority of 50 marks a conversation that is pinned to the top
    override fun isSelectable(item: KwaiConversation) = item.priority == 50

    override fun getPriority() = FuncList.STICK.type

    override fun getTitle() = "置顶"

    override fun getSubtitle(): String? = "取消置顶"

    override fun getIconRes(): Int? = R.drawable.ic_chat_unstick

    override fun onSelected(conversation: KwaiConversation) {
        // Already pinned: stickyOnTop is called with false to unpin, and the event is posted only
        // from onSuccess.
        if (isSelectable(conversation)) {
            KwaiIMManager.getInstance().stickyOnTop(conversation, false, object : KwaiCallback {
                override fun onSuccess() {
                    EventBus.getDefault().post(ReplaceConversationEvent(conversation))
                }

                override fun onError(code: Int, msg: String?) {
                }
            })
        } else {
            // Not pinned: conversations are fetched first so the pin limit can be checked before
            // anything changes.
            KwaiIMManager.getInstance().getConversationByConditions(0, 6, Pair(50, false) as Pair<Int, Boolean>?, Pair(java.lang.Long.MAX_VALUE, false)as Pair<Long, Boolean>?, true,
                object :KwaiValueCallback<List<KwaiConversation>>(){

                    override fun onSuccess(conversations: List<KwaiConversation>?) {
                        // Only results with priority 50 are counted, and a null list counts as 0.
                        // Example: five such results give 5 >= 5, so the toast shows and
                        // stickyOnTop is not called; four results lead to a pin.
                        if ((conversations?.count { it.priority == 50 } ?: 0) >= 5) {
                            ToastUtil.showToast("最多置顶5条私信")
                        } else {
                            KwaiIMManager.getInstance().stickyOnTop(
                                conversation,
                                true,
                                object : KwaiCallback {
                                    override fun onSuccess() {
                                        EventBus.getDefault()
                                            .post(ReplaceConversationEvent(conversation))
                                        // Each category removal builds its own one-element list
                                        // and runs only after the pin succeeded.
                                        if(conversation.category == 99 && ChatFlags.INSTANCE.isEnabled()) {
                                            val list:MutableList<KwaiConversation> = ArrayList()
                                            list.add(conversation)
                                            KwaiIMManager.getInstance().removeConversations(list, 99,null)
                                        }
                                        if(conversation.category == 98) {
                                            val list:MutableList<KwaiConversation> = ArrayList()
                                            list.add(conversation)
                                            KwaiIMManager.getInstance().removeConversations(list, 98,null)
                                        }
                                        if(conversation.category == 97) {
                                            val list:MutableList<KwaiConversation> = ArrayList()
                                            list.add(conversation)
                                            KwaiIMManager.getInstance().removeConversations(list, 97,null)
                                        }
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                    }
                                })
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        // Only a failed query sends this KRN event with result fail; the success
                        // paths send nothing on KrnEventBus.
                        KrnEventBus.sendEvent("HSConversationOnTopResult", HashMap<String, String>().apply {
                            put("result", "fail")
                            put("desc", "设置失败")
                        })
                    }
                })
        }
    }
}
