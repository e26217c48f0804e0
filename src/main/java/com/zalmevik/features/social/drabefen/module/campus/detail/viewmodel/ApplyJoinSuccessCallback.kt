/*
 * On a successful join, shows a toast and then passes true to applyCallback; the response body is
 * not read.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import app.response.ApiResponse

internal class ApplyJoinSuccessCallback(private val applyCallback: (isSuccess: Boolean) -> Unit) : (ApiResponse) -> Unit {
    override fun invoke(p1: ApiResponse) {

        ToastUtil.showToast("已加入")
        applyCallback.invoke(true)
    }
}
