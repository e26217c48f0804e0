/*
 * Immutable user summary of id, nickname, show id and head URL.
 */
package com.kwai.sun.hisense.ui.mine.model

import com.kwai.sun.hisense.util.okhttp.BaseItem

data class BriefUserInfo(
    val userId: Long,
    val nickName: String?,
    val showId: String?,
    val headUrl: String?
) : BaseItem()
