/*
 * Reads room parameters from the launching Intent, fetches stat info, and publishes it through
 * resultLiveData. Call readIntent before loadSeltaLia, because the request uses roomId.
 * notifyPartner reads the latest published result. Every subscription is added to one
 * CompositeDisposable, which is disposed in onCleared.
 */
package seltalia

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.data.response.SeltaLiaResponse
import duet.api.DuetRoomApi
import com.kwai.sun.hisense.util.preference.UserInfoStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

class SeltaLiaViewModel : ViewModel() {

  var roomId: String = ""
    private set
  var matchType = MATCH_TYPE_NONE
    private set
  var draftId: Long = -1L
    private set
  private var disposables = CompositeDisposable()
  val resultLiveData = MutableLiveData<SeltaLiaResponse>()

  fun readIntent(intent: Intent?) {
    // A missing intent or extra falls back to an empty id, MATCH_TYPE_NONE and -1.
    roomId = intent?.getStringExtra("room_id") ?: ""
    matchType = intent?.getIntExtra("match_type", MATCH_TYPE_NONE) ?: MATCH_TYPE_NONE
    draftId = intent?.getLongExtra("draft_id", -1L) ?: -1L
  }

  fun loadSeltaLia() {
    disposables.add(
      DuetRoomApi.getService().getStatInfo(roomId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer {
            // postValue delivers later, so a read of value made right after this may still see the
            // old result.
            resultLiveData.postValue(it)
          },
          Consumer {
            ErrorManager.handleError(it)
          }
        )
    )
  }

  fun notifyPartner(callback: (success: Boolean) -> Unit) {
    var partnerId = ""
    // 取结果中不是当前用户的玩家作为对方
    resultLiveData.value?.players?.forEach {
      if (it.userId != UserInfoStore.getInstance().getUserId()) {
        partnerId = it.userId
      }
    }
    if (partnerId.isEmpty()) {
      return
    }
    ServiceLocator.get(AppFeatureApi::class.java).showConfirmDialog(
      disposables,
      partnerId,
      "",
      { success, _ -> callback(success) },
      "",
      "",
      ""
    )
  }

  override fun onCleared() {
    super.onCleared()
    disposables?.dispose()
  }

  companion object {
    const val MATCH_TYPE_NONE = 0
    const val MATCH_TYPE_SINGLE = 1
    const val MATCH_TYPE_DUET = 2
  }
}
