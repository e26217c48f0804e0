package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the discover-friends screen and its lists (activity scope): a list asks for another tab
 * by posting its index (0 recommended, 1 contacts, 2 Kuaishou) and the activity switches to it.
 */
class DiscoverFriendsViewModel : ViewModel() {
    val selectedTabIndex = MutableLiveData<Int>()
}
