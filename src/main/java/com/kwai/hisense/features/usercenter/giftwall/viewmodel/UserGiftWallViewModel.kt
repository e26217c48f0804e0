/*
 * Reads a user id from the launching intent and loads that user's gift wall into LiveData. Call
 * prepareData before loadData. The request runs on an IO thread and delivers on the main thread,
 * where the response goes to giftWallInfo and errors go to ErrorManager.
 */
package com.kwai.hisense.features.usercenter.giftwall.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.data.model.UserGiftWallInfoResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.network3.ErrorManager

class UserGiftWallViewModel : ViewModel() {

  var userId: String? = null
    private set

  val giftWallInfo = MutableLiveData<UserGiftWallInfoResponse>()

  fun prepareData(intent: Intent?) {
    // A missing intent or extra becomes an empty string, so loadData returns without sending a
    // request.
    userId = intent?.getStringExtra("user_id") ?: ""
  }

  fun loadData() {
    if (userId.isNullOrEmpty()) {
      return
    }
    userId?.let { id ->
      UserCenterApiService.getApiService().userGiftCards(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          giftWallInfo.postValue(it)
        }, {
          ErrorManager.handleError(it)
        })
    }
  }
}
