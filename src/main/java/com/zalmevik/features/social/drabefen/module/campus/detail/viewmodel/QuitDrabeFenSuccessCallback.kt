/*
 * On a successful quit, clears the cached author's campus info when an author is present, then
 * reports true, so the caller sees the cleared state.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE
import app.router.link.UserInfoProvider

internal class QuitDrabeFenSuccessCallback(private val callback: (isSuccess: Boolean) -> Unit) : (NONE) -> Unit{
    override fun invoke(p1: NONE) {
        UserInfoProvider.getAuthorInfo()?.userLabelInfo?.campusInfo = null
        callback.invoke(true)
    }
}
