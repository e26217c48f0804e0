/*
 * Shows the IM SDK's error message as a toast when a call fails; on success the call only passes
 * through the patch hook.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.imsdk.KwaiCallback
import com.kwai.robust.PatchProxy

class ShowErrorCallback : KwaiCallback {
  override fun onError(errorCode: Int, errMsg: String) {
    if (PatchProxy.isSupport(ShowErrorCallback::class.java) && PatchProxy.applyVoidTwoRefs(errorCode, errMsg, this, ShowErrorCallback::class.java, "2")) {
      return
    }
    ToastUtil.showToast(errMsg)
  }

  override fun onSuccess() {
    // The hook's result is discarded, so success does nothing either way.
    PatchProxy.applyVoid(null, this, ShowErrorCallback::class.java, "1")
  }
}
