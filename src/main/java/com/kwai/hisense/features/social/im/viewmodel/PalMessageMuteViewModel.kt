/*
 * ViewModel that sends a switch-status change for a target user to the API service, running the
 * request on the IO scheduler and observing it on the Android main thread.
 */
package com.kwai.hisense.features.social.im.viewmodel

import androidx.lifecycle.ViewModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.kwai.sun.hisense.util.okhttp.ApiClient

class PalMessageMuteViewModel : ViewModel() {

  fun changeSwitchStatus(targetUserId: Int, extra: String) {
    if (PatchProxy.isSupport(PalMessageMuteViewModel::class.java) && PatchProxy.applyVoidTwoRefs(targetUserId, extra, this, PalMessageMuteViewModel::class.java, "1")) {
      return
    }
    val param = HashMap<String, Any>()
    // The target id is sent as a string, so 42 becomes "42".
    param["targetId"] = targetUserId.toString()
    param["extra"] = extra

    ApiClient.getInstance().apiService.changeSwitchStatus(param).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).subscribe({ }, { })
  }

}
