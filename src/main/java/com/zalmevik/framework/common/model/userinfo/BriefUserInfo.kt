/*
 * Carries a user's numeric userId, which is non-null, with nullable nickName, showId and headUrl
 * strings.
 */
package com.zalmevik.framework.common.model.userinfo

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class BriefUserInfo(
    val userId: Long,
    val nickName: String?,
    val showId: String?,
    val headUrl: String?
) : BaseItem()
