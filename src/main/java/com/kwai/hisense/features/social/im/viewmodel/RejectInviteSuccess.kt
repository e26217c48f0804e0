/*
 * Toasts a non-empty response message for a rejected invite and reports (true, code) to the
 * caller.
 */
package com.kwai.hisense.features.social.im.viewmodel

import android.text.TextUtils
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import app.response.ApiResponse

class RejectInviteSuccess(private val action: (Pair<Boolean, Int?>) -> Unit) : (ApiResponse) -> Unit {

    override fun invoke(model: ApiResponse) {
      if (PatchProxy.applyVoidOneRefs(model, this, RejectInviteSuccess::class.java, "1")) {
        return
      }
        if (!TextUtils.isEmpty(model.message)) {
            ToastUtil.showToast(model.message)
        }
        // A missing code becomes 3: code null gives (true, 3), while code 0 stays (true, 0).
        action.invoke(true to (model.code ?: 3))
    }
}
