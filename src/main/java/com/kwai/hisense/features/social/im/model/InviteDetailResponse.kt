/*
 * Gson response model that maps Long keys to AuthorDrabeFenInfo entries, on top of the fields
 * BaseItem provides.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo

class InviteDetailResponse : BaseItem() {
    /**
     * Stays null when the JSON lacks inviteDetail; Gson parses the object's string keys into Long.
     */
    @SerializedName("inviteDetail")
    var inviteDetail: Map<Long, AuthorDrabeFenInfo>? = null
}
