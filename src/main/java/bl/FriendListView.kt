package bl

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.userinfo.AuthorInfo

/**
 * What a relation list (fans, follows, friends) asks of its view model: special-follow changes
 * and keyword search, with their results as live data of (user id or keyword, value).
 */
interface FriendListView {
    fun observeFollowSuccessResults(): MutableLiveData<Pair<String, Boolean>>

    fun observeFollowError(): MutableLiveData<Pair<String, Boolean>>

    fun observeSearchResults(): MutableLiveData<Pair<String, List<AuthorInfo>>>

    fun setSpecialFollow(userId: String, follow: Boolean)

    fun doSearch(userId: String?, relationType: Int, keyword: String)
}
