/*
 * Gson-mapped state of a pending avatar task: a numeric status and its description text.
 */
package com.zalmevik.feature.apis.common.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class PendingAvatarTaskVO : BaseItem() {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("statusDesc")
    var statusDesc: String = ""
}
