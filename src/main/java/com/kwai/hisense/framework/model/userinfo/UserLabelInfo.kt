/*
 * Gson-mapped set of label flags for a user: an mvp code and description, wealth data, several
 * Boolean badges and a list of common labels. Every field is nullable, so callers must handle
 * missing values.
 */
package com.kwai.hisense.framework.model.userinfo

import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

class UserLabelInfo : BaseItem() {
    @SerializedName("mvp")
    var mvp: Int? = null

    /**
     * The JSON key bandSimpleVo is stored under the name drabeFenInfo.
     */
    @SerializedName("bandSimpleVo")
    var drabeFenInfo: AuthorDrabeFenInfo? = null

    @SerializedName("wealthInfo")
    var wealthInfo: WealthInfo? = null

    @SerializedName("greatRoomOwner")
    var greatRoomOwner: Boolean? = false

    @SerializedName("mvpDesc")
    var mvpDesc: String? = ""

    @SerializedName("paidVip")
    var paidVip: Boolean? = false

    @SerializedName("newbie")
    var newbie: Boolean? = false

    /**
     * The element type comes from another package and is written with its full name.
     */
    @SerializedName("commonInfoLabels")
    var commonInfoLabels: List<com.zalmevik.framework.common.model.userinfo.CommonInfoLabel>? = null

}
