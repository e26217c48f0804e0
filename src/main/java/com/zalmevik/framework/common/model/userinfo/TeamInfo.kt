/*
 * Describes a team as Gson-mapped JSON fields: identity, recruitment and member group contact
 * details with their QR code task ids, application and notification switches, and tags. Most
 * properties carry explicit serialized names, and the JSON key bandId fills id. Keys absent from
 * the JSON keep the initial values, since the class has a no-argument constructor.
 */
package com.zalmevik.framework.common.model.userinfo

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class TeamInfo : BaseItem() {
    @SerializedName("bandId")
    var id = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("introduction")
    var introduction = ""

    @SerializedName("avatar")
    var avatar = ""

    @SerializedName("captain")
    var captain = false

    @SerializedName("memberQrCodeUrl")
    var memberQrCodeUrl: String? = null

    @SerializedName("recruitGroupType")
    var recruitGroupType: Int = 0

    @SerializedName("recruitGroupName")
    var recruitGroupName = ""

    @SerializedName("recruitQqNum")
    var recruitQqNum = ""

    @SerializedName("qrcodeUrl")
    var qrcodeUrl = ""

    @SerializedName("qrcodeTaskId")
    var qrcodeTaskId: Long = 0

    @SerializedName("enableApply")
    var enableApply = true

    @SerializedName("autoPass")
    var autoPass = false

    @SerializedName("memberGroupType")
    var memberGroupType: Int = 0

    @SerializedName("memberQrcodeTaskId")
    var memberQrcodeTaskId: Long = 0

    @SerializedName("memberGroupName")
    var memberGroupName: String? = null

    @SerializedName("memberQqNum")
    var memberQqNum: String? = null

    @SerializedName("enableGroupNotify")
    var enableGroupNotify = true

    @SerializedName("tags")
    var tags: List<String>? = null

    /**
     * With no serialized name here, Gson reads interestTag and interestTagEditable under their
     * property names.
     */
    var interestTag: ArrayList<TeamInterestTag>? = null

    var interestTagEditable = true

    /**
     * These are integer codes 0, 1 and 2; both group type fields default to 0, the TYPE_NONE
     * value.
     */
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_WECHAT = 1
        const val TYPE_QQ = 2
    }
}
