package com.kwai.hisense.live.module.room.priletec.v1.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * One row of the PK invite list: a user from the friends or recommended list of the server, or a
 * header/footer row the list builders add (itemType 1..6).
 */
class PrileTecCreateInfo : BaseItem() {
    @SerializedName("userId")
    var userId: String = ""
    @SerializedName("nickName")
    var nickName: String? = null
    @SerializedName("realNickname")
    var realNickname: String? = null
    @SerializedName("headUrl")
    var headUrl: String? = null
    @SerializedName("gender")
    var gender: Int = 0
    @SerializedName("cid")
    var cid: Int = 0
    @SerializedName("followStatus")
    var followStatus: Int = 0
    @SerializedName("hotScore")
    var hotScore: Int = 0
    @SerializedName("mvp")
    var mvp: Int = 0
    @SerializedName("onlineUserCnt")
    var onlineUserCnt: Int = 0
    @SerializedName("pking")
    var pking: Boolean = false
    @SerializedName("subscribed")
    var subscribed: Boolean = false
    @SerializedName("inviteStatus")
    var multiPkInviteStatus: MultiPkInviteStatus? = null

    var itemType: Int = 0
    var onlineCount: Int = 0

    /** The state of an invite sent to this user; waitRemainMs counts down while it waits. */
    class MultiPkInviteStatus : BaseItem() {
        @SerializedName("invite")
        var inviteId: String? = null
        @SerializedName("userId")
        var userId: String = ""
        @SerializedName("maxWaitTimeMs")
        var waitRemainMs: Long = 0
        @SerializedName("teammate")
        var teammate: Boolean = false
    }
}
