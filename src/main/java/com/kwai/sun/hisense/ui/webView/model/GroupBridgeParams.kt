/*
 * Gson-mapped parameters of a group bridge call: a callback name, a type string and group data.
 */
package com.kwai.sun.hisense.ui.webView.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.GroupInfo

data class GroupBridgeParams(
    @SerializedName("callback")
    var callback: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("data")
    var data: GroupInfo? = null
) : BaseItem() {
    /**
     * Putting the literal first makes a null type give false instead of throwing.
     */
    fun isOfficial() = "official" == type
}
