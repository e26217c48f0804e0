/*
 * Holds relation animation data filled by Gson from the keys named in each annotation. A key
 * missing from the JSON leaves the field at its initializer, zero, false or an empty string.
 */
package com.kwai.hisense.features.social.im.relation.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class RelationAnimationInfo : BaseItem() {
    @SerializedName("companionId")
    var companionId: Long = 0

    @SerializedName("selfInviter")
    var selfInviter: Boolean = false

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("userId")
    var userId: String = ""

    @SerializedName("userAvatar")
    var userAvatar: String = ""

    /**
     * The default is a placeholder label rather than empty, so a missing nickname still shows
     * text.
     */
    @SerializedName("nickname")
    var nickname: String = "对方"

    @SerializedName("typeName")
    var typeName: String = ""

    @SerializedName("keepsakeName")
    var keepsakeName: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("svga")
    var svga: String = ""

    @SerializedName("inviteId")
    var inviteId: String = ""

    @SerializedName("background")
    var background: String = ""
}
