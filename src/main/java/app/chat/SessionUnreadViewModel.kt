package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-wide state of the conversation list: getUnreadCount() carries a refresh flag, and the
 * list (ImListFragment) rebinds all rows when it becomes 1.
 */
class SessionUnreadViewModel : ViewModel() {
    private val unreadCount = MutableLiveData<Int>()

    fun getUnreadCount(): MutableLiveData<Int> = unreadCount
}
