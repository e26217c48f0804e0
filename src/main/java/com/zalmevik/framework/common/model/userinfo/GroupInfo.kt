/*
 * Describes a group with an integer id and a member count, nullable text and QR code URL fields,
 * and an optional BriefUserInfo admin.
 */
package com.zalmevik.framework.common.model.userinfo

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class GroupInfo(
    val id: Int,
    val name: String?,
    val avatar: String?,
    val admin: BriefUserInfo?,
    val description: String?,
    val wxQrCodeUrl: String?,
    val qqQrCodeUrl: String?,
    val qqGroupNumber: String?,
    val memberCnt: Int
) : BaseItem()
