package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.imsdk.KwaiCallback
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback

/**
 * Activity-wide state of the conversation list: getUnreadCount() carries a refresh flag, and the
 * list (ImListFragment) rebinds all rows when it becomes 1. In an aggregate box
 * (AggregateImListActivity) the session id is the box's category.
 */
class SessionUnreadViewModel : ViewModel() {
    private val unreadCount = MutableLiveData<Int>()
    private var sessionId: String = ""

    fun getUnreadCount(): MutableLiveData<Int> = unreadCount

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun getSessionId(): String = sessionId

    /**
     * Marks every conversation of the box's category read ("one-click read"), then refreshes the
     * unread badges and has the list rebind its rows.
     */
    fun clearUnreadCount() {
        val category = sessionId.toIntOrNull() ?: return
        KwaiIMManager.getInstance().getConversationList(category, object : KwaiValueCallback<List<KwaiConversation>>() {
            override fun onSuccess(conversations: List<KwaiConversation>?) {
                val unread = conversations.orEmpty().filter { it.unreadCount > 0 }
                if (unread.isEmpty()) return
                var pending = unread.size
                val done = {
                    pending--
                    if (pending == 0) {
                        ConversationUtil.refreshUnreadCount()
                        unreadCount.postValue(1)
                    }
                }
                for (conversation in unread) {
                    KwaiIMManager.getInstance().setMessageRead(conversation, object : KwaiCallback {
                        override fun onSuccess() = done()
                        override fun onError(errorCode: Int, errorMsg: String?) = done()
                    })
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        })
    }
}
