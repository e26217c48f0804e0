/*
 * Backs a playlist create-or-rename screen: it takes the name and list id from the screen's
 * arguments, sends requests through the data client on an IO thread, and posts results or errors
 * to LiveData on the main thread. All subscriptions share one CompositeDisposable that is cleared
 * with the ViewModel.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import app.network3.ErrorManager

class RoomEditPlayListViewModel: ViewModel() {
  private val disposables = CompositeDisposable()
  val detailLiveData = MutableLiveData<PlayListDetail>()
  val nameLiveData = MutableLiveData<String>()
  val createErrorLiveData = MutableLiveData<Throwable>()
  val updateErrorLiveData = MutableLiveData<Throwable>()

  var playListName = ""
  var listId = ""

  /**
   * A null bundle or a missing key leaves the field as an empty string; it must run before
   * updatePlayListName, which needs listId.
   */
  fun loadArguments(arguments: Bundle?) {
    // If this PatchProxy call returns true, the method returns without running its own body.
    if(PatchProxy.applyVoidOneRefs(arguments, this, RoomEditPlayListViewModel::class.java, "3")) {
      return
    }
    playListName = arguments?.getString("name") ?: ""
    listId = arguments?.getString("list_id") ?: ""
  }

  fun createPlayList(name: String) {
    if(PatchProxy.applyVoidOneRefs(name, this, RoomEditPlayListViewModel::class.java, "5")) {
      return
    }

    val args = HashMap<String, String>()
    args["name"] = name
    disposables.add(
        IxreNixDataClient.dataClient.createPlaylist(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
          ToastUtil.showToast("创建成功")
          // Observers of detailLiveData always receive the detail with type already set to 2.
          it.type = 2
          detailLiveData.value = it
        }, {
          ErrorManager.handleError(it)
          // Create failures go through ErrorManager first, then reach observers separately from
          // rename failures.
          createErrorLiveData.value = it
        }))

  }

  fun updatePlayListName(name: String) {
    if(PatchProxy.applyVoidOneRefs(name, this, RoomEditPlayListViewModel::class.java, "6")) {
      return
    }

    // Without a list id the rename is skipped silently: no request is sent and no error is posted.
    if (listId.isNullOrEmpty()) {
      return
    }
    val args = HashMap<String, String>()
    args["name"] = name
    args["listId"] = listId
    disposables.add(
        IxreNixDataClient.dataClient.updatePlaylist(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
          ToastUtil.showToast("修改成功")
          // The name posted is the one sent, not a value read from the response.
          nameLiveData.value = name
        }, {
          ErrorManager.handleError(it)
          updateErrorLiveData.value = it
        }))
  }

  override fun onCleared() {
    if (PatchProxy.applyVoid(null, this, RoomEditPlayListViewModel::class.java, "4")) {
      return
    }

    super.onCleared()
    // Clearing disposes pending requests, so their callbacks do not write to LiveData after the
    // ViewModel is gone.
    disposables.clear()
  }
}
