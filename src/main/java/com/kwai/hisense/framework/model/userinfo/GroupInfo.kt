/*
 * Immutable group record built from its constructor, with an admin user, two QR code links, a
 * group number and a member count.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
 * Equality, hashing and copy cover only these constructor properties, not any state inherited from
 * BaseItem.
 */
data class GroupInfo(val id: Int,
                     val name: String?,
                     val avatar: String?,
                     val admin: BriefUserInfo?,
                     val description: String?,
                     val wxQrCodeUrl: String?,
                     val qqQrCodeUrl: String?,
                     val qqGroupNumber: String?,
                     val memberCnt: Int) : BaseItem()
