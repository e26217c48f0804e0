package app.ktv.common

import androidx.fragment.app.Fragment
import com.didi.drouter.annotation.Service
import com.zalmevik.feature.apis.message.model.UnreadMessageItem
import com.zalmevik.features.social.message.ui.ImMainFragment
import message.UnreadMessageHost

/**
 * Registered as the UnreadMessageHost service. All counts live in the UnreadCounts singleton, so
 * this provider keeps no state.
 */
@Service(function = [UnreadMessageHost::class], cache = 2)
class MessageTabProvider : UnreadMessageHost {
    override fun getUnreadCount(): Int {
        return UnreadCounts.getInstance().totalCount
    }

    override fun getHostFragment(): Fragment {
        // Each call returns a new fragment instance.
        return ImMainFragment()
    }

    override fun onUnreadMessage(item: UnreadMessageItem) {
        UnreadCounts.getInstance().unreadItem = item
    }

    /**
     * Only the chat part of the counts is set here. The total is read back through totalCount.
     */
    override fun updateUnreadCount(count: Int) {
        UnreadCounts.getInstance().chatCount = count
    }
}
