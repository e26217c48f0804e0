/*
 * Keeps list settings for user room status and fetches status info for batches of user ids.
 * readArguments fills the entrance flag and category id from a Bundle. refreshUserRoomStatus posts
 * the ids and hands the response map to the callback on the main thread. It keeps each
 * subscription so that onCleared can clear it.
 */
package com.kwai.hisense.features.social.im.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.kwai.hisense.features.social.im.model.UserExtraInfoResponse
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.kwai.sun.hisense.util.okhttp.ApiClient
import qb0.CollectionChecks

class UserRoomStatusViewModel : ViewModel() {

  companion object {
    const val SHOW_ROOM_ENTRANCE_KEY = "KEY_SHOW_ROOM_ENTRANCE"
    const val CATEGORY_ID_KEY = "KEY_CATEGORY_ID"
  }

  private var pageIndex = 0
  private var pageSize = 50

  private var showRoomEntrance = true
  private var categoryId = 0

  private val disposables = CompositeDisposable()

  fun isShowRoomEntrance(): Boolean {
    return showRoomEntrance
  }

  fun getCategoryId(): Int {
    return categoryId
  }

  fun getPageSize(): Int {
    return pageSize
  }

  fun readArguments(arguments: Bundle) {
    if (PatchProxy.applyVoidOneRefs(arguments, this, UserRoomStatusViewModel::class.java, "1")) {
      return
    }
    showRoomEntrance = arguments.getBoolean(SHOW_ROOM_ENTRANCE_KEY, true)
    // A missing key keeps the current categoryId, which starts at 0.
    categoryId = arguments.getInt(CATEGORY_ID_KEY, categoryId)
  }

  /**
   * Rounds count down to a whole number of pages using integer division: with pageSize 50, 120
   * gives 100 and 49 gives 0.
   */
  fun floorToPageSize(count: Int): Int {
    return (count / pageSize) * pageSize
  }

  fun refreshUserRoomStatus(ids: List<Long>, callBack: (Map<Long, UserExtraInfoResponse.ExtraInfo>) -> Unit) {
    if (PatchProxy.applyVoidTwoRefs(ids, callBack, this, UserRoomStatusViewModel::class.java, "2")) {
      return
    }
    // An empty id list sends no request and never calls the callback.
    if (CollectionChecks.isEmpty(ids)) {
      return
    }
    val param = HashMap<String, Any>()
    param["userIds"] = ids
    // The callback runs only when the response and its responseMap are both non-null.
    disposables.add(
        ApiClient.getInstance().apiService.getRoomStatusByUserIds(param).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(
            { response ->
              response?.responseMap?.let { callBack.invoke(it) }
            },
            { })
    )
  }

  override fun onCleared() {
    if (PatchProxy.applyVoid(null, this, UserRoomStatusViewModel::class.java, "3")) {
      return
    }
    super.onCleared()
    disposables.clear()
  }

}
