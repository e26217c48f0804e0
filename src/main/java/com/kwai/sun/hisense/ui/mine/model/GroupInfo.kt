/*
 * Immutable group record: id, name, avatar, admin summary, description, wx and QQ QR code URLs, QQ
 * group number and member count.
 */
package com.kwai.sun.hisense.ui.mine.model

import com.kwai.sun.hisense.util.okhttp.BaseItem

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
