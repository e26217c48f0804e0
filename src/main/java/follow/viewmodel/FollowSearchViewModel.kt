/*
 * Backs a follow-search screen: updateRelation searches the user's friend list for a keyword and
 * publishes the keyword together with the matching users, while updateFollow sends a
 * special-follow toggle and reports the outcome. Both requests run on the io scheduler and deliver
 * on the main thread, so LiveData values are set directly. Only one search runs at a time, tracked
 * in searchDisposable apart from the follow requests in disposables, and onCleared releases both.
 */
package follow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.model.sun.hisense.ui.event.SpecialFollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.hisense.features.usercenter.data.UserCenterApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import userrelation.UserRelationViewModel

import app.network3.ErrorManager

class FollowSearchViewModel : ViewModel(), UserRelationViewModel {

  private var searchDisposable: Disposable? = null

  val disposables = CompositeDisposable()

  val searchResultsLiveData = MutableLiveData<Pair<String, List<AuthorInfo>>>()
  val followSuccessLiveData = MutableLiveData<Pair<String, Boolean>>()
  val followFailureLiveData = MutableLiveData<Pair<String, Boolean>>()

  override fun getUserListData(): MutableLiveData<Pair<String, List<AuthorInfo>>> = searchResultsLiveData
  override fun getFollowStatus(): MutableLiveData<Pair<String, Boolean>> = followFailureLiveData
  override fun getRemoveStatus(): MutableLiveData<Pair<String, Boolean>> = followSuccessLiveData

  /**
   * Sends action "1" to follow or "0" to unfollow. Follow requests do not cancel each other, so
   * several can be in flight at once.
   */
  override fun updateFollow(userId: String, isFollow: Boolean) {
    disposables.add(
      UserCenterApiService.apiService.specialFollow(
        hashMapOf(
          "uid" to userId,
          "action" to if (isFollow) "1" else "0"
        )
      ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Only a successful follow is published to LiveData; a successful unfollow is announced
          // only through the EventBus post below.
          if (isFollow) {
            followSuccessLiveData.value = Pair(userId, isFollow)
          }
          // 关注事件通知
          EventBus.getDefault().post(SpecialFollowEvent(userId, isFollow))
        }, {
          ErrorManager.handleError(it)
          // Publishes the inverse of the requested state so observers can restore the previous
          // one; for example, a failed follow of "42" yields ("42", false).
          followFailureLiveData.value = Pair(userId, !isFollow)
        })
    )
  }

  override fun updateRelation(uid: String?, relationType: Int, keyword: String) {
    // Cancels the previous search so that a slower, older response cannot overwrite the results
    // for a newer keyword.
    searchDisposable?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
    // A null uid is sent as an empty userId, and on success the keyword is paired with the results
    // so observers can tell which query they belong to.
    searchDisposable = UserCenterApiService.apiService.searchFriendList(
      hashMapOf<String, Any>(
        "userId" to (uid ?: ""),
        "relationType" to relationType,
        "keyword" to keyword
      )
    ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        searchResultsLiveData.value = Pair(keyword, it.userInfos)
      }, {
        // On failure nothing is published, so the last results stay in searchResultsLiveData.
        ErrorManager.handleError(it)
      })
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
    // searchDisposable is not in the composite, so it has to be disposed separately here.
    searchDisposable?.dispose()
  }
}
