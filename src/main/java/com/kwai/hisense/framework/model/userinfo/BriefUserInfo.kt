/*
 * Immutable user summary with a required Long userId and three nullable strings.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.sun.hisense.util.okhttp.BaseItem

data class BriefUserInfo(
    val userId: Long,
    val nickName: String?,
    val showId: String?,
    val headUrl: String?
):BaseItem()
