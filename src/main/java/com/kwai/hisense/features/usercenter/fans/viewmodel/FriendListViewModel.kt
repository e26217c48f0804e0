/*
 * Backs a friend list screen through FriendListView. It sends special-follow toggles and keyword
 * searches to UserCenterApiService, runs each request on the io scheduler, and delivers results on
 * the main thread into the LiveData returned by the observe methods. Follow requests go into
 * disposables, while only the newest search is kept in searchDisposable. Both are disposed in
 * onCleared.
 */
package com.kwai.hisense.features.usercenter.fans.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bl.FriendListView
import com.zalmevik.framework.common.model.sun.hisense.ui.event.SpecialFollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.network3.ErrorManager

class FriendListViewModel : ViewModel(), FriendListView {
    private var searchDisposable: Disposable? = null
    val disposables = CompositeDisposable()
    /**
     * Set only after a successful request that turned special follow on; successful unfollows emit
     * nothing here.
     */
    val followSuccessResults = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Carries the opposite of the requested state so the UI can roll back. For example, a failed
     * follow=true posts (userId, false).
     */
    val followErrorResults = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Pairs each result list with its keyword, so observers can tell which query produced it.
     */
    val searchResults = MutableLiveData<Pair<String, List<AuthorInfo>>>()

    override fun observeFollowSuccessResults() = followSuccessResults

    override fun observeFollowError() = followErrorResults

    override fun observeSearchResults() = searchResults

    override fun setSpecialFollow(userId: String, follow: Boolean) {
        disposables.add(UserCenterApiService.apiService
            .specialFollow(HashMap<String, String>().apply {
                put("uid", userId)
                put("action", if (follow) "1" else "0")
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (follow) {
                    followSuccessResults.value = Pair(userId, follow)
                }
                // Posted on every success, whether following or unfollowing.
                EventBus.getDefault().post(
                    SpecialFollowEvent(
                        userId,
                        follow
                    )
                )
            }, {
                ErrorManager.handleError(it)
                followErrorResults.value = Pair(userId, !follow)
            })
        )
    }

    override fun doSearch(userId: String?, relationType: Int, keyword: String) {
        // Cancels a still-running search so an older response can't overwrite results for the
        // newer keyword.
        searchDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        searchDisposable = UserCenterApiService.apiService
            .searchFriendList(HashMap<String, Any>().apply {
                put("userId", userId ?: "")
                put("relationType", relationType)
                put("keyword", keyword)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchResults.value = Pair(keyword, it.userInfos)
            }, {
                // Failures only reach ErrorManager, so searchResults keeps its previous value.
                ErrorManager.handleError(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        searchDisposable?.dispose()
    }
}
