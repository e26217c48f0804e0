/*
 * Decides whether to fetch a list of suggested authors and publish it through followList, and
 * sends a chosen set of user ids back to the server. The decision to show is kept in
 * AppPreferences as a counter that stops at two and a last-shown time that must be at least a day
 * old. Both network calls subscribe on the io scheduler and deliver on the main thread. Failures
 * are dropped silently.
 */
package app.dropcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowListViewModel : ViewModel() {
    val followList = MutableLiveData<ArrayList<AuthorInfo>>()

    companion object {
        // One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), which still fits in an Int.
        const val SHOW_INTERVAL_MILLIS = 24 * 60 * 60 * 1000
    }

    fun maybeShowFollowList() {
        if (PatchProxy.applyVoid(null, this, FollowListViewModel::class.java, "1")) return

        val isShowFollowList = AppPreferences.getInstance().getInt("KEY_IS_SHOW_FOLLOW_LIST", 0)
        // The counter goes up once per successful fetch, so the list is fetched at most twice in
        // total.
        if (isShowFollowList >= 2) {
            return
        }
        val lastShowFollowListTime = AppPreferences.getInstance().getLong("KEY_LAST_SHOW_FOLLOW_LIST_TIME", 0)
        if (System.currentTimeMillis() - lastShowFollowListTime < SHOW_INTERVAL_MILLIS) {
            return
        }
        NetworkClient.getInstance().apiService.getGoodAuthorList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AppPreferences.getInstance().let { preferences ->
                    preferences.putInt("KEY_IS_SHOW_FOLLOW_LIST", isShowFollowList + 1)
                    preferences.putLong("KEY_LAST_SHOW_FOLLOW_LIST_TIME", System.currentTimeMillis())
                }
                if (it.isNotEmpty()) {
                    followList.postValue(it)
                }
            }, {

            })
    }

    fun uploadUserIds(isdList: List<String>) {
        if (PatchProxy.applyVoidOneRefs(isdList, this, FollowListViewModel::class.java, "2")) return

        val data = HashMap<String, Any>().also { it["userIds"] = isdList }
        NetworkClient.getInstance().apiService.followGoodAuthor(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            })
    }
}
