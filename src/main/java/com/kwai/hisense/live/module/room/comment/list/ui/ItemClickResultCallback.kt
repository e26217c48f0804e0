/*
 * Turns a StringResultCallback result into a toast and a Boolean callback.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import android.text.TextUtils
import app.audioeffect.StringResultCallback
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

/**
 * 作品草稿箱操作回调。
 */
class ItemClickResultCallback(private val callback: (Boolean) -> Unit) : StringResultCallback {
    override fun onResult(s: String?) {
        // A null or empty string counts as success and shows a fixed message. Any other text is
        // shown as the toast and reports false.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast("已保存到作品草稿箱")
            callback(true)
        } else {
            ToastUtil.showToast(s)
            callback(false)
        }
    }
}
