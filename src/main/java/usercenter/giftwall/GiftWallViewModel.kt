/*
 * Backs a gift wall screen. It reads a user id from the intent, then loads pages of gift cards for
 * three categories from the user center API, with a separate cursor for each category. Requests
 * run on the IO scheduler, and results are delivered on the main thread into one shared LiveData.
 * A category whose cursor is "-1" stops loading. Subscriptions are kept in a CompositeDisposable
 * that onCleared clears.
 */
package usercenter.giftwall

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.data.model.UserGiftWallInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 *
 * @desc: 礼物墙
 */
class GiftWallViewModel : ViewModel() {

  val giftWallLiveData = MutableLiveData<UserGiftWallInfoResponse>()

  private val disposables = CompositeDisposable()

  private var userId: String? = null

  /**
   * An empty string requests the first page. After each load, the cursor holds the value the
   * server returned.
   */
  private var cursorFirst: String? = ""
  private var cursorSecond: String? = ""
  private var cursorThird: String? = ""

  fun getUserId(): String? = userId

  fun readUserId(intent: Intent?) {
    // A missing intent or extra gives an empty string, so loadGiftCards returns at once.
    this.userId = intent?.getStringExtra("user_id") ?: ""
  }

  fun loadGiftCards(cateType: Int) {
    val startTime = System.currentTimeMillis()
    if (userId.isNullOrEmpty()) return
    // Any other cateType requests with an empty cursor, and no cursor is stored for it afterwards.
    val cursor = when (cateType) {
      1 -> cursorFirst
      2 -> cursorSecond
      3 -> cursorThird

      else -> ""
    }
    // "-1" marks a category that has no further pages, so no request is made.
    if (cursor == "-1") {
      return
    }
    // userId is non-empty here because of the check above.
    disposables.add(UserCenterApiService.apiService
      .userGiftCards(userId!!, cateType, cursor)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { onGiftWallLoaded(startTime, cateType, it) },
        { onLoadError(it) }
      ))
  }

  private fun onGiftWallLoaded(
    startTime: Long,
    cateType: Int,
    responseData: UserGiftWallInfoResponse
  ) {
    // Each page replaces the LiveData value (set at once on the main thread, so the tabs' pages that arrive together
    // each reach their tab); only the loaded category's cursor moves forward.
    giftWallLiveData.value = responseData
    if (cateType == 1) {
      cursorFirst = responseData.cursor
    } else if (cateType == 2) {
      cursorSecond = responseData.cursor
    } else if (cateType == 3) {
      cursorThird = responseData.cursor
    }
  }

  private fun onLoadError(throwable: Throwable) {
    ErrorManager.handleError(throwable)
  }

  /**
   * Clearing disposes of requests still in flight, so no result reaches the LiveData after the
   * ViewModel is gone.
   */
  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }
}
