/*
 * Gson-mapped team description. It covers identity, text, two chat groups (member and recruit)
 * each with a type, name, number and QR code link, tags, and two switches. Because every property
 * has an initializer, the class has a no-argument constructor, so keys missing from the JSON keep
 * these defaults.
 */
package com.kwai.hisense.framework.model.userinfo

import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

class TeamInfo : BaseItem() {

    /**
     * The JSON key bandId is stored here under the name id.
     */
    @SerializedName("bandId")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("introduction")
    var introduction: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("memberGroupName")
    var memberGroupName: String? = null

    /**
     * Holds an integer group type, 0 by default, the same value as TYPE_NONE.
     */
    @SerializedName("memberGroupType")
    var memberGroupType: Int = 0

    @SerializedName("memberQrCodeUrl")
    var memberQrCodeUrl: String? = null

    @SerializedName("memberQqNum")
    var memberQqNum: String? = null

    @SerializedName("recruitGroupName")
    var recruitGroupName: String = ""

    @SerializedName("recruitQqNum")
    var recruitQqNum: String = ""

    @SerializedName("qrcodeUrl")
    var qrcodeUrl: String = ""

    @SerializedName("qrcodeTaskId")
    var qrcodeTaskId: Long = 0

    @SerializedName("memberQrcodeTaskId")
    var memberQrcodeTaskId: Long = 0

    @SerializedName("recruitGroupType")
    var recruitGroupType: Int = 0

    @SerializedName("tags")
    var tags: List<String>? = null

    /**
     * Both switches start as true, so they stay on unless the JSON sets them to false.
     */
    @SerializedName("enableApply")
    var enableApply: Boolean = true

    @SerializedName("enableGroupNotify")
    var enableGroupNotify: Boolean = true

    /**
     * Group type codes. 0 means no group, and 1 and 2 name the two chat platforms.
     */
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_WECHAT = 1
        const val TYPE_QQ = 2
    }
}
