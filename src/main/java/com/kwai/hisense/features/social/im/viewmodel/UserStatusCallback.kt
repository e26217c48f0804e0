/*
 * Picks the status for userId out of the SDK's user-status map and sets it on the ChatViewModel's
 * userStatusLiveData; errors are ignored.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.imsdk.KwaiValueCallback
import com.kwai.imsdk.UserStatus
import com.kwai.robust.PatchProxy

class UserStatusCallback(private val userId: String, private val model: ChatViewModel) : KwaiValueCallback<Map<String, UserStatus>>() {
  override fun onSuccess(map: Map<String, UserStatus>?) {
    if (PatchProxy.applyVoidOneRefs(map, this, UserStatusCallback::class.java, "1")) {
      return
    }
    // A null map, or a map without userId, leaves the LiveData unchanged.
    val status = map?.get(userId)
    if (status != null) {
      model.userStatusLiveData.setValue(status)
    }
  }

  override fun onError(errorCode: Int, s: String?) {}
}
