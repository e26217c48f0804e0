/*
 * Gson-mapped payload read from the "callback", "type" and "data" keys, with data parsed as a
 * GroupInfo.
 */
package com.kwai.sun.hisense.ui.mine.model

import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.okhttp.BaseItem

data class GroupBridgeParams(
    @SerializedName(value = "callback")
    var callback: String? = null,

    @SerializedName(value = "type")
    var type: String? = null,

    @SerializedName(value = "data")
    var data: GroupInfo? = null
) : BaseItem() {

    fun isOfficial(): Boolean {
        // True only for an exact, case-sensitive match with "official"; a null type gives false.
        return "official".equals(type)
    }
}
