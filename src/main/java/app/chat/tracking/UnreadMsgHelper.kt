package app.chat.tracking

import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.OnKwaiConversationChangeListener

/**
 * Keeps the app's message badges in step with the chats: once listening (ChatFacade.refresh), every
 * change or deletion of a conversation asks for a redraw of the counts, as the conversation menus
 * do after hiding or deleting one (requestRefresh).
 */
class UnreadMsgHelper private constructor() {

    private var listening = false

    private val listener = object : OnKwaiConversationChangeListener {
        override fun onKwaiConversationChanged(reason: Int, conversations: List<KwaiConversation>?) {
            requestRefresh()
        }

        override fun onKwaiConversationDelete(reason: Int, conversations: List<KwaiConversation>) {
            requestRefresh()
        }
    }

    /** Starts following the conversations; later calls change nothing. */
    @Synchronized
    fun startListening() {
        if (listening) return
        listening = true
        KwaiIMManager.getInstance().registerConversationChangeListener(listener)
        requestRefresh()
    }

    fun requestRefresh() {
        ConversationUtil.refreshUnreadCount()
    }

    companion object {
        private val instance = UnreadMsgHelper()

        @JvmStatic
        fun getInstance(): UnreadMsgHelper = instance
    }
}
